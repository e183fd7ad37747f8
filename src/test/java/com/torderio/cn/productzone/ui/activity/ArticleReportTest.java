/*
 * Checks the report screen for posts and for comments against the backend's reports collection. A
 * report is sent by tapping a reason and then confirm. In the stored record, the reason field
 * holds the chosen option's text and type tells a post from a comment. The comment case reaches
 * the report screen from ArticleCommentActivity through topComment and reuses the intent that call
 * starts.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.article.Article;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a post or a comment with a reason. */
@RunWith(RobolectricTestRunner.class)
public class ArticleReportTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    private static List<JsonObject> reports() {
        return server.store().list("reports");
    }

    @Test
    public void reportsAPostWithTheChosenReason() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Intent intent = new Intent();
        intent.putExtra("articleID", "1102");
        // A post is opened with report type 0, and the stored report's type comes out as
        // "Article".
        intent.putExtra("report_type", 0);
        final ArticleReportActivity activity = Robolectric.buildActivity(ArticleReportActivity.class, intent).setup().get();
        activity.findViewById(R.id.txt_report_rumor).performClick();
        activity.findViewById(R.id.btn_confirm).performClick();
        // The reason is stored as the text of the chosen option, so the record is found by that
        // value.
        Screens.waitFor("rumour report recorded", () -> !server.store().where("reports", "reason", "谣言").isEmpty());
        JsonObject report = server.store().where("reports", "reason", "谣言").get(0);
        assertEquals("Article", Store.str(report, "type"));
        assertEquals("10002", Store.str(report, "customerId"));
        // Once the report is stored, the screen closes itself.
        Screens.waitFor("screen closed", activity::isFinishing);
    }

    @Test
    public void nothingIsSentBeforeAReasonIsChosen() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // The count is taken first because reports from other tests in the class stay in the
        // store. Only a change from this number matters.
        int before = reports().size();
        Intent intent = new Intent();
        intent.putExtra("articleID", "1102");
        final ArticleReportActivity activity = Robolectric.buildActivity(ArticleReportActivity.class, intent).setup().get();
        // Confirming without a reason must neither send a report nor close the screen, checked
        // after one second of idle time.
        activity.findViewById(R.id.btn_confirm).performClick();
        Screens.idle(1000);
        assertEquals(before, reports().size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void reportsACommentFromTheCommentList() throws Exception {
        Screens.logIn("13800000001", "alice123");
        Article article = new Article();
        article.setId("1001");
        Intent intent = new Intent();
        intent.putExtra("article", article);
        ArticleCommentActivity comments = Robolectric.buildActivity(ArticleCommentActivity.class, intent).setup().get();
        // topComment with comment id 2001 starts the report screen for that comment. The started
        // intent is taken from the activity's shadow.
        comments.mViewModel.topComment("2001");
        Intent next = shadowOf(comments).getNextStartedActivity();
        assertEquals(ArticleReportActivity.class.getName(), next.getComponent().getClassName());

        // The recorded intent is fed straight into a new report activity, so it carries whatever
        // extras the comment screen set.
        ArticleReportActivity activity = Robolectric.buildActivity(ArticleReportActivity.class, next).setup().get();
        activity.findViewById(R.id.txt_report_ad).performClick();
        activity.findViewById(R.id.btn_confirm).performClick();
        Screens.waitFor("advert report recorded", () -> !server.store().where("reports", "reason", "广告").isEmpty());
        JsonObject report = server.store().where("reports", "reason", "广告").get(0);
        assertEquals("Comment", Store.str(report, "type"));
        // A comment's report keeps the id of the article the comment belongs to, 1001.
        assertEquals("1001", Store.str(report, "articleID"));
    }
}
