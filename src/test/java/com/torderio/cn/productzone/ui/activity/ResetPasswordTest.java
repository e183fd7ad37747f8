/*
 * Resets a password through LoginActivity with this sequence: forgot password, phone number, send
 * dialog, SMS code, then the new-password page. It then proves the new password works by logging
 * in again from a fresh session. A helper enters either the code the server actually sent or a
 * given wrong one. The wrong-code test checks that the flow stops on the code page and the stored
 * password is unchanged.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.SportDataAddBaseBinding;
import com.torderio.cn.productzone.ui.fragment.LoginFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Reset the password (phone, SMS code, NewPWDFragment) on LoginActivity, then log in with it. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * Idles after setup so the login fragment is attached before callers click on it.
     */
    private static LoginActivity openLogin() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        Screens.idle(300);
        return activity;
    }

    /** "Forgot password" on the login page, the phone, the send dialog, then the SMS code. */
    private static LoginActivity verifyCode(String phone, String code) throws Exception {
        final LoginActivity activity = openLogin();
        activity.findViewById(R.id.btn_reset_pwd).performClick();
        Screens.sendSmsCode(activity, phone);
        String sent = Store.str(server.store().where("verifyCodes", "mobile", phone).get(0), "code");
        Screens.enterSmsCode(activity, code != null ? code : sent);
        return activity;
    }

    /** Alice is a consultant: after the new password is set, she closes the notice to go on. */
    @Test
    public void newPasswordIsSetAndLogsIn() throws Exception {
        final LoginActivity activity = verifyCode("13800000001", null);
        Screens.waitFor("new password page", () -> Screens.page(activity, "NewPWDFragment") != null);
        Fragment newPage = Screens.page(activity, "NewPWDFragment");
        ((EditText) Screens.field(Screens.field(newPage, "mBinding"), "searchInput")).setText("fresh-pw9");
        newPage.getView().findViewById(R.id.txt_new_pwd_done).performClick();
        Screens.waitFor("password saved", () -> "fresh-pw9".equals(
                Store.str(server.store().userByLogin("13800000001"), "password")));
        // This account gets a notice dialog, and MainActivity starts only after its txt_ok is
        // clicked.
        Screens.waitFor("notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        Screens.waitFor("MainActivity", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });

        // a fresh login page takes the new password
        MainApplication.getInstance().clearSession();
        LoginActivity again = openLogin();
        LoginFragment login = (LoginFragment) again.getSupportFragmentManager().findFragmentByTag("LoginFragment");
        // In this binding, remarkInput takes the phone number and nameInput takes the password.
        SportDataAddBaseBinding binding = Screens.field(login, "mBinding");
        binding.remarkInput.setText("13800000001");
        binding.nameInput.setText("fresh-pw9");
        again.findViewById(R.id.btn_login).performClick();
        Screens.waitFor("MainActivity after login", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The profile's phone number confirms that the new session belongs to this account.
        assertEquals("13800000001", MainApplication.getInstance().getProfile2().getPhoneNumber());
    }

    @Test
    public void wrongCodeStaysOnTheCodePage() throws Exception {
        LoginActivity activity = verifyCode("13800000003", "999999x");
        Screens.waitFor("error dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("验证失败"));
        // With a failed code, the new-password page is never added.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("NewPWDFragment"));
        // The stored password keeps its fixture value.
        assertEquals("carol123", Store.str(server.store().userByLogin("13800000003"), "password"));
    }
}
