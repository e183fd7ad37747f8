/*
 * Drives the IM screens against the shared test backend. The conversation list loads the logged-in
 * user's topics with their subscribers. The chat screen pages its history and handles the input
 * row, hold-to-talk and the emoji panel. The manager screen's member grid switches into and out of
 * delete mode. openChat builds the list, taps its single row through the view model and builds the
 * chat screen from the intent that tap starts, so the tests that use it need exactly one topic
 * visible to the logged-in user. Loads are asynchronous, so state is read only after
 * Screens.waitFor sees it.
 */
package com.torderio.message.ui;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.Screens;
import com.torderio.message.core.entity.MKIMMessage;
import com.torderio.message.http.entity.TopicBean;
import com.torderio.message.ui.adapter.MessageAdapter;
import com.torderio.message.ui.fragment.ChatsListFragment;
import com.torderio.message.ui.viewmodels.ChatActivityModel;
import com.torderio.message.ui.viewmodels.ChatsFragmentViewModel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The HTTP part: the conversation list reads my IM topics and their subscribers from the IM APIs. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void myTopicIsListedWithItsSubscribers() throws Exception {
        Screens.logIn("13800000001", "alice123");
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        ChatsListFragment chats = Screens.field(activity, "chatsListFragment");
        // Both the single topic and its subscriber list must be present before the assertions read
        // them.
        Screens.waitFor("topics", () -> {
            List<TopicBean> topics = Screens.field(chats, "mDatas");
            return topics != null && topics.size() == 1 && topics.get(0).getSubs() != null;
        });
        List<TopicBean> topics = Screens.field(chats, "mDatas");
        assertEquals("t.d.10001.10002", topics.get(0).getName());
        assertEquals(2, topics.get(0).getSubs().size());
        // the direct chat's row reads the other subscriber's name
        Screens.waitFor("row title", () -> Screens.texts(activity.getWindow().getDecorView()).contains("Bob"));
    }

    @Test
    public void myTopicOpensWithItsLatestMessagesAndPullsDownTheOlderOnes() throws Exception {
        // the seeded message is offset 1; twelve more make a chat longer than one window of ten
        for (int offset = 2; offset <= 13; offset++) {
            JsonObject reply = new JsonObject();
            reply.addProperty("topic", "t.d.10001.10002");
            reply.addProperty("sender_id", "10002");
            reply.addProperty("offset", offset);
            reply.addProperty("body", "Reply " + offset);
            server.store().add("imMessages", reply);
        }
        Screens.logIn("13800000002", "bob12345");
        ChatActivity chat = openChat();
        final MessageAdapter adapter = Screens.field(chat, "messageAdapter");
        Screens.waitFor("chat history", () -> adapter.getItemCount() > 0);
        // the latest ten, oldest first
        assertEquals(4, adapter.getOffSet());
        assertEquals(10, adapter.getItemCount());
        // a pull down brings the three before them, no repeats
        ((ChatActivityModel) Screens.field(chat, "mViewModel")).queryMessage();
        Screens.waitFor("older messages", () -> adapter.getOffSet() < 4);
        List<MKIMMessage> shown = Screens.field(adapter, "messageList");
        assertEquals(13, shown.size());
        assertEquals("Hi Bob, how was the run?", shown.get(0).getBody());
        // its row shows it as a text message that was sent
        android.support.v7.widget.RecyclerView rows = Screens.findView(chat.getWindow().getDecorView(),
                android.support.v7.widget.RecyclerView.class);
        // The first row is created and bound directly against the found list, so its text can be
        // read without scrolling.
        android.support.v7.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertTrue(Screens.texts(row.itemView), Screens.texts(row.itemView).contains("Hi Bob, how was the run?"));
        // Offsets must run from 1 to 13 in order, which rules out both gaps and duplicates from
        // merging the two pages.
        for (int i = 0; i < shown.size(); i++) {
            assertEquals(i + 1, shown.get(i).getOffset());
        }
        // the voice button swaps the input for the hold-to-talk button in the input row, which stays shown;
        // the emoji button opens its panel under that row; the add button opens the photo picker
        com.torderio.cn.productzone.databinding.ActivityChatBinding bar = Screens.field(chat, "mBinding");
        bar.ivAudio.performClick();
        assertTrue(bar.btnAudio.isShown());
        bar.ivAudio.performClick();
        bar.ivEmo.performClick();
        android.view.ViewGroup inputRow = (android.view.ViewGroup) bar.ivEmo.getParent();
        assertTrue(inputRow.isShown() && bar.emotionLayout.isShown());
        // an emoji tapped there goes into the input at the cursor, and sending puts it in the conversation
        bar.etContent.setText("Hi  Alice");
        bar.etContent.setSelection(3);
        Screens.findText(bar.emotionLayout, "👍").performClick();
        assertEquals("Hi 👍 Alice", bar.etContent.getText().toString());
        assertEquals(5, bar.etContent.getSelectionStart());
        bar.chatSend.performClick();
        // The sent text is looked for in the backend's message collection rather than on screen.
        Screens.waitFor("sent", () -> !server.store().where("imMessages", "body", "Hi 👍 Alice").isEmpty());
        android.view.ViewGroup screen = (android.view.ViewGroup) inputRow.getParent();
        // The emoji panel's container must be the next sibling after the input row, so the panel
        // sits directly under it.
        assertEquals(screen.indexOfChild(inputRow) + 1, screen.indexOfChild(bar.bottomLayout));
        bar.ivAdd.performClick();
        assertTrue(inputRow.isShown());
        assertTrue(shadowOf(chat).getNextStartedActivityForResult() != null);
    }

    @Test
    public void holdToTalkStopsRecordingWhenTheFingerLifts() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        ChatActivity chat = openChat();
        com.torderio.cn.productzone.databinding.ActivityChatBinding bar = Screens.field(chat, "mBinding");
        bar.ivAudio.performClick();
        Screens.idle(300);
        // Waits for layout so the button has a size and position, then computes its centre in
        // window coordinates for the touch events.
        int[] at = new int[2];
        bar.btnAudio.getLocationInWindow(at);
        float x = at[0] + bar.btnAudio.getWidth() / 2f;
        float y = at[1] + bar.btnAudio.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        android.view.View screen = chat.getWindow().getDecorView();
        // Touch events go through the decor view, so they reach the button as a finger would. The
        // down event sets recording state 1; the up event 1500 ms later returns it to 0 and
        // restores the button's resting label.
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals(1, (int) Screens.field(chat, "recordState"));
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 1500, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(0, (int) Screens.field(chat, "recordState"));
        assertEquals("按住 说话", bar.btnAudio.getText().toString());
    }

    @Test
    public void memberGridShowsItsCaptionsAgainAfterDeleteMode() throws Exception {
        Screens.logIn("13800000001", "alice123");
        ChatActivity chat = openChat();
        chat.findViewById(com.torderio.cn.productzone.R.id.btn_right_1).performClick();
        Intent edit = shadowOf(chat).getNextStartedActivityForResult().intent;
        ChatManagerActivity manager = Robolectric.buildActivity(ChatManagerActivity.class, edit).setup().get();
        com.torderio.message.ui.adapter.GroupMemberAdapter members = Screens.field(manager, "mAdapter");
        // Alice and Bob, the add tile and, for the owner, the delete tile
        Screens.waitFor("members", () -> members.getItemCount() == 4);
        android.support.v7.widget.RecyclerView grid = Screens.findView(manager.getWindow().getDecorView(),
                android.support.v7.widget.RecyclerView.class);
        // one row holder, bound again on each change as the grid's notify does
        android.support.v7.widget.RecyclerView.ViewHolder tile = members.createViewHolder(grid, 0);
        android.widget.TextView caption = tile.itemView.findViewById(com.torderio.cn.productzone.R.id.tvName);
        // Position 3 is the delete tile; clicking its delete icon puts the adapter into delete
        // mode, and the tile is bound again to show that.
        members.bindViewHolder(tile, 3);
        tile.itemView.findViewById(com.torderio.cn.productzone.R.id.ivDelete).performClick();
        members.bindViewHolder(tile, 3);
        // back leaves delete mode
        manager.onBackPressed();
        // After back, the member tile at position 0 must show its name and be visible again, and
        // the delete tile its own label, which catches a caption left hidden by delete mode.
        members.bindViewHolder(tile, 0);
        assertEquals("Alice", caption.getText().toString());
        assertEquals(android.view.View.VISIBLE, caption.getVisibility());
        members.bindViewHolder(tile, 3);
        assertEquals("删除", caption.getText().toString());
        assertEquals(android.view.View.VISIBLE, caption.getVisibility());
    }

    /** The logged-in user's conversation with the other, opened from the list as a tap on its row does. */
    private static ChatActivity openChat() throws Exception {
        // A single listed topic is required, since the first one is the one tapped.
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        ChatsListFragment chats = Screens.field(activity, "chatsListFragment");
        Screens.waitFor("topics", () -> {
            List<TopicBean> topics = Screens.field(chats, "mDatas");
            return topics != null && topics.size() == 1;
        });
        ((ChatsFragmentViewModel) Screens.field(chats, "mViewModel"))
                .itemClick(((List<TopicBean>) Screens.field(chats, "mDatas")).get(0));
        // The tap starts the chat screen through the application context, so the intent is taken
        // from the application's shadow and used to build the chat activity.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ChatActivity.class, open).setup().get();
    }
}
