/*
 * Loads the conversation list. getDataFromNet queries every topic and gives the list to the
 * adapter as a refresh, then starts getSubs for each topic. getSubs stores the subscriber ids on
 * that topic and resolves them into profiles, which are collected in cusProfileHashMap and shared
 * with the adapter. Clicking a topic opens the chat screen for a result. setAdapter must be called
 * before getDataFromNet.
 */
package com.torderio.message.ui.viewmodels;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.torderio.cn.productzone.databinding.ChatsFragmentBinding;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.util.CusProfileUtils;
import com.torderio.message.MKIMClient;
import com.torderio.message.core.MKIMMarco;
import com.torderio.message.http.HttpIMTopicApi;
import com.torderio.message.http.entity.GetSubscriberResponse;
import com.torderio.message.http.entity.TopicBean;
import com.torderio.message.ui.ChatActivity;
import com.torderio.message.ui.ConversationActivity;
import com.torderio.message.ui.adapter.ChatsAdapter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.Observer;

public class ChatsFragmentViewModel extends BaseViewModel {
    protected List<Article> mDatas;
    protected ChatsAdapter mAdapter;
    private Context mContext;
    private ChatsFragmentBinding mBinding;
    //维护customerId和CusProfile的映射关系
    HashMap<String, CusProfile> cusProfileHashMap = new HashMap<>();
    public int selectIndex;

    public ChatsFragmentViewModel(Context context, ChatsFragmentBinding binding) {
        super(context);
        this.mContext = context;
        this.mBinding = binding;

    }

    public void setAdapter(ChatsAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * 从网络上请求数据
     *
     */
    public void getDataFromNet() {
        MKIMClient.getInstance().queryTopics(new MKIMClient.QueryTopicCallback() {
            @Override
            public void result(List<TopicBean> topicBeans) {

                // The topics are added before the per-topic lookups start, so later subscriber and
                // profile results update rows that already exist. The refresh indicator is
                // completed as soon as the lookups are started, not when they finish.
                mAdapter.addData(topicBeans,true);
                //查询每个topic的subscription列表
                for (int i = 0; i < topicBeans.size(); i++) {
                    getSubs(topicBeans.get(i));
                }
                // 完成刷新
                mBinding.refreshLayout
                        .setRefreshCompleted();
            }
        });
    }

    private void getSubs(final TopicBean topicBean) {
        CacheHelper.getInstance().subscribe(HttpIMTopicApi.getInstance().getSub(topicBean.getName()), new Observer<GetSubscriberResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("ChatsFragmentViewModel", "getSub failed for topic " + topicBean.getName(), e);
            }

            @Override
            public void onNext(GetSubscriberResponse getSubscriberResponse) {
                if(getSubscriberResponse!=null && getSubscriberResponse.getSubs()!=null){
                    //查询CusProfile
                    topicBean.setSubs(Arrays.asList(getSubscriberResponse.getSubs()));
                    // Redraws with the subscriber ids alone, before their profiles arrive.
                    mAdapter.notifyDataSetChanged();
                    CusProfileUtils.getProfiles(topicBean.getSubs(), new CusProfileUtils.ProfilesCallback() {
                        @Override
                        public void result(List<CusProfile> profiles) {
                            if (profiles != null) {
                                //维护id到CusProfile的映射
                                for (int i = 0; i < profiles.size(); i++) {
                                    // Keeps the first profile seen for each customer id, so a
                                    // customer who belongs to several topics is stored once. The
                                    // same map instance is handed to the adapter after every
                                    // batch.
                                    if (!cusProfileHashMap.containsKey(profiles.get(i).getCustomerId())) {
                                        cusProfileHashMap.put(profiles.get(i).getCustomerId(), profiles.get(i));
                                    }
                                }
                                mAdapter.setCusProfileHashMap(cusProfileHashMap);


                            }
                        }
                    });
                }
            }
        });
    }



    /**
     * 每个条目的点击方法
     *
     * @param topicBean 会话
     */
    public void itemClick(TopicBean topicBean) {
        // A null topic is ignored. The topic travels as the serializable extra "TOPIC", and
        // mContext must be a ConversationActivity or the cast throws ClassCastException.
        if ((topicBean != null)) {
            Intent intent = new Intent();
            intent.setClass(mContext, ChatActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("TOPIC", topicBean);
            intent.putExtras(bundle);
            ((ConversationActivity) mContext).startActivityForResult(intent, MKIMMarco.REQUEST_CODE_2);

        }
    }


}
