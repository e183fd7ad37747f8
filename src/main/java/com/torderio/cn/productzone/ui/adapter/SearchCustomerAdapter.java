/*
 * Shows customer search results in a RecyclerView, one data-bound row per GroupUser. The caller
 * sets searchKey and searchType through the setters, and onBindViewHolder reads both on each bind.
 * searchType picks which field is highlighted: memo name, nickname, region or matched tags. The
 * title line shows the phone number split 3-4-4, or the region for type 2. Each row wires three
 * taps: the icon dials the customer, the badge opens an SMS and the row opens customer detail.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemSearchCustomerBinding;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.model.article.Tag;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.model.group.GroupTag;
import com.torderio.cn.productzone.model.group.GroupUser;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class SearchCustomerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the caller and read in place; getItemCount calls size() on it directly, so it must
     * not be null.
     */
    private List<GroupUser> list;
    private Context mContext;
    private String searchKey;
    /**
     * 0 highlights the memo name, 1 the nickname, 2 the region and 3 the matched tags. The field
     * starts at 0 until setSearchType is called.
     */
    private int searchType;
    /**
     * Only read on a row tap, for the group id passed to customer detail, so it must be non-null
     * by then.
     */
    private GroupActivityBean mGroupActivityBean;
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public BindingHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
    public SearchCustomerAdapter(List<GroupUser> list, Context context,GroupActivityBean groupActivityBean) {
        this.list = list;
        this.mContext = context;
        mGroupActivityBean = groupActivityBean;
    }
    /**
     * 在搜索的地方显示要高亮的内容
     */
    private Spanned getHighlighterFormat(String oldValue, String keyWord) {

        // Returned unchanged when there is nothing to highlight, so the caller always gets a
        // Spanned to pass to setText.
        Spanned temValue = new SpannedString(oldValue);
        if (StringUtils2.isEmpty((CharSequence) oldValue) || StringUtils2.isEmpty((CharSequence) keyWord)) {
            return temValue;
        }
        if (!oldValue.contains(keyWord)) {
            return temValue;
        }

        // The resource colour is written into the font tag as its integer value.
        String open = "<font color="
                + mContext.getResources().getColor(R.color.default_purple_color) + ">";
        StringBuilder sb = new StringBuilder();
        int start = 0;
        int idx;
        // Each plain segment goes through htmlEncode, so characters such as < in a name stay
        // literal text. Matches never overlap, because start jumps past each one. Example: "abcab"
        // with key "ab" finds index 0 and then index 3, giving font(ab) + "c" + font(ab), and
        // leaves an empty tail.
        while ((idx = oldValue.indexOf(keyWord, start)) >= 0) {
            sb.append(TextUtils.htmlEncode(oldValue.substring(start, idx)))
                    .append(open).append(TextUtils.htmlEncode(keyWord)).append("</font>");
            start = idx + keyWord.length();
        }
        sb.append(TextUtils.htmlEncode(oldValue.substring(start)));
        String result = sb.toString();


        return Html.fromHtml(result);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GroupUser groupUser = list.get(position);
        ItemSearchCustomerBinding binding = (ItemSearchCustomerBinding) ((BindingHolder) holder).getBinding();
        binding.setVariable(BR.groupUser, groupUser);
        String memo = groupUser.getMemoName();
        String phoneNum = groupUser.getPhoneNumber();

        // Types 0 and 1 highlight the name and show the phone number beneath it.
        if (searchType == 0 || searchType == 1) {
            if (searchType == 0) {
                binding.nameView.setText(getHighlighterFormat(memo, searchKey));
            } else {
                String nickName = groupUser.getNickName();
                binding.nameView.setText(getHighlighterFormat(nickName, searchKey));
            }
            // Splits the number 3-4-4, so "13812345678" becomes "138-1234-5678". Only the first
            // eleven characters are used. A number shorter than eleven characters throws
            // StringIndexOutOfBoundsException, and the catch then shows it unformatted.
            if (!StringUtils2.isEmpty((CharSequence) phoneNum)) {
                try {
                    String firThree = phoneNum.substring(0, 3);
                    String remain = phoneNum.substring(3, 7);
                    String more = phoneNum.substring(7, 11);
                    String value = firThree + "-" + remain + "-" + more;
                    binding.titleView.setText(value);
                }catch (Exception e){
                    e.printStackTrace();
                    binding.titleView.setText(phoneNum);
                }
                binding.titleView.setVisibility(View.VISIBLE);
            }else{
                // An empty number hides the title line.
                binding.titleView.setVisibility(View.GONE);
                binding.titleView.setText(phoneNum);
            }
            // Hidden because a recycled row may still show tags from an earlier type-3 bind.
            binding.tags.setVisibility(View.GONE);
        } else if (searchType == 2) {
            if (StringUtils2.isNotEmpty((CharSequence) memo)) {
                binding.nameView.setText(memo);
            } else {
                binding.nameView.setText(groupUser.getNickName());
            }
            String addressCountry = groupUser.getRegion();
            binding.titleView.setText(getHighlighterFormat(addressCountry, searchKey));
            binding.titleView.setVisibility(View.VISIBLE);
            binding.tags.setVisibility(View.GONE);
        } else if (searchType == 3) {
            if (StringUtils2.isNotEmpty((CharSequence) memo)) {
                binding.nameView.setText(memo);
            } else {
                binding.nameView.setText(groupUser.getNickName());
            }
            if (!StringUtils2.isEmpty((CharSequence) phoneNum)) {
                try {
                    String firThree = phoneNum.substring(0, 3);
                    String remain = phoneNum.substring(3, 7);
                    String more = phoneNum.substring(7, 11);
                    String    value = firThree + "-" + remain + "-" + more;
                    binding.titleView.setText(value);
                }catch (Exception e){
                    e.printStackTrace();
                    binding.titleView.setText(phoneNum);
                }

                binding.titleView.setVisibility(View.VISIBLE);
            }else{
                binding.titleView.setVisibility(View.GONE);
                binding.titleView.setText(phoneNum);
            }

            //复用时先清掉旧的标签
            if (groupUser.getMatchedTags() != null && groupUser.getMatchedTags().size() > 0) {
                binding.tags.removeAllViews();
                binding.tags.setHorizontalSpace(10);
                int tagSize = groupUser.getMatchedTags().size();
                for (int j = 0; j < tagSize; j++) {
                    GroupTag tagBean = groupUser.getMatchedTags().get(j);
                    Tag tag = new Tag();
                    // The numeric tag id is turned into a String by concatenation.
                    tag.setTagId(tagBean.getTagId() + "");
                    tag.setTagName(tagBean.getTagName());
                    View v = LayoutInflater.from(mContext).inflate(R.layout.view_tag_item, null);
                    TextView tagText = (TextView) v.findViewById(R.id.text_tag);
                    tagText.setTextColor(mContext.getResources().getColor(R.color.gray1));
                    // Each tag name gets the same keyword highlighting as the name field.
                    tagText.setText(getHighlighterFormat(tag.getTagName(), searchKey));
                    binding.tags.addView(v);
                }
                binding.tags.setVisibility(View.VISIBLE);
            } else {
                binding.tags.setVisibility(View.GONE);
            }
        }


        // String.valueOf is needed because setText(int) would treat the count as a string resource
        // id.
        binding.dateView.setText(String.valueOf(groupUser.getRecordCount()));

        // Both the call and SMS handlers cast mContext to BaseActivity, so the adapter must be
        // built with a BaseActivity, or a tap throws ClassCastException.
        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AppHelper.dialPhone((BaseActivity) mContext, groupUser.getPhoneNumber());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        binding.badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The SMS opens with an empty body.
                AppHelper.sendSms((BaseActivity) mContext, groupUser.getPhoneNumber(), "");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //自己设置点击事件
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Bundle bundle = new Bundle();

                bundle.putSerializable("group_user", groupUser);
                ActivityNavigator activityNavigator = new ActivityNavigator(mContext);
                activityNavigator.openCustomerDetail(bundle,mGroupActivityBean.getGroupId(), null);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        // Shows default_avatar while the avatar loads or when there is none.
        GlideUtil.loadImage(groupUser.getAvatar(), R.mipmap.default_avatar, binding.avatar);

        // INVISIBLE, rather than GONE, keeps the last row the same height as the others.
        if (position == getItemCount() - 1) {//最后一项
            binding.divider.setVisibility(View.INVISIBLE);
        } else {
            binding.divider.setVisibility(View.VISIBLE);
        }

        // Applies the groupUser binding now, before the row is measured, instead of on the next
        // frame.
        binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // used for layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_customer, parent, false);
        return new BindingHolder(itemView);
    }

    /**
     * Takes effect for rows bound after the call; rows already on screen keep their old
     * highlighting until rebound.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSearchType(int type) {
        this.searchType = type;
    }

}
