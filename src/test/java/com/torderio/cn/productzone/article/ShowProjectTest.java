package com.torderio.cn.productzone.article;

import android.content.Intent;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.activity.CosmeticDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J32: a product named by an article's page opens the product page with that product's id. */
@RunWith(RobolectricTestRunner.class)
public class ShowProjectTest {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.onDevice();
        server = BackendServer.start().pointAppHere();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void productFromThePageOpensItsDetail() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class);
        intent.putExtra("articleID", "1001");
        final ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        Screens.waitFor("article", () -> activity.getArticle() != null);
        ArticleJsBridge bridge = Screens.field(activity, "mViewModel");
        bridge.showProject("{\"id\":\"C1\"}");
        Screens.idle(200);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CosmeticDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("C1", started.getExtras().getString("COSMETIC_ID"));
    }
}
