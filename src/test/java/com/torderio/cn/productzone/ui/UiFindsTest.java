/*
 * Three UI checks under Robolectric. The busy dialog must put its message into the view tagged
 * message. A recommend-read reload must change the adapter's list only on the main thread.
 * Clicking a FAQ search hit must start the detail screen with that question's id. For the reload
 * check, the presenter gets a list subclass that records the name of any non-main thread calling
 * clear, add or addAll, and the test expects none to be recorded.
 */
package com.torderio.cn.productzone.ui;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.torderio.cap.dialog.CBusyDialog;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.activityarticle.RecommendReadPresenter;
import com.torderio.cn.productzone.base.listener.FaqSearchItemHandler;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.search.FaqSearchBean;
import com.torderio.cn.productzone.ui.activity.FAQSearchActivity;
import com.torderio.cn.productzone.ui.activity.RecommendReadActivity;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQDetailActivityV3;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The busy dialog's message, the recommend-read refresh, a FAQ search hit's click. */
@RunWith(RobolectricTestRunner.class)
public class UiFindsTest {

    /**
     * One backend is shared by every test in the class through the class rule.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void busyDialogShowsItsMessage() {
        // The layout is set up before setMessage, and the message is then found again by the view
        // tag message.
        CBusyDialog dialog = new CBusyDialog(RuntimeEnvironment.getApplication());
        dialog.initLayout(R.layout.default_busy_dialog, null);
        dialog.setMessage("Loading");
        assertEquals("Loading", ((TextView) dialog.findViewWithTag("message")).getText().toString());
    }

    @Test
    public void refreshChangesTheShownListOnTheMainThread() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        RecommendReadActivity activity = Robolectric.buildActivity(RecommendReadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecommendReadActivity.class)).setup().get();
        final List<Article> shown = Screens.field(activity, "mArticleList");
        // Six articles mark the end of the first load.
        Screens.waitFor("feed", () -> shown.size() == 6);
        // the list the adapter shows, noting a change made off the main thread
        final List<String> offMain = new ArrayList<>();
        // Starts as a copy of the shown articles; only the three overridden mutators record their
        // thread.
        final List<Article> watched = new ArrayList<Article>(shown) {
            private void note() {
                // Compares the calling thread with the main looper's thread; a mismatch records
                // the caller's name.
                if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                    offMain.add(Thread.currentThread().getName());
                }
            }

            @Override public void clear() {
                note();
                super.clear();
            }

            @Override public boolean add(Article article) {
                note();
                return super.add(article);
            }

            @Override public boolean addAll(Collection<? extends Article> articles) {
                note();
                return super.addAll(articles);
            }
        };
        RecommendReadPresenter presenter = Screens.field(activity, "mViewModel");
        HeaderFooterRecyclerAdapter adapter = Screens.field(activity, "mAdapterHF");
        // The presenter is given the activity's adapter and the watched list before the reload.
        presenter.setData(adapter, watched);
        presenter.loadRecommendTopics();
        Screens.idle(1500);
        Screens.waitFor("feed again", () -> watched.size() == 6);
        // An empty list of names means every clear, add and addAll ran on the main thread.
        assertEquals(new ArrayList<String>(), offMain);
    }

    @Test
    public void faqSearchHitOpensItsQuestion() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        FAQSearchActivity activity = Robolectric.buildActivity(FAQSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FAQSearchActivity.class)).setup().get();
        ArrayList<FaqSearchBean> hits = new ArrayList<>();
        // A search hit carrying only questionId 7101.
        hits.add(new Gson().fromJson("{\"questionId\":7101}", FaqSearchBean.class));
        // An anonymous subclass with nothing overridden; clicking position 0 acts on the one hit.
        new FaqSearchItemHandler(activity, hits) { }.onItemClick(0);
        // The detail screen's start intent must carry 7101 as its int questionId extra; 0 is only
        // the default returned when the extra is missing.
        assertEquals(7101, Screens.started(FAQDetailActivityV3.class).getIntExtra("questionId", 0));
    }
}
