package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.article.Article;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.BackendServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30: reporting a post or a comment with a reason. */
@RunWith(RobolectricTestRunner.class)
public class ArticleReportTest {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = UgcScreens.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    private static List<JsonObject> reports() {
        return server.store().list("reports");
    }

    @Test
    public void reportsAPostWithTheChosenReason() throws Exception {
        UgcScreens.loginBob();
        Intent intent = new Intent();
        intent.putExtra("articleID", "1102");
        intent.putExtra("report_type", 0);
        final ArticleReportActivity activity = UgcScreens.open(ArticleReportActivity.class, intent).get();
        activity.findViewById(R.id.txt_report_rumor).performClick();
        activity.findViewById(R.id.btn_confirm).performClick();
        assertTrue(UgcScreens.await(() -> !server.store().where("reports", "reason", "谣言").isEmpty()));
        JsonObject report = server.store().where("reports", "reason", "谣言").get(0);
        assertEquals("Article", Store.str(report, "type"));
        assertEquals("10002", Store.str(report, "customerId"));
        assertTrue(UgcScreens.await(activity::isFinishing));
    }

    @Test
    public void nothingIsSentBeforeAReasonIsChosen() throws Exception {
        UgcScreens.loginBob();
        int before = reports().size();
        Intent intent = new Intent();
        intent.putExtra("articleID", "1102");
        final ArticleReportActivity activity = UgcScreens.open(ArticleReportActivity.class, intent).get();
        activity.findViewById(R.id.btn_confirm).performClick();
        UgcScreens.settle(1000);
        assertEquals(before, reports().size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void reportsACommentFromTheCommentList() throws Exception {
        UgcScreens.loginAlice();
        Article article = new Article();
        article.setId("1001");
        Intent intent = new Intent();
        intent.putExtra("article", article);
        ArticleCommentActivity comments = UgcScreens.open(ArticleCommentActivity.class, intent).get();
        comments.mViewModel.topComment("2001");
        Intent next = shadowOf(comments).getNextStartedActivity();
        assertEquals(ArticleReportActivity.class.getName(), next.getComponent().getClassName());

        ArticleReportActivity activity = UgcScreens.open(ArticleReportActivity.class, next).get();
        activity.findViewById(R.id.txt_report_ad).performClick();
        activity.findViewById(R.id.btn_confirm).performClick();
        assertTrue(UgcScreens.await(() -> !server.store().where("reports", "reason", "广告").isEmpty()));
        JsonObject report = server.store().where("reports", "reason", "广告").get(0);
        assertEquals("Comment", Store.str(report, "type"));
        assertEquals("1001", Store.str(report, "articleID"));
    }
}
