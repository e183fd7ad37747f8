/*
 * Provides a change-password screen that runs inside MyContainerActivity. The first onCreateView
 * inflates a data-bound layout and builds a ChangePasswordPresenter. It hands that presenter the
 * binding and the logged-in user's profile, then wires the header's left text to an exit
 * confirmation and its right text to a password submission; later calls reuse that binding as it
 * is. updatePassword reads the two password fields and leaves the rest to the presenter. Once
 * initData has run, every onResume empties both fields, and the lifecycle overrides wrap the
 * superclass calls in NBS tracing calls.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.databinding.FragmentMyInfoChangePwdBinding;
import com.torderio.cn.productzone.viewmodel2.ChangePasswordPresenter;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.ui.activity.MyContainerActivity;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import com.torderio.cn.productzone.ui.dialog.CommonDialog.AlertDialogBuilder;

/**
 * Use the {@link MyInfoChangePWDFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@NBSInstrumented
public class MyInfoChangePWDFragment extends BaseFragment implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;


    public static MyInfoChangePWDFragment newInstance() {
        return new MyInfoChangePWDFragment();
    }

    /**
     * Created in the first onCreateView and never reset here, so later view creations return the
     * same root with its typed text and listeners intact.
     */
    private FragmentMyInfoChangePwdBinding mBinding;
    /**
     * Bound to the layout as its view model and given the binding back; every password submission
     * goes through it.
     */
    private ChangePasswordPresenter mViewModel;

    /**
     * Asks the user to confirm leaving the edit: quit dismisses the dialog and has the host pop
     * this screen, cancel only dismisses. mContext must be a MyContainerActivity, or the cast in
     * the quit handler throws ClassCastException.
     */
    private void showExitEditDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(mContext);
        builder.setMessage(mContext.getString(R.string.my_change_pwd_exit_edit));
        builder.setPositiveButton(
            mContext.getString(R.string.quit),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                   MyContainerActivity containerActivity= ((MyContainerActivity) mContext);
                    containerActivity.changePWDSuccessPopBackStace();

                }
            });
        builder.setNegativeButton(mContext.getString(R.string.dialog_cancel),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        builder.create().show();
    }
    @Override
    public void collectFragmentInfo() {
        super.collectFragmentInfo();
        // Registers this screen under a fixed page name through collectPage, after the superclass
        // has done its own collection.
        collectPage("My:Information:ChangePassword Page", null);
    }
    /**
     * Set only by initData and never cleared here, so after one successful initData every later
     * onResume empties both password fields.
     */
    boolean isInit = false;
    /**
     * Read once, on the first view creation, and shared with the presenter; it may be null.
     */
    private BCProfileBean mBCProfileBean;

    /**
     * Only reports the tap to the instrumentation; no action is taken for clicks routed to this
     * listener.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create-end marker follows it, so the
        // recorded span covers the superclass work.
        NBSTraceEngine.startTracingInFragment(MyInfoChangePWDFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(MyInfoChangePWDFragment.class.getName());
    }


    @Override

    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MyInfoChangePWDFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoChangePWDFragment", container);
        View rootView;
        // Inflate and wire everything only once; a recreated view, for example on return from the
        // back stack, reuses the existing binding and skips this setup.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_info_change_pwd, container,
                false);
            rootView = mBinding.getRoot();
            mViewModel = new ChangePasswordPresenter(getActivity());
            mBinding.setViewModel(mViewModel);
            mViewModel.setBinding(mBinding);
            // Assumes a login response is present; only the profile taken from it may be null,
            // which the check below handles.
            mBCProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
            mViewModel.setProfile(mBCProfileBean);
            // The title is shown only for a profile with a non-empty contact ID; a null profile or
            // an empty ID hides it with GONE, so it takes no space.
            if (mBCProfileBean != null && !StringUtils2.isEmpty(mBCProfileBean.getContactID())) {
                mBinding.titleText.setVisibility(View.VISIBLE);
            } else {
                mBinding.titleText.setVisibility(View.GONE);
            }
            // Left header text asks for confirmation before leaving.
            mBinding.leftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    showExitEditDialog();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Right header text submits the current contents of both fields.
            mBinding.rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    updatePassword();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            rootView = mBinding.getRoot();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(MyInfoChangePWDFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoChangePWDFragment");
        return rootView;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MyInfoChangePWDFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoChangePWDFragment");
        super.onResume();
        // Clears the fields on each resume once initData has marked the screen, so a return to it
        // starts with empty inputs.
        if (isInit) {
            mBinding.secondEdit.setText("");
            mBinding.firstEdit.setText("");
        }
        NBSFragmentSession.fragmentSessionResumeEnd(MyInfoChangePWDFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoChangePWDFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MyInfoChangePWDFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void updatePassword() {
        // secondEdit supplies the repeated password and firstEdit the new one.
        String reNew = mBinding.secondEdit.getText().toString();
        String newPwd = mBinding.firstEdit.getText().toString();
        // The re-entry goes first and the new password second, so a swap of the fields in the
        // layout means a swap of these arguments; matching, validation and sending are the
        // presenter's job.
        mViewModel.changePassword(reNew, newPwd);
    }

    /**
     * Marks the screen for field clearing on resume, but only once the binding exists; a call
     * before the first onCreateView returns with no effect.
     */
    public void initData() {
        if (mBinding == null || mBinding.secondEdit == null)
            return;
        isInit = true;
    }

    @Override
    public void onPause() {
        // Records the pause together with the fragment's current visibility.
        NBSFragmentSession.getInstance().fragmentSessionPause(MyInfoChangePWDFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        // The session start is marked before super.onStart and its end after, as in onCreate.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(MyInfoChangePWDFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoChangePWDFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MyInfoChangePWDFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoChangePWDFragment");
    }
}
