/*
 * Pages through the members of one group who carry a given tag, ten at a time, sorted by the
 * "RECORDCOUNTDESC" option. loadUsers fills the caller's users list in place and writes the total
 * from the response metadata into the header text. updateLoadState then completes the list
 * indicators and notifies the adapter. setBinding, setHeaderBinding and setAdapter must be called
 * before a response arrives, and tag must not be null.
 */
package com.torderio.cn.productzone.customer.group;

import android.content.Context;

import com.torderio.cn.productzone.api.GroupUserClient;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.LinearTextBinding;
import com.torderio.cn.productzone.databinding.ActivityGroupCustomerListCommonBinding;
import com.torderio.cn.productzone.model.group.GetGroupUsersResponse;
import com.torderio.cn.productzone.model.group.GroupTag;
import com.torderio.cn.productzone.model.group.GroupUser;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.List;

import com.torderio.cn.productzone.api.ApiSubscriber;

public class GroupUserListPresenter extends BaseViewModel {
    private List<GroupUser> users;
    private long groupId = 0;
    private int pageIndex = 1;
    private GroupTag tag;
    protected HeaderFooterRecyclerAdapter adapter;
    private LinearTextBinding headerBinding;
    private ActivityGroupCustomerListCommonBinding listBinding;


    public GroupUserListPresenter(Context context, List<GroupUser> users, long groupId, GroupTag tag) {
        super(context);
        this.users = users;
        this.groupId = groupId;
        this.tag = tag;
    }

    public void setBinding(ActivityGroupCustomerListCommonBinding listBinding) {
        this.listBinding = listBinding;
    }

    public void setHeaderBinding(LinearTextBinding headerBinding) {
        this.headerBinding = headerBinding;
    }

    public void setAdapter(HeaderFooterRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A refresh restarts at page 1, and pageIndex grows after every non-null page, even a short
     * one. Example: a refresh returns 10 users, so pageIndex becomes 2 and load-more stays on; the
     * next call returns 4, pageIndex becomes 3 and load-more turns off.
     */
    public void loadUsers(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        CacheHelper.getInstance().subscribe(GroupUserClient.getInstance().searchUsers(pageIndex, 10L, groupId, "" + tag.getTagId(), "TAG_ID", "RECORDCOUNTDESC"), new ApiSubscriber<GetGroupUsersResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                updateLoadState(refresh, false);
            }

            @Override
            public void onNext(GetGroupUsersResponse getGroupUsersResponse) {
                if (getGroupUsersResponse == null) {
                    updateLoadState(refresh, false);
                    return;
                }
                if (getGroupUsersResponse.getMetaData() != null) {
                    // The header count is the server's total, not the size of the loaded list.
                    headerBinding.messageText.setText("共" + getGroupUsersResponse.getMetaData().getTotal() + "人");
                }
                List<GroupUser> list = getGroupUsersResponse.getList();
                if (list != null) {
                    if (refresh) {
                        // The list is cleared only once a new list arrives, so a failed refresh
                        // keeps the old users on screen.
                        users.clear();
                    }
                    boolean hasMore = false;
                    if (list.size() >= 10) {
                        hasMore = true;
                    }
                    users.addAll(list);
                    updateLoadState(refresh, hasMore);
                    pageIndex++;
                } else {
                    updateLoadState(refresh, false);
                }
            }
        });
    }

    /**
     * A refresh also completes the pull indicator; both paths set whether more pages can load,
     * then redraw.
     */
    private void updateLoadState(boolean refresh, boolean hasMore) {
        if (refresh) {
            listBinding.recyclerView.setRefreshCompleted();
            listBinding.recyclerView.setLoadMoreCompleted(hasMore);
        } else {
            listBinding.recyclerView.setLoadMoreCompleted(hasMore);
        }
        adapter.notifyDataSetChanged();

    }
}
