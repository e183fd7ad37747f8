/*
 * Checks the chat engine from end to end against the test backend, and the notification path. The
 * first test logs Alice in and runs init and connect on MKIMClient. It captures the service-start
 * intent, hands RemoteService's binder to bindService, and starts MKIMService with that intent. It
 * waits for the socket, sends a message and checks the server stored it with sender 10001. Then it
 * publishes as Bob over HTTP and waits until the pushed message is saved locally. The second test
 * raises a notification for Bob's message and checks its title and text.
 */
package com.torderio.message;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.db.DataStore;
import com.torderio.message.core.MKIMNotifyManager;
import com.torderio.message.core.connect.Client;
import com.torderio.message.core.connect.MKIMService;
import com.torderio.message.core.entity.MKIMMessage;
import com.torderio.message.core.entity.MKIMMessage_Table;
import com.torderio.message.core.protocol.MessageType;
import com.torderio.push.RemoteService;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The engine: MKIMClient.connect starts MKIMService, which registers the device for a token and
 * opens the chat socket on the stand-in; a message the app sends reaches the stand-in, and one the
 * stand-in pushes over the socket is saved by the app. Nothing in the app calls init/connect yet:
 * the test calls them as a caller would.
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    private static MKIMMessage saved(String body) {
        // Looks the message up in the local database by its body; the result is null until it has
        // been saved.
        return DataStore.getInstance().findFirstWhere(MKIMMessage.class, MKIMMessage_Table.body.eq(body));
    }

    @Test
    public void connectsSendsAndReceivesOverTheChatSocket() throws Exception {
        Screens.logIn("13800000001", "alice123");
        Application app = RuntimeEnvironment.getApplication();
        MKIMClient.getInstance().init(app);
        MKIMClient.getInstance().connect();
        // Robolectric only records the service start, so the test takes the intent and starts
        // MKIMService itself.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MKIMService.class.getName(), start.getComponent().getClassName());
        assertEquals("com.mk.primus.reload", start.getAction());
        // what Android does on bindService: RemoteService's binder goes to MKIMService's connection
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemoteService.class),
                Robolectric.buildService(RemoteService.class).create().get().onBind(new Intent()));
        final MKIMService service = Robolectric.buildService(MKIMService.class, start).create().startCommand(0, 1).get();
        Screens.waitFor("chat socket", () -> {
            // Reads the private client field on each poll; it is null until the service creates
            // the client.
            Client client = Screens.field(service, "client");
            return client != null && client.isConnectSuccess;
        });

        MKIMMessage mine = new MKIMMessage();
        // The topic names both user ids, 10001 and 10002.
        mine.setTopic("t.d.10001.10002");
        mine.setType(MessageType.TYPE_CHAT_TEXT);
        mine.setBody("On my way");
        // A one-slot array lets the callback report its result; an offset above 0 marks a send the
        // server accepted.
        final int[] offset = {0};
        MKIMClient.getInstance().sendMessage(mine, new MKIMClient.SendMessageCallback() {
            public void success(int o) {
                offset[0] = o;
            }

            public void fail() {
            }
        });
        Screens.waitFor("sent", () -> offset[0] > 0);
        JsonObject sent = server.store().where("imMessages", "body", "On my way").get(0);
        assertEquals("10001", Store.str(sent, "sender_id"));

        // Bob's phone publishes to the topic; the stand-in pushes it to Alice's socket
        String bobToken = server.store().issueTokens(server.store().find("users", "10002"))[0];
        Request publish = new Request.Builder().url(server.url() + "/message-api/v1/messages")
                .header("access_token", bobToken)
                .post(RequestBody.create(MediaType.parse("application/json"),
                        "{\"topic\":\"t.d.10001.10002\",\"type\":257,\"msg\":\"See you at 7\"}")).build();
        // try-with-resources closes the response body after the status check.
        try (Response response = new OkHttpClient().newCall(publish).execute()) {
            assertTrue(response.isSuccessful());
        }
        Screens.waitFor("pushed message saved", () -> saved("See you at 7") != null);
        MKIMMessage received = saved("See you at 7");
        assertEquals("10002", received.getSender_id());
        assertEquals("t.d.10001.10002", received.getTopic());
        // The message Alice sent is also saved locally.
        assertTrue(saved("On my way") != null);
    }

    @Test
    public void aNotifiedMessageIsTitledWithItsSender() throws Exception {
        Screens.logIn("13800000001", "alice123");
        Application app = RuntimeEnvironment.getApplication();
        MKIMMessage fromBob = new MKIMMessage();
        fromBob.setTopic("t.d.10001.10002");
        fromBob.setType(MessageType.TYPE_CHAT_TEXT);
        fromBob.setSender_id("10002");
        fromBob.setBody("Running late");
        // The notification is raised directly, without any socket.
        MKIMNotifyManager.getInstance().notification(fromBob, app);
        final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Screens.waitFor("notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The title is the sender's name, Bob, looked up for id 10002, not the raw id.
        assertEquals("Bob", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Running late", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
