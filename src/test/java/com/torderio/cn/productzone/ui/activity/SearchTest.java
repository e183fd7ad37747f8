/*
 * Robolectric tests of SearchActivity against the shared Backend rule. The search helper logs in,
 * opens the screen with a hint extra, types a query and fires the keyboard search action; each
 * test then waits on the tab labels or on the result lists held by the screen's fragments. The
 * tests check the per-tab counts and the article title for a keyword, that an empty input is
 * filled with the hint and searched, and that post results name their authors. The post test first
 * publishes a text post through TimeLinePostActivity so the search can find it, then checks which
 * rows show a cover.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.ProductDetailBinding;
import com.torderio.cn.productzone.model.search.SearchModel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search from SearchActivity (the per-tab result counts and the article results). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * As a class rule, one Backend instance serves all three tests.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * The hint goes in the "hintSearchRandom" extra, and the typed text is set on the binding's
     * searchInput. onEditorAction with IME_ACTION_SEARCH starts the search the way the keyboard's
     * search key would. The helper returns without waiting, so each caller waits for what it
     * checks.
     */
    private SearchActivity search(String hint, String typed) throws Exception {
        Screens.logIn("13800000002", "bob12345");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                        .putExtra("hintSearchRandom", hint)).setup().get();
        // Gives the new screen 300 ms of posted work before the input is touched.
        Screens.idle(300);
        EditText input = Screens.field(Screens.field(activity, "mBinding"), "searchInput");
        input.setText(typed);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity;
    }

    @Test
    public void keywordShowsTheCountsPerTab() throws Exception {
        SearchActivity activity = search("sunscreen", "cleansing");
        final TextView bgcTab = activity.findViewById(R.id.btn_tab_bgc);
        // The article tab's label comes from search_title_bgc_article with the count as a string,
        // so "1" here means one matching article.
        Screens.waitFor("counts", () -> activity.getString(R.string.search_title_bgc_article, "1")
                .equals(bgcTab.getText().toString()));
        assertEquals(activity.getString(R.string.search_title_ugc_article, "0"),
                ((TextView) activity.findViewById(R.id.btn_tab_ugc)).getText().toString());
        // the article tab lists the match
        List<Fragment> tabs = Screens.field(activity, "mFragmentList");
        // The first fragment's list is held by reference, so the wait re-reads its size until the
        // search answer fills it.
        final List<SearchModel> found = Screens.field(tabs.get(0), "mSearchList");
        Screens.waitFor("article results", () -> found.size() == 1);
        assertEquals("Cleansing in three steps", found.get(0).getArticle().getTitle());
    }

    @Test
    public void emptyInputSearchesTheHint() throws Exception {
        // The typed text is empty, and the checks expect the input to be filled with the hint
        // "cleansing" and to give the same single-article count as a typed "cleansing" search.
        SearchActivity activity = search("cleansing", "");
        EditText input = Screens.field(Screens.field(activity, "mBinding"), "searchInput");
        assertEquals("cleansing", input.getText().toString());
        final TextView bgcTab = activity.findViewById(R.id.btn_tab_bgc);
        Screens.waitFor("counts", () -> activity.getString(R.string.search_title_bgc_article, "1")
                .equals(bgcTab.getText().toString()));
    }

    @Test
    public void postResultsNameTheirAuthor() throws Exception {
        // bob's text-only post, made as + → 文字 makes it
        Screens.logIn("13800000002", "bob12345");
        // FROM_HOME with SELECT_TYPE 3 is the same intent the text-post tests use to open the
        // composer.
        TimeLinePostActivity composer = Robolectric.buildActivity(TimeLinePostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TimeLinePostActivity.class)
                        .putExtra("FROM_HOME", true).putExtra("SELECT_TYPE", 3)).setup().get();
        ((ProductDetailBinding) Screens.field(composer, "mBinding")).searchInput.setText("Lazy Sunday routine");
        composer.findViewById(R.id.timeline_send_send_btn).performClick();
        // The search runs only after the post is in the backend's articles, so it cannot race the
        // publish.
        Screens.waitFor("bob's post", () -> !server.store().where("articles", "textContent", "Lazy Sunday routine").isEmpty());

        SearchActivity activity = search("sunscreen", "routine");
        ((android.support.v4.view.ViewPager) Screens.field(Screens.field(activity, "mBinding"), "pager")).setCurrentItem(2);
        final List<Fragment> tabs = Screens.field(activity, "mFragmentList");
        final List<SearchModel> found = Screens.field(tabs.get(2), "mSearchList");
        // Two posts are expected for "routine": the one just published at index 0, then an
        // existing post at index 1.
        Screens.waitFor("post results", () -> found.size() == 2);
        assertEquals("Bob", found.get(0).getArticle().getDisplayName());
        assertEquals("Alice", found.get(1).getArticle().getDisplayName());
        // the text-only posts' rows keep no room for a cover
        final RecyclerView rows = Screens.findView(tabs.get(2).getView(), RecyclerView.class);
        // View holders exist only after the RecyclerView has laid out its rows, so the loop waits
        // until position 1 is bound before reading positions 0 and 1.
        Screens.waitFor("the posts' rows", () -> rows.findViewHolderForAdapterPosition(1) != null);
        for (int i = 0; i < 2; i++) {
            assertFalse(rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.img_cover).isShown());
        }
        // a second search on the page lists the picture post with its cover
        EditText input = Screens.field(Screens.field(activity, "mBinding"), "searchInput");
        input.setText("breakfast");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The same list object is reused by the second search; the wait expects it to now hold
        // only the post with id "1101".
        Screens.waitFor("picture post", () -> found.size() == 1 && "1101".equals(found.get(0).getArticle().getId()));
        // Leaves time for row 0 to be rebound for the new result before its cover visibility is
        // read.
        Screens.idle(300);
        assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_cover).isShown());
    }
}
