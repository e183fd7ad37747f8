/*
 * Runs the member-management screen for one topic. getDataFromNet fetches the topic detail. It
 * sets the title and the visibility of the owner and member controls from the topic name prefix
 * and from whether the signed-in customer is the owner. It then calls getSubs, which turns the
 * subscriber ids into profiles, refills the adapter and writes a joined nickname title. Removal
 * goes from itemClick to a confirmation dialog to removeMember, and insertMember resolves profiles
 * before asking the server to add them. setTopicBean and setAdapter must be called before any of
 * these, because every callback uses topicBean's name and mAdapter.
 */
package com.torderio.message.ui.viewmodels;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.databinding.ChatManagerBinding;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.CusProfileUtils;
import com.torderio.cn.productzone.util.StringUtils;
import com.torderio.message.MKIMClient;
import com.torderio.message.http.HttpIMTopicApi;
import com.torderio.message.http.entity.GetSubscriberResponse;
import com.torderio.message.http.entity.IMBaseResponse;
import com.torderio.message.http.entity.TopicBean;
import com.torderio.message.ui.adapter.GroupMemberAdapter;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.torderio.cn.productzone.ui.dialog.CommonDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import rx.Observer;

public class ChatManagerModel extends BaseModel {
    private Context mContext;
    private GroupMemberAdapter mAdapter;
    private ChatManagerBinding mBinding;
    TopicBean topicBean;

    public ChatManagerModel(Context context, ChatManagerBinding binding) {
        this.mContext = context;
        this.mBinding = binding;
    }

    public void setTopicBean(TopicBean topicBean) {
        this.topicBean = topicBean;
    }

    public void setAdapter(GroupMemberAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * item点击
     *
     * @param customerId
     */
    public void itemClick(String customerId) {
        // Only opens the confirmation dialog; the member is removed only when the user presses the
        // positive button.
        showDeleteDialog(customerId);
    }

    /**
     * 从网络上请求数据
     */
    public void getDataFromNet() {
        // Uses the name from the topicBean field set through setTopicBean. Inside the callback,
        // the parameter topicBean hides the field, so every read below uses the freshly fetched
        // topic.
        MKIMClient.getInstance().getTopicDetail(topicBean.getName(),new MKIMClient.GetTopicCallback() {
            @Override
            public void result(TopicBean topicBean) {
                if (topicBean != null) {
                    // Starts before the title is set, but getSubs also writes titleText when its
                    // profiles arrive. The text shown is whichever of the two writes runs last.
                    getSubs(topicBean.getName());
                    if (!StringUtils.isEmpty(topicBean.getTitle())) {
                        mBinding.titleText
                                .setText(topicBean.getTitle());
                    }
                    // t.d 类型的会话隐藏这些视图
                    if (topicBean.getName().startsWith("t.d")) {
                        mBinding.titleLabel
                                .setVisibility(View.GONE);
                        mBinding.titleText
                                .setVisibility(View.GONE);
                        mBinding.ownerActionButton
                                .setVisibility(View.GONE);
                        mBinding.memberActionView
                                .setVisibility(View.GONE);
                    } else if (topicBean.getName().startsWith("t.g")) {
                        // The "t.g" and "t.r" prefixes show all four views. A name matching none
                        // of the three prefixes leaves their visibility as it was.
                        mBinding.titleLabel
                                .setVisibility(View.VISIBLE);
                        mBinding.titleText
                                .setVisibility(View.VISIBLE);
                        mBinding.ownerActionButton
                                .setVisibility(View.VISIBLE);
                        mBinding.memberActionView
                                .setVisibility(View.VISIBLE);
                    } else if (topicBean.getName().startsWith("t.r")) {
                        mBinding.titleLabel
                                .setVisibility(View.VISIBLE);
                        mBinding.titleText
                                .setVisibility(View.VISIBLE);
                        mBinding.ownerActionButton
                                .setVisibility(View.VISIBLE);
                        mBinding.memberActionView
                                .setVisibility(View.VISIBLE);
                    }
                    // 只有拥有者才显示该按钮
                    if (topicBean.getOwner_id() != null
                            && topicBean
                            .getOwner_id()
                            .equals(MainApplication.getInstance().getProfile2().getCustomerId())) {
                        // Runs after the prefix checks and overrides them for this button. For
                        // example, a "t.d" topic owned by the current customer ends with the
                        // button visible again. A null owner id counts as not the owner.
                        mBinding.ownerActionButton
                                .setVisibility(View.VISIBLE);
                    } else {
                        mBinding.ownerActionButton
                                .setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The positive button removes the member and then closes the dialog; the negative button only
     * closes it. Nothing changes until the server replies inside removeMember.
     */
    public void showDeleteDialog(String customerId) {
        CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(
                mContext);
        builder.setTitle("删除提示");
        builder.setMessage("是否删除该成员");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeMember(customerId);
                dialog.cancel();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * 删除成员
     * @param customerId
     */
    private void removeMember(final String customerId) {
        // Sends a one-element id array. Only a response with code 200 removes the row from the
        // adapter, matched by customer id. A null response shows a plain failure toast, and any
        // other code adds the server's error text.
        MKIMClient.getInstance().removeMembers(topicBean.getName(), new String[]{customerId}, new MKIMClient.MKBaseCallback() {
            @Override
            public void result(IMBaseResponse imBaseResponse) {
                if (imBaseResponse != null && imBaseResponse.getCode() == 200) {
                    mAdapter.removeItem(customerId);
                } else {
                    if (imBaseResponse == null) {
                        Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "删除失败 " + imBaseResponse.getErros(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Passes isRefresh as false, so getUserDetail takes the branch that adds the members on the
     * server.
     */
    public void insertMember(List<String> customerIds) {
        getUserDetail(false, customerIds, true);
    }

    /**
     * With isRefresh true, the resolved profiles go straight into the adapter and the refresh ends
     * with hasMore true. With false, the ids are sent to the server, and the adapter is updated
     * only on code 200. If profile lookup yields null, both modes end loading with hasMore false.
     */
    public void getUserDetail(final boolean isRefresh, final List<String> customerIds, final boolean isFollow) {
        CusProfileUtils.getProfiles(customerIds, new CusProfileUtils.ProfilesCallback() {
            @Override
            public void result(List<CusProfile> profiles) {
                if (profiles != null) {
                    if (isRefresh) {
                        mAdapter.addData(profiles, isRefresh);
                        loadComplete(isRefresh, true);
                    } else {
                        // Copies the ids in their original order into the array form that
                        // insertMembersToTopic takes.
                        String[] strings = new String[customerIds.size()];
                        for (int i = 0; i < strings.length; i++) {
                            strings[i] = customerIds.get(i);
                        }
                        MKIMClient.getInstance().insertMembersToTopic(topicBean.getName(),
                                strings, new MKIMClient.MKBaseCallback() {
                                    @Override
                                    public void result(IMBaseResponse imBaseResponse) {
                                        if (imBaseResponse != null && imBaseResponse.getCode() == 200) {
                                            // Adds the profiles resolved before the server call,
                                            // not data returned by it. The list then matches the
                                            // server only when the call succeeded.
                                            mAdapter.addData(profiles, false);
                                        } else {
                                            if (imBaseResponse == null) {
                                                Toast.makeText(mContext, "添加失败", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(mContext, "添加失败 " + imBaseResponse.getErros(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                });
                    }
                } else {
                    loadComplete(isRefresh, false);
                }

            }
        });
    }

    /**
     * Loads the topic's subscriber ids through CacheHelper. A failure only shows a toast, and a
     * null response or null subscriber array leaves the list and title untouched.
     */
    private void getSubs(final String topicName) {
        CacheHelper.getInstance().subscribe(HttpIMTopicApi.getInstance().getSub(topicName), new Observer<GetSubscriberResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetSubscriberResponse response) {
                if (response != null && response.getSubs() != null) {
                    CusProfileUtils.getProfiles(Arrays.asList(response.getSubs()), new CusProfileUtils.ProfilesCallback() {
                        @Override
                        public void result(List<CusProfile> profiles) {
                            if(profiles!=null){
                                // Clears before adding, so each successful load replaces the whole
                                // member list instead of appending to it.
                                mAdapter.clear();
                                mAdapter.addData(profiles,false);
                                // Joins the nicknames with "、" and writes no separator after the
                                // last one. For example, nicknames A, B, C give "A、B、C", and an
                                // empty profile list gives an empty title.
                                StringBuffer title = new StringBuffer();
                                for(int i=0;i<profiles.size();i++){
                                    if (i == profiles.size() - 1) {
                                        title.append(profiles.get(i).getNickName());
                                    } else {
                                        title.append(profiles.get(i).getNickName()).append("、");
                                    }
                                }
                                mBinding.titleText.setText(title.toString());
                            }
                        }
                    });
                }
            }
        });
    }


    //加载完成
    private void loadComplete(boolean isRefresh, boolean hasMore) {
        // A refresh both completes the pull-to-refresh and resets the load-more state. A
        // non-refresh load only updates load-more.
        if (isRefresh) {
            //刷新完成
            mBinding.refreshLayout.setRefreshCompleted();
            //重置加载更多
            mBinding.refreshLayout.setLoadMoreCompleted(hasMore);
        } else {
            //加载完成
            mBinding.refreshLayout.setLoadMoreCompleted(hasMore);
        }
    }


    /**
     * Joins the items that are not in AppHelper's blacklist, each followed by sign, then drops the
     * final sign. For example, [a, b, c] with b blacklisted and sign "," builds "a,c," and returns
     * "a,c". A null list, an empty list or a list with every item filtered out returns "".
     */
    public static String listToString(List list, String sign) {
        String result = "";
        if (list != null && list.size() != 0) {
            Set<String> blackSet = AppHelper.getBlackList();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (!blackSet.contains(list.get(i))) {
                    stringBuilder.append(list.get(i)).append(sign);
                }
            }
            // 全部被过滤时没有可去掉的结尾分隔符
            if (stringBuilder.length() > 0) {
                // Cuts the length of sign from the end, which is the separator left after the last
                // kept item.
                result = stringBuilder.toString().substring(0, stringBuilder.toString().length() - sign.length());
            }
        }
        return result;
    }
}
