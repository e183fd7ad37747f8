package com.torderio.cn.productzone.dashboard.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.FavoriteApiService;
import com.torderio.cn.productzone.api.FriendsApi;
import com.torderio.cn.productzone.api.PushRegistrationService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.api.UgcFavourApi;
import com.torderio.cn.productzone.databinding.ActivityMainBinding;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.Tag;
import com.torderio.cn.productzone.model.comment.QueryCommentMessageSummaryRequest;
import com.torderio.cn.productzone.model.comment.QueryCommentMessageSummaryResponse;
import com.torderio.cn.productzone.model.faq.GetUGCLikeMessageCountResponse;
import com.torderio.cn.productzone.model.faqv2.QuestionMain;
import com.torderio.cn.productzone.model.friends.GetUserBlackListResponse;
import com.torderio.cn.productzone.model.friends.MyFollowsResponse;
import com.torderio.cn.productzone.ui.activity.ActivitiesActivity;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.activity.FollowUerListActivity;
import com.torderio.cn.productzone.ui.activity.LoginActivity;
import com.torderio.cn.productzone.ui.activity.MainActivity;
import com.torderio.cn.productzone.ui.activity.MessageActivity;
import com.torderio.cn.productzone.ui.activity.RenewalProductsListActivity;
import com.torderio.cn.productzone.ui.activity.SelectedTopicsActivity;
import com.torderio.cn.productzone.ui.activity.TimeLineDetailActivity;
import com.torderio.cn.productzone.ui.activity.TopicActivity;
import com.torderio.cn.productzone.ui.activity.WebViewActivity;
import com.torderio.cn.productzone.ui.activity.faqv2.FAQGoingActivityV2;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQDetailActivityV3;
import com.torderio.cn.productzone.ui.activity.myinfosv2.MyCoinActivityV2;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.message.core.entity.MKIMMessage;
import com.torderio.push.model.CMessage;
import com.mk.push.MKPushManager;
import com.mk.push.PushConfig;
import com.torderio.message.http.entity.IMDeviceRegisterResponse;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import rx.Observer;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

@NBSInstrumented
public class MessageNotifyHandler extends BaseViewModel {

  private Context context;

  public MessageNotifyHandler(Context context) {
    super(context);
    this.context = context;
    onLoad();
  }

  /**
   * 通知小红点刷新
   */
  private void refreshMessageStatus() {
    ((MainActivity) context).updateMessageStatus();
  }

  public void requestFollowShowFromTimestamp(String updateFrom) {
    if (TextUtils.isEmpty(updateFrom)) {
      requestFollowShowState(1, 1, "" + System.currentTimeMillis());
    } else {
      requestFollowShowState(1, 0, updateFrom);
    }
  }

  public void trackEvent(String account) {
    TrackReporter.getInstance().trackGenericEvent(account);
  }

  @Override public void onLoad() {
    super.onLoad();
  }

  public void fetchBlackList() {
    fetchBlackList(0);
  }

  private void fetchBlackList(final int offset) {
    CacheHelper.getInstance()
        .subscribe(FriendsApi.getInstance().getBlackList(offset, 100),
            new Observer<GetUserBlackListResponse>() {
              @Override public void onCompleted() {

              }

              @Override public void onError(Throwable e) {

              }

              @Override public void onNext(GetUserBlackListResponse response) {
                if (response != null && response.getUserList() != null
                    && response.getUserList().size() > 0) {
                  HashSet<String> hashSet = new HashSet<>();
                  hashSet.addAll(response.getUserList());
                  AppHelper.addAllToBlackList(hashSet);
                  // 满一页时继续拉取下一批
                  if (hashSet.size() == 100) {
                    fetchBlackList(offset + 100);
                  }
                }
              }
            });
  }

  /**
   * 注册推送设备，并初始化消息推送配置
   */
  public void registerPushDevice() {
    CacheHelper.getInstance()
        .subscribeWithRetry(PushRegistrationService.getInstance().registerDevice(),
            new Observer<IMDeviceRegisterResponse>() {

              @Override public void onCompleted() {
              }

              @Override public void onError(Throwable e) {

              }

              @Override public void onNext(IMDeviceRegisterResponse registerInfo) {
                if (registerInfo != null && !StringUtils2.isEmpty((CharSequence) registerInfo.getToken())) {
                  // 设置设备ID并持久化
                  PreferenceUtil2.savePrefixedString("push_device_id_key" + ApiConfig.environment,
                      registerInfo.getDevice_id(), MainApplication.getInstance().getProfile2().getContactId());
                  try {
                    PushConfig pushConfig = new PushConfig();
                    pushConfig.setRefresh_token(MainApplication.getInstance().getRefreshToken());
                    pushConfig.setAccess_token(MainApplication.getInstance().getAccessToken());
                    pushConfig.setDevice_id(registerInfo.getDevice_id());
                    pushConfig.setRefresh_token_url(ApiConfig.apiBaseUrl + "v1/token/refresh");
                    pushConfig.setDevice_id_url(
                        "https://push-api-latest." + ApiConfig.environment + ".services.example/v1/devices");
                    pushConfig.setApp_id("YOUR_APP_ID");
                    pushConfig.setMarket_id("cn");
                    MKPushManager.getInstance().initPushConfig(context, pushConfig);
                    MKPushManager.getInstance().startPush(context);
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              }
            });
  }

  /**
   * 请求消息摘要
   */
  public void requestMessageSummary(String commentTimestamp, String favoriteTimestamp, String systemTimestamp) {
    // 若没有登录，直接返回
    if (TextUtils.isEmpty(ApiConfig.getBearerToken())) {
      return;
    }
    QueryCommentMessageSummaryRequest body = new QueryCommentMessageSummaryRequest();
    body.setCommentTimestamp(commentTimestamp);
    body.setFavoriteTimestamp(favoriteTimestamp);
    body.setSystemTimestamp(systemTimestamp);
    CacheHelper.getInstance()
        .subscribe(FavoriteApiService.getInstance().queryCommentMessageSummary(body),
            new Observer<QueryCommentMessageSummaryResponse>() {
              @Override public void onCompleted() {
              }

              @Override public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "requestMessageSummary onError::" + e.getMessage(), e);
              }

              @Override public void onNext(QueryCommentMessageSummaryResponse response) {
                if (response != null) {
                  ((MainActivity)context).commentShow = response.getCommentMessageCount() > 0;
                  ((MainActivity)context).systemShow = response.getSystemMessageCount() > 0;
                  refreshMessageStatus();
                }
              }
            });
  }

  public void handleMessageJson(String json) {
    Gson gson = new Gson();
    try {
      MKIMMessage message = NBSGsonInstrumentation.fromJson(gson, json, MKIMMessage.class);
      CMessage cMessage = new CMessage();
      String content = message.getBody();
      cMessage.setId(message.getId());
      CMessage.DataBean dataBean = NBSGsonInstrumentation.fromJson(gson, content, CMessage.DataBean.class);
      cMessage.setData(dataBean);
      handleNotifyClick(cMessage);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * 获取点赞新消息
   */
  public void requestUgcLikeCount(String faqProfileId) {
    if (TextUtils.isEmpty(ApiConfig.getBearerToken())) {
      return;
    }
    CacheHelper.getInstance()
        .subscribe(UgcFavourApi.getInstance().getUgcLikeMessageCount(faqProfileId),
            new Observer<GetUGCLikeMessageCountResponse>() {
              @Override public void onNext(GetUGCLikeMessageCountResponse getUGCLikeMessageCountResponse) {
                if (getUGCLikeMessageCountResponse != null
                    && getUGCLikeMessageCountResponse.getResult().equals("true")) {
                  ((MainActivity)context).favouriteShow = getUGCLikeMessageCountResponse.getCount() > 0;
                  refreshMessageStatus();
                }
              }

              @Override public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "requestUGCMessageCount onError", e);
              }

              @Override public void onCompleted() {

              }
            });
  }

  private void requestFollowShowState(int userid, int addInfo, String updateFrom) {
    if (TextUtils.isEmpty(ApiConfig.getBearerToken())) {
      return;
    }
    CacheHelper.getInstance()
        .subscribe(FriendsApi.getInstance().getMyFollows(userid, addInfo, updateFrom),
            new Observer<MyFollowsResponse>() {
              @Override public void onCompleted() {

              }

              @Override public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "getFollowByToShowRed onError ::" + e.getMessage(), e);
              }

              @Override public void onNext(MyFollowsResponse myFollowsResponse) {
                if (myFollowsResponse != null) {
                  List<String> followListJson = myFollowsResponse.getFollowsIdCollection();
                  ((MainActivity)context).followShow = followListJson != null && followListJson.size() > 0;
                  refreshMessageStatus();
                }
              }
            });
  }

  /**
   * 收到推送通知进行处理
   */
  private void handleNotifyClick(CMessage message) {
    if (message == null) {
      return;
    }
    TrackReporter.getInstance().trackMessageReceive("" + message.getId());

    Intent intent = buildIntent(message);
    // 若跳转目标为空，则不响应用户点击
    if (intent == null) {
      return;
    }

    // 若主Activity存在，则直接跳转；否则，拉起主Activity…
    if (MainApplication.getInstance().hasMainActivity()) {
      // 若要跳转的是主Activity，则finish其余的所有Activity
      if (Objects.requireNonNull(intent.getComponent()).getClassName().equals(MainActivity.class.getName())) {
        MainApplication.getInstance().finishAllExceptMain();
      } else {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      }
    } else {
      Intent mainIntent = new Intent(context, MainActivity.class);
      mainIntent.putExtra("MESSAGE", message);
      mainIntent.putExtra("messageType", "com.torderio.notify.click");
      mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(mainIntent);
    }
  }

  /***
   * 通过消息VO构造Intent
   *
   * @param message 消息VO
   * @return 构造出的Intent
   */
  public Intent buildIntent(CMessage message) {
    if (message == null) {
      return null;
    }
    Intent intent = null;
    if (message.getData() == null || message.getData().getM() == null) {
      return null;
    }
    String mType = message.getData().getM();
    List<String> params = message.getData().getA();
    if (!StringUtils2.isEmpty((CharSequence) mType) && params != null && params.size() != 0) {
      if ("Topic".equals(mType) || "ArticleComment".equals(mType)) {//话题／话题回应
        intent = new Intent(context, MessageActivity.class);
        intent.putExtra("messageType", 1);
      } else if ("Article".equals(mType)) {
        intent = new Intent(context, MessageActivity.class);
        intent.putExtra("messageType", 2);
      } else if ("Logout".equals(mType)) {//登出
        intent = new Intent(context, LoginActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt("login_init_category", 1);
        intent.putExtras(mBundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      } else if ("CMS".equals(mType)) { //CMS主体页
        intent = buildIntentFromParams(params);
      } else if ("newRelationShip".equals(mType)) {//关注列表
        intent = new Intent(context, FollowUerListActivity.class);
      } else if ("QAAnswered".equals(mType)) {//去到FAQ详情页
        try {
          intent = new Intent(context, FAQDetailActivityV3.class);
          intent.putExtra("questionId", Integer.parseInt(params.get(1)));
          intent.putExtra("questionId_from", true);
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
          e.printStackTrace();
        }
      } else if ("QAAnswered".equals(mType)) {
        intent = new Intent(context, RenewalProductsListActivity.class);
      } else if ("CMGroup".equals(mType)) {//首页
        intent = new Intent(context, MainActivity.class);
        intent.putExtra("messageType", 0);
      } else if ("SystemMsg".equals(mType)) {//系统消息列表
        intent = new Intent(context, MessageActivity.class);
        intent.putExtra("messageType", 0);
      }
    }

    return intent;
  }

  /**
   * 获取路由的对应Intent
   *
   * @param nativeParams 路由的id数组
   * @return 对应的Intent
   */
  private Intent buildIntentFromParams(List<String> nativeParams) {
    Intent mIntent = null;
    if (nativeParams != null && nativeParams.size() >= 2) {
      String moduler = nativeParams.get(0);
      if ("Article".equals(moduler)) {//文章
        String type = nativeParams.size() > 2 ? nativeParams.get(2) : "";
        if (type.equals("BGC")) {
          mIntent = new Intent(context, ArticleDetailActivity.class);
          Bundle b = new Bundle();
          b.putSerializable("articleID", nativeParams.get(1));
          b.putBoolean("key_from_article_list", true);
          mIntent.putExtras(b);
        } else if (type.equals("UGC")) {
          mIntent = new Intent(context, TimeLineDetailActivity.class);
          Bundle b = new Bundle();
          b.putSerializable("articleID", nativeParams.get(1));
          mIntent.putExtras(b);
        }
      } else if ("Activity".equals(moduler)) {//专题
        mIntent = new Intent(context, ActivitiesActivity.class);
        Bundle bundle = new Bundle();
        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.setId(nativeParams.get(1));
        activityInfo.setActivityType("Activity");
        bundle.putSerializable("ActivityInfo", activityInfo);
        mIntent.putExtras(bundle);
      } else if ("Label".equals(moduler)) {//标签某主体的文章列表
        mIntent = new Intent(context, TopicActivity.class);
        Bundle bundle = new Bundle();
        Tag tag = new Tag();
        tag.setTagId(nativeParams.get(1));
        bundle.putInt("group_topic_type", 3003);
        bundle.putSerializable("key_to_groupNav_tag", tag);
        bundle.putString("group_topic_id", tag.getTagId());
        mIntent.putExtras(bundle);
      } else if ("Category".equals(moduler)) {//分类
        mIntent = new Intent(context, TopicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("group_topic_type", 3002);
        bundle.putString("key_to_groupNav_txt", "");
        bundle.putString("group_topic_id", nativeParams.get(1));
        mIntent.putExtras(bundle);
      } else if ("Subject".equals(moduler)) {//专题
        mIntent = new Intent(context, SelectedTopicsActivity.class);
        ActivityInfo mActivityInfo = new ActivityInfo();
        mActivityInfo.setId(nativeParams.get(1));
        Bundle bundle = new Bundle();
        bundle.putSerializable("ActivityInfo", mActivityInfo);
        mIntent.putExtras(bundle);
      } else if ("Link".equals(moduler)) {//URL
        mIntent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("url", nativeParams.get(1));
        mIntent.putExtras(bundle);
      } else if ("Coins".equals(moduler)) {//我的积分
        mIntent = new Intent(context, MyCoinActivityV2.class);
        Bundle bundle = new Bundle();
        mIntent.putExtras(bundle);
      } else if ("App".equals(moduler)) {// 主Activity
        mIntent = new Intent(context, MainActivity.class);
      } else if ("QuestionEvent".equals(moduler)) {//FAQ活动
        Bundle bundle = new Bundle();
        QuestionMain mQuestionEvent = new QuestionMain();
        mQuestionEvent.setId(nativeParams.get(1));
        bundle.putSerializable("question_event", mQuestionEvent);
        bundle.putSerializable("question_show_all_tab", true);
        mIntent = new Intent(context, FAQGoingActivityV2.class);
        mIntent.putExtras(bundle);
      } else {
        mIntent = new Intent(context, MainActivity.class);
      }
    }

    return mIntent;
  }

  public void handleDeepLink(Intent intent) {
    if (!MainApplication.getInstance().isLoggedIn()) {
      new ActivityNavigator(context).openLogin();
      ((Activity)context).finish();
      return;
    }
    if (intent == null) {
      return;
    }
    if (StringUtils2.isEmpty((CharSequence) intent.getScheme())) {
      return;
    }
    Uri uri = intent.getData();
    if (null != uri) {
      String action = uri.getQueryParameter("action");
      uri.getHost();
      String path = uri.getPath();
      if (StringUtils2.isNotEmpty((CharSequence) path) && path.equals("/notify_detail")) {
        String actionJson = uri.getQueryParameter("action");
        handleMessageJson(actionJson);
        return;
      }

      String targetId, title;
      int type = -1;
      switch (action == null ? "" : action) {
        case "Article":
          type = 0;
          break;
        case "Label":
          type = 1;
          break;
        case "BGCCategory":
          type = 2;
          break;
        case "Activity":
          type = 3;
          break;
        case "ContentActivity":
          type = 4;
          break;
        case "Question":
          type = 5;
          break;
      }
      switch (type) {
        case 0:
          targetId = uri.getQueryParameter("articleId");
          String groupid = uri.getQueryParameter("groupid");
          if (StringUtils2.isEmpty((CharSequence) groupid)) {
            break;
          }
          if (groupid.equals("BGC")) {
            String isShareShowStr = uri.getQueryParameter("IsShare");
            String isCommentShowStr = uri.getQueryParameter("IsComment");
            String isFavouriteShowStr = uri.getQueryParameter("IsFavorite");
            Intent jumpIntent = new Intent(context, ArticleDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("articleID", targetId);
            bundle.putBoolean("bgc_can_comment",
                StringUtils2.isEmpty((CharSequence) isCommentShowStr) ? true : !isCommentShowStr.equals("0"));
            bundle.putBoolean("bgc_can_share",
                StringUtils2.isEmpty((CharSequence) isShareShowStr) ? true : !isShareShowStr.equals("0"));
            bundle.putBoolean("bgc_can_favorite",
                StringUtils2.isEmpty((CharSequence) isFavouriteShowStr) ? true : !isFavouriteShowStr.equals("0"));
            jumpIntent.putExtras(bundle);
            context.startActivity(jumpIntent);
          } else if (groupid.equals("UGC")) {
            Intent jumpIntent = new Intent(context, TimeLineDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("articleID", targetId);
            jumpIntent.putExtras(bundle);
            context.startActivity(jumpIntent);
          }
          break;
        case 1:
          Tag tag = new Tag();
          targetId = uri.getQueryParameter("targetId");
          title = uri.getQueryParameter("title");
          tag.setTagId(targetId);
          tag.setTagName(title);
          Bundle bundle = new Bundle();
          bundle.putInt("group_topic_type", 3003);
          bundle.putSerializable("key_to_groupNav_tag", tag);
          bundle.putString("group_topic_id", targetId);
          new ActivityNavigator(context).openTopic(bundle);
          break;
        case 2:
          targetId = uri.getQueryParameter("targetId");
          title = uri.getQueryParameter("title");
          Bundle bundlePage = new Bundle();
          bundlePage.putInt("group_topic_type", 3002);
          bundlePage.putString("key_to_groupNav_txt", title);
          bundlePage.putString("group_topic_id", targetId);
          new ActivityNavigator(context).openTopic(bundlePage);
          break;
        case 3:
          targetId = uri.getQueryParameter("targetId");
          title = uri.getQueryParameter("title");
          ActivityInfo activityInfoActivity = new ActivityInfo();
          activityInfoActivity.setId(targetId);
          activityInfoActivity.setName(title);
          activityInfoActivity.setActivityType("Activity");
          new ActivityNavigator(context).openActivities(activityInfoActivity);
          break;
        case 4:
          targetId = uri.getQueryParameter("targetId");
          title = uri.getQueryParameter("title");
          ActivityInfo activityInfoContent = new ActivityInfo();
          activityInfoContent.setId(targetId);
          activityInfoContent.setName(title);
          new ActivityNavigator(context).openSelectedTopics(activityInfoContent);
          break;
        case 5:
          targetId = uri.getQueryParameter("targetId");
          Bundle bundleQuestion = new Bundle();
          QuestionMain mQuestionEvent = new QuestionMain();
          mQuestionEvent.setId(targetId);
          Intent intentQuestion = new Intent(context, FAQGoingActivityV2.class);
          intentQuestion.putExtra("question_event", mQuestionEvent);
          intentQuestion.putExtras(bundleQuestion);
          context.startActivity(intentQuestion);
          break;
        default:
          break;
      }
    }
  }

  public void setBinding(ActivityMainBinding binding) {
  }
}
