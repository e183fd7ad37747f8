/*
 * Wraps FingerprintManagerCompat so callers can check for a sensor and enrolled fingers, and can
 * run a scan whose results reach an AuthenticateListener. Only one scan is open at a time, and
 * cancellationSignal is the state the scan methods share. When the system service throws, the
 * exception goes to the ExceptionHandler, which may be null.
 */
package com.cap.finger.util;

import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

/**
 * Wraps FingerprintManagerCompat: whether fingerprints can be used here, and one authentication
 * at a time. Errors from the system service go to the ExceptionHandler instead of the caller.
 */
public class FingerprintCore {

    public interface ExceptionHandler {
        void onCatchException(Throwable throwable);
    }

    public interface AuthenticateListener {
        void onSuccess();

        /**
         * One finger that did not match; the sensor keeps listening.
         */
        void onFailed();

        /**
         * @param errorCode a FingerprintManager.FINGERPRINT_ERROR_* code; listening has stopped
         */
        void onError(int errorCode, CharSequence message);
    }

    private final FingerprintManagerCompat manager;
    private final ExceptionHandler exceptionHandler;
    /**
     * Not null only while a scan is open; a success, an error or a cancel clears it, so
     * cancelAuthenticate only affects a scan that is still open.
     */
    private CancellationSignal cancellationSignal;

    public FingerprintCore(Context context, ExceptionHandler exceptionHandler) {
        this.manager = FingerprintManagerCompat.from(context);
        this.exceptionHandler = exceptionHandler;
    }

    public boolean isHardwareDetected() {
        try {
            return manager.isHardwareDetected();
        } catch (Throwable throwable) {
            onException(throwable);
            return false;
        }
    }

    public boolean isHasEnrolledFingerprints() {
        try {
            return manager.hasEnrolledFingerprints();
        } catch (Throwable throwable) {
            onException(throwable);
            return false;
        }
    }

    public boolean isSupported() {
        return isHardwareDetected() && isHasEnrolledFingerprints();
    }

    public void startAuthenticate(final AuthenticateListener listener) {
        // Any scan that is still running is cancelled before a new one starts, so one core never
        // has two scans open.
        cancelAuthenticate();
        cancellationSignal = new CancellationSignal();
        try {
            // The scan runs with no crypto object and flag 0, so it only checks for an enrolled
            // finger and unlocks no key.
            manager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                    // The scan has ended, so the signal is dropped before the listener runs; a
                    // cancel that the listener makes itself then does nothing.
                    cancellationSignal = null;
                    listener.onSuccess();
                }

                @Override
                public void onAuthenticationFailed() {
                    listener.onFailed();
                }

                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    cancellationSignal = null;
                    listener.onError(errMsgId, errString);
                }
            }, null);
        } catch (Throwable throwable) {
            // If the scan cannot start, no scan is open, so the signal is cleared and the error
            // goes to the handler.
            cancellationSignal = null;
            onException(throwable);
        }
    }

    public void cancelAuthenticate() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    private void onException(Throwable throwable) {
        if (exceptionHandler != null) {
            exceptionHandler.onCatchException(throwable);
        }
    }
}
