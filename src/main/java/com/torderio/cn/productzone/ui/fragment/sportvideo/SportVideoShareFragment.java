/*
 * Shows a single image loaded through GlideUtil, either from a URL string or from a resource id
 * supplied by one of two factory methods. onCreate copies both argument values into fields.
 * onCreateView inflates the layout once and loads the URL when it is non-empty, otherwise the
 * resource id. The other lifecycle overrides only wrap their super calls in performance-tracing
 * session hooks.
 */
package com.torderio.cn.productzone.ui.fragment.sportvideo;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.databinding.SingleImageBinding;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class SportVideoShareFragment extends BaseFragment {

    public NBSTraceUnit _nbs_trace;

    /**
     * These argument keys are written by the factory methods and read back in onCreate; both sides
     * must use the same strings.
     */
    private static final String ARG_IMG_URL = "imgUrl";
    private static final String ARG_RESOURCE_ID = "resourceId";

    private String imgUrl;
    /**
     * Stays 0 when the bundle has no ARG_RESOURCE_ID, because getInt defaults to 0.
     */
    private int resourceId;

    private SingleImageBinding mBinding;
    private View mView;

    /**
     * The URL is kept in the arguments bundle so it survives recreation.
     */
    public static SportVideoShareFragment newInstance(String imgIrl) {

        SportVideoShareFragment fragment = new SportVideoShareFragment();

        Bundle args = new Bundle();
        args.putString(ARG_IMG_URL, imgIrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores only the resource id, so imgUrl is null and onCreateView takes the resource branch.
     */
    public static SportVideoShareFragment newInstance(int resId){
        SportVideoShareFragment fragment = new SportVideoShareFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_RESOURCE_ID, resId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(SportVideoShareFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.sportvideo.SportVideoShareFragment", container);

        // The image is loaded only when the binding is first inflated. Later calls reuse the same
        // root, so argument changes made afterwards are not shown.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sport_video_share, container, false);
            // The URL takes priority. A fragment created with a URL has resourceId 0, and one
            // created with a resource id has a null URL, so exactly one source applies.
            if(StringUtils2.isNotEmpty((CharSequence) imgUrl)){
                GlideUtil.loadImage(imgUrl, mBinding.image);
            }else {
                GlideUtil.loadImage(resourceId, mBinding.image);
            }

        }
        mView = mBinding.getRoot();

        NBSFragmentSession.fragmentOnCreateViewEnd(SportVideoShareFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.sportvideo.SportVideoShareFragment");
        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(SportVideoShareFragment.class.getName());
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so both fields are set by the time the image source is chosen.
        if (getArguments() != null) {
            imgUrl = getArguments().getString(ARG_IMG_URL);
            resourceId = getArguments().getInt(ARG_RESOURCE_ID);
        }
        NBSFragmentSession.fragmentOnCreateEnd(SportVideoShareFragment.class.getName());
    }

    @Override
    public void onPause() {
        // The tracing hook records whether the fragment was visible at the moment it paused.
        NBSFragmentSession.getInstance().fragmentSessionPause(SportVideoShareFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(SportVideoShareFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.sportvideo.SportVideoShareFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(SportVideoShareFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.sportvideo.SportVideoShareFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(SportVideoShareFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.sportvideo.SportVideoShareFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(SportVideoShareFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.sportvideo.SportVideoShareFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, SportVideoShareFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
