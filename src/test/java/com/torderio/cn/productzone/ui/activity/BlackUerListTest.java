/*
 * Tests the block-list screen: listing, unblocking by a tap, reloading by a slow pull, and two
 * unblocks in quick succession. Each test seeds the backend's blacklist collection, reads the
 * activity's blackUserList field and waits on its size. An unblock must clear the server record.
 * In the first test it must also clear the device's set under the "black_list" preference. The
 * block helper builds a record of who blocks (customerId) and whom (userId).
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.teltator.pulltorefresh.PtrFrameLayout;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.viewmodel2.BlackListPresenter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The block list (settings row, MyInfoViewModel.openHome): listing blocked users and unblocking one. */
@RunWith(RobolectricTestRunner.class)
public class BlackUerListTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void listsBlockedUsersAndUnblocksOne() throws Exception {
        Screens.logIn("13800000001", "alice123");
        JsonObject block = new JsonObject();
        block.addProperty("customerId", "10001");
        block.addProperty("userId", "10003");
        server.store().add("blacklist", block);
        // The block is also kept on the device, so the test can check later that it is removed
        // there too.
        AppHelper.addToBlackList("10003");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlackUerListActivity.class);
        BlackUerListActivity activity = Robolectric.buildActivity(BlackUerListActivity.class, intent).setup().get();
        final List<CusProfile> blocked = Screens.field(activity, "blackUserList");
        Screens.waitFor("blocked users", () -> blocked.size() == 1);
        // User 10003 is listed under the nickname Dr. Carol.
        assertEquals("Dr. Carol", blocked.get(0).getNickName());

        // the row's unblock button, with its word, as the user taps it
        Screens.waitFor("row laid out", () -> Screens.findText(activity.getWindow().getDecorView(), "移出黑名单") != null);
        View unblock = activity.findViewById(R.id.layout_remove_black_list);
        // A height above zero shows the button was laid out where a user could tap it.
        assertTrue(unblock.getHeight() > 0);
        unblock.performClick();
        // The row must be gone from both the server and the list. Afterwards the preference set
        // for 10001 must no longer hold 10003.
        Screens.waitFor("unblocked", () -> server.store().where("blacklist", "customerId", "10001").isEmpty()
                && blocked.isEmpty());
        assertFalse(PreferenceUtil2.getStringSet2("black_list", "10001").contains("10003"));
    }

    /** A slow pull, the finger moving a pixel at a time, reloads the list. */
    @Test
    public void slowPullReloadsTheList() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        server.store().add("blacklist", block("10002", "10003"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlackUerListActivity.class);
        BlackUerListActivity activity = Robolectric.buildActivity(BlackUerListActivity.class, intent).setup().get();
        final List<CusProfile> blocked = Screens.field(activity, "blackUserList");
        Screens.waitFor("blocked users", () -> blocked.size() == 1);
        PullLoadMoreRecyclerView list = Screens.field(Screens.field(activity, "mBinding"), "recyclerView");
        final PtrFrameLayout frame = list.getFrameLayout();
        // The pull begins only after the first load's refresh has closed and the frame is back in
        // its initial state.
        Screens.waitFor("first load closed", () -> frame.getStatus() == PtrFrameLayout.PTR_STATUS_INIT);

        // The second block is added after the first load, so only a reload can take the list from
        // 1 to 2.
        server.store().add("blacklist", block("10002", "10001"));
        long at = SystemClock.uptimeMillis();
        // The gesture is one down at y=100, then 300 one-pixel moves from 101 to 400 spaced 1 ms
        // apart, then an up at 400: a 300-pixel drag.
        frame.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 101; y <= 400; y++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(at, at + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(at, at + 401, MotionEvent.ACTION_UP, 100, 400, 0));
        Screens.waitFor("reloaded list", () -> blocked.size() == 2);
    }

    /** Two rows unblocked before the first answer comes: each answer removes its own row. */
    @Test
    public void twoQuickUnblocksRemoveBothRows() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        server.store().add("blacklist", block("10002", "10001"));
        server.store().add("blacklist", block("10002", "10003"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlackUerListActivity.class);
        BlackUerListActivity activity = Robolectric.buildActivity(BlackUerListActivity.class, intent).setup().get();
        final List<CusProfile> blocked = Screens.field(activity, "blackUserList");
        Screens.waitFor("blocked users", () -> blocked.size() == 2);
        BlackListPresenter presenter = Screens.field(activity, "mViewModel");
        // Both taps go in before any server answer, with positions 0 and 1 taken from the two-row
        // list as it stands.
        presenter.onBlackStatusClick(0);
        presenter.onBlackStatusClick(1);
        Screens.waitFor("both unblocked", () -> server.store().where("blacklist", "customerId", "10002").isEmpty()
                && blocked.isEmpty());
    }

    /**
     * Builds a blacklist record in which customerId blocks userId.
     */
    private static JsonObject block(String customerId, String userId) {
        JsonObject block = new JsonObject();
        block.addProperty("customerId", customerId);
        block.addProperty("userId", userId);
        return block;
    }
}
