package com.cap.finger;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;

import com.cap.finger.util.FingerprintCore;

/**
 * Tells Lua pages whether fingerprint authentication can be used. The result codes are shared
 * with the page container on the other platform, so pages see one set of numbers.
 */
public class FingerprintAuthenticator {

    /**
     * getStatus(): fingerprints can be used.
     */
    public static final int AVAILABLE = 1;

    public static final int AUTHENTICATION_FAILED = -1;
    public static final int USER_CANCEL = -2;
    public static final int USER_FALLBACK = -3;
    public static final int SYSTEM_CANCEL = -4;
    public static final int PASSCODE_NOT_SET = -5;
    public static final int TOUCH_ID_NOT_AVAILABLE = -6;
    public static final int TOUCH_ID_NOT_ENROLLED = -7;
    public static final int TOUCH_ID_LOCKOUT = -8;
    public static final int APP_CANCEL = -9;
    public static final int INVALID_CONTEXT = -10;
    public static final int NOT_INTERACTIVE = -1004;

    private final Activity activity;
    private final FingerprintCore core;

    public FingerprintAuthenticator(Activity activity, FingerprintCore.ExceptionHandler handler) {
        this.activity = activity;
        this.core = new FingerprintCore(activity, handler);
    }

    /**
     * AVAILABLE, or the code that says why not: no sensor, no screen lock, no finger enrolled.
     */
    public int getStatus() {
        if (activity == null) {
            return INVALID_CONTEXT;
        }
        if (!core.isHardwareDetected()) {
            return TOUCH_ID_NOT_AVAILABLE;
        }
        KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager == null || !keyguardManager.isKeyguardSecure()) {
            return PASSCODE_NOT_SET;
        }
        if (!core.isHasEnrolledFingerprints()) {
            return TOUCH_ID_NOT_ENROLLED;
        }
        return AVAILABLE;
    }
}
