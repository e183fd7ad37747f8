package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.home.WeatherResponse;
import com.torderio.cn.productzone.model.weather.AddressListResponse;

import rx.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Weather of a city or county and the address list around a point.
 */
public class WeatherApi extends ApiConfig {
    private static WeatherService service;
    private static WeatherApi instance;

    private WeatherApi() {
        service = new Retrofit.Builder()
                .baseUrl(String.format(apiUrlTemplate, "weather"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WeatherService.class);
    }

    public static WeatherApi getInstance() {
        if (instance == null) {
            instance = new WeatherApi();
        }
        return instance;
    }

    /**
     * A null city or county is left out; with both null the server answers for the user's own area.
     */
    public Observable<WeatherResponse> getWeather(String cityName, String countyName) {
        return service.getWeather(cityName, countyName, getBearerToken());
    }

    /**
     * Coordinates are sent as they are, with coordinate correction on.
     */
    public Observable<AddressListResponse> getAddressList(String longitude, String latitude, String pois) {
        return service.getAddressList(getBearerToken(), longitude, latitude, pois, true);
    }
}
