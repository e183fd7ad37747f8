/*
 * Drives an article's comment screens under Robolectric against a backend held by a class rule.
 * Before any test runs, two replies are added under comment 2001, giving it three replies in all.
 * One test clicks the comment list's all-replies link and checks that the started intent carries
 * the comment and article ids. The other test opens the thread directly and checks that the parent
 * comment and its replies load. It then answers a reply through the input dialog and removes that
 * answer again, because both tests read the same store.
 */
package com.torderio.cn.productzone.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A comment's reply thread, opened from the "all replies" link of the comment list. */
@RunWith(RobolectricTestRunner.class)
public class CommentReplyTest {

    /**
     * A class rule, so one backend and its store serve both tests; rows added here or by a test
     * stay for the other test unless they are removed.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * Runs once before both tests. Each reply has parent_id and reply_to both set to 2001 on
     * article 1001 and is written by user 10003 as Dr. Carol, the name the second test later
     * expects in the reply hint.
     */
    @BeforeClass
    public static void seedReplies() {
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

    @Test
    public void allRepliesLinkOpensTheThread() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Article article = new Article();
        article.setId("1001");
        article.setCommentCount(4);
        Intent intent = new Intent();
        intent.putExtra("article", article);
        // setup() takes the activity through create, start and resume, so its first load of
        // comments is already under way when the wait begins.
        final ArticleCommentActivity comments = Robolectric.buildActivity(ArticleCommentActivity.class, intent).setup().get();
        // The link text carries the reply count, so it reads 3 only once the two seeded replies
        // are counted with the existing one.
        Screens.waitFor("reply link", () -> Screens.findText(comments.getWindow().getDecorView(), "查看全部3条回复") != null);
        Screens.findText(comments.getWindow().getDecorView(), "查看全部3条回复").performClick();

        // Robolectric records a started activity instead of running it; this takes that intent so
        // its target and extras can be checked.
        Intent next = shadowOf(comments).getNextStartedActivity();
        assertEquals(BUGCCommentDetailActivity.class.getName(), next.getComponent().getClassName());
        // The keys "id" and "articleID" are the same extras the second test passes when it builds
        // the thread screen itself.
        assertEquals("2001", next.getStringExtra("id"));
        assertEquals("1001", next.getStringExtra("articleID"));
    }

    @Test
    public void threadShowsTheCommentAndItsReplies() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Intent intent = new Intent();
        intent.putExtra("id", "2001");
        intent.putExtra("articleID", "1001");
        intent.putExtra("comment_count", 4);
        intent.putExtra("child_count", 3);
        final BUGCCommentDetailActivity thread = Robolectric.buildActivity(BUGCCommentDetailActivity.class, intent).setup().get();
        // commentList2 reaches 3 once every reply of 2001 has been fetched; the parent comment is
        // not counted in it.
        Screens.waitFor("replies loaded", () -> thread.mViewModel.commentList2.size() == 3);
        // the three replies are the whole thread: the footer says there are no more
        final Object list = Screens.field(Screens.field(thread, "mBinding"), "recyclerView");
        // mHasMore is read by reflection from the list widget, and the cast assumes it is a
        // Boolean; false means the list offers no further page.
        Screens.waitFor("no more replies", () -> !(Boolean) Screens.field(list, "mHasMore"));
        Screens.waitFor("parent comment id", () -> "2001".equals(thread.mViewModel.getParentCommentId()));
        TextView parent = Screens.findText(thread.headerView, "Tried it, my skin feels great!");
        assertNotNull(parent);
        // 回复 on a reply opens the input for it, and the answer joins the thread under 2001
        RecyclerView rows = ((PullLoadMoreRecyclerView) list).getRecyclerView();
        // Only the rows currently attached to the RecyclerView are searched, so the "Me too" row
        // must be laid out for its button to be clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.findText(rows.getChildAt(i), "Me too") != null) {
                rows.getChildAt(i).findViewById(R.id.like_text).performClick();
            }
        }
        Dialog input = ShadowDialog.getLatestDialog();
        EditText edit = input.findViewById(R.id.edit_comment);
        // The hint names the author of the reply being answered, the Dr. Carol seeded above, not
        // the author of comment 2001.
        assertEquals("给 Dr. Carol 回复", edit.getHint().toString());
        edit.setText("Thanks, Carol");
        input.findViewById(R.id.txt_send).performClick();
        Screens.waitFor("reply in the thread", () -> thread.mViewModel.commentList2.size() == 4);
        // The list grows from 3 to 4, and index 0 holds the new answer, so the thread puts the
        // newest reply first.
        assertEquals("Thanks, Carol", thread.mViewModel.commentList2.get(0).getContent());
        // the other test's link still counts the three seeded replies
        server.store().remove("comments", "content", "Thanks, Carol");
    }
}
