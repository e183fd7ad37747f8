/*
 * Supplies data for the weather poster screen. loadShop fetches the consultant's e-card; when its
 * store status is "Created" it chains to fetchRcCode, and otherwise it resets the photo pager
 * directly. fetchRcCode requests a store code URL for the given key, keeps it in posterUrl and
 * rcCodes, and resets the pager. loadWeather fetches weather for an area code, saves it as JSON
 * under "share_weather" for the base getCachedWeather, and asks the screen to redraw. setBinding
 * must be called before any of these callbacks touch the pager. The context must be an Activity,
 * and a WeatherActivity for the weather path.
 */
package com.torderio.cn.productzone.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CounselorClient;
import com.torderio.cn.productzone.api.EcardApi;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.WeatherApi;
import com.torderio.cn.productzone.databinding.ActivityWeatherBinding;
import com.torderio.cn.productzone.model.home.WeatherResponse;
import com.torderio.cn.productzone.model.myv2.ECardResponse;
import com.torderio.cn.productzone.model.myv2.RcCodeRequest;
import com.torderio.cn.productzone.model.myv2.RcCodeResponse;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.ui.activity.WeatherActivity;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.ui.widget.largeimage.RecyclingPagerAdapter;
import com.torderio.cn.productzone.util.CodeStringUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observer;

public class WeatherPosterViewModel extends BaseViewModel {
    public RecyclingPagerAdapter pagerAdapter;
    /**
     * Set once the e-card reports a created store; nothing here sets it back to false.
     */
    public boolean storeCreated;
    /**
     * The most recent store code URL received; responses carrying the same URL are ignored.
     */
    public String posterUrl;
    public ECardResponse eCard;
    /**
     * Starts at 0 and is reapplied after each adapter reset, so the pager returns to this page.
     */
    public int currentPage;
    private ActivityWeatherBinding binding;
    /**
     * Maps each requested key to the store code URL returned for it.
     */
    public HashMap<String, String> rcCodes = new HashMap<>();

    public WeatherPosterViewModel(Context context) {
        super(context);

        new Handler();
        currentPage = 0;
        new ProgressLoadingDialog(context);
    }

    public void setBinding(ActivityWeatherBinding binding){
        this.binding = binding;
    }

    /**
     * The request is asynchronous, so the returned posterUrl is the value held before this
     * response arrives; the new URL lands in posterUrl and rcCodes later.
     */
    public String fetchRcCode(final BCProfileBean  bcProfileBean,final String key) {

        RcCodeRequest request = new RcCodeRequest();
        request.setContact_id(bcProfileBean.getContactID());
        ArrayList<String> optional_parameters = new ArrayList<>();
        optional_parameters.add(key);
        request.setOptional_parameters(optional_parameters);
        request.setPlatform("Community");
        request.setSource("WeatherProductPoster");

        try {
            CacheHelper.getInstance().subscribe(CounselorClient.getInstance().getStoreCode(request),
                    new Observer<RcCodeResponse>() {

                        @Override
                        public void onError(Throwable e) {
                            System.out.println("getRCCode e === ["+e+"]");
                        }

                        @Override
                        public void onNext(RcCodeResponse rcCodeResponse) {
                            System.out.println("getRCCode response === ["+rcCodeResponse+"]");
                            // Callbacks arriving after the activity is destroyed are dropped; the
                            // cast requires the context to be an Activity.
                            if (context == null || ((Activity) context).isDestroyed()) {
                                return;
                            }
                            if (rcCodeResponse != null) {
                                // A null URL or the current URL returns without touching the
                                // pager; a null response skips this check and still resets the
                                // pager.
                                if (rcCodeResponse.getUrl() != null && !rcCodeResponse.getUrl().equals(posterUrl)) {
                                    posterUrl = rcCodeResponse.getUrl();
                                    rcCodes.put(key,posterUrl);
                                } else {
                                    return;
                                }
                            }
                            // The adapter is set again so the pages reload with the new URL, and
                            // the current page is restored.
                            if (pagerAdapter != null) {
                                binding.photoPager.setAdapter(pagerAdapter);
                                binding.photoPager.setCurrentItem(currentPage);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("getRCCode Exception === ");
        }
        return posterUrl;
    }

    public void loadShop(boolean isIsBc, final BCProfileBean bcProfileBean,final String key) {
        String sellerId = null;
        if (bcProfileBean != null) {
            // Without a profile the seller ID stays null and is passed to the request as is.
            sellerId = CodeStringUtils.encodeString(bcProfileBean.getDirectSellerID());
        }
        try {

            CacheHelper.getInstance().subscribe(EcardApi.getInstance().getEcard(sellerId),
                    new Observer<ECardResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            System.out.println("getRCShop e = ["+e+"]");
                        }

                        @Override
                        public void onNext(ECardResponse data) {
                            System.out.println("getRCShop response = ["+data+"]");
                            if (context == null || ((Activity) context).isDestroyed()) {
                                return;
                            }
                            if (data != null) {
                                eCard = data;
                                // Only the exact status "Created" marks the store as created.
                                if ("Created".equals(data.getStoreStatus())){
                                    storeCreated = true;
                                }
                                if (storeCreated) {
                                    posterUrl = fetchRcCode(bcProfileBean,key);
                                } else {
                                    // With no created store, the pager is reset without fetching a
                                    // store code.
                                    binding.photoPager.setAdapter(pagerAdapter);
                                    binding.photoPager.setCurrentItem(currentPage);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            System.out.println("getRCShop Exception e "+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 获取当前城市天气信息并存储
     */
    public void loadWeather(String adCode, String wAdCode) {
        // adCode also serves as the displayed city name when it is non-empty.
        CacheHelper.getInstance().subscribe(WeatherApi.getInstance().getWeather(adCode, wAdCode),
                new Observer<WeatherResponse>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.logInfo("onCompleted", "getWeather onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null error is ignored without a toast.
                        if (e == null) {
                            return;
                        }
                        LogUtil.logInfo("onError", "getWeather " + e.getMessage());
                        if (context == null || ((Activity) context).isDestroyed()) {
                            return;
                        }
                        if (toaster != null) {
                            toaster.showLongResToast(R.string.weather_net_error_tips);
                        }
                    }

                    @Override
                    public void onNext(WeatherResponse response) {
                        if (context == null || ((Activity) context).isDestroyed()) {
                            return;
                        }
                        // A response that carries any response status is treated as a failure and
                        // shows the same toast as a network error.
                        if (response != null && response.getResponseStatus() == null) {
                            if (!TextUtils.isEmpty(adCode)) {
                                response.getWeatherInfo().setCityName(adCode);
                            }
                            // 保存当前城市天气信息
                            Gson gson = new Gson();
                            String wString = NBSGsonInstrumentation.toJson(gson, response);
                            // Saving before the redraw lets initWeatherData read the new data
                            // through getCachedWeather.
                            PreferenceUtil2.saveString("share_weather", wString);
                            ((WeatherActivity) context).initWeatherData();
                        } else {
                            if (toaster != null) {
                                toaster.showLongResToast(R.string.weather_net_error_tips);
                            }
                        }
                    }
                });
    }
}
