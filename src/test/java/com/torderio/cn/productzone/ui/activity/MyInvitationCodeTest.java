/*
 * Redeems one M-code as user 10002 through UserApi, then logs in as 10001 and opens
 * MyInvitationCodeActivity, where that code is listed with the redeeming user's profile. On the
 * same screen, the share button opens a dialog with an SMS entry and the exchange button starts
 * PurchaseInvitationCodeActivity. A second test checks that the back icon finishes the screen.
 */
package com.torderio.cn.productzone.ui.activity;

import android.app.Dialog;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.passport.ConsumptionMCodeRequest;
import com.torderio.cn.productzone.model.passport.MCodesBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My M-codes, with who used them, and sharing my invitation code. */
@RunWith(RobolectricTestRunner.class)
public class MyInvitationCodeTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void usedCodeListsItsUserAndInvitationCodeIsShared() throws Exception {
        // bob redeems alice's M-code
        Screens.logIn("13800000002", "bob12345");
        ConsumptionMCodeRequest redeem = new ConsumptionMCodeRequest();
        redeem.setCode("MK7Q2X");
        // The request carries the application's device id.
        redeem.setDeviceID(MainApplication.getInstance().getDeviceID());
        // execute() runs the call synchronously, so the 200 confirms the redemption before the
        // other account logs in.
        assertEquals(200, UserApi.getInstance().consumeMCode(redeem).execute().code());

        Screens.logIn("13800000001", "alice123");
        final MyInvitationCodeActivity activity = Robolectric.buildActivity(MyInvitationCodeActivity.class).setup().get();
        // Both fields are read once; the wait needs the used-code list filled and the invitation
        // code text set.
        final List<MCodesBean> used = Screens.field(activity, "mCodesUsedBeanList");
        final TextView code = Screens.field(activity, "tv_code");
        Screens.waitFor("codes", () -> !used.isEmpty() && "ALC001".equals(code.getText().toString()));

        // Exactly one used code, the one redeemed above, with the redeeming user's profile and
        // nickname attached.
        assertEquals(1, used.size());
        assertEquals("MK7Q2X", used.get(0).getCode());
        assertNotNull(used.get(0).getCusProfile());
        assertEquals("Bob", used.get(0).getCusProfile().getNickName());

        // the share button of the list header
        ((android.view.View) Screens.field(activity, "btn")).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The share dialog is recognised by its SMS entry.
        assertNotNull(share.findViewById(R.id.txt_shared_sms));

        // the exchange button opens the screen that buys invitation codes with coins
        activity.findViewById(R.id.btn_exchange).performClick();
        // The started screen is read from the application's queue of started activities.
        assertEquals(PurchaseInvitationCodeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backIconClosesTheScreen() throws Exception {
        Screens.logIn("13800000001", "alice123");
        MyInvitationCodeActivity activity = Robolectric.buildActivity(MyInvitationCodeActivity.class).setup().get();
        activity.findViewById(R.id.img_back).performClick();
        // Clicking img_back finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
