/*
 * A Robolectric test stores a 200-kcal run for customer 10002 dated today, then opens the donation
 * screen as that customer. It waits for the donate button, checks that the total line ends with
 * the money unit, donates through the confirm dialog and waits for the presenter's records. It
 * checks the success note, the single donation in the store, the disabled button and the money
 * raised. The presenter owns the header binding and the record list, and the test reads both from
 * it.
 */
package com.torderio.cn.productzone.ui.activity.sportvideo;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.HeaderSportdonationBinding;
import com.torderio.cn.productzone.share.SportDonationPresenter;
import com.torderio.cn.productzone.util.DateTimeUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Today's calories can be donated once; the donation shows among the records. */
@RunWith(RobolectricTestRunner.class)
public class SportDonationTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void donatingTodaysCalories() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        JsonObject sports = new JsonObject();
        sports.addProperty("name", "Running");
        sports.addProperty("type", 2);
        sports.addProperty("num", 20);
        sports.addProperty("calorie", 200.0);
        JsonObject record = new JsonObject();
        record.addProperty("customerId", "10002");
        // The date is today's date string parsed into millis, so the record counts as today's
        // calories.
        record.addProperty("date", DateTimeUtils.parseDateToMillis(DateTimeUtils.getTodayDate()));
        record.add("sports", sports);
        server.store().add("sportRecords", record);

        SportDonationActivity activity = Robolectric.buildActivity(SportDonationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SportDonationActivity.class)).setup().get();
        SportDonationPresenter presenter = Screens.field(activity, "mViewModel");
        final HeaderSportdonationBinding header = Screens.field(presenter, "headerBinding");
        // The donate button is enabled only after today's calories are loaded, so its state shows
        // that the screen is ready.
        Screens.waitFor("the donate button", () -> header.sportDonationDo.isEnabled());

        // the total line counts in money, as the presenter fills it
        assertTrue(header.recordDetailsText.getText().toString().endsWith("元"));

        header.sportDonationDo.performClick();
        // The first dialog is the confirmation, identified by its sport_donation_dialog_title
        // text.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains(activity.getString(R.string.sport_donation_dialog_title)));
        confirm.findViewById(R.id.txt_yes).performClick();
        final List<?> records = Screens.field(presenter, "records");
        // The records list is held once and polled, and it fills after the donation reply comes
        // back.
        Screens.waitFor("the donation record", () -> !records.isEmpty());
        // the success note tells the calories just donated
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(activity.getString(R.string.sport_donation_header_success_donation_lable, "200")));
        List<JsonObject> donated = server.store().where("donationRecords", "customerId", "10002");
        assertEquals(1, donated.size());
        // donationNum holds the kcal donated, the 200 of the seeded run.
        assertEquals(200, donated.get(0).get("donationNum").getAsInt());
        // donated once today: the button stays off
        assertFalse(header.sportDonationDo.isEnabled());
        // at the 0.008 yuan per kcal the confirm dialog promised
        Screens.waitFor("money raised", () -> "1.6".contentEquals(header.totalMoneyText.getText()));
    }
}
