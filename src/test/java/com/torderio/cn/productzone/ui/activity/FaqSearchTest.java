/*
 * Types a keyword into FAQSearchActivity and fires the keyboard search action, then reads the hits
 * from the search fragment's view model by reflection. The first test checks the single hit, the
 * history tag and the tap that opens FAQDetailActivityV3 with the question id. It also checks that
 * a repeated search fills the list with one hit again. The second test logs in two customers in
 * turn and checks that one clearing their history leaves the other's in place.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.TagSearchBinding;
import com.torderio.cn.productzone.model.search.FaqSearchBean;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQDetailActivityV3;
import com.torderio.cn.productzone.ui.fragment.faqv3.SearchFAQFragmentV3;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching the FAQ lists the matching questions and keeps the keyword as history. */
@RunWith(RobolectricTestRunner.class)
public class FaqSearchTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void searchListsMatchingQuestions() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        FAQSearchActivity activity = Robolectric.buildActivity(FAQSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FAQSearchActivity.class)).setup().get();
        TagSearchBinding binding = Screens.field(activity, "mBinding");
        binding.inputEdit.setText("exfoliate");
        // onEditorAction delivers the same action as the keyboard's search key, which is what
        // starts the search; setting the text alone does not.
        binding.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchFAQFragmentV3 fragment = Screens.field(activity.mViewModel, "searchFragment");
        // The list object itself is kept, so the waits below see it as it fills and refills.
        final List<FaqSearchBean> results = Screens.field(Screens.field(fragment, "mViewModel"), "results");
        Screens.waitFor("search results", () -> !results.isEmpty());
        assertEquals(1, results.size());
        assertEquals(7101, results.get(0).getQuestionId());
        assertEquals("Skin care", results.get(0).getCategoryName());
        // the keyword shows among the history tags
        assertTrue(Screens.texts(binding.secondTagView).contains("exfoliate"));
        // a tap on the hit opens its question
        Screens.idle(600);
        // After the idle, the first row's height must be above 0, so the click lands on a row that
        // has really been laid out.
        View row = Screens.findView(fragment.getView(), RecyclerView.class).getChildAt(0).findViewById(R.id.layout_root);
        assertTrue(row.getHeight() > 0);
        row.performClick();
        assertEquals(7101, Screens.started(FAQDetailActivityV3.class).getIntExtra("questionId", 0));
        // a second search fills the list again
        binding.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.idle(600);
        Screens.waitFor("search results again", () -> results.size() == 1);
        Screens.idle(600);
    }

    @Test
    public void clearingHistoryKeepsAnotherCustomersHistory() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        search("exfoliate");
        // Alice, on the same phone, clears her own history
        Screens.logIn("13800000001", "alice123");
        TagSearchBinding hers = search("sunscreen");
        hers.clearImage.performClick();
        // After the clear, Alice's history tag view is hidden.
        assertEquals(View.GONE, hers.secondTagView.getVisibility());
        // Bob's is still there
        Screens.logIn("13800000002", "bob12345");
        TagSearchBinding his = Screens.field(Robolectric.buildActivity(FAQSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FAQSearchActivity.class)).setup().get(), "mBinding");
        // A fresh search page for Bob must still list his earlier keyword among the history tags.
        assertTrue(Screens.texts(his.secondTagView).contains("exfoliate"));
    }

    /**
     * Opens a new search page, types the keyword and fires the search action; the binding is
     * returned so the caller can use the history controls.
     */
    private static TagSearchBinding search(String keyword) throws Exception {
        FAQSearchActivity activity = Robolectric.buildActivity(FAQSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FAQSearchActivity.class)).setup().get();
        TagSearchBinding binding = Screens.field(activity, "mBinding");
        binding.inputEdit.setText(keyword);
        binding.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return binding;
    }
}
