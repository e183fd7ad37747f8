/*
 * Shows a calendar history of sport records: a ViewPager holds one MonthFragment per month
 * produced by generateMonths(2018, 3, ...) up to the current month, and a panel below lists one
 * day's sport entries. onCreate calls loadSportDayCount and loadMonthDays on
 * SportHistoryPresenter. fillMonth turns a list of day timestamps into marked SCMonth pages and
 * loads the current day, and fillDayInfo renders a day's record as rows. A tap in a MonthFragment
 * either moves the pager through the Protocol methods or reaches clickDay through
 * MonthClickLiestener, which loads that day. The months list, the currentMonth/currentFullDay pair
 * and simpleDateFormat are shared by these paths.
 */
package com.torderio.cn.productzone.ui.activity.sportvideo;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.PagerTabsBinding;
import com.torderio.cn.productzone.share.SportDataTypeManager;
import com.torderio.cn.productzone.share.SportHistoryPresenter;
import com.torderio.cn.productzone.model.sportvideo.SportDataAdd;
import com.torderio.cn.productzone.model.sportvideo.SportHistoryRecordResponse;
import com.torderio.cn.productzone.ui.activity.sportvideo.history.MonthClickLiestener;
import com.torderio.cn.productzone.ui.activity.sportvideo.history.Protocol;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tubb.calendarselector.library.FullDay;
import com.tubb.calendarselector.library.MonthView;
import com.tubb.calendarselector.library.SCMonth;
import com.tubb.calendarselector.library.SCDateUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Sport运动历史
 */
@NBSInstrumented
public class SportHistoryActivity extends BaseActivity implements View.OnClickListener, Protocol, MonthClickLiestener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Created in onCreate and given mbinding; loadDayRecord is called on it with a midnight
     * timestamp for one day.
     */
    SportHistoryPresenter mViewModel;
    PagerTabsBinding mbinding;

    SportDataTypeManager sportDataConvertKcalViewModel = SportDataTypeManager.getInstance();
    /**
     * Parses the unpadded year-month-day strings built from FullDay fields, where month 3 appears
     * as "-3-". For parsing, numeric fields accept fewer digits than the pattern when a separator
     * follows. Results are midnight in the default time zone.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Captured when the activity is constructed; fillMonth uses its year and month as the end of
     * the pager range.
     */
    Calendar currentTime = Calendar.getInstance();
    /**
     * Keeps at most one decimal digit and drops a trailing zero: 12.34 shows as "12.3" and 5.0 as
     * "5".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.#");
    /**
     * Read in onCreate from R.array.sport_type_name; createDayInfo indexes it at 0 and 16.
     */
    String[] typeName;

    /**
     * The page and day last selected through clickDay; both stay null until the first tap on a
     * day.
     */
    public MonthView currentMonth;
    public FullDay currentFullDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SportHistoryActivity.class.getName());
        super.onCreate(savedInstanceState);
        mbinding = DataBindingUtil.setContentView(this, R.layout.ac_sport_history);
        mViewModel = new SportHistoryPresenter(this);
        mViewModel.setBinding(mbinding);
        initTopBar();
        mViewModel.loadSportDayCount();
        mViewModel.loadMonthDays();
        typeName = getResources().getStringArray(R.array.sport_type_name);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the back button is handled; any other view passed here does nothing beyond tracing.
        if (v.getId() == R.id.btn_left_1) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SportHistoryActivity.class.getName());
        super.onResume();
        // Records a page view under "Sport:My:History" on every resume, not only after creation.
        collectPage("Sport:My:History", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initTopBar() {
        RelativeLayout actionBar = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(actionBar);
        setPageTitle(getString(R.string.sport_history_title));
        // Registers this activity as the back button's listener, which onClick handles.
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", this);
    }

    /**
     * The pager's pages in order, one per month. It is null until fillMonth runs and is replaced
     * on each call. Fragment positions and the Protocol index lookups depend on this order.
     */
    private List<SCMonth> months;

    /**
     * Parses the tapped day to a midnight timestamp, moves the selection to it and loads that
     * day's record. The previous month and day pair goes to currentMonth.removeSelectedDay before being replaced,
     * so at most one pair is held. A parse failure leaves the selection and the record unchanged.
     */
    @Override
    public void clickDay(MonthView monthView, FullDay day) {
        try {
            String selectDay = day.getYear() + "-" + day.getMonth() + "-" + day.getDay();
            long dayTimestamp = simpleDateFormat.parse(selectDay).getTime();
            if (currentMonth != null && currentFullDay != null) {
                currentMonth.removeSelectedDay(currentFullDay);
            }
            currentMonth = monthView;
            currentFullDay = day;
            currentMonth.addSelectedDay(day);
            mViewModel.loadDayRecord(dayTimestamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clickPrevMonthDay(SCMonth month) {
        // indexOf relies on SCMonth equality. From index 0 the decrement gives -1, so a toast
        // shows instead of a page change.
        int currentIndex = months.indexOf(month);
        --currentIndex;
        if (currentIndex >= 0) {
            mbinding.viewPager.setCurrentItem(currentIndex, true);
        } else {
            Toast.makeText(this, "the start month", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void clickNextMonthDay(SCMonth month) {
        int currentIndex = months.indexOf(month);
        ++currentIndex;
        // At the last page, index size-1 becomes size, so a toast shows instead of a page change.
        if (currentIndex < months.size()) {
            mbinding.viewPager.setCurrentItem(currentIndex, true);
        } else {
            Toast.makeText(this, "the end month", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Despite its name, the argument holds day timestamps and is sorted in place, so the caller's
     * list order changes. Each day is marked on its month, one MonthFragment is built per month,
     * and the pager gets its adapter. Then the current day is selected and its record is loaded.
     */
    public void fillMonth(List<Long> months) {
        int daySize = months.size();
        // Sorting puts consecutive days next to each other, which the neighbour differences below
        // depend on.
        Collections.sort(months);
        // Calendar.MONTH is zero-based, hence the +1 to match the one-based month values used for
        // SCMonth and FullDay in this method.
        this.months = SCDateUtils.generateMonths(2018, 3, currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH) + 1, 1);
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < daySize; i++) {
            calendar.setTimeInMillis(months.get(i));
            int dayYear = calendar.get(Calendar.YEAR);
            int dayMonth = calendar.get(Calendar.MONTH) + 1;
            int dayDay = calendar.get(Calendar.DAY_OF_MONTH);

            SCMonth dayInfoMonth = new SCMonth(dayYear, dayMonth, 1);
            // Finds the pager's own SCMonth equal to this one so the mark lands on a page
            // instance; a day outside the generated range is marked only on the new SCMonth and
            // never shown.
            int index = this.months.indexOf(dayInfoMonth);
            if (index != -1) {
                dayInfoMonth = this.months.get(index);
            }

            // markType: 1 starts a run of consecutive days, 2 continues it, 3 ends it, 4 stands alone
            FullDay fullDay = new FullDay(dayYear, dayMonth, dayDay);
            // Trace with sorted days d, d+1 day, d+2 days and d+5 days. d gets 1 and keeps it. d+1
            // gets 2. d+2 gets 2, then 3, since its next gap is three days. d+5 gets 1, then 4,
            // because it has no next day.
            int preIndex = i - 1;
            long diff_with_pre = 0;
            if (preIndex >= 0) {
                diff_with_pre = months.get(i) - months.get(preIndex);
            }
            // Only a gap of exactly 86,400,000 ms counts as consecutive; a duplicate timestamp
            // (gap 0) or any other gap starts a new run.
            if (diff_with_pre == 1000 * 60 * 60 * 24) {
                fullDay.markType = 2;
            } else {
                fullDay.markType = 1;
            }

            int nextIndex = i + 1;
            // With no next day the gap stays 0, which counts as a break and closes the run.
            long diff_with_next = 0;
            if (nextIndex < daySize) {
                diff_with_next = months.get(nextIndex) - months.get(i);
            }
            if (diff_with_next == 1000 * 60 * 60 * 24) {
                // A run start keeps 1 even when the next day follows it.
                if (fullDay.markType != 1) {
                    fullDay.markType = 2;
                }
            } else {
                if (fullDay.markType == 1) {
                    fullDay.markType = 4;
                } else {
                    fullDay.markType = 3;
                }
            }
            dayInfoMonth.addMarkedDay(fullDay);
        }
        final int size = this.months.size();
        List<Fragment> fragments = new ArrayList<>(size);
        // Each page gets its neighbours for the side labels; the first page's preMonth and the
        // last page's nextMonth are null.
        for (int i = 0; i < size; i++) {
            SCMonth sc = this.months.get(i);
            int preIndex = i - 1;
            SCMonth preMonth = null;
            if (preIndex >= 0) {
                preMonth = this.months.get(preIndex);
            }
            int nextIndex = i + 1;
            SCMonth nextMonth = null;
            if (nextIndex < size) {
                nextMonth = this.months.get(nextIndex);
            }
            // This activity is passed as the MonthClickLiestener, so taps on a day within the page
            // reach clickDay.
            Fragment fragment = MonthFragment.newInstance(sc, this, preMonth, nextMonth);
            fragments.add(fragment);
        }
        // The listener only looks up the page's SCMonth between tracing calls; it changes no
        // state.
        this.mbinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                SCMonth month = SportHistoryActivity.this.months.get(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
        // The adapter serves the prebuilt fragments in months order, so pager position i shows
        // this.months.get(i).
        this.mbinding.viewPager.setAdapter(new MonthFragmentAdapter(getSupportFragmentManager(), fragments));
        Calendar currentCalendar = Calendar.getInstance();
        int year = currentCalendar.get(Calendar.YEAR);
        int month = currentCalendar.get(Calendar.MONTH) + 1;
        int day = currentCalendar.get(Calendar.DAY_OF_MONTH);
        FullDay loadFullDay = new FullDay(year, month, day);
        // Stays 0 if no month matches the current year and month, and the first page is then
        // selected and marked.
        int position = 0;
        try {
            for (int i = 0, j = this.months.size(); i < j; i++) {
                SCMonth monthIndex = this.months.get(i);
                if (year == monthIndex.getYear() && month == monthIndex.getMonth()) {
                    position = i;
                    break;
                }
            }
            // Marks today on the SCMonth itself before setCurrentItem shows that page.
            this.months.get(position).addSelectedDay(loadFullDay);
            this.mbinding.viewPager.setCurrentItem(position);
            // The page opens with the current day's record loaded, as if it had been tapped.
            // currentMonth stays null, so the first real tap makes no call to removeSelectedDay.
            long dayTimestamp = simpleDateFormat.parse(year + "-" + month + "-" + day).getTime();
            mViewModel.loadDayRecord(dayTimestamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one row for a sport entry. Types 1 and 17 show the entry's name up to the kcal
     * with no unit, labelled by typeName[0] and typeName[16], so the array needs at least 17
     * entries. Other types above 1 that have a SportDataAdd show number and unit. Any other entry
     * gets only its calorie text.
     */
    public View createDayInfo(SportHistoryRecordResponse.SportsBean bean) {
        // Inflated without a parent; fillDayInfo adds the row to layoutTabs.
        View view = LayoutInflater.from(this).inflate(R.layout.item_sporthistory, null);
        TextView sportsCategoryName = (TextView) view.findViewById(R.id.tv_sport_name);
        TextView tvSportResult = (TextView) view.findViewById(R.id.tv_sport_result);
        TextView tvSportDataUnit = (TextView) view.findViewById(R.id.tv_sport_result_unit);
        TextView sportKcal = (TextView) view.findViewById(R.id.tv_sport_kcal);


        // Looked up for every type and may be null, which the second branch checks.
        SportDataAdd sportDataAdd = sportDataConvertKcalViewModel.getSportDataAdd(this, bean.getType());
        if (bean.getType() == 1 || bean.getType() == 17) {

            if (bean.getType() == 17) {
                sportsCategoryName.setText(typeName[16] + ":");
            } else {
                sportsCategoryName.setText(typeName[0] + ":");
            }

            tvSportResult.setText(bean.getName() + "");
            // The cast requires tv_sport_result's parent in item_sporthistory to be a
            // LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvSportResult.getLayoutParams();
            // Full width with weight 1 lets the name take the space the hidden unit view leaves.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.weight = 1;
            tvSportResult.setLayoutParams(layoutParams);
            tvSportDataUnit.setVisibility(View.GONE);
        } else if (sportDataAdd != null && bean.getType() > 1) {
            sportsCategoryName.setText(sportDataAdd.getSportDataAddName() + ": ");

            // Concatenating with "" hands setText a CharSequence, so the number is never read as a
            // string resource id.
            tvSportResult.setText(bean.getNum() + "");

            tvSportDataUnit.setText(sportDataAdd.getSportDataUnit() + "");
        }

        // Set for every entry, whichever branch ran.
        sportKcal.setText(decimalFormat.format(bean.getCalorie()));
        return view;
    }


    /**
     * Renders one day's record: the getTodayCalorie value goes in txtAction and one row per sport
     * entry goes in layoutTabs. removeAllViews runs first so rows from the previously shown day
     * are dropped. layoutContent is visible only when the list is null or empty.
     */
    public void fillDayInfo(SportHistoryRecordResponse data) {
        mbinding.txtAction.setText(decimalFormat.format(data.getTodayCalorie()));
        mbinding.layoutTabs.removeAllViews();

        List<SportHistoryRecordResponse.SportsBean> sports = data.getSports();
        if (sports != null && sports.size() > 0) {
            int size = sports.size();
            for (int i = 0; i < size; ++i) {
                mbinding.layoutTabs.addView(createDayInfo(sports.get(i)));
            }
            mbinding.layoutContent.setVisibility(View.GONE);
        } else {
            mbinding.layoutContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SportHistoryActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SportHistoryActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SportHistoryActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SportHistoryActivity.class.getName());
        super.onStop();
    }

    @NBSInstrumented
    public static final class MonthFragment extends Fragment {
        public NBSTraceUnit _nbs_trace;
        public MonthClickLiestener clickLiestener;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        /**
         * Captured when the fragment is created. Taps on days whose midnight is later than that
         * moment are ignored, so today stays tappable and tomorrow does not.
         */
        Calendar calendar = Calendar.getInstance();

        /**
         * getActivity returns null once the fragment is detached; instanceof is then false and the
         * call is dropped. clickNextMonthDay behaves the same way.
         */
        private void clickPrevMonthDay(SCMonth sc) {
            FragmentActivity activity = getActivity();
            if (activity instanceof Protocol) {
                Protocol protocol = (Protocol) activity;
                protocol.clickPrevMonthDay(sc);
            }
        }

        private void clickNextMonthDay(SCMonth sc) {
            FragmentActivity activity = getActivity();
            if (activity instanceof Protocol) {
                Protocol protocol = (Protocol) activity;
                protocol.clickNextMonthDay(sc);
            }
        }

        /**
         * Months travel as Parcelables in the arguments; pre and next are null at the ends of the
         * range.
         */
        public static Fragment newInstance(SCMonth sc, MonthClickLiestener clickLiestener, SCMonth preMonth, SCMonth nextMonth) {
            Fragment fragment = new MonthFragment();
            ((MonthFragment) fragment).clickLiestener = clickLiestener;
            Bundle bundle = new Bundle();
            bundle.putParcelable("month", sc);
            bundle.putParcelable("pre", preMonth);
            bundle.putParcelable("next", nextMonth);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            NBSFragmentSession.fragmentOnCreateViewBegin(MonthFragment.class.getName(),
                    "com.torderio.cn.productzone.ui.activity.sportvideo.SportHistoryActivity$MonthFragment", container);
            View view = inflater.inflate(R.layout.item_history_vp, container, false);
            NBSFragmentSession.fragmentOnCreateViewEnd(MonthFragment.class.getName(),
                    "com.torderio.cn.productzone.ui.activity.sportvideo.SportHistoryActivity$MonthFragment");
            return view;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            final MonthView monthView = (MonthView) view.findViewById(R.id.scMv);

            // Always set by newInstance from this.months; a null pre or next hides its side label
            // below.
            final SCMonth sc = getArguments().getParcelable("month");
            SCMonth preMonth = getArguments().getParcelable("pre");
            SCMonth nextMonth = getArguments().getParcelable("next");

            TextView tvBackDay = (TextView) view.findViewById(R.id.history_left_day_text);
            TextView tvCurrentDay = (TextView) view.findViewById(R.id.history_center_day_text);
            TextView tvNextDay = (TextView) view.findViewById(R.id.history_right_day_text);

            if (preMonth != null) {
                tvBackDay.setText(String.format(getResources().getString(R.string.sport_history_sport_date_format_month), preMonth.getMonth() + ""));
                tvBackDay.setVisibility(View.VISIBLE);
            } else {
                tvBackDay.setVisibility(View.GONE);
            }
            if (nextMonth != null) {
                tvNextDay.setText(String.format(getResources().getString(R.string.sport_history_sport_date_format_month), nextMonth.getMonth() + ""));
                tvNextDay.setVisibility(View.VISIBLE);
            } else {
                tvNextDay.setVisibility(View.GONE);
            }

            tvCurrentDay.setText(String.format(getResources().getString(R.string.sport_history_sport_date_format), sc.getYear() + "", sc.getMonth() + ""));
            monthView.setSCMonth(sc);
            monthView.setMonthDayClickListener(new MonthView.OnMonthDayClickListener() {
                @Override
                public void onMonthDayClick(FullDay fullDay) {
                    String tappedDay = fullDay.getYear() + "-" + fullDay.getMonth() + "-" + fullDay.getDay();
                    try {
                        long currentDayTimestamp = simpleDateFormat.parse(tappedDay).getTime();

                        // If parsing fails, this check is skipped and the tap goes on to the month
                        // tests below.
                        if (calendar.getTimeInMillis() < currentDayTimestamp) {
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    // Only when both SCDateUtils.isPrevMonthDay and isNextMonthDay are false is the tap treated as a day of this
                    // page. Otherwise the pager moves through the host's Protocol methods.
                    boolean isLast = SCDateUtils.isPrevMonthDay(monthView.getYear(), monthView.getMonth(), fullDay.getYear(), fullDay.getMonth());
                    if (isLast) {
                        clickPrevMonthDay(sc);
                    } else {
                        boolean isNext = SCDateUtils.isNextMonthDay(monthView.getYear(), monthView.getMonth(), fullDay.getYear(), fullDay.getMonth());
                        if (isNext) {
                            clickNextMonthDay(sc);
                        } else {
                            // The activity moves its selection first; then this page's highlight
                            // is reset to the tapped day.
                            if (clickLiestener != null) {
                                clickLiestener.clickDay(monthView, fullDay);
                            }
                            // Clearing before setting leaves a single highlighted day on this
                            // page; clickDay removes the previous pair on whichever page held it.
                            monthView.clearSelectedDays();
                            monthView.setSelectedDay(fullDay);
                        }
                    }
                }
            });
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The fragment lifecycle overrides bracket the superclass calls with NBS session calls
            // and change no page state.
            NBSTraceEngine.startTracingInFragment(MonthFragment.class.getName());
            super.onCreate(savedInstanceState);
            NBSFragmentSession.fragmentOnCreateEnd(MonthFragment.class.getName());
        }

        @Override
        public void onPause() {
            NBSFragmentSession.getInstance().fragmentSessionPause(MonthFragment.class.getName(), isVisible());
            super.onPause();
        }

        @Override
        public void onResume() {
            NBSFragmentSession.fragmentSessionResumeBegin(MonthFragment.class.getName(),
                    "com.torderio.cn.productzone.ui.activity.sportvideo.SportHistoryActivity$MonthFragment");
            super.onResume();
            NBSFragmentSession.fragmentSessionResumeEnd(MonthFragment.class.getName(),
                    "com.torderio.cn.productzone.ui.activity.sportvideo.SportHistoryActivity$MonthFragment");
        }

        @Override
        public void onStart() {
            NBSFragmentSession.getInstance()
                    .fragmentSessionStarted(MonthFragment.class.getName(),
                    "com.torderio.cn.productzone.ui.activity.sportvideo.SportHistoryActivity$MonthFragment");
            super.onStart();
            NBSFragmentSession.fragmentStartEnd(MonthFragment.class.getName(),
                    "com.torderio.cn.productzone.ui.activity.sportvideo.SportHistoryActivity$MonthFragment");
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MonthFragment.class.getName());
            super.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * A non-static inner class holding the list built in fillMonth; getCount and getItem read that
     * list directly, so positions match this.months.
     */
    class MonthFragmentAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public MonthFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }
        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
