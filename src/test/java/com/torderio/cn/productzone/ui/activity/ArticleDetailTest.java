/*
 * Covers the article reader: the title, author and web page of an article, the favourite button,
 * the comment-count link and the recommended articles. openArticle passes only an "articleID"
 * extra, and the activity loads the rest from the backend. Next screens are checked through the
 * intents the activity starts, not by running them.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a BGC article, its favourite and an article the server does not know. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    private static ArticleDetailActivity openArticle(String id) {
        Intent intent = new Intent();
        intent.putExtra("articleID", id);
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheArticleAndItsPageAndCommentCountOpensTheComments() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        final ArticleDetailActivity activity = openArticle("1001");
        final TextView title = activity.findViewById(R.id.txt_article_title);
        // The title text is filled in after the article loads, so the test waits on it before
        // checking the author and the page URL.
        Screens.waitFor("article title", () -> "Cleansing in three steps".contentEquals(title.getText()));
        assertEquals("Skin Lab", ((TextView) activity.findViewById(R.id.txt_author)).getText().toString());
        // The article body is an X5 WebView, and its URL carries the article id as a query
        // parameter.
        String url = ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.web_view_article)).getUrl();
        assertTrue(url, url.contains("articleInfo.html?articleId=1001"));
        // the comment count opens the article's comments
        activity.findViewById(R.id.txt_comment_count).performClick();
        // Robolectric records started activities instead of launching them, and the next one must
        // be the comment screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleCommentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void favouriteTapIsStoredOnTheServer() throws Exception {
        Screens.logIn("13800000001", "alice123");
        final ArticleDetailActivity activity = openArticle("1002");
        // getArticle() is read again after the tap, so the article must be loaded before the
        // favourite is tapped.
        Screens.waitFor("article loaded", () -> activity.getArticle() != null && "1002".equals(activity.getArticle().getId()));
        Screens.idle(1000);
        activity.findViewById(R.id.img_article_favorite).performClick();
        Screens.waitFor("favourite recorded", () -> !server.store().where("favorites", "targetId", "1002").isEmpty());
        // The favourite is stored for customer 10001, the logged-in alice. The screen's own
        // article must also show it as a favourite.
        assertEquals("10001", Store.str(server.store().where("favorites", "targetId", "1002").get(0), "customerId"));
        assertTrue(activity.getArticle().getFavorite());
    }

    @Test
    public void recommendedArticlesShowTheirTitlesAndOpen() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        final ArticleDetailActivity activity = openArticle("1002");
        final android.view.View bottom = ((com.torderio.cn.productzone.databinding.ArticleDetailBinding)
                Screens.field(activity, "mBinding")).layoutBottom;
        // 1001 is in the same category as 1002
        Screens.waitFor("recommended article", () -> Screens.findText(bottom, "Cleansing in three steps") != null);
        ((android.view.View) Screens.findText(bottom, "Cleansing in three steps").getParent()).performClick();
        Intent next = Screens.started(ArticleDetailActivity.class);
        // Unlike openArticle, this intent carries the whole Article as the serializable "article"
        // extra.
        assertEquals("1001", ((com.torderio.cn.productzone.model.article.Article) next.getSerializableExtra("article")).getId());
    }
}
