/*
 * Loads the customer's coin value into the header text and the coin records into a list shared
 * with the adapter. Records are paged by time: a refresh asks from the current time and replaces
 * the list, and load-more asks from the creation time of the last held record and appends.
 * setBinding and setListData must be called first, because the observers use the binding, the
 * adapter and the records list.
 */
package com.torderio.cn.productzone.presenter.user;

import android.content.Context;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.databinding.ActivityMyCoinBinding;
import com.torderio.cn.productzone.model.coin.GetCustomerCoinValueResponse;
import com.torderio.cn.productzone.model.user.CustomerCoinRecordsResponse;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.Calendar;
import java.util.List;

/**
 * Backs the first coin screen: the coin value in its header and the coin records, paged by time.
 */
public class MyCoinPresenter extends BaseViewModel {
    private ActivityMyCoinBinding binding;
    private HeaderFooterRecyclerAdapter adapter;
    private List<CustomerCoinRecordsResponse.CustomerRecordsBean> records;

    public MyCoinPresenter(Context context) {
        super(context);
        this.context = context;
    }

    public void setBinding(ActivityMyCoinBinding binding) {
        this.binding = binding;
    }

    /**
     * The list is held by reference, so loadRecords fills the list the adapter shows.
     */
    public void setListData(HeaderFooterRecyclerAdapter adapter, List<CustomerCoinRecordsResponse.CustomerRecordsBean> records) {
        this.adapter = adapter;
        this.records = records;
    }

    /**
     * Loads the coin value into the header.
     */
    public void loadData() {
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchCustomerCoinValue(), new rx.Observer<GetCustomerCoinValueResponse>() {
            @Override
            public void onNext(GetCustomerCoinValueResponse response) {
                // A null response shows 0.
                int coinValue = 0;
                if (response != null) {
                    coinValue = response.getCoinValue();
                }
                // The header text is looked up under the binding's root view; if text_first is
                // missing, the value is not shown.
                TextView coinText = (TextView) binding.getRoot().findViewById(R.id.text_first);
                if (coinText != null) {
                    coinText.setText("" + coinValue);
                }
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
     * A refresh pages from now, load-more from the creation time of the last record held.
     */
    public void loadRecords(final boolean isRefresh) {
        // Load-more on an empty list sends a time of 0.
        long time = 0;
        if (isRefresh) {
            time = Calendar.getInstance().getTimeInMillis();
        } else if (records.size() > 0) {
            time = records.get(records.size() - 1).getCreateDateTimeMS();
        }
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchCoinRecords(time), new rx.Observer<CustomerCoinRecordsResponse>() {
            @Override
            public void onNext(CustomerCoinRecordsResponse response) {
                // A null response and a response without a records list are handled alike: the
                // list is unchanged and load-more is switched off.
                List<CustomerCoinRecordsResponse.CustomerRecordsBean> page = response != null ? response.getCustomerRecords() : null;
                if (page != null) {
                    if (isRefresh) {
                        records.clear();
                    }
                    records.addAll(page);
                    adapter.notifyDataSetChanged();
                    // 15 is the full-page threshold: 15 records keep load-more on, while 9 records
                    // mean the end was reached.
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
                LogUtil.logException(MainApplication.appName, "coinrecords onError:" + e.getMessage(), e);
                // Unlike a null page, an error leaves load-more on, so the next load-more asks
                // again from the same time.
                setLoadState(isRefresh, true);
            }
        });
    }

    /**
     * The refresh indicator is stopped only for a refresh; the load-more state is set on every
     * call.
     */
    private void setLoadState(boolean isRefresh, boolean hasMore) {
        if (isRefresh) {
            binding.recyclerView.setRefreshCompleted();
        }
        binding.recyclerView.setLoadMoreCompleted(hasMore);
    }
}
