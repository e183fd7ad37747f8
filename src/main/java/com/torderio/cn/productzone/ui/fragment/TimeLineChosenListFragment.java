/*
 * Shows the "chosen" timeline tab: a pull-to-refresh article list whose header holds a horizontal
 * hot-activity strip, a recommended-expert strip and a recommended-content area. The fragment
 * builds the views and adapters once, then hands every load to TimeLineChosenPresenter (articles,
 * activities, talents, follow actions) and to UGCRecommendPresenter (header recommendations). The
 * presenters call back into updateHotTopic, updateExpertList, hiddenActivity and hideExpertList to
 * fill or hide the header sections. The static dataRefresh flag lets other screens ask for one
 * reload that runs the next time this tab is visible or resumed. Lifecycle methods wrap the
 * platform callbacks with tracing hooks.
 */
package com.torderio.cn.productzone.ui.fragment;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.friendsearch.TimeLineChosenPresenter;
import com.torderio.cn.productzone.friendsearch.UGCRecommendPresenter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.databinding.FrameRecyclerBinding;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.dashboard.ActivityBean;
import com.torderio.cn.productzone.model.friends.RelationShip;
import com.torderio.cn.productzone.model.timeline.TimeLineTalentsListResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.adapter.TimeLineActivityAdapter;
import com.torderio.cn.productzone.ui.adapter.TimeLineExpertListAdapter;
import com.torderio.cn.productzone.ui.adapter.UserArticleAdapter;
import com.torderio.cn.productzone.ui.dialog.ChooseResourceDialog;
import com.torderio.cn.productzone.ui.util.MyPostDeleteListener;
import com.torderio.cn.productzone.ui.widget.CustomLinearLayoutManager;
import com.torderio.cn.productzone.ui.widget.HRecyclerView;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.UserProfileHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class TimeLineChosenListFragment extends BaseFragment implements View.OnClickListener, MyPostDeleteListener {
	/**
	 * Kept across onCreateView calls, so the layout, presenters and adapters are built once per
	 * fragment instance and reused when the view is re-attached.
	 */
	private FrameRecyclerBinding mBinding;
	private PullLoadMoreRecyclerView pullToRefreshView;
	private UserArticleAdapter mAdapter;
	private HeaderFooterRecyclerAdapter mAdapterHF;
	/**
	 * Backing list shared by reference with mAdapter and the presenter (via setListAndData), so
	 * the presenter's changes to it show up when the adapter is notified.
	 */
	private ArrayList<Article> mDatas;
	private TimeLineChosenPresenter mViewModel;
	private LinearLayout layoutActivity;
	private View headerView;
	private HRecyclerView hotRecycleView;
	private HRecyclerView hotExpertRecycleView;
	private View line;
	private ProfileBean mProfileBean;
	/**
	 * Static, so it is shared by every instance; a true value is consumed and reset to false by
	 * the first of setUserVisibleHint(true) or onResume that sees it.
	 */
	public static boolean dataRefresh;
	public UGCRecommendPresenter ugcRecommendViewModel ;
	public NBSTraceUnit _nbs_trace;

	public static TimeLineChosenListFragment newInstance() {
		return new TimeLineChosenListFragment();
	}

	@Override
	public void onCreate(Bundle bundle) {
		// Tracing starts before super.onCreate and ends after it, so the measured span covers the
		// base class's creation work.
		NBSTraceEngine.startTracingInFragment(TimeLineChosenListFragment.class.getName());
		super.onCreate(bundle);
		NBSFragmentSession.fragmentOnCreateEnd(TimeLineChosenListFragment.class.getName());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(TimeLineChosenListFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.TimeLineChosenListFragment", container);
		// The first call inflates and wires everything; a later call returns the cached root
		// without running initView again, so listeners and the header are not added twice.
		if (mBinding == null) {
			mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_timeline, container, false);
			View view = mBinding.getRoot();
			// The article presenter needs the binding, and initView needs both presenters, so both
			// are created before initView runs.
			mViewModel = new TimeLineChosenPresenter(this, mBinding);
			ugcRecommendViewModel = new UGCRecommendPresenter(getActivity(), this);
			initView();
			NBSFragmentSession.fragmentOnCreateViewEnd(TimeLineChosenListFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.TimeLineChosenListFragment");
			return view;
		} else {
			View view = mBinding.getRoot();
			NBSFragmentSession.fragmentOnCreateViewEnd(TimeLineChosenListFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.TimeLineChosenListFragment");
			return view;
		}
	}

	private void initView() {
		mProfileBean = MainApplication.getInstance().getProfile2();
		mDatas = new ArrayList<>();
		pullToRefreshView = mBinding.recyclerView;
		pullToRefreshView.setLinearLayout();
		mAdapter = new UserArticleAdapter(mContext, mDatas, mViewModel);
		mAdapter.setMyPostDeleteListener(this);
		mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
		pullToRefreshView.setAdapter(mAdapterHF);
		pullToRefreshView.setLoadMoreEnable(true);
		// The presenter gets the wrapped adapter and the data list before any load, because
		// loadCachedArticles and the later loads fill this list and refresh that adapter.
		mViewModel.setListAndData(mAdapterHF, mDatas);
		mViewModel.loadCachedArticles();
		mViewModel.loadRecommendedUsers();
		// Inflated with a null parent because the header is handed to the header/footer adapter,
		// which places it as the first row of the list.
		headerView = LayoutInflater.from(mContext).inflate(R.layout.header_timeline_list, null, false);
		mAdapterHF.addHeaderView(headerView);
		// The recommendation presenter works inside the header, so it only gets its root after the
		// header exists.
		ugcRecommendViewModel.setRootView(headerView);
		headerView.findViewById(R.id.linOut_timeLine_hot_topic).setOnClickListener(this);
		layoutActivity = (LinearLayout) headerView.findViewById(R.id.linOut_timeLine_hot_topic);
		layoutActivity.setOnClickListener(this);
		hotRecycleView = (HRecyclerView) headerView.findViewById(R.id.list_view_hot_topic);
		hotExpertRecycleView = (HRecyclerView) headerView.findViewById(R.id.list_view_hot_expert);
		line = headerView.findViewById(R.id.view_line);
		pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
			@Override
			public void onRefresh() {
			    ugcRecommendViewModel.loadArticleId();
				mViewModel.loadDashboardActivities();
				mViewModel.loadTalentList();
				mViewModel.loadArticles(true);
			}

			@Override
			public void onNoMore() {

			}

			@Override
			public void onLoadMore() {
				mViewModel.loadArticles(false);
			}
		});
		// Starts the first refresh as soon as the view is set up, which runs onRefresh above; auto
		// load-more is enabled after the listener is in place.
		pullToRefreshView.autoRefresh();
		pullToRefreshView.setAutoLoadMoreEnable(true);
		mBinding.frameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    // Every exit path must call onClickEventExit, which is why the early return
			    // repeats the exit call before returning.
			    NBSActionInstrumentation.onClickEventEnter(v, this);
				// Users who may not write get an image toast and no dialog; everyone else gets the
				// resource-type chooser.
				if (UserProfileHelper.isWriteRestricted()) {
					new ToastHelper(mContext).buildImageToast(R.mipmap.toast_icon_reminder,getString(R.string.no_write_tips));
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				showResourceTypeChooseDialog();
                NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	private void showResourceTypeChooseDialog() {
		// The dialog is built with a null second argument and true as third; it is created fresh
		// on each tap and not kept by the fragment.
		ChooseResourceDialog chooseResourceDialog = new ChooseResourceDialog(mContext, null, true);
		chooseResourceDialog.show();
	}

	@Override
	public void collectFragmentInfo() {
		super.collectFragmentInfo();
		collectPage("TimelineHome Page", null);
	}

	@Override
	public void gotoTop() {
		// Scroll requests can come before the view exists, so both the binding and its list are
		// checked before scrolling.
		if (null == mBinding)
			return;
		if (null != mBinding.recyclerView) {
			mBinding.recyclerView.smoothScrollToTop();
		}
	}

	/**
	 * Hides the whole hot-activity part of the header (title row, strip and divider);
	 * updateHotTopic makes the same three views visible again.
	 */
	public void hiddenActivity() {
		layoutActivity.setVisibility(View.GONE);
		hotRecycleView.setVisibility(View.GONE);
		line.setVisibility(View.GONE);
	}

	/**
	 * Hides only the expert section container; the strip inside it stays as updateExpertList left
	 * it.
	 */
	public void hideExpertList() {
		LinearLayout hotExpert = (LinearLayout) headerView.findViewById(R.id.lin_timeLine_hot);
		hotExpert.setVisibility(View.GONE);
	}

	@Override
	public void initTitleAndActionBar() {
		// Returns without touching the status bar when the fragment is detached and getActivity
		// gives null.
		BaseActivity activity = (BaseActivity) getActivity();
		if (activity == null) {
			return;
		}
		// Makes the status bar translucent with light-mode icons and hides the host's action bar,
		// since this page supplies its own header.
		StatusBarCompat.translucentStatusBar(getActivity(), true);
		StatusBarCompat.setStatusBarLightMode(getActivity());
		activity.goneActionBar();
	}

	@Override
	public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.linOut_timeLine_hot_topic: {
			// Tapping the hot-topic row asks the presenter for a fresh set of recommendations.
			mViewModel.refreshRecommendations();
		}
			break;
		default:
			break;
		}
        NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	public void refreshViewData() {
		if (null == mBinding)
			return;
		// Scrolls to the top first so the pull-to-refresh indicator shown by autoRefresh is in
		// view.
		if (null != mBinding.recyclerView) {
			mBinding.recyclerView.scrollToTop();
			mBinding.recyclerView.autoRefresh();
		}
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser, TimeLineChosenListFragment.class.getName());
		super.setUserVisibleHint(isVisibleToUser);
		// When the tab becomes visible the bar is restyled, a pending dataRefresh is consumed, and
		// the list is redrawn to show changes made while it was hidden.
		if (isVisibleToUser) {
			initTitleAndActionBar();
			if (dataRefresh) {
				// The visibility hint can arrive before onCreateView, when pullToRefreshView is
				// still null; the flag is cleared either way, so a request made then is dropped
				// rather than kept.
				if (pullToRefreshView != null) {
					pullToRefreshView.autoRefresh();
				}
				dataRefresh = false;
			}
			if(mAdapter != null){
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onMyPostDelete() {
		// After a post is deleted, an emptied list triggers a full reload so the page is not left
		// blank; otherwise only a redraw happens. A null list takes the redraw branch.
		if (mDatas != null && mDatas.size() == 0) {
			pullToRefreshView.autoRefresh();
		} else {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onStart() {
		// Session start is marked before super.onStart and its end after it, matching the bracket
		// pattern used in the other lifecycle methods.
		NBSFragmentSession.getInstance().fragmentSessionStarted(TimeLineChosenListFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.TimeLineChosenListFragment");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(TimeLineChosenListFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.TimeLineChosenListFragment");
	}

	/**
	 * 更新专家列表
	 * 
	 * @param userRelationShipMap
	 *            用户关系Map
	 * @param totalElements
	 *            达人总数
	 * @param listBeans
	 *            专家列表
	 */
	public void updateExpertList(Map<String, RelationShip> userRelationShipMap, int totalElements, final List<TimeLineTalentsListResponse.ListBean> listBeans) {
		// The section and count label are looked up in the header on each call, and the count text
		// is set even when the section is then hidden, e.g. 0 shows "(目前共0位达人)" and hides both
		// views.
		LinearLayout hotExpert = (LinearLayout) headerView.findViewById(R.id.lin_timeLine_hot);
		TextView totalExpertNum = (TextView) headerView.findViewById(R.id.tv_expert_num);
		totalExpertNum.setText("(目前共" + totalElements + "位达人)");
		if (totalElements == 0) {
			hotExpert.setVisibility(View.GONE);
			hotExpertRecycleView.setVisibility(View.GONE);
		} else {
			hotExpert.setVisibility(View.VISIBLE);
			hotExpertRecycleView.setVisibility(View.VISIBLE);
			// Each non-empty update builds a new layout manager and a new adapter, so the strip
			// always shows the latest listBeans and relation map instead of updating the old
			// adapter.
			CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(mContext, CustomLinearLayoutManager.HORIZONTAL, false);
			hotExpertRecycleView.setLayoutManager(layoutManager);
			TimeLineExpertListAdapter mExpertAdapter = new TimeLineExpertListAdapter(getActivity(), userRelationShipMap, listBeans, new TimeLineExpertListAdapter.HorizontalBlockListener() {

				@Override
				public void onMoreClick(int position) {
					TrackReporter.getInstance().clickRecommendTalent(listBeans.get(position).getUserId(), listBeans.get(position).getNickName());
					Bundle bundle = new Bundle();
					bundle.putString("friend_id", listBeans.get(position).getUserId());
					String nickname = listBeans.get(position).getNickName();
					// The nickname extra is added only when it is non-empty; friend_id is always
					// put.
					if (!TextUtils.isEmpty(nickname)) {
						bundle.putString("friend_nickname", nickname);
					}
					new ActivityNavigator(mContext).openUserHome(bundle);
				}

				@Override
				public void onItemClick(int position, String postId, int userId) {
					TrackReporter.getInstance().clickRecommendTalent(listBeans.get(position).getUserId(), listBeans.get(position).getNickName());
					mViewModel.loadArticleDetail(postId, true, userId);
				}

				/**
				 *
				 * 关注列表点击事件
				 */
				@Override
				public void gotoFriendActivity(int position) {
					TrackReporter.getInstance().clickRecommendTalent(listBeans.get(position).getUserId(), listBeans.get(position).getNickName());
					Bundle bundle = new Bundle();
					bundle.putString("friend_id", listBeans.get(position).getUserId());
					String nickname = listBeans.get(position).getNickName();
					if (!TextUtils.isEmpty(nickname)) {
						bundle.putString("friend_nickname", nickname);
					}
					new ActivityNavigator(mContext).openUserHome(bundle);
				}
				/**
				 *
				 * 关注／取关
				 */
				@Override
				public void onCancelFollow(int position) {

					TrackReporter.getInstance().clickRecommendTalent(listBeans.get(position).getUserId(), listBeans.get(position).getNickName());
					// The relation is looked up by the talent's user id; follow status 0 follows
					// directly, while any other value asks for confirmation before unfollowing.
					RelationShip relationShip = userRelationShipMap.get(listBeans.get(position).getUserId());
					if (0 == relationShip.getFollowsStatus()) {
						mViewModel.followUser(listBeans.get(position).getUserId());
					} else {
						String messageString = mContext.getString(R.string.follow_cancel_dialog_prompt);
						showCancelDialog(listBeans.get(position).getUserId(), messageString);
					}

				}

				/**
				 *
				 * 移出黑名单
				 */
				@Override
				public void deleteUserFromBlackList(int position, String user_id) {
					TrackReporter.getInstance().clickRecommendTalent(listBeans.get(position).getUserId(), listBeans.get(position).getNickName());
					mViewModel.removeUserFromBlackList(user_id);
				}

				@Override
				public void gotoFAQAnswerMainScreen(int position, String faqanswerId) {
					TrackReporter.getInstance().clickRecommendTalent(listBeans.get(position).getUserId(), listBeans.get(position).getNickName());
					// An empty answer id reports the click but opens nothing.
					if (!TextUtils.isEmpty(faqanswerId)) {
						new ActivityNavigator(mContext).openFaqAnswerMain(faqanswerId);
					}
				}
			}, false);
			hotExpertRecycleView.setAdapter(mExpertAdapter);
			// Ties the horizontal strip to the outer list's frame layout, the nested-parent link
			// also used by the hot-activity strip.
			hotExpertRecycleView.setNestParent(mBinding.recyclerView.getFrameLayout());

			// The presenter keeps this newest adapter so its later actions can reach the current
			// expert strip.
			mViewModel.setExpertListAdapter(mExpertAdapter);
		}
	}

	public void showCancelDialog(final String user_id, String message) {
		CommonDialog.AlertDialogBuilder alertDialogBuilder = new CommonDialog.AlertDialogBuilder(mContext);
		alertDialogBuilder.setMessage(message);
		alertDialogBuilder.setPositiveButton(R.string.cancel_dialog_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the positive button unfollows, and it closes the dialog first; the negative
				// button just closes it, so nothing changes on cancel.
				dialog.dismiss();
				mViewModel.unfollowUser(user_id);
			}
		});

		alertDialogBuilder.setNegativeButton(R.string.cancel_dialog_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alertDialogBuilder.create().show();
	}

	/**
	 * 数据刷新回调
	 *
	 * @param activitiesList
	 *            热门活动列表
	 */
	public void updateHotTopic(final List<ActivityBean> activitiesList) {
		// Reverses hiddenActivity by showing the title row, strip and divider before filling the
		// strip with a new adapter.
		layoutActivity.setVisibility(View.VISIBLE);
		hotRecycleView.setVisibility(View.VISIBLE);
		line.setVisibility(View.VISIBLE);
		CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(mContext, CustomLinearLayoutManager.HORIZONTAL, false);
		hotRecycleView.setLayoutManager(layoutManager);
		TimeLineActivityAdapter mActivityAdapter = new TimeLineActivityAdapter(activitiesList, true, new TimeLineActivityAdapter.HorizontalBlockListener() {
			@Override
			public void onMoreClick() {
				new ActivityNavigator(mContext).openAllActivities();
			}

			@Override
			public void onItemClick(int position) {
				// Builds an ActivityInfo from the tapped item's id, name and type, the fields
				// needed to open that activity.
				ActivityInfo activityInfo = new ActivityInfo();
				activityInfo.setId(activitiesList.get(position).getActivityId());
				activityInfo.setName(activitiesList.get(position).getName());
				activityInfo.setActivityType(activitiesList.get(position).getActivityType());
				new ActivityNavigator(mContext).openActivities(activityInfo);
			}
		}, false);
		hotRecycleView.setAdapter(mActivityAdapter);
		hotRecycleView.setNestParent(mBinding.recyclerView.getFrameLayout());
		// Called at the end of a hot-activity update, this is the only place in this fragment that
		// ends the refresh indicator.
		mBinding.recyclerView.setRefreshCompleted();
	}

	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(TimeLineChosenListFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.TimeLineChosenListFragment");
		super.onResume();
		// Same pending-refresh hand-off as in setUserVisibleHint; after the first consumer resets
		// the flag, the other skips the reload.
		if (dataRefresh) {
			pullToRefreshView.autoRefresh();
			dataRefresh = false;
		}
		if(mAdapter != null)
			mAdapter.cleanVideoPath();
		NBSFragmentSession.fragmentSessionResumeEnd(TimeLineChosenListFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.TimeLineChosenListFragment");
	}

	@Override
	public void onPause() {
		// Passes the current isVisible() value so the pause is recorded against whether the
		// fragment was on screen.
		NBSFragmentSession.getInstance().fragmentSessionPause(TimeLineChosenListFragment.class.getName(), isVisible());
		super.onPause();
	}
}
