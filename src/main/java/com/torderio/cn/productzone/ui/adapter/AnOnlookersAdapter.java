/*
 * Shows the people who looked at a share, one item_onlookers_list_line row each, with name, avatar
 * and how long ago they looked. onBindViewHolder reads the row's LookerItemBinding from a
 * CommonViewHolder, fills it, and picks one of two tappable texts by share type. A tap on either
 * text records a tracking event and opens PopupUtils.showArticleLookers for that person. The
 * context comes only from setContext, so setContext must be called before the first bind, because
 * binding reads colors and strings through it.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.LookerItemBinding;
import com.torderio.cn.productzone.model.share.ConsultantsShareLookersResponse;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.PopupUtils;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * AnOnlookersAdapter
 * 围观者列表的adapter
 */
public class AnOnlookersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ConsultantsShareLookersResponse.ListBean> mDatas;
    /**
     * Null until setContext is called; the constructor does not set it.
     */
    private Context mContext;

    public AnOnlookersAdapter(List<ConsultantsShareLookersResponse.ListBean> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CommonViewHolder mHolder = (CommonViewHolder)holder;

        LookerItemBinding binding = (LookerItemBinding) mHolder.getBinding();
        final ConsultantsShareLookersResponse.ListBean listBean = mDatas.get(position);
        binding.setLooker(listBean);
        // Only the first row shows the avatar background; the else branch resets it on recycled
        // rows.
        if (position == 0) {
            binding.avatarBackground.setVisibility(View.VISIBLE);
        } else {
            binding.avatarBackground.setVisibility(View.GONE);
        }
        if(listBean != null) {
            //姓名
            if(StringUtils2.isNotEmpty((CharSequence) listBean.getLookerName())){

                binding.dateText.setText(listBean.getLookerName());
                binding.dateText.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            }else {
                binding.dateText.setText(mContext.getText(R.string.user_name));
                binding.dateText.setTextColor(mContext.getResources().getColor(R.color.normal_font_color));
            }
            //头像
            if(StringUtils2.isNotEmpty((CharSequence) listBean.getLookerUrl())){
                GlideUtil.loadImage(listBean.getLookerUrl(), R.mipmap.ic_onlook_default_headphoto, binding.avatar);
            }else {
                // With no avatar URL, an empty string is passed along with the default head photo
                // as placeholder.
                GlideUtil.loadImage("", R.mipmap.ic_onlook_default_headphoto, binding.avatar);
            }

        }
        //时间
        final String date = DateTimeUtils.formatTimeAgo(listBean.getCreatedTime());

        // Share type 1 shows nameText, and type 2 or any other value shows phoneText, so exactly
        // one of the two is visible.
        if(listBean.getShareType()==1){
            binding.nameText.setVisibility(View.VISIBLE);
            binding.phoneText.setVisibility(View.GONE);
        }else if(listBean.getShareType()==2){
            binding.nameText.setVisibility(View.GONE);
            binding.phoneText.setVisibility(View.VISIBLE);
        }else {
            binding.nameText.setVisibility(View.GONE);
            binding.phoneText.setVisibility(View.VISIBLE);
        }




        //查看 看过的人
        binding.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                TrackReporter.getInstance().clickOnlookersBrowse();
                PopupUtils.showArticleLookers(mContext, v, listBean,date);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //查看 看过的人
        binding.phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                TrackReporter.getInstance().clickOnlookersShare();
                PopupUtils.showArticleLookers(mContext, v, listBean,date);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mHolder.getBinding().executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onlookers_list_line, parent, false);
        return new CommonViewHolder(view);
    }



    public void setContext(Context context) {
        this.mContext = context;
    }
}
