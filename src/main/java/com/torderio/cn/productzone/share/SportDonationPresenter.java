/*
 * Runs the sport donation screen. It builds a list header with a ring gauge and donation stats,
 * pages donation records into a pull-to-refresh list, and submits the day's donation. The caller
 * sets the binding and then calls initRecyclerView, which inflates the header and draws a
 * placeholder ring. loadDonationDetails then fetches the details; bindDonationDetails fills the
 * header, works out donationAmount and rebuilds the ring, and two seconds later the records are
 * refreshed. The donate button opens a confirm dialog, and its yes button calls doDonation, which
 * posts the donation and reloads the details. The click handler, doDonation and loadRecords read
 * donation, userDonation and donationAmount, which bindDonationDetails sets.
 */
package com.torderio.cn.productzone.share;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.SportVideoClient;
import com.torderio.cn.productzone.databinding.ListPageBinding;
import com.torderio.cn.productzone.databinding.HeaderSportdonationBinding;
import com.torderio.cn.productzone.model.sportvideo.DoDonationResponse;
import com.torderio.cn.productzone.model.sportvideo.DonationDetailsResponse;
import com.torderio.cn.productzone.model.sportvideo.DonationRecordResponse;
import com.torderio.cn.productzone.model.sportvideo.SportDoDonationRequest;
import com.torderio.cn.productzone.ui.activity.sportvideo.SportDonationActivity;
import com.torderio.cn.productzone.ui.adapter.SportDonationAdapter;
import com.torderio.cn.productzone.ui.dialog.SportDonationDialog;
import com.torderio.cn.productzone.ui.widget.RingView;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SportDonationPresenter extends BaseViewModel {
    ListPageBinding        binding;
    HeaderSportdonationBinding headerBinding;
    /**
     * Null until the first details response is bound; the click handler, doDonation and
     * loadRecords all return early while it is null.
     */
    DonationDetailsResponse.DonationBean          donation;
    DonationDetailsResponse.UserDonationDetailsBean userDonation;
    /**
     * Calories the user may donate now. bindDonationDetails resets it to 0 and sets it only when
     * the user is eligible. It is truncated to an int when sent or shown in the dialog.
     */
    public       double                           donationAmount;
    /**
     * Remembers which status bar mode was last applied, so the scroll handler switches mode only
     * when it crosses between the top and a scrolled position, not on every scroll event.
     */
    boolean statusBarDark;
    protected int                            pageSize  = 10;
    /**
     * One-based page number of the next records request; a refresh resets it to 1 and each
     * successful response advances it.
     */
    private   int                            pageIndex = 1;
    private   ArrayList<DonationRecordResponse.DonationListBean> records = new ArrayList<>();
    /**
     * Ring scale values shared by the default ring and the segmented ring; initRingSegments clears
     * both lists before rebuilding them.
     */
    List<Float>                              ringValues = new ArrayList<>();
    List<String>                             ringNames = new ArrayList<>();
    /**
     * Time in milliseconds a full-scale ring animation takes; setRingProgress scales it by how far
     * along the scale the progress lies.
     */
    private int                              animDuration = 1500;
    private   View                           headerView;
    private   SportDonationAdapter           adapter;
    private   HeaderFooterRecyclerAdapter    headerAdapter;
    private   RingView                       ringView;
    private   PullLoadMoreRecyclerView       recyclerView;
    /**
     * Keeps at most two decimal places, so the dialog shows 4 rather than 4.000 for 500 calories.
     */
    DecimalFormat caloriesFormat = new DecimalFormat("#.##");

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sport_donation_do:
                    int amount = (int) donationAmount;
                    // The confirm dialog shows 0.008 per donated unit. For example, 500 gives 4,
                    // and 123 gives 0.984, which the format rounds to 0.98.
                    String calories = caloriesFormat.format(new BigDecimal("0.008").multiply(new BigDecimal(amount)));
                    new SportDonationDialog.Builder(context).create(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.txt_yes:
                                    doDonation();
                                    break;
                            }
                        }
                    }, calories, (int) donationAmount, "为生命加油项目")
                            .show();
                    break;

                case R.id.sport_donation_organization_name:
                case R.id.organization_introduce_text:
                // The organization name, its introduction text and row open the same introduction.
                case R.id.sport_donation_organization:
                    // Introduction links are ignored until the details have been bound, since the
                    // text comes from donation.
                    if (donation == null) {
                        return;
                    }
                    new ActivityNavigator(context).openWebInfo(context.getResources().getString(R.string.sport_donation_header_donation_organization_info_lable), donation.getInstitutionIntroduce());
                    break;
                case R.id.sport_donation_project:
                    if (donation == null) {
                        return;
                    }
                    new ActivityNavigator(context).openWebInfo(context.getResources().getString(R.string.sport_donation_header_donation_project_lable), donation.getIntroduce());
                    break;
            }
        }
    };
    /**
     * Groups thousands and keeps up to two decimals, so 12345.6 shows as 12,345.6.
     */
    DecimalFormat thousandsFormat = new DecimalFormat("#,##0.##");
    /**
     * Formats with no decimals; it is used on values that are already rounded or on int donation
     * numbers.
     */
    DecimalFormat integerFormat = new DecimalFormat("#");

    public SportDonationPresenter(Context context) {
        super(context);
        // The context must be a SportDonationActivity, or this cast throws; later code also casts
        // it to Activity for the window and status bar.
        this.context = (SportDonationActivity) context;
        new ToastHelper(this.context);
    }

    /**
     * Fades the title bar in with scroll. alpha is clamped to 0..255 and drives the white
     * background's opacity and the back icon tint. Each tint channel moves linearly from 255
     * towards 149, 136 and 238 at alpha 255. At alpha 0 the channels stay 255. At alpha 255, r =
     * 255 - 106 = 149. Nothing changes while layoutContainer is hidden.
     */
    private void applyTitleAlpha(int alpha) {
        alpha = alpha > 255 ? 255 : alpha;
        alpha = alpha <= 0 ? 0 : alpha;
        float rs = alpha * -106 * 1f / 255;
        int r = (int) (255 + rs);
        float gs = alpha * -119 * 1f / 255;
        int g = (int) (255 + gs);
        float bs = alpha * -17 * 1f / 255;
        int b = (int) (255 + bs);
        if (binding.layoutContainer.getVisibility() == View.VISIBLE) {
            binding.layoutContainer.setBackgroundColor(Color.argb(alpha, 0xFF, 0xFF, 0xFF));
            binding.leftImage.setColorFilter(Color.rgb(r, g, b));
        }
    }

    /**
     * Rebuilds the ring from the bound donation, so bindDonationDetails must have set donation
     * first. Scale values are in units of 10000 of the daily goal, and today's total is scaled the
     * same way so the progress lands on that scale. A segments value of 0 falls back to 4.
     * ringNames is cleared and left empty.
     */
    public void initRingSegments(int segments) {
        int defaultSegments = segments == 0 ? 4 : segments;
        ringValues.clear();
        ringNames.clear();
        ArgbEvaluator evaluator = new ArgbEvaluator();
        ringView = (RingView) headerView.findViewById(R.id.ring_view);
        float data = donation.getDailyGoals() / 10000f;

        // split the daily goal into equal segments, from 0 up to the goal
        float sectionValue = data / defaultSegments;
        // size equals the segment count, so the loop adds one more value than segments. For
        // example, a daily goal of 200000 with 4 segments gives data 20, sectionValue 5 and values
        // 0, 5, 10, 15, 20.
        float size = data / sectionValue;
        for (int i = 0; i < size + 1; i++) {
            ringValues.add(i * sectionValue);
        }
        ringView.setValueList(ringValues);
        ringView.setValueNameList(ringNames);
        ringView.setPointer(false);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ringView.getLayoutParams();
        // Centres a ring wider than the screen. The difference is cast to int, negated and then
        // halved by integer division: a 1400 diameter on a 1080 wide screen gives a left margin of
        // -160.
        params.leftMargin = -(int) (ringView.getDiameter() - screenWidth) / 2;
        ringView.setLayoutParams(params);
        setRingProgress((float) (donation.getTodayTotalCalorie() / 10000.0));
    }

    /**
     * The header is inflated without a parent because it is handed to the header adapter in
     * initRecyclerView. The avatar is set from the current profile and made non-clickable. A
     * placeholder ring is drawn until the details arrive.
     */
    public void initHeader() {
        headerView = LayoutInflater.from(context).inflate(R.layout.header_sportdonation, null, false);
        headerBinding = DataBindingUtil.bind(headerView);
        headerBinding.sportDonationDo.setOnClickListener(clickListener);
        headerBinding.sportDonationProject.setOnClickListener(clickListener);
        headerBinding.organizationIntroduceText.setOnClickListener(clickListener);
        headerBinding.sportDonationOrganization.setOnClickListener(clickListener);
        headerBinding.sportDonationOrganizationName.setOnClickListener(clickListener);
        headerBinding.avatarView.setCustomerID(MainApplication.getInstance().getProfile2().getCustomerId());
        headerBinding.avatarView.setClickable(false);
        initDefaultRing();
    }

    /**
     * Draws the placeholder ring before any details exist: a fixed 0, 100, 200 scale with two
     * labels and progress 0, which animates in 0 ms. Unlike initRingSegments it does not clear the
     * lists, so it relies on being called once, on empty lists, from initHeader.
     */
    public void initDefaultRing() {
        ArgbEvaluator evaluator = new ArgbEvaluator();
        ringView = (RingView) headerView.findViewById(R.id.ring_view);
        //默认值为0
        ringValues.add(0f);
        //第一个值
        ringValues.add(100f);
        //最后一个值
        ringValues.add(200f);

        ringView.setValueList(ringValues);
        ringNames.add("50");
        ringNames.add("150");
        ringView.setValueNameList(ringNames);
        ringView.setPointer(false);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ringView.getLayoutParams();
        params.leftMargin = -(int) (ringView.getDiameter() - screenWidth) / 2;
        ringView.setLayoutParams(params);
        setRingProgress(0f);
    }

    /**
     * setBinding must be called first, because binding.listView is read here. The header is built
     * first, because addHeaderView needs headerView. Pull to refresh reloads page 1 and reaching
     * the end loads the next page.
     */
    public void initRecyclerView() {
        initHeader();
        // loadRecords later clears and appends to this same list object rather than replacing it.
        records = new ArrayList<>();
        adapter = new SportDonationAdapter(context, records, this);
        headerAdapter = new HeaderFooterRecyclerAdapter(adapter);
        recyclerView = binding.listView;
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(headerAdapter);
        headerAdapter.addHeaderView(headerView);
        recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                loadRecords(true);
            }

            @Override
            public void onLoadMore() {
                loadRecords(false);

            }

            @Override
            public void onNoMore() {
            }
        });
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setAutoLoadMoreEnable(true);
        recyclerView.setOnScrollListener(new PullLoadMoreRecyclerView.OnScrollListener() {
            @Override
            public void onStatusChanged(int status) {

            }

            @Override
            public void onScroll(int dx, int dy) {
                // The scroll offset passed in is used directly as the alpha, so the fade is
                // complete after 255 pixels.
                applyTitleAlpha(dx);
                // At offset 0 the bar is over the header, so white icons and a dark status bar
                // mode are used. Any other offset switches to the primary-coloured icons and the
                // light mode.
                if (dx == 0) {
                    binding.leftImage.setImageResource(R.mipmap.topbar_back_white);
                    binding.rightImage.setImageResource(R.mipmap.white_share_btn);
                    binding.titleText.setTextColor(Color.WHITE);
                    if (!statusBarDark) {
                        statusBarDark = true;
                        StatusBarCompat.setCStatusBarDarkMode((Activity) context);
                        updateStatusBar();
                    }
                } else {
                    if (statusBarDark) {
                        statusBarDark = false;
                        StatusBarCompat.setStatusBarLightMode((Activity) context);
                        updateStatusBar();
                    }
                    binding.leftImage.setImageResource(R.mipmap.blue_back_icon);
                    binding.titleText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    binding.rightImage.setImageResource(R.mipmap.blue_share_btn);
                }
            }
        });
    }

    /**
     * Makes the status bar transparent on API 21 and above, translucent on 19 and 20, and
     * otherwise only lays the window out in the full screen.
     */
    public void updateStatusBar() {
        Window window = ((Activity) context).getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        }
    }

    public void setBinding(ListPageBinding binding) {
        this.binding = binding;

    }

    /**
     * Animates the ring to progress, with a duration proportional to its position between the
     * first and last scale values. For example, progress 10 on a 0..20 scale gives a ratio of 0.5
     * and 750 ms.
     */
    private void setRingProgress(float progress) {

        float valueRatio = (progress - ringValues.get(0)) * 1.0f / (ringValues.get(ringValues.size() - 1) - ringValues.get(0));
        ringView.setValue(progress, new RingView.OnProgerssChange() {
            @Override
            public void OnProgerssChange(float value) {
            }
        }, (int) (valueRatio * animDuration));
    }


    /**
     * Submits donationAmount truncated to an int for the bound donation and today's date. It does
     * nothing before the details are loaded.
     */
    public void doDonation() {
        if (donation == null) {
            return;
        }
        final SportDoDonationRequest request = new SportDoDonationRequest();
        request.donationId = donation.getId();
        request.donationNum = (int) donationAmount;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = java.util.Calendar.getInstance();
        try {
            // Formatting and reparsing the date as yyyy-MM-dd drops the time, giving midnight of
            // today in the device's default time zone.
            request.date = sdf.parse(sdf.format(calendar.getTime())).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().doDonation(request),
                new rx.Observer<DoDonationResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed submission is only logged; no dialog is shown and the details
                        // are not reloaded.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(DoDonationResponse response) {
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Calendar calendar = java.util.Calendar.getInstance();
                            // Reloads today's details after any response, so the header and button
                            // state reflect the new donation whatever status came back.
                            loadDonationDetails(sdf.parse(sdf.format(calendar.getTime())).getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Status 2 shows the finished notice. Status 1 shows the success notice
                        // with the donated amount, but only when user details were bound. Any
                        // other status shows no dialog.
                        if (response.getDonationStatus() == 2) {
                            final CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(context);
                            builder.setCancelable(true);
                            builder.setTitle(R.string.live_player_gprs_title);
                            builder.setMessage(R.string.sport_donation_header_finish_donation_lable);
                            builder.setPositiveButton(R.string.picker_sure, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            Dialog alertDialog = builder.create();
                            TextView confirmButton = (TextView) alertDialog
                                    .findViewById(R.id.btn_confirm);
                            alertDialog.show();
                        } else if (response.getDonationStatus() == 1) {
                            if (userDonation != null) {
                                final CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(context);
                                builder.setCancelable(true);
                                builder.setTitle(R.string.live_player_gprs_title);
                                String content = context.getResources().getString(R.string.sport_donation_header_success_donation_lable);
                                // Uses the amount sent in the request, not a value from the
                                // response.
                                content = String.format(content, integerFormat.format(request.donationNum));
                                builder.setMessage(content);
                                builder.setPositiveButton(R.string.picker_sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                Dialog alertDialog = builder.create();
                                TextView confirmButton = (TextView) alertDialog
                                        .findViewById(R.id.btn_confirm);
                                alertDialog.show();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the details for the given day. A response without a donation is ignored, so the
     * header keeps its previous state. Errors are only logged.
     */
    public void loadDonationDetails(long date) {
        CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().getDonationDetails(date),
                new rx.Observer<DonationDetailsResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(final DonationDetailsResponse response) {
                        if (response.getDonation() != null) {
                            bindDonationDetails(response);
                            // Runs on the UI thread two seconds after binding. It marks success
                            // when today's total exactly equals the daily goal, refreshes the
                            // records for the now-known donation, and passes the user details to
                            // the activity.
                            binding.titleText.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (donation.getTodayTotalCalorie() == donation.getDailyGoals()) {
                                        headerBinding.successView.setSuccessBitapm(true);
                                    }
                                    loadRecords(true);
                                    ((SportDonationActivity) context).setDonationDetailsBean(response.getUserDonationDetails());
                                }
                            }, 2000);
                        }
                    }
                });
    }

    /**
     * Loads one page of records for the bound donation, and does nothing while donation is null. A
     * refresh restarts at page 1. An error keeps pageIndex and ends loading with no more pages.
     */
    public void loadRecords(final boolean refresh) {
        if (donation == null) {
            return;
        }
        if (refresh) {
            pageIndex = 1;
        }
        CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().getDonationRecords(pageIndex, pageSize, donation.getId()),
                new rx.Observer<DonationRecordResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        finishLoad(refresh, false);
                    }

                    @Override
                    public void onNext(DonationRecordResponse response) {
                        if (refresh) {
                            // The list is cleared only when the response arrives, so old rows stay
                            // visible while a refresh is in flight.
                            records.clear();
                        }
                        if (response != null && response.getDonationList() != null && response.getDonationList().size() > 0) {
                            List<DonationRecordResponse.DonationListBean> list = response.getDonationList();
                            records.addAll(list);
                            // More pages are expected while fewer rows are held than the server's
                            // total. With page size 10 and total 25, pages 1 and 2 report more,
                            // and page 3 reaches 25 and stops.
                            finishLoad(refresh, records.size() < response.getMetaData().getTotal());
                        } else {
                            finishLoad(refresh, false);
                        }
                        // pageIndex advances even when the page came back empty.
                        pageIndex ++;
                    }
                });

    }

    /**
     * Both paths redraw the list and set whether loading more is allowed; only a refresh also ends
     * the pull-to-refresh indicator.
     */
    private void finishLoad(boolean refresh, boolean hasMore) {
        if (refresh) {
            adapter.notifyDataSetChanged();
            binding.listView.setRefreshCompleted();
            binding.listView.setLoadMoreCompleted(hasMore);
        } else {
            adapter.notifyDataSetChanged();
            binding.listView.setLoadMoreCompleted(hasMore);
        }
    }

    /**
     * Stores the response as shared state and fills the header; both donation and user details
     * must be non-null. It picks the status text and button state, working out donationAmount only
     * when a donation is allowed, and finally rebuilds the ring with the response's segment count.
     */
    public void bindDonationDetails(DonationDetailsResponse res) {
        // Reset so a stale amount is never sent when the branches below leave the button disabled.
        donationAmount = 0;
        donation = res.getDonation();
        userDonation = res.getUserDonationDetails();
        headerBinding.todayTotalCalorieText.setText(thousandsFormat.format(donation.getTodayTotalCalorie()));
        headerBinding.dailyGoalsText.setText("" + thousandsFormat.format(donation.getDailyGoals()));
        headerBinding.donationRankingText.setText("" + userDonation.getDonationRanking());
        headerBinding.donationNumText.setText("" + userDonation.getDonationNum());
        headerBinding.donationEndText.setText("" + userDonation.getDonationEnd());
        headerBinding.sportDonationOrganizationName.setText(donation.getInstitutionName());
        headerBinding.sportDonationProject.setText(donation.getIntroduce());
        headerBinding.donationProgress.setMax(donation.getDonationMaxValue());
        // The progress bar is capped by the donation's maximum value and shows today's calories
        // rounded to an int.
        headerBinding.donationProgress.setProgress(new BigDecimal(integerFormat.format(Math.round(userDonation.getTodayCalorie()))).intValue());
        // Calories still needed to reach today's goal; zero or less means the goal is met.
        double gap = donation.getDailyGoals() - donation.getTodayTotalCalorie();
        // A user who has already donated today gets a disabled button and a note of today's
        // donation, before the goal is checked.
        if (userDonation.isTodayIsDonation()) {
            headerBinding.sportDonationDo.setEnabled(false);
            headerBinding.donationStatusText.setText(String.format(context.getResources().getString(R.string.sport_donation_header_success_donation_lable), integerFormat.format(Math.round(userDonation.getTodayDonationNum()))));
        } else {
            if (gap <= 0) {
                headerBinding.sportDonationDo.setEnabled(false);
                headerBinding.donationStatusText.setText(context.getResources().getString(R.string.sport_donation_header_finish_donation_lable));
            } else {
                // How far the user's calories fall short of the minimum donation; zero or less
                // means the user may donate.
                double temp = donation.getDonationMinValue() - userDonation.getTodayCalorie();
                if (temp <= 0) {
                    // The amount is today's calories capped first by the maximum and then by the
                    // remaining gap. With min 100, max 500, 800 calories and a gap of 300, it
                    // becomes 300.
                    donationAmount = userDonation.getTodayCalorie();
                    if (donationAmount > donation.getDonationMaxValue()) {
                        donationAmount = donation.getDonationMaxValue();
                    }
                    if (donationAmount > gap) {
                        donationAmount = gap;
                    }
                    headerBinding.sportDonationDo.setEnabled(true);
                    String content = String.format(context.getResources().getString(R.string.sport_donation_header_can_donation_lable), integerFormat.format(Math.round(donationAmount)));
                    headerBinding.donationStatusText.setText(content);
                } else {
                    // A user with no calories today gets a separate message. Otherwise the
                    // shortfall is shown rounded: min 100 with 40 calories shows 60.
                    if (userDonation.getTodayCalorie() == 0) {
                        String content = context.getResources().getString(R.string.sport_donation_header_zero_donation_lable);
                        headerBinding.donationStatusText.setText(content);
                    } else {
                        String content = String.format(context.getResources().getString(R.string.sport_donation_header_cant_donation_lable), integerFormat.format(Math.round(temp)));
                        headerBinding.donationStatusText.setText(content);
                    }
                    headerBinding.sportDonationDo.setEnabled(false);
                }
            }
        }
        headerBinding.totalMoneyText.setText(""+donation.getTotalMoney());
        headerBinding.recordDetailsText.setText(String.format(context.getResources().getString(R.string.sport_donation_header_donation_record_details),integerFormat.format(Math.round(userDonation.getTotalCalorie())),""+userDonation.getTotalMoney()));
        initRingSegments(res.getDonation().getSegments());
    }
}
