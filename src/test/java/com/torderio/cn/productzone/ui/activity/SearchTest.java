package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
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

/** J18: search from SearchActivity (the per-tab result counts and the article results). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    private SearchActivity search(String hint, String typed) throws Exception {
        Screens.logIn("13800000002", "bob12345");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                        .putExtra("hintSearchRandom", hint)).setup().get();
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
        Screens.waitFor("counts", () -> activity.getString(R.string.search_title_bgc_article, "1")
                .equals(bgcTab.getText().toString()));
        assertEquals(activity.getString(R.string.search_title_ugc_article, "0"),
                ((TextView) activity.findViewById(R.id.btn_tab_ugc)).getText().toString());
        // the article tab lists the match
        List<Fragment> tabs = Screens.field(activity, "mFragmentList");
        final List<SearchModel> found = Screens.field(tabs.get(0), "mSearchList");
        Screens.waitFor("article results", () -> found.size() == 1);
        assertEquals("Cleansing in three steps", found.get(0).getArticle().getTitle());
    }

    @Test
    public void emptyInputSearchesTheHint() throws Exception {
        SearchActivity activity = search("cleansing", "");
        EditText input = Screens.field(Screens.field(activity, "mBinding"), "searchInput");
        assertEquals("cleansing", input.getText().toString());
        final TextView bgcTab = activity.findViewById(R.id.btn_tab_bgc);
        Screens.waitFor("counts", () -> activity.getString(R.string.search_title_bgc_article, "1")
                .equals(bgcTab.getText().toString()));
    }

    @Test
    public void postResultsNameTheirAuthor() throws Exception {
        SearchActivity activity = search("sunscreen", "routine");
        ((android.support.v4.view.ViewPager) Screens.field(Screens.field(activity, "mBinding"), "pager")).setCurrentItem(2);
        final List<Fragment> tabs = Screens.field(activity, "mFragmentList");
        final List<SearchModel> found = Screens.field(tabs.get(2), "mSearchList");
        Screens.waitFor("post results", () -> found.size() == 1);
        assertEquals("Alice", found.get(0).getArticle().getDisplayName());
        // the text-only post's row keeps no room for a cover
        Screens.waitFor("the post's row", () -> tabs.get(2).getView().findViewById(R.id.img_cover) != null);
        assertFalse(tabs.get(2).getView().findViewById(R.id.img_cover).isShown());
    }
}
