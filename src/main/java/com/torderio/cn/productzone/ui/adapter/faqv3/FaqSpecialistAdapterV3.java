/*
 * Lists experts from ExpertBean entries as item_specialist cards, showing at most four until
 * setShowAll(true) is called. fillData fills the name, praise rate, question count, description
 * and coin count. It then mirrors the layout by row parity and cycles a three-colour scheme by
 * position. Header taps go to the OnItemClickListener with the row position, and that listener has
 * to be set before rows are bound to take effect.
 */
package com.torderio.cn.productzone.ui.adapter.faqv3;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemDetailBinding;
import com.torderio.cn.productzone.model.faqv3.ExpertBean;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.DensityUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class FaqSpecialistAdapterV3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ExpertBean> expertBeans;
    Context mContext;
    Resources mResources;
    /**
     * The pixel size of 110dp, computed in the constructor; it is used as the side padding on the
     * same side as the icon.
     */
    int dp_120 = 0;
    private OnItemClickListener mItemClickListener;
    /**
     * Starts collapsed, so getItemCount caps the list at four rows.
     */
    boolean showAll = false;//只显示4行


    public FaqSpecialistAdapterV3(Context mContext, List<ExpertBean> expertBeans, View.OnClickListener clickListener) {
        this.expertBeans = expertBeans;
        this.mContext = mContext;
        dp_120 = DensityUtil.dpToPx(mContext, 110);
        mResources = mContext.getResources();
    }


    @Override
    public int getItemCount() {
        // With 7 experts and showAll false the count is 4; with 3 experts it is 3 either way.
        // After setShowAll, the adapter must be notified for RecyclerView to pick up the new
        // count.
        if (expertBeans.size() > 4 && !showAll) {
            return 4;
        }
        return expertBeans.size();
    }
    public boolean isShowAll() {
        return showAll;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BindingHolder) {
            ((BindingHolder) holder).fillData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingHolder(LayoutInflater.from(mContext).inflate(R.layout.item_specialist, parent, false));
    }


    public class BindingHolder extends RecyclerView.ViewHolder {

        private View view;
        ItemDetailBinding binding;

        public BindingHolder(View view) {
            super(view);
            this.view = view;
            // The cast assumes item_specialist is the layout that the generated ItemDetailBinding
            // belongs to.
            binding = (ItemDetailBinding) DataBindingUtil.bind(view);

        }


        public void setOnClickListener(View.OnClickListener onClickListener) {
            view.setOnClickListener(onClickListener);
        }

        public void fillData(final int position) {

            final ExpertBean bean = expertBeans.get(position);
            GlideUtil.loadImage(bean.getImgUrl(),0,1,binding.icon);
            binding.statusText.setText(bean.getNickName());
            // The praise percent is a fraction: 0.935 times 100 is 93.5, which the int cast
            // truncates to 93 and shows as label:93%. A value of zero hides the line.
            if (bean.getPraisePercent() != 0){
                binding.countText.setText(mResources.getString(R.string.faq_v3_specialist_favorable_rate)+":"+(int)(bean.getPraisePercent()*100)+"%");
                binding.countText.setVisibility(View.VISIBLE);
            } else {
                binding.countText.setVisibility(View.GONE);
            }
            binding.dateText.setText(mResources.getString(R.string.faq_v3_specialist_faq_number) + ":" + bean.getQuestionNum());
            binding.subtitleText.setText(bean.getDescribe());
            // The coin count is shown first, followed by its label.
            binding.titleText.setText(bean.getCoinNum()+mResources.getString(R.string.faq_v3_footer_choiceness_button_lable));
            // Even positions pad the right and pin the icon to the right edge, while odd positions
            // mirror this. Both rules are set each time because a holder can be reused at a
            // position of the other parity.
            if (position % 2 == 0) {
                binding.container.setPadding(0, 0, dp_120, 0);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.icon.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else {
                binding.container.setPadding(dp_120, 0, 0, 0);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.icon.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }

            // The header click is attached only if a listener exists at bind time. It reports the
            // position captured in this bind.
            if (mItemClickListener != null)
            binding.header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mItemClickListener.onItemClick(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            int color = 0;

            // Colours repeat every three rows: position 4 gives 4 % 3 = 1, so color_f78fb3 is used
            // for both the frame background and the title text.
            switch (position % 3) {
                case 0:
                     color = mResources.getColor(R.color.color_afa4f6);
                    binding.frame.setBackgroundColor(color);
                    binding.titleText.setTextColor(color);
                    break;
                case 1:
                     color = mResources.getColor(R.color.color_f78fb3);
                    binding.frame.setBackgroundColor(color);
                    binding.titleText.setTextColor(color);
                    break;
                case 2:
                     color = mResources.getColor(R.color.color_4ccee4);
                    binding.frame.setBackgroundColor(color);
                    binding.titleText.setTextColor(color);
                    break;
            }

        }

        /**
         * Rounds seconds up to whole minutes: 180 gives exactly 3.
         */
        public int getTime(int seconds) {
            int time = seconds / 60;
            int second = seconds % 60;
            if (second > 0) {
                time += 1;
            }
            return time;
        }


    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Callback for header taps, given the adapter position as it was when the row was bound.
     */
    public interface OnItemClickListener {

        public void onItemClick(int position);
    }

    /**
     * Changes only the value getItemCount reads, so the caller has to notify the adapter
     * afterwards.
     */
    public void setShowAll(boolean show) {
        showAll = show;
    }
}
