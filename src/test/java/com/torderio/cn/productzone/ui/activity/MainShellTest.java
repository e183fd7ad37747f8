/*
 * Drives MainActivity under Robolectric against the backend held by the class rule, checking the
 * tab shell both with a saved session and without one. Tests that need a session call
 * Screens.logIn before building the activity, because setup reads the session. The no-session test
 * skips that call and expects a redirect to LoginActivity. Rows put in the store before setup,
 * such as a blacklist entry, feed what the shell fetches, and private state is read back through
 * Screens.field. The last test builds a second shell after the fan and system lists have been
 * opened, so their read state is in place when marks are asked for again.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.ActivityMainBinding;
import com.torderio.cn.productzone.service.PollingService;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.PreferenceUtil2;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main tab shell with a saved session. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * A class rule, so one backend is started before the first test and shared by every test in
     * the class; its store is reached through server.store().
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /** What Android does on bindService: MusicService's binder goes to MainActivity's connection. */
    @Before
    public void musicServiceAnswersBind() {
        // Runs before each test so the bindService call made while MainActivity sets up is
        // answered with MusicService's binder.
        Screens.musicServiceAnswersBind();
    }

    @Test
    public void loggedInShowsFourTabsStartsPollingKeepsBlockedUsersAndMarksNewComments() throws Exception {
        // A blacklist row in which customer 10001, the account logged in below, blocks user 10003;
        // it is stored before setup so the shell's first fetch sees it.
        JsonObject block = new JsonObject();
        block.addProperty("customerId", "10001");
        block.addProperty("userId", "10003");
        server.store().add("blacklist", block);
        Screens.logIn("13800000001", "alice123");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All three results are checked in one condition. The special-user preference is each id
        // prefixed by a bar, here the blocking customer 10001 then the blocked 10003, giving
        // "|10001|10003".
        Screens.waitFor("special users, comment dot and black list", () -> activity.commentShow
                && "|10001|10003".equals(PreferenceUtil2.getString2("share_special_user"))
                && AppHelper.getBlackList().contains("10003"));

        // The shell is still open, so the saved session was accepted.
        assertFalse(activity.isFinishing());
        ActivityMainBinding binding = Screens.field(activity, "mBinding");
        // The pager's four pages must match the four tab indicator views under android.R.id.tabs.
        assertEquals(4, binding.pager.getAdapter().getCount());
        assertEquals(4, ((ViewGroup) activity.findViewById(android.R.id.tabs)).getChildCount());
        // Only the next started service is checked, and it must be PollingService.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(service);
        assertEquals(PollingService.class.getName(), service.getComponent().getClassName());
        assertEquals("click", PreferenceUtil2.getString2("guidance"));
    }

    @Test
    public void withoutSessionOpensLoginAndFinishes() throws Exception {
        // No Screens.logIn here, so setup finds no session.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The redirect is read from the application shadow's queue of started activities.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // After starting the login screen, the shell finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newTimelineBroadcastMarksTheFollowTab() throws Exception {
        Screens.logIn("13800000001", "alice123");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Uses the shell's own timeline action, with the extra that reports new timeline items.
        Intent intent = new Intent(MainActivity.MAIN_TIMELINE_ACTION);
        intent.putExtra("show_timeline_new", true);
        activity.sendBroadcast(intent);
        // Lets the looper deliver the broadcast before state is read.
        Screens.idle(300);
        assertTrue((Boolean) Screens.field(activity, "mNeedRefresh"));
        // Tab child 1 is the follow tab; its icon is checked through the resource id its drawable
        // was created from, which must be the "new" selector.
        android.widget.ImageView icon = ((ViewGroup) activity.findViewById(android.R.id.tabs)).getChildAt(1)
                .findViewById(R.id.image_view);
        assertEquals(R.drawable.tab_follow_selector_new, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void plusDialogOffersTheAvatarOnlyToAUserWithoutOne() throws Exception {
        Screens.logIn("13800000001", "alice123");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityMainBinding binding = Screens.field(activity, "mBinding");
        // The avatar is held on the application singleton, so setting it before each click decides
        // which variant of the dialog is built; a 4 by 4 bitmap counts as present.
        com.torderio.cn.productzone.MainApplication.getInstance().setAvatarBitmap(
                android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888));
        binding.iconImage.performClick();
        android.app.Dialog plus = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // with an avatar, the greeting shows and the add-avatar button does not
        assertFalse(plus.findViewById(R.id.img_add_head_image).isShown());
        assertTrue(plus.findViewById(R.id.image_header_text).isShown());
        // Dismissed so that the next getLatestDialog call returns the dialog opened by the second
        // click.
        plus.dismiss();
        // With the avatar cleared to null, the dialog swaps: the add-avatar button shows and the
        // greeting hides.
        com.torderio.cn.productzone.MainApplication.getInstance().setAvatarBitmap(null);
        binding.iconImage.performClick();
        plus = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(plus.findViewById(R.id.img_add_head_image).isShown());
        assertFalse(plus.findViewById(R.id.image_header_text).isShown());
    }

    @Test
    public void newFanAndSystemMarksClearOnceTheirListsAreRead() throws Exception {
        Screens.logIn("13800000001", "alice123");
        final MainActivity before = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the new-fan mark and the system mark must be up before the lists are opened.
        Screens.waitFor("marks", () -> before.followShow && before.systemShow);
        // the fans list and the system messages, read
        Robolectric.buildActivity(FollowUerListActivity.class).setup();
        Robolectric.buildActivity(MessageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MessageActivity.class).putExtra("messageType", 0)).setup();
        // The system list records its last-read time under message_system_last_date in the
        // customer config, and a non-empty value shows it was saved.
        Screens.waitFor("system list read", () -> !"".equals(AppHelper.getCustomerConfig(
                RuntimeEnvironment.getApplication(), "message_system_last_date")));
        // A fresh shell is built so the marks are fetched again against the saved read state.
        final MainActivity after = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the comment mark comes in the same answer as the system one
        Screens.waitFor("comment mark", () -> after.commentShow);
        // Waits two more seconds so that a late fan or system mark would have arrived before both
        // are asserted off.
        Screens.idle(2000);
        assertFalse(after.followShow);
        assertFalse(after.systemShow);
    }
}
