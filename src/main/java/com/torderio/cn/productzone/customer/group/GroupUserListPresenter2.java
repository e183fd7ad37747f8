/*
 * Pages through the members of one group by search key and scope, appending each page into a list
 * that an externally supplied adapter displays. Callers must call setBinding, setAdapter and
 * usually setSearchKey before loadGroupUsers, because the response path uses them without null
 * checks. loadGroupUsers sends the current pageIndex, and every non-null response advances it. A
 * reset request restarts at page 1 and also reports the total count to the hosting
 * SearchCustomerActivity.
 */
package com.torderio.cn.productzone.customer.group;

import android.content.Context;
import android.view.View;

import com.torderio.cn.productzone.api.GroupUserClient;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.ImageListBinding;
import com.torderio.cn.productzone.model.group.GetGroupUsersResponse;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.model.group.GroupUser;
import com.torderio.cn.productzone.ui.activity.group.SearchCustomerActivity;
import com.torderio.cn.productzone.ui.adapter.BaseRecyclerAdapter;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class GroupUserListPresenter2 extends BaseViewModel implements BaseRecyclerAdapter.OnItemClickListener {
    private GroupActivityBean groupActivity;
    private ImageListBinding binding;

    /**
     * One-based number of the next page to request; it rises by one after each non-null response,
     * including an empty one.
     */
    private int pageIndex = 1;
    /**
     * Also serves as the test for more pages: a response shorter than this stops load-more.
     */
    private int pageSize = 10;
    /**
     * Rows from every loaded page accumulate here; setGroupUsers swaps in a caller's list, which
     * is then cleared and appended to in place.
     */
    private List<GroupUser> groupUsers = new ArrayList<>();
    private HeaderFooterRecyclerAdapter adapter;
    private String searchKey;

    public GroupUserListPresenter2(Context context, GroupActivityBean groupActivity) {
        super(context);
        this.groupActivity = groupActivity;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setBinding(ImageListBinding binding) {
        this.binding = binding;
    }

    public void setGroupUsers(List<GroupUser> groupUsers) {
        this.groupUsers = groupUsers;
    }

    public void setAdapter(HeaderFooterRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position, Object data) {
    }

    /**
     * @param reset      false-加载下一页，true-刷新
     * @param searchType 搜索种类，0-MEMONAME(客户备注)，1-NICKNAME(客户昵称)，2-REGION(客户区域)，3-TAG(标签)
     */
    public void loadGroupUsers(final boolean reset, final int searchType) {

        // On refresh, only the page number is reset here; old rows are cleared when the response
        // arrives, so a failed refresh keeps them on screen.
        if (reset) {
            pageIndex = 1;
        }

        // Maps searchType 0 to 3 onto the scope names; any other value sends the empty string
        // unchanged.
        String searchScope = "";
        switch (searchType) {
            case 0:
                searchScope = "MEMONAME";
                break;
            case 1:
                searchScope = "NICKNAME";
                break;
            case 2:
                searchScope = "REGION";
                break;
            case 3:
                searchScope = "TAG";
                break;
        }

        // Requests one page sorted by "JOINDATEDESC" for the bound group, key and scope, routed
        // through CacheHelper.
        CacheHelper.getInstance().subscribe(GroupUserClient.getInstance()
                .searchUsers(pageIndex, pageSize, groupActivity.getGroupId(), searchKey, searchScope,
                        "JOINDATEDESC"), new Subscriber<GetGroupUsersResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors refresh the list and disable load-more, leaving pageIndex unchanged so
                // the same page is asked for again.
                finishLoading(false);
            }

            @Override
            public void onNext(GetGroupUsersResponse response) {
                if (response != null) {
                    if (reset) {
                        //更新该频道总数
                        if (response.getMetaData() != null) {
                            ((SearchCustomerActivity) context).setCount(searchType, response.getMetaData().getTotal());
                        }
                        groupUsers.clear();
                    }
                    // For example, with pageSize 10, a page of 10 rows keeps load-more on and a
                    // page of 7 turns it off; a total that is an exact multiple of 10 costs one
                    // extra empty request.
                    boolean canPullUp = (response.getList().size() >= pageSize);
                    groupUsers.addAll(response.getList());
                    finishLoading(canPullUp);
                    pageIndex++;
                } else {
                    finishLoading(false);
                }
            }
        });
    }

    /**
     * Shared by the success and failure paths: redraws the adapter, sets whether the list may load
     * more, stops the header animation and hides the header.
     */
    private void finishLoading(boolean canPullUp) {
        adapter.notifyDataSetChanged();
        binding.list.setLoadMoreCompleted(canPullUp);
        binding.image.clearAnimation();//停止动画
        binding.header.setVisibility(View.GONE);
    }

}
