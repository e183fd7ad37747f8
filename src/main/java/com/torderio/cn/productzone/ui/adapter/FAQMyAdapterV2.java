/*
 * Adapts a list of QuestionV2 entries to RecyclerView rows inflated from item_my_faq.
 * onCreateViewHolder inflates the layout and wraps it in a BindingHolder whose data binding is
 * created once per view. onBindViewHolder then does four things: it pushes the question into the
 * binding, sets a status label from the follow-answer and answer flags, picks the avatar and name
 * from the anonymity flag and the signed-in profile, and shows an image marker when the first
 * resource has a URI. The isfavor flag, set through setIsfavor, changes status handling for rows
 * bound afterwards. Row taps go to the caller's listener, with the question stored as a view tag.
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

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.databinding.ItemMyFaqBinding;
import com.torderio.cn.productzone.model.faq.FAQResource;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FAQMyAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<QuestionV2> mData;
    float tvWidth;

    private View.OnClickListener mFaqListItemListener;

    private boolean isfavor;


    /**
     * Keeps references to the caller's list and listener. The list is read by position on every
     * bind, so the caller must send the usual adapter notify calls after changing it.
     */
    public FAQMyAdapterV2(Context context, List<QuestionV2> data, View.OnClickListener faqlistlistener) {
        mContext = context;
        mData = data;
        mFaqListItemListener = faqlistlistener;
        float screenWidth = ScreenUtils.getScreenWidth(MainApplication.getInstance());
        // Screen width minus ten times the margin_10 dimension, computed once here. For example, a
        // 1080 px screen with a 10 px margin gives 980.
        tvWidth = screenWidth - MainApplication.getInstance().getResources().getDimension(R.dimen.margin_10) * 10;
    }

    private void gotoFriendScreen(CusProfile cusProfile) {
        Bundle bundle = new Bundle();
        bundle.putString("friend_id", cusProfile.getCustomerId());
        bundle.putString("friend_avatar_url", cusProfile.getAvatarUrl());
        String nickName = cusProfile.getNickName();
        if (!TextUtils.isEmpty(nickName)) {
            bundle.putString("friend_nickname", nickName);
        }
        new ActivityNavigator(mContext).openUserHome(bundle);
    }

    /**
     * Wraps one FAQResource as a single-element list of article Resource objects, copying its URI,
     * width and height. It then opens the photo preview at index 0 through ActivityNavigator, with
     * the list stored as a Serializable under post_photo. A null argument throws at the first
     * getter.
     */
    public void navToPreviewPostPhoto(FAQResource qsourceBean) {
        ArrayList<com.torderio.cn.productzone.model.article.Resource> resources = new ArrayList<>();

        com.torderio.cn.productzone.model.article.Resource pResource = new com.torderio.cn.productzone.model.article.Resource();
        pResource.setURI(qsourceBean.getUri());
        pResource.setWidth(qsourceBean.getWidth());
        pResource.setHeight(qsourceBean.getHeight());

        resources.add(pResource);
        Bundle bundle = new Bundle();
        bundle.putSerializable("post_photo", resources);
        bundle.putInt("post_photo_index", 0);
        ActivityNavigator navigator = new ActivityNavigator(mContext);
        navigator.openPreviewPostPhoto(bundle);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // position must be a valid index into mData. The same element is also set as the question
        // binding variable below.
        final QuestionV2 mBean = mData.get(position);
        BindingHolder bindingHolder = (BindingHolder) holder;

        ItemMyFaqBinding binding = (ItemMyFaqBinding) bindingHolder.getBinding();
        bindingHolder.binding.setVariable(BR.question, mData.get(position));
        // The signed-in profile is read on every bind and its nickname and customer id are used
        // without checks, so it must be set before the list binds.
        final ProfileBean profile = MainApplication.getInstance().getProfile2();

        // A follow-answer state of 1 or 2 takes precedence. Otherwise the answer flag decides:
        // isAnswer 1 gives the status_1 text and colour, and any other value gives status_2. For
        // example, isFollowAnswer 0 with isAnswer 1 shows faq_isAnswer_status_1 in the
        // faq_item_status_1 colour.
        if (mBean.getIsFollowAnswer() == 1) {
            binding.timeText.setText(R.string.faq_isFollowAnswer_status_1);
            binding.timeText.setTextColor(mContext.getResources().getColor(R.color.faq_item_status_1));
        } else if (mBean.getIsFollowAnswer() == 2) {

            binding.timeText.setText(R.string.faq_isFollowAnswer_status_2);
            binding.timeText.setTextColor(mContext.getResources().getColor(R.color.faq_item_status_2));
        } else {

            if (mBean.getIsAnswer() == 1) {
                binding.timeText.setText(R.string.faq_isAnswer_status_1);
                binding.timeText.setTextColor(mContext.getResources().getColor(R.color.faq_item_status_1));
            } else {
                binding.timeText.setText(R.string.faq_isAnswer_status_2);
                binding.timeText.setTextColor(mContext.getResources().getColor(R.color.faq_item_status_2));
            }
        }

        // In favourite mode the status label just computed is hidden.
        if (isfavor) {
            binding.timeText.setVisibility(View.GONE);

        } else {
            binding.replyCountText.setText(profile.getNickName());
        }

        // Anonymity value 1 shows the custom avatar view and the question's nickname, but makes
        // the view count invisible. For any other value, the creator sees their own avatar,
        // nickname and view count, and everyone else sees the default head photo and a fixed
        // anonymous-user label.
        if (mBean.getIsAnonymous() == 1) {
            binding.userImage.setVisibility(View.GONE);
            binding.avatar.setVisibility(View.VISIBLE);
            binding.avatar.setCustomerID(mBean.getCreatedBy());
            binding.replyCountText.setText(mBean.getNickName());
            binding.viewCountText.setVisibility(View.INVISIBLE);
        } else {
            // equals is called on the profile id, so a null id there throws; a null createdBy just
            // compares unequal.
            if (profile.getCustomerId().equals(mBean.getCreatedBy())) {
                binding.userImage.setVisibility(View.GONE);
                binding.avatar.setVisibility(View.VISIBLE);
                binding.replyCountText.setText(mBean.getNickName());
                binding.avatar.setCustomerID(mBean.getCreatedBy());
                binding.viewCountText.setVisibility(View.VISIBLE);
            } else {
                binding.replyCountText.setText("匿名用户");
                binding.userImage.setVisibility(View.VISIBLE);
                binding.avatar.setVisibility(View.INVISIBLE);
                // Passes an empty URL together with the default head-photo resource rather than
                // any user image.
                GlideUtil.loadImage("", R.mipmap.ic_onlook_default_headphoto, binding.userImage);
                binding.viewCountText.setVisibility(View.INVISIBLE);
            }
        }


        String text = mBean.getQuestionContent();

        binding.titleText.setText(text);


        // Only the first resource decides the marker. It shows when that entry is non-null and has
        // a non-empty URI. It is hidden for a null or empty list, a null first entry or an empty
        // URI.
        if (mBean.getResources() != null && mBean.getResources().size() > 0) {
            FAQResource qsourceBean = mBean.getResources().get(0);
            if (qsourceBean == null) {
                binding.moreImage.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(qsourceBean.getUri())) {
                binding.moreImage.setVisibility(View.GONE);
            } else {
                binding.moreImage.setVisibility(View.VISIBLE);
            }

        } else {
            binding.moreImage.setVisibility(View.GONE);
        }
        // All rows share the one listener given to the constructor. The listener can recover the
        // tapped question from the tag keyed by the item_my_faq layout id.
        bindingHolder.itemView.setOnClickListener(mFaqListItemListener);
        bindingHolder.itemView.setTag(R.layout.item_my_faq, mBean);
        // Applies the pending question binding at once rather than on the next frame, so a
        // recycled row is drawn with this item's data.
        bindingHolder.binding.executePendingBindings();
    }

    /**
     * Holds the data binding created from the inflated row. setOnClickListener attaches to the
     * row's root view.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;
        private View mView;

        public BindingHolder(View itemView) {
            super(itemView);
            // Binds to the already inflated view, so item_my_faq must be a data-binding layout for
            // the cast in onBindViewHolder to succeed.
            binding = DataBindingUtil.bind(itemView);
            mView = itemView;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            mView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the view itself. viewType is ignored, so
        // every row uses this one layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_faq, parent, false);
        return new BindingHolder(view);
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep their state until they
     * are rebound.
     */
    public void setIsfavor(boolean isfavor) {
        this.isfavor = isfavor;
    }

    @Override
    public int getItemCount() {
        return 5;
    }
}
