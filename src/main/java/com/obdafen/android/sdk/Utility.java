/*
 * Static helpers that query the device and platform services. They cover network and GPS state,
 * the device identifier, the Wi-Fi MAC and IP address, a readable device name, the current date
 * and time, the OS release, and copying text to the clipboard. The methods are independent of one
 * another and share no state beyond the log tag.
 */
package com.obdafen.android.sdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.text.DateFormat;
import java.util.Calendar;

public class Utility {
	
	private static final String TAG = "Utility";

	/**
	 * Returns true only when an active network exists and reports itself connected. A null
	 * context, no active network or an exception all give false, and an exception is logged.
	 */
	public static boolean isNetworkAvailable(final Context context) {
	     boolean isNetworkAvailable = false;
	     if (context != null) {
	      final ConnectivityManager connectivityManager = (ConnectivityManager) context
	        .getSystemService(Context.CONNECTIVITY_SERVICE);
	      try {
	       final NetworkInfo activeNetwork = connectivityManager
	         .getActiveNetworkInfo();
	       if (activeNetwork != null && activeNetwork.isConnected()) {
	        isNetworkAvailable = true;
	       } else {
	        isNetworkAvailable = false;
	       }
	      } catch (Exception e) {
   	    	Log.e(TAG, "isNetworkAvailable()"+ e.getMessage());
	       isNetworkAvailable = false;
	      }
	     }
	     return isNetworkAvailable;
	 }
	
	/**
	 * Reads Settings.Secure.ANDROID_ID through the context's content resolver.
	 */
	public static String getDeviceId(Context context){
		String strDeviceId = "";
		strDeviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
		return strDeviceId;
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void copyToClipboard(Context context, String copyString){
		// Before Honeycomb only the text-only android.text.ClipboardManager exists; later versions
		// take a ClipData labelled "Copied text".
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB){
			@SuppressWarnings("deprecation")
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService
			  (Context.CLIPBOARD_SERVICE);
			clipboard.setText(copyString);
		}else{
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService
					  (Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("Copied text",copyString);
			clipboard.setPrimaryClip(clip);
		}
	}
	
	public static String getMacAddress(Context context){
		WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wifiMan.getConnectionInfo();
        String macAddress = wInfo.getMacAddress();
        // A null MAC from WifiInfo is replaced by a readable message, so callers get text instead
        // of null.
        if (macAddress == null)
            macAddress = "Device don't have mac address or wi-fi is disabled";
		return macAddress;
	}
	
	public static int getIPAddress(Context context){
		WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wifiMan.getConnectionInfo();
        // The IPv4 address as WifiInfo reports it, packed into an int rather than a dotted string.
        int ipAddress = wInfo.getIpAddress();
		return ipAddress;
	}
	
	public static String getDeviceName(Context context) {
		  String manufacturer = Build.MANUFACTURER;
		  String model = Build.MODEL;
		  // Avoids repeating the maker when the model already starts with it. Example: maker
		  // "acme" and model "acme X1" give "Acme X1"; model "Z2" gives "Acme Z2". The check is
		  // case-sensitive, so maker "Acme" with model "acme X1" gives "Acme acme X1".
		  if (model.startsWith(manufacturer)) {
		    return capitalize(model);
		  } else {
		    return capitalize(manufacturer) + " " + model;
		  }
		}
	public static String getDateTime(Context context) {
		 // Formats the current moment in the default locale's date-time style.
		 DateFormat dateFormat = DateFormat.getDateTimeInstance();
		 Calendar cal = Calendar.getInstance();
		 String mydate = dateFormat.format(cal.getTime());
		return mydate;
		}
	public static String getOSVersion(Context context) {
		 String releaseCode = Build.VERSION.RELEASE;
		 String version_details = releaseCode;
		return version_details;
		}
	public static boolean isGPSAvailable(Context context) {
		if (context == null)
			return false;
		LocationManager locationManger = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Only the "gps" provider is checked, so network-based location does not count.
		if (!locationManger.isProviderEnabled("gps"))
			return false;
		return true;
	}

	/**
	 * Upper-cases only the first character. Null or empty input gives "", and a string that
	 * already starts in upper case comes back unchanged.
	 */
	private static String capitalize(String s) {
		String capsString;
		if (s == null || s.length() == 0) {
			capsString = "";
		} else {
			char first = s.charAt(0);
			if (Character.isUpperCase(first)) {
				capsString = s;
			} else {
				capsString = Character.toUpperCase(first) + s.substring(1);
			}
		}
		return capsString;
	}
}
