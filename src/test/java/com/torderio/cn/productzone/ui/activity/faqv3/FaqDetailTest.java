package com.torderio.cn.productzone.ui.activity.faqv3;

import android.content.Intent;
import android.view.View;

import com.torderio.cn.productzone.Screens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** J47: the question detail shows the question from the server. */
@RunWith(RobolectricTestRunner.class)
public class FaqDetailTest {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start().pointAppHere();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void detailShowsQuestion() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQDetailActivityV3.class);
        intent.putExtra("questionId", 7101);
        FAQDetailActivityV3 activity = Robolectric.buildActivity(FAQDetailActivityV3.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        Screens.waitFor("question", () -> Screens.texts(root).contains("How often should I exfoliate?"));
    }
}
