/*
 * Binds SportVideoTimeLine records into item_sport_video_time_line rows. Each record is set as the
 * layout's data variable, a separator line is shown only on the first row, and a summary line is
 * built from the category, lesson, video and completion count. Rows from other users get a follow
 * button whose icon comes from the status map given to setHashMap, and a tap on it reports the
 * position to FollowViewClickListener. Tapping the avatar opens that user's home page through an
 * ActivityNavigator created from the context passed to setContext, so setContext has to run before
 * the first avatar tap.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemSportVideoTimeLineBinding;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.model.sportvideo.SportVideoTimeLine;
import com.torderio.cn.productzone.ui.util.FollowViewClickListener;
import com.torderio.cn.productzone.util.LogUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.HashMap;
import java.util.List;

/**
 *  运动列表adapter
 */

public class SportVideoTimeLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SportVideoTimeLine> mDatas;
    private FollowViewClickListener followViewClickListener;
    private Context mContext;
    private ActivityNavigator mAppNavigator;
    /**
     * Follow status per user id. When it is null, or has no entry for a user, that user's button
     * shows the not-followed icon.
     */
    private HashMap<String,SportVideoTimeLine> hashMap;

    public SportVideoTimeLineAdapter(List<SportVideoTimeLine> mDatas, FollowViewClickListener followViewClickListener) {
        this.mDatas = mDatas;
        this.followViewClickListener = followViewClickListener;
    }

    @Override
    public int getItemCount() {
        // Assumes a non-null list, because size() is called directly.
        return mDatas.size();
    }

    public void setContext(Context context){
        this.mContext=context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommonViewHolder commonViewHolder= (CommonViewHolder) holder;
        ItemSportVideoTimeLineBinding binding = (ItemSportVideoTimeLineBinding) commonViewHolder.getBinding();
        final SportVideoTimeLine sportVideoTimeLine = mDatas.get(position);
        binding.setSportVideoTimeLine(sportVideoTimeLine);

        // Every other row sets lineView to GONE explicitly, because a recycled holder may still
        // show the line from position 0.
        if (position==0){
            binding.lineView.setVisibility(View.VISIBLE);
        }else {
            binding.lineView.setVisibility(View.GONE);
        }

        // 自己发布的记录不显示关注按钮
        if(!MainApplication.getInstance().getProfile2().getCustomerId().equals(sportVideoTimeLine.getUserId())){
            binding.moreButton.setVisibility(View.VISIBLE);

            // A status of 0 stands for not followed and is the default when there is no map entry.
            // Any nonzero status selects icon_attention_u.
            int followStatus=0;
            if (hashMap!=null&&hashMap.get(sportVideoTimeLine.getUserId())!=null)
            followStatus=hashMap.get(sportVideoTimeLine.getUserId()).getFollowStatus();

            // Only writes a log line, for one hard-coded user id; the icon choice is unaffected.
            if (sportVideoTimeLine.getUserId().equals("1234567890")
                    && hashMap!=null&&hashMap.get("1234567890")!=null){
                LogUtil.logInfo("hashMap","onBindViewHolder"+hashMap.get("1234567890").getFollowStatus());
            }

            if (followStatus==0){
                binding.moreButton.setImageResource(R.mipmap.icon_attention);
            }else {
                binding.moreButton.setImageResource(R.mipmap.icon_attention_u);
            }
            binding.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (followViewClickListener != null) {
                        // The listener check happens at tap time, so a null
                        // FollowViewClickListener makes the tap do nothing instead of failing.
                        followViewClickListener.onFollow(position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }else {
            binding.moreButton.setVisibility(View.GONE);
        }

        binding.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The navigator is built on the first avatar tap and then reused for all rows,
                // using the mContext set through setContext.
                if (mAppNavigator == null) {
                    mAppNavigator = new ActivityNavigator(mContext);
                }
                Bundle bundle = new Bundle();
                bundle.putString("friend_id", sportVideoTimeLine.getUserId());
                bundle.putString("friend_avatar_url", sportVideoTimeLine.getUserUrl());
                // The nickname key is only added when the name is non-empty, so the receiving
                // screen sees the key missing rather than an empty value.
                if (!TextUtils.isEmpty(sportVideoTimeLine.getUserName())) {
                    bundle.putString("friend_nickname", sportVideoTimeLine.getUserName());
                }
                mAppNavigator.openUserHome(bundle);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // With category "Yoga", video order 3, video "Warmup" and complete count 2, the line reads
        // "Yoga·第3节·Warmup·第2次".
        String sportInfo=sportVideoTimeLine.getCategoryName()+"·"+"第"+sportVideoTimeLine.getVideoOrder()+"节"+"·"+sportVideoTimeLine.getVideoName()+"·"+"第"+sportVideoTimeLine.getCompleteNum()+"次";
        binding.nameText.setText(sportInfo);
        commonViewHolder.getBinding().executePendingBindings();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_video_time_line, parent, false);
        return new CommonViewHolder(view);
    }

    /**
     * Replaces the status map without notifying, so follow icons change only when rows are next
     * bound. The log below is for the same hard-coded id.
     */
    public void setHashMap(HashMap<String, SportVideoTimeLine> hashMap) {
        this.hashMap = hashMap;
        if (hashMap!=null&&hashMap.get("1234567890")!=null) {
            LogUtil.logInfo("hashMap","setHashMap"+hashMap.get("1234567890").getFollowStatus());
        }
    }
}
