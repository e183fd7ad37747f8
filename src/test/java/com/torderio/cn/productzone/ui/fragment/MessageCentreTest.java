package com.torderio.cn.productzone.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.dashboard.adapter.MessageListPresenter;
import com.torderio.cn.productzone.databinding.PointsBinding;
import com.torderio.cn.productzone.databinding.PullRecyclerFormBinding;
import com.torderio.cn.productzone.databinding.SearchListBinding;
import com.torderio.cn.productzone.model.home.Message;
import com.torderio.cn.productzone.ui.activity.MessageActivity;
import com.torderio.cn.productzone.ui.activity.TimeLineDetailActivity;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message tab opens the comment messages, which list mine and send a reply as a comment. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    private static RecyclerView.Adapter<?> items(MessageActivity activity) throws Exception {
        SearchListBinding binding = Screens.field(activity, "mBinding");
        return ((HeaderFooterRecyclerAdapter) binding.recyclerList.getRecyclerView().getAdapter()).getInnerAdapter();
    }

    @Test
    public void commentMessagesOpenFromTheTabAndAReplyBecomesAComment() throws Exception {
        // the device the splash screen registered (seeded on the stand-in)
        MainApplication.getInstance().setDeviceId("90001");
        // Bob comments on Alice's post 1102 from its page
        Screens.logIn("13800000002", "bob12345");
        Intent page = new Intent().putExtra("articleID", "1102");
        final TimeLineDetailActivity post = Robolectric.buildActivity(TimeLineDetailActivity.class, page).setup().get();
        Screens.waitFor("post loaded", () -> post.getArticle() != null && post.getArticle().getTextContent() != null);
        PullRecyclerFormBinding form = Screens.field(post, "mBinding");
        form.input.setText("Every night?");
        form.emptyText.performClick();
        String bobs = Store.str(stored("Every night?"), "id");
        // and, with its 回复, replies to his comment 2004 in its thread
        View thread = commentRow(form, "Which serum do you use?");
        thread.findViewById(R.id.like_text).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_comment)).setText("The vitamin C one");
        input.findViewById(R.id.txt_send).performClick();
        String bobsReply = Store.str(stored("The vitamin C one"), "id");

        Screens.logIn("13800000001", "alice123");
        MessageFragment fragment = Screens.mainTab(2, MessageFragment.class);
        PointsBinding menu = Screens.field(fragment, "mBinding");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        menu.getRoot().findViewById(R.id.lin_comment).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("messageType", -1));

        final MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, next).setup().get();
        final SearchListBinding binding = Screens.field(activity, "mBinding");
        // Bob's comment lists by the seeded message, with his name and text
        RecyclerView list = loadedRows(activity, "comment messages", 3);
        View row = (View) Screens.findText(list, "Every night?").getParent();
        assertEquals("Bob", ((TextView) row.findViewById(R.id.text_three)).getText().toString());

        row.findViewById(R.id.text_four).performClick();
        assertEquals(View.VISIBLE, binding.layoutSearch.getVisibility());
        // an empty reply only shows a hint; the reply typed next on the same screen is still sent
        binding.txtCancel.performClick();
        assertEquals(activity.getString(R.string.reply_content_not_empty), ShadowToast.getTextOfLatestToast());
        binding.searchInput.setText("Yes, every night");
        binding.txtCancel.performClick();
        JsonObject reply = stored("Yes, every night");
        assertEquals("1102", Store.str(reply, "article_id"));
        assertEquals("10001", Store.str(reply, "user_id"));
        assertEquals(bobs, Store.str(reply, "parent_id"));
        assertEquals(bobs, Store.str(reply, "reply_to"));
        // her reply to his reply in the thread of 2004 joins that thread, answering his reply
        MessageListPresenter sender = Screens.field(activity, "mViewModel");
        Screens.waitFor("ready to send again", sender::getReady);
        ((View) Screens.findText(list, "The vitamin C one").getParent()).findViewById(R.id.text_four).performClick();
        binding.searchInput.setText("Thanks, Bob");
        binding.txtCancel.performClick();
        JsonObject answer = stored("Thanks, Bob");
        assertEquals("2004", Store.str(answer, "parent_id"));
        assertEquals(bobsReply, Store.str(answer, "reply_to"));
        // the header's back arrow leaves the page
        binding.clearButton.performClick();
        assertTrue(activity.isFinishing());
        // the post's page shows it in the thread of 2004
        PullRecyclerFormBinding mine = Screens.field(
                Robolectric.buildActivity(TimeLineDetailActivity.class, page).setup().get(), "mBinding");
        assertTrue(Screens.texts(commentRow(mine, "Which serum do you use?")).contains(": Thanks, Bob"));
    }

    @Test
    public void systemMessagesShowTheirTitleContentAndWhenTheyWereSent() throws Exception {
        MainApplication.getInstance().setDeviceId("90001");
        Screens.logIn("13800000001", "alice123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("messageType", 0);
        final MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        // the row: the title, then the content
        RecyclerView list = loadedRows(activity, "system messages", 1);
        assertTrue(Screens.texts(list).contains("Welcome\nWelcome to the community! Finish your profile to earn 10 coins."));
        // sent a day ago: shown as its date and time
        long sent = Store.num(server.store().list("systemMessages").get(0), "createdTime", 0);
        assertTrue(Screens.texts(list), Screens.texts(list).contains(new SimpleDateFormat("MM-dd HH:mm").format(new Date(sent))));
    }

    @Test
    public void favourMessagesListEveryLikeWithItsPost() throws Exception {
        MainApplication.getInstance().setDeviceId("90001");
        Screens.logIn("13800000002", "bob12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("messageType", 2);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        // titled 赞, as its entry in the message centre
        assertEquals("赞", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        final List<Message> likes = Screens.field(activity, "mMessageList");
        // both likes of Bob's run, the newest first, each with the post
        Screens.waitFor("both likes", () -> likes.size() == 2 && likes.get(0).getArticle() != null
                && likes.get(1).getArticle() != null);
        assertEquals("Dr. Carol", likes.get(0).getUserName());
        assertEquals("1101", likes.get(1).getArticle().getId());
    }

    @Test
    public void aLikeOfAPostWithoutPicturesShowsThePostAndOpensIt() throws Exception {
        MainApplication.getInstance().setDeviceId("90001");
        Screens.logIn("13800000001", "alice123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("messageType", 2);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        // Bob's like of 1102, a text-only post: its panel stands for the post, and a tap opens it
        View row = loadedRows(activity, "like messages", 1).getLayoutManager().findViewByPosition(0);
        View panel = row.findViewById(R.id.panel);
        assertTrue(panel.isShown() && panel.getBackground() != null);
        row.findViewById(R.id.actions).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TimeLineDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1102", next.getStringExtra("articleID"));
    }

    /** Waits for the comment with the given text to be stored on the stand-in and returns it. */
    private static JsonObject stored(String content) throws Exception {
        Screens.waitFor(content + " stored", () -> !server.store().where("comments", "content", content).isEmpty());
        return server.store().where("comments", "content", content).get(0);
    }

    /** The row, on a post's page, of the top-level comment with the given text, at the list's end (the oldest, as 2004). */
    private static View commentRow(PullRecyclerFormBinding page, String text) throws Exception {
        final RecyclerView rows = page.recyclerView.getRecyclerView();
        Screens.waitFor("comment row", () -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return Screens.findText(rows, text) != null;
        });
        return (View) Screens.findText(rows, text).getParent();
    }

    /** Waits for the page's given number of messages and returns its list, laid out as on a screen. */
    private static RecyclerView loadedRows(final MessageActivity activity, String what, int count) throws Exception {
        final SearchListBinding binding = Screens.field(activity, "mBinding");
        Screens.waitFor(what, () -> items(activity).getItemCount() == count
                && !(Boolean) Screens.field(binding.recyclerList, "mIsRefreshing"));
        RecyclerView list = binding.recyclerList.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }
}
