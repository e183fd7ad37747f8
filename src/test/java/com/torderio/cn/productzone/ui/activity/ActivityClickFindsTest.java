/*
 * Opens the coin tasks screen as a logged-in user, taps the timeline task, and checks that
 * MainActivity is started with the screen's TO_TIMELINE_ACTION as its intent action.
 */
package com.torderio.cn.productzone.ui.activity;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Taps on the coin tasks page reach the screen they name. */
@RunWith(RobolectricTestRunner.class)
public class ActivityClickFindsTest {

    /**
     * One backend is shared by every test in the class through the class rule.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void timelineTaskOpensTheTimeline() throws Exception {
        Screens.logIn("13800000001", "alice123");
        HowToGetCoinActivity tasks = Robolectric.buildActivity(HowToGetCoinActivity.class).setup().get();
        tasks.findViewById(R.id.to_timeline).performClick();
        // Only the action of the intent that started MainActivity is compared.
        assertEquals(HowToGetCoinActivity.TO_TIMELINE_ACTION, Screens.started(MainActivity.class).getAction());
    }
}
