/*
 * Shows a horizontal row of activity entries, each with its name and an image loaded through
 * GlideUtil, optionally ending in a "more" entry. When hasMore is true, the constructor appends
 * that entry to the list. At bind time the entry is recognized by its "@More" id and gets the
 * header layout instead of the image layout. Taps are forwarded to the HorizontalBlockListener:
 * real entries report their position and the trailing entry calls onMoreClick. The home flag is
 * read only by initBlock when it picks a background set.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.FrameHeaderBinding;
import com.torderio.cn.productzone.model.dashboard.ActivityBean;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class TimeLineActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ActivityBean> mItemList;
    private boolean mHasMore;

    /**
     * Receives every tap; it is never null-checked, so a null listener fails only when a row is
     * tapped.
     */
    private HorizontalBlockListener mHorizontalBlockListener;

    /**
     * Chooses between the two background icon sets in initBlock.
     */
    private boolean home = true;

    public TimeLineActivityAdapter(List<ActivityBean> itemList, boolean hasMore, HorizontalBlockListener listener, boolean home) {
        mHorizontalBlockListener = listener;
        mItemList = itemList;
        mHasMore = hasMore;
        this.home = home;
        // The entry is added to the caller's own list object, so the caller also sees one extra
        // element at the end.
        if (hasMore) {
            ActivityBean moreBean = new ActivityBean();
            moreBean.setName("更多");
            moreBean.setActivityId("@More");
            mItemList.add(moreBean);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty row instead of failing.
        return mItemList == null ? 0 : mItemList.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BindingHolder binding = (BindingHolder) holder;
        FrameHeaderBinding dataBinding = binding.getBinding();
        FrameLayout containerFrame = dataBinding.containerFrame;
        TextView labelText = dataBinding.labelText;
        String activityId = mItemList.get(position).getActivityId();
        labelText.setText(mItemList.get(position).getName());
        // The id check decides which of two layouts a row shows, so the sentinel never loads an
        // image.
        if (!TextUtils.isEmpty(activityId) && activityId.equals("@More")) {
            containerFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mHorizontalBlockListener.onMoreClick();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Both branches set both visibilities, because a recycled holder may still show the
            // other layout from a previous bind.
            dataBinding.headerLayout.setVisibility(View.VISIBLE);
            dataBinding.rootLayout.setVisibility(View.GONE);
        } else {
            dataBinding.headerLayout.setVisibility(View.GONE);
            dataBinding.rootLayout.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) dataBinding.iconImage.getLayoutParams();
            // The icon view's own layout width and height become the requested image size.
            GlideUtil.loadImage(mItemList.get(position).getShowImgURI(), iconParams.width, iconParams.height, R.drawable.default_placeholder, 2, dataBinding.iconImage);
            containerFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Reports the position captured at bind time; any later change to the list
                    // without a rebind would leave this value stale.
                    mHorizontalBlockListener.onItemClick(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // Applies the binding now rather than on the next frame, so the row is not drawn with
        // stale values while scrolling.
        binding.getBinding().executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_hot_topic, parent, false);
        return new BindingHolder(itemView);
    }

    public class BindingHolder extends RecyclerView.ViewHolder {

        private FrameHeaderBinding binding;
        private View view;

        public BindingHolder(View itemView) {
            super(itemView);
            binding = (FrameHeaderBinding) DataBindingUtil.bind(itemView);
            view = itemView;
        }

        public FrameHeaderBinding getBinding() {
            return binding;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            this.view.setOnClickListener(listener);
        }
    }

    public interface HorizontalBlockListener {

        void onItemClick(int position);

        void onMoreClick();
    }


    /**
     * Picks a background image from the position modulo 6. For example, position 9 gives 3: in
     * home mode there is no case 3, so it falls to the default icon_one_entrance, while outside
     * home mode it selects entrance4. Position 6 gives 0 and selects icon_two_entrance or
     * entrance1.
     */
    private void initBlock(int position, TextView txtTopic) {
        int type = position % 6;
        int result = R.mipmap.icon_more_entrance;
        if (this.home) {
            switch (type) {
                case 0:
                    result = R.mipmap.icon_two_entrance;
                    break;
                case 1:
                    result = R.mipmap.icon_four_entrance;
                    break;
                case 2:
                    result = R.mipmap.icon_six_entrance;
                    break;
                case -1:
                    break;
                case 4:
                    result = R.mipmap.icon_three_entrance;
                    break;
                case 5:
                    result = R.mipmap.icon_five_entrance;
                    break;
                default:
                    result = R.mipmap.icon_one_entrance;
                    break;
            }
        } else {
            switch (type) {
                case -1:
                    break;
                case 0:
                    result = R.mipmap.entrance1;
                    break;
                case 1:
                    result = R.mipmap.entrance2;
                    break;
                case 2:
                    result = R.mipmap.entrance3;
                    break;
                case 3:
                    result = R.mipmap.entrance4;
                    break;
                case 4:
                    result = R.mipmap.entrance5;
                    break;
                case 5:
                    result = R.mipmap.entrance6;
                    break;
                default:
                    result = R.mipmap.icon_one_entrance;
                    break;
            }
        }

        txtTopic.setBackgroundResource(result);
    }
}
