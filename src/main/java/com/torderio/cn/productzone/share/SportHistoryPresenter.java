/*
 * Loads a user's sport history for the history screen through three independent requests. The
 * first puts the count of sport days into the title, the second passes the days returned for month
 * marking to the activity, and the third passes a day's record to the activity. Each request is
 * subscribed through CacheHelper and only logs errors, leaving the screen as it was.
 */
package com.torderio.cn.productzone.share;

import android.content.Context;

import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.SportVideoClient;
import com.torderio.cn.productzone.databinding.PagerTabsBinding;
import com.torderio.cn.productzone.model.sportvideo.SportHistoryCountDateResponse;
import com.torderio.cn.productzone.model.sportvideo.SportHistoryDaysResponse;
import com.torderio.cn.productzone.model.sportvideo.SportHistoryRecordResponse;
import com.torderio.cn.productzone.ui.activity.sportvideo.SportHistoryActivity;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;

public class SportHistoryPresenter extends BaseViewModel {
    SportHistoryActivity activity;
    PagerTabsBinding     binding;

    public SportHistoryPresenter(Context context) {
        super(context);
        // The context must be a SportHistoryActivity, or this cast throws; the day and month
        // results are passed to it.
        activity = (SportHistoryActivity) context;
    }

    public void setBinding(PagerTabsBinding binding) {
        this.binding = binding;

    }

    /**
     * setBinding must have been called before the response arrives, because the count is written
     * into the title text.
     */
    public void loadSportDayCount() {
        CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().getSportHistoryCountDates(),
                new rx.Observer<SportHistoryCountDateResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onNext(SportHistoryCountDateResponse response) {
                        binding.txtTitle.setText(""+response.getSportsDayCount());

                    }
                });
    }

    public void loadMonthDays() {
        CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().getSportHistoryDays(),
                new rx.Observer<SportHistoryDaysResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onNext(SportHistoryDaysResponse response) {
                        // A response without days leaves the month view unchanged.
                        if(response.getDays() != null){
                            activity.fillMonth(response.getDays());
                        }
                    }
                });
    }

    /**
     * The whole response goes to the activity unchecked, so the activity must handle its empty or
     * null fields.
     */
    public void loadDayRecord(long date) {
        CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().getSportHistoryRecords(date),
                new rx.Observer<SportHistoryRecordResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onNext(SportHistoryRecordResponse response) {
                        activity.fillDayInfo(response);
                    }
                });
    }
}
