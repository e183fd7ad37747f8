/*
 * Pages through check-in cards for the group of the activity set on it, and fills in each card's
 * author profile. queryCards fetches a page, and prepareCards marks each card and takes authors
 * from userCache. Any unknown author IDs are then fetched in one batch, which applyUsers attaches
 * to the cards and caches. The cards list is the one handed in by setAdapterAndCards, so clearing
 * or adding to it changes what the adapter shows. setActivity, setAdapterAndCards and setBinding
 * must be called before queryCards or its callbacks run, and pageIndex is shared by refreshes and
 * load-more calls.
 */
package com.torderio.cn.productzone.customer.group;

import android.content.Context;
import android.text.TextUtils;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.GroupUserClient;
import com.torderio.cn.productzone.api.GroupService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.ActivityGroupCardListBinding;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.model.group.CheckCardResponse;
import com.torderio.cn.productzone.model.group.GetGroupUsersResponse;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.model.group.GroupUser;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StringUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.torderio.cn.productzone.api.ApiSubscriber;

/**
 * Function: 打卡Presenter
 */
public class GroupCheckCardPresenter extends BaseViewModel {
    /**
     * setAdapterAndCards replaces this with the adapter's own list; the list made in the
     * constructor only stands until then.
     */
    private List<CheckCard> cards;
    /**
     * Next page to request, starting at 1; a refresh resets it, and updateLoadState advances it
     * only when a full page came back.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int groupId;
    /**
     * Author profiles by user ID, filled after each profile batch so that later pages skip authors
     * already known.
     */
    private Map<String, GroupUser> userCache;
    private HeaderFooterRecyclerAdapter adapter;
    private ActivityGroupCardListBinding binding;
    private GroupActivityBean activity;


    public GroupCheckCardPresenter(Context context) {
        super(context);
        this.context = context;
        cards = new ArrayList<>();
        userCache = new HashMap<>();
        onLoad();
    }

    public void setBinding(ActivityGroupCardListBinding binding) {
        this.binding = binding;
    }

    public void setAdapterAndCards(HeaderFooterRecyclerAdapter adapter, List<CheckCard> cards) {
        this.adapter = adapter;
        this.cards = cards;
    }

    public void setActivity(GroupActivityBean activity) {
        this.activity = activity;
    }

    /**
     * Starts from page 1 when isRefresh is set, else asks for the current pageIndex.
     * needClearWhenEmpty decides whether an empty refresh wipes the list; a null response on
     * refresh always wipes it.
     */
    public void queryCards(final boolean isRefresh, String filterType, final String filter
            , final String filterTime, final boolean needClearWhenEmpty, String requestCustomer) {

        if (isRefresh) {
            pageIndex = 1;
        }
        long todayStart = DateTimeUtils.getTodayStartMillis();
        // Read on every call, so the activity must be set first; prepareCards also sends this
        // groupId with its profile request.
        groupId = activity.getGroupId();
        CacheHelper.getInstance().subscribe(GroupService.getInstance().getCheckCards(
                pageIndex, pageSize, groupId, null,
                todayStart, filterType, filter, filterTime, "" + requestCustomer), new ApiSubscriber<CheckCardResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "===== queryCheckCard ===== onError = " + e.getMessage(), e);
                updateLoadState(isRefresh, false);
            }

            @Override
            public void onNext(CheckCardResponse response) {
                if (response == null) {
                    if (isRefresh) {
                        cards.clear();
                        adapter.notifyDataSetChanged();
                    }
                    updateLoadState(isRefresh, false);
                    return;
                }
                List<CheckCard> checkCardList = response.getCheckCards();
                // Example: with pageSize 10, a page of 10 cards makes hasMore true and moves
                // pageIndex from 1 to 2; a page of 6 cards leaves pageIndex as it is and ends
                // load-more.
                if (checkCardList != null && checkCardList.size() > 0) {
                    if (isRefresh) {
                        cards.clear();
                    }
                    // Runs before the cards join the list, so cached authors and adjusted times
                    // are already on them when the adapter redraws.
                    prepareCards(checkCardList, filter, filterTime);
                    cards.addAll(checkCardList);
                    adapter.notifyDataSetChanged();
                    updateLoadState(isRefresh, checkCardList.size() >= pageSize);
                } else {
                    if (needClearWhenEmpty && isRefresh) {
                        cards.clear();
                        adapter.notifyDataSetChanged();
                    }
                    updateLoadState(isRefresh, false);
                }
            }
        });
    }

    /**
     * Profile lookups finish later, when applyUsers sets authors on these same card objects, which
     * by then sit in the shared list.
     */
    private void prepareCards(final List<CheckCard> list, String filter, String filterTime) {
        List<String> needRequestUserId = new ArrayList<>();
        for (CheckCard card : list) {
            card.setShowHeader(true);
            if (userCache.get(card.getCreatedBy()) != null) {
                card.setCreateUser(userCache.get(card.getCreatedBy()));
            } else {
                // Keeps each missing author ID once, so five cards by one uncached author add a
                // single ID.
                if (needRequestUserId.indexOf(card.getCreatedBy()) < 0) {
                    needRequestUserId.add(card.getCreatedBy());
                }

            }
            // The shown creation time is swapped for the update time only when filter and
            // filterTime are both "1", and only if the card has an update time.
            if (filter.equals("1") && !StringUtil.isEmpty(filterTime) && filterTime.equals("1")) {
                if (card.getUpdateTime() > 0) {
                    card.setCreatedTime(card.getUpdateTime());
                }
            }
        }

        adapter.notifyDataSetChanged();
        String userIds = "";
        for (String id : needRequestUserId) {
            userIds += id + ",";
        }
        if (TextUtils.isEmpty(userIds)) {
            return;
        }
        // Drops the trailing comma: IDs a and b build "a,b," and become "a,b".
        final String finalUserIds = userIds.substring(0, userIds.length() - 1);
        CacheHelper.getInstance().subscribe(GroupUserClient.getInstance().getUserProfiles(finalUserIds, groupId), new ApiSubscriber<GetGroupUsersResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "===== getGroupUsers ===== onError = " + e.getMessage(), e);

            }

            @Override
            public void onNext(GetGroupUsersResponse response) {
                Map<String, GroupUser> users = new HashMap<>();
                // Builds an ID-to-user map from the returned profiles; when none come back the map
                // stays empty and applyUsers changes no card.
                if (response != null && response.getList().size() > 0) {
                    for (int i = 0; i < response.getList().size(); i++) {
                        users.put(response.getList().get(i).getId(), response.getList().get(i));
                    }
                }
                applyUsers(list, users);
            }
        });
    }


    /**
     * Fills only cards that still lack an author. An author missing from the response stays null
     * and is not cached, so its ID is asked for again with a later page.
     */
    private void applyUsers(List<CheckCard> list, Map<String, GroupUser> users) {
        for (CheckCard card : list) {
            if (card.getCreateUser() == null) {
                card.setCreateUser(users.get(card.getCreatedBy()));
            }

        }
        userCache.putAll(users);
        adapter.notifyDataSetChanged();
    }


    /**
     * Completes the refresh indicator only for refreshes; both paths tell the list whether more
     * pages can load.
     */
    private void updateLoadState(boolean isRefresh, boolean hasMore) {
        if (hasMore) {
            pageIndex++;
        }
        if (isRefresh) {
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(hasMore);
        } else {
            binding.recyclerView.setLoadMoreCompleted(hasMore);
        }
    }

}
