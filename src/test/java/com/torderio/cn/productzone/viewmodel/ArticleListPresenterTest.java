/*
 * Checks ArticleListPresenter.onFavoriteClick across a login. A tap while logged out, followed by
 * a login as Alice and a second tap on the same article, must leave a favorites row on the server
 * with targetId 1001 and customerId 10001. The presenter is hosted by a bare Activity and given a
 * one-item list directly.
 */
package com.torderio.cn.productzone.viewmodel;

import android.app.Activity;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.article.Article;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import server.Store;

/** Likes on an article list: a like tapped before logging in leaves the list's likes working after. */
@RunWith(RobolectricTestRunner.class)
public class ArticleListPresenterTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void likeTappedLoggedOutLeavesLikesWorkingAfterLogin() throws Exception {
        // A plain Activity is enough as the host; no app screen is needed.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleListPresenter list = new ArticleListPresenter(host);
        Article article = new Article();
        article.setId("1001");
        list.articles = new ArrayList<>();
        list.articles.add(article);
        // This first tap happens with no one logged in.
        list.onFavoriteClick(0);

        Screens.logIn("13800000001", "alice123");
        list.onFavoriteClick(0);
        // Passes only once the server has Alice's favorite on article 1001.
        Screens.waitFor("alice's like", () -> server.store().where("favorites", "targetId", "1001").stream()
                .anyMatch(f -> "10001".equals(Store.str(f, "customerId"))));
    }
}
