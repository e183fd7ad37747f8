/*
 * Gets the device location with a Baidu LocationClient and turns it into a list of nearby
 * addresses for the UI. The listener saves each usable fix to preferences, then queries addresses
 * for the saved coordinates, so a rejected fix falls back to the last saved one. Each reply
 * rebuilds poiList as two fixed choices followed by the returned places, and selects the first.
 * setDataSources must be called before a fix arrives, since the listener writes to the binding,
 * adapter and list it supplies.
 */
package com.torderio.cn.productzone.article;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.WeatherApi;
import com.torderio.cn.productzone.databinding.PullRecyclerListBinding;
import com.torderio.cn.productzone.model.weather.AddressListResponse;
import com.torderio.cn.productzone.model.weather.PoisDescription;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import rx.Observer;

import java.util.List;

/**
 * 定位并查询附近地址列表的 view model.
 */
public class LocationPresenter extends BaseViewModel
{
    private Context activityContext;

    private LocationClient locationClient = null;

    private PullRecyclerListBinding binding;

    private HeaderFooterRecyclerAdapter adapter;

    /**
     * Shared with the adapter; rebuilt on each address reply, with the two fixed items at indexes
     * 0 and 1.
     */
    private List<PoisDescription> poiList;

    /**
     * The item chosen by default, reset to index 0 on each reply.
     */
    private PoisDescription selectedPoi;

    /**
     * 定位监听：保存有效的定位结果，并查询附近地址列表.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener()
    {

        /**
         * 定位请求回调函数.
         *
         * @param location 定位结果
         */
        public void onReceiveLocation(final BDLocation location)
        {
            // A null result, or any of these three location type codes, means nothing is saved.
            if (null != location && location.getLocType() != 167
                    && location.getLocType() != 63
                    && location.getLocType() != 62)
            {
                // Saving is also skipped when either coordinate prints as the string form of
                // Double.MIN_VALUE.
                if (!"4.9E-324".equals("" + location.getLongitude())
                    && !"4.9E-324".equals("" + location.getLatitude()))
                {
                    PreferenceUtil2.saveString("share_longitude", ""
                            + location.getLongitude());
                    PreferenceUtil2.saveString("share_latitude", ""
                            + location.getLatitude());
                    // String concatenation writes a null city or district as the text null.
                    PreferenceUtil2.saveString("share_city", ""
                            + location.getCity());
                    PreferenceUtil2.saveString("share_district", ""
                            + location.getDistrict());
                }

            }

            // Read back from preferences, so the query uses the last saved fix even when this one
            // was rejected.
            String latitude = PreferenceUtil2.getString2("share_latitude");
            String longitude = PreferenceUtil2.getString2("share_longitude");

            // Without a profile no query is sent, and the refresh indicator is left as it is.
            if (MainApplication.getInstance().getProfile2() == null)
            {
                return;
            }
            CacheHelper.getInstance()
                    .subscribe(WeatherApi.getInstance().getAddressList(longitude, latitude, "3"),
                            new Observer<AddressListResponse>()
                            {
                                @Override
                                public void onCompleted()
                                {
                                }

                                @Override
                                public void onError(Throwable e)
                                {
                                    LogUtil.logException(MainApplication.appName,
                                            "===== queryActivity ===== onError = " + e
                                                    .getMessage(),
                                            e);
                                    // The refresh ends on both error and reply.
                                    binding.recyclerView.setRefreshCompleted();
                                }

                                @Override
                                public void onNext(AddressListResponse response)
                                {
                                    binding.recyclerView.setRefreshCompleted();
                                    // A null reply ends the refresh but keeps the old list.
                                    if(response == null){
                                        return;
                                    }
                                    poiList.clear();
                                    addCityItems(response.getCityName());
                                    poiList.addAll(response.getPoisDescriptionCollection());
                                    adapter.notifyDataSetChanged();
                                    // After addCityItems the list has at least two items, so index
                                    // 0 always exists; it is the no-location item.
                                    selectedPoi = poiList.get(0);
                                }
                            });
        }

    };

    public LocationPresenter(Context context)
    {
        super(context);
        this.activityContext = context;


        // 初始化定位.
        locationClient = new LocationClient(this.activityContext.getApplicationContext());
        locationClient.registerLocationListener(locationListener); // 注册监听函数
        configureLocationClient();
    }

    private void configureLocationClient()
    {
        // 初始化定位参数.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving); // 设置定位模式
        option.setCoorType("bd09ll"); // 坐标系: bd09ll
        option.setScanSpan(0);
        // Address data is requested because the listener saves the city and district.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);

        locationClient.setLocOption(option);
    }

    public void stopLocation()
    {
        // The obfuscated call here is the same b() that WeatherActivity.initLocation makes: start.
        locationClient.start();
    }

    public List<PoisDescription> getPoiList()
    {
        return poiList;
    }

    public PoisDescription getSelectedPoi(){
        return selectedPoi;
    }

    /**
     * Adds the type 1 item with the no-location text and then the type 2 item with the city name;
     * the caller clears the list first, so they land at indexes 0 and 1.
     */
    private void addCityItems(String cityName){
        PoisDescription noLocationItem = new PoisDescription();
        noLocationItem.setType(1);
        noLocationItem.setAddressName(activityContext.getString(R.string.no_show_location));

        PoisDescription cityItem = new PoisDescription();
        cityItem.setType(2);
        cityItem.setAddressName(cityName);


        poiList.add(noLocationItem);
        poiList.add(cityItem);
    }

    // =================================================================
    // -------FOR UI COMPONENTS

    public void setDataSources(PullRecyclerListBinding binding, HeaderFooterRecyclerAdapter adapter, List<PoisDescription> poiList)
    {
        this.binding = binding;
        this.adapter = adapter;
        this.poiList = poiList;
    }
    // =================================================================

}
