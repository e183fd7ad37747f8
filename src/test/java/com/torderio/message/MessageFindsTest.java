/*
 * Starts the chat service with a host setting that has no port and reads back the host and port it
 * parsed, then renames a topic through the IM topic API and checks the title in the shared test
 * backend. The backend rule lives for the whole class, so both tests see one store.
 */
package com.torderio.message;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.message.core.connect.MKIMService;
import com.torderio.message.http.HttpIMTopicApi;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

import static org.junit.Assert.assertEquals;

/** The chat socket's address and the topic calls of the IM module. */
@RunWith(RobolectricTestRunner.class)
public class MessageFindsTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void aHostSettingWithoutPortKeepsTheChatPort() throws Exception {
        // Kept so the finally block can put the setting back for later tests in the same JVM.
        String setting = System.getProperty(ApiConfig.HOST_PROPERTY);
        System.setProperty(ApiConfig.HOST_PROPERTY, "http://127.0.0.1");
        try {
            // The service is started with the close action, and the host and port it parsed are
            // then read from its private fields.
            Intent close = new Intent(RuntimeEnvironment.getApplication(), MKIMService.class).setAction("com.mk.primus.close");
            MKIMService service = Robolectric.buildService(MKIMService.class, close).create().startCommand(0, 1).get();
            assertEquals("127.0.0.1", Screens.field(service, "host"));
            assertEquals(8080, (int) Screens.field(service, "port"));
        } finally {
            System.setProperty(ApiConfig.HOST_PROPERTY, setting);
        }
    }

    @Test
    public void updateTopicRenamesThatTopic() throws Exception {
        Screens.logIn("13800000001", "alice123");
        // Blocks on the first emission so the store has been updated before it is queried.
        HttpIMTopicApi.getInstance().updateTopic("t.d.10001.10002", "Weekend runners", null).toBlocking().first();
        JsonObject topic = server.store().where("imTopics", "name", "t.d.10001.10002").get(0);
        assertEquals("Weekend runners", Store.str(topic, "title"));
    }
}
