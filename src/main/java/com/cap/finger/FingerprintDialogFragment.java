/*
 * A dialog that shows the caller's message, starts a fingerprint scan each time it resumes and
 * stops the scan when it pauses. The result goes to the Callback: a match, a system error turned
 * into a FingerprintAuthenticator code by toAuthCode, or a press of the cancel button. The
 * finished flag lets only the first of these reach the callback. Once a result is in, a resume no
 * longer starts a scan.
 */
package com.cap.finger;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;

import com.cap.finger.util.FingerprintCore;

/**
 * Asks for a fingerprint with the caller's message. The callback gets onSuccess, or onError with
 * a FingerprintAuthenticator code; the dialog closes either way.
 */
public class FingerprintDialogFragment extends DialogFragment {

    /**
     * Set with setCallback before the dialog is shown; when it is null, finish still closes the
     * dialog but reports nothing.
     */
    public interface Callback {
        void onError(int code);

        void onSuccess();
    }

    private String message;
    private Callback callback;
    private FingerprintCore core;
    /**
     * Set by the first call to finish and never cleared, so a late system callback cannot report a
     * second result or restart the scan.
     */
    private boolean finished;

    /**
     * Whether this device has a sensor and an enrolled finger.
     */
    public boolean isSupported(Activity activity) {
        // A fresh core with no handler is used, so a failing system service is read as "not
        // supported" and not reported anywhere.
        return new FingerprintCore(activity, null).isSupported();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With back and outside touches disabled, the dialog can only be closed from the cancel
        // button or a scan result, and each of these goes through finish.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish(FingerprintAuthenticator.USER_CANCEL);
                    }
                })
                .create();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (finished) {
            return;
        }
        // Any exception from the fingerprint service closes the dialog as if there were no sensor.
        core = new FingerprintCore(getActivity(), new FingerprintCore.ExceptionHandler() {
            @Override
            public void onCatchException(Throwable throwable) {
                finish(FingerprintAuthenticator.TOUCH_ID_NOT_AVAILABLE);
            }
        });
        core.startAuthenticate(new FingerprintCore.AuthenticateListener() {
            @Override
            public void onSuccess() {
                // finish treats 0 as success; every other code is an error.
                finish(0);
            }

            // A non-matching finger is not reported, because the sensor keeps listening for
            // another try.
            @Override
            public void onFailed() {
            }

            @Override
            public void onError(int errorCode, CharSequence errorMessage) {
                finish(toAuthCode(errorCode));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // leaving the screen stops the sensor; the system then reports the cancel
        if (core != null) {
            core.cancelAuthenticate();
        }
    }

    /**
     * Turns a FingerprintManager error into the code pages already know; for example,
     * FINGERPRINT_ERROR_LOCKOUT_PERMANENT gives TOUCH_ID_LOCKOUT (-8).
     */
    private static int toAuthCode(int errorCode) {
        switch (errorCode) {
            case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                return FingerprintAuthenticator.SYSTEM_CANCEL;
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT:
                return FingerprintAuthenticator.TOUCH_ID_LOCKOUT;
            case FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED:
                return FingerprintAuthenticator.USER_CANCEL;
            case FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE:
            case FingerprintManager.FINGERPRINT_ERROR_HW_NOT_PRESENT:
                return FingerprintAuthenticator.TOUCH_ID_NOT_AVAILABLE;
            case FingerprintManager.FINGERPRINT_ERROR_NO_FINGERPRINTS:
                return FingerprintAuthenticator.TOUCH_ID_NOT_ENROLLED;
            // Errors not listed above, such as a timeout, are reported as AUTHENTICATION_FAILED
            // (-1).
            default:
                return FingerprintAuthenticator.AUTHENTICATION_FAILED;
        }
    }

    /**
     * @param code 0 for success, else a FingerprintAuthenticator code
     */
    private void finish(int code) {
        if (finished) {
            return;
        }
        finished = true;
        // Stopping the scan first means the sensor is off before the callback runs.
        if (core != null) {
            core.cancelAuthenticate();
        }
        if (callback != null) {
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(code);
            }
        }
        // Allows the dialog to close even after the activity has saved its state, which can happen
        // when a result arrives late.
        dismissAllowingStateLoss();
    }
}
