/*
 * Wraps SportVideoApi in a lazily created singleton that adds the bearer token from ApiConfig to
 * every request for sports videos, favorites, sport data, history and donations. The constructor
 * builds a Retrofit client on the shared HTTP client and stores the generated proxy in the static
 * api field, which all instance methods use. Most methods forward their arguments unchanged.
 * recordTodayVideo and getSportHistoryDays first turn times into local-midnight timestamps through
 * yyyy-MM-dd formatting, and getSportHistoryDays returns null instead of an Observable when date
 * parsing fails.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.faq.GetMyFavoriteVideoCountResponse;
import com.torderio.cn.productzone.model.sportvideo.DoDonationResponse;
import com.torderio.cn.productzone.model.sportvideo.DonationDetailsResponse;
import com.torderio.cn.productzone.model.sportvideo.DonationRecordResponse;
import com.torderio.cn.productzone.model.sportvideo.MyFavoriteSportVideoResponse;
import com.torderio.cn.productzone.model.sportvideo.SportDataAddRequest;
import com.torderio.cn.productzone.model.sportvideo.SportDataMainResponse;
import com.torderio.cn.productzone.model.sportvideo.SportDoDonationRequest;
import com.torderio.cn.productzone.model.sportvideo.SportHaveDonationResponse;
import com.torderio.cn.productzone.model.sportvideo.SportHistoryCountDateResponse;
import com.torderio.cn.productzone.model.sportvideo.SportHistoryDaysResponse;
import com.torderio.cn.productzone.model.sportvideo.SportHistoryRecordResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideoAllResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCategoryCountResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCategoryDetailsResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideoDetailResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideoRecodRequest;
import com.torderio.cn.productzone.model.sportvideo.SportVideoRequest;
import com.torderio.cn.productzone.model.sportvideo.SportVideoTimeLineResponse;
import com.torderio.cn.productzone.model.sprotvideov2.MySportVideoV2Response;
import com.torderio.cn.productzone.model.sprotvideov2.SportvideoListV2Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SportVideoClient extends ApiConfig {
    private static SportVideoClient instance = null;
    private static SportVideoApi api;
    /**
     * recordTodayVideo uses this to cut the time of day off a date; it formats and parses in the
     * device's default time zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private SportVideoClient() {
        // The base URL is the API URL template formatted with the service name; the empty-body
        // converter is added before Gson because Retrofit picks the first factory that accepts a
        // type.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(String.format(ApiConfig.apiUrlTemplate, "SportsVideo"))
                .client(ApiConfig.httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        api = retrofit.create(SportVideoApi.class);
    }

    /**
     * Creates the client on the first call and returns the same instance afterwards.
     */
    public static SportVideoClient getInstance() {
        if (instance == null) {
            instance = new SportVideoClient();
        }
        return instance;
    }

    public rx.Observable<MyFavoriteSportVideoResponse> getMyFavoriteVideos(int pageNum, int pageSize) {
        return api.getFavoriteVideos(getBearerToken(), pageNum, pageSize);
    }

    public rx.Observable<SportVideoTimeLineResponse> getTimeline(int page, int pageSize) {
        return api.getVideoTimeline(getBearerToken(), page, pageSize);
    }

    public rx.Observable<SportvideoListV2Response> getVideoListV2(int page, int pageSize) {
        return api.getSportVideoCategoryListV2(getBearerToken(), page, pageSize);
    }

    public rx.Observable<SportHaveDonationResponse> recordTodayVideo(String videoId) {
        // Formatting now to a day string and parsing it back yields midnight of the current local
        // day: a call at 15:42 gives the millisecond timestamp of 00:00 that same day.
        Date nowDate = new Date();
        String todayDateString = dateFormat.format(nowDate);
        SportVideoRecodRequest sportVideoRecodRequest = new SportVideoRecodRequest();
        long todayDateStartTimestamp;
        // If parsing fails, the exception is only printed and nowDate still holds the current
        // instant, so the request is sent with the unrounded time.
        try {
            nowDate = dateFormat.parse(todayDateString);
        } catch (ParseException e) {
            // ignore error
            e.printStackTrace();
        }
        todayDateStartTimestamp = nowDate.getTime();
        // The record carries only the day start; the video id travels separately as an argument of
        // recordVideoWatch.
        sportVideoRecodRequest.date = todayDateStartTimestamp;
        return api.recordVideoWatch(getBearerToken(), videoId, sportVideoRecodRequest);
    }

    /**
     * Adds the video to the favorites (POST); the removeVideoFavorite calls delete it.
     */
    public rx.Observable<EmptyResponse> favoriteVideo(String videoId) {
        return api.addFavoriteVideo(getBearerToken(), videoId);
    }

    public rx.Observable<EmptyResponse> removeVideoFavorite(String videoId) {
        return api.removeFavoriteVideo(getBearerToken(), videoId);
    }

    public rx.Observable<GetMyFavoriteVideoCountResponse> getFavoriteVideoCount() {
        return api.getFavoriteVideoCount(getBearerToken());
    }

    /**
     * Calls the API method named updateVideoCount; getCategoryCountByType below calls
     * updateCategoryCount instead, and both take the same category id and return the same response
     * type.
     */
    public rx.Observable<SportVideoCategoryCountResponse> getCategoryCount(String categoryId) {
        return api.updateVideoCount(getBearerToken(), categoryId);
    }

    public rx.Observable<SportVideoCategoryCountResponse> getCategoryCountByType(String categoryId) {
        return api.updateCategoryCount(getBearerToken(), categoryId);
    }

    public rx.Observable<SportVideoAllResponse> getAllSportVideos() {
        return api.getAllVideos(getBearerToken());
    }

    /**
     * This overload reads the video id from the request and otherwise matches
     * removeVideoFavorite(String).
     */
    public rx.Observable<EmptyResponse> removeVideoFavorite(SportVideoRequest request) {
        return api.removeFavoriteVideo(getBearerToken(), request.getVideoId());
    }

    public rx.Observable<SportDataMainResponse> getSportData(long timestamp) {
        return api.getSportDataDetails(getBearerToken(), timestamp);
    }

    public rx.Observable<MySportVideoV2Response> getMySportVideos(long timestamp) {
        return api.getSportVideoDetailsV2(getBearerToken(), timestamp);
    }

    /**
     * Calls the API method named deleteFavoriteVideo with the given video id.
     */
    public rx.Observable<EmptyResponse> deleteVideoRecord(String videoId) {
        return api.deleteFavoriteVideo(getBearerToken(), videoId);
    }

    public rx.Observable<SportHistoryDaysResponse> getSportHistoryDays() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // The range starts at midnight of a fixed start day parsed with the yyyy-MM-dd
            // pattern.
            long startMillionSecond = sdf.parse("2018-3-1").getTime();
            Calendar c = Calendar.getInstance();
            // Adding one day and then truncating through format and parse gives midnight at the
            // start of tomorrow, so the range covers all of today: at any time during a given day,
            // the end is 00:00 of the next day.
            c.add(Calendar.DAY_OF_MONTH, 1);
            long endMillionSecond = sdf.parse(sdf.format(c.getTime())).getTime();
            return api.getSportHistoryDays(getBearerToken(), startMillionSecond, endMillionSecond);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing throws; callers then receive null rather than an Observable
        // and must check for it before subscribing.
        return null;
    }

    public rx.Observable<SportHistoryCountDateResponse> getSportHistoryCountDates() {
        return api.getSportHistoryCounts(getBearerToken());
    }

    public rx.Observable<SportVideoCategoryDetailsResponse> getCategoryDetails(String categoryId) {
        return api.getVideoCategoryDetails(getBearerToken(), categoryId);
    }

    public rx.Observable<DonationDetailsResponse> getDonationDetails(long id) {
        return api.getDonationDetails(getBearerToken(), id);
    }

    public rx.Observable<DonationRecordResponse> getDonationRecords(int page, int pageSize, String categoryId) {
        return api.getDonationRecords(getBearerToken(), page, pageSize, categoryId);
    }

    public rx.Observable<SportVideoDetailResponse> getSportVideoDetail(String videoId) {
        return api.getVideoDetail(getBearerToken(), videoId);
    }

    public rx.Observable<DoDonationResponse> doDonation(SportDoDonationRequest request) {
        return api.doDonation(getBearerToken(), request);
    }

    public rx.Observable<SportHaveDonationResponse> addSportData(SportDataAddRequest request) {
        return api.addSportData(getBearerToken(), request);
    }

    /**
     * ts is passed to getSportHistoryRecord unchanged; unlike recordTodayVideo, no day rounding is
     * applied here.
     */
    public rx.Observable<SportHistoryRecordResponse> getSportHistoryRecords(long ts) {
        return api.getSportHistoryRecord(getBearerToken(), ts);
    }

}
