/*
 * Drives UserHomeActivity and UserHomeChangeBgActivity as different logged-in accounts against the
 * shared Screens.Backend. open() puts friend_id and friend_nickname into a bundle and runs the
 * activity to the resumed state. Tests then read private fields such as the header view, post
 * list, presenter and binding with Screens.field, and poll with Screens.waitFor until asynchronous
 * loads arrive. Actions are checked through their effect on the backend store or on the next
 * started intent. The last test removes an article from the shared store and puts it back in
 * finally, so the store is left as it was for other tests.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.RecyclerHeaderBinding;
import com.torderio.cn.productzone.ui.adapter.RecyclerViewUserBgGridAdapter;
import com.torderio.cn.productzone.friendsearch.UserHomePresenter;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.ui.widget.AvatarView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's home page (profile, posts, follow) and changing one's own background. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeTest {

    /**
     * The class rule keeps one backend, and one store, for all tests here.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /** Opens a home page with the extras ActivityNavigator.openUserHome's callers put in the bundle. */
    private static UserHomeActivity open(String userId, String nickName) {
        // The extras travel inside a Bundle added with putExtras, as the activity's callers pass
        // them.
        Bundle bundle = new Bundle();
        bundle.putString("friend_id", userId);
        bundle.putString("friend_nickname", nickName);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class);
        intent.putExtras(bundle);
        return Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();
    }

    @Test
    public void showsAnotherUsersProfileAndPostsAndFollowsThem() throws Exception {
        Screens.logIn("13800000001", "alice123");
        // The logged-in account, customer 10001 (see the follow check below), opens the page of a
        // different user, 10003.
        UserHomeActivity activity = open("10003", "Dr. Carol");
        final View header = Screens.field(activity, "mHeaderView");
        final List<Article> posts = Screens.field(activity, "mDatas");
        // One wait covers both conditions, so the assertions run only after the bio text and
        // exactly one post are in.
        Screens.waitFor("profile and posts", () -> Screens.texts(header).contains("Dermatologist answering skin questions.")
                && posts.size() == 1);
        assertEquals("Dr. Carol", ((TextView) header.findViewById(R.id.txt_nick_name)).getText().toString());
        assertEquals("1103", posts.get(0).getId());

        final UserHomePresenter presenter = Screens.field(activity, "mViewModel");
        // The follow tap is made only once the presenter's ready flag is true. The result is then
        // confirmed by polling the follows collection for a row from 10001 to 10003.
        Screens.waitFor("follow button ready", presenter::getReady);
        header.findViewById(R.id.tv_follow).performClick();
        Screens.waitFor("follow recorded", () -> server.store().where("follows", "customerId", "10001").stream()
                .anyMatch(f -> "10003".equals(Store.str(f, "followUserId"))));

        // the suggestion button, once tapped, reads on its own colour above the panel it opened
        TextView suggest = activity.findViewById(R.id.btn_suggest);
        suggest.performClick();
        // A fixed idle period lets the tap's effects on colour and view order settle before they
        // are read.
        Screens.idle(1000);
        // The background must be a ColorDrawable for this cast, and its colour must differ from
        // the text colour so the label stays readable.
        assertTrue(((android.graphics.drawable.ColorDrawable) suggest.getBackground()).getColor() != suggest.getCurrentTextColor());
        android.view.ViewGroup page = (android.view.ViewGroup) suggest.getParent().getParent();
        // In a ViewGroup, later children are drawn after earlier ones. A higher index for the
        // button's container than for layout_suggest therefore puts the button above the panel.
        assertTrue(page.indexOfChild((View) suggest.getParent()) > page.indexOfChild(activity.findViewById(R.id.layout_suggest)));
    }

    @Test
    public void ownHomeChangesTheBackground() throws Exception {
        Screens.logIn("13800000001", "alice123");
        // The page's user id equals the logged-in account's id, which is the case in which the
        // change-background control is expected to be visible.
        UserHomeActivity home = open("10001", "Alice");
        View header = Screens.field(home, "mHeaderView");
        Screens.idle(500);
        View changeBg = header.findViewById(R.id.txt_user_bg);
        assertEquals(View.VISIBLE, changeBg.getVisibility());
        changeBg.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserHomeChangeBgActivity.class.getName(), next.getComponent().getClassName());
        // The expected current background is built from the backend's own url, so it matches
        // whatever port the backend runs on.
        final String current = server.url() + "/s3/bg-1.png";
        assertEquals(current, next.getStringExtra("imgUrl"));

        final UserHomeChangeBgActivity change = Robolectric.buildActivity(UserHomeChangeBgActivity.class, next).setup().get();
        Screens.waitFor("backgrounds", () -> Screens.<List<String>>field(change, "imgUrls").size() == 2);
        List<String> urls = Screens.field(change, "imgUrls");
        // This picks the tile that is not the current background. For urls [current, X], other is
        // 1 and chosen is X; otherwise other is 0.
        int other = urls.get(0).equals(current) ? 1 : 0;
        final String chosen = urls.get(other);
        // a tap on that tile, as the grid reports it
        RecyclerViewUserBgGridAdapter.OnItemClickListener tap = Screens.field(
                Screens.<RecyclerHeaderBinding>field(change, "mBinding").recyclerView.getAdapter(), "onItemClikListener");
        tap.onItemClick(other);
        // The choice counts as saved once user 10001's backgroundUrl in the store equals the
        // chosen url. The change activity must also be finishing by then.
        Screens.waitFor("background saved", () -> chosen.equals(Store.str(server.store().find("users", "10001"), "backgroundUrl")));
        assertTrue(change.isFinishing());
    }

    @Test
    public void anExpertsOwnPageShowsTheExpertBlock() throws Exception {
        // The expert account logs in and opens its own page, id 10003.
        Screens.logIn("13800000003", "carol123");
        final UserHomeActivity home = open("10003", "Dr. Carol");
        final View qa = Screens.<View>field(home, "mHeaderView").findViewById(R.id.rel_qa);
        // isShown is true only when the view and every ancestor are visible, so the tap waits
        // until the tab is really on screen.
        Screens.waitFor("the 问答 tab", qa::isShown);
        qa.performClick();
        // The expert block is detected by its unanswered-count text appearing anywhere in the
        // window.
        Screens.waitFor("the expert block", () -> Screens.findText(home.getWindow().getDecorView(), "0个未回答") != null);
    }

    @Test
    public void anExpertWithoutPostsShowsTheExpertBlockWhoseNamedAskerOpensTheirHome() throws Exception {
        // The article is kept before it is removed by id, so user 10003 has no posts during the
        // test and the finally block can restore the same object.
        JsonObject post = server.store().find("articles", "1103");
        server.store().remove("articles", "id", "1103");
        try {
            Screens.logIn("13800000003", "carol123");
            final UserHomeActivity home = open("10003", "Dr. Carol");
            final View qa = Screens.<View>field(home, "mHeaderView").findViewById(R.id.rel_qa);
            Screens.waitFor("the 问答 tab", qa::isShown);
            qa.performClick();
            final View page = home.getWindow().getDecorView();
            Screens.waitFor("bob's question", () -> Screens.findText(page, "How often should I exfoliate?") != null);
            // bob asked by name (isAnonymous 1): his avatar in the row opens his home
            View row = Screens.findText(page, "How often should I exfoliate?");
            // The loop climbs from the question's text view to the nearest ancestor that contains
            // an AvatarView, which is the row holding that text.
            while (Screens.findView(row, AvatarView.class) == null) {
                row = (View) row.getParent();
            }
            Screens.findView(row, AvatarView.class).findViewById(R.id.img_avatar).performClick();
            // The avatar tap must start UserHomeActivity for the asker, id 10002.
            assertEquals("10002", Screens.started(UserHomeActivity.class).getStringExtra("friend_id"));
        } finally {
            server.store().add("articles", post);
        }
    }
}
