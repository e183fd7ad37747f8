/*
 * Drives the sport video detail screen. It sends requests through CacheHelper subscriptions to
 * SportVideoClient and UserApi, then passes the results to the owning activity or writes them
 * straight into data-bound views. The constructor starts the invitation-code fetch at once. The
 * host must call setBinding before the favorite or donation callbacks touch views. loadVideoDetail
 * fills the shared video, which the collect and cancel callbacks then adjust by one. On failure,
 * page-loading calls show the activity's error tips, while background calls only print the stack
 * trace.
 */
package com.torderio.cn.productzone.sportvideo.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.SportVideoClient;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.databinding.AcSportvideoDetailv2Binding;
import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.passport.MyMCodesResponse;
import com.torderio.cn.productzone.model.sportvideo.SportHaveDonationResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideo;
import com.torderio.cn.productzone.model.sportvideo.SportVideoAllResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCategoryCountResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCategoryDetailsResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideoDetailResponse;
import com.torderio.cn.productzone.ui.activity.sportvideov2.SportVideoDetailActivityV2;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.api.ApiSubscriber;

/**
 * description: 运动视频详情页Presenter
 */
public class SportVideoDetailPresenter extends BaseViewModel {

    /**
     * Set by casting the constructor's context, so this presenter can only be built with that
     * activity as its context; activity methods are called on it directly.
     */
    SportVideoDetailActivityV2 activity;

    /**
     * One dialog serves both collect and cancel: each sets its own message, shows it, and
     * dismisses it in onError or onNext.
     */
    private ProgressLoadingDialog loadingDialog;

    /**
     * Injected through setBinding rather than the constructor; the collect, cancel and donation
     * callbacks dereference it when their responses arrive.
     */
    private AcSportvideoDetailv2Binding binding;

    /**
     * Assigned only when a detail response carries a video; the collect and cancel callbacks read
     * and change its favorite count.
     */
    public SportVideo video;

    /**
     * Stays null until a fetch returns a non-null code; a failed fetch leaves the previous value
     * in place.
     */
    public String invitationCode;

    @Override
    public void onLoad() {
    }

    /**
     * Order matters: onLoad runs first, then the loading dialog is built, then the invitation-code
     * request starts.
     */
    public SportVideoDetailPresenter(Context context) {
        super(context);

        activity = (SportVideoDetailActivityV2) context;

        new ToastHelper(context);

        onLoad();

        initLoadingDialog();

        loadInvitationCode();
    }

    /**
     * The user can cancel with back, but a touch outside the dialog does not close it.
     */
    private void initLoadingDialog() {
        loadingDialog = new ProgressLoadingDialog(context);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 取消收藏
     *
     * @param videoId 收藏视频ID
     */
    public void cancelFavorite(String videoId) {
        loadingDialog.setMessage(context.getString(R.string.sport_concle_collect_progressloading_tips));
        loadingDialog.show();

        // The icon, tag and count change only after the server responds; nothing changes locally
        // before that.
        CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().removeVideoFavorite(videoId), new ApiSubscriber<EmptyResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                loadingDialog.dismiss();
            }

            @Override
            public void onNext(EmptyResponse response) {
                // A null error code counts as success. For example, a favorite count of 5 becomes
                // 4 and the text shows "4". Clearing the tag undoes the "liked" marker set by
                // collectVideo.
                if (response.getErrorCode() == null) {
                    binding.commentLayout.likeImage.setImageResource(R.mipmap.icon_item_home_collect);

                    binding.commentLayout.likeImage.setTag(null);

                    video.setFavoriteNum(video.getFavoriteNum() - 1);

                    binding.commentLayout.dateText.setText(video.getFavoriteNum() + "");
                }

                // Dismissed whether or not the response reported an error, so the dialog never
                // stays up after a reply.
                loadingDialog.dismiss();
            }
        });
    }

    public void loadCategoryDetails(String categoryId) {
        // Loads a category's video list and its introduction in one response and hands both to the
        // activity.
        CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().getCategoryDetails(categoryId), new ApiSubscriber<SportVideoCategoryDetailsResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                activity.showErrorTips();
            }

            @Override
            public void onNext(SportVideoCategoryDetailsResponse response) {
                // A response without a category is shown the same way as a network failure.
                if (response.getCategory() != null) {
                    activity.initCategoryVideos(response.getCategory());

                    activity.initIntroduce(response.getCategory().getIntroduce());
                } else {
                    activity.showErrorTips();
                }
            }
        });
    }

    public void loadInvitationCode() {

        // The request is keyed by the application's device ID.
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchMyMCodes(MainApplication.getInstance().getDeviceID()), new ApiSubscriber<MyMCodesResponse>() {
            @Override
            public void onCompleted() {

            }

            // Errors are ignored here, so a failed fetch shows nothing to the user.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MyMCodesResponse response) {
                if (response != null && response.getInvitationCode() != null) {
                    invitationCode = response.getInvitationCode();
                }
            }
        });
    }

    public void setBinding(AcSportvideoDetailv2Binding binding) {
        this.binding = binding;
    }

    /**
     * 记录视频开始播放
     *
     * @param videoId 视频ID
     */
    public void recordVideoStart(String videoId) {
        // A background report of playback start, made only from loadVideoDetail after a successful
        // detail load; its result does not change the UI.
        CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().getCategoryCount(videoId), new ApiSubscriber<SportVideoCategoryCountResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(SportVideoCategoryCountResponse response) {
                // The error code is read but never used, so a failed report is not noticed.
                response.getErrorCode();
            }
        });
    }

    /**
     * 记录视频播放结束
     *
     * @param videoId 视频ID
     */
    public void recordVideoEnd(String videoId) {
        // The end-of-play counterpart to recordVideoStart; it is not called from this class and
        // its result is ignored too.
        CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().getCategoryCountByType(videoId), new ApiSubscriber<SportVideoCategoryCountResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(SportVideoCategoryCountResponse response) {
                response.getErrorCode();
            }
        });
    }

    /**
     * 收藏
     *
     * @param videoId 收藏视频ID
     */
    public void collectVideo(String videoId) {

        loadingDialog.setMessage(context.getString(R.string.sport_collect_progressloading_tips));
        loadingDialog.show();

        // Mirrors cancelFavorite, with the opposite icon, a "liked" tag and an incremented count.
        CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().favoriteVideo(videoId), new ApiSubscriber<EmptyResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                loadingDialog.dismiss();
            }

            @Override
            public void onNext(EmptyResponse response) {
                // On success, for example, a favorite count of 5 becomes 6 and the text shows "6".
                if (response.getErrorCode() == null) {
                    binding.commentLayout.likeImage.setImageResource(R.mipmap.icon_sportvideo_collect);

                    binding.commentLayout.likeImage.setTag("liked");

                    video.setFavoriteNum(video.getFavoriteNum() + 1);

                    binding.commentLayout.dateText.setText(video.getFavoriteNum() + "");
                }

                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 加载视频综合专区
     */
    public void loadAllVideos() {
        // The activity receives the full list only when it is non-null; otherwise the error tips
        // appear.
        CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().getAllSportVideos(), new ApiSubscriber<SportVideoAllResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                activity.showErrorTips();
            }

            @Override
            public void onNext(SportVideoAllResponse response) {
                if (response.getAllVideos() != null) {
                    activity.initAllVideo(response.getAllVideos());
                } else {
                    activity.showErrorTips();
                }
            }
        });
    }

    /**
     * 检查当前运动视频是否送金币
     *
     * @param videoId 视频ID
     */
    public void loadDonationStatus(String videoId) {
        // The response says whether a donation button applies and how many coins were awarded.
        CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().recordTodayVideo(videoId), new ApiSubscriber<SportHaveDonationResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(SportHaveDonationResponse response) {
                // RESULT_OK is set for any non-null response, even when no donation or coins were
                // given, so the previous screen always sees OK once this succeeds.
                if (response != null) {
                    //向上一个页面返回RESULT_OK
                    ((Activity) context).setResult(Activity.RESULT_OK);

                    if (response.isHaveDonation()) {
                        // The button is only ever made visible here, never hidden, so it stays
                        // visible once shown.
                        binding.actionButton.setVisibility(View.VISIBLE);
                    }

                    // A coin count of 0 shows no toast. For example, 10 coins puts "10" into the
                    // completion tip string.
                    if (response.getCoin() != 0) {
                        toaster.showShortTextToast(context.getResources()
                                .getString(R.string.sport_video_play_complete_tip, String.valueOf(response.getCoin())));
                    }
                }
            }
        });
    }

    /**
     * 加载视频详情
     *
     * @param videoId 视频ID
     */
    public void loadVideoDetail(String videoId, String from) {
        // The caller's videoId is used both for the detail request and for the later start report.
        CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().getSportVideoDetail(videoId), new ApiSubscriber<SportVideoDetailResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                activity.showErrorTips();
            }

            @Override
            public void onNext(SportVideoDetailResponse response) {
                // A missing video shows no-data tips, while a network failure shows error tips;
                // the two cases stay separate.
                if (response.getVideo() != null) {

                    // Stored before the player is filled so the later favorite callbacks have a
                    // count to adjust.
                    video = response.getVideo();

                    activity.fillVideoPlayerView(video);

                    // The start is reported only after a usable detail response, so a failed load
                    // records no playback.
                    recordVideoStart(videoId);
                } else {
                    activity.showNoDataTips();
                }
            }
        });
    }
}
