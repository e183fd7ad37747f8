/*
 * Second step of the location picker: lists the cities of the Province passed in the
 * "LOCATION_PROVINCE" extra. The cities are read from DeliveryCity and filtered by that province's
 * ID. The flow mirrors the province screen. initDB fills cities, CityAdapter renders them and
 * marks the chosen one, and a tap stores the city into the static
 * LuckyDrawAddressActivity.mLuckyAddress. It then opens the county step with
 * MyLocationActivity.UPDATE_ADDRESS. A RESULT_OK coming back is passed up and the screen closes.
 * Without the extra or a profile, the screen closes before any query runs.
 */
package com.torderio.cn.productzone.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.EmptyRecyclerBinding;
import com.torderio.cn.productzone.databinding.ImageTwoTextBinding;
import com.torderio.cn.productzone.model.City;
import com.torderio.cn.productzone.model.Province;
import com.torderio.cn.productzone.model.luckydraw.LuckyAddress;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.ui.activity.luckydraw.LuckyDrawAddressActivity;
import com.torderio.cn.productzone.ui.widget.CustomLinearLayoutManager;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.StringUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MyLocationCityActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    /**
     * Read from the intent in onCreate and required by initDB for its filter.
     */
    private Province province;
    private EmptyRecyclerBinding mBinding;
    private SelectItemListener selectItemListener;

    /**
     * Filled once by initDB and shared by reference with the adapter.
     */
    private List<City> cities = new ArrayList<>();
    private CityAdapter cityAdapter;

    /**
     * Maps each matching DeliveryCity row by column name into a City, in cursor order. Repeated
     * calls would append duplicates because the list is not cleared.
     */
    private void initDB() {
        SQLiteDatabase dataBaseSource = AppUtil.getDatabase(this);
        // Built from the province's integer ID, so province must be non-null here. For example, ID
        // 5 gives "select * from DeliveryCity where ProvinceID = 5".
        String sql = "select * from DeliveryCity where ProvinceID = " + province.getProvinceID();
        Cursor cursor;
        // With a non-null database this test holds, so the instrumented rawQuery path is the one
        // normally taken.
        if (!(dataBaseSource instanceof SQLiteDatabase)) {
            cursor = dataBaseSource.rawQuery(sql, null);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery(dataBaseSource, sql, null);
        }
        // A province with no cities leaves the list empty.
        while (cursor.moveToNext()) {
            City city = new City();
            city.setCityID(cursor.getInt(cursor.getColumnIndex("CityID")));
            city.setDisplayIndex(cursor.getInt(cursor.getColumnIndex("DisplayIndex")));
            city.setName(cursor.getString(cursor.getColumnIndex("Name")));
            city.setOfficialName(cursor.getString(cursor.getColumnIndex("OfficialName")));
            city.setProvinceID(cursor.getInt(cursor.getColumnIndex("ProvinceID")));
            cities.add(city);
        }
        cursor.close();
    }

    /**
     * Sets up the action bar: background colour, a fixed page title, a back button that closes the
     * screen, and an empty right button.
     */
    private void initTopActionBar() {
        RelativeLayout actionBar = (RelativeLayout) findViewById(R.id.layout_action_bar);
        actionBar.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        setActionBar(actionBar);
        setPageTitle("地区");
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        setRightButton1(null, "", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. RESULT_OK is forwarded so the province screen closes
        // too, and any other result keeps this list open.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MyLocationCityActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_location);
        // Without extras, finish is scheduled and province stays null, which the check below turns
        // into an early return.
        if (getIntent().getExtras() != null) {
            province = (Province) getIntent().getExtras().getSerializable("LOCATION_PROVINCE");
        } else {
            finish();
        }
        ProfileBean mProfileBean = MainApplication.getInstance().getProfile2();
        // Returns before initDB, because the query dereferences province and the adapter needs the
        // profile. The create trace is ended on this path as it is at the method's end.
        if (province == null || mProfileBean == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        initDB();
        selectItemListener = new SelectItemListener() {
            @Override public void onSelectItem(City item) {
                LuckyAddress mLuckyAddress=LuckyDrawAddressActivity.mLuckyAddress;
                if (mLuckyAddress!=null){
                    // Only the city is written here; the province was stored on the previous
                    // screen when the shared address existed.
                    mLuckyAddress.setmCity(item);
                }
                // Passes the province screen's request code on, so the same RESULT_OK chain
                // carries through the county step.
                new ActivityNavigator(MyLocationCityActivity.this).openMyLocationCounty(item,MyLocationActivity.UPDATE_ADDRESS);
            }
        };
        // The adapter gets the already filled list, so no notify call is needed afterwards.
        cityAdapter = new CityAdapter(this, cities, mProfileBean, selectItemListener);
        mBinding.itemRecycler.setLayoutManager(new CustomLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.itemRecycler.setAdapter(cityAdapter);
        // Tapping the empty-state image closes the screen.
        mBinding.emptyImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyLocationCityActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MyLocationCityActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MyLocationCityActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyLocationCityActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyLocationCityActivity.class.getName());
        super.onStop();
    }

    /**
     * Row-to-activity callback carrying the tapped City.
     */
    public interface SelectItemListener {
        void onSelectItem(City item);
    }

    /**
     * Shows one item_location_layout row per city with its name and an optional "selected"
     * subtitle.
     */
    class CityAdapter extends RecyclerView.Adapter<CityAdapter.BindingHolder> {

        private List<City> cityList;
        private Context mContext;
        private SelectItemListener mSelectAddressListener;
        private ProfileBean profileBean;

        public CityAdapter(Context context, List<City> cityList, ProfileBean profileBean,
            SelectItemListener mSelectAddressListener) {
            this.cityList = cityList;
            this.mContext = context;
            this.mSelectAddressListener = mSelectAddressListener;
            this.profileBean = profileBean;
        }

        @Override public int getItemCount() {
            return cityList.size();
        }

        /**
         * Swaps the list reference and redraws every row.
         */
        public void setCityList(List<City> cityList) {
            this.cityList = cityList;
            notifyDataSetChanged();
        }

        @Override public void onBindViewHolder(BindingHolder holder, int position) {
            try {
                // Final so the listener set on this bind reports this row's city, even after the
                // view is recycled.
                final City city = cityList.get(position);
                ImageTwoTextBinding itemBinding = (ImageTwoTextBinding) holder.getBinding();
                itemBinding.titleText.setText(city.getName());
                itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        mSelectAddressListener.onSelectItem(city);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // A city in the shared address wins. If it holds city ID 12, only the row with ID
                // 12 shows area_isSelect.
                if (LuckyDrawAddressActivity.mLuckyAddress !=null&&LuckyDrawAddressActivity.mLuckyAddress.getmCity() !=null){
                    if (LuckyDrawAddressActivity.mLuckyAddress.getmCity().getCityID() == city.getCityID())
                        itemBinding.subtitleText.setText(getString(R.string.area_isSelect));
                    else
                        itemBinding.subtitleText.setText("");
                } else {
                    // Fallback to the profile's text city ID, compared with the row's int turned
                    // into a string (12 becomes "12"). An empty ID marks no row.
                    if (StringUtil.isEmpty(profileBean.getRegionCityID()) || !profileBean.getRegionCityID().equals(city.getCityID() + "")) {
                        itemBinding.subtitleText.setText("");
                    } else {
                        itemBinding.subtitleText.setText(getString(R.string.area_isSelect));
                    }
                }
            } catch (Exception e) {
                // Binding errors are printed and the row keeps its earlier content.
                e.printStackTrace();
            }
        }

        @Override public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false; RecyclerView adds the row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_layout, parent, false);
            return new BindingHolder(v);
        }

        /**
         * Holds the data binding created once per row view and cast to ImageTwoTextBinding on
         * bind.
         */
        public class BindingHolder extends RecyclerView.ViewHolder {
            private ViewDataBinding binding;

            public BindingHolder(View v) {
                super(v);
                binding = DataBindingUtil.bind(v);
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }
    }
}
