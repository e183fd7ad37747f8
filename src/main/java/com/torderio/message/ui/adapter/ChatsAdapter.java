/*
 * Shows a list of conversation topics in a RecyclerView, one row per TopicBean with an avatar, a
 * title and a kind label. The list passed in is held and changed in place by addData, append and
 * removeItem. A separately supplied map from customer id to CusProfile provides nicknames when
 * rows are bound. onBindViewHolder chooses each row's look from the prefix of the topic name: t.d
 * rows show the other participant, while t.g and t.r rows show a group icon and a joined list of
 * member nicknames. Setting a new profile map redraws every row, so nicknames fetched later
 * appear.
 */
package com.torderio.message.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.widget.dragandsort.ItemTouchHelperViewHolder;
import com.torderio.message.http.entity.TopicBean;
import com.torderio.message.ui.viewmodels.ChatsFragmentViewModel;

import java.util.HashMap;
import java.util.List;

public class ChatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    List<TopicBean> topicBeens;
    /**
     * Starts empty, so rows bound before setCusProfileHashMap show no nicknames rather than
     * failing.
     */
    HashMap<String, CusProfile> cusProfileHashMap = new HashMap<>();
    ChatsFragmentViewModel viewModel;

    public ChatsAdapter(Context mContext, List<TopicBean> topicBeens, ChatsFragmentViewModel viewModel) {
        this.mContext = mContext;
        this.topicBeens = topicBeens;
        this.viewModel = viewModel;
    }

    /**
     * When isReflush is set and new data is given, the existing items are dropped first. The new
     * items are then appended into the held list in place, and the incoming list is adopted as is
     * only when no list is held.
     */
    public void addData(List<TopicBean> topicBeens, boolean isReflush) {

        if (isReflush && topicBeens != null) {
            this.topicBeens.clear();
        }
        if (this.topicBeens != null) {
            this.topicBeens.addAll(topicBeens);
        } else {
            this.topicBeens = topicBeens;
            notifyDataSetChanged();
        }

    }

    /**
     * Puts the topic at position 0 so it shows first; does nothing when no list is held.
     */
    public void append(TopicBean topic) {
        if (topicBeens != null) {
            topicBeens.add(0, topic);
            notifyDataSetChanged();
        }
    }

    public void setCusProfileHashMap(HashMap<String, CusProfile> cusProfileHashMap) {
        this.cusProfileHashMap = cusProfileHashMap;
        notifyDataSetChanged();
    }

    public void removeItem(TopicBean topicBean) {
        if (topicBeens != null) {
            topicBeens.remove(topicBean);
            notifyDataSetChanged();
        }
    }

    public class CustomerHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        public ImageView photo;
        public TextView title;
        public TextView name;

        public CustomerHolder(View view) {
            super(view);
            photo = (ImageView) view.findViewById(R.id.ivHeader);
            title = (TextView) view.findViewById(R.id.tvName);
            name = (TextView) view.findViewById(R.id.tvMsg);

        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.conversation_item,
                parent, false);

        return new CustomerHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder cholder, int position) {

        if (cholder instanceof CustomerHolder) {
            CustomerHolder holder = (CustomerHolder) cholder;
            final TopicBean topicBean = topicBeens.get(position);
            // Keeps the bound topic on the row view under a keyed tag, so code that holds only the
            // view can get back to it.
            holder.itemView.setTag(R.layout.chat_item, topicBean);

            StringBuffer title = new StringBuffer();

            // For t.d topics the kind label is blank, and the row stands for the first subscriber
            // whose id differs from the customer id of the profile held by MainApplication.
            if (topicBean.getName().startsWith("t.d")) {//有好友租对话

                holder.name.setText("");

                // With no subscribers, no avatar is loaded and the title stays empty.
                if ((topicBean.getSubs() == null || topicBean.getSubs().size() == 0)) {

                } else {


                    for (int i = 0; i < topicBean.getSubs().size(); i++) {
                        if (!topicBean.getSubs().get(i).equals(MainApplication.getInstance().getProfile2().getCustomerId())) { //找到不等于自己的。即发消息过来的。

                            String mImgURL = UserApi.getInstance().
                                    getAvatarUrl(topicBean.getSubs().get(i), "120x120");
                            GlideUtil.loadCircleImage(mImgURL,R.mipmap.default_avatar,holder.photo);



                            if (cusProfileHashMap.containsKey(topicBean.getSubs().get(i) )){
                                CusProfile cusProfile = cusProfileHashMap.get(topicBean.getSubs().get(i) );
                                title.append(cusProfile.getNickName());
                            }

                            // Stops at the first such subscriber, so with subscribers [me, A, B]
                            // only A's avatar and nickname are used.
                            break;
                        }
                    }
                }



            } else if (topicBean.getName().startsWith("t.g") || topicBean.getName().startsWith("t.r")) {

                GlideUtil.loadImage(R.mipmap.ic_avatar_group,holder.photo);

                // The label depends only on the t.g prefix; every other name that reaches this
                // branch starts with t.r.
                holder.name.setText(topicBean.getName().startsWith("t.g") ? "群聊" : "聊天室");

                // Joins the cached nicknames with "、". Uncached subscribers are skipped. The
                // separator goes only between nicknames that are shown.
                for (int i = 0; i < topicBean.getSubs().size(); i++) {
                    if (cusProfileHashMap.containsKey(topicBean.getSubs().get(i) )){
                        CusProfile cusProfile = cusProfileHashMap.get(topicBean.getSubs().get(i) );
                        if(title.length() > 0){
                            title.append("、");
                        }
                        title.append(cusProfile.getNickName());
                    }
                }

            }


            // Topics whose names match none of the three prefixes reach here with an empty title.
            holder.title.setText(title.toString());
        }
    }

    @Override
    public int getItemCount() {
        return topicBeens != null ? topicBeens.size() : 0;
    }
}
