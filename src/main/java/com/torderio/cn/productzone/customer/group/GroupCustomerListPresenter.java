/*
 * Drives a group's customer screen. It has a header of tag chips that can be folded to a shorter
 * height, and a paged user list loaded either by tag or by the joined-today query. The caller must
 * set the list binding, header binding and refresh adapter before loading, since the callbacks
 * reach into them. Loaded users go into the userList passed in by the caller, and finishListLoad
 * then ends the refresh or load-more state and notifies the refresh adapter. loadTags resets
 * autoExpand, so the next layout pass of the tag view measures and folds the new chips.
 */
package com.torderio.cn.productzone.customer.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.GroupService;
import com.torderio.cn.productzone.api.GroupUserClient;
import com.torderio.cn.productzone.databinding.StatusRecyclerBinding;
import com.torderio.cn.productzone.databinding.TypeChooseBinding;
import com.torderio.cn.productzone.model.group.GetGroupUsersResponse;
import com.torderio.cn.productzone.model.group.GetTagsResponse;
import com.torderio.cn.productzone.model.group.GroupTag;
import com.torderio.cn.productzone.model.group.GroupUser;
import com.torderio.cn.productzone.ui.activity.group.CustomerListCommonActivity;
import com.torderio.cn.productzone.ui.activity.group.MyCustomerListActivity;
import com.torderio.cn.productzone.ui.util.ExplandanableLayout;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.List;

import com.torderio.cn.productzone.api.ApiSubscriber;

public class GroupCustomerListPresenter extends BaseViewModel {

    private StatusRecyclerBinding listBinding;
    private TypeChooseBinding headerBinding;
    protected HeaderFooterRecyclerAdapter refreshAdapter;
    private List<GroupUser> userList;
    /**
     * Sent with the tag, search and joined-today requests, and handed to the tag detail screen.
     */
    private long groupId = 0L;
    private ExplandanableLayout expandableLayout;
    /**
     * True until the first global layout pass after loadTags. The layout listener only folds the
     * tag view while this is set, so later layout passes leave the fold state chosen through
     * toggleExpand alone.
     */
    public boolean autoExpand = true;
    /**
     * Forwarded unchanged to CustomerListCommonActivity as the group_handler extra.
     */
    private Messenger groupMessenger;

    public GroupCustomerListPresenter(Context context, List<GroupUser> userList, long groupId, Messenger groupMessenger) {
        super(context);
        this.userList = userList;
        this.groupId = groupId;
        this.groupMessenger = groupMessenger;
    }

    public void loadTags() {
        // Set before the request, so the layout listener folds the freshly built chips on the next
        // pass.
        autoExpand = true;
        CacheHelper.getInstance().subscribe(GroupService.getInstance().getTags(groupId), new ApiSubscriber<GetTagsResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // On error, the header root keeps whatever visibility it had; only the tag view
                // and the toggle container are hidden.
                hideTagViews();
            }

            @Override
            public void onNext(GetTagsResponse response) {

                // The header is shown even for an empty tag list, with only its tag view and
                // toggle hidden below.
                headerBinding.getRoot().setVisibility(View.VISIBLE);

                if (response == null || response.getList() == null || response.getList().size() == 0) {

                    hideTagViews();

                } else {
                    List<GroupTag> list = response.getList();

                    showTags(list);

                }

            }
        });
    }

    private void hideTagViews() {

        headerBinding.tagView.setVisibility(View.GONE);
        headerBinding.container.setVisibility(View.GONE);

    }

    /**
     * Registers a global-layout listener on the tag view that stays registered and runs on every
     * layout pass; autoExpand limits its work to the first pass after each loadTags. When the tag
     * view reports more than one line, it is clamped to entry 1 of getNumberHeight and the toggle
     * container is shown; otherwise the toggle stays hidden. Each call adds one more listener.
     */
    public void setupExpandToggle() {

        headerBinding.tagView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (autoExpand) {
                    headerBinding.icon.setImageResource(R.mipmap.icon_pulldown);
                    // Icon and label are reset to the folded state even when the toggle container
                    // ends up hidden.
                    headerBinding.countView.setText("展开全部");
                    int totalHeight = headerBinding.tagView.getTotalHeight();
                    if (ListUtils.isNotEmpty(headerBinding.tagView.getNumberHeight())) {
                        // getMaxLine above 1 is the only guard before reading entry 1, so
                        // getNumberHeight must then hold at least two entries.
                        if (headerBinding.tagView.getMaxLine() > 1) {
                            int targetHeight = headerBinding.tagView.getNumberHeight().get(1);
                            // Built with the full and folded heights before the view is shrunk, so
                            // toggleExpand can stretch between the two.
                            expandableLayout = new ExplandanableLayout(headerBinding.tagView, totalHeight, targetHeight);
                            ViewGroup.LayoutParams params = headerBinding.tagView.getLayoutParams();
                            params.height = targetHeight;
                            headerBinding.tagView.setLayoutParams(params);
                            headerBinding.container.setVisibility(View.VISIBLE);
                        } else {
                            headerBinding.container.setVisibility(View.GONE);
                        }
                    } else {
                        headerBinding.container.setVisibility(View.GONE);
                    }
                    // Cleared on every branch, so a single-line or height-less result also stops
                    // later passes from changing anything.
                    autoExpand = false;
                }
            }
        });
    }

    public void toggleExpand() {

        // Stays null until a multi-line tag view has been folded once, so the toggle does nothing
        // for single-line or empty tags.
        if (expandableLayout != null) {
            expandableLayout.clickToggleStretch();
            // The state is read after clickToggleStretch, so the icon and label follow the state
            // the toggle just moved to.
            if (expandableLayout.isExplandable()) {
                headerBinding.icon.setImageResource(R.mipmap.icon_pullup);
                headerBinding.countView.setText("收起");
            } else {

                headerBinding.icon.setImageResource(R.mipmap.icon_pulldown);
                headerBinding.countView.setText("展开全部");
            }
        }

    }

    public void setListBinding(StatusRecyclerBinding listBinding) {
        this.listBinding = listBinding;
    }

    public void setHeaderBinding(TypeChooseBinding headerBinding) {
        this.headerBinding = headerBinding;
    }

    public void setRefreshAdapter(HeaderFooterRecyclerAdapter refreshAdapter) {
        this.refreshAdapter = refreshAdapter;
    }

    /**
     * Fetches one page of up to 10 users filtered by tag. The context must be a
     * MyCustomerListActivity, which receives the server total, or 0 when the response is null.
     */
    public void loadUsersByTag(final boolean refresh, String tag, int page) {

        CacheHelper.getInstance().subscribe(GroupUserClient.getInstance().searchUsers(page, 10L, groupId, null, null, tag), new ApiSubscriber<GetGroupUsersResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                finishListLoad(refresh, false);
            }

            @Override
            public void onNext(GetGroupUsersResponse response) {

                boolean hasMore = false;

                if (response == null) {
                    finishListLoad(refresh, false);
                    ((MyCustomerListActivity) context).setAllNumbers(0);
                    return;
                } else {

                    if (response.getMetaData() != null) {
                        ((MyCustomerListActivity) context).setAllNumbers(response.getMetaData().getTotal());
                    }
                }

                List<GroupUser> users = response.getList();

                if (users != null) {

                    // Refresh clears userList only once a non-null page arrives, so a failed
                    // refresh keeps the old rows.
                    if (refresh) {
                        userList.clear();
                    }
                    // The header root is added to the refresh adapter on every page that returns a
                    // list, not only on refresh.
                    refreshAdapter.addHeaderView(headerBinding.getRoot());

                    // A full page means more may follow: 10 users set hasMore, and 7 end paging.
                    // When the total is an exact multiple of 10, paging stops only after one more
                    // load returns fewer than 10.
                    if (users.size() >= 10) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }

                    userList.addAll(users);
                    finishListLoad(refresh, hasMore);

                } else {
                    finishListLoad(refresh, false);
                }
            }
        });

    }


    /**
     * Same paging rules as loadUsersByTag but on the joined-today query. It does not touch the
     * header, and it does not reset the total on a null response.
     */
    public void loadUsersPage(final boolean refresh, int page) {

        CacheHelper.getInstance().subscribe(GroupUserClient.getInstance().getJoinedTodayUsers(page, 10L, groupId), new ApiSubscriber<GetGroupUsersResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                finishListLoad(refresh, false);
            }

            @Override
            public void onNext(GetGroupUsersResponse response) {

                boolean hasMore = false;

                if (response == null) {
                    finishListLoad(refresh, false);
                    return;
                } else {

                    if (response.getMetaData() != null) {
                        ((MyCustomerListActivity) context).setAllNumbers(response.getMetaData().getTotal());
                    }
                }

                List<GroupUser> users = response.getList();

                if (users != null) {
                    if (refresh) {
                        userList.clear();
                    }
                    if (users.size() >= 10) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }

                    userList.addAll(users);
                    finishListLoad(refresh, hasMore);

                } else {
                    finishListLoad(refresh, false);
                }

            }
        });
    }


    /**
     * Runs on success, on empty pages and on failure alike. The pull-to-refresh state ends only
     * for refresh loads, while load-more is updated with hasMore and the adapter is notified every
     * time.
     */
    private void finishListLoad(boolean shouldRefresh, boolean hasMore) {

        if (shouldRefresh) {
            listBinding.recyclerView.setRefreshCompleted();
            listBinding.recyclerView.setLoadMoreCompleted(hasMore);
        } else {
            listBinding.recyclerView.setLoadMoreCompleted(hasMore);
        }
        refreshAdapter.notifyDataSetChanged();
    }


    /**
     * Rebuilds the chips from scratch; removeAllViews runs first, so repeated loads do not stack
     * chips. The container starts hidden and is shown only by the layout listener once the chips
     * span several lines.
     */
    private void showTags(List<GroupTag> tags) {

        if (ListUtils.isNotEmpty(tags)) {
            headerBinding.tagView.setVisibility(View.VISIBLE);
            headerBinding.container.setVisibility(View.GONE);
            headerBinding.tagView.removeAllViews();
            headerBinding.tagView.setGravity(Gravity.CENTER_HORIZONTAL);

            for (int i = 0; i < tags.size(); i++) {
                final GroupTag tag = tags.get(i);
                // Inflated with a null parent, so the chip root's layout_ attributes are dropped
                // and the tag view's default layout params apply when it is added.
                View view = LayoutInflater.from(context).inflate(R.layout.view_tag_top, null);
                TextView textTag = (TextView) view.findViewById(R.id.text_tag);
                TextView textNumber = (TextView) view.findViewById(R.id.text_number);
                textTag.setText(tag.getTagName());
                // Concatenating with an empty string gives a text value; passing a bare int to
                // setText would select the resource-id overload instead.
                textNumber.setText("" + tag.getCount());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        Bundle bundle = new Bundle();
                        // Each chip's listener captures its own final tag, so a click opens the
                        // detail screen for that chip's entry together with the group id and
                        // messenger.
                        bundle.putSerializable("group_tag", tag);
                        bundle.putLong("group_id", groupId);

                        Intent intent = new Intent(context, CustomerListCommonActivity.class);
                        intent.putExtras(bundle);
                        intent.putExtra("group_handler", groupMessenger);
                        context.startActivity(intent);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                headerBinding.tagView.addView(view);
            }

        } else {
            headerBinding.tagView.setVisibility(View.GONE);
            headerBinding.container.setVisibility(View.GONE);
        }


    }

}
