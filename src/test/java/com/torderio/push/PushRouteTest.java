/*
 * Follows a push message from the notification shown by Notifier, through NotifyClickBroadcast, to
 * the activity intent it produces. The message helper builds a CMessage whose kind is m and whose
 * action arguments are a. getMessageIntent maps each kind and argument list to an intent.
 * onReceive is called once with a context before getMessageIntent is used on its own.
 */
package com.torderio.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.torderio.cn.productzone.ui.activity.ActivitiesActivity;
import com.torderio.cn.productzone.ui.activity.FollowUerListActivity;
import com.torderio.cn.productzone.ui.activity.MainActivity;
import com.torderio.cn.productzone.ui.activity.MessageActivity;
import com.torderio.cn.productzone.ui.activity.WebViewActivity;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQDetailActivityV3;
import com.torderio.cn.productzone.util.NotifyClickBroadcast;
import com.torderio.push.model.CMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push message from its notification to the screen it names: the tap reaches
 * NotifyClickBroadcast, which starts MainActivity with the message while the app is not running,
 * and maps each message kind to its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRouteTest {

    /**
     * Uses a fixed id; the varargs become the action list, so the argument count decides which
     * extras can be filled.
     */
    private static CMessage message(String m, String... a) {
        CMessage message = new CMessage();
        message.setId("msg-1");
        CMessage.DataBean data = new CMessage.DataBean();
        data.setM(m);
        data.setA(Arrays.asList(a));
        message.setData(data);
        return message;
    }

    @Test
    public void tappedNotificationStartsTheAppWithTheMessage() {
        Application app = RuntimeEnvironment.getApplication();
        new Notifier().init(app).showMessage(message("newRelationShip", "user-2"));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification, whose content intent holds the broadcast that a tap would
        // send.
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        // The saved intent of the pending intent is what would be delivered to the receiver on a
        // tap.
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        new NotifyClickBroadcast().onReceive(app, click);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // MainActivity receives the click marker as messageType and the whole message as a
        // serializable extra.
        assertEquals("com.torderio.notify.click", started.getStringExtra("messageType"));
        CMessage carried = (CMessage) started.getSerializableExtra("MESSAGE");
        assertEquals("newRelationShip", carried.getData().getM());
    }

    @Test
    public void eachMessageKindNamesItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        NotifyClickBroadcast receiver = new NotifyClickBroadcast();
        // a tap without a message opens nothing, and gives the receiver its context
        receiver.onReceive(app, new Intent());

        assertEquals(FollowUerListActivity.class.getName(),
                receiver.getMessageIntent(message("newRelationShip", "user-2")).getComponent().getClassName());

        Intent system = receiver.getMessageIntent(message("SystemMsg", "1"));
        assertEquals(MessageActivity.class.getName(), system.getComponent().getClassName());
        // The system message kind maps to the message screen with messageType 0; the default of -1
        // shows that the extra is really present.
        assertEquals(0, system.getIntExtra("messageType", -1));

        Intent link = receiver.getMessageIntent(message("CMS", "Link", "https://example.org/page"));
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        // The link argument is carried as the serializable url extra.
        assertEquals("https://example.org/page", link.getExtras().getSerializable("url"));

        assertEquals(ActivitiesActivity.class.getName(),
                receiver.getMessageIntent(message("CMS", "Activity", "act-3")).getComponent().getClassName());

        Intent answered = receiver.getMessageIntent(message("QAAnswered", "q", "17"));
        assertEquals(FAQDetailActivityV3.class.getName(), answered.getComponent().getClassName());
        // The second argument, 17, is parsed into the int extra questionId.
        assertEquals(17, answered.getIntExtra("questionId", -1));
    }

    @Test
    public void messagesWithFewerActionsOpenWhatTheyCan() {
        NotifyClickBroadcast receiver = new NotifyClickBroadcast();
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent());

        // A CMS message of the Article kind yields no intent at all.
        assertNull(receiver.getMessageIntent(message("CMS", "Article", "art-5")));
        Intent answered = receiver.getMessageIntent(message("QAAnswered", "q"));
        assertEquals(FAQDetailActivityV3.class.getName(), answered.getComponent().getClassName());
        // With only one argument the question screen still opens, but without questionId.
        assertFalse(answered.hasExtra("questionId"));
    }
}
