package com.torderio.cn.productzone.ui.activity.sportvideo;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.PagerTabsBinding;
import com.torderio.cn.productzone.util.DateTimeUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J58: the sport history shows the number of sport days and the opened day's record. */
@RunWith(RobolectricTestRunner.class)
public class SportHistoryTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void showsSportDaysAndTodaysRecord() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // seeded: a run two days ago and a video yesterday; now an own-named sport (type 17) today
        JsonObject sports = new JsonObject();
        sports.addProperty("name", "Rowing");
        sports.addProperty("type", 17);
        sports.addProperty("num", 40);
        sports.addProperty("calorie", 123.5);
        JsonObject record = new JsonObject();
        record.addProperty("customerId", "10002");
        record.addProperty("date", DateTimeUtils.parseDateToMillis(DateTimeUtils.getTodayDate()));
        record.add("sports", sports);
        server.store().add("sportRecords", record);

        SportHistoryActivity activity = Robolectric.buildActivity(SportHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SportHistoryActivity.class)).setup().get();
        final PagerTabsBinding binding = Screens.field(activity, "mbinding");
        Screens.waitFor("3 sport days and today's record", () -> "3".equals(binding.txtTitle.getText().toString())
                && binding.layoutTabs.getChildCount() == 1);
        assertTrue(binding.txtAction.getText().toString(), "123.5".equals(binding.txtAction.getText().toString()));
        // the row shows its kcal at its right, beside the sport's own name
        Screens.waitFor("the Rowing row laid out", () -> binding.layoutTabs.getChildAt(0).getWidth() > 0);
        TextView kcal = binding.layoutTabs.getChildAt(0).findViewById(R.id.tv_sport_kcal);
        assertEquals("123.5", kcal.getText().toString());
        assertTrue("kcal has no room", kcal.getWidth() > 0);
        // the pager opens on this month, under its own header
        Calendar now = Calendar.getInstance();
        String header = activity.getString(R.string.sport_history_sport_date_format, now.get(Calendar.YEAR) + "", now.get(Calendar.MONTH) + 1 + "");
        assertTrue(Screens.texts(binding.viewPager).contains(header));
    }
}
