/*
 * Lists messages of one type picked by the messageType extra and lets the user open, reply to and
 * refresh them. onCreate builds a MessageListPresenter for that type and binds it, and initView
 * shares one message list among the adapter, the presenter and the click handler, loads local
 * messages and starts a refresh. Pulls and page loads map the type to the presenter's system,
 * comment or favourite request, and for comments onResume reloads based on the item last clicked.
 * Clicking an item opens a question or article screen chosen by the message's type string and
 * marks it read.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.SearchListBinding;
import com.torderio.cn.productzone.model.home.Message;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQDetailActivityV3;
import com.torderio.cn.productzone.ui.adapter.MessageRecyclerAdapter;
import com.torderio.cn.productzone.ui.util.NameLengthFilter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.dashboard.adapter.MessageListPresenter;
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
 * ================================================
 * 说明：消息，系统消息，赞赏消息，评论消息
 * ================================================
 */
@NBSInstrumented
public class MessageActivity extends BaseActivity implements View
        .OnClickListener, MessageRecyclerAdapter.SystemItemClickListener {

    public NBSTraceUnit _nbs_trace;
    private PullLoadMoreRecyclerView pullToRefreshView;

    private List<Message> mMessageList;
    private MessageRecyclerAdapter mAdapter;
    private HeaderFooterRecyclerAdapter mAdapterHF;
    private MessageListPresenter mViewModel;
    private SearchListBinding mBinding;
    /**
     * Defaults to 0 when the extra is missing; 0, 1 and 2 each have their own request path, while
     * 3 only sets a page title.
     */
    private int messageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MessageActivity.class.getName());
        super.onCreate(savedInstanceState);
        messageType = getIntent().getIntExtra("messageType", 0);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_message);
        mViewModel = new MessageListPresenter(this, messageType);
        mBinding.setViewModel(mViewModel);

        // comment messages use their own header instead of the action bar
        if (1 == messageType) {
            hideActionBar();
        } else {
            initTitleBar();
        }

        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initTitleBar() {
        RelativeLayout layoutActionBar = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(layoutActionBar);
        // Type 1 never reaches here because it hides the action bar; any type outside 0, 2 and 3
        // leaves the title unset.
        switch (messageType) {
            case 0:
                setPageTitle(getResources().getString(R.string.system_message));
                break;
            case 2:
                setPageTitle(getResources().getString(R.string.layoutsA_message_favorite));
                break;
            case 3:
                setPageTitle(getResources().getString(R.string.follow_fans));
                break;
        }
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", this);
    }

    private void initView() {
        // Limits the reply input through NameLengthFilter with a bound of 1000.
        InputFilter[] filters = {new NameLengthFilter(1000)};
        mBinding.searchInput.setFilters(filters);

        mMessageList = new ArrayList<>();
        pullToRefreshView = mBinding.recyclerList;
        pullToRefreshView.setLinearLayout();
        pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_message);
        // The same list instance goes to the adapter and, below, to the presenter, so the adapter,
        // the presenter and onSystemItemClick all work on one list.
        mAdapter = new MessageRecyclerAdapter(mMessageList, this);
        mAdapter.setSystemItemClickListener(this);
        mAdapter.setViewModel(mViewModel);
        // The header/footer wrapper is what the recycler view and the presenter receive; the inner
        // adapter is still kept for clickIndex and notifyDataSetChanged.
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        mViewModel.bindViews(mBinding, mAdapterHF, mMessageList);
        pullToRefreshView.setAdapter(mAdapterHF);
        pullToRefreshView.setLoadMoreEnable(true);
        // Local messages are loaded first, before autoRefresh is called.
        mViewModel.loadLocalMessages();
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onNoMore() {
            }

            @Override
            public void onLoadMore() {
                // false asks the presenter for the next page and true, in onRefresh, for a fresh
                // first page; type 3 has no case, so pulls issue no request for it.
                switch (messageType) {
                    case 2:
                        mViewModel.requestFavouriteMessages(false);
                        break;
                    case 1:
                        mViewModel.requestCommentMessages(false, "Comment");
                        break;
                    case 0:
                         mViewModel.requestSystemMessages(false);
                        break;
                }
            }

            @Override
            public void onRefresh() {
                switch (messageType) {
                    case 2:
                        mViewModel.requestFavouriteMessages(true);
                        break;
                    case 1:
                        mViewModel.requestCommentMessages(true, "Comment");
                        break;
                    case 0:
                        mViewModel.requestSystemMessages(true);
                        break;
                }
            }

        });
        pullToRefreshView.autoRefresh();
        pullToRefreshView.setAutoLoadMoreEnable(true);

        mBinding.txtCancel.setOnClickListener(this);
        setCommentEditListener(mBinding.searchInput, mBinding.txtCancel);
    }

    public void hideActionBar() {
        // Comment messages swap the shared action bar for the layout's own header, whose clear
        // button closes the screen through onClick.
        findViewById(R.id.layout_action_bar).setVisibility(View.GONE);
        mBinding.layoutEmpty.setBackgroundColor(getResources().getColor(R.color.white));
        mBinding.divider.setVisibility(View.VISIBLE);
        mBinding.viewSpacer.setVisibility(View.VISIBLE);
        mBinding.layoutHeader.setVisibility(View.VISIBLE);
        mBinding.clearButton.setOnClickListener(this);

        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            // Back arrow, clear button and left title button all just close the screen.
            case R.id.img_back:
            case R.id.clear_button:
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.txt_comment_send:
                // The reply is submitted with whatever text is currently in the input.
                mViewModel.submitReply(mBinding.searchInput.getText().toString());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MessageActivity.class.getName());
        super.onResume();
        switch (messageType) {
            case 0:
                collectPage("Message:System Page", null);
                break;
            case 2:
                collectPage("Message:Favorite Page", null);
                break;
            case 1:
                collectPage("Message:Comment Page", null);
                // For comments, the adapter's clickIndex is the last opened item, with -1 meaning
                // none; in that case the end-of-resume trace is recorded before returning early so
                // it is not skipped.
                int clickPosition = mAdapter.clickIndex;
                if (-1 == clickPosition) {
                    NBSAppInstrumentation.activityResumeEndIns();
                    return;
                }

                // A click inside the first page triggers a full refresh, while a later one selects
                // that position and loads the next page instead; e.g. if pageSize were 20, index 5
                // refreshes and index 25 loads more.
                if (clickPosition < mViewModel.pageSize) {
                    mViewModel.requestCommentMessages(true, "Comment");
                } else {
                    mViewModel.selectPosition(clickPosition);
                    mViewModel.requestCommentMessages(false, "Comment");
                }
            break;

        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onSystemItemClick(int position) {
        // Reads from the shared list by adapter position; a null entry is ignored.
        final Message message = mMessageList.get(position);

        if (message == null) {
            return;
        }

        // This local messageType is the message's type string and shadows the int field of the
        // same name; unknown strings open nothing but still mark the message read.
        String messageType = message.getType();
        switch (messageType) {
            case "wenda":
                requestQuestionDetail(message.getTypeID());
                break;
            case "wendaDetails":
                try {
                    Intent intent = new Intent(MessageActivity.this, FAQDetailActivityV3.class);
                    // The question id must parse as an int; a NumberFormatException skips the
                    // navigation but the message is still marked read below.
                    intent.putExtra("questionId", Integer.parseInt(message.getTypeID()));
                    intent.putExtra("questionId_from", true);
                    startActivity(intent);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case "Article":
                Intent iArticle = new Intent(MessageActivity.this, ArticleDetailActivity.class);
                Bundle articleBundle = new Bundle();
                articleBundle.putString("articleID", message.getTypeID());
                iArticle.putExtras(articleBundle);
                startActivity(iArticle);
                break;
        }

        // Only an unread message changes state, and the whole adapter is redrawn to show it.
        if (!message.getHasRead()) {
            message.setHasRead(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MessageActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MessageActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MessageActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MessageActivity.class.getName());
        super.onStop();
    }
}
