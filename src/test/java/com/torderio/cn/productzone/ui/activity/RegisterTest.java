package com.torderio.cn.productzone.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.api.ApiConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: register by SMS (phone, then the code, then the nickname/password page, then the welcome screen) on LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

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

    /** Enters the phone on the register page, confirms the send dialog and waits for the code page. */
    private LoginActivity sendCode(final String phone) throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        Screens.idle(300);
        activity.replaceRegisterPhoneFragment(2);
        Screens.idle(300);
        Fragment phonePage = activity.getSupportFragmentManager().findFragmentByTag("PhoneFragment");
        ((EditText) Screens.field(Screens.field(phonePage, "mBinding"), "searchInput")).setText(phone);
        phonePage.getView().findViewById(R.id.btn_send_sms).performClick();
        Screens.waitFor("send dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains(phone));
        dialog.findViewById(R.id.btn_confirm).performClick();
        Screens.waitFor("code page", () -> page(activity, "SMSValidateFragment") != null);
        return activity;
    }

    private static Fragment page(LoginActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isResumed() && f.getView() != null ? f : null;
    }

    private static void enterCode(LoginActivity activity, String code) throws Exception {
        Fragment codePage = page(activity, "SMSValidateFragment");
        ((EditText) Screens.field(Screens.field(codePage, "mBinding"), "editSearch")).setText(code);
        codePage.getView().findViewById(R.id.txt_sms_confirm).performClick();
    }

    @Test
    public void rightCodeThenNicknameAndPasswordCreateTheAccount() throws Exception {
        final String phone = "13900000011";
        final LoginActivity activity = sendCode(phone);
        String code = Store.str(server.store().where("verifyCodes", "mobile", phone).get(0), "code");
        enterCode(activity, code);
        Screens.waitFor("nickname page", () -> page(activity, "NickPWDFragment") != null);
        JsonObject user = server.store().userByLogin(phone);
        assertNotNull(user);
        assertEquals(user, server.store().userByAccessToken(ApiConfig.getAccessToken()));

        // nickname and password, then the welcome screen
        Fragment nickPage = page(activity, "NickPWDFragment");
        Object binding = Screens.field(nickPage, "mBinding");
        ((EditText) Screens.field(binding, "firstEditText")).setText("Newbie");
        ((EditText) Screens.field(binding, "secondEditText")).setText("first-pw1");
        nickPage.getView().findViewById(R.id.txt_enter_maryKey).performClick();
        Screens.waitFor("password and nickname saved", () -> "first-pw1".equals(Store.str(user, "password"))
                && "Newbie".equals(Store.str(user, "nickName")));
        Screens.waitFor("RegisterSuccessActivity", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && RegisterSuccessActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongCodeShowsTheErrorOnTheCodePage() throws Exception {
        final String phone = "13900000012";
        final LoginActivity activity = sendCode(phone);
        enterCode(activity, "000000x");
        final Fragment codePage = page(activity, "SMSValidateFragment");
        final TextView error = Screens.field(Screens.field(codePage, "mBinding"), "rightText");
        Screens.waitFor("error text", () -> error.getText().length() > 0);
        assertNull(server.store().userByLogin(phone));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("NickPWDFragment"));
    }
}
