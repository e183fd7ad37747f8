/*
 * Shows the counties of one city, read from a local database table, as a tappable list, and
 * applies the chosen county either to a shared lucky-draw address or to the user's profile through
 * a server call. onCreate takes the City from the "LOCATION_CITY" extra and the cached profile,
 * and closes the screen if either is missing. It then fills counties through initDB and gives that
 * same list to CountyAdapter. A row tap goes through SelectItemListener back to the activity. When
 * LuckyDrawAddressActivity.mLuckyAddress is non-null, the county is stored there and the screen
 * returns RESULT_OK; otherwise updateAddress sends it to the server. The adapter marks the current
 * county from that same static address, or else from the profile's county ID.
 */
package com.torderio.cn.productzone.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.databinding.EmptyRecyclerBinding;
import com.torderio.cn.productzone.databinding.ImageTwoTextBinding;
import com.torderio.cn.productzone.model.City;
import com.torderio.cn.productzone.model.County;
import com.torderio.cn.productzone.model.luckydraw.LuckyAddress;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.UpdateAddressRequest;
import com.torderio.cn.productzone.model.user.UpdateAddressResponse;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.ui.activity.luckydraw.LuckyDrawAddressActivity;
import com.torderio.cn.productzone.ui.widget.CustomLinearLayoutManager;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import rx.Observer;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MyLocationCountyActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    /**
     * Edited in place by updateAddress before the request is sent, and read by the adapter to mark
     * the current county.
     */
    ProfileBean profileBean;
    private EmptyRecyclerBinding mBinding;

    private CountyAdapter countyAdapter;
    private SelectItemListener selectItemListener;

    private City city;
    private ToastHelper mToastPresenter;
    /**
     * The same list object is passed to CountyAdapter, so rows that initDB adds before the adapter
     * is built are what the list shows.
     */
    private List<County> counties = new ArrayList<>();
    private ProgressDialog mProgressDialog;

    /**
     * Appends one County per DeliveryCounty row whose CityID equals the selected city's ID,
     * copying each column by name. It never clears counties, so it relies on running once per
     * onCreate and after city has been checked for null.
     */
    private void initDB() {
        SQLiteDatabase db = AppUtil.getDatabase(this);
        String cityID = "" + city.getCityID();

        String sql = "select * from DeliveryCounty where CityID = " + cityID;
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, null);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
        }
        // Rows are added in the order the query returns them; DisplayIndex is stored on each
        // County but the query has no ORDER BY.
        while (cursor.moveToNext()) {
            County cty = new County();
            int proID = cursor.getInt(cursor.getColumnIndex("CountyID"));
            cty.setCountyID(proID);

            int cityid = cursor.getInt(cursor.getColumnIndex("CityID"));
            cty.setCityID(cityid);

            int displayIndex = cursor.getInt(cursor.getColumnIndex("DisplayIndex"));
            cty.setDisplayIndex(displayIndex);

            String name = cursor.getString(cursor.getColumnIndex("Name"));
            cty.setName(name);

            String offname = cursor.getString(cursor.getColumnIndex("OfficialName"));
            cty.setOfficialName(offname);

            int proid = cursor.getInt(cursor.getColumnIndex("ProvinceID"));
            cty.setProvinceID(proid);

            counties.add(cty);
        }
        cursor.close();


    }

    private void initTopActionBar() {
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.layout_action_bar);
        titleBar.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        setActionBar(titleBar);
        this.setPageTitle(getString(R.string.area));
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        setRightButton1(null, "", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MyLocationCountyActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_location);
        mToastPresenter = new ToastHelper(this);

        // Without extras, finish() only schedules the close and city stays null, so the null check
        // below also returns before any list setup.
        if(getIntent().getExtras() != null) {
            city = (City) getIntent().getExtras().getSerializable("LOCATION_CITY");
        } else {
           finish();
        }

        profileBean = MainApplication.getInstance().getProfile2();

        // Both values are needed: initDB reads the city's ID, and the adapter and updateAddress
        // dereference profileBean.
        if(city == null || profileBean == null) {
           finish();
           NBSAppInstrumentation.activityCreateEndIns();
           return;
        }

        // Shown only while updateAddress waits for the server; a touch outside does not close it.
        mProgressDialog = new ProgressDialog(MyLocationCountyActivity.this);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(getString(R.string.area_changing));

        initDB();
        selectItemListener = new SelectItemListener() {
            @Override
            public void onSelectItem(County county) {

                // A static field on another activity chooses the mode. When it is non-null the
                // county is written into that shared address object and no network call is made,
                // and the caller gets RESULT_OK.
                LuckyAddress mLuckyAddress = LuckyDrawAddressActivity.mLuckyAddress;
                if(mLuckyAddress != null) {
                    //lucky draw mode
                    mLuckyAddress.setmCounty(county);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    updateAddress(county);
                }
            }
        };

        countyAdapter = new CountyAdapter(MyLocationCountyActivity.this, counties, profileBean, selectItemListener);

        mBinding.itemRecycler.setLayoutManager(new CustomLinearLayoutManager(MyLocationCountyActivity.this, LinearLayoutManager.VERTICAL, false));
        mBinding.itemRecycler.setAdapter(countyAdapter);

        // Tapping the empty-state image closes the screen.
        mBinding.emptyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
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

    /**
     * Keeps a reference to the list it is given rather than a copy; setCityList swaps that
     * reference and redraws every row.
     */
    class CountyAdapter extends RecyclerView.Adapter<CountyAdapter.BindingHolder>{

        /**
         * Attaches a data-binding object to each inflated row so onBindViewHolder can cast it to
         * ImageTwoTextBinding.
         */
        public class BindingHolder extends RecyclerView.ViewHolder {
            private ViewDataBinding binding;

            public BindingHolder(View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }

        private List<County> cityList;
        private Context mContext;
        private SelectItemListener mSelectAddressListener;
        private ProfileBean profileBean;

        public CountyAdapter(Context context, List<County> list, ProfileBean profileBean, SelectItemListener listener){
            cityList = list;
            mContext = context;
            mSelectAddressListener = listener;
            this.profileBean = profileBean;
        }

        public int getItemCount() {
            return cityList.size();
        }

        public void setCityList(List<County> list) {
            cityList = list;
            this.notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(BindingHolder holder, int position) {
            // Any exception while binding is printed, and the row keeps whatever it showed before.
            try {
                final County county = cityList.get(position);
                ImageTwoTextBinding b = (ImageTwoTextBinding)holder.getBinding();
                b.titleText.setText(county.getName());
                // INVISIBLE hides the icon but keeps its space, so titles stay aligned.
                b.iconImage.setVisibility(View.INVISIBLE);

                // A fresh listener is set on every bind, so a recycled row reports the county at
                // its current position.
                b.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        mSelectAddressListener.onSelectItem(county);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                // In lucky-draw mode, county IDs are compared as ints. For example, a stored
                // county 12 marks only the row for county 12 as selected.
                if(LuckyDrawAddressActivity.mLuckyAddress != null && LuckyDrawAddressActivity.mLuckyAddress.getmCounty() != null) {
                    if(LuckyDrawAddressActivity.mLuckyAddress.getmCounty().getCountyID() == county.getCountyID()) {
                        b.subtitleText.setText(MyLocationCountyActivity.this.getString(R.string.area_isSelect));
                    } else {
                        b.subtitleText.setText("");
                    }
                } else {
                    // Otherwise the profile's county ID, held as a string, is compared to "" +
                    // countyID; a profile value "305" marks county 305. Each branch also sets the
                    // subtitle to "" for the other rows, so a recycled row does not keep an old
                    // marker.
                    if(!StringUtils2.isEmpty((CharSequence) profileBean.getRegionCountyID()) && profileBean.getRegionCountyID().equals("" + county.getCountyID())) {
                        b.subtitleText.setText(MyLocationCountyActivity.this.getString(R.string.area_isSelect));
                    } else {
                        b.subtitleText.setText("");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_layout, parent, false);
            return new BindingHolder(view);
        }

    };

    /**
     * Carries a row tap from CountyAdapter back to the activity, which decides between lucky-draw
     * mode and a server update.
     */
    public interface SelectItemListener {
        void onSelectItem(County city);
    }


    /**
     * Sends the county's city, county and province IDs with the device ID. The in-memory profile
     * gets the same IDs as strings before the request. profileBean.save() runs only after the
     * server reports success.
     */
    private void updateAddress(final County county) {
        UpdateAddressRequest request = new UpdateAddressRequest();
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        request.setRegionCityID(county.getCityID());
        request.setRegionCountyID(county.getCountyID());
        request.setRegionProvinceID(county.getProvinceID());

        profileBean.setRegionCityID("" + county.getCityID());
        profileBean.setRegionCountyID("" + county.getCountyID());
        profileBean.setRegionProvinceID("" + county.getProvinceID());

        mProgressDialog.show();
        // The observer dismisses the progress dialog on both error and response. onCompleted does
        // nothing.
        CacheHelper.getInstance().subscribe(UserApi.getInstance().updateAddress(request), new Observer<UpdateAddressResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mProgressDialog.dismiss();
                mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, MyLocationCountyActivity.this.getString(R.string.area_change_address_fail));
            }

            @Override
            public void onNext(UpdateAddressResponse response) {
                mProgressDialog.dismiss();
                // On success the profile is saved, a success toast is shown, and the caller
                // receives RESULT_OK.
                if (response.isResult()) {
                    profileBean.save();
                    mToastPresenter.buildImageToast(R.mipmap.toast_icon_success, MyLocationCountyActivity.this.getString(R.string.area_change_address_success));

                    setResult(RESULT_OK);
                    finish();
                } else if (response.getResponseStatus() != null &&
                        !StringUtils2.isEmpty((CharSequence) response.getResponseStatus().getErrorCode())) {
                    // Reached only when the response status carries a non-empty error code. A
                    // false result without one just closes the dialog, shows no message and leaves
                    // the screen open.
                    mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,MyLocationCountyActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Each lifecycle override surrounds its super call with tracing calls that use the class name.
     */
    public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(MyLocationCountyActivity.class.getName());
	super.onStart();
	NBSAppInstrumentation.activityStartEndIns();
}
	public void onRestart(){
		NBSAppInstrumentation.activityRestartBeginIns(MyLocationCountyActivity.class.getName());
	super.onRestart();
	NBSAppInstrumentation.activityRestartEndIns();
}
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(MyLocationCountyActivity.class.getName());
	super.onStop();
}
	public void onResume(){
		NBSAppInstrumentation.activityResumeBeginIns(MyLocationCountyActivity.class.getName());
	super.onResume();
	NBSAppInstrumentation.activityResumeEndIns();
}

}
