/*
 * Robolectric tests of SelectedTopicsActivity, which is opened with an ActivityInfo extra holding
 * only an id and fills its header and article list from the backend. The first test uses campaign
 * "3002" and waits for two articles and for a header that shows the name, the description and the
 * total count formatted with 2. The second test adds its own campaign with a long description full
 * of angle brackets and ampersands. It then checks that the header shows those characters as
 * written, along with the see-all text.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;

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

import java.util.List;

import static org.junit.Assert.assertTrue;

/** A campaign's selected-topic page: its header and its articles. */
@RunWith(RobolectricTestRunner.class)
public class SelectedTopicsTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void showsTheCampaignAndItsArticles() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // Only the id is set, so the name, description and count in the header can only come from
        // the backend's answer.
        ActivityInfo info = new ActivityInfo();
        info.setId("3002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectedTopicsActivity.class);
        intent.putExtra("ActivityInfo", info);
        final SelectedTopicsActivity activity = Robolectric.buildActivity(SelectedTopicsActivity.class, intent).setup().get();
        final List<Article> shown = Screens.field(activity, "mArticleList");
        // Two articles, the same number the total-count string is formatted with below.
        Screens.waitFor("campaign articles", () -> shown.size() == 2);
        final android.view.View header = Screens.field(activity, "headerView");
        // Screens.texts joins the header's texts into one string; the wait polls it until the
        // campaign name appears.
        Screens.waitFor("campaign header", () -> Screens.texts(header).contains("Reading week"));
        String shownHeader = Screens.texts(header);
        // The joined header text is passed as the message, so a failure shows what was actually
        // rendered.
        assertTrue(shownHeader, shownHeader.contains("Read one article a day."));
        assertTrue(shownHeader.contains(activity.getString(R.string.selected_topics_total_count, 2)));
    }

    @Test
    public void cutDescriptionShowsItsSignsAsWritten() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        StringBuilder description = new StringBuilder();
        // 60 copies of the 24-character sentence make a 1440-character description, long enough
        // for the header to cut it and show see-all.
        for (int k = 0; k < 60; k++) {
            description.append("Ask <anything> & share. ");
        }
        JsonObject campaign = new JsonObject();
        campaign.addProperty("id", "3090");
        campaign.addProperty("Name", "Ask week");
        campaign.addProperty("Description", description.toString());
        campaign.addProperty("ActivityType", "Content");
        campaign.addProperty("types", "2");
        // Stored straight into the backend's "activities" collection; the id "3090" matches the
        // ActivityInfo sent to the screen below.
        server.store().add("activities", campaign);
        ActivityInfo info = new ActivityInfo();
        info.setId("3090");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectedTopicsActivity.class);
        intent.putExtra("ActivityInfo", info);
        final SelectedTopicsActivity activity = Robolectric.buildActivity(SelectedTopicsActivity.class, intent).setup().get();
        final android.view.View header = Screens.field(activity, "headerView");
        Screens.waitFor("campaign header", () -> Screens.texts(header).contains("Ask week"));
        String shownHeader = Screens.texts(header);
        // Two whole sentences in a row must appear with "<" and "&" intact, so the description is
        // neither read as HTML nor escaped on screen.
        assertTrue(shownHeader, shownHeader.contains("Ask <anything> & share. Ask <anything> & share."));
        // The see-all text is expected only because the description was cut.
        assertTrue(shownHeader.contains(activity.getString(R.string.see_all)));
    }
}
