package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.model.article.Article;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29: a comment's reply thread, opened from the "all replies" link of the comment list. */
@RunWith(RobolectricTestRunner.class)
public class CommentReplyTest {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = UgcScreens.startServer();
        // comment 2001 has one seeded reply; two more make the list offer the whole thread
        for (String text : new String[]{"Same here", "Me too"}) {
            JsonObject reply = new JsonObject();
            reply.addProperty("article_id", "1001");
            reply.addProperty("parent_id", "2001");
            reply.addProperty("reply_to", "2001");
            reply.addProperty("user_id", "10003");
            reply.addProperty("display_name", "Dr. Carol");
            reply.addProperty("content", text);
            server.store().add("comments", reply);
        }
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void allRepliesLinkOpensTheThread() throws Exception {
        UgcScreens.loginBob();
        Article article = new Article();
        article.setId("1001");
        article.setCommentCount(4);
        Intent intent = new Intent();
        intent.putExtra("article", article);
        final ArticleCommentActivity comments = UgcScreens.open(ArticleCommentActivity.class, intent).get();
        assertTrue(UgcScreens.await(() -> UgcScreens.findText(comments.getWindow().getDecorView(), "查看全部3条回复") != null));
        UgcScreens.findText(comments.getWindow().getDecorView(), "查看全部3条回复").performClick();

        Intent next = shadowOf(comments).getNextStartedActivity();
        assertEquals(BUGCCommentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("id"));
        assertEquals("1001", next.getStringExtra("articleID"));
    }

    @Test
    public void threadShowsTheCommentAndItsReplies() throws Exception {
        UgcScreens.loginBob();
        Intent intent = new Intent();
        intent.putExtra("id", "2001");
        intent.putExtra("articleID", "1001");
        intent.putExtra("comment_count", 4);
        intent.putExtra("child_count", 3);
        final BUGCCommentDetailActivity thread = UgcScreens.open(BUGCCommentDetailActivity.class, intent).get();
        assertTrue(UgcScreens.await(() -> thread.mViewModel.commentList2.size() == 3));
        assertTrue(UgcScreens.await(() -> "2001".equals(thread.mViewModel.getParentCommentId())));
        TextView parent = UgcScreens.findText(thread.headerView, "Tried it, my skin feels great!");
        assertNotNull(parent);
    }
}
