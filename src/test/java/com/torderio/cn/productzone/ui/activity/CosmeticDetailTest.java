package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.VideoPlayerBinding2;
import com.torderio.cn.productzone.model.article.Article;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J32: a product's page, opened from an article's page by product id (as ArticleJsBridge does). */
@RunWith(RobolectricTestRunner.class)
public class CosmeticDetailTest {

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

    private static CosmeticDetailActivity open(String cosmeticId) {
        Article article = new Article();
        article.setId("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CosmeticDetailActivity.class);
        intent.putExtra("article", article);
        intent.putExtra("COSMETIC_ID", cosmeticId);
        intent.putExtra("CONTRACTID", 77L);
        return Robolectric.buildActivity(CosmeticDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheProductFetchedById() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        CosmeticDetailActivity activity = open("C1");
        final VideoPlayerBinding2 binding = Screens.field(activity, "mBinding");
        Screens.waitFor("product", () -> "Gentle foam cleanser".contentEquals(binding.countText.getText()));
        assertEquals("Cleanser", binding.timeText.getText().toString());
        // notes without a "/" are all price and no title
        assertEquals("\uffe5Use morning and evening.", binding.durationText.getText().toString());
        assertEquals("", binding.titleText.getText().toString());
        binding.coverImage.performClick();
        assertTrue("close button", activity.isFinishing());
    }

    @Test
    public void unknownProductClosesThePage() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        final CosmeticDetailActivity activity = open("C404");
        Screens.waitFor("page closed", activity::isFinishing);
    }
}
