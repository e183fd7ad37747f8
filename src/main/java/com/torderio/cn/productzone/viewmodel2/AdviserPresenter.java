/*
 * Runs two requests for the adviser screen. One fetches the invitation code for this device and
 * passes it to the hosting AdviserMainActivity; the other reports a page share built from the
 * signed-in user's profile. Both ignore errors and completion, and the share also ignores its
 * response.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.content.Context;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.ShareApiClient;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.passport.MyMCodesResponse;
import com.torderio.cn.productzone.model.share.AdviserPageShareRequest;
import com.torderio.cn.productzone.ui.activity.AdviserMainActivity;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.torderio.cn.productzone.api.ApiSubscriber;

public class AdviserPresenter  extends BaseViewModel {
    /**
     * Kept so it can be cast back to AdviserMainActivity when the code arrives; the constructor's
     * context must be that activity.
     */
    private Context activityContext;
    public AdviserPresenter(Context context) {
        super(context);
        activityContext=context;
    }

    public void getProfiles() {
        ApiSubscriber<MyMCodesResponse> observer = new ApiSubscriber<MyMCodesResponse>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(MyMCodesResponse response) {
                // initData runs only for a non-null response with a non-null code; otherwise the
                // screen gets nothing.
                if (response!=null&&response.getInvitationCode()!=null){
                    ((AdviserMainActivity)activityContext).initData(response.getInvitationCode());

                }
            }
        };

        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchMyMCodes(MainApplication.getInstance()
                .getDeviceID()), observer);
    }

    /**
     * The request carries a fixed channel type of 1, contactId, the share type from pageType, and
     * the looker id, nickname and avatar from getProfile2(). getProfile2() must return a profile,
     * or this throws NullPointerException.
     */
    public void shareAdviserPage(String accID, String contactId, String name, String url, int pageID, int pageType){
        AdviserPageShareRequest request = new AdviserPageShareRequest();
        request.setChannelType(1);
        request.setContactId(contactId);
        request.setLookerId(MainApplication.getInstance().getProfile2().getCustomerId());
        request.setLookerName(MainApplication.getInstance().getProfile2().getNickName());
        request.setLookerUrl(MainApplication.getInstance().getProfile2().getAvatarUrl());
        request.setShareType(pageType);
        CacheHelper.getInstance()
                .subscribe(ShareApiClient.getInstance()
                        .createAdviserPageShare(request), new ApiSubscriber<EmptyResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(EmptyResponse emptyResponse) {

                    }
                });
    }
}
