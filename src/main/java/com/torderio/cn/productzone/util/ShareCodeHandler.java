/*
 * Turns share codes found on the clipboard into navigation: handleClipboard checks each clipboard
 * item's prefix and opens a timeline post, a sport video, a topic or an article, or starts a
 * user-invite flow. The invite flow is a chain of asynchronous requests, each subscribed through
 * CacheHelper and each started from the previous step's onNext: checkFriendRelationship, then
 * openChatAfterFollow, then, for users not yet followed, loadPostCount and showInviteDialog. The
 * fetched CustomerProfileResponse is passed along the chain, and each step adds its result to it
 * (post count, fan count, follow count), so the dialog can render everything in one go. Errors in
 * these steps are only logged or ignored, so a failure ends the chain and no dialog appears.
 */
package com.torderio.cn.productzone.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.FriendsApi;
import com.torderio.cn.productzone.api.TimeLineClient;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.friends.FollowUserResponse;
import com.torderio.cn.productzone.model.friends.FollowsSummaryResponse;
import com.torderio.cn.productzone.model.friends.UserRelationShipResponse;
import com.torderio.cn.productzone.model.timeline.TimeLineCountResponse;
import com.torderio.cn.productzone.model.user.CustomerProfileResponse;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.activity.SplashActivity;
import com.torderio.cn.productzone.ui.activity.TimeLineDetailActivity;
import com.torderio.cn.productzone.ui.activity.WeatherActivity;
import com.torderio.cn.productzone.ui.activity.sportvideov2.SportVideoDetailActivityV2;
import com.torderio.cn.productzone.ui.util.FollowListener;
import com.torderio.cn.productzone.ui.util.UserAddressUtil;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;
import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no state. Every method is static and needs a live Activity for its dialogs, toasts and
 * navigation.
 */
public class ShareCodeHandler {

    /**
     * Opens the friend's home page if already followed, otherwise loads the data for the invite dialog.
     */
    private static void openChatAfterFollow(final Activity activity, final String fetchedUserID, final boolean isFollowed) {

        // Fetches the profile for fetchedUserID. In the followed case it shows a toast and opens
        // the home page straight away. Otherwise only a non-null profile whose getResponseStatus()
        // is null moves on to loadPostCount, and any other response ends the flow without a
        // message.
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchCustomerProfile(fetchedUserID), new ApiSubscriber<CustomerProfileResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CustomerProfileResponse response) {

                if (isFollowed) {
                    ToastHelper toastHelper = new ToastHelper(activity);
                    toastHelper.buildImageToast(R.mipmap.toast_icon_success, "已关注");

                    // The keys friend_id, friend_avatar_url and friend_nickname match the bundle
                    // that showInviteDialog builds after a follow. The nickname is added only when
                    // it is non-empty.
                    Bundle bundle = new Bundle();
                    bundle.putString("friend_id", response.getCustomerID());
                    bundle.putString("friend_avatar_url", response.getAvatarUrl());
                    String nickName = response.getNickName();
                    if (!TextUtils.isEmpty(nickName)) {
                        bundle.putString("friend_nickname", nickName);
                    }
                    ActivityNavigator activityNavigator = new ActivityNavigator(activity);
                    activityNavigator.openUserHome(bundle);
                } else {
                    if (response != null && response.getResponseStatus() == null) {
                        loadPostCount(activity, fetchedUserID, response, isFollowed);
                    }
                }

            }
        });

    }

    /**
     * Adds the user's post count to the profile before the dialog is shown. When ApiConfig has no
     * bearer token, it returns at once, with no request and no dialog.
     */
    private static void loadPostCount(Activity activity, String hostCustomerId, final CustomerProfileResponse customerProfileResponse, boolean isFollowed) {
        if (TextUtils.isEmpty(ApiConfig.getBearerToken())) {
            return;
        }
        CacheHelper.getInstance().subscribe(TimeLineClient.getInstance().getUserTimeLineCount(hostCustomerId), new ApiSubscriber<TimeLineCountResponse>() {
            @Override
            public void onCompleted() {
                LogUtil.logWarn(MainApplication.appName, "requestQueryArticlesCountByUser onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "requestQueryArticlesCountByUser onError:"
                        + e.getMessage(), e);
            }

            @Override
            public void onNext(TimeLineCountResponse response) {
                // A null response sets the post count to "", so the dialog shows nothing after the
                // post label. Either way onNext goes on to showInviteDialog; onError only logs, so
                // a failed request shows no dialog.
                if (response != null) {
                    LogUtil.logWarn(MainApplication.appName, "requestQueryArticlesCountByUser onNext:" + response.getCount());
                    customerProfileResponse.setPostCount(String.valueOf(response.getCount()));
                } else {
                    customerProfileResponse.setPostCount("");
                }
                showInviteDialog(activity, hostCustomerId, customerProfileResponse, isFollowed);
            }
        });

    }

    /**
     * Public entry that fetches follow counts for userID, formats them through
     * StringUtils2.formatCount into the profile, then builds and shows the invite dialog. A null
     * summary still shows the dialog, using whatever counts the profile already held.
     */
    public static void showInviteDialog(Activity activity, String userID, CustomerProfileResponse customerProfileResponse, boolean isFollowed) {
        CacheHelper.getInstance().subscribe(FriendsApi.getInstance().getFollowsSummary(userID), new ApiSubscriber<FollowsSummaryResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(FollowsSummaryResponse response) {
                LogUtil.logWarn(MainApplication.appName, "requestGetFollowSummary onNext:");

                if (response != null) {
                    customerProfileResponse.setFansCount(StringUtils2.formatCount(response.getFollowedBySummary()));
                    customerProfileResponse.setFollowCount(StringUtils2.formatCount(response.getFollowsSummary()));
                }
                // The dialog is created inside onNext, so it appears only after the follow summary
                // request has delivered a result.
                CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(activity);
                View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_invite_follow, null);
                final Dialog dialog = builder.create(contentView);
                ImageView imgBottom = (ImageView) contentView.findViewById(R.id.image_follow_status);
                imgBottom.setImageResource(R.mipmap.icon_invite_top);
                AvatarView imageAvatar = (AvatarView) contentView.findViewById(R.id.image_avatar);
                imageAvatar.setCustomerID(customerProfileResponse.getCustomerID(), "120x120");
                StringBuilder stringBuilder = new StringBuilder();
                // The region IDs are concatenated with "" so they can be passed as strings to
                // UserAddressUtil.getAddress.
                String address =
                        UserAddressUtil.getAddress(
                                activity,
                                customerProfileResponse.getRegionProvinceID() + "",
                                customerProfileResponse.getRegionCityID() + "",
                                customerProfileResponse.getRegionCountyID() + ""
                        );

                TextView txt_name = (TextView) contentView.findViewById(R.id.txt_name);
                // Both branches build the same text; the only difference is the first line, which
                // is empty when there is no address. For example, follow count "12" and post count
                // "3" with no address give "\n关注 12 动态 3". With an address, the address comes
                // before the newline.
                if (StringUtils2.isEmpty(address)) {

                    stringBuilder.append("\n");
                    stringBuilder.append("关注 ");
                    stringBuilder.append(customerProfileResponse.getFollowCount());
                    stringBuilder.append(" 动态 ");
                    stringBuilder.append(customerProfileResponse.getPostCount());
                    txt_name.setText(customerProfileResponse.getNickName());
                } else {

                    stringBuilder.append(address);
                    stringBuilder.append("\n");
                    stringBuilder.append("关注 ");
                    stringBuilder.append(customerProfileResponse.getFollowCount());
                    stringBuilder.append(" 动态 ");
                    stringBuilder.append(customerProfileResponse.getPostCount());
                    txt_name.setText(customerProfileResponse.getNickName());

                }
                // When the profile has no special title, the title view keeps the text set in the
                // layout.
                if (!StringUtils2.isEmpty(customerProfileResponse.getSpecialTitle())) {
                    TextView txt_jop_title = (TextView) contentView.findViewById(R.id.txt_jop_title);
                    txt_jop_title.setText(customerProfileResponse.getSpecialTitle());
                }
                TextView txt_content = (TextView) contentView.findViewById(R.id.txt_content);
                txt_content.setText(stringBuilder.toString());

                // Cancel only closes the dialog. Each click handler body is wrapped in a
                // NBSActionInstrumentation enter/exit pair.
                contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        dialog.cancel();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                // Confirm follows userID through FollowHelper. Both success and fail close the
                // dialog and show a toast with the matching string resource. onCompleted opens the
                // user's home page with the same bundle keys as the followed branch of
                // openChatAfterFollow.
                contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        final ToastHelper toastHelper = new ToastHelper(activity);

                        FollowHelper.followUser(userID, new FollowListener() {
                            @Override
                            public void success(FollowUserResponse response) {
                                dialog.cancel();
                                toastHelper.buildImageToast(R.mipmap.toast_icon_success, StorageUtil.appContext.getString(R.string.user_home_follow_success));
                            }

                            @Override
                            public void fail(Throwable e) {
                                dialog.cancel();
                                toastHelper.buildImageToast(R.mipmap.toast_icon_reminder, StorageUtil.appContext.getString(R.string.user_home_follow_fail));
                            }

                            @Override
                            public void onCompleted() {

                                Bundle bundle = new Bundle();
                                bundle.putString("friend_id", customerProfileResponse.getCustomerID());
                                bundle.putString("friend_avatar_url", customerProfileResponse.getAvatarUrl());
                                String nickName = customerProfileResponse.getNickName();
                                if (!TextUtils.isEmpty(nickName)) {
                                    bundle.putString("friend_nickname", nickName);
                                }
                                ActivityNavigator activityNavigator = new ActivityNavigator(activity);
                                activityNavigator.openUserHome(bundle);
                            }
                        });
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                dialog.show();
            }
        });
    }

    /**
     * 显示邀请解析码
     *
     * @param activity
     */
    public static void handleClipboard(Activity activity) {
        // Does nothing when no user is logged in, or when the given activity is a SplashActivity
        // or WeatherActivity. In those cases the clipboard is left untouched for a later call.
        if (!MainApplication.getInstance().isLoggedIn() || activity instanceof SplashActivity || activity instanceof WeatherActivity) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // Items are checked in order. The first recognised post, video, topic or article code ends
        // the scan with return, and each matched code is cleared from the clipboard before
        // navigating, so a later call does not act on it again.
        if (clipboard.hasPrimaryClip()) {
            ClipData clipData = clipboard.getPrimaryClip();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                // coerceToText turns each item into text, so clips that are not plain text are
                // checked as well.
                CharSequence charS = clipData.getItemAt(i).coerceToText(activity);
                String content = charS.toString();
                // UGC codes must contain exactly one colon: a code ending in "UGC:123" gives
                // articleID "123". A second colon makes split return three parts, so the item
                // skips this branch and falls through to the later checks.
                if (!StringUtils2.isEmpty(content) && content.startsWith("#花氧口令#UGC") && content.contains(":") && content.split(":").length == 2) {
                    //处理剪贴板
                    clipboard.setText("");

                    String articleID = content.split(":")[1];

                    Intent intent = new Intent(activity, TimeLineDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("articleID", articleID);
                    // All three permission flags are set to true for UGC posts; the BGC branch
                    // reads them from the code instead.
                    bundle.putBoolean("bgc_can_comment", true);
                    bundle.putBoolean("bgc_can_share", true);
                    bundle.putBoolean("bgc_can_favorite", true);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);

                    return;
                }

                // Sport video codes carry a query-style part after the first colon. For example,
                // "...SportsVideo:videoId=7&categoryId=2" gives sportVideoID "7" and categoryId
                // "2". Missing fields stay "", and the detail activity opens anyway.
                if (!StringUtils2.isEmpty(content) && content.startsWith("#花氧口令#SportsVideo") && content.contains(":")) {
                    clipboard.setText("");

                    String sportVideoID = "";
                    String categoryId = "";
                    String[] videoArray = content.split(":");
                    // A field with no value, such as "videoId=", splits to a single element. The
                    // resulting exception is caught, parsing stops, and the fields read so far are
                    // kept.
                    try {
                        if (videoArray.length >= 2) {
                            String[] dataArray = videoArray[1].split("&");

                            for (int i1 = 0; i1 < dataArray.length; i1++) {
                                if (dataArray[i1].startsWith("videoId") && dataArray[i1].contains("=")) {
                                    sportVideoID = dataArray[i1].split("=")[1];
                                } else if (dataArray[i1].startsWith("categoryId") && dataArray[i1].contains("=")) {
                                    categoryId = dataArray[i1].split("=")[1];
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    Intent intent = new Intent(activity, SportVideoDetailActivityV2.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("category_id", categoryId);
                    bundle.putString("sport_video_id", sportVideoID);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);

                    return;
                }

                // Topic codes use the part between the first and second colon as the activity ID;
                // for example, "...Topic:88" gives "88". The topic opens through ActivityNavigator
                // with an empty name and type "Activity", even when the ID is "".
                if (!StringUtils2.isEmpty(content) && content.startsWith("#花氧口令#Topic") && content.contains(":")) {
                    clipboard.setText("");

                    String activityID = "";

                    String[] videoArray = content.split(":");
                    try {
                        if (videoArray.length >= 2) {
                            activityID = videoArray[1];
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    ActivityInfo activityInfo = new ActivityInfo();
                    activityInfo.setId(activityID);
                    activityInfo.setName("");
                    activityInfo.setActivityType("Activity");
                    ActivityNavigator activityNavigator = new ActivityNavigator(activity);
                    activityNavigator.openActivities(activityInfo);
                    return;
                } else if (!StringUtils2.isEmpty(content) && content.startsWith("#花氧口令#BGC") && content.contains(":")) {
                    clipboard.setText("");
                    boolean bgc_can_comment = true;
                    boolean bgc_can_share = true;
                    boolean bgc_can_favorite = true;
                    String[] videoArray = content.split(":");
                    String articleID = videoArray.length >= 2 ? videoArray[1] : "";
                    try {
                        if (videoArray.length >= 3) {
                            String[] dataArray = videoArray[2].split("&");
                            for (int i1 = 0; i1 < dataArray.length; i1++) {
                                // Flags are matched with contains, and a flag becomes false only
                                // when its value is exactly "0". A flag with no value after "="
                                // throws inside the try, which stops the loop, so flags not yet
                                // read stay true.
                                if (dataArray[i1].contains("IsShare")) {
                                    bgc_can_share = StringUtils2.isEmpty(dataArray[i1].split("=")[1])
                                            || !dataArray[i1].split("=")[1].equals("0");
                                } else if (dataArray[i1].contains("IsComment")) {
                                    bgc_can_comment = StringUtils2.isEmpty(dataArray[i1].split("=")[1])
                                            || !dataArray[i1].split("=")[1].equals("0");
                                } else if (dataArray[i1].contains("IsFavorite")) {
                                    bgc_can_favorite = StringUtils2.isEmpty(dataArray[i1].split("=")[1])
                                            || !dataArray[i1].split("=")[1].equals("0");
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Intent intent = new Intent(activity, ArticleDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("bgc_can_comment", bgc_can_comment);
                    bundle.putBoolean("bgc_can_share", bgc_can_share);
                    bundle.putBoolean("bgc_can_favorite", bgc_can_favorite);
                    bundle.putSerializable("articleID", articleID);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    return;
                } else if (!StringUtils2.isEmpty(content) && content.startsWith("#花氧口令#")) {
                    String sRegex = "\uD83D\uDC49(.*)\uD83D\uDC48";//正则表达式
                    Pattern oPattern = Pattern.compile(sRegex);//生成预编译对象
                    Matcher oMatcher = oPattern.matcher(content);
                    // (.*) is greedy, so when the text holds several marker pairs, one match runs
                    // from the first opening marker to the last closing marker.
                    while (oMatcher.find()) {
                        String findCode = oMatcher.group(1);
                        findCode = CodeStringUtils.decodeString(findCode);
                        // When the code matches the logged-in user's own customer ID, the method
                        // returns and leaves the clipboard unchanged. Any other code clears the
                        // clipboard and starts the relationship check.
                        if (MainApplication.getInstance().getProfile2() != null &&
                                !StringUtils2.isEmpty(findCode) &&
                                MainApplication.getInstance().getProfile2().getCustomerId().equals(findCode)) {
                            return;
                        }
                        clipboard.setText("");
                        checkFriendRelationship(activity, findCode);
                    }
                }
            }
        }
    }

    /**
     * Asks FriendsApi for the relationship with fetchedUserID. A successful result with a non-zero
     * getFollowsStatus() counts as followed; a null or unsuccessful result is treated as not
     * followed, so the invite flow still continues. onError only logs, which ends the chain.
     */
    private static void checkFriendRelationship(Activity activity, final String fetchedUserID) {

        CacheHelper.getInstance().subscribe(FriendsApi.getInstance().getUserRelationShip(fetchedUserID), new ApiSubscriber<UserRelationShipResponse>() {
            @Override
            public void onCompleted() {

                LogUtil.logWarn(MainApplication.appName, "requestFriendRelationShip  =====  onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "requestFriendRelationShip  =====  onError" + e.getMessage(), e);
            }

            @Override
            public void onNext(UserRelationShipResponse response) {
                LogUtil.logWarn(MainApplication.appName, "requestFriendRelationShip  =====  onNext");

                if (response != null && response.isResult()) {
                    boolean isFollowed = response.getFollowsStatus() != 0 ? true : false;
                    openChatAfterFollow(activity, fetchedUserID, isFollowed);
                } else {
                    openChatAfterFollow(activity, fetchedUserID, false);
                }
            }
        });
    }


}
