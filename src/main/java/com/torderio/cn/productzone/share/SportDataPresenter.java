/*
 * Presenter for a daily sport-data screen. loadRecords fetches one day's history and keeps one
 * record per sport type in records, then hands that map to the adapter and refreshes the list.
 * addSportData posts a single entry; on success it puts that entry into the same map and opens the
 * summary panel. showSummary relies on updateSummary to total the calories, fill the toolbar text
 * and build shareContents, which the share button passes on. The binding, adapters and navigator
 * must be set before any response or click arrives, because the callbacks use them without null
 * checks.
 */
package com.torderio.cn.productzone.share;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.SportVideoClient;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.ProductListBinding;
import com.torderio.cn.productzone.model.sportvideo.SportDataAdd;
import com.torderio.cn.productzone.model.sportvideo.SportDataAddContentRequest;
import com.torderio.cn.productzone.model.sportvideo.SportDataAddRequest;
import com.torderio.cn.productzone.model.sportvideo.SportHaveDonationResponse;
import com.torderio.cn.productzone.model.sportvideo.SportHistoryRecordResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideoShareContent;
import com.torderio.cn.productzone.ui.adapter.SportDataAddAdapter;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.FormatUtils;
import com.torderio.cn.productzone.util.StringUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class SportDataPresenter extends BaseViewModel {
    /**
     * Keyed by sport type, so a second record of one type replaces the first. Insertion order
     * decides which four records appear in the summary, and a replaced key keeps its original
     * position.
     */
    private LinkedHashMap<Integer, SportHistoryRecordResponse.SportsBean> records = new LinkedHashMap<>();
    private SportDataAddAdapter adapter;
    private HeaderFooterRecyclerAdapter headerAdapter;
    private ProductListBinding binding;
    private ActivityNavigator navigator;
    /**
     * The order of these ids sets the order of the add list. Each id is looked up in
     * SportDataTypeManager.
     */
    private int[] sportIds = new int[]{21, 18, 22, 23, 4, 24, 25, 26, 27, 5, 28, 17};
    /**
     * Filled by updateSummary and keyed by sport type, plus key 99 when there are more than four
     * records. Nothing in this class removes entries, so content from earlier summaries stays in
     * the map.
     */
    private LinkedHashMap<Integer, SportVideoShareContent> shareContents = new LinkedHashMap<Integer, SportVideoShareContent>();
    public SportDataPresenter(Context context) {
        super(context);
        onLoad();
    }

    public void setBinding(ProductListBinding binding) {
        this.binding = binding;
    }

    public LinkedHashMap<Integer, SportHistoryRecordResponse.SportsBean> getRecords() {
        return records;
    }

    /**
     * Builds one entry per sportIds value, in that order. An id the type manager does not know
     * adds a null element rather than being skipped.
     */
    public List<SportDataAdd> getSportDataAddList() {
        List<SportDataAdd> list = new ArrayList<SportDataAdd>();
        for (int sportId : sportIds) {
            SportDataAdd sportDataAdd = SportDataTypeManager.getInstance().getSportDataAdd(context, sportId);
            list.add(sportDataAdd);
        }
        return list;

    }

    public void setHeaderAdapter(HeaderFooterRecyclerAdapter headerAdapter) {
        this.headerAdapter = headerAdapter;
    }

    public void setAdapter(SportDataAddAdapter adapter) {
        this.adapter = adapter;
    }


    /**
     * Only creates the navigator that the summary click handlers use, so it must be called before
     * those buttons can be tapped.
     */
    public void initNavigator(List<SportDataAdd> sportDataAddList) {
        navigator = new ActivityNavigator(context);
    }

    /**
     * 获取指定日期的运动数据
     */
    public void loadRecords(long date) {
        // The request goes through CacheHelper. On error the stack trace is printed and records,
        // the adapter and the list all stay as they were.
        CacheHelper.getInstance().subscribe(
                SportVideoClient.getInstance().getSportHistoryRecords(date),
                new Observer<SportHistoryRecordResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(SportHistoryRecordResponse response) {
                        // A null response leaves the previous records and list untouched.
                        if (response == null) {
                            return;
                        }

                        List<SportHistoryRecordResponse.SportsBean> list = response.getSports();

                        // Clearing first drops types that are absent for this date. This also runs
                        // when the sports list is null, which leaves the adapter with an empty
                        // map.
                        records.clear();

                        if (list != null) {
                            for (SportHistoryRecordResponse.SportsBean sportsBean : list) {
                                // Records of type 1 are never stored, so they appear neither in
                                // the list nor in the summary.
                                if (sportsBean.getType() != 1) {
                                    SportDataAdd sportDataAdd = SportDataTypeManager.getInstance().getSportDataAdd(context, sportsBean.getType());

                                    // Known types get the local display name, but type 17 keeps
                                    // the name the server sent.
                                    if (sportDataAdd != null && sportsBean.getType() != 17) {
                                        sportsBean.setName(sportDataAdd.getSportDataAddName());
                                    }

                                    // When the response repeats a type, the later bean wins but
                                    // stays at the position of the first.
                                    records.put(sportsBean.getType(), sportsBean);
                                }
                            }
                        }
                        // The adapter gets this same map instance, so later puts from addSportData
                        // reach it once it is notified.
                        adapter.setSportsBeanHashMap(records);
                        refreshList();
                    }
                }
        );
    }

    /**
     * 录入运动数据
     */
    public void addSportData(long date, final SportDataAdd sportDataAdd) {
        // The request carries one sport entry: calorie, count and type, for the given date.
        final SportDataAddRequest sportDataRequest = new SportDataAddRequest();
        sportDataRequest.setDate(date);

        SportDataAddContentRequest sportDataAddContentRequest = new SportDataAddContentRequest();
        sportDataAddContentRequest.setCalorie(sportDataAdd.getCalorie());
        sportDataAddContentRequest.setNum(sportDataAdd.getNum());
        sportDataAddContentRequest.setType(sportDataAdd.getType());

        sportDataRequest.setSports(sportDataAddContentRequest);

        CacheHelper.getInstance().subscribe(
                SportVideoClient.getInstance().addSportData(sportDataRequest),
                new Observer<SportHaveDonationResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(SportHaveDonationResponse response) {
                        // A tip with the coin count is shown only when the count is non-zero.
                        if (response.getCoin() != 0) {
                            toaster.showTip(context.getResources().getString(R.string.sport_video_play_complete_tip, String.valueOf(response.getCoin())));
                        }

                        // The record is built locally from the submitted values rather than
                        // reloaded, so the header shows it at once. It replaces any existing
                        // record of the same type.
                        SportHistoryRecordResponse.SportsBean sportsBean = new SportHistoryRecordResponse.SportsBean();
                        sportsBean.setType(sportDataAdd.getType());
                        sportsBean.setCalorie(sportDataAdd.getCalorie());
                        sportsBean.setName(sportDataAdd.getSportDataAddName());
                        sportsBean.setNum(sportDataAdd.getNum());
                        records.put(sportDataAdd.getType(), sportsBean);
                        headerAdapter.notifyDataSetChanged();
                        showSummary(response);
                        ((Activity) context).setResult(Activity.RESULT_OK);
                    }
                }
        );
    }

    /**
     * Called after each successful add. It reassigns all three click listeners every time. The
     * more label and the donation button are only ever made visible here, never hidden again.
     */
    public void showSummary(SportHaveDonationResponse haveDonationResponse) {
        binding.statusBar.frameLayout.setVisibility(View.VISIBLE);
        GlideUtil.loadImageGS(R.mipmap.bg_sport_data_1, binding.statusBar.imageOne);
        // updateSummary must run before the share button can be tapped, because it fills
        // shareContents. The formatted total is captured for the share screen.
        final String total = FormatUtils.formatDecimal(updateSummary());
        binding.statusBar.toolbar.sportViewKcalAll.setText(total);
        binding.statusBar.imageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                binding.statusBar.frameLayout.setVisibility(View.GONE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.statusBar.textOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                navigator.openSportDataShare(shareContents, total);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        binding.statusBar.textTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                navigator.openSportDonation();
                TrackReporter.getInstance().trackDonationEvent("Click_ClockInPage");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Matches the four-row limit in updateSummary: a fifth record means some entries are not
        // shown, so the more label appears.
        if (records.size() > 4) {
            binding.statusBar.toolbar.tvMore.setVisibility(View.VISIBLE);
        }

        if (haveDonationResponse.isHaveDonation()) {
            binding.statusBar.textTwo.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Walks records in map order and adds every non-null bean's calories to the total. Only the
     * first four non-null beans add a name line and an amount line, and i counts only those beans.
     * Example: six records of 100 kcal each give a total of 600, but the panel lists four rows.
     */
    private float updateSummary() {
        Iterator iter = records.entrySet().iterator();

        int i = 0;
        float totalKal = 0f;
        StringBuilder nameBuilder = new StringBuilder();
        StringBuilder numBuilder = new StringBuilder();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            SportHistoryRecordResponse.SportsBean sportsBean = (SportHistoryRecordResponse.SportsBean) entry.getValue();

            if (sportsBean != null) {
                totalKal = totalKal + sportsBean.getCalorie();
            }

            if (i < 4) {
                if (sportsBean != null) {
                    String sportName = sportsBean.getName();
                    if (StringUtil.isEmpty(sportName)) {
                        sportName = "";
                    }

                    // A name longer than 10 characters becomes its first 10 characters plus "...";
                    // a 12-character name ends up as 13 characters. The shortened name is also
                    // used in the share content.
                    if (sportName.length() > 10) {
                        sportName = sportName.substring(0, 10) + "...";
                    }
                    nameBuilder.append(sportName);
                    nameBuilder.append("\n");

                    SportDataAdd sportDataAdd = SportDataTypeManager.getInstance().getSportDataAdd(context, sportsBean.getType());

                    // When the type is unknown to the type manager, no amount text and no share
                    // entry are added. The newline below still keeps the name and amount columns
                    // aligned.
                    if (sportDataAdd != null) {
                        SportVideoShareContent content = new SportVideoShareContent();
                        content.setSportName(sportName);
                        // Type 17 shows its calories formatted with "kcal". Other types show the
                        // count followed by the type's unit, so a count of 30 with unit u reads
                        // "30u".
                        if (sportDataAdd.getType() == 17) {
                            String formatWalk = FormatUtils.formatDecimal(sportsBean.getCalorie());
                            numBuilder.append(formatWalk);
                            numBuilder.append("kcal");
                            content.setSportKcalUnit(formatWalk + "kcal");
                            shareContents.put(17, content);
                        } else {
                            numBuilder.append(sportsBean.getNum());
                            String unit = sportDataAdd.getSportDataUnit();
                            content.setSportKcalUnit(sportsBean.getNum() + unit);
                            shareContents.put(sportDataAdd.getType(), content);
                            numBuilder.append(unit);
                        }
                    }
                    numBuilder.append("\n");
                    i++;
                }
            }
        }

        // An empty content under key 99 marks that more than four records exist.
        if (records.size() > 4) {
            SportVideoShareContent content = new SportVideoShareContent();
            shareContents.put(99, content);
        }

        // The two TextViews hold parallel multi-line columns whose rows match by line breaks.
        binding.statusBar.toolbar.tvSportTitle.setText(nameBuilder);
        binding.statusBar.toolbar.tvSportKcal.setText(numBuilder);
        return totalKal;
    }

    /**
     * Replaces the map used by later summaries and loads. The adapter only receives the map when
     * loadRecords runs.
     */
    public void setRecords(LinkedHashMap<Integer, SportHistoryRecordResponse.SportsBean> records) {
        this.records = records;
    }

    /**
     * Also ends the pull-to-refresh state of the list.
     */
    private void refreshList() {
        adapter.notifyDataSetChanged();
        binding.recyclerView.setRefreshCompleted();
    }

}
