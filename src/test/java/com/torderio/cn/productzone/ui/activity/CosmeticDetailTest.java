/*
 * Checks the product detail page. An article page's script bridge is asked for product 9101, and
 * the intent it records is built into a real CosmeticDetailActivity. The fetched product's fields
 * are then read from the page's data binding. A second test opens the page with an id the backend
 * has no product for and expects the activity to finish.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.article.ArticleJsBridge;
import com.torderio.cn.productzone.databinding.ActivityProductDetailBinding;
import com.torderio.cn.productzone.model.article.Article;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A product named by an article's page (ArticleJsBridge.showProject) opens its page with the product fetched by id. */
@RunWith(RobolectricTestRunner.class)
public class CosmeticDetailTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * Builds the page's intent directly, with article 1001, the product id under COSMETIC_ID and a
     * long CONTRACTID of 77, and runs the activity through setup.
     */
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
    public void productNamedByTheArticlePageShowsItsDetail() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Intent article = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class);
        article.putExtra("articleID", "1001");
        final ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class, article).setup().get();
        Screens.waitFor("article", () -> page.getArticle() != null);
        // The article page's mViewModel field is read as an ArticleJsBridge, so showProject is
        // called with a JSON id string, the way the page's script calls it.
        ArticleJsBridge bridge = Screens.field(page, "mViewModel");
        bridge.showProject("{\"id\":\"9101\"}");
        // The bridge only starts the page; the recorded intent is replayed below, so the product
        // reaches the detail page through the article's own path.
        Intent started = Screens.started(CosmeticDetailActivity.class);
        assertEquals("9101", started.getExtras().getString("COSMETIC_ID"));

        CosmeticDetailActivity activity = Robolectric.buildActivity(CosmeticDetailActivity.class, started).setup().get();
        final ActivityProductDetailBinding binding = Screens.field(activity, "mBinding");
        // The binding field names don't match what they show here: countText holds the product
        // name, timeText its category, durationText the price and titleText the line under it.
        Screens.waitFor("product", () -> "Gentle foam cleanser".contentEquals(binding.countText.getText()));
        assertEquals("Cleanser", binding.timeText.getText().toString());
        // notes are "price/title": the price after the yuan sign, the line under it
        assertEquals("\uffe5129", binding.durationText.getText().toString());
        assertEquals("Use morning and evening.", binding.titleText.getText().toString());
        // coverImage acts as the page's close button, as the assertion message says, and a click
        // finishes the activity.
        binding.coverImage.performClick();
        assertTrue("close button", activity.isFinishing());
    }

    @Test
    public void unknownProductClosesThePage() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        final CosmeticDetailActivity activity = open("C404");
        // C404 matches no product, so the failed fetch finishes the page instead of leaving it
        // empty.
        Screens.waitFor("page closed", activity::isFinishing);
    }
}
