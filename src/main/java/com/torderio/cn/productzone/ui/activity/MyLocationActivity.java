/*
 * Lists the provinces stored in the local DeliveryProvince table and lets the user pick one.
 * initDB fills the shared provinces list once in onCreate, and ProvinceAdapter then renders that
 * same list, marking the currently chosen province. A row tap goes through selectItemListener. It
 * writes the province into the static LuckyDrawAddressActivity.mLuckyAddress when one exists, then
 * asks ActivityNavigator to open the city step with UPDATE_ADDRESS. A RESULT_OK coming back is
 * passed to this screen's caller, and the screen closes.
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

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.EmptyRecyclerBinding;
import com.torderio.cn.productzone.databinding.ImageTwoTextBinding;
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
public class MyLocationActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    private EmptyRecyclerBinding mBinding;
    /**
     * Built in onCreate and handed to the adapter, which calls it from each row's click listener
     * with that row's province.
     */
    private SelectItemListener selectItemListener;
    /**
     * Request code given to ActivityNavigator here and reused by the city screen for the county
     * step; onActivityResult ignores it and checks only the result code.
     */
    public static final int UPDATE_ADDRESS = 1;

    /**
     * Filled by initDB before the adapter exists; the adapter keeps this same list reference
     * rather than a copy.
     */
    private List<Province> provinces = new ArrayList<>();
    private ProvinceAdapter provinceAdapter;

    /**
     * Maps every DeliveryProvince row by column name into a Province and appends it in cursor
     * order. The query has no ORDER BY, so DisplayIndex is stored but not used for sorting. The
     * list is not cleared first, so a second call would append duplicates.
     */
    private void initDB() {
        SQLiteDatabase dataBaseSource = AppUtil.getDatabase(this);
        String sql = "select * from DeliveryProvince";
        Cursor cursor;
        // For a non-null database the instanceof test holds, so the query normally runs through
        // NBSSQLiteInstrumentation.rawQuery.
        if (!(dataBaseSource instanceof SQLiteDatabase)) {
            cursor = dataBaseSource.rawQuery(sql, null);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery(dataBaseSource, sql, null);
        }
        // The cursor starts before the first row. An empty table leaves the list empty and the
        // recycler with no rows.
        while (cursor.moveToNext()) {
            Province province = new Province();
            province.setCapitalCityID(cursor.getInt(cursor.getColumnIndex("CapitalCityID")));
            province.setDisplayIndex(cursor.getInt(cursor.getColumnIndex("DisplayIndex")));
            province.setName(cursor.getString(cursor.getColumnIndex("Name")));
            province.setOfficialName(cursor.getString(cursor.getColumnIndex("OfficialName")));
            province.setProvinceID(cursor.getInt(cursor.getColumnIndex("ProvinceID")));
            provinces.add(province);
        }
        cursor.close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is passed up and this screen closes, so a finished selection unwinds each
        // step back to the caller. Any other result keeps the province list open for another
        // choice.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MyLocationActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_location);
        // Must run before the adapter is built, because nothing notifies the adapter when the list
        // changes later.
        initDB();
        selectItemListener = new SelectItemListener() {
            @Override public void onSelectItem(Province item) {
                // Static address shared across the selection screens. When it is present, the
                // picked province is stored there before moving on, and the adapter's marker then
                // follows it.
                LuckyAddress mLuckyAddress=LuckyDrawAddressActivity.mLuckyAddress;
                if (mLuckyAddress!=null){
                    mLuckyAddress.setmProvince(item);
                }
                new ActivityNavigator(MyLocationActivity.this).openMyLocationCity(item,UPDATE_ADDRESS);
            }
        };
        ProfileBean mProfileBean = MainApplication.getInstance().getProfile2();
        // finish only schedules closing, so setup continues below with a null profile.
        if (mProfileBean == null)
            finish();
        provinceAdapter = new ProvinceAdapter(this, provinces, mProfileBean, selectItemListener);
        mBinding.itemRecycler.setLayoutManager(new CustomLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.itemRecycler.setAdapter(provinceAdapter);
        // Tapping the empty-state image simply closes the screen.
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
        // Translucent status bar with light mode set on top of it.
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyLocationActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MyLocationActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MyLocationActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyLocationActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyLocationActivity.class.getName());
        super.onStop();
    }

    /**
     * Callback from an adapter row to the activity carrying the tapped province.
     */
    public interface SelectItemListener {
        void onSelectItem(Province item);
    }

    /**
     * Renders one item_location_layout row per province with its name and an optional "selected"
     * subtitle.
     */
    class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.BindingHolder> {

        private List<Province> provinceList;
        private Context mContext;
        private SelectItemListener mSelectAddressListener;
        private ProfileBean profileBean;

        public ProvinceAdapter(Context context, List<Province> provinceList, ProfileBean profileBean,
            SelectItemListener mSelectAddressListener) {
            this.provinceList = provinceList;
            this.mContext = context;
            this.mSelectAddressListener = mSelectAddressListener;
            this.profileBean = profileBean;
        }

        @Override public int getItemCount() {
            return provinceList.size();
        }

        /**
         * Swaps the list reference and redraws every row.
         */
        public void setProvinceList(List<Province> provinceList) {
            this.provinceList = provinceList;
            notifyDataSetChanged();
        }

        @Override public void onBindViewHolder(BindingHolder holder, int position) {
            try {
                // Declared final so the click listener captures this row's province. The listener
                // is set again on every bind, so a recycled view always reports its current row.
                final Province province = provinceList.get(position);
                ImageTwoTextBinding itemBinding = (ImageTwoTextBinding) holder.getBinding();
                itemBinding.titleText.setText(province.getName());
                itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        mSelectAddressListener.onSelectItem(province);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // The shared address takes precedence. For example, if it holds province ID 5,
                // only the row with ID 5 shows area_isSelect, and the profile is not consulted.
                if (LuckyDrawAddressActivity.mLuckyAddress != null && LuckyDrawAddressActivity.mLuckyAddress.getmProvince() != null) {
                    if (LuckyDrawAddressActivity.mLuckyAddress.getmProvince().getProvinceID() == province.getProvinceID())
                        itemBinding.subtitleText.setText(getString(R.string.area_isSelect));
                    else
                        itemBinding.subtitleText.setText("");
                } else {
                    // Fallback when the shared address has no province. The profile stores the ID
                    // as text, so the row's int is turned into a string: 5 becomes "5". An empty
                    // or null profile ID leaves every row blank.
                    if (StringUtil.isEmpty(profileBean.getRegionProvinceID()) || !profileBean.getRegionProvinceID().equals(province.getProvinceID() + ""))
                        itemBinding.subtitleText.setText("");
                    else
                        itemBinding.subtitleText.setText(R.string.area_isSelect);
                }
            } catch (Exception e) {
                // Any failure while binding is printed, and the row keeps whatever was already set
                // on it.
                e.printStackTrace();
            }
        }

        @Override public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_layout, parent, false);
            return new BindingHolder(v);
        }

        /**
         * Binds the row view once at creation; onBindViewHolder casts the stored binding to
         * ImageTwoTextBinding.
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
