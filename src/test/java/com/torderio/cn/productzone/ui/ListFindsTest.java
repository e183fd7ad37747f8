/*
 * Drives list-backed screens and the tag text view under Robolectric, against the backend shared
 * by the class rule. A home subject item is clicked through to the topic screen it starts. An
 * article adapter is shown with one article. Two list screens are recreated and checked to keep
 * their argument state or to load again. The tag text view is measured after being built through
 * each of its two constructors. Adapters go through showList, which hosts them in a plain
 * RecyclerView and idles before anything is counted or clicked.
 */
package com.torderio.cn.productzone.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.article.ArticleFavorUserPresenter;
import com.torderio.cn.productzone.databinding.ItemPanelBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.dashboard.Section;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.ui.activity.TopicActivity;
import com.torderio.cn.productzone.ui.activity.group.MyKnowledgeLibraryActivity;
import com.torderio.cn.productzone.ui.adapter.HomeAdapter;
import com.torderio.cn.productzone.ui.adapter.UBGCAdapter;
import com.torderio.cn.productzone.ui.fragment.ArticleShareLikeListFragment;
import com.torderio.cn.productzone.ui.fragment.GroupKnowledgeListFragment;
import com.torderio.cn.productzone.ui.widget.TagTextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Home subject items, article lists of every type, list pages the system recreates, the tag text view from XML. */
@RunWith(RobolectricTestRunner.class)
public class ListFindsTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * Hosts the adapter in a new vertical RecyclerView set as the activity's content. It then
     * idles 300 ms through Screens.idle, so callers only count children or look up row views after
     * that pass.
     */
    private static RecyclerView showList(Activity activity, RecyclerView.Adapter<?> adapter) throws Exception {
        RecyclerView list = new RecyclerView(activity);
        // Without a layout manager a RecyclerView lays out no children, so getChildCount would
        // stay 0 and findViewById would find no row views.
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        Screens.idle(300);
        return list;
    }

    @Test
    public void homeLabelSubjectItemOpensTheLabelUnderItsTitle() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // One subject item with target type Label, id L2 and title Quick looks; the click below
        // must carry both values to the topic screen.
        Section section = new Gson().fromJson("{\"subjectH5\": {\"title\": \"Picks\", \"itemList\": "
                + "[{\"id\": \"L2\", \"targetType\": \"Label\", \"title\": \"Quick looks\"}]}}", Section.class);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = showList(home, new HomeAdapter(home, Collections.singletonList(section), null));
        // Clicking the first topic slot must start TopicActivity. The intent fetched by
        // Screens.started is then used to build a real TopicActivity, so its extras are read the
        // way the screen reads them.
        list.findViewById(R.id.layout_home_topic_first).performClick();
        Intent intent = Screens.started(TopicActivity.class);
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        // Both values must arrive: the id as the current tag's id and the item title as the screen
        // title.
        assertEquals("L2", topic.mCurTag.getTagId());
        assertEquals("Quick looks", topic.title);
    }

    @Test
    public void articleOfTypeZeroIsListed() throws Exception {
        // Only the id is set and no type is given, so the adapter must handle an article whose
        // type is left at the Article default.
        Article article = new Article();
        article.setId("1001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Copied into an ArrayList so the adapter gets a mutable list; Collections.singletonList
        // cannot be changed.
        RecyclerView list = showList(host, new UBGCAdapter(host, new ArrayList<>(Collections.singletonList(article)), null));
        // One article must give exactly one bound row.
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void favourListKeepsItsArticleAndTypeWhenRecreated() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Article article = new Article();
        article.setId("1001");
        // setup() takes the host through create, start and resume, so the fragment is added to a
        // live activity.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow adds the fragment synchronously, so it exists before recreate; the tag likes
        // is how the restored copy is found afterwards.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                ArticleShareLikeListFragment.getInstance(article, ArticleShareLikeListFragment.FAV), "likes").commitNow();
        // recreate destroys this activity and builds a new one from its saved state, so the
        // fragment found below is a restored instance, not the one getInstance returned.
        host.recreate();
        // host.get() now returns the new activity instance.
        Fragment likes = host.get().getSupportFragmentManager().findFragmentByTag("likes");
        assertEquals(ArticleShareLikeListFragment.FAV, (int) Screens.field(likes, "type"));
        // The article is reached through the restored fragment's presenter, so the argument must
        // have been handed on again after restoration, not only kept in the fragment.
        Article shown = Screens.field((ArticleFavorUserPresenter) Screens.field(likes, "mViewModel"), "article");
        assertEquals("1001", shown.getId());
    }

    @Test
    public void knowledgeListsLoadAgainWhenTheLibraryIsRecreated() throws Exception {
        Screens.logIn("13800000001", "alice123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyKnowledgeLibraryActivity.class)
                .putExtra("group", new Gson().fromJson("{\"groupId\":7001}", GroupActivityBean.class));
        ActivityController<MyKnowledgeLibraryActivity> library =
                Robolectric.buildActivity(MyKnowledgeLibraryActivity.class, open).setup();
        // Read from the first instance only so the wait can see the categories load set a pager
        // adapter before recreating.
        final ItemPanelBinding panel = Screens.field(library.get(), "mBinding");
        Screens.waitFor("categories", () -> panel.includedPanel.viewPager.getAdapter() != null);
        // After recreate the old binding belongs to the destroyed activity, so the check below
        // goes through the new activity's fragments instead.
        library.recreate();
        final MyKnowledgeLibraryActivity again = library.get();
        Screens.waitFor("first category's articles", () -> {
            for (Fragment f : again.getSupportFragmentManager().getFragments()) {
                // Passes once any restored knowledge list fragment holds two articles.
                if (f instanceof GroupKnowledgeListFragment && ((List<?>) Screens.field(f, "articleList")).size() == 2) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Repeats the 17-character phrase 40 times, 680 characters in all, for the view to lay out at
     * a width of 300.
     */
    private static CheckCard.CardCommentFormat comments() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            text.append("apples and pears ");
        }
        CheckCard.CardCommentFormat format = new CheckCard.CardCommentFormat();
        format.setFruit(text.toString());
        return format;
    }

    @Test
    public void tagTextViewFromXmlMeasures() {
        // The two-argument constructor with an empty attribute set, the path taken when the view
        // is inflated from XML.
        TagTextView view = new TagTextView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        view.setCommentFormat(comments());
        // EXACTLY 300 by EXACTLY 100; the measured width must come back as exactly 300.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(300, view.getMeasuredWidth());
    }

    @Test
    public void tagTextViewKeepsItsHeightWhenMeasuredAgain() {
        // The one-argument constructor this time, with no attribute set.
        TagTextView view = new TagTextView(RuntimeEnvironment.getApplication());
        view.setCommentFormat(comments());
        int width = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        view.measure(width, height);
        int first = view.getMeasuredHeight();
        // A second measure with identical specs must return the same height as the first, so
        // measuring must not carry state over from one pass to the next.
        view.measure(width, height);
        assertEquals(first, view.getMeasuredHeight());
    }
}
