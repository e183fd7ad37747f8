/*
 * Robolectric tests drive the group home screen against a backend that is set up once for the
 * whole class. Each test first logs in as the 13800000001 account, then builds MyGroupHomeActivity
 * and waits for its data to load. One test reads the group row from the header's list, checks its
 * name and member count, clicks it, and follows the recorded intent into CommunityGroupActivity.
 * The other test reads the home's article list straight from a field.
 */
package com.torderio.cn.productzone.ui.activity.group;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.article.Article;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group home lists the admin's groups; a group opens its page. */
@RunWith(RobolectricTestRunner.class)
public class GroupHomeTest {

    /**
     * As a JUnit ClassRule this backend is created once for the class, so both tests share one
     * store.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void groupHomeListsGroupAndOpensIt() throws Exception {
        Screens.logIn("13800000001", "alice123");
        MyGroupHomeActivity home = Robolectric.buildActivity(MyGroupHomeActivity.class).setup().get();
        // The group list lives in a header view that the activity keeps in its headerView field,
        // so the test finds the list through that view.
        final View header = Screens.field(home, "headerView");
        final LinearLayout groups = header.findViewById(R.id.ll_group_list);
        // Groups load asynchronously, so the row is read only once the layout holds exactly one
        // child; reading at once would find the layout empty.
        Screens.waitFor("groups", () -> groups.getChildCount() == 1);
        String row = Screens.texts(groups.getChildAt(0));
        assertTrue(row, row.contains("Alice's circle") && row.contains("2人"));

        groups.getChildAt(0).performClick();
        // Robolectric records started intents instead of launching them, so the test builds the
        // group page itself from the intent the click produced.
        Intent group = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommunityGroupActivity.class.getName(), group.getComponent().getClassName());
        CommunityGroupActivity page = Robolectric.buildActivity(CommunityGroupActivity.class, group).setup().get();
        // The page is given a second to load before its whole window text is searched for the
        // group's name.
        Screens.idle(1000);
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("Alice's circle"));
    }

    @Test
    public void groupHomeListsTheSectionCategorysArticles() throws Exception {
        Screens.logIn("13800000001", "alice123");
        MyGroupHomeActivity home = Robolectric.buildActivity(MyGroupHomeActivity.class).setup().get();
        // under the section's category, Skin care basics, its two articles
        final List<Article> articles = Screens.field(home, "articleListAll");
        // The list fills asynchronously, and the titles are checked only after both articles have
        // arrived, in the order the list holds them.
        Screens.waitFor("articles", () -> articles.size() == 2);
        assertEquals("Cleansing in three steps", articles.get(0).getTitle());
        assertEquals("Choosing a moisturiser", articles.get(1).getTitle());
    }
}
