package com.torderio.cn.productzone.ui.activity;

import android.app.Dialog;
import android.content.Intent;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.SportDataAddBaseBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.ui.fragment.LoginFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5: log in with phone and password on LoginActivity's LoginFragment. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.onDevice();
        server = BackendServer.start().pointAppHere();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    private LoginActivity submit(String phone, String password) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        Screens.idle(300);
        LoginFragment fragment = (LoginFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("LoginFragment");
        SportDataAddBaseBinding binding = Screens.field(fragment, "mBinding");
        binding.remarkInput.setText(phone);
        binding.nameInput.setText(password);
        assertTrue(binding.endDateText.isEnabled());
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void rightPasswordOpensMainAndKeepsTheSession() throws Exception {
        final LoginActivity activity = submit("13800000002", "bob12345");
        Screens.started(MainActivity.class);
        assertTrue(activity.isFinishing());
        LoginResponse saved = DbManager.getInstance().queryFirst(LoginResponse.class);
        assertNotNull(saved);
        assertEquals("13800000002", MainApplication.getInstance().getProfile2().getPhoneNumber());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() throws Exception {
        LoginActivity activity = submit("13800000002", "wrong-pass");
        Screens.waitFor("error dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("Password invalid"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(MainApplication.getInstance().getLoginResponse());
        assertTrue(!activity.isFinishing());
    }
}
