/*
 * Drives the timeline tab of MainActivity under Robolectric against the backend held by the class
 * rule, checking the featured and followed feeds, the featured header, row binding and paging.
 * Each test logs in the customer whose id is 10002, builds MainActivity, then finds the wanted
 * feed fragment with tab, which polls the fragment tree until a matching fragment has a view.
 * Expected content is worked out from the backend's store, such as recommended articles or that
 * customer's follows, rather than written out. Fragment fields such as mDatas are read by
 * reflection through Screens.field and polled with Screens.waitFor, because the feeds fill
 * asynchronously.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.ui.activity.MainActivity;
import com.torderio.cn.productzone.ui.adapter.UserArticleAdapter;
import com.torderio.cn.productzone.ui.widget.grid.NineGridlayout;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The timeline tab's feeds, featured (TimeLineChosenListFragment) and followed (TimeLineListFragment). */
@RunWith(RobolectricTestRunner.class)
public class TimeLineFeedsTest {

    /**
     * One backend serves every test in the class, which is why the paging test removes the
     * articles it adds before it ends.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /** What Android does on bindService: MusicService's binder goes to MainActivity's connection. */
    @Before
    public void musicServiceAnswersBind() {
        // Runs before each test because every test here builds MainActivity, whose service binding
        // needs a binder to be answered.
        Screens.musicServiceAnswersBind();
    }

    /**
     * Returns the first fragment of the given type found depth first, parents before children.
     * Screens.waitFor repeats the search because the tab fragments appear only after setup. found
     * is cleared on each attempt so that a failed pass leaves no partial results behind.
     */
    private static <T extends Fragment> T tab(MainActivity activity, Class<T> type) throws Exception {
        final List<T> found = new ArrayList<>();
        Screens.waitFor(type.getSimpleName(), () -> {
            found.clear();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                collect(f, type, found);
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /**
     * A fragment counts only once its view exists, so one that is created but not yet inflated is
     * skipped and the wait goes on. Child fragments are walked only for fragments that are added.
     */
    private static <T extends Fragment> void collect(Fragment f, Class<T> type, List<T> out) {
        if (type.isInstance(f) && f.getView() != null) {
            out.add(type.cast(f));
        }
        if (f.isAdded()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                collect(child, type, out);
            }
        }
    }

    /**
     * Reduces a feed to its set of ids, so comparisons ignore order and repeats; for example, ids
     * 1101, 1102, 1101 become {1101, 1102}.
     */
    private static Set<String> ids(List<Article> articles) {
        Set<String> out = new HashSet<>();
        for (Article a : articles) {
            out.add(a.getId());
        }
        return out;
    }

    @Test
    public void featuredAndFollowedFeedsShowPosts() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();

        // featured: the posts the stand-in holds as recommended
        final Set<String> featured = new HashSet<>();
        // The expected featured set is every stored article whose recommended field reads as the
        // string "true".
        for (JsonObject a : server.store().where("articles", "recommended", "true")) {
            featured.add(Store.str(a, "id"));
        }
        // At least two recommended posts must be seeded, so that the equality below checks more
        // than one row.
        assertTrue(featured.size() > 1);
        final List<Article> chosen = Screens.field(tab(activity, TimeLineChosenListFragment.class), "mDatas");
        // The featured feed must match exactly, with no missing and no extra posts.
        Screens.waitFor("featured posts " + featured, () -> ids(chosen).equals(featured));

        // followed: the posts of the users bob follows
        final Set<String> followed = new HashSet<>();
        // For each follow record of customer 10002, collect the followed user's articles whose
        // UGCArticle is "true"; that user's other articles are left out of the expectation.
        for (JsonObject f : server.store().where("follows", "customerId", "10002")) {
            for (JsonObject a : server.store().where("articles", "customerId", Store.str(f, "followUserId"))) {
                if ("true".equals(Store.str(a, "UGCArticle"))) {
                    followed.add(Store.str(a, "id"));
                }
            }
        }
        assertTrue(!followed.isEmpty());
        final TimeLineListFragment followedTab = tab(activity, TimeLineListFragment.class);
        final List<Article> following = Screens.field(followedTab, "mDatas");
        // containsAll rather than equals: the feed may hold more posts than computed here. The
        // loop at the end instead checks that every shown post is stored as a UGC article.
        Screens.waitFor("followed posts " + followed, () -> ids(following).containsAll(followed));
        // a post with no place (1103) shows no place line
        final RecyclerView rows = Screens.findView(followedTab.getView(), RecyclerView.class);
        // Scrolls 200 px per attempt until a bound row holds the text "dry patches".
        Screens.waitFor("row of 1103", () -> {
            rows.scrollBy(0, 200);
            return Screens.texts(rows).contains("dry patches");
        });
        // Java string concatenation of two nulls yields "nullnull". The check passes if no view
        // shows that text, or if the one that does is hidden.
        TextView noPlace = Screens.findText(followedTab.getView(), "nullnull");
        assertTrue(noPlace == null || !noPlace.isShown());
        // The post id is the assertion message, so a failure names the offending post.
        for (Article a : following) {
            assertEquals(a.getId(), "true", Store.str(server.store().find("articles", a.getId()), "UGCArticle"));
        }
    }

    @Test
    public void featuredPostsShowTheirLikes() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        final List<Article> chosen = Screens.field(tab(activity, TimeLineChosenListFragment.class), "mDatas");
        // 1101 is liked by alice and carol: its row's count and avatars come from the likers' answer
        Screens.waitFor("likes of 1101", () -> {
            // Returns false while 1101 has not loaded yet, so the wait continues. Both the count
            // and the size of the likers list must be 2.
            for (Article a : chosen) {
                if ("1101".equals(a.getId())) {
                    return a.getFavoriteCount() == 2 && a.getFavoriteUsers() != null && a.getFavoriteUsers().size() == 2;
                }
            }
            return false;
        });
    }

    @Test
    public void featuredHeaderShowsTheHotPost() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // headerView is read by reflection. The test waits until the fl_ugc_recommend container
        // turns visible, then checks its text.
        final View header = Screens.field(tab(activity, TimeLineChosenListFragment.class), "headerView");
        // the stand-in's hot post (timeline/recommend) is 1101; UGCRecommendPresenter binds its card in the header
        Screens.waitFor("hot post card", () -> header.findViewById(com.torderio.cn.productzone.R.id.fl_ugc_recommend)
                .getVisibility() == View.VISIBLE);
        assertTrue(Screens.texts(header).contains("5 km before breakfast"));
    }

    @Test
    public void talentStripShowsTheTalentsPosts() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        final View header = Screens.field(tab(activity, TimeLineChosenListFragment.class), "headerView");
        // alice (a talent) has two posts; TimeLineExpertListAdapter adds a card per post of articleType 2 (UGC)
        Screens.waitFor("alice's posts in the strip", () -> Screens.texts(header).contains("My evening routine"));
    }

    @Test
    public void featuredFeedFillsAgainAfterEachPost() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        TimeLineChosenListFragment featured = tab(main.get(), TimeLineChosenListFragment.class);
        final List<Article> chosen = Screens.field(featured, "mDatas");
        // Waits for the first load so that the two refills below start from a filled list.
        Screens.waitFor("featured posts", () -> !chosen.isEmpty());
        // each sent post brings the timeline back with this action, which refills the featured list
        for (int i = 0; i < 2; i++) {
            // Delivers the action to the running MainActivity, idling 3 s each time. The test then
            // only asserts that the header is still shown.
            main.newIntent(new Intent("com.activity.to_timeline_attention_action"));
            Screens.idle(3000);
        }
        assertTrue(((android.view.View) Screens.field(featured, "headerView")).isShown());
    }

    @Test
    public void textPostInAReusedRowShowsNoPhotos() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        final TimeLineListFragment followedTab = tab(activity, TimeLineListFragment.class);
        final List<Article> following = Screens.field(followedTab, "mDatas");
        // Slot 0 gets the index of a post with images and slot 1 the index of one with a null or
        // empty image list. Each pass keeps the last matching index, and the wait ends once both
        // slots are set.
        final int[] photoAndText = {-1, -1};
        Screens.waitFor("a post with photos and one without", () -> {
            for (int i = 0; i < following.size(); i++) {
                List<?> imgs = following.get(i).getImgList();
                photoAndText[imgs != null && !imgs.isEmpty() ? 0 : 1] = i;
            }
            return photoAndText[0] >= 0 && photoAndText[1] >= 0;
        });
        // one row holder bound to the post with photos, then reused for the text-only post
        UserArticleAdapter adapter = Screens.field(followedTab, "mAdapter");
        RecyclerView rows = Screens.findView(followedTab.getView(), RecyclerView.class);
        // The holder is made directly from the adapter for the photo post's view type and then
        // rebound to the text post, the way a recycled row is reused.
        RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(photoAndText[0]));
        adapter.bindViewHolder(row, photoAndText[0]);
        NineGridlayout grid = Screens.findView(row.itemView, NineGridlayout.class);
        assertTrue(grid.getVisibility() == View.VISIBLE && grid.getChildCount() > 0);
        adapter.bindViewHolder(row, photoAndText[1]);
        // Rebinding must hide the grid rather than leave the earlier post's photos showing.
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void followedFeedLoadsOlderPostsPageByPage() throws Exception {
        // seven more posts of alice's (bob follows her), an hour and more old: 11 posts in all, pages of 5
        List<JsonObject> added = new ArrayList<>();
        // Seven copies of 1102 get ids 331 to 337, with createdTime 70 to 130 minutes ago (i = 1
        // gives 3600000 + 600000 ms). With the seeded posts they make 11, which arrive in pages of
        // 5.
        for (int i = 1; i <= 7; i++) {
            JsonObject a = server.store().find("articles", "1102").deepCopy();
            a.addProperty("id", "33" + i);
            a.addProperty("title", "Older walk " + i);
            a.addProperty("createdTime", System.currentTimeMillis() - 3600000L - i * 600000L);
            added.add(server.store().add("articles", a));
        }
        // The finally block removes the added articles even when an assertion fails.
        try {
            Screens.logIn("13800000002", "bob12345");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
            final TimeLineListFragment followedTab = tab(activity, TimeLineListFragment.class);
            final List<Article> following = Screens.field(followedTab, "mDatas");
            Screens.waitFor("first page", () -> following.size() == 5);
            // Each refresh(false) call is expected to append the next page, giving 10 and then 11
            // (5 + 5 + 1). After each page, the id set must be as large as the list, which means
            // no post is repeated.
            for (final int shown : new int[]{10, 11}) {
                followedTab.mViewModel.refresh(false);
                Screens.waitFor(shown + " posts", () -> following.size() >= shown);
                assertEquals(following.size(), ids(following).size());
            }
            // Another call past the last page, followed by 1.5 s of idle, must add nothing: still
            // 11 rows and 11 distinct ids.
            followedTab.mViewModel.refresh(false);
            Screens.idle(1500);
            assertEquals(11, ids(following).size());
            assertEquals(11, following.size());
        } finally {
            // Removes the exact objects returned by add from the store's articles list.
            server.store().list("articles").removeAll(added);
        }
    }
}
