package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.ActivitySetNotificationBinding;
import com.torderio.cn.productzone.util.PreferenceUtil2;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The push switch reads this device's blacklist entry, and turning it off adds the entry. */
@RunWith(RobolectricTestRunner.class)
public class SetNotificationTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /** Opens the screen with the given stored switch state and waits for the server's answer to turn it over. */
    private static ActivitySetNotificationBinding open(boolean stored) throws Exception {
        PreferenceUtil2.savePrefixedBoolean("NOTIFICATION_SYSTEM", stored, "10001");
        SetNotificationActivity activity = Robolectric.buildActivity(SetNotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetNotificationActivity.class)).setup().get();
        final ActivitySetNotificationBinding binding = Screens.field(activity, "mBinding");
        Screens.waitFor("push status", () -> binding.checkBoxFour.isChecked() != stored);
        return binding;
    }

    @Test
    public void turningPushOffReachesTheServerAndIsReadBack() throws Exception {
        // the device the splash screen registered (seeded on the stand-in)
        MainApplication.getInstance().setDeviceId("90001");
        Screens.logIn("13800000001", "alice123");

        // not in the blacklist: push is on
        final ActivitySetNotificationBinding binding = open(false);
        assertTrue(PreferenceUtil2.getPrefixedBoolean("NOTIFICATION_SYSTEM", "10001"));

        binding.checkBoxFour.performClick();
        Screens.waitFor("blacklisted", () -> !server.store().where("pushBlacklist", "deviceId", "90001").isEmpty());
        assertEquals("10001", Store.str(server.store().where("pushBlacklist", "deviceId", "90001").get(0), "customerId"));
        Screens.waitFor("switch off", () -> !PreferenceUtil2.getPrefixedBoolean("NOTIFICATION_SYSTEM", "10001"));
        assertFalse(binding.checkBoxFour.isChecked());

        // opened again, the server's entry turns the switch off
        open(true);
        assertFalse(PreferenceUtil2.getPrefixedBoolean("NOTIFICATION_SYSTEM", "10001"));
    }
}
