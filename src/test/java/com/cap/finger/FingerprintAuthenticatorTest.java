/*
 * Builds a real activity under Robolectric with a plain Application, then asks two separate entry
 * points whether fingerprint support is there.
 */
package com.cap.finger;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The host has no fingerprint sensor, so both checks report it as unavailable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FingerprintAuthenticatorTest {

    @Test
    public void noSensorMeansNotAvailable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The second constructor argument is null, and the status is read straight after
        // construction with nothing else called first.
        int status = new FingerprintAuthenticator(activity, null).getStatus();

        assertEquals(FingerprintAuthenticator.TOUCH_ID_NOT_AVAILABLE, status);
        // The fragment is created without being attached to anything; the activity reaches it only
        // as the argument of its check.
        assertFalse(new FingerprintDialogFragment().isSupported(activity));
    }
}
