/*
 * Robolectric tests of TimeLineDetailActivity, which is opened with an "articleID" extra. The
 * first test waits for post 1103's text, checks the list's measured height and the first like
 * slot, likes the post from the header, and waits for the like to be stored. It then opens post
 * 1101 to check its like count of 2 and the hidden follow button, and replies to a comment through
 * the input dialog. The second test calls showEmpty directly and checks the empty layout and its
 * text.
 */
package com.torderio.cn.productzone.ui.activity;

import android.app.Dialog;
import android.content.Intent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A post's detail page, liking it and replying to a comment. */
@RunWith(RobolectricTestRunner.class)
public class TimeLineDetailTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void showsThePostAndLikesIt() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Intent intent = new Intent();
        intent.putExtra("articleID", "1103");
        final TimeLineDetailActivity activity = Robolectric.buildActivity(TimeLineDetailActivity.class, intent).setup().get();
        Screens.waitFor("post text", () -> "Does anyone else get dry patches in winter?".equals(activity.getArticle().getTextContent()));

        // Idling lets layout run, so the list height and slot widths below are measured values and
        // not zero.
        Screens.idle(1000);
        // the like button sits in the list's header view
        PullLoadMoreRecyclerView list = Screens.findView(activity.getWindow().getDecorView(), PullLoadMoreRecyclerView.class);
        assertTrue(list.getHeight() > 0);
        // Header views sit outside the adapter's item positions, so the header is taken from
        // HeaderFooterRecyclerAdapter.getHeaderViews and not found by position.
        View header = ((HeaderFooterRecyclerAdapter) list.getRecyclerView().getAdapter()).getHeaderViews().get(0);
        // each of the six like slots holds its picture within its own room
        ViewGroup slot = (ViewGroup) ((ViewGroup) header.findViewById(R.id.linOut_favourite_user)).getChildAt(0);
        // The first slot's picture may be no wider than the slot that holds it.
        assertTrue(slot.getChildAt(0).getWidth() <= slot.getWidth());
        header.findViewById(R.id.img_article_favorite).performClick();
        // Passes once any stored like on article 1103 has customerId "10002".
        Screens.waitFor("like recorded", () -> server.store().where("likes", "articleId", "1103").stream()
                .anyMatch(l -> "10002".equals(Store.str(l, "customerId"))));
        // another post's count is its likes
        intent.putExtra("articleID", "1101");
        final TimeLineDetailActivity liked = Robolectric.buildActivity(TimeLineDetailActivity.class, intent).setup().get();
        // getArticle() stays null until the detail answer arrives, hence the null check before the
        // count is read.
        Screens.waitFor("like count", () -> liked.getArticle() != null && liked.getArticle().getFavoriteCount() == 2);
        // 1101 is bob's own post: the follow button is hidden with linOut_follow
        PullLoadMoreRecyclerView ownList = Screens.findView(liked.getWindow().getDecorView(), PullLoadMoreRecyclerView.class);
        View own = ((HeaderFooterRecyclerAdapter) ownList.getRecyclerView().getAdapter()).getHeaderViews().get(0);
        Screens.idle(500);
        // isShown is false when the view or any ancestor is not visible, so hiding the enclosing
        // linOut_follow is enough to pass.
        assertFalse(own.findViewById(R.id.txt_friend_follow).isShown());
        // a comment row's 回复 opens the reply input, and the reply is stored under that comment
        final RecyclerView rows = ownList.getRecyclerView();
        // Screens.items counts the list's item rows; one means the single comment has loaded.
        Screens.waitFor("comment loaded", () -> Screens.items(ownList) == 1);
        // the comment row sits below the tall header
        rows.scrollToPosition(1);
        Screens.waitFor("comment row", () -> Screens.findText(rows, "Great pace!") != null);
        // Attached child indexes do not follow adapter positions after scrolling, so every child
        // is searched for the comment text and the reply view is clicked in the one that holds it.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.findText(rows.getChildAt(i), "Great pace!") != null) {
                rows.getChildAt(i).findViewById(R.id.like_text).performClick();
            }
        }
        // The reply input is a dialog; ShadowDialog returns the one shown most recently.
        Dialog input = ShadowDialog.getLatestDialog();
        EditText edit = input.findViewById(R.id.edit_comment);
        // The hint is built from the author of the comment being replied to.
        assertEquals("给 Alice 回复", edit.getHint().toString());
        edit.setText("Thanks!");
        input.findViewById(R.id.txt_send).performClick();
        // The reply must be stored with parent_id "2003", the id of the clicked comment.
        Screens.waitFor("reply stored", () -> server.store().where("comments", "parent_id", "2003").stream()
                .anyMatch(c -> "Thanks!".equals(Store.str(c, "content"))));
    }

    @Test
    public void unreadablePostShowsNoneContent() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Intent intent = new Intent();
        intent.putExtra("articleID", "1103");
        TimeLineDetailActivity activity = Robolectric.buildActivity(TimeLineDetailActivity.class, intent).setup().get();
        // what ArticleDetailPresenter does when the post can't be read
        activity.showEmpty();
        assertTrue(activity.findViewById(R.id.layout_empty_timeline).isShown());
        assertEquals(activity.getString(R.string.none_timeline),
                ((TextView) activity.findViewById(R.id.txt_none_content)).getText().toString());
    }
}
