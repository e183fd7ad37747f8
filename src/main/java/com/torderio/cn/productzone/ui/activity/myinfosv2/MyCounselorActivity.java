/*
 * Lists the user's counselors in a list that neither refreshes nor loads more, and handles per-row
 * actions: follow or open user home, open the counselor page, and share. initView seeds the list
 * from the counselor presenter held in MyFragmentNewV2's static field when one exists, otherwise
 * creates and starts one there, then asks this page's CounselorPresenter to load into the same
 * list and adapter. Row views carry their list index in their tag and report taps to onClick,
 * which looks up the MyCounselorInfo by that index. onResume redraws all rows each time the page
 * comes back.
 */
package com.torderio.cn.productzone.ui.activity.myinfosv2;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.RecyclerOnlyBinding;
import com.torderio.cn.productzone.mine.CounselorListPresenter;
import com.torderio.cn.productzone.mine.CounselorPresenter;
import com.torderio.cn.productzone.mine.CounselorShareHelper;
import com.torderio.cn.productzone.model.friends.FollowUserResponse;
import com.torderio.cn.productzone.model.myv2.MyCounselorInfo;
import com.torderio.cn.productzone.ui.adapter.myv2.MyCounselorRecyclerAdapter;
import com.torderio.cn.productzone.ui.fragment.my2.MyFragmentNewV2;
import com.torderio.cn.productzone.ui.util.FollowListener;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.FollowHelper;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;

@NBSInstrumented
public class MyCounselorActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    /**
     * Page presenter; onCreate gives it the binding, and initView and onClick use it for loading,
     * navigation through accountStore, and toasts.
     */
    private CounselorPresenter mViewModel;


    private RecyclerOnlyBinding mBinding;

    private MyCounselorRecyclerAdapter mAdapter;
    private HeaderFooterRecyclerAdapter mAdapterHF;
    /**
     * Backing list for the adapter; row tags are indexes into it, so onClick expects it to still
     * hold the rows the adapter last drew.
     */
    private ArrayList<MyCounselorInfo> mListData = new ArrayList<>();


    /**
     * Uses a black back arrow and hides the action bar's divider line; the back button passes this
     * activity as listener.
     */
    private void initTopBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(getString(R.string.my_counselor_title));
        getmActionBar().findViewById(R.id.view_line).setVisibility(View.GONE);
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_black_arrow), "", this);
    }


    /**
     * Static, so the anonymous listener holds no reference to an activity; the presenter built
     * with it is stored in a static field that outlives this page.
     */
    private static CounselorListPresenter.CounselorLoadListener emptyLoadListener() {
        return new CounselorListPresenter.CounselorLoadListener() {
            @Override
            public void onLoad() {

            }
        };
    }

    private void initView() {
        PullLoadMoreRecyclerView recyclerView = mBinding.recyclerView;
        recyclerView.setLinearLayout();

        recyclerView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_coin);
        // Reuses the counselors already held by the shared static presenter; addAll copies its
        // current entries into this page's own list, so later additions to counselorList do not
        // appear here.
        CounselorListPresenter coin = MyFragmentNewV2.myCounselorUserViewModel;
        if (coin != null) {
            mListData.addAll(coin.counselorList);
        } else {
            MyFragmentNewV2.myCounselorUserViewModel = new CounselorListPresenter(emptyLoadListener());
            MyFragmentNewV2.myCounselorUserViewModel.loadCounselors();
        }
        mAdapter = new MyCounselorRecyclerAdapter(this, mListData);
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        recyclerView.setAdapter(mAdapterHF);
        // Refresh, load-more and auto load-more are all off and the pull callbacks are empty, so
        // the list shows only the seeded rows and whatever loadCounselors adds.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setRefreshEnable(false);
        // The presenter gets the same wrapping adapter and list the view uses.
        mViewModel.loadCounselors(mAdapterHF, mListData);
        recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onNoMore() {

            }
        });
        recyclerView.setAutoLoadMoreEnable(false);
        // Rows report their follow, home-page and share taps to onClick.
        mAdapter.setClickListener(this);
    }


    /**
     * Each row action reads a list index from the tapped view's tag; the cast unboxes an Integer,
     * so a missing or non-Integer tag throws, as does an index past the end of mListData.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_left_1:
                finish();
                break;

            case R.id.do_follow://点击关注/取消关注

                int followIndex = (int) view.getTag();
                final MyCounselorInfo followInfo = mListData.get(followIndex);
                TextView textView = (TextView) view.findViewById(R.id.follow_text);
                // The label of the follow text decides the action: if it reads the "following"
                // label, the counselor is already followed and the tap opens their user home with
                // their id and avatar URL instead; a missing label view falls through to the
                // follow request.
                if (textView != null && textView.getText().toString().equals(getResources().getString(R.string.my_rc_customer_following_lable))) {
                    TrackReporter.getInstance().clickBcAreaFollowed();

                    Bundle followBundle = new Bundle();
                    followBundle.putString("friend_id", followInfo.getProfile().getCustomerId());
                    followBundle.putString("friend_avatar_url", followInfo.getProfile().getAvatarUrl());
                    mViewModel.accountStore.openUserHome(followBundle);
                    // Called here as well because the early return skips the exit call at the end
                    // of the method, which keeps every enter paired with an exit.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                TrackReporter.getInstance().clickBcAreaFollow();
                // Only a non-null response whose result is true marks the row as followed.
                FollowHelper.followUser(followInfo.getProfile().getCustomerId(), new FollowListener() {
                    @Override
                    public void success(FollowUserResponse followUserResponse) {
                        if (followUserResponse != null && followUserResponse.getResult()) {
                            // Stores follow status 1 on the tapped entry and redraws through the
                            // wrapping adapter, so the row is re-bound from the updated
                            // MyCounselorInfo.
                            followInfo.getRelationShip().setFollowsStatus(1);
                            mAdapterHF.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void fail(Throwable throwable) {
                        // A failed request shows a reminder toast and leaves the stored follow
                        // status unchanged.
                        mViewModel.toaster.showToast(R.mipmap.toast_icon_reminder, getString(R.string.user_home_follow_fail));
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

                break;

            case R.id.to_home_page://点击个人主页

                TrackReporter.getInstance().clickBcCardBcHomePage();

                int homeIndex = (int) view.getTag();
                MyCounselorInfo myCounselorInfo = mListData.get(homeIndex);
                mViewModel.accountStore.openAdviserMainWithItem(myCounselorInfo);

                break;

            case R.id.share_to_friend://点击分享给好友

                TrackReporter.getInstance().clickBcAreaRecommend();
                int shareIndex = (int) view.getTag();
                MyCounselorInfo shareCounselorInfo = mListData.get(shareIndex);
                // A new helper is built per tap, holding this activity and the tapped counselor,
                // and shows the share dialog.
                CounselorShareHelper helper = new CounselorShareHelper(this, shareCounselorInfo);
                helper.showShareDialog();
                break;

            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The presenter and its binding must be set before initView, which calls
     * mViewModel.loadCounselors.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MyCounselorActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_counselor);
        mViewModel = new CounselorPresenter(this);
        mViewModel.setBinding(mBinding);


        initTopBar();
        initView();
        setStatusBarStyle();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Redraws every row from mListData whenever the page returns to the foreground; relies on
     * mAdapterHF having been created in initView during onCreate.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MyCounselorActivity.class.getName());
        super.onResume();
        mAdapterHF.notifyDataSetChanged();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Translucent status bar in light mode, used together with the black back arrow set in
     * initTopBar.
     */
    @Override
    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyCounselorActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Like onStart and onStop, this only wraps the superclass call in NBS hooks.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MyCounselorActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyCounselorActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyCounselorActivity.class.getName());
        super.onStop();
    }

}
