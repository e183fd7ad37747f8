/*
 * Walks from the campaign list to one campaign's posts and compares each screen with the backend's
 * store. The list activity's mActivityInfoList must match the store's type-1 campaigns in order.
 * Tapping one starts ActivitiesActivity with the campaign as its "ActivityInfo" extra. The
 * detail's mArticleList first holds the campaign's chosen posts, then all of them after the 全部
 * switch. ids and storeIds turn both sides into id lists for comparison.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.Article;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The campaign list (AllActivitiesActivity), then one campaign with its posts (ActivitiesActivity). */
@RunWith(RobolectricTestRunner.class)
public class CampaignsTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void listsCampaignsAndOpensOneWithItsPosts() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        final AllActivitiesActivity list = Robolectric.buildActivity(AllActivitiesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllActivitiesActivity.class)).setup().get();
        final List<ActivityInfo> shown = Screens.field(list, "mActivityInfoList");
        // the app asks for campaigns of type 1 (UGC activities)
        final List<String> expected = new ArrayList<>();
        // The expected names are read in store order, so the assertion below also checks that the
        // screen keeps that order.
        for (JsonObject a : server.store().where("activities", "types", "1")) {
            expected.add(Store.str(a, "Name"));
        }
        // With at least two campaigns, a wrong order or a missing entry would show up.
        assertTrue(expected.size() > 1);
        Screens.waitFor("campaigns", () -> shown.size() == expected.size());
        List<String> names = new ArrayList<>();
        for (ActivityInfo info : shown) {
            names.add(info.getName());
        }
        assertEquals(expected, names);
        // The campaign is found by its name, so its position does not depend on store order.
        int at = names.indexOf("30-day glow challenge");

        list.onItemClick(at);
        // The start is recorded on the application's shadow, not on the list activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivitiesActivity.class.getName(), next.getComponent().getClassName());
        ActivityInfo info = (ActivityInfo) next.getSerializableExtra("ActivityInfo");
        assertEquals("3001", info.getId());
        // the detail's header banner is the campaign's ActivityBanner resource
        assertTrue(com.torderio.cn.productzone.util.AppHelper.getResourceUrl("ActivityBanner", info).endsWith("/s3/cover-3001.png"));

        final ActivitiesActivity one = Robolectric.buildActivity(ActivitiesActivity.class, next).setup().get();
        final List<Article> posts = Screens.field(one, "mArticleList");
        // the chosen posts first, then all of the campaign's posts
        final List<JsonObject> all = server.store().where("articles", "activityId", "3001");
        final List<JsonObject> chosen = server.store().where("articles", "selected", "true");
        // retainAll keeps only the selected posts that also belong to this campaign, comparing the
        // Gson records by content.
        chosen.retainAll(all);
        // The chosen posts must be a non-empty proper subset, so switching to all visibly changes
        // the list.
        assertTrue(chosen.size() > 0 && chosen.size() < all.size());
        Screens.waitFor("chosen posts", () -> ids(posts).equals(storeIds(chosen)));
        // each card names its author beside the avatar (the name, like the avatar, opens the author's page)
        Screens.waitFor("author on the card", () -> Screens.texts(one.getWindow().getDecorView()).contains("Bob\n"));
        // the header's switches 精选 and 全部 stand side by side
        View header = Screens.field(one, "headerView");
        int[] chosenAt = new int[2];
        int[] allAt = new int[2];
        header.findViewById(R.id.btn_switch_chosen).getLocationInWindow(chosenAt);
        header.findViewById(R.id.btn_switch_all).getLocationInWindow(allAt);
        // The same y and a larger x for 全部 mean it stands to the right of 精选 on one line.
        assertTrue(allAt[0] > chosenAt[0] && allAt[1] == chosenAt[1]);
        one.findViewById(R.id.layout_switch_all).performClick();
        Screens.waitFor("all posts", () -> ids(posts).equals(storeIds(all)));
    }

    /**
     * Returns the article ids in list order.
     */
    private static List<String> ids(List<Article> articles) {
        List<String> out = new ArrayList<>();
        for (Article a : articles) {
            out.add(a.getId());
        }
        return out;
    }

    /**
     * Returns the "id" of each store record, in the order of the record list.
     */
    private static List<String> storeIds(List<JsonObject> records) {
        List<String> out = new ArrayList<>();
        for (JsonObject r : records) {
            out.add(Store.str(r, "id"));
        }
        return out;
    }
}
