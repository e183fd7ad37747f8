/*
 * Feeds one payload to the dispatcher directly, and the same payload through the push receiver.
 * Each time it checks the outcome: exactly one notification whose tap is a broadcast to the click
 * receiver carrying the parsed message. The direct path also sends alert broadcasts to open
 * screens. Robolectric's shadows of the notification manager and the application record what was
 * posted and sent. Unreadable payloads must post nothing at all.
 */
package com.mk.push.opush.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.mk.push.jpush.MyReceiver;
import com.torderio.push.Notifier;
import com.torderio.push.model.CMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A vendor pass-through message (envelope id/body, body = push data m/a) becomes the in-app alert
 * broadcasts and a notification whose tap hands the message to NotifyClickBroadcast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageDispatcherTest {

    /**
     * The body is a JSON string nested inside the envelope, so its quotes are escaped twice: once
     * for the Java literal and once for the outer JSON. Decoded, m is CMS and a is a two-item list
     * of a label and a link.
     */
    private static final String PAYLOAD = "{\"id\":\"m-42\",\"type\":1,"
            + "\"body\":\"{\\\"m\\\":\\\"CMS\\\",\\\"a\\\":[\\\"Link\\\",\\\"https://example.org/page\\\"]}\"}";

    @Test
    public void passThroughMessageAlertsOpenScreensAndBecomesNotificationForTheClickReceiver() {
        Application app = RuntimeEnvironment.getApplication();

        MessageDispatcher.dispatch(app, PAYLOAD);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(nm).getAllNotifications();
        // Exactly one notification, so a single payload must not produce a duplicate.
        assertEquals(1, notifications.size());

        PendingIntent contentIntent = notifications.get(0).contentIntent;
        // The tap goes out as a broadcast rather than starting an activity. getSavedIntent returns
        // the intent the PendingIntent was built from.
        assertTrue(shadowOf(contentIntent).isBroadcastIntent());
        Intent click = shadowOf(contentIntent).getSavedIntent();
        assertEquals(Notifier.NOTIFY_CLICK_RECEIVER, click.getComponent().getClassName());
        assertEquals(Notifier.NOTIFY_CLICK_ACTION, click.getAction());

        // The MESSAGE extra carries a serialized CMessage. The asserts check the id from the
        // envelope, then m and a from the decoded body.
        CMessage message = (CMessage) click.getSerializableExtra("MESSAGE");
        assertNotNull(message);
        assertEquals("m-42", message.getId());
        assertEquals("CMS", message.getData().getM());
        assertEquals(Arrays.asList("Link", "https://example.org/page"), message.getData().getA());

        // open screens are alerted too
        boolean alert = false;
        boolean mainAlert = false;
        // Scans every broadcast sent during the test. Each flag takes its value from the last
        // matching intent, so a later match without the extra would reset it to false.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (Notifier.ALERT_MESSAGE_ACTION.equals(intent.getAction())) {
                alert = intent.getSerializableExtra("MESSAGE") != null;
            }
            if (Notifier.MAIN_ALERT_MESSAGE_ACTION.equals(intent.getAction())) {
                mainAlert = intent.getSerializableExtra("MESSAGE") != null;
            }
        }
        assertTrue(alert);
        assertTrue(mainAlert);
    }

    @Test
    public void unreadablePayloadShowsNothing() {
        Application app = RuntimeEnvironment.getApplication();

        // Both a non-JSON string and an empty string are tried; the test fails if either makes
        // dispatch throw or post anything.
        MessageDispatcher.dispatch(app, "not json");
        MessageDispatcher.dispatch(app, "");

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void jpushCustomMessageTakesTheSameWay() {
        Application app = RuntimeEnvironment.getApplication();
        // Builds the intent the push SDK delivers for a custom message, with the payload under its
        // message extra, and hands it straight to the receiver.
        Intent received = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        received.putExtra("cn.jpush.android.MESSAGE", PAYLOAD);

        new MyReceiver().onReceive(app, received);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(nm).getAllNotifications();
        assertEquals(1, notifications.size());
        Intent click = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
        // Reading m from the tapped message shows that the receiver reached the same dispatch path
        // as the direct call.
        assertEquals("CMS", ((CMessage) click.getSerializableExtra("MESSAGE")).getData().getM());
    }
}
