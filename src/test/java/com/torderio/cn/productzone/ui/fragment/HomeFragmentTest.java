/*
 * Robolectric tests of HomeFragment, each opened as main tab 0 through Screens.mainTab after a
 * login. The first test seeds check-ins, then checks the search hint against the store's
 * searchTerms, the saved recommendation list, the extra passed to SearchActivity and the 7th-day
 * HomeLuckyDialog. The others check the library category block and its "全部" button, that the feed
 * still loads when no roles are stored, and that a tap on the title bar scrolls the feed back to
 * offset 0.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.content.Intent;

import com.torderio.cn.productzone.Screens;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.activity.SearchActivity;
import com.torderio.cn.productzone.ui.dialog.HomeLuckyDialog;
import com.torderio.cn.productzone.util.PreferenceUtil2;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (its search box with the server's search terms). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void searchBoxShowsAServerTermAndOpensSearchWithIt() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // check-ins on the six days before, and one before a gap: today's automatic one is the 7th in a row
        for (int day : new int[]{1, 2, 3, 4, 5, 6, 9}) {
            JsonObject signin = new JsonObject();
            signin.addProperty("customerId", "10002");
            // The L keeps the product a long. In int, it would overflow from day 25 on, since 25 ×
            // 86,400,000 exceeds 2,147,483,647.
            signin.addProperty("createdTime", System.currentTimeMillis() - day * 86400000L);
            server.store().add("signins", signin);
        }
        HomeFragment home = Screens.mainTab(0, HomeFragment.class);
        final TextView hint = home.getView().findViewById(R.id.tv_search);
        Screens.waitFor("search term", () -> hint.getText().toString().startsWith("大家都在搜:"));
        // The hint's fixed prefix is removed, leaving only the server term.
        String term = hint.getText().toString().substring("大家都在搜:".length());
        List<String> terms = new ArrayList<>();
        for (JsonObject t : server.store().list("searchTerms")) {
            terms.add(Store.str(t, "keyword"));
        }
        // Any stored keyword may be shown, so the test checks membership rather than one fixed
        // term.
        assertTrue(term, terms.contains(term));
        assertTrue(PreferenceUtil2.getString2("recommend_search_list").contains("sunscreen"));

        home.getView().findViewById(R.id.layout_search).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity removes intents in order and returns null when none remain, so
        // other started activities are skipped until SearchActivity.
        while (next != null && !SearchActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(term, next.getStringExtra("hintSearchRandom"));
        // Every shown dialog is scanned, because another dialog may be the latest one.
        Screens.waitFor("7th-day dialog", () -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof HomeLuckyDialog) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void homeListsTheLibraryCategoriesAndOpensTheFirst() throws Exception {
        Screens.logIn("13800000003", "carol123");
        HomeFragment home = Screens.mainTab(0, HomeFragment.class);
        final android.support.v7.widget.RecyclerView list = home.getView().findViewById(R.id.recycler_view);
        // the middle block (the fourth row of the feed) shows the library's home page categories
        Screens.waitFor("category block", () -> {
            // The scroll makes the RecyclerView bind the row at position 4 so its text can be
            // found. It is repeated on each poll because the feed may load later.
            list.scrollToPosition(4);
            return Screens.findText(list, "Make-up") != null;
        });
        assertTrue(Screens.findText(list, "Skin care basics") != null);
        // The block's button opens ArticleCategoryActivity for the first category, whose id is
        // 201.
        Screens.findText(list, "全部").performClick();
        assertEquals("201", Screens.started(com.torderio.cn.productzone.ui.activity.ArticleCategoryActivity.class)
                .getStringExtra("cateLogId"));
    }

    @Test
    public void homeListsTheFeedWhenTheRolesWereNotFetched() throws Exception {
        Screens.logIn("13800000003", "carol123");
        // the roles request after her login failed, so none are stored
        PreferenceUtil2.saveString("user_roles10003", "");
        HomeFragment home = Screens.mainTab(0, HomeFragment.class);
        final android.support.v7.widget.RecyclerView list = home.getView().findViewById(R.id.recycler_view);
        Screens.waitFor("feed", () -> Screens.findText(list, "Cleansing in three steps") != null);
    }

    @Test
    public void tappingTheTitleBarScrollsTheFeedBackToTheTop() throws Exception {
        Screens.logIn("13800000003", "carol123");
        HomeFragment home = Screens.mainTab(0, HomeFragment.class);
        final android.support.v7.widget.RecyclerView list = home.getView().findViewById(R.id.recycler_view);
        Screens.waitFor("feed", () -> Screens.findText(list, "Cleansing in three steps") != null);
        // The feed is scrolled 400 px down, and a nonzero offset confirms it moved before the
        // title bar is tapped.
        list.scrollBy(0, 400);
        Screens.idle(300);
        assertTrue(list.computeVerticalScrollOffset() > 0);
        ((com.torderio.cn.productzone.BaseActivity) home.getActivity()).getmActionBar().performClick();
        // The offset is polled rather than checked at once, allowing for a smooth scroll.
        Screens.waitFor("back at the top", () -> list.computeVerticalScrollOffset() == 0);
    }
}
