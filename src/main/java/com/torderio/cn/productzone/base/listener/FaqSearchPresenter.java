/*
 * Runs the FAQ search screen: a text input, hot search tags, history tags and a results fragment
 * that is shown only while a search is active. Hot tags are drawn first from JSON cached in
 * preferences, then redrawn when the server's recommended terms arrive and are cached again;
 * history tags are read from the local database for the profile's customer. Every way of starting
 * a search (a tag click, the keyboard search action, the search button) ends in performSearch,
 * which checks the keyword, shows the results fragment and stores the term as history. The
 * observable queryText and searchButtonText are shared by these paths, and the button's label also
 * decides whether a click searches or closes the screen.
 */
package com.torderio.cn.productzone.base.listener;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.FaqClient;
import com.torderio.cn.productzone.faq.dialog.QuestionSharePresenter;
import com.torderio.cn.productzone.databinding.TagSearchBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.dashboard.QueryRecommendSearchTermResponse;
import com.torderio.cn.productzone.model.dashboard.SearchTerm;
import com.torderio.cn.productzone.model.home.RecommendSearchTerm;
import com.torderio.cn.productzone.model.home.RecommendSearchTerm_Table;
import com.torderio.cn.productzone.ui.activity.FAQSearchActivity;
import com.torderio.cn.productzone.ui.fragment.faqv3.SearchFAQFragmentV3;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends QuestionSharePresenter, whose profile supplies the customer id used to filter and store
 * history rows.
 */
@NBSInstrumented
public class FaqSearchPresenter extends QuestionSharePresenter {


    /**
     * Current query, written by the text watcher, tag clicks, the editor action and the button;
     * the editor action reads it to decide whether to act.
     */
    public ObservableField<String> queryText = new ObservableField<String>();
    /**
     * The label doubles as a mode flag: SearchClickListener compares it with the R.string.search
     * text to choose between searching and finishing the activity.
     */
    public ObservableField<String> searchButtonText = new ObservableField<String>();
    public SearchTextWatcher textWatcher = new SearchTextWatcher();
    public SearchClickListener clickListener = new SearchClickListener();

    private Context context;
    private TagSearchBinding binding;
    private FragmentManager fragmentManager;
    /**
     * Created once in the constructor and afterwards only shown or hidden, never replaced.
     */
    private SearchFAQFragmentV3 searchFragment;
    //search keyword
    private String keyword;


    /**
     * Rebuilt on each server response, then written to preferences as JSON for loadHotTerms to
     * read.
     */
    private List<RecommendSearchTerm> hotTerms = new ArrayList<RecommendSearchTerm>();
    private List<RecommendSearchTerm> historyTerms = new ArrayList<RecommendSearchTerm>();
    //whether the hot search tags are shown
    boolean historyVisible = true;

    /**
     * The binding must be a TagSearchBinding, or the cast throws. The fragment is added before
     * onLoad runs, because onLoad hides it straight away.
     */
    public FaqSearchPresenter(Context context, ViewDataBinding binding, FragmentManager manager) {
        super(context);
        this.context = context;
        this.fragmentManager = manager;
        this.binding = (TagSearchBinding) binding;

        searchFragment = SearchFAQFragmentV3.newInstance();
        // commitAllowingStateLoss lets the transaction commit even after the activity has saved
        // its state, instead of throwing.
        fragmentManager.beginTransaction().add(R.id.contentFrame, searchFragment).commitAllowingStateLoss();

        onLoad();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onLoad() {

        // The input starts empty, so the button starts as cancel.
        searchButtonText.set(context.getResources().getString(R.string.cancel));

        bindEditorAction();
        fragmentManager.beginTransaction().hide(searchFragment).commitAllowingStateLoss();

        binding.secondTagView.setHorizontalSpace(15);
        binding.firstTagView.setHorizontalSpace(15);
        // Cached hot tags are drawn at once; the request below redraws them only on success.
        loadHotTerms();
        requestRecommendSearchTerms();
        loadHistoryTerms();
    }

    private void loadHistoryTerms() {

        // Fetches only rows that saveHistoryTerm stored, with from set to "faq" and this
        // customer's id.
        historyTerms = DbManager.getInstance().queryPage(
                RecommendSearchTerm.class, RecommendSearchTerm_Table.from.eq("faq"),
                RecommendSearchTerm_Table.customerId.eq(profile.getCustomerId()), RecommendSearchTerm_Table.time, 10, 0);
        // This method runs again after every saved search, so the old tag views must go first or
        // tags would repeat.
        binding.secondTagView.removeAllViews();
        if (historyTerms != null && historyTerms.size() > 0) {

            binding.secondTagView.setVisibility(View.VISIBLE);
            binding.countText.setVisibility(View.GONE);

            for (final RecommendSearchTerm term : historyTerms) {
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.tag_home_search, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        String keyword = term.getName();
                        ((BaseActivity) context).hideKeyboard(binding.inputEdit);
                        queryText.set(keyword);
                        binding.inputEdit.setText(keyword);
                        binding.inputEdit.setSelection(binding.inputEdit.getText().length());
                        // Searching a history term saves it again, which stores it with a new
                        // time.
                        performSearch(true, keyword);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                TextView titleTextView = (TextView) view.findViewById(R.id.tag_title);
                titleTextView.setText(term.getName());
                binding.secondTagView.addView(view);
            }
        } else {
            binding.secondTagView.setVisibility(View.GONE);
            binding.countText.setVisibility(View.VISIBLE);
            // The clear icon follows the tag view's visibility; in the non-empty branch
            // saveHistoryTerm refreshes it after this method returns.
            updateHistoryVisibility();
        }
    }

    private void loadHotTerms() {
        binding.firstTagView.removeAllViews();
        binding.tagContainer.setVisibility(View.VISIBLE);
        // Reads the JSON stored by requestRecommendSearchTerms on an earlier success; if parsing
        // gives null, no hot tags are drawn.
        String text = PreferenceUtil2.getString2("recommend_faq_search_list");
        Gson gson = new Gson();
        final List<RecommendSearchTerm> recommendSearchTerms = (List<RecommendSearchTerm>) NBSGsonInstrumentation.fromJson(gson, text, new TypeToken<List<RecommendSearchTerm>>() {
        }.getType());
        if (recommendSearchTerms != null) {
            for (int i = 0; i < recommendSearchTerms.size(); i++) {

                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.tag_home_hot, null);
                // Copied into a final local so each tag's listener searches its own name.
                final String name = recommendSearchTerms.get(i).getName();
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        ((BaseActivity) context).hideKeyboard(binding.inputEdit);
                        queryText.set(name);
                        binding.inputEdit.setText(name);
                        binding.inputEdit.setSelection(binding.inputEdit.getText().length());
                        performSearch(true, name);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                TextView titleTextView = (TextView) view.findViewById(R.id.tag_title);
                titleTextView.setText(name);
                binding.firstTagView.addView(view);
            }
        }
    }

    private void bindEditorAction() {
        binding.tagContainer.setVisibility(View.VISIBLE);
        binding.inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


                // Acts only on the keyboard's search action, and only when the query or the
                // fallback keyword is non-empty; returning false otherwise leaves the action to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && (!(StringUtils2.isEmpty((CharSequence) queryText.get())) || !(StringUtils2.isEmpty((CharSequence) keyword)))) {
                    ((BaseActivity) context).hideKeyboard(binding.inputEdit);
                    String searchText;
                    // Typed text wins; an empty input falls back to the keyword set through
                    // setKeyword. Example: keyword "refund" with an empty input searches "refund".
                    if (StringUtils2.isEmpty((CharSequence) binding.inputEdit.getText().toString())) {
                        searchText = keyword;
                    } else {
                        searchText = binding.inputEdit.getText().toString();
                    }
                    queryText.set(searchText);
                    performSearch(true, searchText);
                    // Returning true marks the action as handled.
                    return true;
                }
                return false;
            }
        });
    }

    private void requestRecommendSearchTerms() {
        CacheHelper.getInstance().subscribe(FaqClient.getInstance().getRecommendSearchTerms(),
                new rx.Observer<QueryRecommendSearchTermResponse>() {

                    @Override
                    public void onNext(QueryRecommendSearchTermResponse response) {
                        LogUtil.logVerbose(MainApplication.appName, "===== queryRecommendSearchTerm ===== 获取成功 = " + response.toString());
                        // Cleared so that repeated responses replace the list rather than add to
                        // it.
                        hotTerms.clear();
                        for (SearchTerm searchTerm : response.getSearchTerms()) {
                            RecommendSearchTerm recommendSearchTerm = new RecommendSearchTerm();
                            // Terms with an empty keyword are skipped, so keywords "a", "", "b"
                            // give the two tags a and b.
                            if (!TextUtils.isEmpty(searchTerm.getKeyword())) {
                                recommendSearchTerm.setName(searchTerm.getKeyword());
                            } else {
                                continue;
                            }
                            hotTerms.add(recommendSearchTerm);
                        }
                        String json = NBSGsonInstrumentation.toJson(new Gson(), hotTerms);
                        // Saved first so the next screen load can show these tags at once;
                        // loadHotTerms then redraws from the JSON just saved.
                        PreferenceUtil2.saveString("recommend_faq_search_list", json);
                        loadHotTerms();
                    }

                    @Override
                    public void onError(Throwable e) {

                        LogUtil.logException(MainApplication.appName, "queryRecommendSearchTerm onError : " + e, e);
                        // On failure, the tag container and the cached tags drawn earlier are
                        // left as they are.
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private void updateHistoryVisibility() {

        // The clear icon is shown exactly when the history tag view is not GONE.
        if (binding.secondTagView.getVisibility() == View.GONE) {
            binding.clearImage.setVisibility(View.GONE);
        } else {
            binding.clearImage.setVisibility(View.VISIBLE);
        }
    }

    public void clearHistory() {
        // Deletes the current customer's "faq" rows. It then shows the empty state
        // directly, without re-querying.
        DbManager.getInstance().deleteWhere(RecommendSearchTerm.class,new SQLCondition[]{RecommendSearchTerm_Table.from.eq("faq"), RecommendSearchTerm_Table.customerId.eq(profile.getCustomerId())});
        binding.secondTagView.setVisibility(View.GONE);
        binding.countText.setVisibility(View.VISIBLE);
        updateHistoryVisibility();
    }

    /**
     * Shown by performSearch when the keyword is empty or contains "*"; OK only dismisses it.
     */
    private void showEmptyKeywordDialog() {
        CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(context);
        builder.setTitle(R.string.dialog_notice);
        builder.setMessage(context.getString(R.string.search_empty));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * An inner class, so it can reach the presenter's fields, binding and fragment.
     */
    public class SearchTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // A non-empty input turns the button into search. Clearing the input turns it back to
            // cancel and returns to the tag screen by showing the tags and hiding the results.
            if (StringUtils2.isNotEmpty(s)) {
                queryText.set(s.toString());
                searchButtonText.set(context.getResources().getString(R.string.search));
            } else {
                searchButtonText.set(context.getResources().getString(R.string.cancel));
                queryText.set(s.toString());
                binding.tagContainer.setVisibility(View.VISIBLE);
                fragmentManager.beginTransaction().hide(searchFragment).commitAllowingStateLoss();

            }
        }
    }

    /**
     * Shows or hides the hot tag view (firstTagView), with the hint text in its place.
     * historyVisible starts true, so the first call hides the tags and shows the closed-eye icon.
     */
    public void toggleEyeIcon() {
        if (historyVisible) {
            binding.backImage.setImageResource(R.mipmap.icon_eye_close);
            binding.firstTagView.setVisibility(View.GONE);
            binding.hintText.setVisibility(View.VISIBLE);
        } else {
            binding.backImage.setImageResource(R.mipmap.icon_eye_open);
            binding.firstTagView.setVisibility(View.VISIBLE);
            binding.hintText.setVisibility(View.GONE);
        }
        historyVisible = !historyVisible;
    }

    @NBSInstrumented
    public class SearchClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // In search mode the typed text is searched; an empty input reaches performSearch and
            // brings up the empty-keyword dialog.
            if (StringUtils2.isEqual(searchButtonText.get(), context.getResources().getString(R.string.search))) {

                //do search here
                ((BaseActivity) context).hideKeyboard(binding.inputEdit);
                queryText.set(binding.inputEdit.getText().toString());

                FaqSearchPresenter.this.performSearch(true, queryText.get());

            } else {
                // Cancel mode: the keyboard is hidden, then the activity is finished; here the
                // context must be a FAQSearchActivity for the cast that follows.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                ((FAQSearchActivity) context).finish();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * The keyword is accepted only when it is non-empty and has no "*"; for example "abc*" shows
     * the empty-keyword dialog and changes nothing else.
     */
    private void performSearch(boolean needSearch, String keyword) {

        //search with the keyword
        if (!TextUtils.isEmpty(keyword) && !keyword.contains("*")) {

            // After a search the button reads cancel, so a second click closes the screen until
            // the user edits the text again.
            searchButtonText.set(context.getResources().getString(R.string.cancel));

            // The key is given to the fragment before it is shown.
            searchFragment.setSearchKey(keyword);
            binding.tagContainer.setVisibility(View.GONE);
            fragmentManager.beginTransaction().show(this.searchFragment).commitAllowingStateLoss();

            //save to history
            saveHistoryTerm(keyword);
        } else {
            showEmptyKeywordDialog();
        }
    }

    /**
     * When exists() reports a stored row for this term, that row is deleted first and the term is
     * saved again with the current time.
     */
    private void saveHistoryTerm(String keyword) {
        try {
            RecommendSearchTerm term = new RecommendSearchTerm();
            term.setName(keyword);
            term.setTime(System.currentTimeMillis());
            term.setFrom("faq");
            term.setCustomerId(profile.getCustomerId());

            if (term.exists()) {
                term.delete();
            }

            term.save();
            // The list is reloaded so the new tag appears, then the clear icon is synced to the
            // history tag view.
            loadHistoryTerms();
            updateHistoryVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
