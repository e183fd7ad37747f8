/*
 * Drives MyContainerActivity, whose page is chosen by the key_my_fragment_category extra, against
 * the shared backend. Category 1 is the page with account cancellation and logout, 9 is feedback,
 * and 2 leads to the password change. Each test logs in, opens the page through open, lets the
 * looper settle, then acts on views or on the fragment in contentFrame. Results are checked in the
 * backend store: the dropped access token, the stored feedback description and the new password.
 */
package com.torderio.cn.productzone.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.databinding.ActivityAccountCancellationBinding;
import com.torderio.cn.productzone.databinding.FragmentMyInfoChangePwdBinding;
import com.torderio.cn.productzone.databinding.SearchBinding;
import com.torderio.cn.productzone.ui.fragment.MyInfoChangePWDFragment;
import com.torderio.cn.productzone.ui.fragment.MyInfoFeedbackFragment;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Settings: account cancellation terms, logout, feedback and a password change. */
@RunWith(RobolectricTestRunner.class)
public class MyContainerTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * Builds the container and runs it through setup with the chosen page category, so the page's
     * fragment is in place when it returns.
     */
    private static MyContainerActivity open(int category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyContainerActivity.class)
                .putExtra("key_my_fragment_category", category);
        return Robolectric.buildActivity(MyContainerActivity.class, intent).setup().get();
    }

    /** The view showing the given text under root (a dialog's buttons have no ids). */
    private static View withText(View root, String text) {
        // Depth-first search. The view itself matches when it is a TextView whose text equals the
        // string character by character; contentEquals compares against any CharSequence, not only
        // a String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                // Returns the first match in child order and stops searching.
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing under root shows that text; a caller that clicks the result would then
        // throw a NullPointerException.
        return null;
    }

    @Rule
    public final ExternalResource regionDatabase = Screens.deviceDataDirectory();

    @Test
    public void cancellationTermsAndLogoutClearsSessionAndOpensLogin() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        final MyContainerActivity settings = open(1);
        Screens.idle(300);

        settings.findViewById(R.id.lin_account_cancellation).performClick();
        // The terms screen is built from the intent the settings page started, so it gets the same
        // extras.
        Intent terms = shadowOf(settings).getNextStartedActivity();
        AccountCancellationActivity cancellation = Robolectric.buildActivity(AccountCancellationActivity.class, terms).setup().get();
        ActivityAccountCancellationBinding pages = Screens.field(cancellation, "mBinding");
        // There are two term pages, and tapping the title moves the pager to index 1, the second
        // page.
        assertEquals(2, pages.pager.getAdapter().getCount());
        pages.titleText.performClick();
        assertEquals(1, pages.pager.getCurrentItem());

        // Kept from before logout so the store can be asked afterwards whether any user still
        // holds it.
        String token = ApiConfig.getAccessToken();
        settings.findViewById(R.id.btn_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's buttons have no ids, so the one labelled R.string.exit is found by
        // its text.
        withText(confirm.getWindow().getDecorView(), settings.getString(R.string.exit)).performClick();
        // Each check takes the next started activity off the queue, so the condition passes once
        // the login screen is the one returned.
        Screens.waitFor("login screen", () -> {
            Intent next = shadowOf(settings).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Logout clears the session on both sides: the application keeps no login response, and no
        // user in the store matches the old token.
        assertNull(MainApplication.getInstance().getLoginResponse());
        assertNull(server.store().userByAccessToken(token));
    }

    @Test
    public void feedbackIsSubmitted() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        MyContainerActivity container = open(9);
        Screens.idle(300);
        // The feedback fragment sits in contentFrame, and its binding's input holds the text.
        MyInfoFeedbackFragment feedback = (MyInfoFeedbackFragment) container.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SearchBinding form = Screens.field(feedback, "mBinding");
        form.inputEdit.setText("The check-in page is great");
        container.findViewById(R.id.btn_feedback).performClick();
        // The store's feedback list is held by reference, and the wait needs one entry plus the
        // container finishing.
        final List<JsonObject> sent = server.store().list("feedback");
        Screens.waitFor("feedback", () -> sent.size() == 1 && container.isFinishing());
        // Store.str reads the description property from the sent row.
        assertEquals("The check-in page is great", Store.str(sent.get(0), "description"));
    }

    /** Changes the logged-in user's password on the settings' change-password page. */
    private static void changePassword(String oldPassword, String newPassword) throws Exception {
        // Category 2 is the page with the change-password entry; after the click, contentFrame
        // holds the change fragment.
        MyContainerActivity container = open(2);
        Screens.idle(300);
        container.findViewById(R.id.lin_change_pwd).performClick();
        Screens.idle(300);
        MyInfoChangePWDFragment change = (MyInfoChangePWDFragment) container.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        FragmentMyInfoChangePwdBinding form = Screens.field(change, "mBinding");
        // secondEdit takes the current password, firstEdit takes the new one, and rightText
        // submits.
        form.secondEdit.setText(oldPassword);
        form.firstEdit.setText(newPassword);
        form.rightText.performClick();
    }

    @Test
    public void passwordIsChanged() throws Exception {
        Screens.logIn("13800000001", "alice123");
        changePassword("alice123", "alice456");
        // Reads user 10001's row from the store and waits until its password property holds the
        // new value.
        final JsonObject alice = server.store().find("users", "10001");
        Screens.waitFor("new password", () -> "alice456".equals(Store.str(alice, "password")));
    }

    @Test
    public void passwordWithSymbolsIsChanged() throws Exception {
        Screens.logIn("13800000003", "carol123");
        // The symbols # and ! in the new password must reach the store unchanged.
        changePassword("carol123", "carol#456!");
        final JsonObject carol = server.store().find("users", "10003");
        Screens.waitFor("new password", () -> "carol#456!".equals(Store.str(carol, "password")));
    }
}
