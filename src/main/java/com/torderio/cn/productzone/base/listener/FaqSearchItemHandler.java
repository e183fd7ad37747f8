package com.torderio.cn.productzone.base.listener;

import android.content.Context;

import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.model.search.FaqSearchBean;

import java.util.ArrayList;

/**
 * @Description : The item listener of click in FAQ search result list.
 */
public class FaqSearchItemHandler extends BaseViewModel implements FaqSearchListener {

    private Context context;
    private ArrayList<FaqSearchBean> faqSearchBeans;

    @Override
    public void onItemClick(int position) {
        // The position must be a valid index into faqSearchBeans. Both that list and context must
        // be set before any click arrives.
        FaqSearchBean bean = faqSearchBeans.get(position);
        new ActivityNavigator(context).openFaqDetail(bean.getQuestionId());
    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public void onItemHidden(int position) {

    }

    @Override
    public void onItemShown(int position) {

    }

    @Override
    public void onItemDeleted(int position) {

    }

    /**
     * Protected, so instances come only from subclasses or this package. The base view model is
     * given null; clicks use the context and the result list given here.
     */
    protected FaqSearchItemHandler(Context context, ArrayList<FaqSearchBean> faqSearchBeans) {
        super(null);
        this.context = context;
        this.faqSearchBeans = faqSearchBeans;
    }
}
