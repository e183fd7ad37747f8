/*
 * Stateless static helpers for the Lua bridge: no fields are kept, so each call depends only on
 * its arguments and on platform state. Several accept loosely typed values from Lua, such as a
 * String, Boolean or LuaFunction. They branch on the runtime type and do nothing, or return a
 * default, for any other type. getSandbox is the shared route to the AppSandbox stored in the Lua
 * global "sandbox", and LuaHelper relies on it.
 */
package com.hp.eos.android.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.sandbox.AppSandbox;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.luajava.LuaFunction;
import com.hp.eos.luajava.LuaState;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class OSUtils {

	public static int dip2pix(float dipValue) {

		// The scale is densityDpi divided by the 160 dpi baseline. At 480 dpi the scale is 3.0, so
		// 10 dip gives 30 px. The int cast truncates, so 10.5 dip at 1.5 gives 15 px, not 16.
		final float scale = CAPManager.getContext().getResources()
				.getDisplayMetrics().densityDpi / 160.0f;
		return (int) (dipValue * scale);
	}

	public static boolean getBooleanFromObject(Object lock) {
		// Only a String equal to "true" in any case, or Boolean.TRUE, yields true. Null and every
		// other type yield false.
		boolean result = false;
		if (lock instanceof String) {
			result = ((String) lock).equalsIgnoreCase("true");
		} else if (lock instanceof Boolean) {
			result = ((Boolean) lock).booleanValue();
		}
		return result;
	}

	public static void execute(Object nextStatement, PageSandbox pageSandbox,
			Object... vars) {
		// A LuaFunction is run through the page sandbox with vars. A String is run as Lua source,
		// and vars are ignored. Null or any other type does nothing.
		if (nextStatement instanceof LuaFunction) {
			LuaFunction nextStatementFunc = (LuaFunction) nextStatement;
			pageSandbox.execute(nextStatementFunc, vars);
		} else if (nextStatement instanceof String) {
			pageSandbox.runLuaBufferDirect((String) nextStatement, null);
		}
	}

	public static void executeDirect(Object nextStatement,
			PageSandbox pageSandbox, Object... vars) {
		if (nextStatement == null) {
			return;
		}
		if (nextStatement instanceof LuaFunction) {
			LuaFunction nextStatementFunc = (LuaFunction) nextStatement;
			// Same dispatch as execute, but through the sandbox's executeDirect method.
			pageSandbox.executeDirect(nextStatementFunc, vars);
		} else if (nextStatement instanceof String) {
			pageSandbox.runLuaBufferDirect((String) nextStatement, null);
		}
	}

	public static void unref(Object obj) {
		// Releases the Lua reference held by a LuaFunction. Any other value is ignored.
		if (obj != null && obj instanceof LuaFunction) {
			((LuaFunction) obj).unref();
		}
	}


	@SuppressWarnings("deprecation")
	public static String getUserAgent(Context context) {
		String userAgent = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			try {
				userAgent = WebSettings.getDefaultUserAgent(context);
			} catch (Exception e) {
				userAgent = System.getProperty("http.agent");
			}
		} else {
			userAgent = System.getProperty("http.agent");
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0, length = userAgent.length(); i < length; i++) {
			char c = userAgent.charAt(i);
			if (c <= 31 || c >= 127) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public static String getHash(String requestEntityStr, GlobalSandbox globalSandbox) {
		String securityCode = globalSandbox.getSecureCode();

		if (securityCode != null) {
			// Removes every occurrence of the secure code and the session id before hashing.
			// Bodies that differ only in those values therefore give the same hash.
			requestEntityStr = requestEntityStr.replace(securityCode, "");
		}
		
		String sessionId = globalSandbox.getSessionId();
		
		if(sessionId != null){
			requestEntityStr = requestEntityStr.replace(sessionId, "");
		}
		
		// Trims the text, then returns the MD5 digest as 32 lowercase hex characters.
		return new String(Hex.encodeHex(DigestUtils.md5(requestEntityStr.trim())));
	}
	
	public static int compareVersion(String versionA, String versionB) {
        
        // Splits on dots and hyphens and compares each part as a number, so "1.10" is greater than
        // "1.9". A part that is not an integer throws NumberFormatException.
        String[] thisParts = versionA.split("\\.|\\-");
        String[] thatParts = versionB.split("\\.|\\-");
        int length = Math.min(thisParts.length, thatParts.length);
        
        for (int i = 0; i < length; i++) {
            String thisPart = thisParts[i];
            String thatPart = thatParts[i];
            int thisNum = Integer.parseInt(thisPart);
            int thatNum = Integer.parseInt(thatPart);
            if (thisNum > thatNum) {
                return 1;
            }
            if (thisNum < thatNum) {
                return -1;
            }
        }
        // When all shared parts are equal, the version with more parts wins. For example,
        // comparing "1.2" with "1.2.0" returns -1.
        if (thisParts.length > thatParts.length) {
            return 1;
        }
        if (thisParts.length < thatParts.length) {
            return -1;
        }
        return 0;
    }

	public static AppSandbox getSandbox(LuaState state) {
		Object object = null;
		if (state != null) {
			// The lock is held while the global is pushed, read and popped, so the Lua stack is
			// left balanced. A null state, or a global that is not an AppSandbox, yields null.
			state.lock();

			state.getGlobal("sandbox");
			object = state.toObject(-1);
			state.pop(1);
			state.unlock();
		}
		if (object instanceof AppSandbox) {
			return (AppSandbox) object;
		}
		return null;
	}

}
