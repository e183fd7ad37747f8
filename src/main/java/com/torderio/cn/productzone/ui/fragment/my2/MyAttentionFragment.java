/*
 * Shows one of two customer lists owned by the shared MyFragmentNewV2.followUsersViewModel, picked
 * by the boolean "followtype" argument: false shows nonFollowers and true shows followers.
 * mListData is the view model's list object itself, so any change to it shows up once the
 * header/footer adapter refreshes. Tapping a row does one of three things: it opens a share list,
 * opens the nickname dialog backed by CustomerRemarkPresenter, or follows the customer. After a
 * successful follow the row animates out, its entry is appended to followers, and the view model's
 * change listener is notified. The binding and view are built once in onCreateView and reused
 * afterwards, so initView runs only once per fragment instance.
 */
package com.torderio.cn.productzone.ui.fragment.my2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.databinding.DialogMyCustomerNickBinding;
import com.torderio.cn.productzone.databinding.FragmentFollowedBinding;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.mine.CustomerListPresenter;
import com.torderio.cn.productzone.mine.CustomerRemarkPresenter;
import com.torderio.cn.productzone.model.friends.FollowUserResponse;
import com.torderio.cn.productzone.model.myv2.MyCustomerInfo;
import com.torderio.cn.productzone.ui.activity.myinfosv2.anim.AnchorDropOut;
import com.torderio.cn.productzone.ui.adapter.myv2.MyAttentionRecyclerAdapter;
import com.torderio.cn.productzone.ui.dialog.MyCustomerNickDialog;
import com.torderio.cn.productzone.ui.util.FollowListener;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.FollowHelper;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MyAttentionFragment extends BaseFragment implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    /**
     * Created in onCreateView just before initView. It receives the binding, the refresh adapter,
     * and the customer whose nickname is being edited.
     */
    private CustomerRemarkPresenter mViewModel;

    /**
     * initView replaces this with a list owned by the shared view model. The empty list only
     * exists before the view is created.
     */
    private List<MyCustomerInfo> mListData = new ArrayList<>();

    private MyAttentionRecyclerAdapter mAdapter;
    /**
     * Wraps mAdapter and is the adapter actually set on the recycler view, so every refresh and
     * item notification goes through it. It stays null until initView reaches its construction.
     */
    private HeaderFooterRecyclerAdapter mAdapterHF;

    public DialogMyCustomerNickBinding mDialogEditBinding;

    public MyCustomerNickDialog mUpdateDialog;

    private FragmentFollowedBinding mBinding;

    /**
     * Requires mBinding and mViewModel to be set, and getArguments() to be non-null. newInstance
     * sets no arguments, so the caller must supply a bundle before the view is created.
     */
    private void initView() {
        mViewModel.setBinding(mBinding);
        final PullLoadMoreRecyclerView pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();

        // If the key is absent, getBoolean returns false, which selects the nonFollowers list.
        boolean followtype = getArguments().getBoolean("followtype");
        if (!followtype) {
            mListData = MyFragmentNewV2.followUsersViewModel.nonFollowers;
            pullToRefreshView.setEmptyViewContent(R.mipmap.follow_great, R.string.none_follow_great);
        } else {
            pullToRefreshView.setEmptyViewContent(R.mipmap.follow_notgood, R.string.none_follow_notgreat);
            mListData = MyFragmentNewV2.followUsersViewModel.followers;
        }
        // The empty-view text is left-aligned and grey. The null check covers an empty layout that
        // has no txt_none_content.
        TextView textView = (TextView) pullToRefreshView.getmEmptyView().findViewById(R.id.txt_none_content);
        if (textView != null) {
            textView.setGravity(Gravity.LEFT);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
        mAdapter = new MyAttentionRecyclerAdapter(getActivity(), mListData, followtype);

        // mAdapterHF is still null when this listener is registered and is only assigned further
        // down, hence the null check inside onLoad.
        MyFragmentNewV2.followUsersViewModel.setLoadListener(new CustomerListPresenter.CustomerLoadListener() {
            @Override
            public void onLoad() {
                if (mAdapterHF != null) {
                    mAdapterHF.refreshData();
                }
            }
        });

        mAdapter.setOnItemClickListener(new MyAttentionRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against taps arriving while the list is empty, for example between a
                // removal and the delayed refresh.
                if (mListData == null || mListData.size() <= 0) {
                    return;
                }
                final MyCustomerInfo myCustomerInfo = mListData.get(position);

                // The branch is chosen by the id of the tapped child view: the forward button, the
                // name or address text, or anything else, which follows the customer.
                if (view.getId() == R.id.to_share_list) {
                    TrackReporter.getInstance().clickRcListForward();
                    //转发
                    mViewModel.accountStore.openMyCustomerShareList(myCustomerInfo.getCusProfile().getCustomerId());
                } else if (view.getId() == R.id.tv_costomer_name || view.getId() == R.id.tv_costomer_address) {

                    mViewModel.setCustomerInfo(myCustomerInfo);
                    updateNick();
                } else {
                    TrackReporter.getInstance().clickRcListFollow();
                    //follow
                    if (myCustomerInfo.getRelationShip().getFollowsStatus() != 0) {
                        return;
                    }
                    FollowHelper.followUser(myCustomerInfo.getCusProfile().getCustomerId(), new FollowListener() {
                        @Override
                        public void success(FollowUserResponse response) {
                            // btn_following is looked up in the hosting activity, not in this
                            // fragment's view. The animator is installed before removeItem so the
                            // removal uses AnchorDropOut, whose callback shows the empty view once
                            // the last row is gone.
                            View target = ((Activity) mContext).findViewById(R.id.btn_following);
                            pullToRefreshView.getRecyclerView().setItemAnimator(new AnchorDropOut(target, new Runnable() {
                                @Override
                                public void run() {
                                    if (mListData.size() == 0) {
                                        mBinding.recyclerView.showEmptyView();
                                    }
                                }
                            }));
                            // Reuses the position captured at tap time, after the network call has
                            // returned.
                            removeItem(position);
                        }

                        @Override
                        public void fail(Throwable e) {
                            // A failed follow only shows a toast; the list and adapter are left
                            // unchanged.
                            mViewModel.toaster.showToast(R.mipmap.toast_icon_reminder, mContext.getString(R.string.user_home_follow_fail));
                        }

                        @Override
                        public void onCompleted() {

                        }

                    });

                }

            }
        });
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);

        pullToRefreshView.setAdapter(mAdapterHF);
        // Pull-to-refresh, load-more and auto load-more are all disabled and the pull callbacks
        // are empty. Refreshes come from the view model's load listener and from visibility
        // changes instead.
        pullToRefreshView.setLoadMoreEnable(false);

        mViewModel.setRefreshView(mAdapterHF);
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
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

        pullToRefreshView.setRefreshEnable(false);

        pullToRefreshView.setAutoLoadMoreEnable(false);

    }

    /**
     * Attaches no arguments, but initView reads "followtype" from them.
     */
    public static MyAttentionFragment newInstance() {
        MyAttentionFragment fragment = new MyAttentionFragment();

        return fragment;
    }

    /**
     * Moves the entry into followers and notifies the shared change listener. It then animates the
     * removal and does a full refresh 1500 ms later so the remaining rows rebind. For example,
     * with [A, B, C] and position 1, B is appended to followers, the list becomes [A, C], and
     * refreshData runs after 1.5 s.
     */
    private void removeItem(int position) {
        MyFragmentNewV2.followUsersViewModel.followers.add(mListData.remove(position));
        if (MyFragmentNewV2.followUsersViewModel.getChangeListener() != null) {
            MyFragmentNewV2.followUsersViewModel.getChangeListener().onChange();
        }
        mAdapterHF.notifyItemRemoved(position);
        if (mBinding != null && mBinding.recyclerView != null) {
            mBinding.recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAdapterHF.refreshData();
                }
            }, 1500);
        }
    }

    /**
     * Re-checks the text on every change, so the button is disabled exactly when the input is
     * empty.
     */
    private void setCommentEditListener(final EditText inputText, final TextView sendButton) {
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(inputText.getText())) {
                    sendButton.setEnabled(false);
                } else {
                    sendButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Creates the dialog only once and takes the edit binding from it. Closing the dialog hides
     * the soft keyboard using the recycler view's window token.
     */
    public void initCommentDialog() {
        if (mUpdateDialog == null) {
            mUpdateDialog = new MyCustomerNickDialog(mContext, mViewModel);
        }
        mDialogEditBinding = mUpdateDialog.getDialogditBinding();
        if (mDialogEditBinding != null) {
            setCommentEditListener(mDialogEditBinding.input, mDialogEditBinding.title);
        }
        mUpdateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mBinding.recyclerView.getWindowToken(), 0);
            }
        });
    }

    /**
     * Contains only the tracing enter/exit hooks; clicks have no other effect here.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MyAttentionFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.my2.MyAttentionFragment", container);
        View view;

        // Keeps the binding across view recreation. A second call returns the same root without
        // rebuilding the adapter or listeners.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_followed, container, false);
            view = mBinding.getRoot();
            mViewModel = new CustomerRemarkPresenter(getActivity());
            initView();
        } else {
            view = mBinding.getRoot();
        }

        NBSFragmentSession.fragmentOnCreateViewEnd(MyAttentionFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.my2.MyAttentionFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MyAttentionFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.my2.MyAttentionFragment");
        super.onResume();
        // Depends on onCreateView having run initView, since mAdapterHF is dereferenced without a
        // null check.
        mAdapterHF.notifyDataSetChanged();
        if (mListData.size() == 0) {
            mBinding.recyclerView.showEmptyView();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(MyAttentionFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.my2.MyAttentionFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MyAttentionFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists, so the refresh is skipped while mAdapterHF is
        // null.
        if (isVisibleToUser) {
            if (mAdapterHF != null) {
                mAdapterHF.refreshData();
            }
        }

    }

    /**
     * mViewModel.setCustomerInfo is called before this, so the dialog edits that customer. The
     * dialog is built lazily and is not shown again while it is already showing.
     */
    public void updateNick() {
        if (mUpdateDialog == null) {
            initCommentDialog();
        }
        if (mContext != null && mUpdateDialog != null && !mUpdateDialog.isShowing()) {
            mUpdateDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(MyAttentionFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(MyAttentionFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MyAttentionFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(MyAttentionFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.my2.MyAttentionFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MyAttentionFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.my2.MyAttentionFragment");
    }
}
