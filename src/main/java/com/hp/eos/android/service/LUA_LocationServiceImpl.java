/*
 * Looks through the last known fix of every enabled provider, keeps the newest by time and returns
 * it to Lua as a map. It only reads stored fixes and never requests a new one.
 */
package com.hp.eos.android.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The device's last known position for Lua.
 */
public class LUA_LocationServiceImpl implements IService {

	private Context context;

	public LUA_LocationServiceImpl(Context context) {
		this.context = context;
	}

	/**
	 * {latitude, longitude, accuracy, time} of the newest known fix, or null without one or
	 * without the location permission.
	 */
	public Map<String, Object> getLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return null;
		}
		Location best = null;
		try {
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				// Only a strictly newer fix replaces the current best, so when two fixes share a
				// time the one from the provider listed first is kept.
				if (location != null && (best == null || location.getTime() > best.getTime())) {
					best = location;
				}
			}
		} catch (SecurityException e) {
			return null;
		}
		if (best == null) {
			return null;
		}
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("latitude", best.getLatitude());
		result.put("longitude", best.getLongitude());
		// Accuracy and time are widened to double, so every value in the map is a number of the
		// same type.
		result.put("accuracy", (double) best.getAccuracy());
		result.put("time", (double) best.getTime());
		return result;
	}

	@Override
	public boolean singleton() {
		return true;
	}

}
