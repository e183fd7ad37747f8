package com.torderio.message.ui;

import com.torderio.cn.productzone.Screens;
import com.torderio.message.http.entity.TopicBean;
import com.torderio.message.ui.fragment.ChatsListFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** J82 (HTTP part): the conversation list reads my IM topics and their subscribers from the IM APIs. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void myTopicIsListedWithItsSubscribers() throws Exception {
        Screens.logIn("13800000001", "alice123");
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        ChatsListFragment chats = Screens.field(activity, "chatsListFragment");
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
}
