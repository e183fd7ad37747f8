/*
 * Drives the FAQ home screen under Robolectric against a backend rule. Each test logs in, builds
 * the activity through its full start-up, then waits for the sections that load later before
 * asserting on views. The first test follows the home into the featured-answers page and the
 * my-questions page: it reads the intent each click started and builds that activity from it.
 * PLATFORM is saved through PreferenceUtil2, and it must be saved before the activity that should
 * see it is built.
 */
package com.torderio.cn.productzone.ui.activity.faqv3;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.torderio.cn.productzone.util.PreferenceUtil2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The FAQ home shows the product rooms, the experts and a recommended search term from the server. */
@RunWith(RobolectricTestRunner.class)
public class FaqMainTest {

    /**
     * A class rule is set up once around all tests of the class, so every test here talks to the
     * same backend instance.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void homeShowsRoomsAndExperts() throws Exception {
        // Every screen below loads data for a signed-in user, so logging in comes before any
        // activity is built.
        Screens.logIn("13800000002", "bob12345");
        // setup() drives the activity through create, start and resume, so its views exist and its
        // first requests are under way when get() returns.
        final FAQMainActivityV3 activity = Robolectric.buildActivity(FAQMainActivityV3.class,
                new Intent(RuntimeEnvironment.getApplication(), FAQMainActivityV3.class)).setup().get();
        final RecyclerView rooms = (RecyclerView) activity.findViewById(R.id.hr_product_room);
        // The rooms arrive from the server after setup, so the test waits for exactly two adapter
        // items instead of asserting at once.
        Screens.waitFor("product rooms", () -> rooms.getAdapter().getItemCount() == 2);
        final View title = activity.findViewById(R.id.header_specialist_title);
        Screens.waitFor("experts", () -> title.getVisibility() == View.VISIBLE);
        TextView number = (TextView) activity.findViewById(R.id.header_specialist_number);
        // The shown text doubles as the failure message, so a failing run prints what the header
        // actually displayed.
        assertTrue(number.getText().toString(), number.getText().toString().contains("1"));

        // the search box shows one of the recommended terms, which are kept in cfg
        final TextView search = (TextView) activity.findViewById(R.id.txt_search);
        // The hint appears only once the recommendations load, so the wait keys on its fixed
        // prefix.
        Screens.waitFor("search hint", () -> search.getText().toString().startsWith("大家都在搜:"));
        // Cutting the prefix leaves the bare term: a hint of "大家都在搜:X" gives X.
        String term = search.getText().toString().substring("大家都在搜:".length());
        // The term must appear wrapped in double quotes in the saved list, so X matches only as a
        // whole element, never as part of a longer term.
        assertTrue(PreferenceUtil2.getString2("recommend_faq_search_list"),
                PreferenceUtil2.getString2("recommend_faq_search_list").contains("\"" + term + "\""));

        // the featured answers of the platform's selection (the splash keeps "prod" as PLATFORM)
        PreferenceUtil2.saveString("PLATFORM", "prod");
        // A second activity is built because the first was created before PLATFORM was saved, and
        // only a newly created screen loads its footer with the new value.
        final FAQMainActivityV3 again = Robolectric.buildActivity(FAQMainActivityV3.class,
                new Intent(RuntimeEnvironment.getApplication(), FAQMainActivityV3.class)).setup().get();
        final android.view.ViewGroup featured = (android.view.ViewGroup) again.findViewById(R.id.footer_choiceness_content);
        Screens.waitFor("featured answers", () -> featured.getChildCount() > 0);
        // Screens.texts puts each text on its own line, so a title followed by its subtitle shows
        // up as two lines joined by a newline.
        assertTrue(Screens.texts(featured), Screens.texts(featured).contains("Expert picks: skin in winter\nWhat our experts answer most."));
        // three of the four show, and 查看更多 opens the page of all of them
        assertEquals(3, featured.getChildCount());
        // The load-more view sits beside the content group, not inside it, so it is looked up from
        // the group's parent.
        View more = ((View) featured.getParent()).findViewById(R.id.footer_choiceness_load_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        Intent all = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FAQChoicenessActivity.class.getName(), all.getComponent().getClassName());
        // Building the page from the started intent carries over whatever extras the click put on
        // it.
        final FAQChoicenessActivity page = Robolectric.buildActivity(FAQChoicenessActivity.class, all).setup().get();
        // The field is read once; the wait below only works because the page fills this same list
        // object in place.
        final java.util.List<?> listed = Screens.field(page, "articles");
        Screens.waitFor("featured page", () -> listed.size() == 4);
        // The page's whole view tree is searched, so the subtitle may sit anywhere on it.
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("What our experts answer most."));

        // "all questions" opens my questions
        activity.findViewById(R.id.btn_right_2).performClick();
        // The click was made on the first activity, which is still alive, and its intent is the
        // next one started after the featured page's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FAQMyActivityV3.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Checks that the featured footer also loads when PLATFORM is "uat", not only with the value
     * used in the first test.
     */
    @Test
    public void featuredAnswersShowOnTheUatEnvironment() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // This is saved before the build so the new activity reads it during creation.
        PreferenceUtil2.saveString("PLATFORM", "uat"); // as the splash's environment picker saves it
        final FAQMainActivityV3 activity = Robolectric.buildActivity(FAQMainActivityV3.class,
                new Intent(RuntimeEnvironment.getApplication(), FAQMainActivityV3.class)).setup().get();
        final android.view.ViewGroup featured = (android.view.ViewGroup) activity.findViewById(R.id.footer_choiceness_content);
        // Waiting for any child avoids depending on how many featured items this environment
        // returns.
        Screens.waitFor("featured answers", () -> featured.getChildCount() > 0);
        assertTrue(Screens.texts(featured), Screens.texts(featured).contains("Expert picks: skin in winter"));
    }
}
