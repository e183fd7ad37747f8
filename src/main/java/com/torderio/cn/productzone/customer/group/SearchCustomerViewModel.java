/*
 * Drives the customer search screen: it fills a row of tag chips from the group's tags, toggles
 * the title button between "search" and "cancel" as the user types, and on a search pushes the key
 * into four result fragments. The constructor calls onLoad at once, which wires the input and
 * starts the tag request. setFragments must be called before any search can run. The title text
 * doubles as state: SearchClickListener reads it back to decide between searching and closing the
 * screen. searchKeyObservable carries the current key between the watcher, the editor action, the
 * tag clicks and the fragments.
 */
package com.torderio.cn.productzone.customer.group;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.GroupService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.FilterBinding;
import com.torderio.cn.productzone.model.group.GetTagsResponse;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.model.group.GroupTag;
import com.torderio.cn.productzone.model.search.SearchModel;
import com.torderio.cn.productzone.ui.activity.group.SearchCustomerActivity;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.ui.fragment.SearchCustomerFragment;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import rx.Subscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchCustomerViewModel extends BaseViewModel {

    private GroupActivityBean groupActivity;
    private FilterBinding binding;
    private List<SearchCustomerFragment> fragments;
    /**
     * Updated on every text change by SearchTextWatcher, and again by the editor action and the
     * click listener just before they search.
     */
    public ObservableField<String> searchKeyObservable = new ObservableField<>();
    public SearchTextWatcher searchTextWatcher = new SearchTextWatcher();
    public SearchClickListener searchClickListener = new SearchClickListener();

    /**
     * Emptied on each accepted search in performSearch.
     */
    private Map<Integer, List<SearchModel>> tagCache = new HashMap<>();

    public SearchCustomerViewModel(Context context, FilterBinding binding, GroupActivityBean groupActivity) {
        super(context);
        this.binding = binding;
        this.groupActivity = groupActivity;

        // Runs during construction, so binding and groupActivity must already be non-null;
        // fragments are still unset at this point.
        onLoad();
    }

    /**
     * Replaces all existing chips, then inflates one centered TextView per tag with 15 horizontal
     * spacing; a null list leaves the row empty.
     */
    private void renderTags(List<GroupTag> tagList) {
        binding.tagView.removeAllViews();
        binding.tagView.setHorizontalSpace(15);
        binding.tagView.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (tagList != null) {
            for (int i = 0; i < tagList.size(); i++) {
                // Inflated with a null parent, so layout_ attributes on the layout's root view are
                // not applied.
                TextView tagView = (TextView) inflater.inflate(R.layout.layout_customer_search_tag,
                        null, false);
                // Captured as final so each chip's click listener searches its own tag name.
                final String tagName = tagList.get(i).getTagName();
                tagView.setText(tagName);
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Fills the input and puts the cursor at the end; performSearch validates
                        // tagName, but the fragments receive the value held in
                        // searchKeyObservable.
                        binding.searchInput.setText(tagName);
                        binding.searchInput.setSelection(tagName.length());
                        performSearch(tagName);
                        hideKeyboard2(binding.searchInput);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                binding.tagView.addView(tagView);
            }
        }
    }

    /**
     * Fetches tags for the group id widened to long; errors are swallowed, so the chip row simply
     * stays as it was.
     */
    private void loadTags() {
        //获取标签
        CacheHelper.getInstance().subscribe(GroupService.getInstance().getTags((long) groupActivity
                .getGroupId()), new Subscriber<GetTagsResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetTagsResponse tagsResponse) {
                // An empty tag list skips renderTags, so any chips already shown are not removed.
                if (tagsResponse.getList().size() > 0) {
                    renderTags(tagsResponse.getList());
                }
            }
        });
    }

    private void showLoadingDialog() {
        ProgressLoadingDialog loadingDialog = new ProgressLoadingDialog(context);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(context.getString(R.string.searching));
    }

    /**
     * Starts with the left layout showing and the right one hidden; performSearch later swaps
     * them.
     */
    private void setupSearchInput() {

        binding.leftLayout.setVisibility(View.VISIBLE);
        binding.rightLayout.setVisibility(View.INVISIBLE);
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Tests the observable rather than the input text; returning false for an
                    // empty key or another action lets the editor's default handling run.
                    if (!TextUtils.isEmpty(searchKeyObservable.get())) {
                        ((BaseActivity) context).hideKeyboard(binding.searchInput);
                        String searchKey = binding.searchInput.getText().toString();
                        searchKeyObservable.set(searchKey);
                        performSearch(searchKey);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void triggerSearchButton() {
        // Fires priceText's own click listener, whatever that view has registered.
        binding.priceText.performClick();
    }

    private void showEmptyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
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

    @Override
    public void onLoad() {

        // Starts the title as a grey "cancel", so a tap closes the screen until text is typed.
        binding.titleText.setText(context.getResources().getString(R.string.cancel));
        binding.titleText.setTextColor(context.getResources().getColor(R.color.color_aaaaaa));

        setupSearchInput();

        showLoadingDialog();

        loadTags();
    }

    public void setFragments(List<SearchCustomerFragment> fragments) {
        this.fragments = fragments;
    }

    /**
     * Accepts a non-empty key without any '*'; for example "ab" searches, while "a*b" or "" only
     * shows the notice dialog.
     */
    private void performSearch(String searchKey) {
        if (!TextUtils.isEmpty(searchKey) && !searchKey.contains("*")) {
            //执行搜索
            triggerSearchButton();

            tagCache.clear();

            binding.leftLayout.setVisibility(View.GONE);
            binding.rightLayout.setVisibility(View.VISIBLE);

            // Requires at least four fragments, or get throws IndexOutOfBoundsException; each
            // fragment receives the same key.
            fragments.get(0).setSearchKey(searchKeyObservable.get());
            fragments.get(1).setSearchKey(searchKeyObservable.get());
            fragments.get(2).setSearchKey(searchKeyObservable.get());
            fragments.get(3).setSearchKey(searchKeyObservable.get());

            // After a search the title returns to "cancel", so the next tap closes the screen
            // unless the text is edited again.
            binding.titleText.setText(context.getResources().getString(R.string.cancel));
            binding.titleText.setTextColor(context.getResources().getColor(R.color.color_aaaaaa));

        } else {
            showEmptyDialog();
        }
    }

    /**
     * Keeps the title button in step with the input: text makes it "search" and returns the pager
     * to its first page, while clearing the text makes it "cancel" and restores the left layout.
     */
    public class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The branch is chosen by StringUtils2.isNotEmpty applied to the current text.
            if (StringUtils2.isNotEmpty(s)) {
                searchKeyObservable.set(s.toString());
                binding.titleText.setText(context.getResources().getString(R.string.search));
                binding.titleText.setTextColor(context.getResources().getColor(R.color.color_444444));
                binding.viewPager.setCurrentItem(0);
            } else {
                binding.titleText.setText(context.getResources().getString(R.string.cancel));
                binding.titleText.setTextColor(context.getResources().getColor(R.color.color_aaaaaa));

                // The observable is updated even when the text is cleared, so the editor action's
                // emptiness check sees the cleared key.
                searchKeyObservable.set(s.toString());

                binding.rightLayout.setVisibility(View.INVISIBLE);
                binding.leftLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @NBSInstrumented
    public class SearchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            String title = binding.titleText.getText().toString();
            // Decides by comparing the button's displayed label with the localized "search"
            // string, so the label text set by the watcher and performSearch controls this branch.
            if (StringUtils2.isEqual(title, context.getResources().getString(R.string.search))) {
                //按钮文本为search时，执行搜索
                ((BaseActivity) context).hideKeyboard(binding.searchInput);
                searchKeyObservable.set(binding.searchInput.getText().toString());
                performSearch(searchKeyObservable.get());
            } else {
                //按钮为取消时，关闭页面
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                // Hides the keyboard using the clicked view's window token before finishing; the
                // context must be a SearchCustomerActivity for the cast.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                ((SearchCustomerActivity) context).finish();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
