// Stand-in for Google Maps' Projection (not served here): Web Mercator around the camera target, centred in the map view.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

	private final CameraPosition camera;
	private final int width;
	private final int height;

	Projection(CameraPosition camera, int width, int height) {
		this.camera = camera;
		this.width = width;
		this.height = height;
	}

	/**
	 * Ignores the camera's tilt and bearing, which the library's projection takes into account.
	 */
	public Point toScreenLocation(LatLng location) {
		double scale = 256 * Math.pow(2, camera.zoom);
		double dx = (x(location) - x(camera.target)) * scale;
		double dy = (y(location) - y(camera.target)) * scale;
		return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
	}

	private static double x(LatLng p) {
		return (p.longitude + 180) / 360;
	}

	private static double y(LatLng p) {
		double sin = Math.sin(Math.toRadians(p.latitude));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}
}
