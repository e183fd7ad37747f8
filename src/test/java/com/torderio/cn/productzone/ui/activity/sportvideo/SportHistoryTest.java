/*
 * Robolectric tests of SportHistoryActivity, run against the backend that Screens.Backend serves
 * to the whole class. The first test adds four sport records and a copied video record, all dated
 * today, to the store before the activity starts. It then reads the activity's PagerTabsBinding by
 * reflection through Screens.field and polls with Screens.waitFor until the loaded data is shown.
 * The second test searches the pager's child pages for last month's page and checks what that page
 * names as the next month.
 */
package com.torderio.cn.productzone.ui.activity.sportvideo;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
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

/** The sport history shows the number of sport days and the opened day's record, every row of it. */
@RunWith(RobolectricTestRunner.class)
public class SportHistoryTest {

    /**
     * One backend instance is shared by both tests of the class, since a class rule is set up once
     * for the class, not once per test.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void showsSportDaysAndTodaysRecord() throws Exception {
        // The records added below carry customerId 10002, the same customer this login uses in the
        // other tests.
        Screens.logIn("13800000002", "bob12345");
        // seeded: a run two days ago and a video yesterday; now four own-named sports (type 17) and a video today
        JsonObject sports = new JsonObject();
        sports.addProperty("name", "Rowing");
        sports.addProperty("type", 17);
        sports.addProperty("num", 40);
        sports.addProperty("calorie", 123.5);
        JsonObject record = new JsonObject();
        record.addProperty("customerId", "10002");
        // Today's date string is parsed back to milliseconds, so every added record and the
        // redated video share one date value.
        record.addProperty("date", DateTimeUtils.parseDateToMillis(DateTimeUtils.getTodayDate()));
        record.add("sports", sports);
        // Each iteration stores its own deep copy, so the four stored records are separate
        // objects, not one instance added four times.
        for (int i = 0; i < 4; i++) {
            server.store().add("sportRecords", record.deepCopy());
        }
        // The first seeded video record is copied without its id, so the store does not receive a
        // second record with the same id, then moved to today's date.
        JsonObject video = server.store().list("videoRecords").get(0).deepCopy();
        video.remove("id");
        video.addProperty("date", record.get("date").getAsLong());
        server.store().add("videoRecords", video);

        SportHistoryActivity activity = Robolectric.buildActivity(SportHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SportHistoryActivity.class)).setup().get();
        final PagerTabsBinding binding = Screens.field(activity, "mbinding");
        // Three sport days are the run two days ago, the video yesterday and today. The five rows
        // are today's four Rowing records plus today's video.
        Screens.waitFor("3 sport days and today's record", () -> "3".equals(binding.txtTitle.getText().toString())
                && binding.layoutTabs.getChildCount() == 5);
        // Passing the actual text as the message shows the value on failure; a plain assertEquals
        // would do the same.
        assertTrue(binding.txtAction.getText().toString(), "502".equals(binding.txtAction.getText().toString()));
        // the row shows its kcal at its right, beside the sport's own name
        Screens.waitFor("the Rowing row laid out", () -> binding.layoutTabs.getChildAt(0).getWidth() > 0);
        TextView kcal = binding.layoutTabs.getChildAt(0).findViewById(R.id.tv_sport_kcal);
        assertEquals("123.5", kcal.getText().toString());
        assertTrue("kcal has no room", kcal.getWidth() > 0);
        // the finished video training is labelled as one and named by its video; its row, the last,
        // scrolls into view at its full height
        View last = binding.layoutTabs.getChildAt(4);
        TextView label = last.findViewById(R.id.tv_sport_name);
        TextView name = last.findViewById(R.id.tv_sport_result);
        // A video-training row is labelled with the first entry of sport_type_name followed by a
        // colon.
        assertEquals(activity.getResources().getStringArray(R.array.sport_type_name)[0] + ":", label.getText().toString());
        assertEquals("Neck and shoulders", name.getText().toString());
        // With immediate set to true, the scrolling parent is asked to jump so the whole row is
        // visible; the idle lets that scroll finish.
        last.requestRectangleOnScreen(new Rect(0, 0, last.getWidth(), last.getHeight()), true);
        Screens.idle(200);
        Rect seen = new Rect();
        // getGlobalVisibleRect returns false for a view that is fully off screen. A visible height
        // equal to the full height means no part is clipped, and matching the first row's height
        // means the last row is not squeezed.
        assertTrue(last.getHeight() + " px", last.getGlobalVisibleRect(seen) && seen.height() == last.getHeight()
                && last.getHeight() == binding.layoutTabs.getChildAt(0).getHeight());
        // the pager opens on this month, under its own header
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so March gives 2 + 1 = 3. Appending an empty string
        // turns each number into a String argument for the format.
        String header = activity.getString(R.string.sport_history_sport_date_format, now.get(Calendar.YEAR) + "", now.get(Calendar.MONTH) + 1 + "");
        assertTrue(Screens.texts(binding.viewPager).contains(header));
    }

    @Test
    public void lastMonthsPageNamesThisMonthAsItsNext() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        SportHistoryActivity activity = Robolectric.buildActivity(SportHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SportHistoryActivity.class)).setup().get();
        final PagerTabsBinding binding = Screens.field(activity, "mbinding");
        // Calendar.add rolls the year over, so in January this gives December of the previous
        // year, and the header uses that year.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        final String lastHeader = activity.getString(R.string.sport_history_sport_date_format, last.get(Calendar.YEAR) + "", last.get(Calendar.MONTH) + 1 + "");
        // A lambda can capture only effectively final locals, so the view it finds is written into
        // this one-element array.
        final TextView[] next = new TextView[1];
        Screens.waitFor("last month's page", () -> {
            // Only some pages exist as pager children at a time, so each child is checked. Last
            // month's page is recognised by its centre header.
            for (int i = 0; i < binding.viewPager.getChildCount(); i++) {
                View page = binding.viewPager.getChildAt(i);
                if (lastHeader.equals(((TextView) page.findViewById(R.id.history_center_day_text)).getText().toString())) {
                    next[0] = page.findViewById(R.id.history_right_day_text);
                }
            }
            return next[0] != null;
        });
        // On last month's page, the right-hand label must name the current month in the month-only
        // format.
        assertEquals(activity.getString(R.string.sport_history_sport_date_format_month, Calendar.getInstance().get(Calendar.MONTH) + 1 + ""),
                next[0].getText().toString());
    }
}
