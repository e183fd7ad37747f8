/*
 * Shows the share history as a RecyclerView list that mixes title rows and content rows, where
 * each item's own type value picks the layout and the binding class. onCreateViewHolder inflates
 * by view type, and onBindViewHolder casts the holder's data binding to the matching generated
 * class and sets the item as its data variable. Every row gets a click handler that opens the
 * article detail screen. The context given to the constructor is used both for the holders and for
 * starting that screen.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ShareHistoryBinding;
import com.torderio.cn.productzone.databinding.AdapterMyShareTitleBinding;
import com.torderio.cn.productzone.model.my.MyShareHistroy;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.List;

/**
 * 分享历史Adapter
 */
public class MyShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MyShareHistroy> myShareHistroys;
    private Context context;

    public MyShareAdapter(Context context, List<MyShareHistroy> myShareHistroys) {
        this.context = context;
        this.myShareHistroys = myShareHistroys;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Type 1 is the title row, and every other value uses the content layout. The views are
        // inflated without a parent, so the full-width, wrap-content layout params are set by hand
        // below.
        if (viewType == 1) {//title
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_my_share_title, null);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_my_share_content, null);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));

        return new BindingHolder(view);
    }

    /**
     * Holder that keeps the data binding created from the row view; the click listener is set on
     * the whole row view.
     */
    public class BindingHolder extends ViewHolder {
        private ViewDataBinding binding;

        public BindingHolder(View view) {
            super(context, view);
            this.binding = DataBindingUtil.bind(view);
            this.view = view;
        }

        private View view;

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * Starts the detail screen with only the article id, a null article object and no scrolling to
     * comments. The context must be an Activity, since the result request is made through a cast;
     * 7654 is the request code the result comes back with.
     */
    private void openArticleDetailActivity(String articleId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("articleID", articleId);
        bundle.putSerializable("article", null);
        bundle.putBoolean("scroll_to_comment", false);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 7654);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyShareHistroy myShareHistroy = myShareHistroys.get(position);
        BindingHolder bindingHolder = (BindingHolder) holder;
        // Decides by the same item type as onCreateViewHolder, so the cast below matches the
        // layout that was inflated for this holder; title rows also get their date text set
        // directly.
        if (getItemViewType(position) == 1) {
            AdapterMyShareTitleBinding shareHistoryItemBinding = (AdapterMyShareTitleBinding) bindingHolder.getBinding();
            shareHistoryItemBinding.setVariable(BR.data, myShareHistroy);
            shareHistoryItemBinding.dateText.setText(myShareHistroy.getDate());
        } else {
            ShareHistoryBinding shareHistoryBinding = (ShareHistoryBinding) bindingHolder.getBinding();
            shareHistoryBinding.setVariable(BR.data, myShareHistroy);
        }

        bindingHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Title and content rows both open the detail screen, but only when the item has a
                // non-empty article id; otherwise the click does nothing.
                if (myShareHistroy != null && StringUtils2.isNotEmpty(myShareHistroy.getArticleId())) {
                    openArticleDetailActivity(myShareHistroy.getArticleId());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return ListUtils.isNotEmpty(myShareHistroys) ? myShareHistroys.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the type from the item itself; for example, an item whose getType returns 1 is
        // shown as a title row. With no items, 0 is returned.
        return ListUtils.isNotEmpty(myShareHistroys) ? myShareHistroys.get(position).getType() : 0;
    }

    public List<MyShareHistroy> getList() {
        return myShareHistroys;
    }
}
