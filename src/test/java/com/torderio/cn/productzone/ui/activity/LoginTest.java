/*
 * Drives LoginActivity's LoginFragment by filling the phone and password fields of its binding and
 * clicking the login button. Afterwards, the backend's answer decides whether MainActivity starts
 * and the session is saved, or an error dialog appears and nothing starts. A third test switches
 * to the SMS code tab and reads the code the backend recorded for the phone. The first test also
 * builds the WeatherActivity intent that login started. Opened with FROM false, it shows a single
 * page without arrows.
 */
package com.torderio.cn.productzone.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.ActivityWeatherBinding;
import com.torderio.cn.productzone.databinding.SportDataAddBaseBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.ui.fragment.LoginFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with phone and password on LoginActivity's LoginFragment; then the weather poster it opens over home in start-up mode. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /** The login page's form, once its fragment is in. */
    private static SportDataAddBaseBinding form(LoginActivity activity) throws Exception {
        // The short idle gives the fragment time to be added, so findFragmentByTag can find it.
        Screens.idle(300);
        LoginFragment fragment = (LoginFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("LoginFragment");
        return Screens.field(fragment, "mBinding");
    }

    private LoginActivity submit(String phone, String password) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        SportDataAddBaseBinding binding = form(activity);
        binding.remarkInput.setText(phone);
        binding.nameInput.setText(password);
        // With both fields filled, the binding's endDateText must be enabled before the login
        // button is clicked.
        assertTrue(binding.endDateText.isEnabled());
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void rightPasswordOpensMainAndKeepsTheSession() throws Exception {
        final LoginActivity activity = submit("13800000002", "bob12345");
        final List<Intent> started = new ArrayList<>();
        // Each intent taken is put at the front of the list, which reverses the order they come
        // out: if A then B are taken, the list is [B, A]. The list lives outside the condition, so
        // intents taken in earlier checks are kept.
        Screens.waitFor("two screens", () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                started.add(0, next);
            }
            return started.size() >= 2;
        });
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
        // Login finishes the login page, so going back does not return to it.
        assertTrue(activity.isFinishing());
        LoginResponse saved = DbManager.getInstance().queryFirst(LoginResponse.class);
        assertNotNull(saved);
        assertEquals("13800000002", MainApplication.getInstance().getProfile2().getPhoneNumber());

        // the forecast cached by the login opens the weather poster over home, in start-up mode: one page, no arrows
        assertEquals(WeatherActivity.class.getName(), started.get(1).getComponent().getClassName());
        assertTrue(started.get(1).hasExtra(WeatherActivity.FROM));
        assertFalse(started.get(1).getBooleanExtra(WeatherActivity.FROM, true));
        Screens.musicServiceAnswersBind();
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, the poster has no device location to use.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        WeatherActivity poster = Robolectric.buildActivity(WeatherActivity.class, started.get(1)).setup().get();
        final ActivityWeatherBinding pager = Screens.field(poster, "mBinding");
        Screens.waitFor("poster page", () -> pager.photoPager.getAdapter() != null);
        // One adapter page and both arrows gone match the start-up mode set by FROM being false.
        assertEquals(1, pager.photoPager.getAdapter().getCount());
        assertEquals(View.GONE, pager.buttonLeft.getVisibility());
        assertEquals(View.GONE, pager.buttonRight.getVisibility());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() throws Exception {
        LoginActivity activity = submit("13800000002", "wrong-pass");
        // The failed login must show a dialog, and it must still be showing, not just have been
        // created.
        Screens.waitFor("error dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("Password invalid"));
        // Nothing started, no login saved and the page still open: a wrong password leaves the app
        // where it was.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(MainApplication.getInstance().getLoginResponse());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void smsCodeLoginOpensMain() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        SportDataAddBaseBinding binding = form(activity);
        // The phone tab switches the form to code login, where valueInput takes the phone number.
        activity.findViewById(R.id.btn_tab_phone).performClick();
        binding.valueInput.setText("13800000003");
        activity.findViewById(R.id.txt_send_sms_validate).performClick();
        // Sending the code leaves a row for the phone in verifyCodes, which the test reads back
        // instead of receiving an SMS.
        Screens.waitFor("code sent", () -> !server.store().where("verifyCodes", "mobile", "13800000003").isEmpty());
        // the code field takes four digits and the login button waits for four: the code sent fits it
        binding.countInput.setText(Store.str(server.store().where("verifyCodes", "mobile", "13800000003").get(0), "code"));
        assertTrue(binding.endDateText.isEnabled());
        activity.findViewById(R.id.btn_login).performClick();
        // Each check takes one started intent and tests it, so any intents that come before
        // MainActivity's are dropped.
        Screens.waitFor("main", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("13800000003", MainApplication.getInstance().getProfile2().getPhoneNumber());
    }
}
