/*
 * Drives a coin screen. It fetches the coin balance and the signed-day count into two text views
 * of a header view, and pages coin records into a list it shares with a recycler adapter. The
 * header view, the data binding and the record list with its adapter must be handed over before
 * the matching results arrive, because each callback uses them without a null check. A record load
 * either restarts from the current time or continues from the last loaded record's timestamp.
 * Every loadRecords result or error ends the list's refresh or load-more state through
 * setLoadState.
 */
package com.torderio.cn.productzone.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.DashboardApi;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.databinding.ActivityMyCoinv2Binding;
import com.torderio.cn.productzone.model.coin.GetCustomerCoinValueResponse;
import com.torderio.cn.productzone.model.group.dashboard.SignedDaysResponse;
import com.torderio.cn.productzone.model.user.CustomerCoinRecordsResponse;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.Calendar;
import java.util.List;

public class CoinPresenter extends BaseViewModel {
    private ActivityMyCoinv2Binding binding;
    View headerView;

    private List<CustomerCoinRecordsResponse.CustomerRecordsBean> records;
    private HeaderFooterRecyclerAdapter recyclerAdapter;

    /**
     * Runs onLoad at once, so whatever the base class does on load happens during construction,
     * before any setter here has been called.
     */
    public CoinPresenter(Context context) {
        super(context);
        this.context = context;
        onLoad();
    }


    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }


    @Override
    public void onLoad() {
        super.onLoad();
    }

    /**
     * Subscribes through CacheHelper and writes the balance into the header's flower_number view.
     * A null response shows 0, and an error is only logged, leaving the text as it was.
     */
    public void loadCoinValue() {
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchCustomerCoinValue(), new rx.Observer<GetCustomerCoinValueResponse>() {
            @Override
            public void onNext(GetCustomerCoinValueResponse response) {
                LogUtil.logWarn(MainApplication.appName, "requestCoinValue onNext:" + response);
                int coinValue = 0;
                if (response != null) {
                    coinValue = response.getCoinValue();
                }
                ((TextView) headerView.findViewById(R.id.flower_number)).setText("" + coinValue);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "requestCoinValue onError:" + e.getMessage(), e);
            }
        });
    }

    /**
     * Same flow as loadCoinValue, but it shows the signed-day count in the header's sign_date
     * view.
     */
    public void loadSignCount() {
        CacheHelper.getInstance().subscribe(DashboardApi.getInstance().getSignedDays(), new rx.Observer<SignedDaysResponse>() {
            @Override
            public void onNext(SignedDaysResponse response) {
                LogUtil.logWarn(MainApplication.appName, "requestSignCount onNext:" + response);
                int coinValue = 0;
                if (response != null) {
                    coinValue = response.getCount();
                }
                ((TextView) headerView.findViewById(R.id.sign_date)).setText("" + coinValue);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "requestCoinValue onError:" + e.getMessage(), e);
            }
        });
    }


    /**
     * Needed before any loadRecords result or error arrives, since setLoadState reaches the
     * recycler view through this binding.
     */
    public void setBinding(ActivityMyCoinv2Binding binding) {
        this.binding = binding;

    }

    /**
     * The list is held by reference, so loadRecords changes the caller's list in place. The
     * adapter is kept and notified when loadRecords changes the list.
     */
    public void setRecords(HeaderFooterRecyclerAdapter recyclerAdapter, List<CustomerCoinRecordsResponse.CustomerRecordsBean> records) {
        this.records = records;
        this.recyclerAdapter = recyclerAdapter;
    }

    /**
     * Builds a time cursor for the server. A refresh asks from now; a load-more asks from the
     * createDateTimeMS of the last record held, or from 0 when the list is empty. setRecords must
     * have run first, since records is read here without a check.
     */
    public void loadRecords(final boolean isRefresh) {
        long time = 0;
        if (isRefresh) {
            time = Calendar.getInstance().getTimeInMillis();
        } else {
            if (records.size() > 0) {
                time = records.get(records.size() - 1).getCreateDateTimeMS();
            }
        }
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchCoinRecords(time), new rx.Observer<CustomerCoinRecordsResponse>() {
            @Override
            public void onNext(CustomerCoinRecordsResponse response) {
                LogUtil.logVerbose("onNext", "coinrecords onNext" + response.toString());

                List<CustomerCoinRecordsResponse.CustomerRecordsBean> moments = response.getCustomerRecords();
                if (moments != null) {
                    List<CustomerCoinRecordsResponse.CustomerRecordsBean> page = response.getCustomerRecords();
                    // The old records are dropped only once a non-null page has arrived, so a null
                    // page or an error leaves the previous records on screen.
                    if (isRefresh) {
                        records.clear();
                    }
                    records.addAll(page);
                    if (recyclerAdapter != null) {
                        recyclerAdapter.notifyDataSetChanged();
                    }
                    // A full page means more may follow: a page of 15 or more records keeps
                    // load-more on, while 14 turns it off.
                    setLoadState(isRefresh, page.size() >= 15);
                } else {
                    setLoadState(isRefresh, false);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logVerbose("onError", "coinrecords 获取失败");
                // An error reports hasMore as true, so load-more stays enabled after a failed
                // request.
                setLoadState(isRefresh, true);
            }
        });
    }

    /**
     * A refresh must also stop the refresh indicator; both branches then pass hasMore to the
     * load-more footer.
     */
    private void setLoadState(boolean isRefresh, boolean hasMore) {
        if (isRefresh) {
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(hasMore);
        } else {
            binding.recyclerView.setLoadMoreCompleted(hasMore);
        }
    }

}
