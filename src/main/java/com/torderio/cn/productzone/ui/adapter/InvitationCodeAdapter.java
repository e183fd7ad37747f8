/*
 * Shows invitation code records as RecyclerView rows, one AvatarInfoBinding row per MCodesBean in
 * usedData. Each row shows the code, a relative creation time, an avatar keyed by the updater, and
 * the profile nickname when there is one. onCreateViewHolder inflates the single layout and saves
 * the right-hand layout's inflated background in the holder, so that onBindViewHolder can restore
 * it for the first row after recycling. Clicking a row's left layout reports that row's bean
 * through SelectItemListener with a selected value of 0.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.AvatarInfoBinding;
import com.torderio.cn.productzone.model.passport.MCodesBean;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class InvitationCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private SelectItemListener mSelectAddressListener;

    private List<MCodesBean> mUsedData;

    /**
     * Rows are read from usedData, which is held by reference, so its size at bind time decides
     * which row counts as last.
     */
    public InvitationCodeAdapter(Context context, List<MCodesBean> unusedData, List<MCodesBean> usedData, SelectItemListener selectAddressListener) {
        this.mContext = context;
        this.mSelectAddressListener = selectAddressListener;
        this.mUsedData = usedData;
    }

    @Override
    public int getItemCount() {
        // Rows are counted from usedData alone, so the adapter needs a non-null list from the
        // constructor.
        return mUsedData.size();
    }


    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BindingHolder mHolder = null;
        try {
            final MCodesBean codesBean = mUsedData.get(position);
            mHolder = (BindingHolder) holder;
            AvatarInfoBinding binding = (AvatarInfoBinding) mHolder.getBinding();
            binding.textName.setText(codesBean.getCode());
            binding.textSubtitle.setText(DateTimeUtils.formatRelativeTime(codesBean.getCreatedDate(), false));
            binding.avatar.setCustomerID(codesBean.getUpdatedBy());
            // Only the first row shows textOne, and it is set both ways because holders are
            // recycled.
            if (position == 0) {
                binding.textOne.setVisibility(View.VISIBLE);
            } else {
                binding.textOne.setVisibility(View.GONE);
            }
            // The order of these background steps matters. The first row gets back the background
            // it was inflated with, non-first rows get white, the last row
            // then gets bottom corners, and a single-row list finally gets bg_expert_info. With
            // one row, position 0 is both first and last, so the last check wins.
            if (position == 0)
                binding.layoutRight.setBackground(mHolder.defaultRightBackground);
            if (position != 0)
                binding.layoutRight.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            // With three rows, position 0 restores the saved background, position 1 is white, and
            // position 2 is set to white and then to bg_bottom_corner.
            if (position == mUsedData.size() - 1)
                binding.layoutRight.setBackground(mContext.getDrawable(R.drawable.bg_bottom_corner));
            if (position == 0 && 1 == mUsedData.size())
                binding.layoutRight.setBackground(mContext.getDrawable(R.drawable.bg_expert_info));

            // codesBean is final and captured here, so a click reports the bean bound at this
            // time, not what the position holds later.
            binding.layoutLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    NBSActionInstrumentation.onClickEventEnter(v, this);// 统计点击事件
                    mSelectAddressListener.onSelectItem(codesBean, 0);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The nickname is set to an empty string rather than left alone, so a recycled row
            // never keeps the previous row's nickname.
            if (codesBean.getCusProfile() != null) {
                binding.textTwo.setText(codesBean.getCusProfile().getNickName());
            } else {
                binding.textTwo.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Flushes pending binding changes immediately so the row is drawn with the values just
        // set.
        mHolder.binding.executePendingBindings();
    }

    /**
     * 选择条目回调
     */
    public interface SelectItemListener {

        void onSelectItem(MCodesBean codesBean, int selected);

    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_used_invitation_code,
                parent, false);
        BindingHolder holder = new BindingHolder(view);
        // The drawable saved here is the only copy of the inflated background, because
        // onBindViewHolder overwrites layoutRight's background for later positions before the
        // holder is reused at position 0.
        if (holder.binding instanceof AvatarInfoBinding)
            holder.defaultRightBackground = ((AvatarInfoBinding) holder.binding).layoutRight.getBackground();
        return holder;
    }

    /**
     * Binding view holder.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {

        /**
         * Data binding.
         */
        private ViewDataBinding binding;

        /**
         * Background of layoutRight as inflated.
         */
        private Drawable defaultRightBackground;


        /**
         * Constructor.
         *
         * @param v view
         */
        public BindingHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
        }

        /**
         * Get binding.
         *
         * @return data binding
         */
        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
