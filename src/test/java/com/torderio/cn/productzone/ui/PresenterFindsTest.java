/*
 * Checks under Robolectric that two presenters end a pull-to-refresh when their article request
 * fails or finds nothing. It also checks that the group page's two rotation handlers drop their
 * pending messages when the page is destroyed. Each refresh test waits for the screen's first
 * load, marks the list refreshing with setRefreshing, calls the presenter directly, and then waits
 * for the list's mIsRefreshing flag to drop. Private members are reached through Screens.field and
 * through Java reflection.
 */
package com.torderio.cn.productzone.ui;

import android.content.Intent;
import android.os.Handler;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.activityarticle.RecommendReadPresenter;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.ProductZoneApi;
import com.torderio.cn.productzone.customer.group.GroupHomePresenter;
import com.torderio.cn.productzone.customer.group.GroupHomePresenter2;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.ui.activity.RecommendReadActivity;
import com.torderio.cn.productzone.ui.activity.group.CommunityGroupActivity;
import com.torderio.cn.productzone.ui.activity.group.MyGroupHomeActivity;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Pull-to-refresh ends when an article request fails or finds nothing; the group page's rotations stop at destroy. */
@RunWith(RobolectricTestRunner.class)
public class PresenterFindsTest {

    /**
     * One backend is shared by every test in the class through the class rule.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void recommendReadRefreshEndsWhenTheArticleRequestFails() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        RecommendReadActivity activity = Robolectric.buildActivity(RecommendReadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecommendReadActivity.class)).setup().get();
        final List<Article> shown = Screens.field(activity, "mArticleList");
        // Six articles mark the end of the first load; waiting for it means that load is not what
        // ends the refresh set below.
        Screens.waitFor("feed", () -> shown.size() == 6);
        // The further idle lets the first load's remaining work settle, so the flag set below is
        // only cleared by the request under test.
        Screens.idle(2000);
        RecommendReadPresenter presenter = Screens.field(activity, "mViewModel");
        final PullLoadMoreRecyclerView list = Screens.field(activity, "pullToRefreshView");
        setRefreshing(list);
        // the by-id article request meets a network error
        ArticleService.getInstance();
        // The static api field's current value is kept in served and put back in the finally
        // block. Without that, the failing proxy would stay in place for the tests that run after
        // this one.
        Field api = ArticleService.class.getDeclaredField("api");
        api.setAccessible(true);
        Object served = api.get(null);
        // Every method of the proxied ProductZoneApi returns rx.Observable.error with an
        // IOException, whatever its arguments, so any request the presenter makes fails.
        api.set(null, Proxy.newProxyInstance(ProductZoneApi.class.getClassLoader(), new Class<?>[]{ProductZoneApi.class},
                (proxy, method, args) -> rx.Observable.error(new IOException("network is unreachable"))));
        try {
            presenter.loadRecommendTopics();
            Screens.waitFor("refresh ended", () -> !(Boolean) Screens.field(list, "mIsRefreshing"));
        } finally {
            // Restored even when the wait times out.
            api.set(null, served);
        }
    }

    @Test
    public void groupHomeRefreshEndsWhenNoArticleIsFound() throws Exception {
        Screens.logIn("13800000001", "alice123");
        MyGroupHomeActivity home = Robolectric.buildActivity(MyGroupHomeActivity.class).setup().get();
        final List<Article> articles = Screens.field(home, "articleListAll");
        // Two articles mark the end of the first load.
        Screens.waitFor("articles", () -> articles.size() == 2);
        Screens.idle(1000);
        GroupHomePresenter2 presenter = Screens.field(home, "myGroupHomeViewModel");
        final PullLoadMoreRecyclerView list = Screens.field(home, "pullToRefreshView");
        setRefreshing(list);
        // loadArticles is private, so it is invoked reflectively with true, false and an id that
        // no stored article has.
        Method load = GroupHomePresenter2.class.getDeclaredMethod("loadArticles", boolean.class, boolean.class, String.class);
        load.setAccessible(true);
        load.invoke(presenter, true, false, "no-such-article");
        Screens.waitFor("refresh ended", () -> !(Boolean) Screens.field(list, "mIsRefreshing"));
        // The empty answer must end the refresh without clearing the list; the two first-loaded
        // articles stay.
        assertEquals(2, articles.size());
    }

    @Test
    public void groupPageRotationsStopWhenTheScreenIsDestroyed() throws Exception {
        Screens.logIn("13800000001", "alice123");
        // A news item is added to the backend store under news before any screen loads, so the
        // group page has news to rotate.
        JsonObject news = new JsonObject();
        news.addProperty("newsType", "1");
        news.addProperty("activityId", "8001");
        news.addProperty("articleId", "1002");
        news.addProperty("content", "New article in the library: Choosing a moisturiser");
        news.addProperty("createdTime", -3600000);
        server.store().add("news", news);
        MyGroupHomeActivity home = Robolectric.buildActivity(MyGroupHomeActivity.class).setup().get();
        // The group list lives in the home screen's header view; the test waits for its one row
        // and taps it.
        final LinearLayout groups = ((android.view.View) Screens.field(home, "headerView")).findViewById(R.id.ll_group_list);
        Screens.waitFor("groups", () -> groups.getChildCount() == 1);
        groups.getChildAt(0).performClick();
        // The intent started by the tap is used to build the group page.
        Intent group = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CommunityGroupActivity> page = Robolectric.buildActivity(CommunityGroupActivity.class, group).setup();
        GroupHomePresenter presenter = Screens.field(page.get(), "mViewModel");
        final Handler notices = Screens.field(presenter, "handler");
        final Handler newsTicks = Screens.field(presenter, "newsRotateHandler");
        // Both handlers must have a message with what 0 pending before destroy; otherwise the
        // asserts after destroy would pass without proving anything.
        Screens.waitFor("both rotations", () -> notices.hasMessages(0) && newsTicks.hasMessages(0));
        // pause, stop and destroy, in lifecycle order.
        page.pause().stop().destroy();
        assertFalse(notices.hasMessages(0));
        assertFalse(newsTicks.hasMessages(0));
    }

    /** As a pull or autoRefresh leaves the list: refreshing until setRefreshCompleted. */
    private static void setRefreshing(PullLoadMoreRecyclerView list) throws Exception {
        // Looked up on PullLoadMoreRecyclerView itself because the field is private there. The
        // refresh tests then wait for the presenter's completion path to set it back to false.
        Field f = PullLoadMoreRecyclerView.class.getDeclaredField("mIsRefreshing");
        f.setAccessible(true);
        f.setBoolean(list, true);
    }
}
