/*
 * Drives SMS registration on LoginActivity by finding each step's fragment by tag, typing into its
 * binding, clicking, and checking the result in the server store. The class-wide backend is
 * shared, so each test that registers uses its own phone number and reads that number's first
 * verification code. Three cases are covered: a right code leading to account creation and the
 * welcome screen, a phone that already has an account, and a wrong code.
 */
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

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register by SMS (phone, then the code, then the nickname/password page, then the welcome screen) on LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * Builds LoginActivity and idles so its first fragment settles before switching to the
     * register phone page. It idles again so the phone page is attached before callers look it up.
     */
    private static LoginActivity registerPage() throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        Screens.idle(300);
        activity.replaceRegisterPhoneFragment(2);
        Screens.idle(300);
        return activity;
    }

    /** Enters the phone on the register page, confirms the send dialog and waits for the code page. */
    private LoginActivity sendCode(final String phone) throws Exception {
        final LoginActivity activity = registerPage();
        // Asserts that the confirmation dialog repeats the entered phone number.
        Dialog dialog = Screens.sendSmsCode(activity, phone);
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains(phone));
        return activity;
    }

    @Test
    public void rightCodeThenNicknameAndPasswordCreateTheAccount() throws Exception {
        final String phone = "13900000011";
        final LoginActivity activity = sendCode(phone);
        // Reads the code the server generated for this phone from its verifyCodes records, so the
        // test enters exactly what was sent.
        String code = Store.str(server.store().where("verifyCodes", "mobile", phone).get(0), "code");
        Screens.enterSmsCode(activity, code);
        Screens.waitFor("nickname page", () -> Screens.page(activity, "NickPWDFragment") != null);
        // The account already exists after the code is verified and before a nickname is set, and
        // the app's access token belongs to it.
        JsonObject user = server.store().userByLogin(phone);
        assertNotNull(user);
        assertEquals(user, server.store().userByAccessToken(ApiConfig.getAccessToken()));

        // nickname and password, then the welcome screen
        Fragment nickPage = Screens.page(activity, "NickPWDFragment");
        // The first edit box takes the nickname and the second takes the password, as the later
        // wait on the stored fields shows.
        Object binding = Screens.field(nickPage, "mBinding");
        ((EditText) Screens.field(binding, "firstEditText")).setText("Newbie");
        ((EditText) Screens.field(binding, "secondEditText")).setText("first-pw1");
        nickPage.getView().findViewById(R.id.txt_enter_maryKey).performClick();
        // The wait rereads fields on the user object fetched earlier, so it relies on the store
        // updating that record in place.
        Screens.waitFor("password and nickname saved", () -> "first-pw1".equals(Store.str(user, "password"))
                && "Newbie".equals(Store.str(user, "nickName")));
        Screens.waitFor("RegisterSuccessActivity", () -> {
            // getNextStartedActivity removes the intent it returns, so an unrelated intent is
            // consumed and the poll keeps going until the welcome screen appears.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && RegisterSuccessActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The login activity finishes once it hands off to the welcome screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void phoneWithAnAccountOffersTheLogin() throws Exception {
        final LoginActivity activity = registerPage();
        Screens.waitFor("phone page", () -> Screens.page(activity, "PhoneFragment") != null);
        Fragment phonePage = Screens.page(activity, "PhoneFragment");
        ((EditText) Screens.field(Screens.field(phonePage, "mBinding"), "searchInput")).setText("13800000001");
        phonePage.getView().findViewById(R.id.btn_send_sms).performClick();
        Screens.waitFor("login offer", () -> Screens.page(activity, "PhoneExistToLoginFragment") != null);
        Fragment offer = Screens.page(activity, "PhoneExistToLoginFragment");
        assertTrue(Screens.texts(offer.getView()).contains("13800000001"));
        offer.getView().findViewById(R.id.txt_to_login).performClick();
        Screens.waitFor("login page", () -> Screens.page(activity, "LoginFragment") != null);
    }

    @Test
    public void wrongCodeShowsTheErrorOnTheCodePage() throws Exception {
        final String phone = "13900000012";
        final LoginActivity activity = sendCode(phone);
        // A seven-character code ending in a letter cannot match any generated code.
        Screens.enterSmsCode(activity, "000000x");
        final Fragment codePage = Screens.page(activity, "SMSValidateFragment");
        // On the code page the error shows in the binding's rightText, not in a dialog.
        final TextView error = Screens.field(Screens.field(codePage, "mBinding"), "rightText");
        Screens.waitFor("error text", () -> error.getText().length() > 0);
        assertEquals(activity.getString(R.string.sms_code_wrong), error.getText().toString());
        // After a wrong code, no account is created and the nickname page is never added.
        assertNull(server.store().userByLogin(phone));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("NickPWDFragment"));
    }
}
