/*
 * Exercises an article's comment screen against the backend: listing, sending, deleting, and the
 * logged-out path. openComments hands the activity an Article that carries only an id and a
 * comment count. commentNewFragment shows the list and mViewModel keeps the count. Each check
 * compares what the screen shows with the backend store. topLevel gives the number of comments the
 * list should show, and comments finds a record by its text.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.article.Article;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** An article's comments, writing one, deleting one, and writing while logged out. */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * Only the id and the comment count are set. The count is the starting figure the view model
     * adjusts: 2 becomes 3 after a send, and 1 becomes 0 after a delete.
     */
    private static ArticleCommentActivity openComments(String articleId, int commentCount) {
        Article article = new Article();
        article.setId(articleId);
        article.setCommentCount(commentCount);
        Intent intent = new Intent();
        intent.putExtra("article", article);
        return Robolectric.buildActivity(ArticleCommentActivity.class, intent).setup().get();
    }

    /**
     * Counts the article's comments whose parent_id is null. The test compares the list's item
     * count with this number.
     */
    private static int topLevel(String articleId) {
        int n = 0;
        for (JsonObject c : server.store().where("comments", "article_id", articleId)) {
            n += Store.str(c, "parent_id") == null ? 1 : 0;
        }
        return n;
    }

    private static List<JsonObject> comments(String content) {
        return server.store().where("comments", "content", content);
    }

    @Test
    public void listsTheCommentsAndSendsANewOne() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // The count is taken before the screen opens, because the store is shared by the whole
        // class and may already hold other comments.
        final int shown = topLevel("1001");
        final ArticleCommentActivity activity = openComments("1001", 2);
        Screens.waitFor("comments listed", () -> Screens.items(activity.commentNewFragment.mBinding.listView) == shown);
        // all comments came in one page: the footer says there are no more instead of offering more
        Screens.waitFor("no more comments", () -> Screens.findText(activity.commentNewFragment.mBinding.listView, "没有更多了") != null);

        activity.mBinding.searchInput.setText("Works for me too");
        // cancelText is the button that sends the text typed into searchInput.
        activity.mBinding.cancelText.performClick();
        Screens.waitFor("comment recorded", () -> !comments("Works for me too").isEmpty());
        JsonObject sent = comments("Works for me too").get(0);
        assertEquals("1001", Store.str(sent, "article_id"));
        // 10002 is the user id recorded for bob's login.
        assertEquals("10002", Store.str(sent, "user_id"));
        Screens.waitFor("new comment listed", () -> Screens.items(activity.commentNewFragment.mBinding.listView) == shown + 1);
        // The starting count of 2 plus the new comment gives 3.
        assertEquals(3, activity.mViewModel.getCommentCount());
    }

    @Test
    public void deletesOwnComment() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        JsonObject mine = new JsonObject();
        mine.addProperty("article_id", "1002");
        mine.addProperty("user_id", "10002");
        mine.addProperty("content", "Gel works for me");
        // The store assigns the id when the record is added. The test needs it to delete the
        // comment and then look it up.
        final String id = Store.str(server.store().add("comments", mine), "id");
        final ArticleCommentActivity activity = openComments("1002", 1);
        Screens.waitFor("own comment listed", () -> Screens.items(activity.commentNewFragment.mBinding.listView) == 1);
        // Deletes through the view model directly, passing the comment's id and its list position
        // 0.
        activity.mViewModel.deleteComment(id, 0);
        Screens.waitFor("comment deleted", () -> server.store().find("comments", id) == null);
        Screens.waitFor("comment gone from the list", () -> Screens.items(activity.commentNewFragment.mBinding.listView) == 0);
        // The count was 1 at opening, and the deleted comment leaves 0.
        assertEquals(0, activity.mViewModel.getCommentCount());
    }

    @Test
    public void loggedOutUserIsAskedToLogIn() throws Exception {
        // logged in, then out as AppUtil.logout does it
        Screens.logIn("13800000002", "bob12345");
        // Recreating the tables and clearing the session leaves the app with no signed-in user, as
        // after a logout.
        DbManager.getInstance().createAllTables();
        MainApplication.getInstance().clearSession();
        final ArticleCommentActivity activity = openComments("1001", 2);
        activity.mBinding.searchInput.setText("Anonymous words");
        activity.mBinding.cancelText.performClick();
        // After half a second of idle time, a dialog must be showing and no comment with that text
        // may be stored.
        Screens.idle(500);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(comments("Anonymous words").isEmpty());
    }
}
