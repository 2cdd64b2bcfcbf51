/*
 * Takes a one-off location reading when built. It asks LocationManager which of the GPS and
 * network providers are on, reads the last cached fix from GPS first, and falls back to the
 * network provider only when GPS gave none. The fix's coordinates are then copied into public
 * fields. No updates are requested, so the reading changes only when getLocation is called again.
 */
package com.belbevo.gps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Reads the device's last known location from LocationManager when built: isGPSEnabled tells
 * whether the GPS provider is on, canGetLocation whether GPS or the network provider is; latitude
 * and longitude stay 0 when no provider has a fix yet.
 */
public class GPSTracker {

	private final Context mContext;
	public boolean isGPSEnabled = false;
	boolean isNetworkEnabled = false;
	boolean canGetLocation = false;
	Location location;
	/**
	 * latitude and longitude are 0.0 until a fix is found, and they are only overwritten when a
	 * non-null location is present.
	 */
	public double latitude;
	public double longitude;

	public GPSTracker(Context context) {
		this.mContext = context;
		getLocation();
	}

	public Location getLocation() {
		LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		canGetLocation = isGPSEnabled || isNetworkEnabled;
		// getLastKnownLocation throws SecurityException when location permission is missing; it is
		// caught here, leaving location and the coordinates as they were.
		try {
			if (isGPSEnabled) {
				location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
			// The network provider is tried only as a fallback, so a cached GPS fix wins even if
			// the network fix is newer.
			if (location == null && isNetworkEnabled) {
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}
		return location;
	}

	/**
	 * True when either provider is switched on, even if no fix was found.
	 */
	public boolean canGetLocation() {
		return canGetLocation;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	// Offers the location settings when no provider is on.
	public void showSettingsAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
		alertDialog.setTitle("GPS settings");
		alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
		alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});
		alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alertDialog.show();
	}
}
