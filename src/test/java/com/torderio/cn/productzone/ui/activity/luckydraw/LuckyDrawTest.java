/*
 * A Robolectric test runs one lucky draw as the 13800000001 account, whose id in the store is
 * 10001. It waits for the draw image to become clickable and for the coin line to show 120, then
 * checks the status of the first of my records. It clicks the draw, confirms the dialog and waits
 * for the result dialog. Finally it checks the store for the draw and the coin deduction, and
 * checks that the label now shows the balance the store holds.
 */
package com.torderio.cn.productzone.ui.activity.luckydraw;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.AutoRollHeaderBinding;
import com.torderio.cn.productzone.luckydraw.LuckyDrawPresenter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The lucky draw shows the coins and rules, a draw is recorded, coins drop and the result shows. */
@RunWith(RobolectricTestRunner.class)
public class LuckyDrawTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void drawIsRecordedCoinsDropAndResultShows() throws Exception {
        Screens.logIn("13800000001", "alice123");
        LuckyDrawMainActivity activity = Robolectric.buildActivity(LuckyDrawMainActivity.class).setup().get();
        final AutoRollHeaderBinding binding = Screens.field(activity, "mBinding");
        // The screen is ready once the draw image accepts clicks and the coin text ends with
        // ":120", the balance before drawing.
        Screens.waitFor("coins and rules", () -> binding.imageA.isClickable()
                && binding.textB.getText().toString().endsWith(":120"));
        // my records read their status as text: the seeded gift box has its address, so it waits for shipping
        LuckyDrawPresenter presenter = Screens.field(activity, "mViewModel");
        // myRecordsResponse stays null until the records reply arrives, so its status is read only
        // after that.
        Screens.waitFor("my records", () -> presenter.myRecordsResponse != null);
        assertEquals("待发货", presenter.myRecordsResponse.getList().get(0).getStatus());

        binding.imageA.performClick();
        // The click opens a confirmation first, and only its yes button sends the draw.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yes).performClick();
        // The result counts only when a dialog other than the confirmation is showing and carries
        // the result title view.
        Screens.waitFor("result", () -> ShadowDialog.getLatestDialog() != confirm
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.luckydraw_result_title) != null);

        Store store = server.store();
        // After this draw the store must hold two draws for customer 10001.
        assertEquals(2, store.where("draws", "customerId", "10001").size());
        JsonObject alice = store.find("users", "10001");
        boolean paid = false;
        // paid turns true if any of the customer's coin records is a luckydraw entry worth -100.
        for (JsonObject r : store.where("coinRecords", "customerId", "10001")) {
            paid |= "luckydraw".equals(Store.str(r, "EventKey")) && Store.num(r, "CoinValue", 0) == -100;
        }
        assertTrue(paid);
        // The expected label is read from alice's user record in the store, so it matches whatever
        // balance the server left after the draw.
        Screens.waitFor("new balance", () -> binding.textB.getText().toString()
                .endsWith(":" + Store.num(alice, "coinValue", 0)));
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.luckydraw_result_title);
        assertTrue(title.getText().length() > 0);
    }
}
