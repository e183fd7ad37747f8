/*
 * Loads the activity list from the server and refills the list shared with the screen's adapter,
 * keeping only entries whose type is "Activity" in any letter case. The screen must call setData
 * with its binding, adapter and backing list before loadActivities, since every callback writes
 * through those fields. Each outcome, whether error, null response or success, ends the
 * pull-to-refresh indicator.
 */
package com.torderio.cn.productzone.activityarticle;

import android.content.Context;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.ActivityApiClient;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.SelectActivityListBinding;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.activity.QueryActivityResponse;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.List;

import com.torderio.cn.productzone.api.ApiSubscriber;

public class ActivityListPresenter extends BaseViewModel {

    /**
     * Owned by the caller and handed over through setData; this class only clears and refills it
     * in place and never replaces it.
     */
    private List<ActivityInfo> activities;

    private HeaderFooterRecyclerAdapter adapter;

    private SelectActivityListBinding binding;

    public ActivityListPresenter(Context context) {
        super(context);
        this.context = context;
    }

    public void loadActivities() {
          CacheHelper.getInstance().subscribe(ActivityApiClient.getInstance().queryActivities(100, 0, 1),
                    new ApiSubscriber<QueryActivityResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.logException(MainApplication.appName, "===== queryActivity ===== onError = " + e.getMessage(), e);
                            binding.recyclerView.setRefreshCompleted();
                        }

                        @Override
                        public void onNext(QueryActivityResponse response) {
                            if (response == null) {
                                binding.recyclerView.setRefreshCompleted();
                                return;
                            }

                            List<ActivityInfo> list = response.getActivityList();

                            // A null activity list leaves the shown entries untouched, while a
                            // non-null one, even an empty one, replaces them all, so an empty
                            // reply empties the screen.
                            if (list != null) {
                                activities.clear();
                                for (ActivityInfo item : list) {
                                    // Matching ignores case, so "activity" and "ACTIVITY" are kept
                                    // too; for a reply of three entries where one has type
                                    // "Article", two are shown.
                                    if (item.getActivityType().equalsIgnoreCase("Activity")) {
                                        activities.add(item);
                                    }
                                }

                                adapter.notifyDataSetChanged();
                            }

                            binding.recyclerView.setRefreshCompleted();
                        }
                    });
    }

    public void setData(SelectActivityListBinding binding, HeaderFooterRecyclerAdapter adapter, List<ActivityInfo> activities) {
        this.binding = binding;
        this.adapter = adapter;
        this.activities = activities;
    }
}
