/*
 * Wraps the user-management Retrofit service in a lazily created singleton that supplies the
 * bearer token for most calls. The private constructor builds the Retrofit client from the HTTP
 * client and URL templates inherited from ApiConfig, and also fills the static avatar base URL.
 * Each public method forwards its arguments to the matching UserService method and adds
 * getBearerToken() as the Authorization value where the endpoint takes one. Methods returning Call
 * run when the caller executes or enqueues them, while Observable ones run on subscription.
 * getAvatarUrl builds an avatar address from avatarBaseUrl without making a request.
 */
package com.torderio.cn.productzone.api;

import android.text.TextUtils;

import com.torderio.cn.productzone.model.coin.GetCustomerCoinValueResponse;
import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.friends.UsersProfileRequest;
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
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

public class UserApi extends ApiConfig {
    /**
     * Created by getInstance on first use and reused by every later call.
     */
    private static UserApi instance = null;
    /**
     * Static and shared by all callers; built in the constructor and used by every forwarding
     * method below.
     */
    private static UserService userService = null;
    /**
     * Filled in by the constructor by formatting apiLatestUrlTemplate with "avatar"; getAvatarUrl
     * starts every result with this value.
     */
    public static String avatarBaseUrl;

    /**
     * Retrofit asks converter factories in the order they were added, so EmptyBodyConverterFactory
     * gets the first chance at each body before Gson does; swapping the two lines changes which
     * one handles a response. The RxJava adapter is what lets UserService methods return
     * Observable, while Call methods use Retrofit's built-in handling.
     */
    private UserApi() {
        avatarBaseUrl = String.format(apiLatestUrlTemplate, "avatar");
        userService = new Retrofit.Builder()
                .baseUrl(String.format(communityUrlTemplate, "user-management"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UserService.class);
    }

    /**
     * The first call runs the constructor, which builds userService and sets avatarBaseUrl; each
     * later call returns that same object.
     */
    public static UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    /**
     * Sends no Authorization header; the returned Call does nothing until the caller executes or
     * enqueues it.
     */
    public Call<LoginResponse> login(LoginRequest request) {
        return userService.login(request);
    }

    public Observable<BaseResponseDto> logoutObservable(@Body LoginOutRequest loginOutRequest) {
        return userService.markStarRoleHintsRead(loginOutRequest, getBearerToken());
    }

    /**
     * Passes deviceID as the DeviceID query; Retrofit leaves a null query value out of the URL.
     */
    public Observable<FetchProfileResponse> fetchProfile(@Query("DeviceID") String deviceID) {
        return userService.fetchProfile(deviceID, getBearerToken());
    }

    /**
     * The service takes the token first and the customer ID second; both are Strings, so swapped
     * arguments would still compile and send the ID as the header. customerID is URL-encoded into
     * the path.
     */
    public Observable<CustomerProfileResponse> fetchCustomerProfile(String customerID) {
        return userService.fetchCustomerProfile(getBearerToken(), customerID);
    }

    /**
     * Sends only the token; the endpoint takes no other parameters.
     */
    public Observable<GetCustomerCoinValueResponse> fetchCustomerCoinValue() {
        return userService.fetchCoinValue(getBearerToken());
    }

    public Observable<GetUserBgListResponse> fetchUserBackgrounds() {
        return userService.fetchBackgroundImages(getBearerToken());
    }

    /**
     * Call form of the v1/logout request with the current bearer token, run when the caller
     * executes or enqueues it.
     */
    public Call<LoginOutResponse> logoutCall(@Body LoginOutRequest loginOutRequest) {
        return userService.logout(loginOutRequest, getBearerToken());
    }

    /**
     * Posts to the token refresh path with no Authorization header; reLogin below posts the same
     * request type to the relogin path, and both read a ReLoginResponse.
     */
    public Observable<ReLoginResponse> reLoginObservable(@Body ReLoginRequest request) {
        return userService.refreshToken(request);
    }

    public Observable<MCodeSymptomsResponse> fetchMCodeSymptoms(@Query("DeviceID") String deviceID) {
        return userService.fetchMCodeSettings(deviceID, getBearerToken());
    }

    /**
     * Reads the invitation code path, typed as MyMCodesResponse like the paged list from
     * fetchMyMCodesPage.
     */
    public Observable<MyMCodesResponse> fetchMyMCodes(@Query("DeviceID") String deviceID) {
        return userService.fetchInvitationCode(deviceID, getBearerToken());
    }

    public Observable<ReLoginResponse> reLogin(@Body ReLoginRequest request) {
        return userService.reLogin(request);
    }

    /**
     * Sends no token; both values go as query parameters, and a null one is left out of the URL.
     */
    public Call<IsUserExistsResponse> isUserExists(@Query("DeviceID") String deviceID, @Query("PhoneNumber") String phoneNumber) {
        return userService.isUserExists(deviceID, phoneNumber);
    }

    public Call<BindPhoneResponse> bindPhone(@Body BindPhoneRequest request) {
        return userService.bindPhone(request, getBearerToken());
    }

    public Observable<RenewalProductsResponse> fetchRenewalProducts(@Query("DeviceID") String deviceID) {
        return userService.fetchRenewalProducts(deviceID, getBearerToken());
    }

    /**
     * Sends no token, like login, checkPassword and registerBindMobile.
     */
    public Call<SendVerifyCodeResponse> sendVerifyCode(@Body SendVerifyCodeRequest request) {
        return userService.sendVerifyCode(request);
    }

    public Observable<CreateAvatarAuthResponse> createAvatarAuth(@Body CreateAvatarAuthRequest request) {
        return userService.createAvatarAuth(request, getBearerToken());
    }

    public Call<UpdateNickNameResponse> updateNickName(@Body UpdateNickNameRequest request) {
        return userService.updateNickName(request, getBearerToken());
    }

    public Call<CreatePwdResponse> createPassword(@Body CreatePwdRequest request) {
        return userService.createPassword(request, getBearerToken());
    }

    /**
     * setUserBackground, setSex, setBirthday and setUserIntro each post their body with the token
     * and share UpdateNickNameResponse as the reply type.
     */
    public Observable<UpdateNickNameResponse> setUserBackground(@Body setUserBgRequest request) {
        return userService.setUserBackground(request, getBearerToken());
    }

    public Observable<UpdateNickNameResponse> setSex(@Body setSexRequest request) {
        return userService.setSex(request, getBearerToken());
    }

    public Observable<UpdateNickNameResponse> setBirthday(@Body setBirthDayRequest request) {
        return userService.setBirthday(request, getBearerToken());
    }

    public Observable<UpdateNickNameResponse> setUserIntro(@Body setUserIntroRequest request) {
        return userService.setUserIntro(request, getBearerToken());
    }

    /**
     * Sends no Authorization header; the body is posted on its own.
     */
    public Call<CheckPwdResponse> checkPassword(@Body CheckPwdRequest request) {
        return userService.checkPassword(request);
    }

    public Call<CreatePwdResponse> updatePassword(@Body UpdatePasswordRequest request) {
        return userService.updatePassword(request, getBearerToken());
    }

    /**
     * Uploads a raw body to a full URL given by the caller, which Retrofit uses in place of the
     * user-management base URL. The Authorization value comes from the caller rather than from
     * getBearerToken, and the Content-Length, Content-Type, X-Amz-Content-SHA256 and X-Amz-Date
     * values are passed through as given, so the caller must compute them for this exact body.
     */
    public Call<EmptyResponse> putObject(
            @Url String url,
            @Body RequestBody requestBody,
            @Header("Authorization") String authorization,
            @Header("Content-Length") long contentLength,
            @Header("Content-Type") String contentType,
            @Header("X-Amz-Content-SHA256") String sha256Code,
            @Header("X-Amz-Date") String date) {
        return userService.putObject(url, requestBody, authorization, contentLength, contentType, sha256Code, date);
    }

    public Observable<SetAvatarCompleteResponse> setAvatarComplete(@Body SetAvatarCompleteRequest request) {
        return userService.setAvatarComplete(request, getBearerToken());
    }

    public Observable<ThirdPartyTokenResponse> bindThirdPartyToken(@Body BindThirdPartyTokenRequest request) {
        return userService.bindThirdPartyToken(request, getBearerToken());
    }

    /**
     * Sends no token; the returned Call runs only when executed or enqueued.
     */
    public Call<RegisterBindMobileResponse> registerBindMobile(@Body RegisterBindMobileRequest request) {
        return userService.registerBindMobile(request);
    }

    /**
     * startTime is a primitive long, so StartTime is always present in the query.
     */
    public Observable<CustomerCoinRecordsResponse> fetchCoinRecords(@Query("StartTime") long startTime) {
        return userService.fetchCoinRecords(startTime, getBearerToken());
    }

    /**
     * Unpacks the request object into separate query values in the order the service declares
     * them, with the token first; a null request throws NullPointerException at the first getter.
     * The four flags are primitive booleans and are always sent, while a null deviceID or
     * customerIds is left out.
     */
    public Observable<UsersProfileResponse> fetchUsersProfiles(UsersProfileRequest usersProfileRequest) {
        return userService.fetchUsersProfiles(getBearerToken(),
                usersProfileRequest.getDeviceID(),
                usersProfileRequest.getCustomerIds(),
                usersProfileRequest.isIncludeRemarkName(),
                usersProfileRequest.isIncludeInViteCode(),
                usersProfileRequest.isIncludeDirectSellerId(),
                usersProfileRequest.isIncludeConsultantLevel());
    }

    /**
     * Keeps the service's order, with the query values first and the token last; used, pageNo and
     * pageSize are primitives and are always sent.
     */
    public Observable<MyMCodesResponse> fetchMyMCodesPage(@Query("Used") boolean used, @Query("PageNo") int pageNo, @Query("PageSize") int pageSize, @Query("DeviceID") String deviceID) {
        return userService.fetchMyMCodesPage(used, pageNo, pageSize, deviceID, getBearerToken());
    }

    /**
     * The purchase, consumption and QR-code wrappers return Call, so the caller chooses between a
     * blocking execute and an asynchronous enqueue.
     */
    public Call<PurChaseMCodeResponse> purchaseMCode(@Body PurChaseMCodeRequest purChaseMCodeRequest) {
        return userService.purchaseMCode(purChaseMCodeRequest, getBearerToken());
    }

    public Call<ConsumptionMCodeResponse> consumeMCode(@Body ConsumptionMCodeRequest consumptionMCodeRequest) {
        return userService.consumeMCode(consumptionMCodeRequest, getBearerToken());
    }

    public Call<PurchaseRenewalProductResponse> purchaseRenewalProduct(@Body PurchaseRenewalProductRequest purchaseRenewalProductRequest) {
        return userService.purchaseRenewalProduct(purchaseRenewalProductRequest, getBearerToken());
    }

    public Call<QRCodeResponse> consumeQrCode(@Body QRCodeRequest qrCodeRequest) {
        return userService.consumeQrCode(qrCodeRequest, getBearerToken());
    }

    /**
     * Sends a PUT to the profile path, the same path that fetchProfile reads with GET.
     */
    public Observable<UpdateAddressResponse> updateAddress(@Body UpdateAddressRequest request) {
        return userService.updateAddress(request, getBearerToken());
    }

    /**
     * Unlike most wrappers, this service method takes the token before the body.
     */
    public Observable<UpdateMarkNameResponse> updateMarkName(UpdateMarkNameRequest updateMarkNameRequest) {
        return userService.updateMarkName(getBearerToken(),updateMarkNameRequest);
    }

    /**
     * Builds the URL by string replacement instead of through Retrofit, so customerId and size are
     * inserted without URL encoding. For example, with avatarBaseUrl B, customerId "42" and size
     * "small", the result is B/v1/user/42/avatar/small. An empty or null customerId gives just B/,
     * and a null size with a non-empty customerId throws NullPointerException from replace.
     */
    public String getAvatarUrl(String customerId, String size) {
        String avatarUrl = avatarBaseUrl + "/";
        if (!TextUtils.isEmpty(customerId)) {
            String path = "v1/user/{CustomerID}/avatar/{Size}";
            path = path.replace("{CustomerID}", customerId)
                    .replace("{Size}", size);

            avatarUrl += path;
        }

        return avatarUrl;
    }
}
