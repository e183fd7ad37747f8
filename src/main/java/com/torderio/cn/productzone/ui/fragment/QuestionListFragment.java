/*
 * Shows one list of the user's questions for a question event, chosen by the "faq_my_qa_type"
 * argument: 0 reads the closed-question cache, any other value the other cache. The recycler view
 * and its adapter are built once, on the first onCreateView, and every onResume reloads the chosen
 * cache into the list the adapter shares, so coming back to the page shows the current cache
 * contents.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.model.cache.MyClosedFAQCache;
import com.torderio.cn.productzone.model.cache.MyOnlyFAQCache;
import com.torderio.cn.productzone.model.faq.Question;
import com.torderio.cn.productzone.model.faq.QuestionEvent;
import com.torderio.cn.productzone.ui.adapter.QuestionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of "my questions": "faq_my_qa_type" 0 lists my closed questions, 1 the questions I
 * only asked, both read from the local caches of the event in "question_event".
 */
public class QuestionListFragment extends BaseFragment {

    private int type;

    private QuestionEvent questionEvent;

    private RecyclerView recyclerView;

    private List<Question> questionList = new ArrayList<>();

    private QuestionAdapter adapter;

    /**
     * The bundle is expected to carry "faq_my_qa_type" and "question_event"; without them type
     * stays 0 and the event stays null.
     */
    public static QuestionListFragment newInstance(Bundle bundle) {
        QuestionListFragment fragment = new QuestionListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("faq_my_qa_type", 0);
            questionEvent = (QuestionEvent) getArguments().getSerializable("question_event");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is created only once and the same one is returned on later calls, so the
        // adapter and its list survive the fragment's view being recreated.
        if (recyclerView == null) {
            recyclerView = new RecyclerView(getActivity());
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter keeps this list by reference, which is why loadQuestions refills it in
            // place instead of assigning a new list; no presenter is passed.
            adapter = new QuestionAdapter(getActivity(), questionList, null);
            recyclerView.setAdapter(adapter);
        }
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so the adapter used by loadQuestions exists by now.
        loadQuestions();
    }

    private void loadQuestions() {
        // A missing event means the cache is asked with a null id.
        String questionEventId = questionEvent == null ? null : questionEvent.getQuestionEventId();
        List<Question> questions = type == 0
                ? MyClosedFAQCache.getCacheQuestionList(questionEventId)
                : MyOnlyFAQCache.getCacheQuestionList(questionEventId);
        questionList.clear();
        if (questions != null) {
            questionList.addAll(questions);
        }
        // The shared list was changed in place, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }
}
