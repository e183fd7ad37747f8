/*
 * Loads the user's share history in pages through SharingApi. Each response's day groups are
 * flattened into one list of date-header rows and article rows, which a sticky-header adapter
 * chain displays in the pull-to-refresh list. setBinding must come before setupRecyclerView, which
 * wires the adapters and listener and starts the first refresh. pageNo, refreshing and dayCount
 * are shared between the listener callbacks, loadHistory and appendHistories. The end-of-list text
 * varies with the current date.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.SortListBinding;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.SharingApi;
import com.torderio.cn.productzone.model.my.MyShareHistroy;
import com.torderio.cn.productzone.model.share.MyArticleShareHistroyResponse;
import com.torderio.cn.productzone.ui.adapter.MyShareAdapter;
import com.torderio.cn.productzone.ui.adapter.MyShareArticleHistroyStickAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import rx.Observer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ShareHistoryViewModel extends BaseViewModel {

    /**
     * One-based page number; loadHistory turns it into a skip count.
     */
    private int pageNo = 1;
    /**
     * True means the next response replaces the list; set false by loadNextPage and by the
     * short-first-page follow-up in loadHistory.
     */
    private boolean refreshing = true;
    /**
     * Single list handed to MyShareAdapter, holding both header rows (type 1) and article rows.
     */
    private ArrayList<MyShareHistroy> histories = new ArrayList<>();
    private PullLoadMoreRecyclerView recyclerView;
    private com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter loadMoreAdapter;
    private SortListBinding binding;
    /**
     * A byte, but pageSize * (pageNo - 1) is computed in int, so skip does not overflow at byte
     * range.
     */
    private byte pageSize = 20;

    public ShareHistoryViewModel(Context context) {
        super(context);
        // context is the base-class field that setupRecyclerView later reads.
        this.context = context;
        onLoad();
    }

    private void loadNextPage() {
        pageNo++;
        refreshing = false;
        loadHistory();
    }

    @Override
    public void onLoad() {
        super.onLoad();

    }

    /**
     * 加载分享记录
     */
    public void loadHistory() {
        // Example: pageNo 3 gives skip 20 * 2 = 40.
        int skip = pageSize * (pageNo - 1);
        CacheHelper.getInstance().subscribe(SharingApi.getInstance().getShareHistory(pageSize, skip), new Observer<MyArticleShareHistroyResponse>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors end loading with no more pages.
                setLoadState(refreshing, false);
            }

            @Override
            public void onNext(MyArticleShareHistroyResponse myArticleShareHistroyResponse) {
                if (refreshing) {
                    // Cleared before appending so a refresh replaces rather than adds.
                    histories.clear();
                }
                appendHistories(myArticleShareHistroyResponse);
                //如果解析出来的数据的条数小于分页的数据,则请求下一页
                if (refreshing) {
                    //如果帖子一条都没有 则显示空列表
                    if (histories.size() == 0) {
                        setLoadState(refreshing, false);
                    } else if (histories.size() < pageSize) {
                        // The size counts header rows too. Example: a refresh returning one day
                        // with 5 articles gives 6 rows, under 20, so page 2 is fetched at once as
                        // a load-more.
                        pageNo++;
                        setLoadState(refreshing, true);
                        refreshing = false;
                        loadHistory();
                    } else {
                        setLoadState(refreshing, true);
                    }
                } else {
                    // On load-more, more pages are assumed while the page held at least one day
                    // group; a page with no days ends loading.
                    setLoadState(refreshing, dayCount == 0 ? false : true);
                }

            }
        });
    }

    /**
     * Number of day groups in the latest response, reset by appendHistories; 0 when the response
     * was null or had no days.
     */
    private int dayCount = 0;

    /**
     * 根据当前日期选择没有更多数据时的提示
     */
    public void setLoadState(boolean refresh, boolean isMore) {
        String endText;
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH 从0开始
        int month = c.get(Calendar.MONTH);
        if (year > 2018) {
            endText = "已经到底，没有更多了！\n仅提供近一年的分享记录历史哦~";
        } else if (year == 2018) {
            if (month > 10) {
                endText = "已经到底，没有更多了！\n仅提供近一年的分享记录历史哦~";
            } else {
                endText = "已经到底，没有更多了！\n分享记录最早只能查至2017年11月哦~";
            }
        } else if (year == 2017) {
            if (month < 10) {
                endText = "已经到底，没有更多了";
            } else {
                endText = "已经到底，没有更多了！\n分享记录最早只能查至2017年11月哦~";
            }
        } else {
            endText = "已经到底，没有更多了！";
        }

        // A refresh ends both the pull and load-more states. With no more data,
        // getFrameLayout().showFooter() runs 500 ms later through a Handler on the calling thread.
        if (refresh) {
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(isMore, endText);
            if (!isMore) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.recyclerView.getFrameLayout().showFooter();
                    }
                }, 500);

            }
        } else {
            // A load-more only updates the load-more state and end text.
            binding.recyclerView.setLoadMoreCompleted(isMore, endText);
        }
    }

    /**
     * binding must be set first. MyShareAdapter over histories is wrapped by the sticky adapter
     * and then by the header/footer adapter, and the sticky headers are built on the same sticky
     * adapter.
     */
    public void setupRecyclerView() {
        recyclerView = binding.recyclerView;
        recyclerView.setLinearLayout();
        Spanned empty = Html.fromHtml(context.getString(R.string.my_share_article_empty));
        recyclerView.setEmptyViewContent(R.mipmap.search_empty, empty);
        MyShareAdapter adapter = new MyShareAdapter(context, histories);
        MyShareArticleHistroyStickAdapter stickAdapter = new MyShareArticleHistroyStickAdapter(context, adapter);
        loadMoreAdapter = new com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter(stickAdapter);
        //添加悬停布局
        com.wenld.multitypeadapter.sticky.StickyHeaderBuilder stickyBuilder = com.wenld.multitypeadapter.sticky.StickyHeaders.builder();
        stickyBuilder.adapter(stickAdapter);
        stickyBuilder.recyclerView(recyclerView.getRecyclerView());
        stickyBuilder.build();

        recyclerView.setAdapter(loadMoreAdapter);
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // A pull restarts at page 1 in replace mode.
                pageNo = 1;
                refreshing = true;
                loadHistory();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }

            @Override
            public void onNoMore() {

            }
        });
        recyclerView.autoRefresh();
        recyclerView.setAutoLoadMoreEnable(true);
    }

    public void setBinding(SortListBinding binding) {
        this.binding = binding;
    }


    /**
     * For each day it adds a header row (type 1) and then one row per article. The first day of a
     * page gets no header when the list already ends with a row of the same date, so a day split
     * across pages keeps one header. Example: the list ends with a row dated D; a page starting
     * with D adds only its articles, one starting with E adds header E first.
     */
    private void appendHistories(MyArticleShareHistroyResponse myArticleShareHistroyResponse) {
        //初始化
        dayCount = 0;
        if (myArticleShareHistroyResponse != null) {
            List<MyArticleShareHistroyResponse.DayListBean> dayListBeans = myArticleShareHistroyResponse.getDayList();
            if (ListUtils.isNotEmpty(dayListBeans)) {
                for (int i = 0; i < dayListBeans.size(); i++) {
                    // Assigned inside the loop, so it stays 0 when the day list is null or empty.
                    dayCount = dayListBeans.size();
                    MyArticleShareHistroyResponse.DayListBean dayListBean = dayListBeans.get(i);
                    if (i == 0 && ListUtils.isNotEmpty(histories)) {
                        String dayDate = dayListBean.getDate();
                        String lastShownDate = histories.get(histories.size() - 1).getDate();
                        if (!lastShownDate.equals(dayDate)) {
                            //日期标题行
                            MyShareHistroy myShareHistroy = new MyShareHistroy();
                            myShareHistroy.setType((byte) 1);
                            myShareHistroy.setDate(dayListBean.getDate());
                            histories.add(myShareHistroy);
                        }

                    } else {
                        MyShareHistroy myShareHistroy = new MyShareHistroy();
                        myShareHistroy.setType((byte) 1);
                        myShareHistroy.setDate(dayListBean.getDate());
                        histories.add(myShareHistroy);
                    }

                    if (dayListBean != null) {
                        List<MyArticleShareHistroyResponse.DayListBean.ArticlesBean> articles = dayListBean.getArticles();
                        if (ListUtils.isNotEmpty(articles)) {
                            for (int j = 0; j < articles.size(); j++) {
                                MyArticleShareHistroyResponse.DayListBean.ArticlesBean articlesBean = articles.get(j);
                                // Article rows set no type here and keep MyShareHistroy's default.
                                MyShareHistroy myShareHistroy = new MyShareHistroy();
                                myShareHistroy.setTitle(articlesBean.getTitle());
                                myShareHistroy.setArticleId(articlesBean.getArticleId());
                                myShareHistroy.setDate(dayListBean.getDate());
                                histories.add(myShareHistroy);
                            }
                        }
                    }
                }
            }
        }
    }


}
