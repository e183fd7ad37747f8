/*
 * Shows a pull-to-refresh list of check-in card records for one group, either all records, weight
 * records or records waiting for review, as chosen by intent extras. onCreate builds the
 * presenter, reads the extras, sets up the title bar and then the list; the adapter and the
 * presenter share the same mCardList, so rows the presenter loads show up directly. Row taps open
 * detail, comment, follow-up or profile screens and pass along a Messenger wrapping mHandler.
 * Those screens send the changed card back with what 1800, and the handler patches or removes the
 * row at mCommentIndex. Sharing builds a share bean from the tapped card and confirms it in a
 * bottom dialog.
 */
package com.torderio.cn.productzone.ui.activity.group;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivityGroupCardListBinding;
import com.torderio.cn.productzone.customer.group.GroupCheckCardPresenter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.model.group.GroupShareBean;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.adapter.GroupCardRecyclerAdapter;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.ui.util.ShareUtil;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.CodeStringUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 本类功能：客户打卡记录列表页
 */
@NBSInstrumented

public class CustomerCardRecordListActivity extends BaseActivity implements
		GroupCardRecyclerAdapter.OnItemClickListener {

	public NBSTraceUnit _nbs_trace;

	private Resources mResources;
	private ProgressDialog mProgressDialog;
	private Context mContext;
	private ActivityNavigator mAppNavigator;

	private ActivityGroupCardListBinding mBinding;
	private GroupActivityBean mGroupActivityBean;

	private List<CheckCard> mCardList;

	private GroupCheckCardPresenter mViewModel;

	private GroupCardRecyclerAdapter mAdapter;
	/**
	 * Date filter sent to queryCards as a string: the toggle sets 1 for today and 2 for history;
	 * it defaults to 0 when the extra is missing.
	 */
	private int mDateType;
	/**
	 * Record kind filter, defaulting to 1; the value 2 selects the weight empty-page text.
	 */
	private int mFindType;
	/**
	 * Review filter: 1 means pending-review mode, in which a row is dropped once a reply comes
	 * back; any value above 0 is sent to queryCards, otherwise null is sent.
	 */
	private int mIsComment;
	private boolean isCommentIng;
	/**
	 * Position of the last row the user acted on; mHandler uses it to find which row a returned
	 * card belongs to.
	 */
	private int mCommentIndex;

	/**
	 * Wraps mHandler so other screens can send an updated CheckCard back to this list.
	 */
	private Messenger mMessenger;
	private PopBottomDialog mPopBottomDialog;
	/**
	 * Tracks which half of the today/history toggle is shown and is passed to the adapter after
	 * each switch.
	 */
	private boolean typeToday = true; // true: 今日
	private String dateType = "";

	private TextView txtTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(CustomerCardRecordListActivity.class.getName());

		super.onCreate(savedInstanceState);

		mContext = this;
		mResources = mContext.getResources();

		mBinding = DataBindingUtil.setContentView(this,
				R.layout.activity_group_card_list);

		// The presenter must exist before initData, because initData hands it the group bean.
		mViewModel = new GroupCheckCardPresenter(this);

		mBinding.setCategory(mViewModel);

		mViewModel.setBinding(mBinding);

		// mHandler is an instance field, so it is already built when this Messenger wraps it.
		mMessenger = new Messenger(mHandler);
		initData();
		// initTopBar runs before initView, so mAdapter is still null here; the toggle listener
		// reads it only when clicked, after initView has set it.
		initTopBar();
		initView();

		NBSAppInstrumentation.activityCreateEndIns();

	}
	private void initData() {
		mCardList = new ArrayList<CheckCard>();


		mGroupActivityBean = (GroupActivityBean) getIntent()
				.getSerializableExtra("group");
		// A missing date extra gives 0 and a missing kind extra gives 1.
		mDateType = getIntent().getIntExtra("group_card_date_type", 0);
		mFindType = getIntent().getIntExtra("group_card_type", 1);

		mIsComment = getIntent().getIntExtra("group_is_comment", 0);
		isCommentIng = getIntent().getBooleanExtra("group_iscomment_ing", false);

		mViewModel.setActivity(mGroupActivityBean);
	}




	private void initTopBar() {
		mAppNavigator = new ActivityNavigator(this);

		setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));

		String groupCheckCardName = getIntent().getStringExtra("group_check_card_name");

		setPageTitle(groupCheckCardName);
		setLeftButton1(mResources.getDrawable(R.mipmap.topbar_back_white), "",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v, this);
						finish();
						NBSActionInstrumentation.onClickEventExit();
					}
				});
		//说明是插入到待点评进来的，则要加上 “今日-历史” 切换按钮
		if (isCommentIng){
			dateType = "1";
			setPageTitle("今日待点评");
			final TextView  btnRight = (TextView) findViewById(R.id.btn_right_1);
			btnRight.setVisibility(View.VISIBLE);
			btnRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);

					// Trace: typeToday starts true, so the first tap takes the else branch, shows
					// history with mDateType 2, and flips typeToday to false; the next tap returns
					// to today with 1.
					if (!typeToday){
						txtTitle.setText("今日待点评");
						btnRight.setText("历史");
						mDateType = 1; //今日时传
						dateType = "1";
					}else {
						txtTitle.setText("历史待点评");
						btnRight.setText("今日");
						mDateType = 2; //历史时传
						dateType = "2";
					}
					typeToday = !typeToday;
					mAdapter.setType(typeToday);
					// Reloads from the first page with the new date filter. For example, history,
					// kind 1 and review flag 1 give the strings "2", "1", "1", then true and "2".
					// The pull listener passes false in the fifth slot instead.
					mViewModel.queryCards(true, mDateType + "",mFindType+"",mIsComment >0?(mIsComment+""):null,true,dateType);
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		}

	}

	private void initView() {
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setCanceledOnTouchOutside(false);

		PullLoadMoreRecyclerView recyclerView = mBinding.recyclerView;
		recyclerView.setLinearLayout();
		//空页面时显示文字内容
		Spanned html;
		// The review flag takes precedence: with mIsComment 1 the review text and page name are
		// used whatever mFindType holds.
		if (mIsComment == 1){
			html = Html.fromHtml(getString(R.string.group_card_list_empty_comment));
			collectPage("Group: Pending Review Page",null);
		} else if (mFindType == 2){
			html = Html.fromHtml(getString(R.string.group_card_list_empty_weight));
			if (mDateType == 1){
				collectPage("Group: Weights Today Page",null);
			} else {
				collectPage("Group: Weights Total Page",null);
			}
		} else {
			html = Html.fromHtml(getString(R.string.group_card_list_empty_total));
			if (mDateType == 1){
				collectPage("Group: Record List Today Page",null);
			} else {
				collectPage("Group: Record List Total Page",null);
			}

		}
		recyclerView.setEmptyViewContent(R.mipmap.search_empty,html);

		// The adapter gets the same list object the presenter later fills, so no copying is needed
		// between them.
		mAdapter = new GroupCardRecyclerAdapter(mContext, mCardList, this, true);
		mAdapter.setIsCommentIng(isCommentIng);

		HeaderFooterRecyclerAdapter headerAdapter = new HeaderFooterRecyclerAdapter(
				mAdapter);

		recyclerView.setAdapter(headerAdapter);
		recyclerView.setLoadMoreEnable(true);

		// The presenter receives the header/footer wrapper, not the inner adapter, along with the
		// shared list.
		mViewModel.setAdapterAndCards(headerAdapter, mCardList);

		recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
			@Override
			public void onNoMore() {

			}

			@Override
			public void onRefresh() {

				// true restarts from the first page.
				mViewModel.queryCards(true, mDateType + "",mFindType+"",mIsComment >0?(mIsComment+""):null,false,dateType);
			}

			@Override
			public void onLoadMore() {

				// false appends the next page to the existing rows.
				mViewModel.queryCards(false, mDateType + "",mFindType+"",mIsComment >0?(mIsComment+""):null,false,dateType);
			}
		});

		// Starts the first load so the list fills without a manual pull.
		recyclerView.autoRefresh();

	}


	@Override
	public void onItemClick(int position) {
		// The position indexes mCardList directly, so adapter positions must match list order.
		CheckCard card = mCardList.get(position);

		// Recorded so a card sent back through mMessenger updates this row.
		mCommentIndex = position;
		
		mAppNavigator.openCustomerCardRecordDetail(card, mGroupActivityBean
				.getGroupId(), this.mMessenger);
	}

	@Override
	public void onHeadClick(int position) {
		CheckCard card = mCardList.get(position);

		mCommentIndex = position;

		// The profile screen opens only when the card has a creator; the index is still recorded
		// either way.
		if (card != null){
			if (card.getCreateUser() != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("group_user", card.getCreateUser());
				Intent intent = new Intent(this, CustomerDetailActivity.class);
				bundle.putLong("group_id",card.getGroupId());
				intent.putExtras(bundle);
				intent.putExtra("group_card_list_handler", this.mMessenger);
				mContext.startActivity(intent);
			}
		}
	}

	@Override
	public void setPageTitle(String pageTitle) {
		// Looked up on every call and kept in txtTitle, which the today/history toggle later
		// rewrites.
		txtTitle = (TextView) findViewById(R.id.txt_title);
		txtTitle.setVisibility(View.VISIBLE);

		if (txtTitle != null) {
			txtTitle.setVisibility(View.VISIBLE);
			txtTitle.setCompoundDrawables(null, null, null, null);
			txtTitle.setText(pageTitle);
		}
	}

	//打开点评
	@Override
	public void onCommentClick(int position) {
		CheckCard card = mCardList.get(position);

		mCommentIndex = position;
		
		mAppNavigator.openCommentCard(card, this.mMessenger);
	}
	//分享
	@Override
	public void onShareClick(int position) {

		CheckCard checkCard = mCardList.get(position);

		BCProfileBean bcProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
		ProfileBean profile = MainApplication.getInstance().getProfile2();
		// Stays null without a BC profile, and string concatenation then writes the text "null"
		// into the share path.
		String eCardKey = null;
		if (bcProfileBean != null){
			eCardKey = CodeStringUtils.encodeString(bcProfileBean.getDirectSellerID());
		}

		String nickName ;
		if (checkCard.getCreateUser() != null){
			nickName = checkCard.getCreateUser().getNickName();
		} else {
			// A missing creator puts the text "null" into the share title through concatenation.
			nickName = null ;
		}

		GroupShareBean shareBean = new GroupShareBean();
		// Card type 1, 2 and 3 give breakfast, lunch and dinner titles, 4 gives exercise, and any
		// other value falls back to a generic meal title.
		switch (checkCard.getCardType()){
			case 4:
				shareBean.setTitle("快来围观下"+nickName+"的运动打卡");
				break;
			case 1:
				shareBean.setTitle("快来围观下"+nickName+"的早餐打卡");
				break;
			case 2:
				shareBean.setTitle("快来围观下"+nickName+"的午餐打卡");
				break;
			case 3:
				shareBean.setTitle("快来围观下"+nickName+"的晚餐打卡");
				break;
			default:
				shareBean.setTitle("快来围观下"+nickName+"的餐食打卡");
				break;
		}

		shareBean.setGroupID(checkCard.getGroupId());
		shareBean.setDesc("快看看今天吃的是不是健康，下一餐是不是能改进一点点。每天学习一点点。离目标就更近一点点。");
		// The path carries the card id, the logged-in customer id and the encoded seller key as
		// query parameters.
		shareBean.setPath("pages/routing/routing?page=shareComment&commentId="+checkCard.getId()+"&customerId="+profile.getCustomerId()+"&eCardKey="+eCardKey);

		// The first card resource becomes the share image; a card with no resources uses a bundled
		// icon instead.
		if (checkCard.getCardResources().size() > 0){
			shareBean.setImageUrl(checkCard.getCardResources().get(0));
		} else {
			shareBean.setIconRes(R.mipmap.group_share_comment);
		}
		shareBean.setWebPageUrl(AppUtil.getWeChatUpgradeUrl());
		showSharePopDialog(shareBean);

	}

	//打开追问
	@Override
	public void onSubQuestionClick(int position) {
		CheckCard card = mCardList.get(position);

		mCommentIndex = position;

		ActivityNavigator activityNavigator = new ActivityNavigator(this);

		activityNavigator.openCustomerCardRecordDetailSub(card, mGroupActivityBean
				.getGroupId(), this.mMessenger);

	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(CustomerCardRecordListActivity.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	 }
 
	//分享
	private void showSharePopDialog(final GroupShareBean shareBean) {
		// A new dialog is built for every share and kept in mPopBottomDialog so both button
		// listeners can close it.
		mPopBottomDialog = new PopBottomDialog(this);
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_group_share, null, false);

		TextView txtCancel = (TextView) view.findViewById(R.id.txt_cancel);
		txtCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				mPopBottomDialog.cancel();
				NBSActionInstrumentation.onClickEventExit();
			}


		});

		TextView txtSharedWeChat = (TextView) view
				.findViewById(R.id.txt_shared_weChat);
		txtSharedWeChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				// Starts the share and then closes the dialog; the progress dialog shown by share
				// stays until a listener callback.
				share(shareBean);
				mPopBottomDialog.cancel();
				NBSActionInstrumentation.onClickEventExit();
			}

		});

		mPopBottomDialog.setContentView(view);
		mPopBottomDialog.show();
	}



	/**
	 * Receives results that other screens send through mMessenger.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {

			//经 mMessenger 回传的打卡数据
			if (msg.what == 1800){

				CheckCard checkCard = (CheckCard) msg.obj;

				if (checkCard != null){

					//刷新列表点评信息
					if (mIsComment != 1){
						// In the normal list the row stays and only its follow-up question and
						// reviewer are updated in place.
						mCardList.get(mCommentIndex).setFollowQuestion(checkCard.getFollowQuestion());
						mCardList.get(mCommentIndex).setCommentBy(checkCard.getCommentBy());
						//从待点评进入
					} else {
						//刷掉列表
						if (mCommentIndex < mCardList.size()){
							mCardList.remove(mCommentIndex);
						}
					}

					// Notifies the inner adapter, whose list is the same object the wrapper and
					// the presenter use.
					mAdapter.notifyDataSetChanged();
				}
			}
			// Returning false lets Handler.handleMessage also run, as the Handler.Callback
			// contract specifies.
			return false;
		}
	});


	//分享
	private void share(final GroupShareBean shareBean) {

		// Shown before sharing starts and cancelled only from the success or failure callback;
		// isSharing leaves it open.
		mProgressDialog.setMessage(getString(R.string.is_sharing));
		mProgressDialog.show();

		ShareUtil.share(this, shareBean, new ShareUtil.ShareListener() {
			@Override
			public void isSharing() {

			}

			@Override
			public void shareSuccess() {
				mProgressDialog.cancel();
			}

			@Override
			public void shareFailed() {

				mProgressDialog.cancel();

			}
		});

	}


	/**
	 * This and the lifecycle overrides below only wrap the superclass call in tracing hooks and
	 * add no screen logic.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, CustomerCardRecordListActivity.class.getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(CustomerCardRecordListActivity.class.getName()); 
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(
				CustomerCardRecordListActivity.class.getName());
		super.onStart();
		 NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(
				CustomerCardRecordListActivity.class.getName());
		super.onStop();
	}
}
