/*
 * Drives the search screen: the input box, hot-term tags read from preferences, history tags
 * stored in the local database, and a grid of up to four hot activities. A search can start from
 * the keyboard action, a tag click, the action button or onItemClick, and each path first sets
 * keyword before calling doSearch. doSearch rejects empty or starred input, selects the first
 * result tab and requests hit counts. It then passes keyword to each result fragment, labels the
 * tabs with the counts and, on completion or error, saves the term to history and rebuilds the
 * history tags. setFragments must be called before the first search, because doSearch and
 * triggerSearchClick read fragments without a check.
 */
package com.torderio.cn.productzone.dashboard.adapter;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ViewDataBinding;
import android.databinding.ObservableField;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.DashboardApi;
import com.torderio.cn.productzone.databinding.ProductFilterBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.SearchArticleCountResponse;
import com.torderio.cn.productzone.model.dashboard.ActivityBean;
import com.torderio.cn.productzone.model.dashboard.QueryDashboardActivityListResponse;
import com.torderio.cn.productzone.model.home.RecommendSearchTerm;
import com.torderio.cn.productzone.model.home.RecommendSearchTerm_Table;
import com.torderio.cn.productzone.model.search.SearchModel;
import com.torderio.cn.productzone.ui.activity.SearchActivity;
import com.torderio.cn.productzone.ui.adapter.BaseRecyclerAdapter;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.ui.fragment.SearchFragment;
import com.torderio.cn.productzone.ui.fragment.faqv3.SearchFAQFragmentV3;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.ArticleListPresenter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class SearchViewModel extends ArticleListPresenter implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Mirrors the search text; the text watcher and every search path set it, and the result
     * fragments receive its value in doSearch.
     */
    public ObservableField<String> keyword = new ObservableField<>();

    /**
     * Holds either the cancel or the search string; SearchClickListener compares it with the
     * search string to decide whether to search or to close the screen.
     */
    public ObservableField<String> actionText = new ObservableField<>();

    public SearchTextWatcher textWatcher = new SearchTextWatcher();

    public SearchClickListener clickListener = new SearchClickListener();

    private ProductFilterBinding binding;

    private List<RecommendSearchTerm> hotTerms = new ArrayList<>();

    private List<RecommendSearchTerm> historyTerms = new ArrayList<>();

    private Context activityContext;

    /**
     * Cleared at the start of every search.
     */
    private Map<Integer, List<SearchModel>> resultsByType = new HashMap<>();

    private List<Fragment> fragments;

    private ProgressLoadingDialog progressDialog;

    /**
     * onLoad needs the binding, so the cast happens first; the progress dialog is created after
     * onLoad, which does not use it.
     */
    public SearchViewModel(Context context, ViewDataBinding binding) {
        super(context);
        this.activityContext = context;
        this.binding = (ProductFilterBinding) binding;
        onLoad();

        initProgressDialog();

    }

    /**
     * Reads at most 10 rows, the first page ordered by the time column, limited to rows marked
     * "home" for the current customer.
     */
    private void showHistoryTags() {
         /*
        search history is stored in the local database
         */
        historyTerms = DbManager.getInstance().queryPage(RecommendSearchTerm.class,
                RecommendSearchTerm_Table.from.eq("home"),
                RecommendSearchTerm_Table.customerId.eq(profile.getCustomerId()),
                RecommendSearchTerm_Table.time,
                10, 0);

        // Old tag views are removed first, because this runs again after every saved search and
        // would otherwise duplicate tags.
        binding.tagViewB.removeAllViews();

        if (historyTerms != null && historyTerms.size() > 0) {
            binding.tagViewB.setVisibility(View.VISIBLE);
            binding.labelB.setVisibility(View.GONE);
            // Each history tag fills the input, moves the cursor to the end and searches for that
            // term.
            for (final RecommendSearchTerm term : historyTerms) {
                View tagView = LayoutInflater.from(activityContext).inflate(R.layout.tag_home_search, null);

                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        String tag = term.getName();

                        ((BaseActivity) activityContext).hideKeyboard(binding.searchInput);
                        keyword.set(tag);
                        binding.searchInput.setText(tag);
                        binding.searchInput.setSelection(
                                binding.searchInput.getText().length());
                        doSearch(term.getName());
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                TextView titleTextView = (TextView) tagView.findViewById(R.id.tag_title);
                titleTextView.setText(term.getName());
                binding.tagViewB.addView(tagView);
            }
        } else {
            binding.tagViewB.setVisibility(View.GONE);
            binding.labelB.setVisibility(View.VISIBLE);
            // With no history, the history icon is hidden together with the empty tag panel.
            updateHistoryVisibility();
        }
    }

    private void initProgressDialog() {
        progressDialog = new ProgressLoadingDialog(activityContext);
        // The back key can cancel the searching dialog, but a touch outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(activityContext.getString(R.string.searching));
    }

    /*
        hot search terms are read from the preferences as JSON
     */
    private void loadHotTerms() {
        Gson gson = new Gson();
        String data = PreferenceUtil2.getString2("recommend_search_list");


        // Gson returns null for a missing preference, so an absent value or an empty list both
        // fall into the else branch.
        hotTerms = (List<RecommendSearchTerm>) NBSGsonInstrumentation.fromJson(gson, data, new TypeToken<List<RecommendSearchTerm>>() {}.getType());

        binding.tagViewA.removeAllViews();
        if (hotTerms != null && hotTerms.size() > 0) {
            // The eye toggle is reset to the shown state whenever hot terms are rebuilt.
            hotExpanded = true;

            binding.tagViewA.setVisibility(View.VISIBLE);
            binding.labelA.setVisibility(View.GONE);
            for (final RecommendSearchTerm term : hotTerms) {
                View tagView = LayoutInflater.from(activityContext).inflate(R.layout.tag_home_hot, null);

                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        String tag = term.getName();

                        ((BaseActivity) activityContext).hideKeyboard(binding.searchInput);
                        keyword.set(tag);
                        binding.searchInput.setText(tag);
                        binding.searchInput.setSelection(
                                binding.searchInput.getText().length());
                        doSearch(term.getName());
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                TextView titleTextView = (TextView) tagView.findViewById(R.id.tag_title);
                titleTextView.setText(term.getName());
                binding.tagViewA.addView(tagView);
            }
        } else {
            // Without hot terms, the whole hot-term container is hidden, not only the tag view.
            binding.tagContainerA.setVisibility(View.GONE);
            binding.tagViewA.setVisibility(View.GONE);
            binding.labelA.setVisibility(View.VISIBLE);
        }
    }

    /*
        sets up the tag panels and the search action of the input
     */
    private void initEditorAction() {
        binding.tagViewB.setHorizontalSpace(15);
        binding.tagViewA.setHorizontalSpace(15);
        binding.tagContainerA.setVisibility(View.VISIBLE);
        // Starts with the suggestion panel (A) shown and the results panel (B) hidden; INVISIBLE
        // keeps its layout space.
        binding.tagContainerB.setVisibility(View.INVISIBLE);
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    /*
                    An empty input searches for the hint text
                     */
                    String searchText = "";
                    String hintText = binding.searchInput.getHint().toString().trim();
                    String editText = binding.searchInput.getText().toString();
                    // Typed text takes precedence. An empty input falls back to the hint, and when
                    // the hint is blank too, false is returned so the keyboard action is not
                    // consumed.
                    if (!editText.equals("")) {
                        searchText = editText;
                    } else {
                        if (hintText.equals("")) {
                            return false;
                        }
                        searchText = hintText;
                    }

                    ((BaseActivity) activityContext).hideKeyboard(binding.searchInput);
                    // The chosen text, possibly the hint, is written into the input so that the
                    // box shows what was searched, with the cursor at the end.
                    binding.searchInput.setText(searchText);
                    binding.searchInput.setSelection(
                            binding.searchInput.getText().length());
                    keyword.set(searchText);
                    doSearch(searchText);
                    return true;
                }
                return false;
            }
        });
    }

    /*
        resets tracking and selects the first result tab
     */
    private void triggerSearchClick() {
        // Only the first fragment has its tracking reset; clicking titleView then selects the tab
        // that shows the article count.
        if (fragments.get(0) instanceof SearchFragment) {
            ((SearchFragment) fragments.get(0)).initTracking();
        }

        binding.titleView.performClick();
    }

    /*
        shows the history icon only while history tags are visible
     */
    private void updateHistoryVisibility() {
        // The history icon follows the history tag view: hidden when the tags are GONE, shown
        // otherwise.
        if (binding.tagViewB.getVisibility() == View.GONE) {
            binding.iconLeft.setVisibility(View.GONE);

        } else {
            binding.iconLeft.setVisibility(View.VISIBLE);

        }
    }

    private void showEmptyDialog() {
        CommonDialog.AlertDialogBuilder affordables = new CommonDialog.AlertDialogBuilder(activityContext);
        affordables.setTitle(R.string.dialog_notice);
        affordables.setMessage(activityContext.getString(R.string.search_empty));
        affordables.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        affordables.create().show();
    }

    @Override
    public void onLoad() {
        // The action button starts as cancel, because the input is empty when the screen loads.
        actionText.set(activityContext.getResources().getString(R.string.cancel));
        initEditorAction();
        loadHotTerms();
        showHistoryTags();
        loadActivities();
    }

    public void clearHistory() {
        // Deletes every history row marked "home" for the current customer; the tag views are only
        // hidden, not removed.
        DbManager.getInstance().deleteWhere(RecommendSearchTerm.class, new SQLCondition[]{RecommendSearchTerm_Table.from.eq("home"),
                RecommendSearchTerm_Table.customerId.eq(profile.getCustomerId())});

        binding.tagViewB.setVisibility(View.GONE);
        binding.labelB.setVisibility(View.VISIBLE);
        updateHistoryVisibility();
    }

    /*
        toggles the hot search terms with the eye icon
     */
    boolean hotExpanded = true;
    /**
     * hotExpanded true means the tags are currently shown, so a call hides them and shows the
     * closed-eye icon; the flag is flipped afterwards.
     */
    public void toggleHotTerms() {
        if (hotExpanded) {
            binding.iconRight.setImageResource(R.mipmap.icon_eye_close);
            binding.tagViewA.setVisibility(View.GONE);
            binding.labelA.setVisibility(View.VISIBLE);
        } else {
            binding.iconRight.setImageResource(R.mipmap.icon_eye_open);
            binding.tagViewA.setVisibility(View.VISIBLE);
            binding.labelA.setVisibility(View.GONE);
        }

        hotExpanded = !hotExpanded;
    }

    /**
     * Description :显示热门活动
     * -------------------------------------------------
     */
    public void loadActivities() {
        // Loads the hot activities through the cache under the given key; each onNext replaces the
        // grid adapter.
        CacheHelper.getInstance().loadWithCache(QueryDashboardActivityListResponse.class, "v2/Dashboard/Activity", "v2/Dashboard/Activity", DashboardApi.getInstance().getDashboardActivities()).subscribe(new rx.Observer<QueryDashboardActivityListResponse>() {
            @Override
            public void onNext(QueryDashboardActivityListResponse response) {
                final List<ActivityBean> activities = response != null ? response.getActivityList() : null;

                if (response != null && activities != null) {
                    List<ActivityBean> showActivities = new ArrayList<>();
                    // At most four activities are shown; for example, 6 returned gives the first
                    // 4, as a subList view over the response list.
                    if (activities.size() > 4) {
                        showActivities = activities.subList(0, 4);
                    } else {
                        showActivities.addAll(activities);

                    }

                    DashboardActivityAdapter dashboardActivityAdapter = new DashboardActivityAdapter(showActivities, R.layout.adapter_search_hot_activiities, activityContext);
                    binding.gridView.setAdapter(dashboardActivityAdapter);
                    binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            NBSActionInstrumentation.onItemClickEnter(view, position, this);
                            ActivityInfo activity = new ActivityInfo();
                            // The click indexes the full activities list; because the grid holds
                            // only its first four items, the positions line up.
                            activity.setId(activities.get(position).getActivityId());
                            activity.setName(activities.get(position).getName());

                            activity.setActivityType(activities.get(position).getActivityType());
                            ActivityNavigator navigator = new ActivityNavigator(activityContext);
                            navigator.openActivities(activity);
                            ((BaseActivity) activityContext).hideKeyboard(binding.searchInput);
                            NBSActionInstrumentation.onItemClickExit();
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {

                LogUtil.logException(MainApplication.appName, "===== queryActivity ===== onError = " + e.getMessage(), e);

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void onItemClick(int position, Object data) {
        // Only RecommendSearchTerm items start a search; other data is ignored.
        if (!(data instanceof RecommendSearchTerm)) {
            return;
        }
        String  tag = ((RecommendSearchTerm)data).getName();

        ((BaseActivity) activityContext).hideKeyboard(binding.searchInput);
        keyword.set(tag);
        binding.searchInput.setText(tag);
        binding.searchInput.setSelection(binding.searchInput.getText().length());
        doSearch(tag);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    private void doSearch(final String tag) {
        // An empty term, or one containing "*", shows the empty-search notice and sends no
        // request.
        if (TextUtils.isEmpty(tag) || tag.contains("*")) {
            showEmptyDialog();
            return;
        }

        // The first tab is selected and the previous results cleared before the count request goes
        // out.
        triggerSearchClick();
        resultsByType.clear();

        progressDialog.show();

        CacheHelper.getInstance().subscribe(
                ArticleService.getInstance().getSearchArticleCount(tag),
                new rx.Observer<SearchArticleCountResponse>() {
                    @Override
                    public void onNext(SearchArticleCountResponse responses) {
                        // The dialog closes as soon as counts arrive, and the results panel
                        // replaces the suggestion panel.
                        progressDialog.dismiss();

                        binding.tagContainerA.setVisibility(View.GONE);
                        binding.tagContainerB.setVisibility(View.VISIBLE);

                        // Fragments receive keyword.get() rather than tag, so every caller sets
                        // keyword before calling doSearch; fragments of other types are skipped.
                        for (Fragment fragment : fragments) {
                            if (fragment instanceof SearchFragment) {
                                ((SearchFragment)fragment).setSearchKey(keyword.get());
                            } else if (fragment instanceof SearchFAQFragmentV3) {
                                ((SearchFAQFragmentV3) fragment).setSearchKey(keyword.get());
                            } else {
                                continue;
                            }

                        }
                        if (responses != null) {
                            // Each tab count is capped for display: 1500 shows "999+", while 999
                            // shows "999".
                            if (responses.getWendaContentTotalCount() > 999) {
                                binding.subtitleView.setText(activityContext.getString(R.string.search_title_faq, "999+"));
                            } else {
                                binding.subtitleView.setText(activityContext.getString(R.string.search_title_faq, responses.getWendaContentTotalCount() + ""));
                            }

                            if (responses.getBgcArticleTotalCount() > 999) {
                                binding.titleView.setText(activityContext.getString(R.string.search_title_bgc_article, "999+"));
                            } else {
                                binding.titleView.setText(activityContext.getString(R.string.search_title_bgc_article, responses.getBgcArticleTotalCount() + ""));
                            }

                            if (responses.getUgcArticleTotalCount() > 999) {
                                binding.countView.setText(activityContext.getString(R.string.search_title_ugc_article, "999+"));
                            } else {
                                binding.countView.setText(activityContext.getString(R.string.search_title_ugc_article, responses.getUgcArticleTotalCount() + ""));
                            }

                            if (responses.getUgcTopicActivityTotalCount() > 999) {
                                binding.priceView.setText(activityContext.getString(R.string.search_title_topic_article, "999+"));
                            } else {
                                binding.priceView.setText(activityContext.getString(R.string.search_title_topic_article, responses.getUgcTopicActivityTotalCount() + ""));
                            }


                        } else {
                            // A null response hides the results panel, leaving the tab labels
                            // unchanged.
                            binding.tagContainerB.setVisibility(View.INVISIBLE);
                        }

                    }

                    @Override
                    public void onCompleted() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // History is saved only on completion or error, not in onNext, so a term
                        // is stored once the request has finished.
                        saveHistory(tag);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        binding.tagContainerB.setVisibility(View.INVISIBLE);
                        e.printStackTrace();

                        saveHistory(tag);
                    }
                });
        // Runs immediately after subscribing, before any response, to reset the button to cancel.
        actionText.set(activityContext.getResources().getString(R.string.cancel));
    }

    private void saveHistory(String tag) {
        try {
            // exists() is checked on the new object; any stored row it matches is deleted and
            // saved again with the current time.
            RecommendSearchTerm term = new RecommendSearchTerm();
            term.setName(tag);
            term.setTime(System.currentTimeMillis());
            term.setFrom("home");
            term.setCustomerId(profile.getCustomerId());


            if (term.exists()) {
                term.delete();
            }

            term.save();

            // The history tags are rebuilt so that the saved term shows at once.
            showHistoryTags();
            updateHistoryVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * show login dialog
     * @param text login message
     */
    @Override

    public void showLoginDialog(String text) {
        // The confirm button closes the dialog and opens login; the cancel button only closes it.
        CommonDialog.AlertDialogBuilder affordables = new CommonDialog.AlertDialogBuilder(activityContext);
        affordables.setMessage(text);
        affordables.setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                goToLogin();
            }
        });
        affordables.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        affordables.create().show();
    }


    public class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Non-empty text turns the button into search. Clearing the text turns it back to
            // cancel and restores the suggestion panel in place of the results.
            if (StringUtils2.isNotEmpty(charSequence)) {
                keyword.set(charSequence.toString());
                actionText.set(activityContext.getResources().getString(R.string.search));
            } else {
                actionText.set(activityContext.getResources().getString(R.string.cancel));
                keyword.set(charSequence.toString());
                binding.tagContainerB.setVisibility(View.INVISIBLE);
                binding.tagContainerA.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    @NBSInstrumented
    public class SearchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // The button searches only while it shows the search string; otherwise it hides the
            // keyboard and finishes the screen, which requires the context to be a SearchActivity.
            if (StringUtils2.isEqual(actionText.get(), activityContext.getResources().getString(R.string.search))) {
                ((BaseActivity) activityContext).hideKeyboard(binding.searchInput);
                // The input text is read directly here rather than taken from the watcher's last
                // value.
                keyword.set(binding.searchInput.getText().toString());
                doSearch(keyword.get());
            } else {
                ((InputMethodManager) activityContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                ((SearchActivity) activityContext).finish();
            }
            NBSActionInstrumentation.onClickEventExit();
        }

    }

}
