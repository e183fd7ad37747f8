/*
 * Lets the user find people to follow. With no keyword it shows suggested users from a cache,
 * minus blacklisted ones and with follow flags refreshed. Once a keyword is entered,
 * SearchUserList runs the search and paging. That view model, FollowUserAdapter and this activity
 * all share mDataList and the header/footer adapter, so every change goes through that one list.
 * The activity registers itself as the application's callback in onCreate and clears it in
 * onDestroy. When a result arrives for request code 888, the returned user is removed from the
 * list if the result flags them.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivityAddFriendBinding;
import com.torderio.cn.productzone.friendsearch.SearchUserList;
import com.torderio.cn.productzone.model.cache.SuggestUserCache;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.user.UserManager;
import com.torderio.cn.productzone.ui.adapter.FollowUserAdapter;
import com.torderio.cn.productzone.ui.fragment.TimeLineListFragment;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.StorageCallback;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@NBSInstrumented
public class AddFriendActivity extends BaseActivity implements StorageCallback {

    /**
     * Public trace unit declared for the NBS instrumentation; nothing in this class reads or
     * writes it.
     */
    public NBSTraceUnit _nbs_trace;

    private Resources mResources;

    private TextView mSearch;
    /**
     * Runs the keyword searches and supplies the toaster, emoji check, current profiles and item
     * removal used by the listeners below.
     */
    private SearchUserList mViewModel;
    private EditText mEdtSearchUser;

    private PullLoadMoreRecyclerView pullToRefreshView;
    private FollowUserAdapter mAdapter;
    private HeaderFooterRecyclerAdapter mAdapterHF;
    /**
     * The one list the adapter and the view model both hold; getSuggestUser changes it in place
     * with clear/addAll so both keep seeing the same object, which means it must not be reassigned
     * after initView.
     */
    private List<CusProfile> mDataList;
    private View mHeaderView;
    /**
     * Replaced by whatever SuggestUserCache.getCache() returns on each getSuggestUser call; the
     * empty list here only exists until then.
     */
    private List<CusProfile> mSuggestDataList = new ArrayList<>();
    private TextView mTvSuggestPrompt;

    private Context mContext;
    private ActivityAddFriendBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(AddFriendActivity.class.getName());
        super.onCreate(savedInstanceState);
        mContext = this;
        mResources = mContext.getResources();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_friend);
        // The view model has to exist before initView, because the adapter, the pull listener and
        // the header listeners all use it.
        mViewModel = new SearchUserList(this, mBinding);
        // Paired with setCallback(null) in onDestroy, so the application holds this activity only
        // while it is alive.
        MainApplication.getInstance().setCallback(this);
        // initView binds the header views (mEdtSearchUser, mTvSuggestPrompt) and then loads the
        // suggestions, so those fields are null until this call returns.
        initView();
        initTopBar();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Sets up the action bar with the page title and a back button.
     */
    private void initTopBar() {
        RelativeLayout topBar = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(topBar);
        setPageTitle(getString(R.string.add_friend_title));
        Drawable drawable = mResources.getDrawable(R.mipmap.topbar_back_white);
        setLeftButton1(drawable, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                hideKeyboard(mEdtSearchUser);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initView() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.article_loading);
        animation.setInterpolator(new LinearInterpolator());
        mBinding.imageView.startAnimation(animation);
        // Swallows clicks on the content layout
        mBinding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Created before the adapter and the view model receive it; both keep this reference.
        mDataList = new ArrayList<>();

        pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();
        mAdapter = new FollowUserAdapter(mContext, mDataList, mViewModel);
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);

        pullToRefreshView.setAdapter(mAdapterHF);
        pullToRefreshView.setRefreshEnable(true);
        pullToRefreshView.setLoadMoreEnable(true);
        pullToRefreshView.setAutoLoadMoreEnable(true);
        // Hands the view model the same list and wrapping adapter, so search results land in the
        // rows the adapter draws.
        mViewModel.setData(mAdapterHF, mDataList);

        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // With an empty keyword there is no search to reload, so the refresh indicator is
                // ended at once; otherwise the search restarts with true, as a new search does.
                if (!TextUtils.isEmpty(mEdtSearchUser.getText().toString())) {
                    mViewModel.searchUsers(mEdtSearchUser.getText().toString(), true);
                } else {
                    pullToRefreshView.setRefreshCompleted();
                }
            }

            @Override
            public void onLoadMore() {
                // Paging happens only for a keyword search (false asks for the next page); with an
                // empty keyword the suggestion list is not paged and nothing is called.
                if (!TextUtils.isEmpty(mEdtSearchUser.getText().toString())) {
                    mViewModel.searchUsers(mEdtSearchUser.getText().toString(), false);
                }
            }

            @Override
            public void onNoMore() {
            }
        });

        // Inflated with no parent; initHeaderView must run before getSuggestUser, which uses
        // mTvSuggestPrompt.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.header_add_friend, null, false);
        initHeaderView();
        mAdapterHF.addHeaderView(mHeaderView);

        // Runs last so the header views and the adapter are ready when the suggestions fill the
        // list.
        getSuggestUser();
    }

    /**
     * With no keyword, reloads the suggestions (so follow flags are re-read) and raises
     * TimeLineListFragment.dataRefresh; with a keyword, reruns that search from the start.
     */
    public void onUnFollowFinished() {
        if (TextUtils.isEmpty(mEdtSearchUser.getText().toString())) {
            getSuggestUser();
            TimeLineListFragment.dataRefresh = true;
        } else {
            mViewModel.searchUsers(mEdtSearchUser.getText().toString(), true);
        }
    }

    /**
     * Marks each cached profile: follow=1 if the user follows them, and then followBy=1 or 0 by
     * isFollowed; otherwise follow=0 and followBy is left as it was. For example, a mutual follow
     * ends with follow=1 and followBy=1. Blacklisted profiles are then removed. A non-empty result
     * replaces the shown rows and shows the prompt; an empty one only hides the prompt and leaves
     * the current rows in place.
     */
    private void getSuggestUser() {
        pullToRefreshView.setLoadMoreCompleted(false);
        mSuggestDataList = SuggestUserCache.getCache();
        Set<String> stringSet = AppHelper.getBlackList();
        // Blacklisted profiles are collected here and removed after the loop, because removing
        // from mSuggestDataList inside the for-each would throw ConcurrentModificationException.
        List<CusProfile> profileList = new ArrayList<>();
        for (CusProfile profile : mSuggestDataList) {
            if (stringSet.contains(profile.getCustomerId())) {
                profileList.add(profile);
            }
            if (UserManager.isFollow(profile.getCustomerId())) {
                profile.setFollow(1);
                if (UserManager.isFollowed(profile.getCustomerId())) {
                    profile.setFollowBy(1);
                } else {
                    profile.setFollowBy(0);
                }
            } else {
                profile.setFollow(0);
            }
        }
        if (profileList.size() > 0) {
            // Changes the list returned by getCache in place.
            mSuggestDataList.removeAll(profileList);
        }
        if (mSuggestDataList.size() > 0) {
            mDataList.clear();
            mDataList.addAll(mSuggestDataList);
            mAdapter.notifyDataSetChanged();
            mTvSuggestPrompt.setVisibility(View.VISIBLE);
        } else {
            mTvSuggestPrompt.setVisibility(View.GONE);
        }
    }

    private void initHeaderView() {
        mSearch = (TextView) mHeaderView.findViewById(R.id.btn_search);
        mTvSuggestPrompt = (TextView) mHeaderView.findViewById(R.id.txt_suggest_prompt);
        mEdtSearchUser = (EditText) mHeaderView.findViewById(R.id.et_search_user);

        // Both checks show a toast and return before searching; each early return calls
        // onClickEventExit so it stays paired with the enter call.
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                String text = mEdtSearchUser.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    mViewModel.toaster.showToast(R.mipmap.toast_icon_reminder, getString(R.string.empty_keyword));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (mViewModel.containsEmoji(text)) {
                    mViewModel.toaster.showToast(R.mipmap.toast_icon_reminder, getString(R.string.keyword_emoji));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                hideKeyboard(mEdtSearchUser);
                mViewModel.searchUsers(mEdtSearchUser.getText().toString(), true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Only the Done action is handled. Rejected input returns true so the action is consumed.
        // After a search the method returns false so default editor handling still runs. Unlike
        // the search button, this path does not hide the keyboard.
        mEdtSearchUser.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String text = mEdtSearchUser.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        mViewModel.toaster.showToast(R.mipmap.toast_icon_reminder, getString(R.string.empty_keyword));
                        return true;
                    }
                    if (mViewModel.containsEmoji(text)) {
                        mViewModel.toaster.showToast(R.mipmap.toast_icon_reminder, getString(R.string.keyword_emoji));
                        return true;
                    }
                    mViewModel.searchUsers(mEdtSearchUser.getText().toString(), true);
                }
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 888 is the request code for a user screen launched elsewhere; its result carries
        // friend_id and is_black_user.
        if (requestCode == 888) {
            if (data != null) {
                String friendID = data.getStringExtra("friend_id");
                // A missing is_black_user extra defaults to true, so the user is removed unless
                // the result explicitly says false.
                if (data.getBooleanExtra("is_black_user", true)) {
                    // The position stays -1 when no profile matches, and then nothing is removed.
                    // For example, with profiles [A, B, C] and friend_id B, indexOf gives 1 and
                    // removeItem(1) runs.
                    int position = -1;
                    for (CusProfile profile : mViewModel.getProfiles()) {
                        if (profile.getCustomerId().equals(friendID)) {
                            position = mViewModel.getProfiles().indexOf(profile);
                            break;
                        }
                    }
                    if (position != -1) {
                        mViewModel.removeItem(position);
                    }
                }
            }
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AddFriendActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, AddFriendActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        // The NBS state monitor is notified before super.onStart, and activityStartEndIns after
        // it, so the start callback falls between the two calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(AddFriendActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();}

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AddFriendActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The application callback is dropped before teardown so the application stops calling
        // back into a destroyed activity.
        MainApplication.getInstance().setCallback(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AddFriendActivity.class.getName());
        super.onResume();
        // collectPage is passed this page name on every resume, including returns from other
        // screens.
        collectPage("TimelineHome:Add Friend Page", null);
        NBSAppInstrumentation.activityResumeEndIns();}
}
