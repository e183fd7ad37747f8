/*
 * Static wrappers over android.util.Log that put the calling thread's numeric id and a space in
 * front of each message, so interleaved lines from several threads can be told apart.
 */
package com.hp.eos.android.video;

import android.util.Log;

public class Logger {

	/**
	 * On a thread whose id is 12, "ready" becomes "12 ready".
	 */
	private static String attachThreadId(String message) {
		return Thread.currentThread().getId() + " " + message;
	}

	public static void d(String tag, String message) {
		Log.d(tag, attachThreadId(message));
	}

	public static void e(String tag, String message) {
		Log.e(tag, attachThreadId(message));
	}

	public static void i(String tag, String message) {
		Log.i(tag, attachThreadId(message));
	}

	public static void v(String tag, String message) {
		Log.v(tag, attachThreadId(message));
	}

	public static void w(String tag, String message) {
		Log.w(tag, attachThreadId(message));
	}

	public static void e(String aTag, String aMsg, Throwable thrown) {
		Log.e(aTag, attachThreadId(aMsg), thrown);
	}
}
