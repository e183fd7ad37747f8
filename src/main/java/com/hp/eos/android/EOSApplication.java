/*
 * Initializes the CAP configuration when the app process is created and forwards beacon region
 * entry events to CAPManager. Region state changes and region exits are ignored.
 */
package com.hp.eos.android;

import android.app.Application;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.exception.InitializeException;

import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.startup.BootstrapNotifier;

public class EOSApplication extends Application implements BootstrapNotifier {
	private static final String TAG = "EOSApplication";

	@Override
	public void onCreate() {
		try {
			// An initialization failure is only printed, and startup continues regardless.
			CAPManager.initCAP(this);
		} catch (InitializeException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void didDetermineStateForRegion(int state, Region region) {

	}

	@Override
	public void didEnterRegion(Region region) {
		CAPManager.didEnterRegion(region);
	}

	@Override
	public void didExitRegion(Region region) {

	}
}
