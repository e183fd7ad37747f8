/*
 * A BaseViewModel subclass whose constructor stores the context and runs onLoad. onLoad only
 * delegates to the superclass, and the constructor is the only place that calls it.
 */
package com.torderio.cn.productzone.mine;

import android.content.Context;

import com.torderio.cn.productzone.databinding.RecyclerOnlyBinding;
import com.torderio.cn.productzone.model.myv2.MyCounselorInfo;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.List;

/**
 * 我的顾问
 */
public class CounselorPresenter extends BaseViewModel {

    public CounselorPresenter(Context context) {
        super(context);
        this.context = context;
        onLoad();
    }

    /**
     * Called from the constructor, so it runs before any setter on this presenter.
     */
    @Override
    public void onLoad() {
        super.onLoad();
    }

    public void setBinding(RecyclerOnlyBinding binding) {
    }

    public void loadCounselors(HeaderFooterRecyclerAdapter refreshView, List<MyCounselorInfo> myCounselorInfos) {
    }
}
