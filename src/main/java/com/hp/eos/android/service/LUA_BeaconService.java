/*
 * Connects iBeacon ranging to Lua scripts. Scripts register range watchers and status watchers as
 * LuaFunctions in synchronized lists. addRegion, on the UI thread, starts a RegionBootstrap for a
 * UUID and, when Bluetooth is off or unavailable, tells the status watchers from a background
 * thread. The RangeNotifier callback turns each ranged beacon into a map and passes the region
 * UUID and that list to every valid range watcher. Watchers that are no longer valid are removed
 * while their list is walked.
 */
package com.hp.eos.android.service;

import android.content.Context;

import com.hp.eos.android.CAPApplication;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.conf.PermissionHelper;
import com.hp.eos.android.event.notification.AbstractLuaTableCompatible;
import com.hp.eos.android.utils.ThreadPool;
import com.hp.eos.luajava.LuaFunction;
import com.hp.eos.luajava.LuaState;
import com.hp.eos.luajava.LuaTableCompatibleState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BleNotAvailableException;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.startup.RegionBootstrap;

public class LUA_BeaconService extends AbstractLuaTableCompatible implements
		RangeNotifier, LuaTableCompatibleState, IService {

	public List<LuaFunction> watchers = Collections
			.synchronizedList(new ArrayList<LuaFunction>());
	public List<LuaFunction> statuswatchers = Collections
			.synchronizedList(new ArrayList<LuaFunction>());
	private LuaState L;

	public LUA_BeaconService(Context context) {

		// Location permission is requested when the service is built; both callbacks are empty, so
		// construction goes on whatever the user answers.
		PermissionHelper helper = new PermissionHelper();
		helper.checkPermission(CAPManager.getCurrentActivity(),
				new PermissionHelper.PermissionHelperListener() {

					@Override
					public void getPermissionSuccess(int permissionType) {

					}

					@Override
					public void getPermissionFail(int permissionType) {

					}
				}, PermissionHelper.LOCATION);

	}

	/** 普通方法注册的回调 */
	public boolean addRangeWatcher(final LuaFunction watcher_) {

		// The instanceof test fails only for null, so a null watcher is rejected with false and
		// never stored.
		if (!(watcher_ instanceof LuaFunction))
			return false;

		watchers.add(watcher_);

		return true;
	}

	/** 作为一个特殊函数的回调 */
	public void addRegion(final String uuid_) {

		// Region setup and the availability check run on the UI thread; the status callbacks are
		// then moved to a background thread.
		CAPManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				CAPApplication application = (CAPApplication) CAPManager
						.getCurrentActivity().getApplication();

				BeaconManager manager = CAPManager.getmBeaconManager();

				// Major and minor are null, so the region matches any beacon with this UUID. An
				// unparsable uuid_ is ignored.
				Region region;
				try {
					region = new Region("ibeacon", Identifier.parse(uuid_), null,
							null);
				} catch (IllegalArgumentException e) {
					return;
				}

				RegionBootstrap rm = new RegionBootstrap(application, region);

				// The status stays "N/A" when BleNotAvailableException is thrown and becomes
				// "CLOSED" when manager.checkAvailability() returns false. When it returns true, no status is
				// reported.
				String status = "N/A";
				try {
					if(manager.checkAvailability())
						return;
					else 
						status = "CLOSED";
				} catch (BleNotAvailableException e) {
				}
				
				final String msgf = status;
				ThreadPool.executeBack(new Runnable() {
					
					@Override
					public void run() {
						
						// Iterating a synchronized list needs its lock held, so concurrent add
						// calls wait until the walk and any removals finish.
						synchronized (LUA_BeaconService.this.statuswatchers) {
						Iterator<LuaFunction> iterator = LUA_BeaconService.this.statuswatchers
								.iterator();
						while (iterator.hasNext()) {
							LuaFunction watcher = iterator.next();
							if (watcher.isValid()) {

								boolean status = false;
								String reason = msgf;

								// Each valid status watcher gets false and the reason, "N/A" or
								// "CLOSED".
								watcher.executeWithoutReturnValue(status, reason);
							} else {
								iterator.remove();
							}
						}
						}
					}
				});
				
			}
		});

	}

	public boolean addStatusWatcher(final LuaFunction watcher_) {

		if (!(watcher_ instanceof LuaFunction))
			return false;

		statuswatchers.add(watcher_);

		return true;
	}

	@Override
	public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region_) {

		// Each beacon becomes a map of uuid, major, minor, distance, rssi and txpower; an empty
		// collection still calls the watchers with an empty list.
		List list = new ArrayList();
		Iterator<Beacon> i = beacons.iterator();

		while (i.hasNext()) {

			HashMap map = new HashMap();
			Beacon beacon = i.next();

			map.put("uuid", beacon.getId1().toUuidString());
			map.put("major", beacon.getId2().toInt());
			map.put("minor", beacon.getId3().toInt());
			map.put("distance", beacon.getDistance());
			map.put("rssi", beacon.getRssi());
			map.put("txpower", beacon.getTxPower());

			list.add(map);
		}

		// Watchers get the region's first identifier as a UUID string plus the beacon list;
		// invalid ones are removed under the list's lock.
		synchronized (watchers) {
		Iterator<LuaFunction> iterator = watchers.iterator();
		while (iterator.hasNext()) {
			LuaFunction watcher = iterator.next();
			if (watcher.isValid()) {
				watcher.executeWithoutReturnValue(region_.getId1().toUuidString(), list);
			} else {
				iterator.remove();
			}
		}
		}
	}

	@Override
	public void setCurrentState(LuaState state) {

		// Called by the registry each time the service is looked up, so it holds the most recent
		// Lua state.
		this.L = state;

	}

	@Override
	public boolean singleton() {

		return true;
	}
}
