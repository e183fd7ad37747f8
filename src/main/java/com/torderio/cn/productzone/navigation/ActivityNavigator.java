/*
 * Turns each screen request into an explicit Intent launched from the one Context held by the
 * navigator. Most methods build an Intent for a single target Activity, fill its extras directly
 * or through a Bundle merged in with putExtras, and then start it. Methods that need a reply cast
 * the held Context to Activity, BaseActivity or MySportVideoMainActivity and call
 * startActivityForResult with a private constant or a literal request code, so the caller's
 * onActivityResult has to match those codes; several methods share a code. Some methods only
 * delegate to others, such as the article and time-line detail pairs, the image selector family
 * and the comment reply list, so their extras stay identical. Of the methods that finish the
 * current screen after launching, only openLogin checks that the context is an Activity first.
 */
package com.torderio.cn.productzone.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;

import com.torderio.cap.CAPActivity;
import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.City;
import com.torderio.cn.productzone.model.Province;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.model.microclass.MicroClass;
import com.torderio.cn.productzone.model.myv2.MyCounselorInfo;
import com.torderio.cn.productzone.model.passport.RenewalDetail;
import com.torderio.cn.productzone.model.search.SearchModel;
import com.torderio.cn.productzone.model.sportvideo.SportDataAdd;
import com.torderio.cn.productzone.model.sportvideo.SportVideoShare;
import com.torderio.cn.productzone.model.sportvideo.SportVideoShareContent;
import com.torderio.cn.productzone.model.timeline.TimeLineOutSideModel;
import com.torderio.cn.productzone.ui.activity.AccountCancellationActivity;
import com.torderio.cn.productzone.ui.activity.ActivitiesActivity;
import com.torderio.cn.productzone.ui.activity.AddFriendActivity;
import com.torderio.cn.productzone.ui.activity.AddressListActivity;
import com.torderio.cn.productzone.ui.activity.AdviserMainActivity;
import com.torderio.cn.productzone.ui.activity.AllActivitiesActivity;
import com.torderio.cn.productzone.ui.activity.AnOnlookersListActivity;
import com.torderio.cn.productzone.ui.activity.ArticleCategoryActivity;
import com.torderio.cn.productzone.ui.activity.ArticleCategoryMoreActivity;
import com.torderio.cn.productzone.ui.activity.ArticleCommentActivity;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.activity.ArticleReportActivity;
import com.torderio.cn.productzone.ui.activity.BUGCCommentDetailActivity;
import com.torderio.cn.productzone.ui.activity.BaiduMapActivity;
import com.torderio.cn.productzone.ui.activity.BlackUerListActivity;
import com.torderio.cn.productzone.ui.activity.FAQSearchActivity;
import com.torderio.cn.productzone.ui.activity.FollowUerListActivity;
import com.torderio.cn.productzone.ui.activity.HowToGetCoinActivity;
import com.torderio.cn.productzone.ui.activity.FAQPostActivity;
import com.torderio.cn.productzone.ui.activity.LoginActivity;
import com.torderio.cn.productzone.ui.activity.MainActivity;
import com.torderio.cn.productzone.ui.activity.MessageActivity;
import com.torderio.cn.productzone.ui.activity.MicroClassDetailActivity;
import com.torderio.cn.productzone.ui.activity.MicroClassListActivity;
import com.torderio.cn.productzone.ui.activity.MyContainerActivity;
import com.torderio.cn.productzone.ui.activity.MyFavouriteActivity;
import com.torderio.cn.productzone.ui.activity.MyInvitationCodeActivity;
import com.torderio.cn.productzone.ui.activity.MyLocationActivity;
import com.torderio.cn.productzone.ui.activity.MyLocationCityActivity;
import com.torderio.cn.productzone.ui.activity.MyLocationCountyActivity;
import com.torderio.cn.productzone.ui.activity.MyPostActivity;
import com.torderio.cn.productzone.ui.activity.MyShareActivity;
import com.torderio.cn.productzone.ui.activity.NicknameUpdateActivity;
import com.torderio.cn.productzone.ui.activity.PlayVideoActivity;
import com.torderio.cn.productzone.ui.activity.PreviewPostPhotoActivity;
import com.torderio.cn.productzone.ui.activity.RegisterSuccessActivity;
import com.torderio.cn.productzone.ui.activity.RenewalAfterRegisterActivity;
import com.torderio.cn.productzone.ui.activity.RenewalProductsListActivity;
import com.torderio.cn.productzone.ui.activity.SearchActivity;
import com.torderio.cn.productzone.ui.activity.SelectedTopicsActivity;
import com.torderio.cn.productzone.ui.activity.SetNotificationActivity;
import com.torderio.cn.productzone.ui.activity.SignatureUpdateActivity;
import com.torderio.cn.productzone.ui.activity.SignedActivity;
import com.torderio.cn.productzone.ui.activity.TimeLineDetailActivity;
import com.torderio.cn.productzone.ui.activity.TimeLinePostActivitiesSelectActivity;
import com.torderio.cn.productzone.ui.activity.TimeLinePostActivity;
import com.torderio.cn.productzone.ui.activity.TopicActivity;
import com.torderio.cn.productzone.ui.activity.UserHomeActivity;
import com.torderio.cn.productzone.ui.activity.UserHomeChangeBgActivity;
import com.torderio.cn.productzone.ui.activity.WeatherActivity;
import com.torderio.cn.productzone.ui.activity.WebInfoActivity;
import com.torderio.cn.productzone.ui.activity.WebViewActivity;
import com.torderio.cn.productzone.ui.activity.faqv2.FAQGoingActivityV2;
import com.torderio.cn.productzone.ui.activity.faqv2.FAQReleaseAndAnswerActivity;
import com.torderio.cn.productzone.ui.activity.faqv2.FAQUnAnswerListActivity;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQAnswerMainActivity;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQChoicenessActivity;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQCommentActivityV3;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQDetailActivityV3;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQExpertAnswerListActivity;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQExpertAnsweredListActivity;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQMainActivityV3;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQMyActivityV3;
import com.torderio.cn.productzone.ui.activity.group.CommentCardActivity;
import com.torderio.cn.productzone.ui.activity.group.CommunityGroupActivity;
import com.torderio.cn.productzone.ui.activity.group.CustomerCardRecordDetailActivity;
import com.torderio.cn.productzone.ui.activity.group.CustomerDetailActivity;
import com.torderio.cn.productzone.ui.activity.group.ImageOnlyActivity;
import com.torderio.cn.productzone.ui.activity.group.MyGroupHomeActivity;
import com.torderio.cn.productzone.ui.activity.luckydraw.LuckyDrawAddressActivity;
import com.torderio.cn.productzone.ui.activity.luckydraw.LuckyDrawMainActivity;
import com.torderio.cn.productzone.ui.activity.myinfosv2.MyCoinActivityV2;
import com.torderio.cn.productzone.ui.activity.myinfosv2.MyCounselorActivity;
import com.torderio.cn.productzone.ui.activity.myinfosv2.MyCustomerActivity;
import com.torderio.cn.productzone.ui.activity.myinfosv2.MyCustomerShareListActivity;
import com.torderio.cn.productzone.ui.activity.sportvideo.MySportVideoMainActivity;
import com.torderio.cn.productzone.ui.activity.sportvideo.SportDataAddActivity;
import com.torderio.cn.productzone.ui.activity.sportvideo.SportDataAddSelfActivity;
import com.torderio.cn.productzone.ui.activity.sportvideo.SportDataShareActivity;
import com.torderio.cn.productzone.ui.activity.sportvideo.SportDonationActivity;
import com.torderio.cn.productzone.ui.activity.sportvideo.SportHistoryActivity;
import com.torderio.cn.productzone.ui.activity.sportvideo.SportVideoShareActivity;
import com.torderio.cn.productzone.ui.activity.sportvideo.SportVideoTimeLineActivity;
import com.torderio.cn.productzone.ui.activity.sportvideov2.SportVideoDetailActivityV2;
import com.torderio.cn.productzone.ui.activity.sportvideov2.SportVideoListActivityV2;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.zbar.CaptureActivity;
import com.teltator.photoselector.ui.ImageSelectorActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Utility class for navigation between activities. This class does the actual initialization of
 * required bundles, extra and so forth before launching intent.
 */
public class ActivityNavigator {

    /**
     * Request codes for startActivityForResult, which the caller's onActivityResult uses to tell
     * replies apart. This one is used only by openSportVideoList.
     */
    private static final int REQUEST_CODE_SPORT_VIDEO_LIST = 7104;
    /**
     * Used by openSportVideoDetail, while openSportVideoDetailByCategory and
     * openSportVideoDetailWithType use 7105, so SportVideoDetailActivityV2 reports back under
     * either code depending on which method opened it.
     */
    private static final int REQUEST_CODE_VIDEO_DETAIL = 7100;
    private static final int REQUEST_CODE_VIDEO_DETAIL_CATEGORY = 7105;
    /**
     * Used by openSportDataAdd, which starts its Activity only when the held context is a
     * MySportVideoMainActivity.
     */
    private static final int REQUEST_CODE_ADD_SPORT_DATA = 7103;
    /**
     * Shared by openTimeLineDetailWithId and openTimeLineDetailForResult; in the fragment variant
     * the reply goes to the fragment rather than to the held context.
     */
    private static final int REQUEST_CODE_TIME_LINE_DETAIL = 231;
    /**
     * Used by openArticleComment. openArticleDetailWithScroll passes the literal 7654, the same
     * value, so a reply carrying 7654 can come from either ArticleCommentActivity or
     * ArticleDetailActivity.
     */
    private static final int REQUEST_CODE_COMMENTED = 7654;
    /**
     * Used only by openFaqDetailWithResult.
     */
    private static final int REQUEST_CODE_FAQ_ANSWER_CHARGE_BACK = 7656;
    /**
     * Shared by openFaqMy, openFaqDetailFromExpert and openFaqDetailForResult, so a 1739 reply may
     * come from FAQMyActivityV3 or from FAQDetailActivityV3.
     */
    private static final int REQUEST_CODE_STAMP = 1739;
    /**
     * Request code 1 for openImageSelectorForCount; openImageSelector also passes the literal 1,
     * so both selector entry points reply under the same code.
     */
    private static final int REQUEST_MAX_COUNT = 1;
    /**
     * Request code for the clipped picker opened by openImageSelectorSingleClip; it is a request
     * code and not a selection count.
     */
    private static final int REQUEST_USER_INFO_COUNT = 100;
    /**
     * Passed as the request code by openImageSelectorMode; the selection limit comes from that
     * method's own imageCount argument.
     */
    private static final int REQUEST_MODE_IMAGE_COUNT_INFO = 4;
    /**
     * Values for the faq_add_type extra. Being bytes, putExtra stores them with its byte overload,
     * so the receiver must read them with getByteExtra; getIntExtra would hit a type mismatch and
     * return its default.
     */
    private static final byte FAQ_ADD_BY_NORMAL = 1;
    private static final byte FAQ_ADD_BY_COINS = 4;
    /**
     * Extra key for the boolean sent by openRenewalProductsList.
     */
    private static final String PASSPORT_DIRECT = "PASSPORT_DIRECT";

    /**
     * The context every launch starts from. Methods that cast it to Activity, BaseActivity or
     * MySportVideoMainActivity throw ClassCastException when it is any other kind of context.
     */
    private final Context context;

    /**
     * Each instance is bound to the single context given here; to launch from another screen,
     * build another navigator for it.
     */
    public ActivityNavigator(Context context) {
        this.context = context;
    }

    /**
     * 启动时的天气海报（登录或启动页进入首页后）
     */
    public void noOp(boolean b) {
        // Only forwards to openWeather, so the flag reaches WeatherActivity unchanged under its
        // FROM key.
        openWeather(b);
    }
    
    public void openWebInfo(String title,String html){
        // Both strings travel as plain bundle strings under title and html; this method adds no
        // other keys.
        Intent intent = new Intent(context,WebInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("html",html);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openMicroClassList(){
        Intent intent = new Intent(context,MicroClassListActivity.class);
        context.startActivity(intent);
    }

    public void openMicroClassDetail(MicroClass microClass,Messenger handler ,String operationType){
        // The Messenger goes in as a Parcelable extra under group_handler, so the detail screen
        // can send Messages back to the caller's Handler besides returning a result.
        Intent intent = new Intent(context,MicroClassDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MICRO_CLASS",microClass);
        bundle.putString("MICRO_CLASS_OPERA",operationType);
        intent.putExtras(bundle);
        // Request code 273 is a literal also used by openSportDataAddSelf, so a caller that
        // launches both must tell the replies apart by other means; context must be an Activity.
        intent.putExtra("group_handler", handler);
        ((Activity)context).startActivityForResult(intent, 273);
    }

    public void openCommentCard(CheckCard checkCard, Messenger handler){
        // The card is serialized under group_check_card and the screen is started for result with
        // the literal code 1800; context must be an Activity.
        Intent intent = new Intent(context, CommentCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("group_check_card", checkCard);
        intent.putExtras(bundle);
        intent.putExtra("group_handler", handler);
        ((Activity)context).startActivityForResult(intent, 1800);
    }

    public void openCustomerCardRecordDetail(CheckCard checkCard, long groupId, Messenger handler){
        Intent intent = new Intent(context, CustomerCardRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        // checkCard must be non-null: its id is read here, and the whole card is serialized too,
        // so the target gets the id both as card_id and inside group_check_card.
        bundle.putString("card_id", checkCard.getId());
        bundle.putLong("group_id", groupId);
        bundle.putSerializable("group_check_card", checkCard);
        intent.putExtras(bundle);
        intent.putExtra("group_handler", handler);
        // Started without a result, so any reply from the detail screen can only come back through
        // the Messenger.
        context.startActivity(intent);
    }

    public void openCustomerCardRecordDetailSub(CheckCard checkCard, long groupId, Messenger handler){
        // Same extras as openCustomerCardRecordDetail plus group_card_sub_question set to true;
        // the other method leaves that key out, so the receiver's default applies there.
        Intent intent = new Intent(context, CustomerCardRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("card_id", checkCard.getId());
        bundle.putLong("group_id", groupId);
        bundle.putSerializable("group_check_card", checkCard);
        intent.putExtras(bundle);
        intent.putExtra("group_handler", handler);
        intent.putExtra("group_card_sub_question", true);
        context.startActivity(intent);
    }

    public void openCustomerDetail(Bundle bundle, long groupId, Messenger handler){
        Intent intent = new Intent(context, CustomerDetailActivity.class);
        // A null bundle is replaced so callers may pass none. A non-null one is the caller's own
        // object and gains group_id, overwriting any group_id it already held.
        if(bundle == null){
            bundle = new Bundle();
        }
        bundle.putLong("group_id", groupId);
        intent.putExtras(bundle);
        // The handler is added after putExtras, so it is not in the caller's bundle, only in the
        // intent.
        intent.putExtra("group_handler", handler);
        context.startActivity(intent);
    }

    public void openImageOnly(byte imageType){
        Intent intent = new Intent(context, ImageOnlyActivity.class);
        // The value is a byte, so ImageOnlyActivity has to read it with getByteExtra.
        intent.putExtra("image_only", imageType);
        context.startActivity(intent);
    }

    public void openMyCoin() {
        Intent intent = new Intent(context, MyCoinActivityV2.class);
        context.startActivity(intent);
    }
    
    /**
     * 资讯分类更多
     */
    public void openArticleCategoryMore(int title, String cateLogId, String parentId, String parentName){
        Intent intent = new Intent(context, ArticleCategoryMoreActivity.class);
        Bundle bundle = new Bundle();
        // The title is stored with putInt, so the receiver reads an int here, not a string.
        bundle.putInt("title", title);
        bundle.putString("cateLogId", cateLogId);
        bundle.putString("parentId", parentId);
        bundle.putString("parentName", parentName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    /**
     * 收藏
     */
    public void openMyFavourite() {
        Intent intent = new Intent(context, MyFavouriteActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * 我的分享
     */
    public void openMyShare() {
        Intent intent = new Intent(context, MyShareActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * 我的邀请码
     */
    public void openMyInvitationCode() {
        Intent intent = new Intent(context, MyInvitationCodeActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * 我的位置
     */
    public void openMyLocation() {
        Intent intent = new Intent(context, MyLocationActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * 城市选择
     */
    public void openMyLocationCity(Province province, int requestCode) {
        Intent intent = new Intent(context, MyLocationCityActivity.class);
        // Both location pickers take the request code from the caller, so the caller decides how
        // replies are matched; the province travels under LOCATION_PROVINCE and the context must
        // be an Activity.
        intent.putExtra("LOCATION_PROVINCE", province);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }
    
    /**
     * 区县选择
     */
    public void openMyLocationCounty(City city, int requestCode) {
        Intent intent = new Intent(context, MyLocationCountyActivity.class);
        // The city travels under LOCATION_CITY, with the caller's request code and an Activity
        // context.
        intent.putExtra("LOCATION_CITY", city);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }
    
    /**
     * 签到成功页
     */
    public void openSigned() {
        Intent intent = new Intent(context, SignedActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * 昵称修改
     */
    public void openNicknameUpdate(){
        Intent intent = new Intent(context, NicknameUpdateActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * 签名修改
     */
    public void openSignatureUpdate(){
        Intent intent = new Intent(context, SignatureUpdateActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * 通知设置
     */
    public void openNotificationSettings(){
        Intent intent = new Intent(context, SetNotificationActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * 我的发帖
     */
    public void openMyPost(){
        Intent intent = new Intent(context, MyPostActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * 消息列表
     */
    public void openMessageType0(){
        Intent intent = new Intent(context, MessageActivity.class);
        // The three message methods differ only in the int messageType: 0 here, 1 and 2 in the
        // next two.
        intent.putExtra("messageType", 0);
        context.startActivity(intent);
    }

    /**
     * 消息列表
     */
    public void openMessageType1(){
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("messageType",1);
        context.startActivity(intent);
    }

    public void openMessageType2() {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("messageType", 2);
        context.startActivity(intent);
    }
    /**
     * 我的课堂
     */
    public void openCapMyLesson() {
        Intent intent = new Intent(context, CAPActivity.class);
        // CAPActivity is told what to boot through the forceBootApp string; MyLesson is the only
        // value sent from this class.
        intent.putExtra("forceBootApp", "MyLesson");
        context.startActivity(intent);
    }

    public void openCapture(boolean flag){
        Intent intent = new Intent(context, CaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("capture_renewal", flag);
        // The capture_renewal flag is the only extra; the transition override after start needs an
        // Activity context.
        intent.putExtras(bundle);
        // overridePendingTransition must follow this start call directly to change the animation
        // of this launch.
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.push_in_no_dur, R.anim.push_out_no_dur);
    }
    
    /**
     * 爆料详情
     */
    public void openFaqDetail(int questionId) {
        Intent intent = new Intent(context, FAQDetailActivityV3.class);
        // questionId is sent as an int here, while openFaqExpertAnswerList and openFaqAnswerMain
        // send the same key as a String, so each target reads the type its launcher uses.
        intent.putExtra("questionId", questionId);
        context.startActivity(intent);
    }

    public void openRenewalAfterRegister(){
        Intent intent = new Intent(context,RenewalAfterRegisterActivity.class);
        // The bundle is empty, so the merge adds no keys.
        Bundle  bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 爆料带评论
     */
    public void openFaqDetailWithResult(QuestionV2 questionV2) {
        Intent intent = new Intent(context, FAQDetailActivityV3.class);
        // The question is sent under QUESTION_V2 and the screen returns under code 7656; context
        // must be an Activity.
        intent.putExtra("QUESTION_V2", questionV2);
        ((Activity)context).startActivityForResult(intent, REQUEST_CODE_FAQ_ANSWER_CHARGE_BACK);
    }
    
    /**
     * 专家回答列表
     * @param questionId
     */
    public void openFaqExpertAnswerList(String questionId) {
        Intent intent = new Intent(context, FAQExpertAnswerListActivity.class);
        // questionId is a String for this target.
        intent.putExtra("questionId", questionId);
        context.startActivity(intent);
    }
    
    /**
     * 爆料
     */
    public void openFaqUnAnswerList(Bundle bundle) {
        Intent intent = new Intent(context, FAQUnAnswerListActivity.class);
        // The caller's bundle is merged as is and no keys are added, so it must already hold what
        // the target reads.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openActivities(ActivityInfo activityInfo) {
        Intent intent = new Intent(context, ActivitiesActivity.class);
        // ActivityInfo is the key name itself, with a capital first letter; openSelectedTopics
        // uses the same key.
        intent.putExtra("ActivityInfo",activityInfo);
        context.startActivity(intent);
    }
    
    /**
     * 已回答列表
     */
    public void openFaqExpertAnswered(String expertCategoryId) {
        Intent intent = new Intent(context, FAQExpertAnsweredListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("expertCategoryId", expertCategoryId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    /**
     * 我的
     */
    public void openFaqMy(Bundle bundle) {
        Intent intent = new Intent(context, FAQMyActivityV3.class);
        // Started for code 1739, shared with two FAQ detail methods; context must be an Activity.
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, REQUEST_CODE_STAMP);
    }

    public void openCommunityGroup(Bundle bundle){
        Intent intent = new Intent(context,CommunityGroupActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    public void openFaqMain() {
        Intent intent = new Intent(context, FAQMainActivityV3.class);
        context.startActivity(intent);
    }

    /**
     * 爆料精选
     * @param id
     */
    public void openFaqChoiceness(String id, String q_category_name) {
        Intent intent = new Intent(context, FAQChoicenessActivity.class);
        // The category id and its display name travel under id and title.
        intent.putExtra("id", id);
        intent.putExtra("title", q_category_name);
        context.startActivity(intent);
    }
    
    public void openFaqComment(String faq_expert_id_key){
        Intent intent = new Intent(context,FAQCommentActivityV3.class);
        intent.putExtra("faq_expert_id_key",faq_expert_id_key);
        context.startActivity(intent);
    }

    /**
     * 专题详情
     * @param bundle
     */
    public void openTopic(Bundle bundle){
        Intent intent = new Intent(context, TopicActivity.class);
        // The caller's bundle is merged unchanged; no keys are added here.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    /**
     * 放大图片
     * @param bundle
     */
    public void openPreviewPostPhoto(Bundle bundle) {
        Intent intent = new Intent(context, PreviewPostPhotoActivity.class);
        intent.putExtras(bundle);
        // The custom transition must follow the start call to apply to it, and it needs an
        // Activity context.
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.dialog_bottom_in, R.anim.none);
    }
    
    /**
     * 发圈
     * @param selectType
     */
    public void openTimeLinePost(int selectType) {
        // Each of the six post launchers targets TimeLinePostActivity with
        // TimeLinePostActivity.PUBLISH_ARTICLE_REQUEST as request code, so the caller handles one
        // reply code; they differ only in extras. Here FROM_HOME is true and SELECT_TYPE is the
        // only other key.
        Intent intent = new Intent(context, TimeLinePostActivity.class);
        intent.putExtra("FROM_HOME", true);
        intent.putExtra("SELECT_TYPE", selectType);
        ((Activity)context).startActivityForResult(intent, TimeLinePostActivity.PUBLISH_ARTICLE_REQUEST);
    }
    
    /**
     * 发圈带数据
     * @param imgUrl
     * @param title
     * @param articleID
     * @param selectType
     */
    public void openTimeLinePostWithArticle(String imgUrl, String title, String articleID, int selectType) {
        Intent intent = new Intent(context, TimeLinePostActivity.class);
        intent.putExtra("FROM_HOME", true);
        intent.putExtra("SELECT_TYPE", selectType);
        // Article data is sent as three loose strings, articleID, imgUrl and title, not as a
        // serialized article.
        intent.putExtra("articleID", articleID);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("title", title);
        ((Activity)context).startActivityForResult(intent, TimeLinePostActivity.PUBLISH_ARTICLE_REQUEST);
    }
    
    /**
     * 带数据发帖
     * @param timeLineOutSideModle
     */
    public void openTimeLinePostFromWalk(TimeLineOutSideModel timeLineOutSideModle) {
        Intent intent = new Intent(context, TimeLinePostActivity.class);
        // FROM_HOME is false and FROM_WALK is true; openTimeLinePostForModel sends the same model
        // without FROM_WALK, so the receiver's default applies there.
        intent.putExtra("FROM_HOME", false);
        intent.putExtra("FROM_WALK", true);
        intent.putExtra("time_line_outside_model", timeLineOutSideModle);
        ((Activity)context).startActivityForResult(intent, TimeLinePostActivity.PUBLISH_ARTICLE_REQUEST);
    }
    
    /**
     * 从外部控制发帖
     * @param timeLineOutSideModle
     */
    public void openTimeLinePostForModel(TimeLineOutSideModel timeLineOutSideModle) {
        Intent intent = new Intent(context, TimeLinePostActivity.class);
        // The model goes under time_line_outside_model, as in openTimeLinePostFromWalk.
        intent.putExtra("FROM_HOME", false);
        intent.putExtra("time_line_outside_model", timeLineOutSideModle);
        ((Activity)context).startActivityForResult(intent, TimeLinePostActivity.PUBLISH_ARTICLE_REQUEST);
    }
    
    /**
     * 发圈关联类型
     * @param selectType
     * @param activityInfo
     */
    public void openTimeLinePostForActivity(int selectType, ActivityInfo activityInfo) {
        Intent intent = new Intent(context, TimeLinePostActivity.class);
        intent.putExtra("FROM_HOME", true);
        intent.putExtra("SELECT_TYPE", selectType);
        // select_activity is stored even when activityInfo is null, unlike
        // openTimeLinePostWithActivities, which leaves the key out in that case.
        intent.putExtra("select_activity", activityInfo);
        ((Activity)context).startActivityForResult(intent, TimeLinePostActivity.PUBLISH_ARTICLE_REQUEST);
    }

    /**
     * 发圈
     * @param selectType
     */
    public void openTimeLinePostWithActivities(int selectType,ActivityInfo activityInfo,boolean fromActivities) {
        Intent intent = new Intent(context, TimeLinePostActivity.class);
        intent.putExtra("FROM_HOME", true);
        // The key is spelled FROM_ACTIVITYS and must match the receiver exactly.
        intent.putExtra("FROM_ACTIVITYS",fromActivities);
        intent.putExtra("SELECT_TYPE", selectType);
        // Leaving the key out on null means the receiver sees no select_activity entry at all,
        // rather than a null one.
        if(activityInfo != null){
            intent.putExtra("select_activity", activityInfo);
        }
        ((Activity)context).startActivityForResult(intent, TimeLinePostActivity.PUBLISH_ARTICLE_REQUEST);
    }
    
    /**
     * 选择关联活动，结果回到发圈页
     */
    public void openActivityList(List<ActivityInfo> activityList, ActivityInfo selected) {
        Intent intent = new Intent(context, TimeLinePostActivitiesSelectActivity.class);
        // The list is copied into an ArrayList, which putExtra accepts as a Serializable; a null
        // activityList throws NullPointerException in the copy.
        intent.putExtra("activity_list", new ArrayList<>(activityList));
        // With no current choice the key is left out, so the picker starts with nothing
        // preselected.
        if (selected != null) {
            intent.putExtra("activity_selected", selected);
        }
        ((Activity)context).startActivityForResult(intent, TimeLinePostActivitiesSelectActivity.REQUEST_CODE);
    }

    /**
     * 结果展示
     */
    public void openSearchResult(int articleType, SearchModel searchModel) {
        // Maps articleType to a screen: 0 article detail, 1 time-line detail, 2 selected topics, 3
        // activities; any other value opens nothing. For example, 1 passes
        // searchModel.getArticle() to openTimeLineDetail, which needs an Activity context.
        switch(articleType){
            case 0 :
                //文章
                openArticleDetail(searchModel.getArticle());
                break;
            case 1 :
                //话题
                openTimeLineDetail(searchModel.getArticle());
                break;
            case 2 :
                // 关联类型
                openSelectedTopics(searchModel.getActivityInfo());
                break;
            case 3 :
                //主题活动
                openActivities(searchModel.getActivityInfo());
                break;
        }
    }

    /**
     * 文章详情
     * @param article
     */
    public void openArticleDetail(Article article) {
        // Passes false, so the detail screen opens without scrolling to the comments.
        openArticleDetailWithScroll(article, false);
    }
    
    public void openArticleDetailWithScroll(Article article, boolean scrollToComment) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        Bundle bundle = new Bundle();
        // article must be non-null; its id is sent as articleID and the whole object is serialized
        // beside it under article.
        bundle.putString("articleID", article.getId());
        bundle.putSerializable("article", article);
        bundle.putBoolean("scroll_to_comment", scrollToComment);
        // The literal 7654 equals REQUEST_CODE_COMMENTED, so replies from this screen and from
        // openArticleComment share one code; context must be an Activity.
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, 7654);
    }
    
    /**
     * 话题详情
     * @param article
     */
    public void openTimeLineDetail(Article article) {
        // Passes false, so articleID is left out and the receiver gets only the serialized
        // article.
        openTimeLineDetailWithId(article, false);
    }
    
    public void openTimeLineDetailWithId(Article article, boolean withId) {
        Intent intent = new Intent(context, TimeLineDetailActivity.class);
        Bundle bundle = new Bundle();
        // articleID is added only when withId is true; the article is serialized either way.
        if(withId) {
            bundle.putString("articleID", article.getId());
        }
        bundle.putSerializable("article", article);
        // Replies come back under code 231; context must be an Activity.
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, REQUEST_CODE_TIME_LINE_DETAIL);
    }
    
    /**
     * 话题详情
     * @param fragment
     * @param article
     */
    public void openTimeLineDetailFrom(BaseFragment fragment, Article article) {
        // Built from the fragment's host Activity and started through the fragment, ignoring the
        // held context; getActivity() must be non-null, so the fragment has to be attached.
        Intent intent = new Intent(fragment.getActivity(), TimeLineDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("article", article);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
    
    public void openTimeLineDetailForResult(BaseFragment fragment, Article article) {
        Intent intent = new Intent(fragment.getActivity(), TimeLineDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("article", article);
        intent.putExtras(bundle);
        // Starting through the fragment sends the 231 reply to the fragment's onActivityResult,
        // not only to its host Activity.
        fragment.startActivityForResult(intent, REQUEST_CODE_TIME_LINE_DETAIL);
    }
    
    /**
     * 资讯相关评论
     * @param bundle
     */
    public void openArticleComment(Bundle bundle) {
        Intent intent = new Intent(context, ArticleCommentActivity.class);
        // The caller's bundle is merged as is; the reply uses code 7654, which article detail also
        // uses.
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, REQUEST_CODE_COMMENTED);
    }
    
    public void openAnOnlookersList() {
        Intent intent = new Intent(context, AnOnlookersListActivity.class);
        // The bundle is empty, so no keys are sent.
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    /**
     * @param title
     * @param url
     */
    public void openWebView(String title, String url, Bundle bundle) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // A null bundle is replaced. A non-null one is the caller's object and gets title and url
        // written into it, overwriting any entries with those keys.
        if(bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("title", title);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    public void openAdviserMain() {
        Intent intent = new Intent(context, AdviserMainActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * @param item
     */
    public void openAdviserMainWithItem(MyCounselorInfo item) {
        Intent intent = new Intent(context, AdviserMainActivity.class);
        // The counselor info travels under item; openAdviserMain opens the same screen without it.
        intent.putExtra("item", item);
        context.startActivity(intent);
    }
    
    
    /**
     * 我的客户分享页
     */
    public void openMyCustomerShareList(String customerId) {
        Intent intent = new Intent(context, MyCustomerShareListActivity.class);
        // Sends the customer id as a String under customerId.
        intent.putExtra("customerId", customerId);
        context.startActivity(intent);
    }
    
    /**
     * @param questionId
     */
    public void openFaqAnswerMain(String questionId) {
        Intent intent = new Intent(context, FAQAnswerMainActivity.class);
        // questionId is a String here, as in openFaqExpertAnswerList.
        intent.putExtra("questionId", questionId);
        context.startActivity(intent);
    }
    
    /**
     * 跳转辅导课列表
     */
    public void openSportVideoList() {
        Intent intent = new Intent(context, SportVideoListActivityV2.class);
        Bundle bundle = new Bundle();
        // The bundle is empty; the reply comes back under 7104 and context must be an Activity.
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, REQUEST_CODE_SPORT_VIDEO_LIST);
    }
    
    /**
     * 辅导课详情
     */
    public void openSportVideoDetail(String id) {
        Intent intent = new Intent(context, SportVideoDetailActivityV2.class);
        Bundle bundle = new Bundle();
        // The id goes under category_id, and the reply uses 7100, unlike the by-category method's
        // 7105.
        bundle.putString("category_id", id);
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, REQUEST_CODE_VIDEO_DETAIL);
    }
    
    
    public void openSportVideoShare(String sport_video_share_id,String sport_video_share_title,String sport_video_iamge_video_id,String sport_video_share_sub_title,String sport_video_share_content,String sport_video_share_time,ArrayList<String> sport_video_share_images) {
        Intent intent = new Intent(context, SportVideoShareActivity.class);
        Bundle bundle = new Bundle();
        // Builds the share bean from loose arguments. sport_video_share_content is stored through
        // setCalorie, and the image list goes beside the bean in the bundle, not inside it.
        SportVideoShare sportVideoShare = new SportVideoShare();
        sportVideoShare.setCategoryId(sport_video_share_id);
        sportVideoShare.setTitle(sport_video_share_title);
        sportVideoShare.setVideoId(sport_video_iamge_video_id);
        sportVideoShare.setSubTitle(sport_video_share_sub_title);
        sportVideoShare.setCalorie(sport_video_share_content);
        sportVideoShare.setTime(sport_video_share_time);
        bundle.putSerializable("sport_video_share_bean", sportVideoShare);
        // The type string is the same one openSportDataShare sends, though the two target
        // different screens.
        bundle.putString("sport_video_share_type", "sport_video_share_type_video");
        bundle.putStringArrayList("sport_video_share_images", sport_video_share_images);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    public void openSportDataShare(LinkedHashMap<Integer, SportVideoShareContent> data,String calorie) {
        Intent intent = new Intent(context, SportDataShareActivity.class);
        Bundle bundle = new Bundle();
        // Only the calorie and the data map are set on the bean; a LinkedHashMap keeps its entry
        // order through serialization.
        SportVideoShare sportVideoShare = new SportVideoShare();
        sportVideoShare.setCalorie(calorie);
        sportVideoShare.setData(data);
        bundle.putSerializable("sport_video_share_bean", sportVideoShare);
        // Sends the same sport_video_share_type_video value as openSportVideoShare.
        bundle.putString("sport_video_share_type", "sport_video_share_type_video");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openSportDonation(){
        Intent intent = new Intent(context, SportDonationActivity.class);
        Bundle bundle = new Bundle();
        // The bundle is empty, so no keys are sent.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openAccountCancellation() {
        Intent intent = new Intent(context, AccountCancellationActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * @param modifySuccess
     */
    public void openRegisterSuccess(boolean modifySuccess) {
        Intent intent = new Intent(context, RegisterSuccessActivity.class);
        Bundle bundle = new Bundle();
        // The flag goes under RegisterSuccessActivity.FROM_REGISTER, a key defined by the target
        // class.
        bundle.putBoolean(RegisterSuccessActivity.FROM_REGISTER, modifySuccess);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    /**
     * 跳转登陆
     */
    public void openLogin() {
        // Does nothing when AppUtil.isActivityOnTop returns true for LoginActivity's class name,
        // so repeated calls do not stack login screens.
        if(!AppUtil.isActivityOnTop(context, LoginActivity.class.getName())) {
            Intent intent = new Intent(context,LoginActivity.class);
            Bundle bundle = new Bundle();
            // 1 is the value sent for login_init_category from this method.
            bundle.putInt("login_init_category", 1);//登录
            intent.putExtras(bundle);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the held context is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Finishing is skipped for other contexts instead of casting, so this method also runs
            // from an application context.
            if(context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
    
    /**
     * 跳转续费产品列表
     */
    public void openRenewalProductsList(boolean isPassPortDirect) {
        Intent intent = new Intent(context, RenewalProductsListActivity.class);
        // The boolean goes under PASSPORT_DIRECT.
        intent.putExtra(PASSPORT_DIRECT, isPassPortDirect);
        context.startActivity(intent);
    }
    
    /**
     * 跳转去续费
     */
    public void openMainWithRenewal(RenewalDetail passportRenewalDetail) {
        Intent intent = new Intent(context, MainActivity.class);
        // The renewal detail goes under PASSPORT_RENEWAL; the current screen is finished after the
        // start, so context must be an Activity.
        intent.putExtra("PASSPORT_RENEWAL", passportRenewalDetail);
        context.startActivity(intent);
        ((Activity)context).finish();
    }
    
    /**
     * 跳转去首页
     */
    public void openMainHome() {
        Intent intent = new Intent(context, MainActivity.class);
        // Opens MainActivity with no extras and finishes the current screen, so context must be an
        // Activity.
        context.startActivity(intent);
        ((Activity)context).finish();
    }
    
    public void openMainWithAction(String action) {
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity in the
        // task instead of stacking another one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The action string is how MainActivity learns what to do; the current screen is then
        // finished.
        intent.setAction(action);
        context.startActivity(intent);
        ((Activity)context).finish();
    }
    
    public void openUserHome(Bundle bundle) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        // The caller's bundle is merged as is and the reply comes under the literal 888; context
        // must be an Activity.
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, 888);
    }
    
    /**
     * 黑名单列表
     */
    public void openBlackUserList() {
        Intent intent = new Intent(context, BlackUerListActivity.class);
        context.startActivity(intent);
    }
    
    public void openFollowUserList(String follow_type) {
        Intent intent = new Intent(context, FollowUerListActivity.class);
        // Sends follow_type as a String.
        intent.putExtra("follow_type", follow_type);
        context.startActivity(intent);
    }
    
    public void openUserHomeChangeBg(String url) {
        Intent intent = new Intent(context, UserHomeChangeBgActivity.class);
        Bundle bundle = new Bundle();
        // The background URL goes under imgUrl.
        bundle.putString("imgUrl", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    /**
     * 添加好友
     */
    public void openAddFriend() {
        Intent intent = new Intent(context, AddFriendActivity.class);
        context.startActivity(intent);
    }
    
    public void openAddressList() {
        // Started for the literal code 8641 with no extras; context must be an Activity.
        Intent intent = new Intent(context, AddressListActivity.class);
        ((Activity)context).startActivityForResult(intent, 8641);
    }
    
    /**
     *  搜索资料
     * @param hintSearchRandom
     */
    public void openSearch(String hintSearchRandom) {
        Intent intent = new Intent(context, SearchActivity.class);
        // Sends the hint under hintSearchRandom; openFaqSearch uses the same key.
        intent.putExtra("hintSearchRandom", hintSearchRandom);
        context.startActivity(intent);
    }
    

    /**
     * @param hintSearchRandom
     */
    public void openFaqSearch(String hintSearchRandom) {
        Intent intent = new Intent(context, FAQSearchActivity.class);
        intent.putExtra("hintSearchRandom", hintSearchRandom);
        context.startActivity(intent);
    }
    
    public void openSelectedTopics(ActivityInfo activityInfo) {
        Intent intent = new Intent(context, SelectedTopicsActivity.class);
        // Uses the same ActivityInfo key as openActivities.
        intent.putExtra("ActivityInfo",activityInfo);
        context.startActivity(intent);
    }
    
    /**
     * 天气海报
     * @param fromIcon 从首页天气按钮进入
     */
    public void openWeather(boolean fromIcon) {
        Intent intent = new Intent(context, WeatherActivity.class);
        // The flag goes under WeatherActivity.FROM; noOp reaches this method too.
        intent.putExtra(WeatherActivity.FROM, fromIcon);
        context.startActivity(intent);
    }

    /**
     * 获币方式页
     */
    public void openHowToGetCoin() {
        Intent intent = new Intent(context, HowToGetCoinActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * 提问发起
     */
    public void openFaqReleaseAndAnswer(String faqCategoryId) {
        Intent intent = new Intent(context, FAQReleaseAndAnswerActivity.class);
        intent.putExtra("questionCategoryId", faqCategoryId);
        // Sends FAQ_ADD_BY_NORMAL as a byte with no coinNum extra.
        intent.putExtra("faq_add_type",FAQ_ADD_BY_NORMAL);
        context.startActivity(intent);
    }

    /**
     * 积分提问发起
     * @param faqCategoryId
     * @param limit
     */
    public void openFaqReleaseWithCoins(String faqCategoryId, int limit) {
        Intent intent = new Intent(context, FAQReleaseAndAnswerActivity.class);
        intent.putExtra("questionCategoryId", faqCategoryId);
        // coinNum is an int, and faq_add_type is FAQ_ADD_BY_COINS as a byte.
        intent.putExtra("coinNum",limit);
        intent.putExtra("faq_add_type",FAQ_ADD_BY_COINS);
        context.startActivity(intent);
    }
    
    public void openFaqReleaseWithHandler(QuestionV2 question, byte faq_add_type, Messenger handler) {
        Intent intent = new Intent(context, FAQReleaseAndAnswerActivity.class);
        // The caller picks the byte for faq_add_type and passes a Messenger under group_handler
        // for callbacks.
        intent.putExtra("QUESTION_V2", question);
        intent.putExtra("group_handler", handler);
        intent.putExtra("faq_add_type",faq_add_type);
        context.startActivity(intent);
    }
    
    /**
     * 提问
     */
    public void navigateToAskQuestion(Bundle bundle) {
        Intent intent = new Intent(context, FAQPostActivity.class);
        // The caller's bundle is merged as is; no keys are added.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 爆料填写动作
     */
    public void openFaqGoing(Bundle bundle) {
        Intent intent = new Intent(context, FAQGoingActivityV2.class);
        // The caller's bundle is merged as is; no keys are added.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    /**
     * @param bundle
     */
    public void openMyGroupHome(Bundle bundle) {
        Intent intent = new Intent(context, MyGroupHomeActivity.class);
        // The caller's bundle is merged as is; no keys are added.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 幸运大抽奖
     */
    public void openLuckyDraw() {
        Intent intent = new Intent(context, LuckyDrawMainActivity.class);
        // FROM_HOME is left out here, so LuckyDrawMainActivity falls back to its default, unlike
        // openLuckyDrawFromHome.
        context.startActivity(intent);
    }

    /**
     * 惊喜大抽奖
     */
    public void openLuckyDrawFromHome(){
        Intent intent = new Intent(context,LuckyDrawMainActivity.class);
        // The only difference from openLuckyDraw is FROM_HOME set to true.
        intent.putExtra("FROM_HOME",true);
        context.startActivity(intent);
    }

    /**
     * 填写地址
     * @param drawId
     */
    public void openLuckyDrawAddress(String drawId) {
        Intent intent = new Intent(context, LuckyDrawAddressActivity.class);
        // The draw id goes under drawId as a String.
        intent.putExtra("drawId", drawId);
        context.startActivity(intent);
    }

    /**
     * @param imageCount
     */
    public void openImageSelector(int imageCount, int type) {
        // Delegates with request code 1 and no clipping; for example openImageSelector(9, 2)
        // becomes startImageSelector(9, 1, false, 2).
        startImageSelector(imageCount, 1, false, type);
    }
    
    /**
     * 图片多选
     * @param imageCount
     */
    public void openImageSelectorForCount(int imageCount) {
        // Logs the requested count before launching.
        LogUtil.logWarn(MainApplication.appName, "imageCount:" + imageCount);
        Intent intent = new Intent(context,ImageSelectorActivity.class);
        // Same extras as startImageSelector with no clipping and type 1, replying under
        // REQUEST_MAX_COUNT; context must be a BaseActivity.
        intent.putExtra("KEY_MAX_SELECTED_SIZE",imageCount);
        intent.putExtra("IS_NEED_CLIP", false);
        intent.putExtra("SELECT_TYPE", 1);
        ((BaseActivity)context).startActivityForResult(intent, REQUEST_MAX_COUNT);
    }
    
    /**
     * 图片选择（裁剪）
     * @param imageCount
     */
    public void openImageSelectorSingleClip(int imageCount) {
        // For example openImageSelectorSingleClip(1) starts the picker with at most 1 image,
        // clipping on, type 1 and request code 100.
        startImageSelector(imageCount, REQUEST_USER_INFO_COUNT, true, 1);
    }
    
    /**
     * 图片选择公共方法
     * @param imageCount
     * @param requestCount
     * @param isNeedClip
     */
    public void startImageSelector(int imageCount, int requestCount, boolean isNeedClip, int type) {
        // requestCount is used as the request code, not as a number of images; context must be a
        // BaseActivity.
        Intent intent = new Intent(context,ImageSelectorActivity.class);
        intent.putExtra("KEY_MAX_SELECTED_SIZE",imageCount);
        intent.putExtra("IS_NEED_CLIP", isNeedClip);
        intent.putExtra("SELECT_TYPE", type);
        ((BaseActivity)context).startActivityForResult(intent, requestCount);
    }
    
    /**
     * @param imageCount
     */
    public void openImageSelectorMode(int imageCount, int type) {
        // For example openImageSelectorMode(3, 2) starts the picker with at most 3 images, no
        // clipping, type 2 and request code 4.
        startImageSelector(imageCount, REQUEST_MODE_IMAGE_COUNT_INFO, false, type);
    }

    /**
     * @param bundle
     */
    public void openBaiduMap(Bundle bundle){
        Intent intent = new Intent(context,BaiduMapActivity.class);
        // The caller's bundle is merged as is; no keys are added.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    /**
     * 查看运动历史
     */
    public void openSportHistory() {
        Intent intent = new Intent(context, SportHistoryActivity.class);
        Bundle bundle = new Bundle();
        // The bundle is empty, so no keys are sent.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    /**
     * @param question
     */
    public void openFaqDetailScrollBottom(QuestionV2 question) {
        Intent intent = new Intent(context, FAQDetailActivityV3.class);
        // Same extras as openFaqDetailForQuestion plus isScrollBottom set to true.
        intent.putExtra("QUESTION_V2", question);
        intent.putExtra("isScrollBottom", true);
        context.startActivity(intent);
    }

    /**
     * @param question
     */
    public void openFaqDetailForQuestion(QuestionV2 question) {
        Intent intent = new Intent(context, FAQDetailActivityV3.class);
        intent.putExtra("QUESTION_V2", question);
        context.startActivity(intent);
    }

    public void openFaqDetailWithHandler(QuestionV2 question, Messenger handler) {
        Intent intent = new Intent(context, FAQDetailActivityV3.class);
        // The Messenger under group_handler lets the detail screen reach the caller without a
        // result.
        intent.putExtra("QUESTION_V2", question);
        intent.putExtra("group_handler", handler);
        context.startActivity(intent);
    }

    /**
     * @param questionid
     */
    public void openFaqDetailFromExpert(int questionid) {
        Intent intent = new Intent(context, FAQDetailActivityV3.class);
        // isFromExpert is set to true and the reply uses code 1739; context must be an Activity.
        intent.putExtra("questionId", questionid);
        intent.putExtra("isFromExpert", true);
        ((Activity)context).startActivityForResult(intent, REQUEST_CODE_STAMP);
    }

    /**
     * 问题详情
     * @param questionId
     */
    public void openFaqDetailForResult(int questionId) {
        Intent intent = new Intent(context, FAQDetailActivityV3.class);
        // Sends the int questionId and replies under 1739, shared with openFaqMy.
        intent.putExtra("questionId", questionId);
        ((Activity)context).startActivityForResult(intent, REQUEST_CODE_STAMP);
    }

    /**
     * 辅导课列表
     */
    public void openMySportVideoMain() {
        Intent intent = new Intent(context, MySportVideoMainActivity.class);
        Bundle bundle = new Bundle();
        // The bundle is empty, so no keys are sent.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    /**
     * 辅导课日志
     */
    public void openSportVideoTimeLine() {
        Intent intent = new Intent(context, SportVideoTimeLineActivity.class);
        Bundle bundle = new Bundle();
        // The bundle is empty, so no keys are sent.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    /**
     * 发动态，仅在 MySportVideoMainActivity 中打开
     */
    public void openSportDataAdd() {
        Intent intent = new Intent(context, SportDataAddActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        // When the context is anything other than MySportVideoMainActivity, nothing is started and
        // no error is raised.
        if(context instanceof MySportVideoMainActivity) {
            ((MySportVideoMainActivity)context).startActivityForResult(intent, REQUEST_CODE_ADD_SPORT_DATA);
        }
    }

    /**
     * @param category_id
     */
    public void openSportVideoDetailByCategory(String category_id) {
        Intent intent = new Intent(context, SportVideoDetailActivityV2.class);
        Bundle bundle = new Bundle();
        // Same extras as openSportVideoDetail, but the reply arrives under 7105 instead of 7100.
        bundle.putString("category_id", category_id);
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, REQUEST_CODE_VIDEO_DETAIL_CATEGORY);
    }
    
    /**
     * @param category_id
     * @param sport_video_id
     * @param category_type
     */
    public void openSportVideoDetailWithType(String category_id, String sport_video_id, int category_type) {
        Intent intent = new Intent(context, SportVideoDetailActivityV2.class);
        Bundle bundle = new Bundle();
        // Adds the video id and an int category type to category_id; the reply also uses 7105.
        bundle.putString("category_id", category_id);
        bundle.putString("sport_video_id", sport_video_id);
        bundle.putInt("sport_video_category_type_id", category_type);
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, REQUEST_CODE_VIDEO_DETAIL_CATEGORY);
    }
    
    public void openSportDataAddSelf(SportDataAdd data, long self_day) {
        Intent intent = new Intent(context, SportDataAddSelfActivity.class);
        // The date is a long under date; the reply uses the literal 273, also used by
        // openMicroClassDetail.
        intent.putExtra("sportDataAdd", data);
        intent.putExtra("date", self_day);
        ((Activity)context).startActivityForResult(intent, 273);
    }

    public void openAllActivities(){
        Intent intent = new Intent(context, AllActivitiesActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * 我的客户选项卡设置
     * @param index
     */
    public void openMyCustomer(int index) {
    	Intent intent = new Intent(context, MyCustomerActivity.class);
    	// Sends the tab index as an int under index.
    	intent.putExtra("index", index);
        context.startActivity(intent);
    }
    /**
     * 我的信息-我的美容顾问
     */
    public void openMyCounselor() {
        Intent intent = new Intent(context, MyCounselorActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到文章分类页
     * @param cateLogId
     * @param fetchOtherCategory  是否获取其他分类文章
     */
    public void openArticleCategory(String cateLogId,boolean fetchOtherCategory) {
        Intent intent = new Intent(context, ArticleCategoryActivity.class);
        Bundle bundle = new Bundle();
        // The flag goes under isFetchOtherCategory, beside cateLogId.
        bundle.putString("cateLogId",cateLogId);
        bundle.putBoolean("isFetchOtherCategory",fetchOtherCategory);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openPlayVideo(Resource video){
        Intent intent = new Intent(context, PlayVideoActivity.class);
        // The video resource travels under video_model.
        intent.putExtra("video_model", video);
        context.startActivity(intent);
    }
    
    /**
     * 跳转到文章举报页
     * @param articleID  举报文章id
     */
    public void openArticleReport(String articleID) {
        Intent intent = new Intent(context, ArticleReportActivity.class);
        Bundle bundle = new Bundle();
        // report_type 0 with no commentid key.
        bundle.putString("articleID", articleID);
        bundle.putInt("report_type", 0);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到文章评论举报页
     * @param articleID  举报文章id
     * @param commentid  举报评论id
     */
    public void openArticleReportComment(String articleID, String commentid) {
        Intent intent = new Intent(context, ArticleReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("articleID", articleID);
        bundle.putString("commentid", commentid);
        // report_type 1 and a commentid key, on the same screen that openArticleReport opens.
        bundle.putInt("report_type", 1);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openMyContainer(Bundle bundle){
        Intent intent = new Intent(context,MyContainerActivity.class);
        // The caller's bundle is merged as is; no keys are added.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openMyContainerForResult(Bundle bundle,int request_code){
        Intent intent = new Intent(context,MyContainerActivity.class);
        // The caller supplies the request code; context must be an Activity.
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent,request_code);
    }

    public  void openBUGCCommentDetail(String albumId,int commentNum,String commentId,int articleCommentNum){
        Intent intent = new Intent(context,BUGCCommentDetailActivity.class);
        Bundle bundle = new Bundle();
        // Parameters map to keys by position, not by name: albumId goes to id, commentNum to
        // comment_count, articleCommentNum to child_count and commentId to articleID.
        bundle.putString("id",albumId);
        bundle.putInt("comment_count",commentNum);
        bundle.putInt("child_count",articleCommentNum);
        bundle.putString("articleID",commentId);
        // Replies arrive under the literal code 7666; context must be an Activity.
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent,7666);
    }

    /**
     * 评论回复列表
     */
    public void toCommentReplyList(String commentId, String articleId, int articleCommentCount, int childCount) {
        // Reorders its arguments for openBUGCCommentDetail: toCommentReplyList("c", "a", 5, 2)
        // sends id c, comment_count 5, articleID a and child_count 2.
        openBUGCCommentDetail(commentId, articleCommentCount, articleId, childCount);
    }
}
