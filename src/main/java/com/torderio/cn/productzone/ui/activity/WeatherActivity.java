/*
 * Shows a full-screen weather poster pager. It locates the device, fetches weather for the located
 * city, or without a position when location is unavailable, and pages through the forecast's
 * products with weather details. Users with a BC profile and a created store also see a personal
 * card and code image on each page. Launched with the FROM extra true it shows every product with
 * arrows and a skip button; otherwise it shows one page and closes itself after a five-second
 * countdown unless sharing was opened. Data flows from MyLocationListener through getWeather to
 * initWeatherData and initData, and both the adapter and DrawTasks read the shared weatherInfo,
 * bcProfileBean and view-model store state. Sharing lays out an off-screen 1125×2302 poster,
 * writes it to a JPEG, then saves it to the gallery or sends it to QQ or WeChat and finishes.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.AbstractWeatherBinding;
import com.torderio.cn.productzone.databinding.ActivityWeatherBinding;
import com.torderio.cn.productzone.databinding.WeatherBinding;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.api.WeatherApi;
import com.torderio.cn.productzone.viewmodel.WeatherPosterViewModel;
import com.torderio.cn.productzone.share.ShareDialogs;
import com.torderio.cn.productzone.model.home.WeatherResponse;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.widget.largeimage.RecyclingPagerAdapter;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StorageUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import com.torderio.cn.productzone.api.ApiSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

import org.apache.commons.io.FileUtils;

@NBSInstrumented
public class WeatherActivity extends BaseActivity {
    /**
     * Intent extra key; a true boolean selects home-icon mode (fromIcon), while absent extras or
     * false select start-page mode.
     */
    public static final String FROM = "FROM";
    /**
     * Static flag set true in onCreate and false in finish, so other code can tell whether this
     * screen is showing.
     */
    public static boolean isShow = false;
    /**
     * Location options shared by every instance of the activity; built once in
     * getDefaultLocationClientOption and reused afterwards.
     */
    private static LocationClientOption mOption = null;
    public NBSTraceUnit _nbs_trace;
    /**
     * Countdown length in seconds for start-page mode; mHandler displays 5 down to 1 before
     * closing.
     */
    private final int MAX_SECOND = 5;
    private ActivityWeatherBinding mBinding;
    private WeatherPosterViewModel mViewModel;
    /**
     * Page label sent with share tracking events, "HomePage" or "StartPage", chosen in onCreate
     * from fromIcon.
     */
    private String page;
    /**
     * Non-null when the logged-in user has a BC profile; set in initWeatherData and gates the card
     * and code rendering in getView and fillData.
     */
    BCProfileBean bcProfileBean;
    /**
     * Weather response set in initWeatherData; getView, onPageSelected and fillData all
     * dereference it, so none of them may run before it is set.
     */
    WeatherResponse weatherInfo;
    /**
     * Remaining seconds, decremented once per handler tick.
     */
    private int mCurrentTime = MAX_SECOND;
    /**
     * Set by skip so a countdown tick that is already queued does not schedule another.
     */
    private boolean mIsSkip = false;
    private boolean fromIcon = false;
    /**
     * Set when the share button is pressed; the countdown then keeps ticking but no longer closes
     * the screen at zero.
     */
    public boolean isClickShare = false;
    public LocationClient mLocationClient = null;
    /**
     * A single listener instance, so its isLoad guard spans every callback the location client
     * delivers.
     */
    public BDAbstractLocationListener myListener = new MyLocationListener();
    private boolean isBc = false;

    /**
     * Pager adapter for the product pages; initData attaches it only after weatherInfo has been
     * loaded.
     */
    private RecyclingPagerAdapter adapter = new RecyclingPagerAdapter() {

        @Override
        public int getCount() {
            // Page count depends on mode: with three products, home-icon mode gives 3 pages while
            // start-page mode gives 1, or 0 with no products.
            if (fromIcon) {
                return weatherInfo.getCityForecast().getProducts().size();
            } else {
                return weatherInfo.getCityForecast().getProducts().size() > 0 ? 1 : 0;
            }

        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {

            if (convertView == null) {
                convertView = LayoutInflater.from(WeatherActivity.this).inflate(R.layout.activity_weather_item, null);
            }
            // Binding again on every call points the WeatherBinding at whichever view, new or
            // recycled, is drawn for this position.
            final WeatherBinding binding = DataBindingUtil.bind(convertView);
            if (weatherInfo.getCityForecast().getProducts() != null && weatherInfo.getCityForecast().getProducts().size() > 0) {
                final WeatherResponse.Product product = weatherInfo.getCityForecast().getProducts().get(position);
                if (bcProfileBean != null) {
                    isBc = true;
                    System.out.println("mViewModel.StoreStatus ===" + mViewModel.storeCreated);
                    // The card and code appear only once the view model reports a created store
                    // and holds its card data; otherwise the page shows just the product and
                    // weather.
                    if (mViewModel.storeCreated && mViewModel.eCard != null) {
                        System.out.println("rcShop = [" + mViewModel.eCard + "], rcShop.getHeadImageUrl() = [" + mViewModel.eCard.getHeadImageUrl() + "], container = [" + container + "]");
                        GlideUtil.loadCircleImage(mViewModel.eCard.getHeadImageUrl(), R.drawable.default_placeholder, binding.avatar);
                        binding.name.setText(mViewModel.eCard.getLastName() + mViewModel.eCard.getFirstName());
                        binding.careDescription.setText(product.getCareDescription());
                        System.out.println("code_url = [" + mViewModel.posterUrl);

                        // rcCodes maps a product id to its code image URL.
                        String code_url = mViewModel.rcCodes.get(product.getProductId());
                        if (code_url != null) {
                            com.bumptech.glide.DrawableRequestBuilder<String> requestBuilder = com.bumptech.glide.Glide.with(MainApplication.getInstance()).load(code_url);
                            // Code images skip the disk cache (NONE) while product images below
                            // cache everything (ALL), so a code is fetched fresh each time it
                            // loads.
                            requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
                            requestBuilder.placeholder(R.drawable.default_placeholder);
                            requestBuilder.into(binding.codeImage);
                        } else {

                            // No URL yet for this product: a fetch is requested and this render
                            // leaves the code image unfilled; initData gives the view model this
                            // adapter as pagerAdapter.
                            mViewModel.fetchRcCode(bcProfileBean, product.getProductId());
                        }
                    }
                }

                com.bumptech.glide.DrawableRequestBuilder<String> requestBuilder = com.bumptech.glide.Glide.with(MainApplication.getInstance()).load(product.getImgUrl());
                requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                requestBuilder.placeholder(R.drawable.default_placeholder);
                requestBuilder.into(binding.productImage);


                //分享按钮
                binding.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Marks sharing so mHandler will not auto-close when the countdown ends,
                        // and hides the countdown indicator while the share dialog is up.
                        isClickShare = true;
                        mBinding.layoutIndicator.setVisibility(View.GONE);
                        ShareDialogs.showWeatherShareDialog(WeatherActivity.this, mViewModel, binding, product.getProductId(), product.getCareDescription(), fromIcon);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }


            // Home-icon mode closes through a per-page skip button; start-page mode instead turns
            // the whole countdown indicator into the skip control.
            if (fromIcon) {
                mBinding.layoutIndicator.setVisibility(View.GONE);
                binding.skipButton.setVisibility(View.VISIBLE);
                binding.skipButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        skip();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                mBinding.layoutIndicator.setVisibility(View.VISIBLE);
                binding.skipButton.setVisibility(View.GONE);
                mBinding.layoutIndicator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        skip();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            //天气信息
            if (weatherInfo.getWeatherInfo() != null) {
                binding.weatherInfoLayout.setVisibility(View.VISIBLE);

                String cityName = "" + weatherInfo.getWeatherInfo().getCityName();
                binding.cityText.setVisibility(View.VISIBLE);
                binding.cityText.setText(cityName);
                binding.cityIcon.setVisibility(View.VISIBLE);

                // Forecast date formatted as month/day, so the seventh of March becomes "03/07".
                String dateTime = new SimpleDateFormat("MM/dd").format(weatherInfo.getCityForecast().getDate());
                binding.dateText.setVisibility(View.VISIBLE);
                binding.dateText.setText(dateTime);

                String dayWeather = "" + weatherInfo.getWeatherInfo().getWeather() == null ? "" : weatherInfo.getWeatherInfo().getWeather();
                binding.weatherText.setText(dayWeather);

                // A null maximum or minimum becomes "", which then decides the range layout's
                // visibility below.
                String tempHigh = weatherInfo.getWeatherInfo().getTemperatureMax() == null ? "" : "" + weatherInfo.getWeatherInfo().getTemperatureMax();
                binding.maxTempText.setText(tempHigh);

                String tempLow = weatherInfo.getWeatherInfo().getTemperatureMin() == null ? "" : "" + weatherInfo.getWeatherInfo().getTemperatureMin();
                binding.minTempText.setText(tempLow);

                //温度范围
                if (TextUtils.isEmpty(tempHigh) || TextUtils.isEmpty(tempLow)) {
                    binding.tempRangeLayout.setVisibility(View.INVISIBLE);
                } else {
                    binding.tempRangeLayout.setVisibility(View.VISIBLE);
                }

                // Strips the Celsius suffix so only the number is shown, for example "23°C"
                // becomes "23"; a null temperature yields "".
                String airTemp = weatherInfo.getWeatherInfo().getTemperature() == null ? "" : "" + weatherInfo.getWeatherInfo().getTemperature().replace("°C", "");
                binding.temperatureText.setVisibility(View.VISIBLE);
                binding.temperatureIcon.setVisibility(View.VISIBLE);
                binding.temperatureText.setText(airTemp);

                String humidity = weatherInfo.getWeatherInfo().getHumidity() == null ? "" : "" + weatherInfo.getWeatherInfo().getHumidity();
                if (TextUtils.isEmpty(humidity)) {
                    // Humidity and air quality hide with INVISIBLE and keep their slots; the index
                    // block below uses GONE and collapses.
                    binding.humidityText.setVisibility(View.INVISIBLE);
                    binding.humidityLabel.setVisibility(View.INVISIBLE);
                } else {
                    binding.humidityText.setVisibility(View.VISIBLE);
                    binding.humidityLabel.setVisibility(View.VISIBLE);
                    binding.humidityText.setText(humidity);
                }

                String airQuality = weatherInfo.getWeatherInfo().getAirQualityCN() == null ? "" : "" + weatherInfo.getWeatherInfo().getAirQualityCN();
                //空气质量
                if (TextUtils.isEmpty(airQuality)) {
                    binding.airQualityLayout.setVisibility(View.INVISIBLE);
                    binding.airQualityText.setVisibility(View.INVISIBLE);
                } else {
                    binding.airQualityLayout.setVisibility(View.VISIBLE);
                    binding.airQualityText.setVisibility(View.VISIBLE);
                    binding.airQualityText.setText(airQuality);
                }
            }
            // The meteorological index is per product; an empty or null index hides both the title
            // and the description.
            String index = weatherInfo.getCityForecast().getProducts().get(position).getMeteorologicalIndex();
            if (!TextUtils.isEmpty(index)) {
                binding.indexTitleText.setText(index);
                binding.indexDescText.setText(weatherInfo.getCityForecast().getProducts().get(position).getIndexDesc());
                binding.indexTitleText.setVisibility(View.VISIBLE);
                binding.indexDescText.setVisibility(View.VISIBLE);
            } else {
                binding.indexTitleText.setVisibility(View.GONE);
                binding.indexDescText.setVisibility(View.GONE);
            }
            return convertView;
        }

    };

    /**
     * Poster size in pixels; used for the off-screen container, for measure and layout, and for
     * the bitmap drawn in createBitmap.
     */
    int share_pic_h = 2302;

    int share_pic_w = 1125;


    /**
     * True when either the GPS or the network provider is enabled; the runtime permission is
     * handled separately through the dispatcher.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return (gps || network);
    }

    /**
     * Countdown for start-page mode, first posted by initData with a one-second delay. Trace from
     * 5: ticks at 1, 2, 3, 4 and 5 s show 5, 4, 3, 2, 1; after the fifth tick mCurrentTime is 0
     * and skip closes the screen unless sharing was started.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mBinding.textCount.setText(String.format(getString(R.string.countdown_second), mCurrentTime));
            mCurrentTime--;
            if (mCurrentTime > 0 && !mIsSkip) {
                mHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                if (!isClickShare) {
                    skip();
                }

            }
        }
    };

    /**
     * Sends the bundle through the app-wide Tencent API object; the listener only logs the outcome
     * and changes no state.
     */
    private void share2QQ(Bundle params) {

        MainApplication.getTencentApi(this).shareToQQ(this, params, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                Log.d("QQShare", "onComplete");
            }

            @Override
            public void onError(UiError uiError) {
                Log.d("QQShare", "onError");
            }

            @Override
            public void onCancel() {
                Log.d("QQShare", "onCancel");
            }
        });
    }

    /**
     * Decoding and thumbnail work run on a background thread, then the request goes out through
     * the app's WeChat API object.
     */
    private void shareImage(final boolean isFriend, final String imagePath) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    final Bitmap bmpTemp = NBSBitmapFactoryInstrumentation.decodeFile(imagePath);
                    // Copies the decoded image into a mutable ARGB_8888 bitmap that backs both the
                    // image object and its thumbnail.
                    Bitmap bmp = bmpTemp.copy(Bitmap.Config.ARGB_8888, true);
                    WXImageObject imgObj = new WXImageObject(bmp);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    if (bmp != null) {
                        // The thumbnail is scaled to 200×200 and compressed into thumbData; the
                        // else branch uses the app icon as the thumbnail instead.
                        Bitmap thumbBmp = BitmapUtil.scaleBitmap(bmp, 200, 200, 32);
                        byte[] bytes = BitmapUtil.compressToBytes(thumbBmp, true);
                        msg.thumbData = bytes;
                    } else {
                        msg.thumbData = BitmapUtil.compressToBytes(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.app_icon), true);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Timestamp string used as the request's transaction id, so each call gets its
                    // own value.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    // isFriend selects a chat session; false selects the timeline.
                    req.scene = isFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    // 调用api接口发送数据到微信
                    MainApplication.getInstance().getWxApi().sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures are logged and reported to the crash reporter; nothing is shown to
                    // the user from here.
                    CrashReport.postCatchedException(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
            }
        }.execute(null, null);
    }

    private void sharePic2QQ(String path) {
        // Builds the QQ parameter bundle for sharing the local image file at path.
        final Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", path);
        params.putString("appName", "花氧");
        params.putInt("cflag", 0x02);
        share2QQ(params);
    }

    /**
     * mIsSkip is set before finish so a countdown tick that is already queued does not reschedule.
     */
    private void skip() {
        mIsSkip = true;
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Cleared after super.finish so isShow turns false whichever path closes the screen.
        isShow = false;
        // When a profile is present, the view model's agreement check runs on close using the
        // login response.
        if (MainApplication.getInstance().getProfile2() != null) {
            mViewModel.checkAgreement(MainApplication.getInstance().getLoginResponse(), null, true);
        }
        // Replaces the default exit transition; it follows finish so that it applies to this
        // close.
        overridePendingTransition(R.anim.none, R.anim.slide_scale_out);
    }

    public LocationClientOption getDefaultLocationClientOption() {

        // Lazy build: the first call fills the static options, and later calls from any instance
        // return the same object.
        if (mOption == null) {
            mOption = new LocationClientOption();
            //设置定位模式为低功耗
            mOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);

            mOption.setCoorType("bd09ll");

            // With a scan span set, onReceiveLocation stops the client itself once a fix is
            // accepted, and isLoad guards against repeats.
            mOption.setScanSpan(3000);

            // Address details are requested so the fix carries the city and district that
            // getWeather needs.
            mOption.setIsNeedAddress(true);

            mOption.setIsNeedLocationDescribe(true);

            mOption.setNeedDeviceDirect(false);

            mOption.setLocationNotify(false);

            mOption.setIgnoreKillProcess(true);

            mOption.setIsNeedLocationDescribe(true);

            mOption.setIsNeedLocationPoiList(true);

            mOption.SetIgnoreCacheException(false);

            // GPS is allowed in addition to the battery-saving mode set above.
            mOption.setOpenGps(true);

            mOption.setIsNeedAltitude(false);
        }
        return mOption;
    }

    /**
     * Starts the client configured in onCreate; fixes arrive in
     * MyLocationListener.onReceiveLocation.
     */
    public void initLocation() {

        mLocationClient.start();
    }

    /**
     * Hides the navigation bar. API 12 to 18 set the flag on the decor view, API 19 and up set it
     * with IMMERSIVE through the window attributes, and older versions do nothing.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.setAttributes(attributes);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(WeatherActivity.class.getName());
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // The client and listener are set up before the permission path can reach initLocation,
        // which only starts the client.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.setLocOption(getDefaultLocationClientOption());
        mLocationClient.registerLocationListener(myListener);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        isShow = true;
        // mBinding is assigned here; mHandler, the adapter and the view model all use it
        // afterwards.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_weather);
        // The spinning cover stays until initWeatherData clears it, or until finish closes the
        // screen on failure.
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.article_loading);
        LinearInterpolator lin = new LinearInterpolator();
        loadAnimation.setInterpolator(lin);
        mBinding.imageCover.startAnimation(loadAnimation);

        mBinding.layoutInfo.setVisibility(View.VISIBLE);
        mViewModel = new WeatherPosterViewModel(this);
        mViewModel.setBinding(mBinding);

        Bundle data = getIntent().getExtras();
        if (data != null) {
            // Absent extras leave fromIcon false, which means start-page mode.
            fromIcon = data.getBoolean(FROM);
        }

        // With location services on, the dispatcher's permission check gates initLocation; with
        // both providers off, weather loads without a position.
        if (isLocServiceEnable(this)) {
            //定位服务已开启
            WeatherActivityPermissionsDispatcher.initLocationWithCheck(this);

        } else {
            //定位服务未开启
            mViewModel.loadWeather(null, null);

        }

        // Start-page mode has one page, so both arrows are hidden from the start.
        if (fromIcon) {
            page = "HomePage";
        } else {
            page = "StartPage";
            mBinding.buttonLeft.setVisibility(View.GONE);
            mBinding.buttonRight.setVisibility(View.GONE);
        }


        hideBottomUIMenu();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Denied-permission path: the same position-less load used when location services are off.
     */
    public void onInitLocationDenied() {
        mViewModel.loadWeather(null, null);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher so it can call initLocation or
        // onInitLocationDenied.
        WeatherActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Runs once weatherInfo is set. It attaches the adapter, hands it to the view model, wires the
     * arrows, and starts the countdown in start-page mode only.
     */
    public void initData() {

        mBinding.photoPager.setAdapter(adapter);
        mViewModel.pagerAdapter = adapter;
        mBinding.photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                System.out.println("onPageSelected position = [" + position + "]");
                // The view model tracks the visible page; setCurrentItem below restores that page
                // when initData runs.
                mViewModel.currentPage = position;

                // Arrow rules: left hides on the first page or with one product, right hides on
                // the last page, and either reappears only in home-icon mode. With 3 products at
                // position 2, left shows and right hides.
                if (position == 0 || weatherInfo.getCityForecast().getProducts().size() == 1) {
                    mBinding.buttonLeft.setVisibility(View.GONE);
                } else if (fromIcon) {
                    mBinding.buttonLeft.setVisibility(View.VISIBLE);
                }
                if (position == weatherInfo.getCityForecast().getProducts().size() - 1 || weatherInfo.getCityForecast().getProducts().size() == 1) {
                    mBinding.buttonRight.setVisibility(View.GONE);
                } else if (fromIcon) {
                    mBinding.buttonRight.setVisibility(View.VISIBLE);
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mBinding.photoPager.setCurrentItem(mViewModel.currentPage);
        if (!fromIcon) {
            // First countdown tick comes one second after the data is shown.
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
        mBinding.buttonLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // arrowScroll moves one page, and onPageSelected then updates the arrows'
                // visibility.
                mBinding.photoPager.arrowScroll(View.FOCUS_LEFT);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mBinding.buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mBinding.photoPager.arrowScroll(View.FOCUS_RIGHT);
                // Moving right always leaves a page to the left, so the left arrow is shown at
                // once.
                mBinding.buttonLeft.setVisibility(View.VISIBLE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies the immersive full-screen flags on every focus change, since Android clears
        // hidden navigation after user interaction.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
        );
    }

    /**
     * Called by the location listener's onNext after the response is stored. It shows the loaded
     * weather, or closes the screen when there is no forecast.
     */
    public void initWeatherData() {
        // Weather is read through the view model rather than taken from the response object passed
        // to onNext.
        weatherInfo = mViewModel.getCachedWeather();
        if (weatherInfo == null || weatherInfo.getCityForecast() == null) {
            finish();
            return;
        }

        // Hides the loading layer and stops its animation before the pager shows.
        mBinding.layoutInfo.setVisibility(View.GONE);
        mBinding.imageCover.clearAnimation();
        // Needs a login response to be present; its BC profile decides whether store data is
        // requested.
        bcProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
        initData();

        if (bcProfileBean != null) {
            isBc = true;
            if ((weatherInfo.getCityForecast().getProducts() != null && weatherInfo.getCityForecast().getProducts().size() > 0)) {
                // Store data is requested with the first product's id only; other products get
                // their codes on demand in getView and fillData.
                mViewModel.loadShop(fromIcon, bcProfileBean,weatherInfo.getCityForecast().getProducts().get(0).getProductId());
            }
        }
        // Initial arrow state, since onPageSelected has not run yet: one product hides both
        // arrows, while several products in home-icon mode show the right arrow.
        if (weatherInfo.getCityForecast().getProducts().size() == 1) {
            mBinding.buttonLeft.setVisibility(View.GONE);
            mBinding.buttonRight.setVisibility(View.GONE);
        } else if (fromIcon) {
            mBinding.buttonRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops queued countdown ticks so none touches the views or calls skip after destruction.
        mHandler.removeCallbacksAndMessages(null);
        // Stops location updates, since the client is still running if no fix arrived.
        mLocationClient.stop();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(WeatherActivity.class.getName());
        super.onResume();
        // Reports a page view for analytics.
        collectPage("Weather Page", null);

        // Rebuilds the pages so getView runs again against the current view-model state, such as
        // card data or code URLs obtained in the meantime.
        adapter.notifyDataSetChanged();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public interface LocationListener {
        void success();
    }

    /**
     * Handles location fixes. A usable fix is saved and used to fetch weather once, while null,
     * the three listed codes, or a Double.MIN_VALUE coordinate fall back to fetching weather with
     * no city.
     */
    class MyLocationListener extends BDAbstractLocationListener {

        /**
         * Set after the first accepted weather response, so later fixes or fallbacks do not fetch
         * again.
         */
        private boolean isLoad = false;

        @Override
        public void onReceiveLocation(BDLocation location) {

            //根据定位类型、定位错误返回码处理
            if (location == null) {
                getCacheLocationToGetWeather();
                System.out.println("onReceiveLocation 失败0 = [" + location + "]");
                return;
            }

            // Types 167, 63 and 62 take the fallback; every other type is treated as a fix.
            switch (location.getLocType()) {
                case 167:
                    getCacheLocationToGetWeather();
                    System.out.println("onReceiveLocation 失败1 = [" + location + "]");
                    break;

                case 63:
                    getCacheLocationToGetWeather();

                    System.out.println("onReceiveLocation 失败2 = [" + location + "]");
                    break;

                case 62:
                    getCacheLocationToGetWeather();

                    System.out.println("onReceiveLocation 失败3 = [" + location + "]");
                    break;

                default:
                    System.out.println("onReceiveLocation 成功0 = [" + location + "]");
                    System.out.println("onReceiveLocation 成功01 = [" + location.getCity() + "]" + location.getDistrict());
                    StringBuffer sb = new StringBuffer(256);
                    sb.append("\n国家名称 = : " + location.getCountry());
                    sb.append("\n省份名称 = : " + location.getProvince());
                    sb.append("\n城市名称 = : " + location.getCity());
                    sb.append("\n区域名称 = : " + location.getDistrict());
                    sb.append("\n经度 = : " + location.getLongitude());
                    sb.append("\n纬度 = : " + location.getLatitude());
                    // Stops updates once a fix is in; a local copy of the client is null-checked
                    // before use.
                    LocationClient tempclient = WeatherActivity.this.mLocationClient;
                    if (tempclient != null) {
                        tempclient.stop();
                    }
                    String strLongitude = location.getLongitude() + "";
                    String strLatitude = location.getLatitude() + "";
                    // "4.9E-324" is the string form of Double.MIN_VALUE, so a coordinate equal to
                    // it counts as no fix and takes the fallback.
                    if ("4.9E-324".equals(strLongitude + "") || "4.9E-324".equals(strLatitude + "")) {
                        //定位无效  使用缓存定位
                        getCacheLocationToGetWeather();
                    } else {
                        //定位有效  保存本次定位经纬度
                        PreferenceUtil2.saveString("share_longitude", strLongitude);
                        // Coordinates, city and district are stored under the share_* preference
                        // keys.
                        PreferenceUtil2.saveString("share_latitude", strLatitude);
                        PreferenceUtil2.saveString("share_city", location.getCity() + "");
                        PreferenceUtil2.saveString("share_district", location.getDistrict() + "");

                        System.out.println("onReceiveLocation 成功1 = [" + location.getCity() + "]" + location.getDistrict());
                        // Guards against a second weather fetch if more fixes arrive before the
                        // client stops.
                        if (!isLoad) {
                            getWeather(location.getCity(), location.getDistrict());
                        }
                    }
                    break;
            }
        }

        /**
         * Subscribes to the weather request through CacheHelper; cityName and district are both
         * null on the fallback path.
         */
        private void getWeather(final String cityName, final String district) {
            //获取天气信息
            CacheHelper.getInstance().subscribe(WeatherApi.getInstance().getWeather(cityName, district), new ApiSubscriber<WeatherResponse>() {
                @Override
                public void onCompleted() {
                    LogUtil.logInfo("onCompleted", "getWeather onCompleted");
                }

                @Override
                public void onError(Throwable e) {
                    // Null errors are ignored, and after destruction no view is touched.
                    if (e == null) {
                        return;
                    }
                    LogUtil.logInfo("onError", "getWeather " + e.getMessage());
                    if (WeatherActivity.this.isDestroyed()) {
                        return;
                    }
                    // Shows the network error and closes, but only when the view model and its
                    // toaster exist.
                    if (mViewModel != null && mViewModel.toaster != null) {
                        mViewModel.toaster.show(R.string.weather_net_error_tips);
                        finish();
                    }

                }

                @Override
                public void onNext(WeatherResponse response) {
                    if (WeatherActivity.this.isDestroyed()) {
                        return;
                    }
                    // A non-null response status is treated as a failure, the same as a null
                    // response.
                    if (response == null || response.getResponseStatus() != null) {
                        mViewModel.toaster.show(R.string.weather_net_error_tips);
                        finish();
                        return;
                    }
                    // Marked before rendering so that later fallbacks return early.
                    isLoad = true;
                    // A located city name replaces the one in the response's weather info.
                    if (!TextUtils.isEmpty(cityName)) {
                        //定位到城市
                        response.getWeatherInfo().setCityName(cityName);
                    }
                    //保存天气到缓存
                    PreferenceUtil2.saveString("share_weather", NBSGsonInstrumentation.toJson(new com.google.gson.Gson(), response));
                    //天气显示到界面
                    initWeatherData();
                }

            });

        }

        /**
         * Fallback path: stops the location client; does nothing more once weather has loaded.
         */
        public void getCacheLocationToGetWeather() {
            // The client is stopped whether or not weather has already loaded.
            mLocationClient.stop();
            if (isLoad) {
                return;
            }
            getWeather(null, null);
        }
    }

    /**
     * 绘制操作
     */
    public class DrawTasks extends AsyncTask<Void, Void, File> {

        /**
         * Binding of the off-screen share layout, assigned by saveAndDraw.
         */
        private AbstractWeatherBinding binding;
        /**
         * Post-render action: "save", "QQ", "weChat" or "PYQ"; any other value finishes the screen
         * without saving or sharing.
         */
        private String type;

        /**
         * Root view to draw, set to shareRoot in onPreExecute; while it is null, doInBackground
         * returns null.
         */
        public FrameLayout view;

        /**
         * 将view转换为bitmap
         */
        private Bitmap createBitmap() {
            // Raw pixel counts used as MeasureSpecs carry zero mode bits, meaning UNSPECIFIED with
            // those sizes; layout then fixes the bounds to 1125×2302.
            view.measure(share_pic_w, share_pic_h);
            view.layout(0, 0, share_pic_w, share_pic_h);
            view.invalidate();
            // RGB_565 stores 2 bytes per pixel with no alpha: 1125×2302×2 = 5,179,500 bytes, about
            // 4.9 MB.
            Bitmap bitmap = Bitmap.createBitmap(share_pic_w, share_pic_h, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return bitmap;
        }

        /**
         * Resolves a content Uri to a file path through the media store's DATA column; returns ""
         * when the query yields no cursor, and closes any cursor it opened.
         */
        private String getRealPathFromURI(Context context, Uri contentUri) { // 将uri转为file

            Cursor cursor = null;
            try {
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = context.getContentResolver().query(contentUri, proj, null, null, null); // 查询我们的URI
                if (cursor == null) {
                    return "";
                }
                int column_index = cursor.getColumnIndexOrThrow(
                        MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String realPath = cursor.getString(column_index); // 将我们的file绝对路径找到
                return realPath;

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        /**
         * Draws the view, writes it as a quality-100 JPEG to a fixed cache file, recycles the
         * bitmap and returns the absolute path; I/O errors propagate to the caller.
         */
        public String createShareFile() throws Exception {

            Bitmap bitmap = createBitmap();

            File file = new File(StorageUtil.cacheRoot, "image");
            if (!file.exists()) file.mkdirs();

            // The same file name is used every time, so each poster overwrites the previous one.
            File f = new File(file, "sharetemp.jpg");
            FileOutputStream out = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return f.getAbsolutePath();
        }

        public void fillData() {
            // The product comes from the pager's current page, so the poster matches what the user
            // sees.
            final WeatherResponse.Product product = weatherInfo.getCityForecast().getProducts().get(mBinding.photoPager.getCurrentItem());
            if (bcProfileBean != null) {
                System.out.println("mViewModel.StoreStatus ===" + mViewModel.storeCreated);
                // Same card and code rules as the adapter's getView, but the images go into
                // SimpleTargets as background drawables.
                if (mViewModel.storeCreated && mViewModel.eCard != null) {
                    GlideUtil.loadCircleImage(mViewModel.eCard.getHeadImageUrl(), R.drawable.default_placeholder, binding.avatar);
                    binding.nameText.setText(mViewModel.eCard.getLastName() + mViewModel.eCard.getFirstName());
                    binding.careDescription.setText(product.getCareDescription());
                    System.out.println("code_url = [" + mViewModel.posterUrl);
                    String code_url = mViewModel.rcCodes.get(product.getProductId());
                    if (code_url != null) {
                        com.bumptech.glide.DrawableTypeRequest<String> requestBuilder = com.bumptech.glide.Glide.with(MainApplication.getInstance()).load(code_url);
                        requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
                        requestBuilder.placeholder(R.drawable.default_placeholder);
                        // These loads finish asynchronously; an image that has not arrived when
                        // createShareFile draws is absent from the poster, and saveAndDraw waits
                        // 1500 ms after layout before drawing.
                        requestBuilder.into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                            @Override
                            public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                                binding.codeImage.setBackgroundDrawable(resource);
                            }
                        });
                    } else {
                        mViewModel.fetchRcCode(bcProfileBean, product.getProductId());
                    }
                }
            }


            com.bumptech.glide.DrawableTypeRequest<String> requestBuilder = com.bumptech.glide.Glide.with(MainApplication.getInstance()).load(product.getImgUrl());
            requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            requestBuilder.placeholder(R.drawable.default_placeholder);
            requestBuilder.into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                @Override
                public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                    binding.productImage.setBackgroundDrawable(resource);
                }
            });

            // Toggles the activity's own indicator, not a view in the share layout.
            if (fromIcon) {
                mBinding.layoutIndicator.setVisibility(View.GONE);
            } else {
                mBinding.layoutIndicator.setVisibility(View.VISIBLE);
                mBinding.layoutIndicator.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        skip();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            // Copies the same weather fields and visibility rules as getView into the share
            // layout.
            if (weatherInfo.getWeatherInfo() != null) {
                binding.weatherInfoLayout.setVisibility(View.VISIBLE);

                String cityName = "" + weatherInfo.getWeatherInfo().getCityName();
                binding.cityText.setVisibility(View.VISIBLE);
                binding.cityText.setText(cityName);
                binding.cityIcon.setVisibility(View.VISIBLE);

                String dateTime = new SimpleDateFormat("MM/dd").format(weatherInfo.getCityForecast().getDate());
                binding.dateText.setVisibility(View.VISIBLE);
                binding.dateText.setText(dateTime);

                String dayWeather = "" + weatherInfo.getWeatherInfo().getWeather() == null ? "" : weatherInfo.getWeatherInfo().getWeather();
                binding.weatherText.setText(dayWeather);

                String tempHigh = weatherInfo.getWeatherInfo().getTemperatureMax() == null ? "" : "" + weatherInfo.getWeatherInfo().getTemperatureMax();
                binding.maxTempText.setText(tempHigh);

                String tempLow = weatherInfo.getWeatherInfo().getTemperatureMin() == null ? "" : "" + weatherInfo.getWeatherInfo().getTemperatureMin();
                binding.minTempText.setText(tempLow);

                //温度范围
                if (TextUtils.isEmpty(tempHigh) || TextUtils.isEmpty(tempLow)) {
                    binding.tempRangeLayout.setVisibility(View.INVISIBLE);
                } else {
                    binding.tempRangeLayout.setVisibility(View.VISIBLE);
                }

                String airTemp = weatherInfo.getWeatherInfo().getTemperature() == null ? "" : "" + weatherInfo.getWeatherInfo().getTemperature().replace("°C", "");
                binding.temperatureText.setVisibility(View.VISIBLE);
                binding.temperatureIcon.setVisibility(View.VISIBLE);
                binding.temperatureText.setText(airTemp);

                String humidity = weatherInfo.getWeatherInfo().getHumidity() == null ? "" : "" + weatherInfo.getWeatherInfo().getHumidity();
                if (TextUtils.isEmpty(humidity)) {
                    binding.humidityText.setVisibility(View.INVISIBLE);
                    binding.humidityLabel.setVisibility(View.INVISIBLE);
                } else {
                    binding.humidityText.setVisibility(View.VISIBLE);
                    binding.humidityLabel.setVisibility(View.VISIBLE);
                    binding.humidityText.setText(humidity);
                }

                String airQuality = weatherInfo.getWeatherInfo().getAirQualityCN() == null ? "" : "" + weatherInfo.getWeatherInfo().getAirQualityCN();
                //空气质量
                if (TextUtils.isEmpty(airQuality)) {
                    binding.airQualityLayout.setVisibility(View.INVISIBLE);
                    binding.airQualityText.setVisibility(View.INVISIBLE);
                } else {
                    binding.airQualityLayout.setVisibility(View.VISIBLE);
                    binding.airQualityText.setVisibility(View.VISIBLE);
                    binding.airQualityText.setText(airQuality);
                }
            }


            String index = product.getMeteorologicalIndex();
            if (!TextUtils.isEmpty(index)) {
                binding.indexTitleText.setText(index);
                binding.indexDescText.setText(product.getIndexDesc());
                binding.indexTitleText.setVisibility(View.VISIBLE);
                binding.indexDescText.setVisibility(View.VISIBLE);
            } else {
                binding.indexTitleText.setVisibility(View.GONE);
                binding.indexDescText.setVisibility(View.GONE);
            }

        }

        /**
         * Must be set before onPostExecute, which switches on it.
         */
        public void setType(String type) {
            this.type = type;
        }

        /**
         * Runs on the UI thread: fills the layout, reveals the BC area for store owners, then pins
         * that area to the poster's bottom edge.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            fillData();

            if (isBc && mViewModel.storeCreated) {
                binding.bcArea.setVisibility(View.VISIBLE);
            }
            view = binding.shareRoot;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
            );
            int heightSpec = View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
            );
            // Unspecified specs give bcArea its natural height; a height of 400 px yields a
            // topMargin of 2302 − 400 = 1902.
            binding.bcArea.measure(widthSpec, heightSpec);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.bcArea.getLayoutParams();
            layoutParams.topMargin = share_pic_h - binding.bcArea.getMeasuredHeight();
            binding.bcArea.setLayoutParams(layoutParams);
        }

        /**
         * Waits 1.5 s in home-icon mode and 2 s otherwise, then writes the file; any exception
         * becomes a null result.
         */
        @Override
        protected File doInBackground(Void... params) {

            try {
                if (view != null) {

                    if (fromIcon) {
                        try {
                            Thread.sleep(1500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    String path_share = createShareFile();
                    return new File(path_share);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return null;
        }

        /**
         * Removes the off-screen poster. On success it performs the chosen action and closes the
         * screen; on failure it shows an error toast and stays open.
         */
        @Override
        protected void onPostExecute(File shareFile) {
            super.onPostExecute(shareFile);
            view.getContentDescription();
            //清空绘制内容
            mBinding.frameContainer.removeAllViews();

            if (shareFile != null && shareFile.exists()) {
                // 绘制成功后进行操作
                switch (type) {
                    case "save":// 保存到本地相册
                        mToastPresenter.show(getString(R.string.save_pic_success));
                        try {
                            // The gallery copy gets a millisecond prefix, as in
                            // "<millis>_sharetemp.jpg", so saves do not overwrite each other.
                            File file_save = new File(StorageUtil.galleryDir,
                                    System.currentTimeMillis() + "_" + shareFile.getName());
                            FileUtils.copyFile(shareFile, file_save);
                            String path = file_save.getAbsolutePath();
                            // Scanning the copy makes it visible to gallery apps; the callback
                            // only logs.
                            MediaScannerConnection.scanFile(MainApplication.getInstance(), new String[]{path},
                                    null, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path0, Uri uri) {
                                            LogUtil.logDebug("ExternalStorage", "Scanned " + path0 + ":");
                                            LogUtil.logDebug("ExternalStorage", "-> uri=" + uri);
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "QQ":// QQ
                        sharePic2QQ(shareFile.getAbsolutePath());
                        break;
                    case "weChat":// 朋友
                        shareImage(true, shareFile.getAbsolutePath());
                        break;
                    case "PYQ":// 朋友圈
                        shareImage(false, shareFile.getAbsolutePath());
                        break;
                }
                // Every successful render closes the screen, including after a save.
                finish();
            } else {
                mToastPresenter.show(R.mipmap.toast_icon_reminder, "图片制作失败");
            }

        }
    }

    /**
     * Each of these four entry points logs a share event with its channel label, then asks the
     * dispatcher to run saveAndDraw with the matching type after its permission check.
     */
    public void save(WeatherBinding binding, String productId) {
        TrackReporter.getInstance().trackProductShare(page, "Local", productId);
        WeatherActivityPermissionsDispatcher.saveAndDrawWithCheck(this, "save", binding);
    }

    public void shareToQQ(WeatherBinding binding, String productId) {
        TrackReporter.getInstance().trackProductShare(page, "QQ", productId);
        WeatherActivityPermissionsDispatcher.saveAndDrawWithCheck(this, "QQ", binding);
    }

    public void shareToWeChat(WeatherBinding binding, String productId) {
        TrackReporter.getInstance().trackProductShare(page, "AppMessage", productId);
        WeatherActivityPermissionsDispatcher.saveAndDrawWithCheck(this, "weChat", binding);
    }

    public void shareToWeChatPYQ(WeatherBinding binding, String productId) {
        TrackReporter.getInstance().trackProductShare(page, "Timeline", productId);
        WeatherActivityPermissionsDispatcher.saveAndDrawWithCheck(this, "PYQ", binding);
    }

    /**
     * Builds the poster off-screen and drives the DrawTasks steps by hand on the UI thread.
     */
    public void saveAndDraw(String type, WeatherBinding binding) {
        //绘制个description界面，并用view承载起来
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.activity_weather_item_share, mBinding.frameContainer, false);
        // Clears any earlier poster before the new one is added.
        mBinding.frameContainer.removeAllViews();
        DrawTasks task = new DrawTasks();
        task.setType(type);
        task.binding = DataBindingUtil.bind(frameLayout);
        // Registered before addView, so the first layout pass of the new view triggers it; it
        // removes itself so it runs only once.
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //保证只执行一次
                frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                try {
                    // onPreExecute, createShareFile and onPostExecute all run here on the main
                    // thread.
                    task.onPreExecute();
                    // The 1500 ms delay before drawing gives the asynchronous image loads started
                    // in fillData time to complete.
                    frameLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                File f = new File(task.createShareFile());
                                task.onPostExecute(f);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        // Sized to the poster so that layout gives the full 1125×2302 bounds.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(share_pic_w, share_pic_h);
        mBinding.frameContainer.addView(frameLayout, params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the monitoring agent, then defers to the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, WeatherActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        // onStart, onRestart and onStop only report to the monitoring agent around the default
        // lifecycle behaviour.
        NBSApplicationStateMonitor.getInstance().activityStarted(WeatherActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(WeatherActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(WeatherActivity.class.getName());
        super.onStop();
    }


}
