/*
 * Checks FollowUerListActivity's following and fans lists against the backend's follows rows. Each
 * row links a customerId to the followUserId it follows, so the same store answers both
 * directions. The screen's presenter is read by reflection, and its profiles are compared, as
 * customer ids and in order, with the ids taken from the store. One test follows a fan back and
 * checks both the new row and the following list. Another test blacklists everyone Bob follows and
 * expects a reload to show nobody.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.viewmodel2.FollowListPresenter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The following and fans lists (FollowUerListActivity), and following a fan back. */
@RunWith(RobolectricTestRunner.class)
public class FollowListTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * follow_type selects the list: the tests pass follow for people followed and fans for
     * followers.
     */
    private static FollowUerListActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowUerListActivity.class);
        intent.putExtra("follow_type", type);
        return Robolectric.buildActivity(FollowUerListActivity.class, intent).setup().get();
    }

    /** The customer ids the screen lists, once they number as many as the stand-in holds. */
    private static List<String> shown(FollowUerListActivity activity, final List<String> expected) throws Exception {
        final FollowListPresenter presenter = Screens.field(activity, "mViewModel");
        Screens.waitFor("list of " + expected, () -> ids(presenter.getProfiles()).equals(expected));
        return ids(presenter.getProfiles());
    }

    private static List<String> ids(List<CusProfile> profiles) {
        List<String> out = new ArrayList<>();
        for (CusProfile p : profiles) {
            out.add(p.getCustomerId());
        }
        return out;
    }

    /**
     * Collects idKey from every follows row whose key equals value; for example,
     * stored("customerId", "10002", "followUserId") gives whom Bob follows, and swapping the keys
     * gives his fans.
     */
    private static List<String> stored(String key, String value, String idKey) {
        List<String> out = new ArrayList<>();
        for (JsonObject f : server.store().where("follows", key, value)) {
            out.add(Store.str(f, idKey));
        }
        return out;
    }

    @Test
    public void showsFollowsAndFans() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        List<String> follows = stored("customerId", "10002", "followUserId");
        List<String> fans = stored("followUserId", "10002", "customerId");
        // Bob follows exactly two customers in the store.
        assertEquals(2, follows.size());
        final FollowUerListActivity following = open("follow");
        shown(following, follows);
        // the rows show the names
        final String name = Screens.<FollowListPresenter>field(following, "mViewModel").getProfiles().get(0).getNickName();
        Screens.waitFor("names in rows", () -> Screens.texts(following.getWindow().getDecorView()).contains(name));
        shown(open("fans"), fans);
    }

    @Test
    public void followingAFanBackIsRecorded() throws Exception {
        Screens.logIn("13800000003", "carol123");
        // Carol follows nobody at the start, so the one row expected later can only come from the
        // follow-back.
        assertEquals(0, stored("customerId", "10003", "followUserId").size());
        FollowUerListActivity fansPage = open("fans");
        List<String> fans = shown(fansPage, stored("followUserId", "10003", "customerId"));
        FollowListPresenter presenter = Screens.field(fansPage, "mViewModel");
        // the relationships came: the fan follows carol, carol not the fan
        Screens.waitFor("relationships", () -> presenter.getProfiles().get(0).getFollowBy() == 1);
        assertEquals(0, presenter.getProfiles().get(0).getFollow());
        // Follows the fan in row 0, the first id in fans.
        presenter.onFollow(0);
        Screens.waitFor("follow recorded and shown", () -> presenter.getProfiles().get(0).getFollow() == 1);
        // Carol's follows now hold exactly one row, pointing at that first fan.
        assertEquals(fans.subList(0, 1), stored("customerId", "10003", "followUserId"));
        assertFalse(shown(open("follow"), fans.subList(0, 1)).isEmpty());
    }

    @Test
    public void blockingEveryoneFollowedEmptiesTheList() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        List<String> follows = stored("customerId", "10002", "followUserId");
        FollowUerListActivity following = open("follow");
        shown(following, follows);
        for (String id : follows) {
            // Each customer Bob follows is blacklisted on the device; the store still holds the
            // follows rows.
            AppHelper.addToBlackList(id);
        }
        // Reloading with true must drop the blacklisted customers, leaving the list empty.
        Screens.<FollowListPresenter>field(following, "mViewModel").loadFollowing(true);
        shown(following, new ArrayList<String>());
    }
}
