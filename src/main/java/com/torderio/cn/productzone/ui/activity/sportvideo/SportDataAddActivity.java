/*
 * Lets the user record sport data for one chosen day, held in strDate as a formatted date string.
 * The previous and next buttons and the date picker all go through dateChange. dateChange rewrites
 * strDate, updates the header, switches between the list and a notice header based on a cutoff
 * date, and asks the presenter to load that day's records. Tapping a list entry either opens a
 * popup that submits the entry through the presenter, or, for the last entry, opens a separate
 * entry screen prefilled from stored record type 17. A RESULT_OK result with request code 273 is
 * merged into the presenter's record map, a summary is shown and RESULT_OK is set for this
 * screen's caller.
 */
package com.torderio.cn.productzone.ui.activity.sportvideo;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.ProductListBinding;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.share.SportDataPresenter;
import com.torderio.cn.productzone.model.sportvideo.SportDataAdd;
import com.torderio.cn.productzone.model.sportvideo.SportDataAddContentRequest;
import com.torderio.cn.productzone.model.sportvideo.SportHaveDonationResponse;
import com.torderio.cn.productzone.model.sportvideo.SportHistoryRecordResponse;
import com.torderio.cn.productzone.ui.adapter.SportDataAddAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.ui.widget.wheeldatepicker.TimePickerDialog;
import com.torderio.cn.productzone.ui.widget.wheeldatepicker.listener.OnDateSetListener;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.PopupUtils;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.LinkedHashMap;
import java.util.List;

@NBSInstrumented
public class SportDataAddActivity extends BaseActivity implements View.OnClickListener, OnDateSetListener {

    public NBSTraceUnit _nbs_trace;

    /**
     * The selected day as produced by DateTimeUtils.formatDate or getTodayDate. onCreate sets it
     * to today, and every later change goes through dateChange. Every date calculation in this
     * class parses it back to milliseconds.
     */
    private String strDate;

    /**
     * Obtained from the presenter in initRefreshView and handed to the adapter and to
     * initNavigator. clickAddData indexes into it with adapter positions, so those positions must
     * line up with this list.
     */
    private List<SportDataAdd> sportDataAdds;

    private ProductListBinding mBinding;
    private SportDataPresenter mViewModel;
    private ActivityNavigator appNavigator;
    private PullLoadMoreRecyclerView pullToRefreshView;
    private HeaderFooterRecyclerAdapter mAdapterHF;
    private SportDataAddAdapter sportDataAddAdapter;


    /**
     * The last index is handled differently from all others. For example, with five entries,
     * position 4 opens the separate entry screen, while positions 0 to 3 open the popup. If the
     * last entry is null, nothing happens.
     */
    private void clickAddData(int position) {
        if (position == sportDataAdds.size() - 1) {
            // The last entry is prefilled from the stored record of type 17
            long dateTime = DateTimeUtils.parseDateToMillis(strDate);
            SportDataAdd sportDataAddBean = sportDataAdds.get(position);
            if (sportDataAddBean != null) {
                // The prefill is applied only when both the record map and its type-17 record
                // exist. Otherwise the entry is opened with its current values.
                LinkedHashMap<Integer, SportHistoryRecordResponse.SportsBean> sportsBeanMap = mViewModel.getRecords();
                if (sportsBeanMap != null) {
                    SportHistoryRecordResponse.SportsBean bean = sportsBeanMap.get(17);
                    if (bean != null) {
                        sportDataAddBean.setCalorie(bean.getCalorie());
                        sportDataAddBean.setSportDataAddName(bean.getName());
                        sportDataAddBean.setImgIds(bean.getImgIds());
                    }
                }
                appNavigator.openSportDataAddSelf(sportDataAddBean, dateTime);
            }
        } else {
            // The popup receives the tapped entry and the current record map. Cancel does nothing.
            PopupUtils.showSportDataAddPopup(this, mBinding.container, sportDataAdds.get(position), mViewModel.getRecords(), new PopupUtils.SportDataSureListener() {
                @Override
                public void onClickSure(SportDataAdd sportDataAddBean) {
                    // The date is parsed when the user confirms, so the entry is saved for
                    // whatever strDate holds at that moment.
                    long dateTime = DateTimeUtils.parseDateToMillis(strDate);
                    mViewModel.addSportData(dateTime, sportDataAddBean);
                    // Reports the entry's type as a string together with its name.
                    TrackReporter.getInstance().trackFillInDataDetail(sportDataAddBean.getType() + "", sportDataAddBean.getSportDataAddName());
                }

                public void onClickCancel() {

                }
            });
        }

    }


    /**
     * dayOffset: -1 steps back one day, +1 forward one, and the result is reformatted into
     * strDate.
     */
    private void clickEarlyOrAfterButton(int dayOffset) {
        long tempDateMillis = DateTimeUtils.addDays(strDate, dayOffset);
        // dateChange reformats the millisecond result, updates the header and reloads that day's
        // records.
        dateChange(tempDateMillis);
    }

    /**
     * strDate must be written first, because isToday, isEarlyThanApril and getServerData all read
     * it.
     */
    private void dateChange(long dateMillis) {
        strDate = DateTimeUtils.formatDate(dateMillis);
        isToday();
        isEarlyThanApril();
        getServerData();
    }

    private void getServerData() {
        // Converts the selected day to milliseconds, and the presenter loads the records for that
        // day.
        long dateTime = DateTimeUtils.parseDateToMillis(strDate);
        mViewModel.loadRecords(dateTime);
    }

    /**
     * Registers this activity for the header's back, next-date and date-text views. onClick
     * dispatches on their ids.
     */
    private void initBaseView() {
        mBinding.headerBinding.backButton.setOnClickListener(this);
        mBinding.headerBinding.nextDateButton.setOnClickListener(this);
        mBinding.headerBinding.dateText.setOnClickListener(this);
    }

    /**
     * Wraps the entry adapter in a header/footer adapter and gives the presenter both, so it can
     * refresh either one. Load-more, auto load-more and pull refresh are all switched off. The
     * pull listener's onRefresh would reload the current day.
     */
    private void initRefreshView() {
        sportDataAdds = mViewModel.getSportDataAddList();
        pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();
        sportDataAddAdapter = new SportDataAddAdapter(this, sportDataAdds);
        mAdapterHF = new HeaderFooterRecyclerAdapter(sportDataAddAdapter);
        pullToRefreshView.setAdapter(mAdapterHF);
        mViewModel.setHeaderAdapter(mAdapterHF);
        mViewModel.setAdapter(sportDataAddAdapter);
        mViewModel.initNavigator(sportDataAdds);
        pullToRefreshView.setLoadMoreEnable(false);
        pullToRefreshView.setAutoLoadMoreEnable(false);
        pullToRefreshView.setRefreshEnable(false);
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                getServerData();
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onNoMore() {

            }
        });

        sportDataAddAdapter.setOnSportDataAddListener(new SportDataAddAdapter.OnClickSportDataAddListener() {
            @Override
            public void onClick(int position) {
                // The adapter passes the tapped position straight through, so it indexes
                // sportDataAdds.
                clickAddData(position);
            }
        });

    }



    private void initTopBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(getString(R.string.sport_data_add));
        // The back icon's click also lands in this activity's onClick.
        setLeftButton1(getDrawable(R.mipmap.topbar_back_white), "", this);
    }


    private void isEarlyThanApril() {
        // For a day before the fixed cutoff in this call, the list is hidden and the notice header
        // is shown. On the cutoff day itself and every later day, the list is shown instead.
        if (DateTimeUtils.isDateBefore(strDate, "2018-03-01")) {
            mBinding.recyclerView.setVisibility(View.GONE);
            mBinding.header.setVisibility(View.VISIBLE);
        } else {
            mBinding.recyclerView.setVisibility(View.VISIBLE);
            mBinding.header.setVisibility(View.GONE);
        }
    }

    private void isToday() {
        if (DateTimeUtils.isToday(strDate)) {
            // On today the next-day button is made INVISIBLE, not GONE, so it keeps its space and
            // the header layout does not shift.
            mBinding.headerBinding.nextDateButton.setVisibility(View.INVISIBLE);
        } else {
            mBinding.headerBinding.nextDateButton.setVisibility(View.VISIBLE);
        }

        // The header text is refreshed here on every date change.
        mBinding.headerBinding.dateText.setText(strDate);

    }


    private void showDateChoosePop() {
        // The picker opens on the current strDate, and a confirmed date takes the same dateChange
        // path as the arrow buttons.
        PopupUtils.showDatePicker(this, mBinding.getRoot(), strDate, new PopupUtils.DateSureListener() {
            @Override
            public void onClickSure(long dateTime) {
                dateChange(dateTime);
            }

            public void onClickCancel() {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 273 and non-null data is handled. Every other result is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 273) {
                if (data != null) {
                    // Both extras are read by key and cast to their serializable types.
                    SportDataAddContentRequest sportDataAddContentRequest = (SportDataAddContentRequest) data.getSerializableExtra("sportDataAddContentRequest");
                    SportHaveDonationResponse donationResponse = (SportHaveDonationResponse) data.getSerializableExtra("sportHaveDonationResponse");
                    // Copies type, calorie, name and image ids from the submitted request into a
                    // record bean.
                    SportHistoryRecordResponse.SportsBean sportsBean = new SportHistoryRecordResponse.SportsBean();
                    sportsBean.setType(sportDataAddContentRequest.getType());
                    sportsBean.setCalorie(sportDataAddContentRequest.getCalorie());
                    sportsBean.setName(sportDataAddContentRequest.getName());
                    sportsBean.setImgIds(sportDataAddContentRequest.getImgIds());
                    LinkedHashMap<Integer, SportHistoryRecordResponse.SportsBean> sportsBeanMap = mViewModel.getRecords();
                    if (sportsBeanMap != null) {
                        // Keyed by type, so this replaces any record already stored for that type.
                        // If the map is null, the bean is not stored, but the summary, result and
                        // tracking below still run.
                        sportsBeanMap.put(sportsBean.getType(), sportsBean);
                        mViewModel.setRecords(sportsBeanMap);
                    }
                    mViewModel.showSummary(donationResponse);
                    // Sets RESULT_OK for this screen, so whoever started it can tell that data
                    // changed.
                    setResult(Activity.RESULT_OK);
                    TrackReporter.getInstance().trackFillInDataDetail(sportsBean.getType() + "", sportsBean.getName());
                }
            }
        }
    }

    /**
     * OnClick listen protocol.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_left_1: {
                finish();
                break;
            }
            case R.id.tv_date: {
                showDateChoosePop();
                break;
            }
            case R.id.img_date_early: {
                clickEarlyOrAfterButton(-1);
                break;
            }
            case R.id.img_date_after: {
                clickEarlyOrAfterButton(1);
                break;
            }

            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SportDataAddActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = (ProductListBinding) DataBindingUtil.setContentView(this, R.layout.ac_sport_data_add);
        mViewModel = new SportDataPresenter(this);
        mViewModel.setBinding(mBinding);
        appNavigator = new ActivityNavigator(this);
        // strDate must be set before getServerData, which parses it.
        strDate = DateTimeUtils.getTodayDate();
        mBinding.headerBinding.dateText.setText(strDate);
        // Records are requested before initRefreshView builds the list and gives the adapters to
        // the presenter.
        getServerData();

        initTopBar();
        initBaseView();
        initRefreshView();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SportDataAddActivity.class.getName());
        super.onResume();
        // Records the page name "Sport:My:Add Data" on every resume.
        collectPage("Sport:My:Add Data", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void setStatusBarStyle() {
        // Makes the status bar translucent and leaves its light mode untouched.
        StatusBarCompat.translucentStatusBar(this, true);
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long tempDateMillisecond) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press, then defers to the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, SportDataAddActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SportDataAddActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SportDataAddActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The state monitor is notified before super.onStop, mirroring onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(SportDataAddActivity.class.getName());
        super.onStop();
    }
}
