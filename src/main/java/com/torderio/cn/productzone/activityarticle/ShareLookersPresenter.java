/*
 * Pages through the lookers list from the share API into a list owned by the screen, fetching
 * pageSize items per request. loadLookers(true) restarts at page 1 and replaces the list when the
 * reply arrives, while loadLookers(false) fetches the next page and appends to it. After each
 * reply or error, refreshView redraws the adapter and tells the pull-to-refresh view whether more
 * pages remain, so setAdapter must be called before the first load.
 */
package com.torderio.cn.productzone.activityarticle;

import android.content.Context;

import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.ShareApiClient;
import com.torderio.cn.productzone.databinding.ActivitySportVideoTimeLineBinding;
import com.torderio.cn.productzone.model.share.ConsultantsShareLookersResponse;
import com.torderio.cn.productzone.ui.adapter.AnOnlookersAdapter;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.List;

import com.torderio.cn.productzone.api.ApiSubscriber;

public class ShareLookersPresenter extends BaseViewModel {

  private List<ConsultantsShareLookersResponse.ListBean> lookers;

  private HeaderFooterRecyclerAdapter adapter;

  private ActivitySportVideoTimeLineBinding binding;

  /**
   * Next page to request, starting at 1; it is raised after every non-null response, an empty one
   * included.
   */
  private int pageIndex = 1;

  private int pageSize = 10;

  public ShareLookersPresenter(Context context, ActivitySportVideoTimeLineBinding binding,
      List<ConsultantsShareLookersResponse.ListBean> lookers) {
    super(context);
    this.binding = binding;
    this.lookers = lookers;
  }

  public void bindAdapter(AnOnlookersAdapter adapter) {

  }

  public void setAdapter(HeaderFooterRecyclerAdapter adapter) {
    this.adapter = adapter;
  }


  public void loadLookers(boolean isRefresh) {
    //init data
    if (isRefresh) {
      // Only the page number is reset at this point; the old entries stay on screen until the
      // reply clears them.
      pageIndex = 1;
    }
    CacheHelper.getInstance().subscribe(
        ShareApiClient.getInstance().getConsultantShareLookers(pageIndex, pageSize),
        new ApiSubscriber<ConsultantsShareLookersResponse>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            // An error reports that more data exists, so load-more stays enabled, and because
            // pageIndex was not advanced the same page is requested again.
            refreshView(isRefresh, true);
          }

          @Override
          public void onNext(ConsultantsShareLookersResponse consultantsShareLookersResponse) {
            if (isRefresh) {
              lookers.clear();
            }
            if (consultantsShareLookersResponse == null) {
              refreshView(isRefresh, false);
              return;
            }
            pageIndex++;
            List<ConsultantsShareLookersResponse.ListBean> list =
                consultantsShareLookersResponse.getList();

            if (list != null) {
              if (list.size() > 0) {

                lookers.addAll(list);

                boolean hasMore = false;
                // More pages remain while fewer items are held than the reported total. With a
                // total of 25, successive pages bring the count to 10, 20 and then 25, and the
                // third one turns load-more off.
                if (lookers.size() < consultantsShareLookersResponse.getMetaData()
                    .getTotal()) {
                  hasMore = true;
                }

                if (ListUtils.isNotEmpty(lookers)) {
                  refreshView(isRefresh, hasMore);
                }
              } else {
                refreshView(isRefresh, false);
              }
            } else {
              refreshView(isRefresh, false);
            }
          }
        });
  }

  private void refreshView(boolean isRefresh, boolean hasMoreData) {
    adapter.notifyDataSetChanged();
    // A refresh also ends the pull indicator; a load-more only updates the load-more state.
    if (isRefresh) {
      binding.pullToRefresh.setRefreshCompleted();
      binding.pullToRefresh.setLoadMoreCompleted(hasMoreData);
    } else {
      binding.pullToRefresh.setLoadMoreCompleted(hasMoreData);
    }
  }
}
