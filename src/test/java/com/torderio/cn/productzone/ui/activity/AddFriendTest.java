/*
 * Starts the add-friend screen directly and searches by nickname through the search box in its
 * header, reading results from the activity's data list. It covers a single hit, and the not-found
 * text shown in the list footer that goes away once a later search finds someone. It also covers a
 * blocked user being left out of results. search types the keyword, clicks the button and returns
 * the list the activity fills, so callers wait on its size as results arrive.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.util.AppHelper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Finding users by nickname (no caller: started directly, as ActivityNavigator.openAddFriend does). */
@RunWith(RobolectricTestRunner.class)
public class AddFriendTest {

    /**
     * One backend is shared by every test in the class through the class rule.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * Sets the keyword, clicks search, and returns the list held in mDataList without waiting for
     * results.
     */
    private static List<CusProfile> search(AddFriendActivity activity, String keyword) throws Exception {
        View header = Screens.field(activity, "mHeaderView");
        ((EditText) header.findViewById(R.id.et_search_user)).setText(keyword);
        header.findViewById(R.id.btn_search).performClick();
        return Screens.field(activity, "mDataList");
    }

    @Test
    public void findsUsersByNickname() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        AddFriendActivity activity = Robolectric.buildActivity(AddFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class)).setup().get();
        // Exactly one user matches this keyword; the test checks that user's id and nickname.
        final List<CusProfile> found = search(activity, "carol");
        Screens.waitFor("search result", () -> found.size() == 1);
        assertEquals("10003", found.get(0).getCustomerId());
        assertEquals("Dr. Carol", found.get(0).getNickName());
    }

    @Test
    public void noMatchShowsNoneFound() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        final AddFriendActivity activity = Robolectric.buildActivity(AddFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class)).setup().get();
        // A keyword that matches no user.
        search(activity, "Nobody by this name");
        Screens.waitFor("none found", () -> Screens.findText(activity.getWindow().getDecorView(),
                activity.getString(R.string.search_friend_none)) != null);
        // the list lays out its footer, which holds the empty view; it stays until a search finds someone
        Screens.idle(600);
        // Found again after the idle, and required to be shown and wholly on screen: its visible
        // rect height must equal its full height.
        View none = Screens.findText(activity.getWindow().getDecorView(), activity.getString(R.string.search_friend_none));
        Rect seen = new Rect();
        assertTrue(none.isShown() && none.getGlobalVisibleRect(seen) && seen.height() == none.getHeight());
        // A matching search must both put one user in the list and remove the not-found text.
        final List<CusProfile> found = search(activity, "carol");
        Screens.waitFor("none found cleared", () -> found.size() == 1 && Screens.findText(
                activity.getWindow().getDecorView(), activity.getString(R.string.search_friend_none)) == null);
    }

    @Test
    public void blockedUsersAreLeftOut() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // Undone in finally so that later tests see the user again.
        AppHelper.addToBlackList("10003");
        try {
            AddFriendActivity activity = Robolectric.buildActivity(AddFriendActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class)).setup().get();
            // A one-letter keyword that matches two users, one of them blocked.
            final List<CusProfile> found = search(activity, "o");
            // Bob and Dr. Carol match "o"; Dr. Carol is blocked
            Screens.waitFor("search result", () -> found.size() == 1);
            assertEquals("10002", found.get(0).getCustomerId());
        } finally {
            AppHelper.removeFromBlackList("10003");
        }
    }
}
