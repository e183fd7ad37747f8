/*
 * Runs PollingService under Robolectric against the shared Screens.Backend class rule, logged in
 * as a fixed user. It counts the broadcasts sent with MainActivity.MAIN_TIMELINE_ACTION. The first
 * test stores the newest article id as the customer's last_timeline_id and expects requestTimeline
 * to send nothing. The second test stores "none" and an old chosen time, then starts the service.
 * It expects one broadcast carrying both flags, two more after five minutes on the main looper,
 * and none after destroy.
 */
package com.torderio.cn.productzone.service;

import android.content.Intent;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.ui.activity.MainActivity;
import com.torderio.cn.productzone.util.PreferenceUtil2;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PollingService polls the home timeline and tells MainActivity about newer posts. */
@RunWith(RobolectricTestRunner.class)
public class PollingServiceTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * The shadow application keeps every broadcast sent so far, so this count grows across polls
     * within one test.
     */
    private static List<Intent> timelineBroadcasts() {
        List<Intent> out = new ArrayList<>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (MainActivity.MAIN_TIMELINE_ACTION.equals(i.getAction())) {
                out.add(i);
            }
        }
        return out;
    }

    @Test
    public void latestPostAlreadySeenIsNotBroadcast() throws Exception {
        LoginResponse login = Screens.logIn("13800000002", "bob12345");
        // The service is only built, not created or started; the test calls requestTimeline on it
        // directly.
        PollingService probe = Robolectric.buildService(PollingService.class).get();
        String newest = com.torderio.cn.productzone.api.TimeLineClient.getInstance()
                .getHomeTimeLine(1, 0, System.currentTimeMillis()).toBlocking().first().getArticleIds().get(0);
        // The key is stored under the customer id, so it matches the user the poll runs for.
        PreferenceUtil2.savePrefixedString("last_timeline_id", newest, login.getProfile().getCustomerId());
        probe.requestTimeline();
        Screens.idle(1500);
        assertEquals(0, timelineBroadcasts().size());
    }

    @Test
    public void newerPostIsBroadcastAndTheNextPollAlsoChecksChosenPostsUntilTheServiceStops() throws Exception {
        LoginResponse login = Screens.logIn("13800000002", "bob12345");
        // "none" differs from any article id, so the newest post counts as new.
        PreferenceUtil2.savePrefixedString("last_timeline_id", "none", login.getProfile().getCustomerId());
        // A chosen time of 1 lets the later check prove that the poll saved a newer time.
        PreferenceUtil2.saveLong("last_timeline_chosen_time", 1L);
        ServiceController<PollingService> controller = Robolectric.buildService(PollingService.class)
                .create().startCommand(0, 1);
        Screens.waitFor("first poll", () -> timelineBroadcasts().size() == 1);
        assertTrue(timelineBroadcasts().get(0).getBooleanExtra("show_timeline_new", false));
        assertTrue(timelineBroadcasts().get(0).getBooleanExtra("show_follow_timeline_new", false));
        // the next poll runs five minutes later: the timeline again and the chosen posts since the saved time
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));
        // The second poll adds two broadcasts, one for the timeline and one for the chosen posts,
        // so the total becomes three.
        Screens.waitFor("second poll", () -> timelineBroadcasts().size() == 3);
        assertTrue(PreferenceUtil2.getLong2("last_timeline_chosen_time") > 1L);
        controller.destroy();
        // After destroy, ten more minutes on the looper must add no broadcast, so the count stays
        // at three.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(10));
        Screens.idle(1000);
        assertEquals(3, timelineBroadcasts().size());
    }
}
