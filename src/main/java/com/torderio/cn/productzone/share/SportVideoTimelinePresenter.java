/*
 * Loads a paged timeline of sport videos, asks the friends API how the viewer relates to each
 * poster, and lets the user follow a poster from a list row. loadTimelines fetches one page; if
 * the page has items, it passes them to loadRelationShips. loadRelationShips indexes the items by
 * user id, fetches follow statuses, appends the page to the shared list, and calls finishLoading,
 * which redraws the list and ends the refresh or load-more state. The adapters and the list must
 * be set through the setters before any load or follow, because finishLoading and onFollow use
 * them directly. The user-id map is kept across pages so that a follow response can update the
 * matching item.
 */
package com.torderio.cn.productzone.share;

import android.content.Context;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.FriendsApi;
import com.torderio.cn.productzone.api.SportVideoClient;
import com.torderio.cn.productzone.databinding.ActivitySportVideoTimeLineBinding;
import com.torderio.cn.productzone.model.friends.FollowUserIdCollection;
import com.torderio.cn.productzone.model.friends.FollowUserResponse;
import com.torderio.cn.productzone.model.friends.RelationShip;
import com.torderio.cn.productzone.model.friends.UserListRelationShipRequest;
import com.torderio.cn.productzone.model.friends.UserListRelationShipResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideoTimeLine;
import com.torderio.cn.productzone.model.sportvideo.SportVideoTimeLineResponse;
import com.torderio.cn.productzone.model.user.UserManager;
import com.torderio.cn.productzone.ui.adapter.SportVideoTimeLineAdapter;
import com.torderio.cn.productzone.ui.util.FollowViewClickListener;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.torderio.cn.productzone.api.ApiSubscriber;

public class SportVideoTimelinePresenter extends BaseViewModel implements FollowViewClickListener{
    private ActivitySportVideoTimeLineBinding view;
    private SportVideoTimeLineAdapter timelineAdapter;
    /**
     * New pages are appended to whichever list setTimelines installs, and onFollow indexes into it
     * by row position.
     */
    private List<SportVideoTimeLine> timelines = new ArrayList<>();
    private HeaderFooterRecyclerAdapter refreshAdapter;
    /**
     * The next page to request, counting from 1. It is reset to 1 on refresh and advances only
     * after a non-empty page arrives.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Maps a poster's user id to the item most recently stored for that user. If one user appears
     * in several items, later puts replace earlier ones, so a status update reaches only the
     * last-stored item.
     */
    private HashMap<String, SportVideoTimeLine> timelineByUserId = new HashMap<String, SportVideoTimeLine>();

    public SportVideoTimelinePresenter(Context context, ActivitySportVideoTimeLineBinding view) {
        super(context);
        this.view = view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onFollow(int position) {
        // The position is a row index into timelines, so it must lie within the list's range.
        final SportVideoTimeLine timeline = timelines.get(position);
        final List<String> list = new ArrayList<>();
        final String  userId = timeline.getUserId();
        list.add(userId);
        FollowUserIdCollection collection = new FollowUserIdCollection();
        collection.setFollowUserIdCollection(list);
        // Sends a one-element follow request for this poster. The follow is applied only in
        // onNext, and only when the response reports success.
        CacheHelper.getInstance().subscribe(FriendsApi.getInstance().followUsers(collection), new ApiSubscriber<FollowUserResponse>() {

            @Override
            public void onCompleted() {
                LogUtil.logWarn(MainApplication.appName, "requestFollow onCompleted:");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "requestFollow onError:" + e.getMessage(), e);
                toaster.showToast(R.mipmap.toast_icon_reminder, context.getString(R.string.user_home_follow_fail));
            }

            @Override
            public void onNext(FollowUserResponse response) {
                LogUtil.logWarn(MainApplication.appName, "requestFollow onNext:" + response);
                if (response != null && response.getResult()) {
                    // Sets the follow status to 1 on the item found through the user-id map. It
                    // then records the follow in UserManager and redraws through the wrapping
                    // refresh adapter.
                    timelineByUserId.get(timeline.getUserId()).setFollowStatus(1);

                    UserManager.insertFollows(userId);

                    refreshAdapter.notifyDataSetChanged();
                    toaster.showToast(R.mipmap.toast_icon_success, context.getString(R.string.user_home_follow_success));
                }
            }
        });
    }

    public void setRefreshAdapter(HeaderFooterRecyclerAdapter refreshAdapter) {
        this.refreshAdapter = refreshAdapter;
    }

    public void setTimelineAdapter(SportVideoTimeLineAdapter timelineAdapter) {
        this.timelineAdapter = timelineAdapter;
    }

    public void setTimelines(List<SportVideoTimeLine> timelines) {
        this.timelines = timelines;
    }

    public void loadTimelines(final boolean refresh) {
        if(refresh) {
            // A refresh restarts at page 1; otherwise the stored next page is requested.
            pageIndex = 1;
        }
        CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().getTimeline(pageIndex, pageSize), new ApiSubscriber<SportVideoTimeLineResponse>() {
            @Override
            public void onError(Throwable e) {
                finishLoading(refresh, false);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(SportVideoTimeLineResponse timelineResponse) {
                if(timelineResponse != null && timelineResponse.getInformation() != null && timelineResponse.getInformation().size() > 0) {
                    List<SportVideoTimeLine> timelines = timelineResponse.getInformation();
                    // With pageSize 10, a page of 10 items sets isFull, so load-more stays
                    // enabled, while a page of 7 reports no more data. A missing or empty page
                    // ends loading with hasMore false and leaves pageIndex unchanged.
                    boolean isFull = timelines.size() >= pageSize;
                    // The page counts as consumed before relationships load, so a later
                    // relationship failure does not re-request it.
                    pageIndex ++;
                    loadRelationShips(refresh, timelines,isFull);
                } else {
                    finishLoading(refresh, false);
                }
            }
        });
    }

    /**
     * Indexes the page by user id and requests follow statuses for every poster on it. Only after
     * the response arrives is the page merged into the shared list.
     */
    private void loadRelationShips(final boolean refresh, final List<SportVideoTimeLine> timelines, final boolean hasMore){
        final List<String> userIds = new ArrayList<String>();
        for (SportVideoTimeLine svt : timelines) {
            userIds.add(svt.getUserId());
            timelineByUserId.put(svt.getUserId(), svt);//放入HashMap
        }
        final UserListRelationShipRequest request = new UserListRelationShipRequest();
        request.setUserIdCollection(userIds);
        CacheHelper.getInstance().subscribe(FriendsApi.getInstance().getUsersRelationShip(request), new ApiSubscriber<UserListRelationShipResponse>() {
            @Override
            public void onCompleted() {

                // Loading is also ended here, not only in onNext and onError; a repeated call only
                // redraws and reapplies the same flags.
                finishLoading(refresh, hasMore);
            }

            @Override
            public void onError(Throwable e) {
                if(refresh) {
                    SportVideoTimelinePresenter.this.timelines.clear();
                }
                SportVideoTimelinePresenter.this.timelines.addAll(timelines);
                finishLoading(refresh, hasMore);
            }

            @Override
            public void onNext(UserListRelationShipResponse response) {

                // onNext and onError both add the page. A refresh clears old items only at this
                // point, so they stay on screen until the new page is ready. After onError the page
                // is added without follow statuses.
                if(refresh) {
                    SportVideoTimelinePresenter.this.timelines.clear();
                }
                SportVideoTimelinePresenter.this.timelines.addAll(timelines);
                if (response != null) {
                    List<RelationShip> relationShipList = response.getRealtionShip_list();
                    if (relationShipList != null && relationShipList.size() > 0) {
                        for (RelationShip r : relationShipList) {
                            // Each returned customer id is looked up in the map, so these ids must
                            // match user ids sent in the request for the lookup to find an item.
                            timelineByUserId.get(r.getCustomerId()).setFollowStatus(r.getFollowsStatus());//更改HashMap中关注的状态
                            LogUtil.logInfo("hashMap", "request" + timelineByUserId.get(r.getCustomerId()).getFollowStatus());
                        }
                        // The adapter receives the whole map, including entries from earlier
                        // pages, so it can read statuses by user id.
                        timelineAdapter.setHashMap(timelineByUserId);
                    }
                }
                finishLoading(refresh, hasMore);
            }
        });
    }

    private void finishLoading(boolean refresh, boolean hasMore) {
        // Redraws through the refresh adapter first. The refresh spinner is cleared only for a
        // refresh, and in both cases the load-more footer is told whether another page exists.
        refreshAdapter.notifyDataSetChanged();
        if(refresh) {
            view.recyclerView.setRefreshCompleted();
            view.recyclerView.setLoadMoreCompleted(hasMore);
        } else{
            view.recyclerView.setLoadMoreCompleted(hasMore);
        }
    }

}
