/*
 * Pages the users who viewed a shared article into a list the caller owns and redraws the caller's
 * adapter and pull-to-refresh view after each response. A group switches the request to group type
 * 2 with that group's id; load-more sends the created time of the last looker loaded.
 */
package com.torderio.cn.productzone.article;

import android.content.Context;

import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.ShareApiClient;
import com.torderio.cn.productzone.model.article.ArticleShareLookersResponse;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;

import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.List;

import com.torderio.cn.productzone.api.ApiSubscriber;

public class ShareLookersPresenter extends BaseViewModel {

    private List<ArticleShareLookersResponse.ListBean> lookers;
    private HeaderFooterRecyclerAdapter adapter;
    private PullLoadMoreRecyclerView recyclerView;
    private GroupActivityBean group;

    public ShareLookersPresenter(Context context, List<ArticleShareLookersResponse.ListBean> lookers) {
        super(context);
        this.lookers = lookers;
    }

    public void setGroup(GroupActivityBean group) {
        this.group = group;
    }

    public void setAdapter(HeaderFooterRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setRecyclerView(PullLoadMoreRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Requests 10 lookers per page, with group type 1 and a null group id when no group was set.
     */
    public void loadLookers(String articleId, int page, final boolean isRefresh) {
        String groupId = null;
        int groupType = 1;

        if (group != null) {
            groupId = group.getGroupId() + "";
            groupType = 2;
        }

        // A refresh, or an empty list, sends 0; otherwise the last loaded looker's created time is
        // sent along with page.
        long initialTime = 0;
        if (!isRefresh && lookers.size() > 0) {
            initialTime = lookers.get(lookers.size() - 1).getCreatedTime();
        }

        CacheHelper.getInstance().subscribe(ShareApiClient.getInstance().getArticleShareLookers(articleId,page,10, groupType, groupId, initialTime), new ApiSubscriber<ArticleShareLookersResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // A failure still reports more data, so load-more stays available for another try.
                finishLoad(isRefresh, true);
            }

            @Override
            public void onNext(ArticleShareLookersResponse response) {

                // The list is cleared before the response is checked, so a null response on
                // refresh leaves it empty.
                if (isRefresh) {
                    lookers.clear();
                }

                boolean hasMore = false;

                if (response == null) {
                    finishLoad(isRefresh, hasMore);
                    return;
                }

                List<ArticleShareLookersResponse.ListBean> list = response.getList();

                if (list != null) {
                    if (list.size() > 0) {
                        lookers.addAll(list);
                        // For example, a total of 25 with 20 loaded leaves more to load, and with
                        // 25 loaded it does not; the response must carry metaData.
                        hasMore = lookers.size() < response.getMetaData().getTotal();
                        if (!ListUtils.isNotEmpty(lookers))
                            return;

                        finishLoad(isRefresh, hasMore);
                    } else {
                        finishLoad(isRefresh, hasMore);
                    }
                } else {
                    finishLoad(isRefresh, hasMore);
                }
            }
        });
    }

    /**
     * Redraws the whole list; setAdapter and setRecyclerView must be called before loadLookers,
     * because this dereferences both.
     */
    private void finishLoad(boolean isRefresh,boolean hasMore){
        adapter.notifyDataSetChanged();
        if (isRefresh) {
            recyclerView.setRefreshCompleted();
        }
        recyclerView.setLoadMoreCompleted(hasMore);
    }
}
