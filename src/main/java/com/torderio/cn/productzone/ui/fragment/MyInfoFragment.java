/*
 * Shows the user's personal-information screen and turns taps on its rows into navigation,
 * dialogs, tips or profile updates. The first onCreateView inflates the layout and creates a
 * UserInfoViewModel, linking it both ways with the binding. It also routes the rows' clicks to
 * this fragment's onClick, which dispatches on the view id. Every onCreateView then runs initView,
 * which re-reads the stored profile for the avatar and resets the date fields to today. A picked
 * birthday is formatted as year-month-day, shown in nameText and sent to the view model, and each
 * onResume asks the view model to reload the profile.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.databinding.FragmentMyInfoBinding;
import com.torderio.cn.productzone.viewmodel2.UserInfoViewModel;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.activity.MyContainerActivity;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.File;
import java.util.Calendar;

/**
 * 我的个人信息
 */
@NBSInstrumented
public class MyInfoFragment extends BaseFragment implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * The date the birthday picker opens on. mMonth is zero-based, as in Calendar.MONTH and
     * DatePicker, so 0 is January; onDateSet overwrites all three and initView resets them to
     * today.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    public static MyInfoFragment newInstance() {
        return new MyInfoFragment();
    }

    @Override
    public void collectFragmentInfo() {
        super.collectFragmentInfo();
        collectPage("My:Information Page", null);
    }

    /**
     * Null until the first onCreateView, then kept; an updateAvatar call made before that throws.
     */
    private FragmentMyInfoBinding mBinding;
    /**
     * Bound to the layout as its profile variable and given the binding back; it handles the sex
     * dialog, the birthday update, the avatar row and profile reloads.
     */
    private UserInfoViewModel mViewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Points every info row at this fragment's onClick. It runs only on first inflation, since the
     * listeners stay on the reused binding.
     */
    private void initEvents() {
        mBinding.statsRow.setOnClickListener(this);
        mBinding.shareRow.setOnClickListener(this);
        mBinding.footerRow.setOnClickListener(this);
        mBinding.infoRow.setOnClickListener(this);
        mBinding.actionRow.setOnClickListener(this);
        mBinding.likeRow.setOnClickListener(this);
        mBinding.followRow.setOnClickListener(this);
        mBinding.commentRow.setOnClickListener(this);
        mBinding.reportRow.setOnClickListener(this);
    }

    /**
     * Refreshed from the application on each initView; the nickname case navigates only while it
     * is non-null.
     */
    private ProfileBean mProfileBean;

    /**
     * Runs on every onCreateView, including reuse of the binding, so the avatar reflects the
     * latest stored profile. It also resets the picker date to today, so a date picked before the
     * view was recreated no longer seeds the picker.
     */
    private void initView() {
        mBinding.badge.setOnClickListener(this);
        mProfileBean = MainApplication.getInstance().getProfile2();
        if (mProfileBean != null) {
            mBinding.avatar.setCustomerID(mProfileBean.getCustomerId());
            mBinding.avatar.setUsername(mProfileBean.getNickName());
            // A tap on the avatar acts as a tap on infoRow and runs the same onClick path.
            mBinding.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mBinding.infoRow.performClick();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        Calendar ca = Calendar.getInstance();
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Formats the picked date as year-month-day with month and day zero-padded to two digits. For
     * example, year 1990, monthOfYear 2 and dayOfMonth 5 give 1990-03-05, and monthOfYear 10 with
     * dayOfMonth 21 gives 1990-11-21. The text goes to nameText and updateBirthDay, and the stored
     * fields make the next picker open on this date.
     */
    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        // 选择日期监听事件
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            String birthText = "";
            // The picker's month is zero-based, so 1 is added before deciding on a leading zero;
            // each of the four branches covers one padding combination.
            if (mMonth + 1 < 10) {
                if (mDay < 10) {
                    birthText = new StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1)
                        .append("-").append("0").append(mDay).toString();
                } else {
                    birthText = new StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1)
                        .append("-").append(mDay).toString();
                }
            } else {
                if (mDay < 10) {
                    birthText = new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-")
                        .append("0").append(mDay).toString();
                } else {
                    birthText = new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-")
                        .append(mDay).toString();
                }
            }
            mBinding.nameText.setText(birthText);
            mViewModel.updateBirthDay(birthText);
        }
    };

    private void showTipsDialog(String message) {
        AppUtil.showAlertDialog(getActivity(), message);
    }

    /**
     * Dispatches on the clicked view's id; ids with no case, and cases whose guards fail, do
     * nothing beyond the instrumentation calls.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
        case R.id.img_back:
            getActivity().finish();
            break;
        case R.id.lin_location:
            // 跳转到我的所在地
            ActivityNavigator activityNavigator = new ActivityNavigator(getActivity());
            activityNavigator.openMyLocation();
            break;
        case R.id.lin_signature:
            //跳转到个性签名
            activityNavigator = new ActivityNavigator(getActivity());
            activityNavigator.openSignatureUpdate();
            break;
        // Requires the host to be MyContainerActivity; any other host makes the cast throw.
        case R.id.lin_change_pwd:
            ((MyContainerActivity) getActivity()).replaceMyChangePWDFragment();
            break;
        case R.id.lin_my_sex:
            // 选择性别
            mViewModel.showSexDialog();
            break;
        // Opens the picker on the stored date, which is today after initView or else the last
        // picked date; the choice arrives in onDateSetListener.
        case R.id.lin_my_birth:
            // 选择生日
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), onDateSetListener, mYear, mMonth,
                mDay);
            dialog.show();
            break;
        // The nickname editor opens only when initView found a profile.
        case R.id.lin_my_nick:
            //跳转到修改昵称
            if (mProfileBean != null) {
                activityNavigator = new ActivityNavigator(getActivity());
                activityNavigator.openNicknameUpdate();
            }
            break;
        // The avatar row delegates to the view model's openNickNameEditor.
        case R.id.lin_avatar:
            mViewModel.openNickNameEditor();
            break;
        // Only shows the my_info_not_change_phone tip; nothing is edited here.
        case R.id.lin_unbind_phone:
            //不可以修改手机号
            showTipsDialog(mContext.getString(R.string.my_info_not_change_phone));
            break;
        // Shows a tip only when a login response exists and its profile carries a non-empty union
        // ID; otherwise the tap does nothing.
        case R.id.lin_unbind_weichat:
            LoginResponse response = MainApplication.getInstance().getLoginResponse();
            if (response != null && !StringUtils2.isEmpty(response.getProfile().getUnionId())) {
                showTipsDialog(mContext.getString(R.string.my_info_not_change_weChat));
            }
            break;
        default:
            break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(MyInfoFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(MyInfoFragment.class.getName());
    }

    @Override

    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MyInfoFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoFragment", container);
        View rootView;
        // Inflate and wire once; a recreated view reuses the binding, so the listeners from
        // initEvents stay attached.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_info, container, false);
            rootView = mBinding.getRoot();
            mViewModel = new UserInfoViewModel(getActivity());
            mBinding.setProfile(mViewModel);
            mViewModel.setBinding(mBinding);
            initEvents();
        } else {
            rootView = mBinding.getRoot();
        }

        // Runs for both new and reused bindings, refreshing the avatar and resetting the picker
        // date.
        initView();
        NBSFragmentSession.fragmentOnCreateViewEnd(MyInfoFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoFragment");
        return rootView;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MyInfoFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoFragment");
        super.onResume();
        // Asks the view model to reload the profile on every resume, not only the first.
        mViewModel.loadProfile();
        NBSFragmentSession.fragmentSessionResumeEnd(MyInfoFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MyInfoFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Hands the new image file to the avatar view; the view must already exist, since mBinding is
     * null before that.
     */
    public void updateAvatar(File file) {
        mBinding.avatar.updateMyAvatar(file);
    }

    @Override
    public void onPause() {
        // Records the pause together with whether the fragment is currently visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(MyInfoFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        // The start is marked before super.onStart and its end after, bracketing the superclass
        // work.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(MyInfoFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MyInfoFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoFragment");
    }
}
