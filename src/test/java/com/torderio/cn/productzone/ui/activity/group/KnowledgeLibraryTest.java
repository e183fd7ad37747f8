/*
 * A Robolectric test opens the knowledge library for group 7001 as the 13800000001 account. It
 * waits for the category pager, checks that there are two categories and reads the first title. It
 * then finds the fragment holding the first category's two articles and checks the first article's
 * id. Last, it opens the reader list for article 1001 the way the library opens it, with a
 * group_id and an articleID extra, and waits for one reader.
 */
package com.torderio.cn.productzone.ui.activity.group;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.ItemPanelBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.model.group.GroupUserIdList;
import com.torderio.cn.productzone.ui.fragment.GroupKnowledgeListFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The group's knowledge library by category, and who in the group read an article. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeLibraryTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void libraryListsCategoryArticlesAndReaders() throws Exception {
        Screens.logIn("13800000001", "alice123");
        // The group bean is parsed by Gson from JSON with only groupId set, so every other field
        // keeps its Java default.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyKnowledgeLibraryActivity.class)
                .putExtra("group", new Gson().fromJson("{\"groupId\":7001}", GroupActivityBean.class));
        final MyKnowledgeLibraryActivity library = Robolectric.buildActivity(MyKnowledgeLibraryActivity.class, open).setup().get();
        final ItemPanelBinding panel = Screens.field(library, "mBinding");
        // The pager gets its adapter only when the categories arrive, so a null adapter means
        // loading is still under way.
        Screens.waitFor("categories", () -> panel.includedPanel.viewPager.getAdapter() != null);
        assertEquals(2, panel.includedPanel.viewPager.getAdapter().getCount());
        assertEquals("Skin care basics", panel.includedPanel.viewPager.getAdapter().getPageTitle(0).toString());

        // The lambda can only capture effectively final locals, so a one-slot array carries the
        // found fragment back out of it.
        final GroupKnowledgeListFragment[] first = new GroupKnowledgeListFragment[1];
        Screens.waitFor("first category's articles", () -> {
            // More than one fragment may be attached, and pages may still be loading, so each pass
            // looks for a GroupKnowledgeListFragment whose articleList already holds two entries.
            for (Fragment f : library.getSupportFragmentManager().getFragments()) {
                if (f instanceof GroupKnowledgeListFragment && ((List<?>) Screens.field(f, "articleList")).size() == 2) {
                    first[0] = (GroupKnowledgeListFragment) f;
                }
            }
            return first[0] != null;
        });
        List<Article> articles = Screens.field(first[0], "articleList");
        assertEquals("1001", articles.get(0).getId());

        // the readers of an article, opened as the library's list opens them
        Intent readers = new Intent(RuntimeEnvironment.getApplication(), ReadCustomerListRecordActivity.class)
                .putExtra("group_id", 7001L).putExtra("articleID", "1001");
        // The extras use a long group id and a string article id, matching the keys the library's
        // list puts on the intent.
        ReadCustomerListRecordActivity read = Robolectric.buildActivity(ReadCustomerListRecordActivity.class, readers).setup().get();
        final List<GroupUserIdList> users = Screens.field(read, "groupUsersAll");
        // Readers load asynchronously into groupUsersAll, and the test passes once that list holds
        // exactly one user.
        Screens.waitFor("readers", () -> users.size() == 1);
    }
}
