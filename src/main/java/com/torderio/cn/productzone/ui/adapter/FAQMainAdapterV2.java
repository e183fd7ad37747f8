/*
 * Binds QuestionMain categories into RecyclerView rows inflated from item_faq_main1. Each row gets
 * an icon from the resource uri, a name and description, a strip of overlapping guest avatars, and
 * a layout chosen by getCategoryStatus. One shared click listener reads the row's QuestionMain
 * back from the item view's tag, so the tag must be stored during binding before a tap can do
 * anything. Status 1 and status 2 both open the FAQ going screen, passing the item as a
 * serializable extra; other statuses do nothing on tap.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.databinding.ItemFaqMain1Binding;
import com.torderio.cn.productzone.model.faq.FAQResource;
import com.torderio.cn.productzone.model.faqv2.QuestionMain;
import com.bumptech.glide.Glide;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class FAQMainAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ToastHelper mToastPresenter;
    private Context mContext;
    private ActivityNavigator mNav;
    private List<QuestionMain> mList;

    /**
     * One instance serves every row; it depends only on the tag, not on a captured position.
     */
    View.OnClickListener itemclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The layout resource id serves as the tag key, since setTag(int, Object) needs an app
            // resource id to be unique.
            QuestionMain item = (QuestionMain) v.getTag(R.layout.item_faq_main1);

            if (item != null) {
                int status = item.getCategoryStatus();
                Bundle b = new Bundle();
                // This compiles only because QuestionMain is Serializable; the screen receives a
                // serialized copy of the item.
                b.putSerializable("question_event", item);
                switch (status) {
                    case 1:
                        mNav.openFaqGoing(b);
                        break;
                    case 2:
                        mNav.openFaqGoing(b);
                        break;
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public FAQMainAdapterV2(Context context,
                            List<QuestionMain> list) {
        mContext = context;
        mNav = new ActivityNavigator(context);

        mList = list;
    }

    @Override
    public int getItemCount() {
        // mList must be non-null; there is no null check here.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        final BindingHolder bindHolder = (BindingHolder) holder;
        ItemFaqMain1Binding mBinding = (ItemFaqMain1Binding) bindHolder.getBinding();
        bindHolder.binding.setVariable(BR.questionEvent, mList.get(position));

        final QuestionMain main = mList.get(position);

        // A null entry returns before anything else in the row is set.
        if (main == null) {
            return;
        }

        FAQResource res = main.getResources();
        // Cancels any pending load on the recycled icon, so an earlier row's image cannot arrive
        // late; with no uri the icon stays cleared.
        Glide.clear(mBinding.icon);
        if (res != null) {
            String url = res.getUri();
            if (!TextUtils.isEmpty(url)) {
                GlideUtil.loadImage(url, mBinding.icon, 1);
            }
        }

        // 标题 详情
        mBinding.titleTextView.setText(main.getName());
        mBinding.describetionText.setText(main.getDescription());

        // getGuests must be non-null, since its size is read.
        updateTopBarShareView(main.getGuests(), mBinding.itemLayout);
        // 可参与 时间
        switch (main.getCategoryStatus()) {
            // Status 1 shows the guest strip and tvPhone; status 2 hides both and shows tvTime.
            case 1:
                mBinding.itemLayout.setVisibility(View.VISIBLE);
                mBinding.tvTime.setVisibility(View.GONE);
                mBinding.tvPhone.setVisibility(View.VISIBLE);
                break;
            case 2:
                mBinding.itemLayout.setVisibility(View.GONE);
                mBinding.tvPhone.setVisibility(View.GONE);
                mBinding.tvTime.setVisibility(View.VISIBLE);
                break;
        }

        // Stored on every bind so the shared listener reads this row's item, not the one a
        // recycled view held before.
        bindHolder.itemView.setTag(R.layout.item_faq_main1, main);
        bindHolder.itemView.setOnClickListener(itemclick);

        bindHolder.binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq_main1, parent, false);
        return new BindingHolder(v);
    }

    /**
     * Rebuilds the avatar strip from scratch on each call, so avatars from a recycled row never
     * remain. Every avatar is a dimen_27 square with a white margin_2 border. The first has no
     * left margin and each later one uses minus_9, so they overlap; with three guests the margins
     * are 0, minus_9, minus_9. An empty list leaves the layout empty.
     */
    public void updateTopBarShareView(final List<String> guest,
                                      LinearLayout contentLayout) {

        contentLayout.removeAllViews();
        int size = guest.size();
        for (int i = 0; i < size; i++) {

            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                    (int) mContext.getResources().getDimension(
                            R.dimen.dimen_27),
                    (int) mContext.getResources().getDimension(
                            R.dimen.dimen_27));
            AvatarView imageView = new AvatarView(mContext);
            if (i == 0) {
                frameParams.leftMargin = 0;
            } else {
                frameParams.leftMargin = (int) mContext.getResources()
                        .getDimension(R.dimen.minus_9);
            }

            imageView.setOnClickListener(null);
            imageView.setBorderWidth((int) mContext
                    .getResources().getDimension(R.dimen.margin_2));
            imageView.setBorderColor(mContext.getResources().getColor(
                    R.color.white));
            imageView.setLayoutParams(frameParams);
            // Each avatar is loaded from the guest's customer id.
            imageView.setCustomerID(guest.get(i));

            contentLayout.addView(imageView);
        }

    }

    /**
     * Binds the inflated view once; the binding must be ItemFaqMain1Binding for the cast in
     * onBindViewHolder.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        private View view;

        public BindingHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            view = itemView;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }
}
