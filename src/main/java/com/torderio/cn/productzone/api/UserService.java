/*
 * Declares the user-management HTTP endpoints that UserApi binds to its Retrofit instance: login
 * and token renewal, profile reads and edits, password and phone binding, avatar upload, coin
 * records, and MCode, renewal product and QR-code purchases. Relative paths resolve against the
 * user-management base URL, except for putObject, whose @Url carries a full address. Methods
 * returning Call run when executed or enqueued, and Observable methods run on each subscription
 * through the RxJava adapter. Most methods take the Authorization header as a parameter, and
 * Retrofit omits that header when its value is null.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.coin.GetCustomerCoinValueResponse;
import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.friends.UsersProfileResponse;
import com.torderio.cn.productzone.model.myv2.UpdateMarkNameRequest;
import com.torderio.cn.productzone.model.myv2.UpdateMarkNameResponse;
import com.torderio.cn.productzone.model.passport.ConsumptionMCodeRequest;
import com.torderio.cn.productzone.model.passport.ConsumptionMCodeResponse;
import com.torderio.cn.productzone.model.passport.MCodeSymptomsResponse;
import com.torderio.cn.productzone.model.passport.MyMCodesResponse;
import com.torderio.cn.productzone.model.passport.PurChaseMCodeRequest;
import com.torderio.cn.productzone.model.passport.PurChaseMCodeResponse;
import com.torderio.cn.productzone.model.passport.PurchaseRenewalProductRequest;
import com.torderio.cn.productzone.model.passport.PurchaseRenewalProductResponse;
import com.torderio.cn.productzone.model.passport.QRCodeRequest;
import com.torderio.cn.productzone.model.passport.QRCodeResponse;
import com.torderio.cn.productzone.model.passport.RenewalProductsResponse;
import com.torderio.cn.productzone.model.user.BaseResponseDto;
import com.torderio.cn.productzone.model.user.BindPhoneRequest;
import com.torderio.cn.productzone.model.user.BindPhoneResponse;
import com.torderio.cn.productzone.model.user.BindThirdPartyTokenRequest;
import com.torderio.cn.productzone.model.user.CheckPwdRequest;
import com.torderio.cn.productzone.model.user.CheckPwdResponse;
import com.torderio.cn.productzone.model.user.CreateAvatarAuthRequest;
import com.torderio.cn.productzone.model.user.CreateAvatarAuthResponse;
import com.torderio.cn.productzone.model.user.CreatePwdRequest;
import com.torderio.cn.productzone.model.user.CreatePwdResponse;
import com.torderio.cn.productzone.model.user.CustomerCoinRecordsResponse;
import com.torderio.cn.productzone.model.user.CustomerProfileResponse;
import com.torderio.cn.productzone.model.user.FetchProfileResponse;
import com.torderio.cn.productzone.model.user.GetUserBgListResponse;
import com.torderio.cn.productzone.model.user.IsUserExistsResponse;
import com.torderio.cn.productzone.model.user.LoginOutRequest;
import com.torderio.cn.productzone.model.user.LoginOutResponse;
import com.torderio.cn.productzone.model.user.LoginRequest;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ReLoginRequest;
import com.torderio.cn.productzone.model.user.ReLoginResponse;
import com.torderio.cn.productzone.model.user.RegisterBindMobileRequest;
import com.torderio.cn.productzone.model.user.RegisterBindMobileResponse;
import com.torderio.cn.productzone.model.user.SendVerifyCodeRequest;
import com.torderio.cn.productzone.model.user.SendVerifyCodeResponse;
import com.torderio.cn.productzone.model.user.SetAvatarCompleteRequest;
import com.torderio.cn.productzone.model.user.SetAvatarCompleteResponse;
import com.torderio.cn.productzone.model.user.ThirdPartyTokenResponse;
import com.torderio.cn.productzone.model.user.UpdateAddressRequest;
import com.torderio.cn.productzone.model.user.UpdateAddressResponse;
import com.torderio.cn.productzone.model.user.UpdateNickNameRequest;
import com.torderio.cn.productzone.model.user.UpdateNickNameResponse;
import com.torderio.cn.productzone.model.user.UpdatePasswordRequest;
import com.torderio.cn.productzone.model.user.setBirthDayRequest;
import com.torderio.cn.productzone.model.user.setSexRequest;
import com.torderio.cn.productzone.model.user.setUserBgRequest;
import com.torderio.cn.productzone.model.user.setUserIntroRequest;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

public interface UserService {

    /**
     * Has no Authorization parameter; only the body is posted.
     */
    @POST("v1/login")
    Call<LoginResponse> login(@Body LoginRequest request);

    @POST("v1/starrolehints/read")
    Observable<BaseResponseDto> markStarRoleHintsRead(@Body LoginOutRequest loginOutRequest,
                                                      @Header("Authorization") String auth);

    /**
     * Shares its path with updateAddress, which uses PUT; this GET sends DeviceID as a query and
     * omits it when null.
     */
    @GET("v1/user/profile")
    Observable<FetchProfileResponse> fetchProfile(@Query("DeviceID") String deviceID,
                                                  @Header("Authorization") String auth);

    /**
     * Here the auth value comes before the path value. CustomerID is URL-encoded into the segment,
     * so "a b" becomes a%20b.
     */
    @GET("v1/customer/{CustomerID}")
    Observable<CustomerProfileResponse> fetchCustomerProfile(@Header("Authorization") String auth,
                                                             @Path("CustomerID") String customerID);

    /**
     * Sends only the Authorization header, with no query or body.
     */
    @GET("v1/user/coin")
    Observable<GetCustomerCoinValueResponse> fetchCoinValue(@Header("Authorization") String auth);

    @GET("v1/backgroundimages")
    Observable<GetUserBgListResponse> fetchBackgroundImages(@Header("Authorization") String auth);

    /**
     * Call form of logout; UserApi.logoutCall passes the current bearer token here.
     */
    @POST("v1/logout")
    Call<LoginOutResponse> logout(@Body LoginOutRequest loginOutRequest,
                                  @Header("Authorization") String auth);

    /**
     * Neither reLogin nor refreshToken has an Authorization parameter; both post ReLoginRequest
     * and read ReLoginResponse, each from its own path.
     */
    @POST("v1/relogin")
    Observable<ReLoginResponse> reLogin(@Body ReLoginRequest request);

    @POST("v1/token/refresh")
    Observable<ReLoginResponse> refreshToken(@Body ReLoginRequest request);


    @GET("v1/mcodes/setting")
    Observable<MCodeSymptomsResponse> fetchMCodeSettings(@Query("DeviceID") String deviceID,
                                                         @Header("Authorization") String auth);


    /**
     * Query values are appended in declaration order, so used=false, pageNo=1, pageSize=20 and
     * deviceID d1 give v1/mcodes?Used=false&PageNo=1&PageSize=20&DeviceID=d1. The three primitives
     * are always present, and only DeviceID can be dropped, when it is null.
     */
    @GET("v1/mcodes")
    Observable<MyMCodesResponse> fetchMyMCodesPage(@Query("Used") boolean used, @Query("PageNo") int pageNo,
                                                   @Query("PageSize") int pageSize, @Query("DeviceID") String deviceID,
                                                   @Header("Authorization") String auth);


    /**
     * Returns the same response type as fetchMyMCodesPage, but from a different path.
     */
    @GET("v1/user/invitationcode")
    Observable<MyMCodesResponse> fetchInvitationCode(@Query("DeviceID") String deviceID,
                                                     @Header("Authorization") String auth);

    /**
     * Has no Authorization parameter; either query value is left out when null.
     */
    @GET("v1/user/isExists")
    Call<IsUserExistsResponse> isUserExists(@Query("DeviceID") String deviceID, @Query("PhoneNumber") String phoneNumber);

    @POST("v1/user/phoneNumber/bind")
    Call<BindPhoneResponse> bindPhone(@Body BindPhoneRequest request, @Header("Authorization") String auth);

    @GET("v1/renewalproducts")
    Observable<RenewalProductsResponse> fetchRenewalProducts(@Query("DeviceID") String deviceID,
                                                             @Header("Authorization") String auth);

    /**
     * Has no Authorization parameter, like login, checkPassword and registerBindMobile.
     */
    @POST("v1/verifycode/send")
    Call<SendVerifyCodeResponse> sendVerifyCode(@Body SendVerifyCodeRequest request);

    @POST("v1/user/avatar/auth")
    Observable<CreateAvatarAuthResponse> createAvatarAuth(@Body CreateAvatarAuthRequest request,
                                                          @Header("Authorization") String auth);

    /**
     * Uses PUT, unlike the sex, birthday, intro and background updates below, which POST to paths
     * ending in /put.
     */
    @PUT("v1/user/nickname")
    Call<UpdateNickNameResponse> updateNickName(@Body UpdateNickNameRequest request,
                                                @Header("Authorization") String auth);

    @POST("v1/user/password/create")
    Call<CreatePwdResponse> createPassword(@Body CreatePwdRequest request, @Header("Authorization") String auth);

    /**
     * This setter and the three after it share UpdateNickNameResponse as their reply type.
     */
    @POST("v1/user/backgroundurl/put")
    Observable<UpdateNickNameResponse> setUserBackground(@Body setUserBgRequest request, @Header("Authorization") String auth);

    @POST("v1/user/sex/put")
    Observable<UpdateNickNameResponse> setSex(@Body setSexRequest request, @Header("Authorization") String auth);

    @POST("v1/user/birthday/put")
    Observable<UpdateNickNameResponse> setBirthday(@Body setBirthDayRequest request, @Header("Authorization") String auth);

    @POST("v1/user/intro/put")
    Observable<UpdateNickNameResponse> setUserIntro(@Body setUserIntroRequest request, @Header("Authorization") String auth);

    /**
     * Has no Authorization parameter; only the body is posted.
     */
    @POST("v1/user/password/check")
    Call<CheckPwdResponse> checkPassword(@Body CheckPwdRequest request);


    /**
     * Returns the same CreatePwdResponse type as createPassword.
     */
    @POST("v1/user/password/update/put")
    Call<CreatePwdResponse> updatePassword(@Body UpdatePasswordRequest request, @Header("Authorization") String auth);

    @PUT
    Call<EmptyResponse> putObject(
            @Url String url,
            @Body RequestBody bodyStream,
            @Header("Authorization") String bearerToken,
            @Header("Content-Length") long contentLength,
            @Header("Content-Type") String contentType,
            @Header("X-Amz-Content-SHA256") String hash,
            @Header("X-Amz-Date") String date);

    @POST("v1/user/avatar/complete")
    Observable<SetAvatarCompleteResponse> setAvatarComplete(@Body SetAvatarCompleteRequest request,
                                                            @Header("Authorization") String auth);

    @POST("v1/thirdPartyToken")
    Observable<ThirdPartyTokenResponse> bindThirdPartyToken(@Body BindThirdPartyTokenRequest request,
                                                            @Header("Authorization") String auth);

    /**
     * Has no Authorization parameter; the body is posted on its own.
     */
    @POST("v1/user/phonenumber/registerbind")
    Call<RegisterBindMobileResponse> registerBindMobile(@Body RegisterBindMobileRequest request);

    /**
     * startTime is a primitive long, so StartTime is always sent, alongside the Authorization
     * header.
     */
    @GET("v1/user/coinrecords")
    Observable<CustomerCoinRecordsResponse> fetchCoinRecords(@Query("StartTime") long startTime,
                                                             @Header("Authorization") String auth);

    /**
     * @param includeRemarkName   是否需要返回备注名
     * @param includeRemarkName2  是否需要返回邀请码
     * @param includeRemarkName3  是否需要返回 DSRID
     * @param includeRemarkName4  是否需要返回 顾问等级
     */
    @GET("v1/customers/profile")
    Observable<UsersProfileResponse> fetchUsersProfiles(@Header("Authorization") String auth, @Query("DeviceID") String deviceID,
                                                        @Query("CustomerIds") String customerIds,
                                                        @Query("IncludeRemarkName") boolean includeRemarkName,
                                                        @Query("IncludeInViteCode") boolean includeRemarkName2,
                                                        @Query("IncludeDirectSellerId") boolean includeRemarkName3,
                                                        @Query("IncludeConsultantLevel") boolean includeRemarkName4);

    /**
     * 购买美丽卷
     */
    @POST("v1/mcodes/purchases")
    Call<PurChaseMCodeResponse> purchaseMCode(@Body PurChaseMCodeRequest purChaseMCodeRequest, @Header("Authorization") String auth);


    /**
     * 使用美丽卷
     */
    @POST("v1/mcodes/consumptions")
    Call<ConsumptionMCodeResponse> consumeMCode(@Body ConsumptionMCodeRequest consumptionMCodeRequest, @Header("Authorization") String auth);

    /**
     * Posts the purchase body with the Authorization header; returns Call, so nothing is sent
     * until the caller executes or enqueues it.
     */
    @POST("v1/renewalproducts/purchases")
    Call<PurchaseRenewalProductResponse> purchaseRenewalProduct(@Body PurchaseRenewalProductRequest purchaseRenewalProductRequest, @Header("Authorization") String auth);

    /**
     * 二维码购买
     */
    @POST("v1/productcodes/consumptions")
    Call<QRCodeResponse> consumeQrCode(@Body QRCodeRequest qrCodeRequest, @Header("Authorization") String auth);

    /**
     * 更新个人信息
     */
    @PUT("v1/user/profile")
    Observable<UpdateAddressResponse> updateAddress(@Body UpdateAddressRequest request, @Header("Authorization") String auth);


    /**
     * 更新好友备注
     */
    @POST("v1/user/remarkname/put")
    Observable<UpdateMarkNameResponse> updateMarkName(@Header("Authorization") String auth,@Body UpdateMarkNameRequest updateMarkNameRequest);
}
