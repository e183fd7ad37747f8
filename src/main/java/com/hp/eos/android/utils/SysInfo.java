/*
 * Maps TelephonyManager network type constants to a generation label.
 */
package com.hp.eos.android.utils;

import android.telephony.TelephonyManager;

/**
 * Names of device facts reported to the server.
 */
public class SysInfo {

	private SysInfo() {}

	/**
	 * The generation of a TelephonyManager network type: "2G", "3G", "4G" or "UNKNOWN".
	 */
	public static String getNetName(int networkType) {
		// Example: NETWORK_TYPE_HSPAP gives "3G" and NETWORK_TYPE_LTE gives "4G"; any type not
		// listed, including NETWORK_TYPE_UNKNOWN, gives "UNKNOWN", and only LTE counts as 4G.
		switch (networkType) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return "2G";
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return "3G";
			case TelephonyManager.NETWORK_TYPE_LTE:
				return "4G";
			default:
				return "UNKNOWN";
		}
	}
}
