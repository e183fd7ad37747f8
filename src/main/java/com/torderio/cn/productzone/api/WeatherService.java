/*
 * Declares two authorised lookups: weather by city and county name, and an address list near a
 * coordinate.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.home.WeatherResponse;
import com.torderio.cn.productzone.model.weather.AddressListResponse;

import rx.Observable;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface WeatherService {
    @GET("v1/weather/areaName")
    Observable<WeatherResponse> getWeather(@Query("CityName") String CityName,
                                              @Query("CountyName") String CountyName,
                                              @Header("Authorization") String authorization);

    @GET("v1/address")
    Observable<AddressListResponse> getAddressList(@Header("Authorization") String authorization
            , @Query("Longitude") String lon
            , @Query("Latitude") String lat
            , @Query("Pois") String Pois
            , @Query("HasCoordinateCorrection") boolean HasCoordinateCorrection);
}
