/*
 * Logs in, opens the share-history screen, and checks that one shared article shows up grouped
 * under its day. The rows live on the screen's view model, not on the activity, so the test
 * reaches them in two steps and waits for both rows to arrive before asserting.
 */
package com.torderio.cn.productzone.ui.activity;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.my.MyShareHistroy;
import com.torderio.cn.productzone.viewmodel2.ShareHistoryViewModel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** My share history, one date row and the articles shared that day. */
@RunWith(RobolectricTestRunner.class)
public class MyShareTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void sharedArticleIsListedUnderItsDay() throws Exception {
        Screens.logIn("13800000001", "alice123");
        MyShareActivity activity = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        // The history list belongs to the view model, so the field is read from the model obtained
        // here.
        ShareHistoryViewModel model = Screens.field(activity, "mViewModel");
        final List<MyShareHistroy> rows = Screens.field(model, "histories");
        // Two rows are expected: a date row at index 0 (type 1) and the article at index 1. They
        // share the same date, which is how the article sits under its day.
        Screens.waitFor("history", () -> rows.size() == 2);

        assertEquals(1, rows.get(0).getType());
        assertEquals("1001", rows.get(1).getArticleId());
        assertEquals("Cleansing in three steps", rows.get(1).getTitle());
        assertEquals(rows.get(0).getDate(), rows.get(1).getDate());
    }
}
