/*
 * Shows an about screen. The layout is bound to a FavoritesListView as its cardItem, the title
 * shows a version string formatted from AppUtil.getConfigVersion, and three rows use this fragment
 * as their click listener. onClick maps view ids to agreement types and opens
 * UserAgreementActivity with the chosen type in the "agreement_type" extra. Ids that match no case
 * only pass through the instrumentation enter and exit calls. collectFragmentInfo reports the page
 * under a fixed label, and the lifecycle overrides add NBS session calls before or after their
 * super calls.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.FragmentMyInfoAboutBinding;
import com.torderio.cn.productzone.viewmodel2.FavoritesListView;
import com.torderio.cn.productzone.ui.activity.UserAgreementActivity;
import com.torderio.cn.productzone.util.AppUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class MyInfoAboutFragment extends BaseFragment implements View.OnClickListener{

    public NBSTraceUnit _nbs_trace;

    /**
     * Only defers to the base class.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private FragmentMyInfoAboutBinding mBinding;

    private FavoritesListView mViewModel;

    public MyInfoAboutFragment() {
        // Required empty public constructor
    }
    public static MyInfoAboutFragment newInstance() {
        return new MyInfoAboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MyInfoAboutFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoAboutFragment", container);
        View view;
        // Inflate the layout for this fragment
        if (mBinding == null) {
            // Runs only on the first view creation; later calls reuse the root view and skip
            // binding, title and listener setup.
            mBinding = DataBindingUtil.inflate(inflater,
                    R.layout.fragment_my_info_about, container, false);
            view = mBinding.getRoot();

            // The view model is created and bound before the title and listeners are set.
            mViewModel = new FavoritesListView(getActivity());
            mBinding.setCardItem(mViewModel);

            // getString fills the about_version format with the version value from AppUtil.
            mBinding.titleText.setText(getString(R.string.about_version, AppUtil.getConfigVersion(getActivity())));
            // All three rows send their taps to onClick.
            mBinding.timesLayout.setOnClickListener(this);
            mBinding.addressLayout.setOnClickListener(this);
            mBinding.emailLayout.setOnClickListener(this);
        } else {
            view = mBinding.getRoot();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(MyInfoAboutFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoAboutFragment");
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MyInfoAboutFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoAboutFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(MyInfoAboutFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoAboutFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Adds a page record on top of the base class collection, with null as the second argument to
     * collectPage.
     */
    @Override
    public void collectFragmentInfo() {
        super.collectFragmentInfo();
        collectPage("My:About Page",null);
    }

    @Override
    public void onClick(View v) {
        // Paired with onClickEventExit at the end; no case returns early, so the exit call runs
        // after every path through the switch.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Declared once before the switch so that each case can assign them.
        Bundle bundle;
        Intent intent;
        // Each matching case builds a new Bundle that holds only agreement_type and starts
        // UserAgreementActivity from the host activity; only the value of the extra differs.
        switch (v.getId()) {
            case R.id.layout_mary_kay_privacy:
                bundle = new Bundle();
                bundle.putString("agreement_type","USER_TORDERIO_PRIVACY");
                intent = new Intent(getActivity(), UserAgreementActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.layout_user_agreement:
                bundle = new Bundle();
                bundle.putString("agreement_type","USER_AGREEMENT");
                intent = new Intent(getActivity(), UserAgreementActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.layout_user_privacy:
                bundle = new Bundle();
                bundle.putString("agreement_type","USER_REGISTER_RC_PRIVACY");
                intent = new Intent(getActivity(), UserAgreementActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

        }
        // Reached after any case, or straight away when the id matches none of them.
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility is recorded before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MyInfoAboutFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and the create step is closed after it.
        NBSTraceEngine.startTracingInFragment(MyInfoAboutFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(MyInfoAboutFragment.class.getName());
    }

    @Override
    public void onPause() {
        // The pause is recorded with the current isVisible value before super.onPause.
        NBSFragmentSession.getInstance().fragmentSessionPause(MyInfoAboutFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(MyInfoAboutFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoAboutFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MyInfoAboutFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyInfoAboutFragment");
    }
}
