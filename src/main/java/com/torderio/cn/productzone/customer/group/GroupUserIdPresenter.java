/*
 * Loads a group's members in two steps: first a page of user ids for a tag, then the profiles for
 * those ids, which are stored in userMap keyed by user id. The caller's userIdList and userMap are
 * filled in place. The list adapter and recycler view must be set before loading, since every
 * outcome ends in finishUserLoad. hasMore is decided from the id page against the server total and
 * carried into the profile step.
 */
package com.torderio.cn.productzone.customer.group;

import android.content.Context;

import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.GroupService;
import com.torderio.cn.productzone.api.GroupUserClient;
import com.torderio.cn.productzone.model.group.GetGroupUsersResponse;
import com.torderio.cn.productzone.model.group.GroupUser;
import com.torderio.cn.productzone.model.group.GroupUserIdList;
import com.torderio.cn.productzone.model.group.GroupUserIdListResponse;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.HashMap;
import java.util.List;

import com.torderio.cn.productzone.api.ApiSubscriber;

public class GroupUserIdPresenter extends BaseViewModel {

    private long groupId;
    private List<GroupUserIdList> userIdList;
    private HeaderFooterRecyclerAdapter listAdapter;
    private PullLoadMoreRecyclerView recyclerView;

    /**
     * The initializer is replaced by the constructor argument, so profiles land in the caller's
     * map.
     */
    private HashMap<String, GroupUser> userMap = new HashMap<>();

    public GroupUserIdPresenter(Context context, List<GroupUserIdList> userIdList, long groupId, HashMap<String, GroupUser> userMap) {
        super(context);
        this.userIdList = userIdList;
        this.groupId = groupId;
        this.userMap = userMap;
    }

    public void setListAdapter(HeaderFooterRecyclerAdapter listAdapter) {
        this.listAdapter = listAdapter;
    }

    public void setRecyclerView(PullLoadMoreRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void loadUserIds(String tag, int page, final boolean refresh) {

        CacheHelper.getInstance().subscribe(GroupService.getInstance().getGroupUserIds(tag, page, groupId), new ApiSubscriber<GroupUserIdListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                finishUserLoad(refresh, false);
            }

            @Override
            public void onNext(GroupUserIdListResponse response) {
                boolean hasMore = false;
                // Refresh clears the ids as soon as any response arrives, before the null check.
                // userMap is cleared only when profiles come back.
                if (refresh) {
                    userIdList.clear();
                }

                if (response == null) {
                    finishUserLoad(refresh, false);
                    return;
                }
                List<GroupUserIdList> list = response.getList();
                if (list != null) {
                    if (list.size() > 0) {
                        userIdList.addAll(list);
                        // Compares the ids held so far with the server total: 20 of 45 gives true,
                        // and 45 of 45 gives false.
                        hasMore = userIdList.size() < response.getMetaData().getTotal() ? true : false;
                        String userIds = joinUserIds(list);

                        // If every entry lacked a user id, the profile request is skipped and the
                        // page ends with the id-based hasMore.
                        if (!StringUtils2.isEmpty(userIds)) {
                            loadUsers(refresh, hasMore, userIds);
                        } else {
                            finishUserLoad(refresh, hasMore);
                        }

                    } else {
                        finishUserLoad(refresh, false);
                    }
                } else {
                    finishUserLoad(refresh, false);
                }

            }
        });
    }

    /**
     * Joins non-null user ids with commas in list order: ids 7, null, 9 give "7,9"; null entries
     * are skipped as well.
     */
    private String joinUserIds(List<GroupUserIdList> list) {
        String userIds = "";
        if (ListUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null && list.get(i).getUserId() != null) {
                    if (!userIds.isEmpty()) {
                        userIds += ",";
                    }
                    userIds += list.get(i).getUserId();
                }

            }
        }
        return userIds;
    }

    /**
     * Notifies the adapter before ending the indicators. Load-more is always updated; refresh ends
     * only for refresh loads.
     */
    private void finishUserLoad(boolean refresh, boolean hasMore) {

        listAdapter.notifyDataSetChanged();

        if (refresh) {
            recyclerView.setRefreshCompleted();
        }
        recyclerView.setLoadMoreCompleted(hasMore);
    }

    private void loadUsers(final boolean refresh, final boolean hasMore, String userIds) {

        CacheHelper.getInstance().subscribe(GroupUserClient.getInstance().getUserProfiles(userIds, groupId), new ApiSubscriber<GetGroupUsersResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                finishUserLoad(refresh, false);
            }

            @Override
            public void onNext(GetGroupUsersResponse response) {

                if (response == null) {
                    finishUserLoad(refresh, false);
                    return;
                }

                List<GroupUser> list = response.getList();
                if (ListUtils.isNotEmpty(list)) {

                    // Cleared here rather than with the ids, so a failed profile request leaves
                    // the previous profiles in the map.
                    if (refresh) {
                        userMap.clear();
                    }
                    for (int i = 0; i < list.size(); i++) {
                        GroupUser user = list.get(i);
                        // A later user with the same getId overwrites the earlier entry.
                        userMap.put(user.getId(), user);
                    }
                    finishUserLoad(refresh, hasMore);
                } else {
                    finishUserLoad(refresh, false);
                }

            }
        });


    }

}
