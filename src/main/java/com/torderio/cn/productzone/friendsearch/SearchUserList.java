/*
 * Runs a paged user search by nickname and fills the shared profiles list through three chained
 * requests. searchUsers queries one page, drops blacklisted customer ids and passes the rest,
 * comma-joined, to loadProfiles. loadProfiles fetches those profiles, moves special users first
 * and appends them. loadRelationShips then fetches follow flags for the same ids and writes them
 * onto the loaded profiles. Each chain ends in onLoadFinished, which redraws the adapter and
 * reports refresh and load-more completion to the recycler view, while failures end through
 * showNoFriendFound or resetResults.
 */
package com.torderio.cn.productzone.friendsearch;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.activityarticle.FollowPresenter;
import com.torderio.cn.productzone.api.FriendsApi;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.SearchClient;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.databinding.ActivityAddFriendBinding;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.RelationShip;
import com.torderio.cn.productzone.model.friends.UserListRelationShipRequest;
import com.torderio.cn.productzone.model.friends.UserListRelationShipResponse;
import com.torderio.cn.productzone.model.friends.UsersProfileRequest;
import com.torderio.cn.productzone.model.friends.UsersProfileResponse;
import com.torderio.cn.productzone.model.search.QueryUserRequest;
import com.torderio.cn.productzone.model.search.QueryUserResponse;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.LogUtil;
import rx.Observer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchUserList extends FollowPresenter {
    /**
     * Page asked for by the last searchUsers call: reset to 1 on refresh and raised by one for
     * each load-more.
     */
    private int pageNumber = 1;
    /**
     * Used both as the request size and as the full-page test: a page may have more after it only
     * when at least this many users came back.
     */
    private int pageSize = 20;
    /**
     * Profiles keyed by customer id, filled in loadProfiles so loadRelationShips can reach the
     * same objects held in profiles; entries are added across searches and not removed here.
     */
    private Map<String, CusProfile> profileMap = new HashMap<>();
    private ActivityAddFriendBinding binding;

    /**
     * Shows contentLayout when a message is handled; the callback returns false, so the Handler's
     * own handleMessage also runs. Built with no Looper, it is tied to the thread that constructs
     * this object.
     */
    Handler delayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            return false;
        }
    });

    public SearchUserList(Context context) {
        super(context);
        this.context = context;
        // The superclass onLoad() runs here, before binding is assigned, even when reached from
        // the binding constructor.
        onLoad();
    }

    /**
     * Always hides the suggest prompt, but builds an empty-state footer only when profiles holds
     * no items.
     */
    private void showEmptyView() {
        hideSuggestPrompt();

        if (profiles.size() == 0) {
            View empty = LayoutInflater.from(context).inflate(R.layout.layout_empty, null);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.FILL_PARENT);
            // Shifts the empty content by a top margin read from the minus_100 dimension resource.
            layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.minus_100);
            empty.findViewById(R.id.lay_child_0).setLayoutParams(layoutParams);
            empty.setBackgroundResource(R.color.default_bg_color);
            ImageView imageView = (ImageView) empty.findViewById(R.id.img_none_icon);
            imageView.setImageResource(R.mipmap.search_empty);
            TextView textView = (TextView) empty.findViewById(R.id.txt_none_content);
            textView.setText(R.string.search_friend_none);
            binding.recyclerView.showEmptyViewOnFooter(empty);
        }
    }

    /**
     * The first element from adapter.getHeaderViews() is cast to View, so anything else there throws
     * ClassCastException. The prompt is only hidden if that view contains it.
     */
    private void hideSuggestPrompt() {
        if (adapter.getHeaderViews() != null && adapter.getHeaderViews().size() > 0) {
            View headerView = adapter.getHeaderViews().get(0);
            View view = headerView.findViewById(R.id.txt_suggest_prompt);

            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes by position in profiles and redraws every row; a position outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        profiles.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears every loaded result on refresh, keeps them for a load-more page, and reports that
     * there are no further pages.
     */
    private void resetResults(boolean isRefresh) {
        binding.contentLayout.setVisibility(View.GONE);
        if (isRefresh) {
            profiles.clear();
        }
        onLoadFinished(isRefresh, false);
    }

    @Override
    public void setData(com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter adapter, List<CusProfile> profiles) {
        // Every load and empty-state path reads these two fields, so this must run before
        // searchUsers.
        this.adapter = adapter;
        this.profiles = profiles;
    }

    public boolean containsEmoji(String source) {
        // Returns true when any part of source falls in one of the three character ranges in reg;
        // the pattern is compiled on every call and find() stops at the first match.
        String reg = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern pattern = Pattern.compile(reg, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(source);
        return matcher.find();
    }

    public SearchUserList(Context context, ActivityAddFriendBinding binding) {
        this(context);
        // binding is set only after this(context) has already run onLoad().
        this.binding=binding;
    }

    public void searchUsers(String keyword, final boolean isRefresh) {

        if (isRefresh) {
            // On a new search contentLayout is shown through delayHandler when the message is
            // handled, not directly here.
            delayHandler.sendEmptyMessageDelayed(0, 0);
            pageNumber = 1;
        } else {
            pageNumber += 1;
        }
        QueryUserRequest request = new QueryUserRequest();
        request.setPageNumber(pageNumber);
        request.setPageSize(pageSize);
        request.setNickName(keyword);

        CacheHelper.getInstance().subscribe(SearchClient.getInstance().searchUsers(request), new Observer<QueryUserResponse>() {
            @Override
            public void onCompleted() {
                LogUtil.logWarn(MainApplication.appName, "requestSearchUser onCompleted ");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "requestSearchUser onError ", e);

                // A failed search on refresh empties the list; either way loading ends with no
                // further pages.
                showNoFriendFound(isRefresh);
            }

            @Override
            public void onNext(QueryUserResponse response) {
                LogUtil.logWarn(MainApplication.appName, "requestSearchUser onNext ====111" + response);

                if (null != response) {
                    List<QueryUserResponse.UsersEntity> users = response.getUsers();
                    if (null != users && users.size() > 0) {
                        // users on the black list are left out of the results
                        Set<String> blackList = AppHelper.getBlackList();
                        // Builds a comma-led string: ids a, b, c with b blacklisted give ",a,c",
                        // and substring(1) below trims it to "a,c".
                        String cusIds = "";
                        for (QueryUserResponse.UsersEntity user : users) {
                            if (!blackList.contains(user.getCustomerId())) {
                                cusIds = cusIds + "," + user.getCustomerId();
                            }
                        }

                        if (!TextUtils.isEmpty(cusIds)) {
                            cusIds = cusIds.substring(1,cusIds.length());
                            // hasMore counts the raw page, blacklisted users included: 20 returned
                            // with 3 blacklisted still gives true with pageSize 20.
                            loadProfiles(isRefresh, cusIds, users.size() >= pageSize);
                        } else {
                            // Every user on the page was blacklisted, so no profile request is
                            // made.
                            resetResults(isRefresh);
                        }
                    } else {
                        resetResults(isRefresh);
                    }
                } else {
                    resetResults(isRefresh);
                }
            }
        });
    }

    private void loadProfiles(final boolean isRefresh, String cusIds, final boolean hasMore) {
        UsersProfileRequest request = new UsersProfileRequest();
        request.setCustomerIds(cusIds);
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchUsersProfiles(request), new Observer<UsersProfileResponse>() {

            @Override
            public void onCompleted() {
                LogUtil.logWarn(MainApplication.appName, "getUsersProfile onCompleted::");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "getUsersProfile onError::", e);

                showNoFriendFound(isRefresh);
            }

            @Override
            public void onNext(UsersProfileResponse usersProfileResponse) {
                // Old results are cleared only once the profile response arrives, so they stay
                // shown while it loads; on refresh they are cleared even when the response is null
                // or empty.
                if (isRefresh) {
                    profiles.clear();
                }
                if (null != usersProfileResponse) {
                    List<CusProfile> mFriendsList = usersProfileResponse.getProfiles();
                    if (null != mFriendsList && mFriendsList.size() > 0) {
                        // special users are moved to the top of the list
                        List<CusProfile> specialList = new ArrayList<>();
                        for (int i = 0; i < mFriendsList.size(); i++) {
                            CusProfile profile = mFriendsList.get(i);
                            // Each profile is indexed before the special-user check, so moved
                            // profiles still receive their follow flags.
                            profileMap.put(profile.getCustomerId(), profile);

                            if(AppHelper.isSpecialUser(profile.getCustomerId())){
                                specialList.add(profile);
                                // Removing shifts the next item into index i, so i-- keeps it from
                                // being skipped: [A, S, B] with S special leaves [A, B] and
                                // specialList [S], and the insert below gives [S, A, B].
                                mFriendsList.remove(i);
                                i--;
                            }
                        }

                        if(specialList.size()>0){
                            // Inserting at index 0 keeps special users in their response order
                            // ahead of the rest.
                            mFriendsList.addAll(0,specialList);
                        }

                        profiles.addAll(mFriendsList);
                        // Relationships are asked for every id sent to the profile request, not
                        // only those that came back; hasMore is passed on so the final completion
                        // carries it.
                        loadRelationShips(isRefresh, Arrays.asList(cusIds.split(",")), hasMore);
                    } else {
                        // No profiles came back, so loading ends with no further pages; on refresh
                        // the list was already cleared above.
                        onLoadFinished(isRefresh, false);
                    }
                } else {
                    onLoadFinished(isRefresh, false);
                }
            }
        });
    }

    /**
     * Follow flags are written onto the same objects already held in profiles, via profileMap. The
     * adapter is refreshed in onCompleted, after those writes. On error, the loaded profiles stay
     * and the load finishes with hasMore.
     */
    private void loadRelationShips(final boolean isRefresh, List<String> uids, final boolean hasMore) {
        UserListRelationShipRequest userListRelationShipRequest = new UserListRelationShipRequest();
        userListRelationShipRequest.setUserIdCollection(uids);
        CacheHelper.getInstance().subscribe(FriendsApi.getInstance().getUsersRelationShip(userListRelationShipRequest), new Observer<UserListRelationShipResponse>() {
            @Override
            public void onCompleted() {
                onLoadFinished(isRefresh, hasMore);
            }

            @Override
            public void onError(Throwable e) {
                binding.contentLayout.setVisibility(View.GONE);

                onLoadFinished(isRefresh, hasMore);
            }

            @Override
            public void onNext(UserListRelationShipResponse response) {
                // contentLayout is hidden as soon as the flags arrive, before they are applied.
                binding.contentLayout.setVisibility(View.GONE);
                if (null != response) {
                    List<RelationShip> relationShips = response.getRealtionShip_list();
                    if (null != relationShips && relationShips.size() > 0) {
                        for (RelationShip relationShip : relationShips) {
                            // Relationships for ids with no loaded profile are ignored.
                            CusProfile profile = profileMap.get(relationShip.getCustomerId());
                            if (null != profile) {
                                profile.setFollow(relationShip.getFollowsStatus());
                                profile.setFollowBy(relationShip.getFollowedByStatus());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Redraws every row first; on refresh it then ends pull-to-refresh, sets whether load-more may
     * continue and shows the empty footer if nothing is listed, while a load-more only updates the
     * load-more state.
     */
    private void onLoadFinished(boolean isRefresh, boolean hasMore) {
        adapter.notifyDataSetChanged();
        if (isRefresh) {
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(hasMore);
            showEmptyView();
        } else {
            binding.recyclerView.setLoadMoreCompleted(hasMore);
        }
    }

    /**
     * Shared failure path for the search and profile requests: hides content, clears old results
     * only on refresh, ends loading with no further pages and shows the no_find_friend toast.
     */
    private void showNoFriendFound(boolean isRefresh) {
        binding.contentLayout.setVisibility(View.GONE);
        if(isRefresh) {
            profiles.clear();
        }

        onLoadFinished(isRefresh, false);

        toaster.showToast(context.getString(R.string.no_find_friend));
    }
}
