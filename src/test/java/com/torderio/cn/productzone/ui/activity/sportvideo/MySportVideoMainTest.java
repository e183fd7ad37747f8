/*
 * A Robolectric test stores a 123-kcal run for customer 10002 dated now and then opens my sport
 * data. It waits for today's calories in the window text. It then checks the totals: all calories,
 * video count and sport days. Last, it clicks the donation card and checks that
 * SportDonationActivity was started.
 */
package com.torderio.cn.productzone.ui.activity.sportvideo;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.AbstractSportHomeBinding;
import com.torderio.cn.productzone.util.FormatUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My sport data shows today's calories from the server; its donation card opens the donation. */
@RunWith(RobolectricTestRunner.class)
public class MySportVideoMainTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void showsTodaysCalories() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // a run recorded today
        JsonObject sports = new JsonObject();
        sports.addProperty("name", "Running");
        sports.addProperty("type", 1);
        sports.addProperty("num", 20);
        sports.addProperty("calorie", 123.0);
        JsonObject record = new JsonObject();
        record.addProperty("customerId", "10002");
        // The record is dated now, so it counts as today's.
        record.addProperty("date", System.currentTimeMillis());
        record.add("sports", sports);
        // The run is added straight to the backend store before the screen opens, so the screen's
        // first load already includes it.
        server.store().add("sportRecords", record);

        MySportVideoMainActivity activity = Robolectric.buildActivity(MySportVideoMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MySportVideoMainActivity.class)).setup().get();
        final View root = activity.getWindow().getDecorView();
        // The expected text is built with the same formatDecimal call on 123.0f, so the check does
        // not depend on how decimals are formatted.
        final String today = FormatUtils.formatDecimal(123.0f);
        Screens.waitFor("today's calories " + today, () -> Screens.texts(root).contains(today));
        AbstractSportHomeBinding binding = Screens.field(activity, "mBinding");
        // in all: the seeded run (300) and video (8) and today's run; one video on three sport days
        assertEquals("431", binding.headerBinding.firstText.getText().toString());
        assertEquals("1", binding.withVideoBinding.valueText.getText().toString());
        assertEquals("3", binding.withVideoBinding.nameText.getText().toString());
        // the donation card opens the donation
        binding.donationBinding.donationLayout.performClick();
        // The click is only recorded on the activity's shadow, and the test reads the class name
        // of that recorded start.
        assertEquals(SportDonationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
