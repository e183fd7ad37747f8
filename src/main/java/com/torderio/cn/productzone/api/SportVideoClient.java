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
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private SportVideoClient() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(String.format(ApiConfig.apiUrlTemplate, "SportsVideo"))
                .client(ApiConfig.httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        api = retrofit.create(SportVideoApi.class);
    }

    public static SportVideoClient getInstance() {
        if (instance == null) {
            instance = new SportVideoClient();
        }
        return instance;
    }

    public e.d_2<MyFavoriteSportVideoResponse> getMyFavoriteVideos(int pageNum, int pageSize) {
        return api.getFavoriteVideos(getBearerToken(), pageNum, pageSize);
    }

    public e.d_2<SportVideoTimeLineResponse> getTimeline(int page, int pageSize) {
        return api.getVideoTimeline(getBearerToken(), page, pageSize);
    }

    public e.d_2<SportvideoListV2Response> getVideoListV2(int page, int pageSize) {
        return api.getVideoCategories(getBearerToken(), page, pageSize);
    }

    public e.d_2<SportHaveDonationResponse> recordTodayVideo(String videoId) {
        Date nowDate = new Date();
        String todayDateString = dateFormat.format(nowDate);
        SportVideoRecodRequest sportVideoRecodRequest = new SportVideoRecodRequest();
        long todayDateStartTimestamp;
        try {
            nowDate = dateFormat.parse(todayDateString);
        } catch (ParseException e) {
            // ignore error
            e.printStackTrace();
        }
        todayDateStartTimestamp = nowDate.getTime();
        sportVideoRecodRequest.date = todayDateStartTimestamp;
        return api.recordVideoWatch(getBearerToken(), videoId, sportVideoRecodRequest);
    }

    public e.d_2<EmptyResponse> removeVideoFavorite(String videoId) {
        return api.addFavoriteVideo(getBearerToken(), videoId);
    }

    public e.d_2<GetMyFavoriteVideoCountResponse> getFavoriteVideoCount() {
        return api.getFavoriteVideoCount(getBearerToken());
    }

    public e.d_2<SportVideoCategoryCountResponse> getCategoryCount(String categoryId) {
        return api.updateVideoCount(getBearerToken(), categoryId);
    }

    public e.d_2<SportVideoCategoryCountResponse> getCategoryCountByType(String categoryId) {
        return api.updateCategoryCount(getBearerToken(), categoryId);
    }

    public e.d_2<SportVideoAllResponse> getAllSportVideos() {
        return api.getAllVideos(getBearerToken());
    }

    public e.d_2<EmptyResponse> favoriteVideo(SportVideoRequest request) {
        return api.removeFavoriteVideo(getBearerToken(), request.getVideoId());
    }

    public e.d_2<SportDataMainResponse> getSportData(long timestamp) {
        return api.getSportDataDetails(getBearerToken(), timestamp);
    }

    public e.d_2<MySportVideoV2Response> getMySportVideos(long timestamp) {
        return api.getSportVideoDetailsV2(getBearerToken(), timestamp);
    }

    public e.d_2<EmptyResponse> deleteVideoRecord(String videoId) {
        return api.deleteFavoriteVideo(getBearerToken(), videoId);
    }

    public e.d_2<SportHistoryDaysResponse> getSportHistoryDays() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            long startMillionSecond = sdf.parse("2018-3-1").getTime();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, 1);
            long endMillionSecond = sdf.parse(sdf.format(c.getTime())).getTime();
            return api.getSportHistoryDays(getBearerToken(), startMillionSecond, endMillionSecond);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public e.d_2<SportHistoryCountDateResponse> getSportHistoryCountDates() {
        return api.getSportHistoryCounts(getBearerToken());
    }

    public e.d_2<SportVideoCategoryDetailsResponse> getCategoryDetails(String categoryId) {
        return api.getVideoCategoryDetails(getBearerToken(), categoryId);
    }

    public e.d_2<DonationDetailsResponse> getDonationDetails(long id) {
        return api.getDonationDetails(getBearerToken(), id);
    }

    public e.d_2<DonationRecordResponse> getDonationRecords(int page, int pageSize, String categoryId) {
        return api.getDonationRecords(getBearerToken(), page, pageSize, categoryId);
    }

    public e.d_2<SportVideoDetailResponse> getSportVideoDetail(String videoId) {
        return api.getVideoDetail(getBearerToken(), videoId);
    }

    public e.d_2<DoDonationResponse> doDonation(SportDoDonationRequest request) {
        return api.doDonation(getBearerToken(), request);
    }

    public e.d_2<SportHaveDonationResponse> addSportData(SportDataAddRequest request) {
        return api.addSportData(getBearerToken(), request);
    }

    public e.d_2<SportHistoryRecordResponse> getSportHistoryRecords(long ts) {
        return api.getSportHistoryRecord(getBearerToken(), ts);
    }

}
