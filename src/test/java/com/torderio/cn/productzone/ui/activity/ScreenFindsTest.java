/*
 * Robolectric tests that drive group and authorization screens against the Backend class rule,
 * logging in before any screen is built. One test checks that two group screens built with no
 * intent extras end up finishing. Another destroys one StepAuthorizeActivity and then clicks
 * authorize on a second instance, checking that only the second gets RESULT_CODE. The last swaps
 * the mock server's dispatcher so that one chosen request answers 500, then waits until the group
 * home's pull-to-refresh list stops refreshing; the old dispatcher is put back in a finally block.
 */
package com.torderio.cn.productzone.ui.activity;

import android.app.Activity;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.ui.activity.group.CustomerListCommonActivity;
import com.torderio.cn.productzone.ui.activity.group.MyGroupHomeActivity;
import com.torderio.cn.productzone.ui.activity.group.MyKnowledgeLibraryActivity;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group screens opened without extras, the step authorization screen after it is gone, and the group home's refresh. */
@RunWith(RobolectricTestRunner.class)
public class ScreenFindsTest {

    /**
     * As a class rule, one Backend instance serves every test in this class instead of being
     * created per test.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void groupScreensOpenedWithoutExtrasJustClose() throws Exception {
        Screens.logIn("13800000001", "alice123");
        // Built with no intent at all, so the screen gets no extras; setup() runs create, start
        // and resume, and the screen must already be finishing when it returns.
        assertTrue(Robolectric.buildActivity(CustomerListCommonActivity.class).setup().get().isFinishing());
        Activity library = Robolectric.buildActivity(MyKnowledgeLibraryActivity.class).setup().get();
        // Unlike the customer list, this screen is checked only after Screens.idle(1000), which
        // leaves time for delayed work before isFinishing is read.
        Screens.idle(1000);
        assertTrue(library.isFinishing());
    }

    @Test
    public void aDestroyedStepAuthorizeScreenGetsNoResult() throws Exception {
        Screens.logIn("13800000001", "alice123");
        ActivityController<StepAuthorizeActivity> gone = Robolectric.buildActivity(StepAuthorizeActivity.class).setup();
        // The first instance is fully torn down before the second one is clicked; the last
        // assertion expects it to still hold RESULT_CANCELED, the activity default, so the click
        // did not reach it.
        gone.pause().stop().destroy();
        StepAuthorizeActivity shown = Robolectric.buildActivity(StepAuthorizeActivity.class).setup().get();
        shown.findViewById(R.id.go_to_authorize).performClick();
        Screens.idle(500);
        assertEquals(StepAuthorizeActivity.RESULT_CODE, shadowOf(shown).getResultCode());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gone.get()).getResultCode());
    }

    @Test
    public void groupHomeEndsItsRefreshWhenARequestFails() throws Exception {
        Screens.logIn("13800000001", "alice123");
        // the section request fails; then the section loads and its category's page fails
        refreshEndsWhenFailing("/v3/nvshen?");
        refreshEndsWhenFailing("/v3/nvshen/categories");
    }

    /** Opens the group home while the stand-in answers 500 to the request whose path holds the given text. */
    private static void refreshEndsWhenFailing(final String path) throws Exception {
        // The MockWebServer is reached through two nested fields named "server"; its current
        // dispatcher is kept so it can serve non-failing requests and be restored afterwards.
        MockWebServer web = Screens.field(Screens.field(server, "server"), "server");
        final Dispatcher answers = Screens.field(web, "dispatcher");
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // A "?" is appended before matching, so "/v3/nvshen?" matches "/v3/nvshen?page=1"
                // and also a bare "/v3/nvshen", which becomes "/v3/nvshen?", but not
                // "/v3/nvshen/categories". Requests that don't match go to the saved dispatcher.
                return (request.getPath() + "?").contains(path) ? new MockResponse().setResponseCode(500) : answers.dispatch(request);
            }
        });
        try {
            MyGroupHomeActivity home = Robolectric.buildActivity(MyGroupHomeActivity.class).setup().get();
            final PullLoadMoreRecyclerView list = Screens.field(home, "pullToRefreshView");
            Screens.waitFor("refresh ended", () -> !(Boolean) Screens.field(list, "mIsRefreshing"));
        } finally {
            // Restored even when the wait fails, so later requests are not left answering 500.
            web.setDispatcher(answers);
        }
    }
}
