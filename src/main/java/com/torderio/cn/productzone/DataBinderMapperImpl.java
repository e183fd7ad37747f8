/*
 * Turns a data binding request for one of 337 layouts into the binding object built for that
 * layout. getDataBinder maps the R.layout id to a small internal id through layoutIds and requires
 * the view to have a tag. It then sends the id to one of seven switch methods, chosen by (id - 1)
 * / 50. In each switch, a case accepts only the exact tag "layout/<name>_0" and constructs the
 * binding class named on that line. getLayoutId maps the other way, from a tag string to an
 * R.layout id, and convertBrIdToString maps a BR id to its field name; both read nested tables
 * that are built on first use.
 */
package com.torderio.cn.productzone;

import android.databinding.ViewDataBinding;
import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.torderio.cn.productzone.databinding.PullRefreshJoinBindingImpl;
import com.torderio.cn.productzone.databinding.PullRefreshStatusBindingImpl;
import com.torderio.cn.productzone.databinding.PullRefreshListBinding;
import com.torderio.cn.productzone.databinding.PullRefreshLinearBinding;
import com.torderio.cn.productzone.databinding.FavouriteTabBinding;
import com.torderio.cn.productzone.databinding.ShareCardPagerBinding;
import com.torderio.cn.productzone.databinding.ServiceEntryBinding;
import com.torderio.cn.productzone.databinding.CommentInputBinding;
import com.torderio.cn.productzone.databinding.FaqDetailBinding;
import com.torderio.cn.productzone.databinding.HomeTabBinding;
import com.torderio.cn.productzone.databinding.MineFragmentBinding;
import com.torderio.cn.productzone.databinding.PullRefreshBinding;
import com.torderio.cn.productzone.databinding.ArticleTagItemBinding;
import com.torderio.cn.productzone.databinding.ItemBgcLayoutBindingImpl;
import com.torderio.cn.productzone.databinding.ItemFaqV2BindingImpl;
import com.torderio.cn.productzone.databinding.SportVideoItemBinding;
import com.torderio.cn.productzone.databinding.MicroClassDetailBinding;
import com.torderio.cn.productzone.databinding.CommentItemBindingImpl;
import com.torderio.cn.productzone.databinding.SpecialistItemBindingImpl;
import com.torderio.cn.productzone.databinding.ArticleAuthorBindingImpl;
import com.torderio.cn.productzone.databinding.SignInCardBindingImpl;
import com.torderio.cn.productzone.databinding.SportVideoBindingImpl;
import com.torderio.cn.productzone.databinding.GroupListBindingImpl;
import com.torderio.cn.productzone.databinding.PullRefreshBindingImpl;
import com.torderio.cn.productzone.databinding.DonationBindingImpl;
import com.torderio.cn.productzone.databinding.SplashBinding;
import com.torderio.cn.productzone.databinding.PullRefreshRecyclerBinding;
import com.torderio.cn.productzone.databinding.ActivityGroupWeightRecordListBindingImpl;
import com.torderio.cn.productzone.databinding.DownloadBinding;
import com.torderio.cn.productzone.databinding.PullRefreshLayoutBinding;
import com.torderio.cn.productzone.databinding.ActivitySportVideoTimeLineBindingImpl;
import com.torderio.cn.productzone.databinding.AdapterGroupcardDetailCommentBindingImpl;
import com.torderio.cn.productzone.databinding.PauseCancelBinding;
import com.torderio.cn.productzone.databinding.TitlePullRefreshBinding;
import com.torderio.cn.productzone.databinding.FragmentHomeRecyclerViewBindingImpl;
import com.torderio.cn.productzone.databinding.SettingsBinding;
import com.torderio.cn.productzone.databinding.TagStrengthBinding;
import com.torderio.cn.productzone.databinding.ActivityItemBinding;
import com.torderio.cn.productzone.databinding.ItemBgcProductBindingImpl;
import com.torderio.cn.productzone.databinding.FriendItemBinding;
import com.torderio.cn.productzone.databinding.WeekRecommendBinding;
import com.torderio.cn.productzone.databinding.ItemMicroClassResourceTextBindingImpl;
import com.torderio.cn.productzone.databinding.GroupUserItemBinding;
import com.torderio.cn.productzone.databinding.CategoryItemBinding;
import com.torderio.cn.productzone.databinding.TitleItemBinding;
import com.torderio.cn.productzone.databinding.CoinCardBinding;
import com.torderio.cn.productzone.databinding.SelectActivityListBindingImpl;
import com.torderio.cn.productzone.databinding.GroupItemBinding;
import com.torderio.cn.productzone.databinding.SportCompleteBinding;
import com.torderio.cn.productzone.databinding.SportDataBinding;
import com.torderio.cn.productzone.databinding.SportHomeBindingImpl;
import com.torderio.cn.productzone.databinding.ActivityAddFriendBindingImpl;
import com.torderio.cn.productzone.databinding.FaqActionBarBinding;
import com.torderio.cn.productzone.databinding.ToolMenuBinding;
import com.torderio.cn.productzone.databinding.FavouriteBinding;
import com.torderio.cn.productzone.databinding.StartGuideBinding;
import com.torderio.cn.productzone.databinding.AuthorizeStepBinding;
import com.torderio.cn.productzone.databinding.InfoItemBinding;
import com.torderio.cn.productzone.databinding.RatingDialogBinding;
import com.torderio.cn.productzone.databinding.ChoicenessListBinding;
import com.torderio.cn.productzone.databinding.NicknameRegisterBinding;
import com.torderio.cn.productzone.databinding.ChangePasswordBinding;
import com.torderio.cn.productzone.databinding.TotalNumberBinding;
import com.torderio.cn.productzone.databinding.ItemActivityListBindingImpl;
import com.torderio.cn.productzone.databinding.CusProfileItemBinding;
import com.torderio.cn.productzone.databinding.CheckCardBinding;
import com.torderio.cn.productzone.databinding.ArticleMediaBinding;
import com.torderio.cn.productzone.databinding.CoinRecordItemBinding;
import com.torderio.cn.productzone.databinding.RecommendReadBinding;
import com.torderio.cn.productzone.databinding.ItemSportAllVideosListBindingImpl;
import com.torderio.cn.productzone.databinding.TopicItemBinding;
import com.torderio.cn.productzone.databinding.InviteBinding;
import com.torderio.cn.productzone.databinding.TimelineArticleItemBindingImpl;
import com.torderio.cn.productzone.databinding.ImageTitleBinding;
import com.torderio.cn.productzone.databinding.SportKcalBinding;
import com.torderio.cn.productzone.databinding.TabbedListBinding;
import com.torderio.cn.productzone.databinding.AcRecycleviewWithRefreshBindingImpl;
import com.torderio.cn.productzone.databinding.PresenterPullRefreshBinding;
import com.torderio.cn.productzone.databinding.PlainPullRefreshBinding;
import com.torderio.cn.productzone.databinding.ScrollContentBinding;
import com.torderio.cn.productzone.databinding.ActivityMyGroupHomeBindingImpl;
import com.torderio.cn.productzone.databinding.VerifyCodeBinding;
import com.torderio.cn.productzone.databinding.TimelineCommentBinding;
import com.torderio.cn.productzone.databinding.InfoConfigBinding;
import com.torderio.cn.productzone.databinding.ThrowDialogBinding;
import com.torderio.cn.productzone.databinding.FooterTimeLineDetailBindingImpl;
import com.torderio.cn.productzone.databinding.FragmentLikeListLayoutBindingImpl;
import com.torderio.cn.productzone.databinding.NickPwdLoginBinding;
import com.torderio.cn.productzone.databinding.FaqHeaderBinding;
import com.torderio.cn.productzone.databinding.ItemAdArticleBindingImpl;
import com.torderio.cn.productzone.databinding.ChoicenessItemBinding;
import com.torderio.cn.productzone.databinding.ItemGroupCommentLayoutBindingImpl;
import com.torderio.cn.productzone.databinding.ArticleMoreItemBinding;
import com.torderio.cn.productzone.databinding.CustomerInfoBinding;
import com.torderio.cn.productzone.databinding.RecommendMoreBinding;
import com.torderio.cn.productzone.databinding.ItemSportCategoryVideosListBindingImpl;
import com.torderio.cn.productzone.databinding.CodeItemBindingImpl;
import com.torderio.cn.productzone.databinding.MyMycounselorPartBindingImpl;
import com.torderio.cn.productzone.databinding.TimelineBgcInUgcItemBindingImpl;
import com.torderio.cn.productzone.databinding.ViewGroupThirdBindingImpl;
import com.torderio.cn.productzone.databinding.DateSelectorBindingImpl;
import com.torderio.cn.productzone.databinding.WeekRecommendBindingImpl;
import com.torderio.cn.productzone.databinding.SportDataAddBinding;
import com.torderio.cn.productzone.databinding.ArticleWebViewBinding;
import com.torderio.cn.productzone.databinding.ActivityFaqMainv3BindingImpl;
import com.torderio.cn.productzone.databinding.LuckyAddressBinding;
import com.torderio.cn.productzone.databinding.ActivityMyInvitationCodeBindingImpl;
import com.torderio.cn.productzone.databinding.MyCoinPassBinding;
import com.torderio.cn.productzone.databinding.TimelineSendBinding;
import com.torderio.cn.productzone.databinding.VideoDownloadItemBinding;
import com.torderio.cn.productzone.databinding.ThrowDiceBinding;
import com.torderio.cn.productzone.databinding.FraGroupKnowledgeBindingImpl;
import com.torderio.cn.productzone.databinding.LoginBinding;
import com.torderio.cn.productzone.databinding.BindPhoneBinding;
import com.torderio.cn.productzone.databinding.SearchBarBinding;
import com.torderio.cn.productzone.databinding.PoiInfoBinding;
import com.torderio.cn.productzone.databinding.ItemDetailCourseBindingImpl;
import com.torderio.cn.productzone.databinding.GroupMemberBinding;
import com.torderio.cn.productzone.databinding.ArticleMoreBinding;
import com.torderio.cn.productzone.databinding.ShareItemBinding;
import com.torderio.cn.productzone.databinding.SearchTermItemBinding;
import com.torderio.cn.productzone.databinding.ItemSportVideoTimeLineBindingImpl;
import com.torderio.cn.productzone.databinding.ItemTopicLayoutBindingImpl;
import com.torderio.cn.productzone.databinding.MyRcPartBindingImpl;
import com.torderio.cn.productzone.databinding.TimelineExpertLayoutBindingImpl;
import com.torderio.cn.productzone.databinding.CategoryTabsBinding;
import com.torderio.cn.productzone.databinding.SportConsumeBinding;
import com.torderio.cn.productzone.databinding.ActivitySportAddBinding;
import com.torderio.cn.productzone.databinding.ActivityAllActivitiesBindingImpl;
import com.torderio.cn.productzone.databinding.PublishCommentBinding;
import com.torderio.cn.productzone.databinding.LuckyDrawBinding;
import com.torderio.cn.productzone.databinding.TabLayoutBinding;
import com.torderio.cn.productzone.databinding.SearchActivityBinding;
import com.torderio.cn.productzone.databinding.ShareHistoryItemBinding;
import com.torderio.cn.productzone.databinding.ConfirmDialogBinding;
import com.torderio.cn.productzone.databinding.FragmentAccountBindingImpl;
import com.torderio.cn.productzone.databinding.NotifySettingsBinding;
import com.torderio.cn.productzone.databinding.FragmentPhoneExistToLoginBindingImpl;
import com.torderio.cn.productzone.databinding.ProductRoomHeaderBinding;
import com.torderio.cn.productzone.databinding.ExpertQaBinding;
import com.torderio.cn.productzone.databinding.ItemDrawRecordBindingImpl;
import com.torderio.cn.productzone.databinding.ItemGroupHomeBgcListBindingImpl;
import com.torderio.cn.productzone.databinding.ArticleFooterBinding;
import com.torderio.cn.productzone.databinding.ItemMyFaqBindingImpl;
import com.torderio.cn.productzone.databinding.ItemRenewalProductBindingImpl;
import com.torderio.cn.productzone.databinding.SportItemBinding;
import com.torderio.cn.productzone.databinding.ItemUbgcCommentLayoutBindingImpl;
import com.torderio.cn.productzone.databinding.SportHomeBinding;
import com.torderio.cn.productzone.databinding.TimelineArticleBinding;
import com.torderio.cn.productzone.databinding.ExpertItemBinding;
import com.torderio.cn.productzone.databinding.ViewSportWithVideoBindingImpl;
import com.torderio.cn.productzone.databinding.ProductZoneVideoBinding;
import com.torderio.cn.productzone.databinding.ActivityArticleCommentBindingImpl;
import com.torderio.cn.productzone.databinding.ProductSearchBinding;
import com.torderio.cn.productzone.databinding.ActivityMainBindingImpl;
import com.torderio.cn.productzone.databinding.ProductLocationBinding;
import com.torderio.cn.productzone.databinding.ProductSearchResultBinding;
import com.torderio.cn.productzone.databinding.ProductSuggestBinding;
import com.torderio.cn.productzone.databinding.AdapterMyShareTitleBindingImpl;
import com.torderio.cn.productzone.databinding.ProfileHeaderBinding;
import com.torderio.cn.productzone.databinding.FragmentArticleFirstBindingImpl;
import com.torderio.cn.productzone.databinding.FragmentMyFavouriteAnswerBindingImpl;
import com.torderio.cn.productzone.databinding.LoadingBinding;
import com.torderio.cn.productzone.databinding.HomeFaqBinding;
import com.torderio.cn.productzone.databinding.ItemArticleCategoryBindingImpl;
import com.torderio.cn.productzone.databinding.ItemDrawTopRecordBindingImpl;
import com.torderio.cn.productzone.databinding.HomeArticleItemBinding;
import com.torderio.cn.productzone.databinding.SelectableItemBinding;
import com.torderio.cn.productzone.databinding.ItemMyFavoriteVideoBindingImpl;
import com.torderio.cn.productzone.databinding.ItemSearchArticleBindingImpl;
import com.torderio.cn.productzone.databinding.ItemSportdonationBindingImpl;
import com.torderio.cn.productzone.databinding.ItemUbjcTopicBindingImpl;
import com.torderio.cn.productzone.databinding.EmptyStateBinding;
import com.torderio.cn.productzone.databinding.ViewCardDetailInfoBindingImpl;
import com.torderio.cn.productzone.databinding.ViewCardetailRecommentBindingImpl;
import com.torderio.cn.productzone.databinding.EntranceGridBinding;
import com.torderio.cn.productzone.databinding.DataAddCardBinding;
import com.torderio.cn.productzone.databinding.HistoryBinding;
import com.torderio.cn.productzone.databinding.ActivityFaqUnAnswerListBindingImpl;
import com.torderio.cn.productzone.databinding.CommentActivityBinding;
import com.torderio.cn.productzone.databinding.ActivityMyPostBindingImpl;
import com.torderio.cn.productzone.databinding.ActivitySelectedTopicsBindingImpl;
import com.torderio.cn.productzone.databinding.BackTitleRecyclerBinding;
import com.torderio.cn.productzone.databinding.RecommendReadItemBinding;
import com.torderio.cn.productzone.databinding.DialogMyCustomerNickBindingImpl;
import com.torderio.cn.productzone.databinding.MessageLayoutBinding;
import com.torderio.cn.productzone.databinding.FragmentMyFavouriteArticleBindingImpl;
import com.torderio.cn.productzone.databinding.LoadingRefreshBinding;
import com.torderio.cn.productzone.databinding.ResourceDescBinding;
import com.torderio.cn.productzone.databinding.ItemArticleCategoryInfoBindingImpl;
import com.torderio.cn.productzone.databinding.ItemExpertAnswerBindingImpl;
import com.torderio.cn.productzone.databinding.ItemHomeBgcBlockLayoutBindingImpl;
import com.torderio.cn.productzone.databinding.TimelineMessageBindingImpl;
import com.torderio.cn.productzone.databinding.ArticleTextBindingImpl;
import com.torderio.cn.productzone.databinding.ItemSearchCustomerBindingImpl;
import com.torderio.cn.productzone.databinding.SportInfoBindingImpl;
import com.torderio.cn.productzone.databinding.ItemUgcWaterFallLayoutBindingImpl;
import com.torderio.cn.productzone.databinding.TagEditBindingImpl;
import com.torderio.cn.productzone.databinding.ReanswerBindingImpl;
import com.torderio.cn.productzone.databinding.ViewHomeSportBindingImpl;
import com.torderio.cn.productzone.databinding.AllVideoBindingImpl;
import com.torderio.cn.productzone.databinding.SportVideoDetailBinding;
import com.torderio.cn.productzone.databinding.ReportReasonBinding;
import com.torderio.cn.productzone.databinding.ActivityFollowUserListBindingImpl;
import com.torderio.cn.productzone.databinding.PullRefreshFeedBinding;
import com.torderio.cn.productzone.databinding.PullRefreshSettingsBinding;
import com.torderio.cn.productzone.databinding.ActivitySetNotificationBindingImpl;
import com.torderio.cn.productzone.databinding.ActivityWeatherBindingImpl;
import com.torderio.cn.productzone.databinding.ImageBinding;
import com.torderio.cn.productzone.databinding.AgreementDialogBinding;
import com.torderio.cn.productzone.databinding.FragmentArticleThirdBinding;
import com.torderio.cn.productzone.databinding.FragmentMyFavouriteTimelineBindingImpl;
import com.torderio.cn.productzone.databinding.LoadingPullRefreshBinding;
import com.torderio.cn.productzone.databinding.HeaderMyCoinBindingImpl;
import com.torderio.cn.productzone.databinding.ArticleRecommendBinding;
import com.torderio.cn.productzone.databinding.ItemFaqExpertUnAnswerBindingImpl;
import com.torderio.cn.productzone.databinding.HomeBgcCategoryBinding;
import com.torderio.cn.productzone.databinding.ItemMessageCommentNewBindingImpl;
import com.torderio.cn.productzone.databinding.ItemMyKnowledgeLibraryBindingImpl;
import com.torderio.cn.productzone.databinding.SearchItemBinding;
import com.torderio.cn.productzone.databinding.ItemSportvideoListBindingImpl;
import com.torderio.cn.productzone.databinding.InvitationInfoBinding;
import com.torderio.cn.productzone.databinding.WeChatEditBinding;
import com.torderio.cn.productzone.databinding.ShareCopyBinding;
import com.torderio.cn.productzone.databinding.ViewSportvideoDetailContentBindingImpl;
import com.torderio.cn.productzone.databinding.AcSportvideoDetailv2BindingImpl;
import com.torderio.cn.productzone.databinding.VideoWebViewBinding;
import com.torderio.cn.productzone.databinding.ShareCardsBinding;
import com.torderio.cn.productzone.databinding.ActivityMicroClassListBindingImpl;
import com.torderio.cn.productzone.databinding.ActivityNicknameUpdateBindingImpl;
import com.torderio.cn.productzone.databinding.ContentEditBinding;
import com.torderio.cn.productzone.databinding.ActivityWeatherItemBinding;
import com.torderio.cn.productzone.databinding.BgcShareDialogLayoutBindingImpl;
import com.torderio.cn.productzone.databinding.ShareCardBinding;
import com.torderio.cn.productzone.databinding.FragmentCommentListV2BindingImpl;
import com.torderio.cn.productzone.databinding.FragmentMyInfoAboutBindingImpl;
import com.torderio.cn.productzone.databinding.PhoneInputBinding;
import com.torderio.cn.productzone.databinding.HeaderSportdonationBindingImpl;
import com.torderio.cn.productzone.databinding.ItemArticleInfoLayoutBindingImpl;
import com.torderio.cn.productzone.databinding.ItemFaqMain1BindingImpl;
import com.torderio.cn.productzone.databinding.BottomMoreBinding;
import com.torderio.cn.productzone.databinding.ItemMessageLayoutBinding;
import com.torderio.cn.productzone.databinding.ItemMyListBindingImpl;
import com.torderio.cn.productzone.databinding.ItemSearchNoneTipBinding;
import com.torderio.cn.productzone.databinding.ProfileFollowBinding;
import com.torderio.cn.productzone.databinding.ItemVideoCoverBinding;
import com.torderio.cn.productzone.databinding.CommentEditBinding;
import com.torderio.cn.productzone.databinding.CommentGuestBinding;
import com.torderio.cn.productzone.databinding.StepItemBinding;
import com.torderio.cn.productzone.databinding.ViewSportvideoDetailCourseBindingImpl;
import com.torderio.cn.productzone.databinding.VideoListBinding;
import com.torderio.cn.productzone.databinding.ActivityBlackUserListBindingImpl;
import com.torderio.cn.productzone.databinding.ActivityGroupCardDetailBindingImpl;
import com.torderio.cn.productzone.databinding.ActivityMyCoinBindingImpl;
import com.torderio.cn.productzone.databinding.ActivityPreviewPostPhotoBindingImpl;
import com.torderio.cn.productzone.databinding.ActivitySingedBindingImpl;
import com.torderio.cn.productzone.databinding.ActivityWeatherItemShareBinding;
import com.torderio.cn.productzone.databinding.DayTipBinding;
import com.torderio.cn.productzone.databinding.ShareDialogBinding;
import com.torderio.cn.productzone.databinding.ScrollTextBinding;
import com.torderio.cn.productzone.databinding.FragmentMyInfoBindingImpl;
import com.torderio.cn.productzone.databinding.ImageCenterBinding;
import com.torderio.cn.productzone.databinding.StepBannerBinding;
import com.torderio.cn.productzone.databinding.ItemArticleLayoutBindingImpl;
import com.torderio.cn.productzone.databinding.ItemFaqSearch3ItemBindingImpl;
import com.torderio.cn.productzone.databinding.DashboardSectionBinding;
import com.torderio.cn.productzone.databinding.ItemMicroClassBindingImpl;
import com.torderio.cn.productzone.databinding.CounselorItemBinding;
import com.torderio.cn.productzone.databinding.ItemSearchTitleBinding;
import com.torderio.cn.productzone.databinding.ItemSystemMessageLayoutBindingImpl;
import com.torderio.cn.productzone.databinding.GridItemBinding;
import com.torderio.cn.productzone.databinding.SharePosterBinding;
import com.torderio.cn.productzone.databinding.OperationStubBinding;
import com.torderio.cn.productzone.databinding.MyCenterBinding;
import com.torderio.cn.productzone.databinding.VideoIntroBinding;
import com.torderio.cn.productzone.databinding.ItemFaqSearchBindingImpl;
import com.torderio.cn.productzone.databinding.AcUbgcCommentDetailBindingImpl;
import com.torderio.cn.productzone.databinding.PublishPostBinding;
import com.torderio.cn.productzone.databinding.ActivityGroupCardListBindingImpl;
import com.torderio.cn.productzone.databinding.ActivityMyCoinv2BindingImpl;
import com.torderio.cn.productzone.databinding.ActivityProductDetailBindingImpl;
import com.torderio.cn.productzone.databinding.ImageProgressBinding;
import com.torderio.cn.productzone.databinding.ActivityWebinfoBindingImpl;
import com.torderio.cn.productzone.databinding.CustomerProfileBinding;
import com.torderio.cn.productzone.databinding.GroupUserBinding;
import com.torderio.cn.productzone.databinding.FragmentFollowedBindingImpl;
import com.torderio.cn.productzone.databinding.FragmentMyInfoChangePwdBindingImpl;
import com.torderio.cn.productzone.databinding.ContainerFabBinding;
import com.torderio.cn.productzone.databinding.IncludeArticleDetailCommentLayoutBindingImpl;
import com.torderio.cn.productzone.databinding.ArticleLookerBinding;
import com.torderio.cn.productzone.databinding.HomeCategorySportBinding;
import com.torderio.cn.productzone.databinding.MicroClassCategoryBinding;
import com.torderio.cn.productzone.databinding.ConsultantsLookerBinding;
import com.torderio.cn.productzone.databinding.ItemSelectedTopicLayoutBindingImpl;
import com.torderio.cn.productzone.databinding.ItemTimeLineResourceLayoutBindingImpl;
import com.torderio.cn.productzone.databinding.ArticleListItemBinding;
import com.torderio.cn.productzone.databinding.RemarkEditBinding;
import com.torderio.cn.productzone.databinding.ViewFaqDetailOperationCustomerBindingImpl;
import com.torderio.cn.productzone.databinding.ViewMineTopInfoBindingImpl;
import com.torderio.cn.productzone.databinding.ViewSportvideoDetailTimelineBindingImpl;
import com.torderio.cn.productzone.databinding.ActivityAccountCancellationBindingImpl;
import com.torderio.cn.productzone.databinding.ActivityCommunityGroupBindingImpl;
import com.torderio.cn.productzone.databinding.ActivityGroupCustomerListCommonBindingImpl;
import com.torderio.cn.productzone.databinding.ContentFrameBinding;
import com.torderio.cn.productzone.databinding.ActivityPurchaseInvitationCodeBindingImpl;
import com.torderio.cn.productzone.databinding.ShareImageBinding;
import com.torderio.cn.productzone.databinding.ActivityWebviewBindingImpl;
import com.torderio.cn.productzone.databinding.DialogAgreementActivityBindingImpl;
import com.torderio.cn.productzone.databinding.FaqAnswerMainLayoutBindingImpl;
import com.torderio.cn.productzone.databinding.FragmentHomeBindingImpl;
import com.torderio.cn.productzone.databinding.FeedbackBinding;
import com.torderio.cn.productzone.databinding.FragmentTimelineListBindingImpl;
import com.torderio.cn.productzone.databinding.IncludeArticleDetailRecommendItemBindingImpl;
import com.torderio.cn.productzone.databinding.FavorUserItemBinding;
import com.torderio.cn.productzone.databinding.ItemFaqUnAnswerBindingImpl;
import com.torderio.cn.productzone.databinding.ItemHomeRecommendBindingImpl;
import com.torderio.cn.productzone.databinding.ItemMicroClassResourceArticleBindingImpl;
import com.torderio.cn.productzone.databinding.ItemProductRoomBindingImpl;
import com.torderio.cn.productzone.databinding.ArticleSendStatusBinding;
import com.torderio.cn.productzone.databinding.ItemTimelineArticleBindingImpl;
import com.torderio.cn.productzone.databinding.LayoutCustomerWeightBindingImpl;
import com.torderio.cn.productzone.databinding.PopwindowSportMainMoreBindingImpl;
import com.torderio.cn.productzone.databinding.ViewFaqDetailOperationGuestBindingImpl;
import com.torderio.cn.productzone.databinding.SelectAllBinding;
import com.torderio.cn.productzone.databinding.ViewSportvideoDetailTitleBindingImpl;
import com.torderio.cn.productzone.databinding.ArticleWebBinding;
import com.torderio.cn.productzone.databinding.ActivityTopicBindingImpl;
import com.torderio.cn.productzone.databinding.ActivityChatBindingImpl;
import com.torderio.cn.productzone.databinding.ChatManagerBindingImpl;
import com.torderio.cn.productzone.databinding.ChatsFragmentBindingImpl;
import com.torderio.cn.productzone.databinding.ActivityFaqPostBindingImpl;
import com.torderio.cn.productzone.databinding.ActivitySearchMoreBindingImpl;
import com.torderio.cn.productzone.databinding.ActivityFaqMyBindingImpl;
import com.torderio.cn.productzone.databinding.ActivityFaqNotStartBindingImpl;
import com.torderio.cn.productzone.databinding.ActivityFaqGoingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Callers reach these methods through the DataBinderMapper type. The class keeps no per-instance
 * state, since every table is static. Each layout appears in four places: a LAYOUT_ constant, a
 * layoutIds entry from its R.layout id to that constant, a LayoutIdLookup entry from its tag
 * string to its R.layout id, and one case in the switch method whose range holds the constant. If
 * a layout is added and one of the four is left out, getDataBinder returns null or getLayoutId
 * returns 0 for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids for the layouts this mapper serves. The values must stay unique, contiguous and
   * within 1..337. Zero is the "missing" value of layoutIds, and getDataBinder derives the bucket
   * method from the value as (id - 1) / 50.
   */
  private static final int LAYOUT_ACARTICLECATEGORYDETAIL = 1;
  /**
   * These values are not R.layout ids, which are resource ints assigned by the build. They are
   * small, dense numbers, so that (id - 1) / 50 splits them into buckets of at most 50 cases. A
   * layout's internal id only needs to match across the constant, its layoutIds value and the
   * bucket method that holds its case.
   */
  private static final int LAYOUT_ACARTICLECATEGORYMORE = 2;
  private static final int LAYOUT_ACMYSPORTVIDEOHOME = 3;
  private static final int LAYOUT_ACRECYCLEVIEWWITHREFRESH = 4;
  private static final int LAYOUT_ACSPORTDATAADD = 5;
  private static final int LAYOUT_ACSPORTDATAADDSELF = 6;
  private static final int LAYOUT_ACSPORTDONATION = 7;
  private static final int LAYOUT_ACSPORTHISTORY = 8;
  private static final int LAYOUT_ACSPORTVIDEODETAIL = 9;
  private static final int LAYOUT_ACSPORTVIDEODETAILV2 = 10;
  private static final int LAYOUT_ACSPORTVIDEOLIST = 11;
  private static final int LAYOUT_ACUBGCCOMMENTDETAIL = 12;
  private static final int LAYOUT_ACTIVITYACCOUNTCANCELLATION = 13;
  private static final int LAYOUT_ACTIVITYACTIVITIES = 14;
  private static final int LAYOUT_ACTIVITYAD = 15;
  private static final int LAYOUT_ACTIVITYADDFRIEND = 16;
  private static final int LAYOUT_ACTIVITYADDRESSLIST = 17;
  private static final int LAYOUT_ACTIVITYADVISERMAIN = 18;
  private static final int LAYOUT_ACTIVITYALLACTIVITIES = 19;
  private static final int LAYOUT_ACTIVITYARTICLECOMMENT = 20;
  private static final int LAYOUT_ACTIVITYARTICLEDETAIL = 21;
  private static final int LAYOUT_ACTIVITYARTICLEREPORT = 22;
  private static final int LAYOUT_ACTIVITYBAIDUMAP = 23;
  private static final int LAYOUT_ACTIVITYBLACKUSERLIST = 24;
  private static final int LAYOUT_ACTIVITYCOMMENTCARD = 25;
  private static final int LAYOUT_ACTIVITYCOMMUNITYGROUP = 26;
  private static final int LAYOUT_ACTIVITYCUSTOMERDETAIL = 27;
  private static final int LAYOUT_ACTIVITYFAQEXPERTUNANSWERLIST = 28;
  private static final int LAYOUT_ACTIVITYFAQGOINGV2 = 29;
  private static final int LAYOUT_ACTIVITYFAQMAIN1 = 30;
  private static final int LAYOUT_ACTIVITYFAQMAINV3 = 31;
  private static final int LAYOUT_ACTIVITYFAQRELEASEANSWER = 32;
  private static final int LAYOUT_ACTIVITYFAQSEARCH = 33;
  private static final int LAYOUT_ACTIVITYFAQUNANSWERLIST = 34;
  private static final int LAYOUT_ACTIVITYFOLLOWUSERLIST = 35;
  private static final int LAYOUT_ACTIVITYGROUPACTION = 36;
  private static final int LAYOUT_ACTIVITYGROUPCARDDETAIL = 37;
  private static final int LAYOUT_ACTIVITYGROUPCARDLIST = 38;
  private static final int LAYOUT_ACTIVITYGROUPCUSTOMERLISTCOMMON = 39;
  private static final int LAYOUT_ACTIVITYGROUPMYCUSTOMERLIST = 40;
  private static final int LAYOUT_ACTIVITYGROUPWEIGHTRECORDLIST = 41;
  private static final int LAYOUT_ACTIVITYHOWTOGETCOIN = 42;
  private static final int LAYOUT_ACTIVITYLOGIN = 43;
  private static final int LAYOUT_ACTIVITYLUCKYADDRESS = 44;
  private static final int LAYOUT_ACTIVITYLUCKYMAIN = 45;
  private static final int LAYOUT_ACTIVITYMAIN = 46;
  private static final int LAYOUT_ACTIVITYMESSAGE = 47;
  private static final int LAYOUT_ACTIVITYMICROCLASSDETAIL = 48;
  private static final int LAYOUT_ACTIVITYMICROCLASSLIST = 49;
  private static final int LAYOUT_ACTIVITYMYCOIN = 50;
  /**
   * 51 opens the second bucket: (51 - 1) / 50 = 1, while 50 above gives 49 / 50 = 0. If a constant
   * were inserted earlier and the later values shifted up by one, the old 50 would become 51 and
   * move into this bucket. Its case would then have to move to createBindingsForLayouts51To100, or
   * lookups for it would return null.
   */
  private static final int LAYOUT_ACTIVITYMYCOINV2 = 51;
  private static final int LAYOUT_ACTIVITYMYCONTAINER = 52;
  private static final int LAYOUT_ACTIVITYMYCOUNSELOR = 53;
  private static final int LAYOUT_ACTIVITYMYDOWNLOAD = 54;
  private static final int LAYOUT_ACTIVITYMYFAVOURITE = 55;
  private static final int LAYOUT_ACTIVITYMYGROUPHOME = 56;
  private static final int LAYOUT_ACTIVITYMYINVITATIONCODE = 57;
  private static final int LAYOUT_ACTIVITYMYKNOWLEDGELIBRARY = 58;
  private static final int LAYOUT_ACTIVITYMYLOCATION = 59;
  private static final int LAYOUT_ACTIVITYMYPOST = 60;
  private static final int LAYOUT_ACTIVITYMYSHARE = 61;
  private static final int LAYOUT_ACTIVITYNICKNAMEUPDATE = 62;
  private static final int LAYOUT_ACTIVITYPREVIEWPOSTPHOTO = 63;
  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 64;
  private static final int LAYOUT_ACTIVITYPURCHASEINVITATIONCODE = 65;
  private static final int LAYOUT_ACTIVITYRCLIST = 66;
  private static final int LAYOUT_ACTIVITYRECOMMENDREAD = 67;
  private static final int LAYOUT_ACTIVITYREGISTERSUCCESS = 68;
  private static final int LAYOUT_ACTIVITYRENEWALAFTERREGISTER = 69;
  private static final int LAYOUT_ACTIVITYRENEWALPRODUCTSLIST = 70;
  private static final int LAYOUT_ACTIVITYSEARCH = 71;
  private static final int LAYOUT_ACTIVITYSEARCHCUSTOMER = 72;
  private static final int LAYOUT_ACTIVITYSELECTEDTOPICS = 73;
  private static final int LAYOUT_ACTIVITYSETNOTIFICATION = 74;
  private static final int LAYOUT_ACTIVITYSIGNATUREUPDATE = 75;
  private static final int LAYOUT_ACTIVITYSINGED = 76;
  private static final int LAYOUT_ACTIVITYSPLASH = 77;
  private static final int LAYOUT_ACTIVITYSPORTDATASHARE = 78;
  private static final int LAYOUT_ACTIVITYSPORTVIDEOSHARE = 79;
  private static final int LAYOUT_ACTIVITYSPORTVIDEOTIMELINE = 80;
  private static final int LAYOUT_ACTIVITYSTEPAUTHORIZE = 81;
  private static final int LAYOUT_ACTIVITYTIMELINEDETAIL = 82;
  private static final int LAYOUT_ACTIVITYTIMELINEPOST = 83;
  private static final int LAYOUT_ACTIVITYTOPIC = 84;
  private static final int LAYOUT_ACTIVITYUSERHOME = 85;
  private static final int LAYOUT_ACTIVITYUSERHOMECHANGEBG = 86;
  private static final int LAYOUT_ACTIVITYWEATHER = 87;
  private static final int LAYOUT_ACTIVITYWEATHERITEM = 88;
  private static final int LAYOUT_ACTIVITYWEATHERITEMSHARE = 89;
  private static final int LAYOUT_ACTIVITYWEBINFO = 90;
  private static final int LAYOUT_ACTIVITYWEBVIEW = 91;
  private static final int LAYOUT_ACTIVITYWEISITE = 92;
  private static final int LAYOUT_ADAPTERGROUPCARDDETAILCOMMENT = 93;
  private static final int LAYOUT_ADAPTERMINEMIDDLE = 94;
  private static final int LAYOUT_ADAPTERMINETRACK = 95;
  private static final int LAYOUT_ADAPTERMYDOWNLOAD = 96;
  private static final int LAYOUT_ADAPTERMYSHARECONTENT = 97;
  private static final int LAYOUT_ADAPTERMYSHARETITLE = 98;
  private static final int LAYOUT_ADAPTERUSERBGITEM = 99;
  private static final int LAYOUT_ADVISERDIALOGLAYOUT = 100;
  /**
   * 101 starts bucket 2, since (101 - 1) / 50 = 2 and (100 - 1) / 50 = 1. adviser_dialog_layout at
   * 100 is therefore the last id handled by createBindingsForLayouts51To100, and
   * bgc_share_dialog_layout is the first handled by createBindingsForLayouts101To150.
   */
  private static final int LAYOUT_BGCSHAREDIALOGLAYOUT = 101;
  private static final int LAYOUT_CARDDAYITEM = 102;
  private static final int LAYOUT_CUSTOMERDETAILHEADER = 103;
  private static final int LAYOUT_DIALOGAGREEMENTACTIVITY = 104;
  private static final int LAYOUT_DIALOGARTICLEEDITCOMMENT = 105;
  private static final int LAYOUT_DIALOGBGCREAD = 106;
  private static final int LAYOUT_DIALOGEVALUTIONCHOOSE = 107;
  private static final int LAYOUT_DIALOGFAQMOVE = 108;
  private static final int LAYOUT_DIALOGFAQTHROW = 109;
  private static final int LAYOUT_DIALOGLAYOUT = 110;
  private static final int LAYOUT_DIALOGMARYKAY = 111;
  private static final int LAYOUT_DIALOGMYCUSTOMERNICK = 112;
  private static final int LAYOUT_DIALOGPRIVACYAGREEMENT = 113;
  private static final int LAYOUT_DIALOGSHAREONLYLINK = 114;
  private static final int LAYOUT_DIALOGSPORTDETAILSHARE = 115;
  private static final int LAYOUT_DIALOGTEST = 116;
  private static final int LAYOUT_FAQANSWERMAINLAYOUT = 117;
  private static final int LAYOUT_FAQDETAILV2 = 118;
  private static final int LAYOUT_FAQEXPERTANSWERLISTLAYOUT = 119;
  private static final int LAYOUT_FOOTERFAQMAINV3 = 120;
  private static final int LAYOUT_FOOTERTIMELINEDETAIL = 121;
  private static final int LAYOUT_FRAGROUPKNOWLEDGE = 122;
  private static final int LAYOUT_FRAGMENTACCOUNT = 123;
  private static final int LAYOUT_FRAGMENTARTICLEFIRST = 124;
  private static final int LAYOUT_FRAGMENTARTICLESECONDE = 125;
  private static final int LAYOUT_FRAGMENTARTICLETHIRD = 126;
  private static final int LAYOUT_FRAGMENTCOMMENTLISTV2 = 127;
  private static final int LAYOUT_FRAGMENTCUSTOMER = 128;
  private static final int LAYOUT_FRAGMENTFOLLOWED = 129;
  private static final int LAYOUT_FRAGMENTHOME = 130;
  private static final int LAYOUT_FRAGMENTHOMENEW = 131;
  private static final int LAYOUT_FRAGMENTHOMERECYCLERVIEW = 132;
  private static final int LAYOUT_FRAGMENTIMPROVEPERSONINFO = 133;
  private static final int LAYOUT_FRAGMENTLIKELISTLAYOUT = 134;
  private static final int LAYOUT_FRAGMENTLOGIN = 135;
  private static final int LAYOUT_FRAGMENTMESSAGE = 136;
  private static final int LAYOUT_FRAGMENTMYFAVOURITEANSWER = 137;
  private static final int LAYOUT_FRAGMENTMYFAVOURITEARTICLE = 138;
  private static final int LAYOUT_FRAGMENTMYFAVOURITETIMELINE = 139;
  private static final int LAYOUT_FRAGMENTMYINFO = 140;
  private static final int LAYOUT_FRAGMENTMYINFOABOUT = 141;
  private static final int LAYOUT_FRAGMENTMYINFOCHANGEPWD = 142;
  private static final int LAYOUT_FRAGMENTMYINFOFEEDBACK = 143;
  private static final int LAYOUT_FRAGMENTMYNEWV2 = 144;
  private static final int LAYOUT_FRAGMENTMYSETTINGS = 145;
  private static final int LAYOUT_FRAGMENTNEWPWD = 146;
  private static final int LAYOUT_FRAGMENTNICKNAMEPWD = 147;
  private static final int LAYOUT_FRAGMENTPHONE = 148;
  private static final int LAYOUT_FRAGMENTPHONEEXISTTOLOGIN = 149;
  private static final int LAYOUT_FRAGMENTSEARCH = 150;
  /**
   * 151 starts bucket 3: 150 / 50 = 3. fragment_search at 150 gives 149 / 50 = 2 and stays in
   * createBindingsForLayouts101To150, so the two search fragments on either side of this line sit
   * in different methods.
   */
  private static final int LAYOUT_FRAGMENTSEARCHCUSTOMER = 151;
  private static final int LAYOUT_FRAGMENTSEARCHFAQ = 152;
  private static final int LAYOUT_FRAGMENTSMSVALIDATE = 153;
  private static final int LAYOUT_FRAGMENTSPORTVIDEOSHARE = 154;
  private static final int LAYOUT_FRAGMENTTIMELINE = 155;
  private static final int LAYOUT_FRAGMENTTIMELINELIST = 156;
  private static final int LAYOUT_FRAGMENTUNANSWERFAQ = 157;
  private static final int LAYOUT_HEADERCUSTOMERLIST = 158;
  private static final int LAYOUT_HEADERCUSTOMERLISTCOMMON = 159;
  private static final int LAYOUT_HEADERFAQCOMMENTV3 = 160;
  private static final int LAYOUT_HEADERFAQMAIN1 = 161;
  private static final int LAYOUT_HEADERFAQMAINV3 = 162;
  private static final int LAYOUT_HEADERHOME = 163;
  private static final int LAYOUT_HEADERMICROCLASSDETAIL = 164;
  private static final int LAYOUT_HEADERMYCOIN = 165;
  private static final int LAYOUT_HEADERSPORTDONATION = 166;
  private static final int LAYOUT_HEADERTABHOME = 167;
  private static final int LAYOUT_INCLUDEARTICLEDETAILCOMMENTLAYOUT = 168;
  private static final int LAYOUT_INCLUDEARTICLEDETAILRECOMMENDITEM = 169;
  private static final int LAYOUT_ITEMACTIVITYCONTENTLAYOUT = 170;
  private static final int LAYOUT_ITEMACTIVITYLAYOUT = 171;
  private static final int LAYOUT_ITEMACTIVITYLIST = 172;
  private static final int LAYOUT_ITEMADARTICLE = 173;
  private static final int LAYOUT_ITEMADDRESSLIST = 174;
  private static final int LAYOUT_ITEMANSWERLAYOUT = 175;
  private static final int LAYOUT_ITEMARTICLECATEGORY = 176;
  private static final int LAYOUT_ITEMARTICLECATEGORYINFO = 177;
  private static final int LAYOUT_ITEMARTICLEDETAILRECOMMENDBGC = 178;
  private static final int LAYOUT_ITEMARTICLEINFOLAYOUT = 179;
  private static final int LAYOUT_ITEMARTICLELAYOUT = 180;
  private static final int LAYOUT_ITEMARTICLEONLOOK = 181;
  private static final int LAYOUT_ITEMARTICLESHARELIKE = 182;
  private static final int LAYOUT_ITEMBGCLAYOUT = 183;
  private static final int LAYOUT_ITEMBGCPRODUCT = 184;
  private static final int LAYOUT_ITEMBLACKUSERLAYOUT = 185;
  private static final int LAYOUT_ITEMCHOISENESSLIST = 186;
  private static final int LAYOUT_ITEMDETAILCOURSE = 187;
  private static final int LAYOUT_ITEMDRAWRECORD = 188;
  private static final int LAYOUT_ITEMDRAWTOPRECORD = 189;
  private static final int LAYOUT_ITEMEXPERTANSWER = 190;
  private static final int LAYOUT_ITEMFAQEXPERTUNANSWER = 191;
  private static final int LAYOUT_ITEMFAQMAIN1 = 192;
  private static final int LAYOUT_ITEMFAQSEARCH = 193;
  private static final int LAYOUT_ITEMFAQSEARCH3ITEM = 194;
  private static final int LAYOUT_ITEMFAQUNANSWER = 195;
  private static final int LAYOUT_ITEMFAQV2 = 196;
  private static final int LAYOUT_ITEMFOLLOWCUSTOMERLAYOUT = 197;
  private static final int LAYOUT_ITEMGROUPCHECKCARD = 198;
  private static final int LAYOUT_ITEMGROUPCOMMENTLAYOUT = 199;
  private static final int LAYOUT_ITEMGROUPCUSTOMERLIST = 200;
  /**
   * 201 starts bucket 4: (201 - 1) / 50 = 4. item_group_customer_list at 200 gives 199 / 50 = 3
   * and is the last case of createBindingsForLayouts151To200.
   */
  private static final int LAYOUT_ITEMGROUPHOMEBGCLIST = 201;
  private static final int LAYOUT_ITEMHOMEARTICLELIST = 202;
  private static final int LAYOUT_ITEMHOMEBGCBLOCKLAYOUT = 203;
  private static final int LAYOUT_ITEMHOMEBGCCATEGORY = 204;
  private static final int LAYOUT_ITEMHOMEBOTTOMMORE = 205;
  private static final int LAYOUT_ITEMHOMELAYOUT = 206;
  private static final int LAYOUT_ITEMHOMEMIDDLESPORTBGC = 207;
  private static final int LAYOUT_ITEMHOMERECOMMEND = 208;
  private static final int LAYOUT_ITEMHOMESPORTVIDEO = 209;
  private static final int LAYOUT_ITEMHOMEWEEKRECOMMEND = 210;
  private static final int LAYOUT_ITEMHORIZONTALBLOCK = 211;
  private static final int LAYOUT_ITEMHORIZONTALHOTTOPIC = 212;
  private static final int LAYOUT_ITEMHORIZONTALNINEWEST = 213;
  private static final int LAYOUT_ITEMHORIZONTALRECOMMENDREAD = 214;
  private static final int LAYOUT_ITEMLOCATIONLAYOUT = 215;
  private static final int LAYOUT_ITEMMESSAGECOMMENT = 216;
  private static final int LAYOUT_ITEMMESSAGECOMMENTNEW = 217;
  private static final int LAYOUT_ITEMMESSAGELAYOUT = 218;
  private static final int LAYOUT_ITEMMICROCLASS = 219;
  private static final int LAYOUT_ITEMMICROCLASSHEADER = 220;
  private static final int LAYOUT_ITEMMICROCLASSRESOURCEARTICLE = 221;
  private static final int LAYOUT_ITEMMICROCLASSRESOURCEIMG = 222;
  private static final int LAYOUT_ITEMMICROCLASSRESOURCETEXT = 223;
  private static final int LAYOUT_ITEMMYCOINLAYOUT = 224;
  private static final int LAYOUT_ITEMMYCUSTOMER = 225;
  private static final int LAYOUT_ITEMMYCUSTOMERSHARE = 226;
  private static final int LAYOUT_ITEMMYFAQ = 227;
  private static final int LAYOUT_ITEMMYFAVORITEVIDEO = 228;
  private static final int LAYOUT_ITEMMYFAVOURITELAYOUT = 229;
  private static final int LAYOUT_ITEMMYKNOWLEDGELIBRARY = 230;
  private static final int LAYOUT_ITEMMYLIST = 231;
  private static final int LAYOUT_ITEMMYCOUNSELOR = 232;
  private static final int LAYOUT_ITEMONLOOKERSLISTLINE = 233;
  private static final int LAYOUT_ITEMPRODUCTROOM = 234;
  private static final int LAYOUT_ITEMQANEW = 235;
  private static final int LAYOUT_ITEMREADCUSTOMERLIST = 236;
  private static final int LAYOUT_ITEMRECOMMENDREADACTIVITY = 237;
  private static final int LAYOUT_ITEMRECOMMENDREADTITLE = 238;
  private static final int LAYOUT_ITEMRECOMMENDSEARCHTERM = 239;
  private static final int LAYOUT_ITEMRENEWALPRODUCT = 240;
  private static final int LAYOUT_ITEMSEARCHARTICLE = 241;
  private static final int LAYOUT_ITEMSEARCHCUSTOMER = 242;
  private static final int LAYOUT_ITEMSEARCHMORE = 243;
  private static final int LAYOUT_ITEMSEARCHNONETIP = 244;
  private static final int LAYOUT_ITEMSEARCHTITLE = 245;
  private static final int LAYOUT_ITEMSELECTEDTOPICLAYOUT = 246;
  private static final int LAYOUT_ITEMSENDNOCOMPLETE = 247;
  private static final int LAYOUT_ITEMSPECIALIST = 248;
  private static final int LAYOUT_ITEMSPORTALLCATEGORYLIST = 249;
  private static final int LAYOUT_ITEMSPORTALLVIDEOSLIST = 250;
  /**
   * 251 gives 250 / 50 = 5, so item_sport_category_videos_list is the first case of
   * createBindingsForLayouts251To300. item_sport_all_videos_list at 250 gives 249 / 50 = 4 and
   * stays in the 201To250 method.
   */
  private static final int LAYOUT_ITEMSPORTCATEGORYVIDEOSLIST = 251;
  private static final int LAYOUT_ITEMSPORTVIDEOTIMELINE = 252;
  private static final int LAYOUT_ITEMSPORTDATAADD = 253;
  private static final int LAYOUT_ITEMSPORTDONATION = 254;
  private static final int LAYOUT_ITEMSPORTHISTORY = 255;
  private static final int LAYOUT_ITEMSPORTVIDEOLIST = 256;
  private static final int LAYOUT_ITEMSUGGESTUSER = 257;
  private static final int LAYOUT_ITEMSYSTEMMESSAGELAYOUT = 258;
  private static final int LAYOUT_ITEMTIMELINERESOURCELAYOUT = 259;
  private static final int LAYOUT_ITEMTIMELINEARTICLE = 260;
  private static final int LAYOUT_ITEMTIMELINEEXPERT = 261;
  private static final int LAYOUT_ITEMTIMELINEHORIZONTALHOTTOPIC = 262;
  private static final int LAYOUT_ITEMTIMELINEHOTTOPIC = 263;
  private static final int LAYOUT_ITEMTITLE = 264;
  private static final int LAYOUT_ITEMTOPICLAYOUT = 265;
  private static final int LAYOUT_ITEMUBGCCOMMENTLAYOUT = 266;
  private static final int LAYOUT_ITEMUBJCTOPIC = 267;
  private static final int LAYOUT_ITEMUGCWATERFALLLAYOUT = 268;
  private static final int LAYOUT_ITEMUSEDINVITATIONCODE = 269;
  private static final int LAYOUT_ITEMVIDEOCOVER = 270;
  private static final int LAYOUT_ITEMVIDEOONE = 271;
  private static final int LAYOUT_LAYOUTBGCDETAILHEADER = 272;
  private static final int LAYOUT_LAYOUTCUSTOMERWEIGHT = 273;
  private static final int LAYOUT_MYCOINHEADER = 274;
  private static final int LAYOUT_MYCOINPART = 275;
  private static final int LAYOUT_MYINVITEPART = 276;
  private static final int LAYOUT_MYMYCOUNSELORPART = 277;
  private static final int LAYOUT_MYRCPART = 278;
  private static final int LAYOUT_MYSPORTPART = 279;
  private static final int LAYOUT_MYTRACKPART = 280;
  private static final int LAYOUT_POPADDLABELLAYOUT = 281;
  private static final int LAYOUT_POPADDWXCHATLAYOUT = 282;
  private static final int LAYOUT_POPRECOMMENTLAYOUT = 283;
  private static final int LAYOUT_POPSHAREFULLSCREEN = 284;
  private static final int LAYOUT_POPUPDATEMEMONAMELAYOUT = 285;
  private static final int LAYOUT_POPWINDOWSPORTMAINMORE = 286;
  private static final int LAYOUT_POPWINDOWSPORTMAINMOREWITHOUTDONATION = 287;
  private static final int LAYOUT_SELECTACTIVITYLIST = 288;
  private static final int LAYOUT_TIMELINEARTICLEITEM = 289;
  private static final int LAYOUT_TIMELINEBGCINUGCITEM = 290;
  private static final int LAYOUT_TIMELINEEXPERTLAYOUT = 291;
  private static final int LAYOUT_TIMELINEUGCITEM = 292;
  private static final int LAYOUT_VIEWCARDDETAILINFO = 293;
  private static final int LAYOUT_VIEWCARDETAILREASK = 294;
  private static final int LAYOUT_VIEWCARDETAILRECOMMENT = 295;
  private static final int LAYOUT_VIEWFAQDETAILCOMMENT = 296;
  private static final int LAYOUT_VIEWFAQDETAILOPERATION = 297;
  private static final int LAYOUT_VIEWFAQDETAILOPERATIONCUSTOMER = 298;
  private static final int LAYOUT_VIEWFAQDETAILOPERATIONGUEST = 299;
  private static final int LAYOUT_VIEWGROUPHEAD = 300;
  /**
   * 301 opens the last bucket: 300 / 50 = 6. view_group_head at 300 gives 299 / 50 = 5 and is
   * handled by createBindingsForLayouts251To300, while view_group_head_grouplist at 301 is handled
   * by createBindingsForLayouts301To337.
   */
  private static final int LAYOUT_VIEWGROUPHEADGROUPLIST = 301;
  private static final int LAYOUT_VIEWGROUPHEADTOPAREA = 302;
  private static final int LAYOUT_VIEWGROUPTHIRD = 303;
  private static final int LAYOUT_VIEWHOMEBGCCATEGORY = 304;
  private static final int LAYOUT_VIEWHOMEFAQ = 305;
  private static final int LAYOUT_VIEWHOMEFAQNEW = 306;
  private static final int LAYOUT_VIEWHOMESPORT = 307;
  private static final int LAYOUT_VIEWMICROCLASSDETAILBOTTOM = 308;
  private static final int LAYOUT_VIEWMICROCLASSDETAILLEFT = 309;
  private static final int LAYOUT_VIEWMINEBCAREA = 310;
  private static final int LAYOUT_VIEWMINETOPINFO = 311;
  private static final int LAYOUT_VIEWMYDOWNLOADBOTTOM = 312;
  private static final int LAYOUT_VIEWREFRESHBASE = 313;
  private static final int LAYOUT_VIEWSPORTDATAADDCOMPLETE = 314;
  private static final int LAYOUT_VIEWSPORTDATAADDCOMPLETECONTENT = 315;
  private static final int LAYOUT_VIEWSPORTDATAADDDATE = 316;
  private static final int LAYOUT_VIEWSPORTHOMETOP = 317;
  private static final int LAYOUT_VIEWSPORTWITHVIDEO = 318;
  private static final int LAYOUT_VIEWSPORTVIDEODATAADD = 319;
  private static final int LAYOUT_VIEWSPORTVIDEODETAILALLVIDEOS = 320;
  private static final int LAYOUT_VIEWSPORTVIDEODETAILCONTENT = 321;
  private static final int LAYOUT_VIEWSPORTVIDEODETAILCOURSE = 322;
  private static final int LAYOUT_VIEWSPORTVIDEODETAILINTRODUCE = 323;
  private static final int LAYOUT_VIEWSPORTVIDEODETAILTIMELINE = 324;
  private static final int LAYOUT_VIEWSPORTVIDEODETAILTITLE = 325;
  private static final int LAYOUT_VIEWSPORTVIDEODONATION = 326;
  private static final int LAYOUT_VIEWSPORTVIDEOVIDEOCOMPLETE = 327;
  private static final int LAYOUT_VIEWTABLAYOUTBASE = 328;
  /**
   * 329 closes the run of constants whose names are in alphabetical order. The constants after it
   * go on counting upward without following that order, so the alphabetical position of a name
   * says nothing about its value.
   */
  private static final int LAYOUT_VIEWWEEKRECOMMEND = 329;

  // IM screens: chat, chat manager and the conversation list.
  private static final int LAYOUT_ACTIVITYCHAT = 330;
  /**
   * These IM constants and the five after them share the same internal-id space as all the others.
   * The dispatch does not treat them apart: they follow the same tag rule and are handled by the
   * same bucket method as view_group_head_grouplist and the other ids above 300.
   */
  private static final int LAYOUT_ACTIVITYCHATMANAGER = 331;
  private static final int LAYOUT_CONVERSATIONFRAGMENT = 332;
  private static final int LAYOUT_ACTIVITYFAQPOST = 333;
  private static final int LAYOUT_SEARCHMOREACTIVITY = 334;
  private static final int LAYOUT_ACTIVITYFAQMY = 335;
  private static final int LAYOUT_ACTIVITYFAQNOTSTART = 336;
  /**
   * 337 is the highest value in use. For that reason the last switch method ends at 337 and both
   * lookup tables hold 337 entries. The next layout added would take 338 and still fall in bucket
   * 6, because 337 / 50 = 6.
   */
  private static final int LAYOUT_ACTIVITYFAQGOING = 337;

  /**
   * Maps each R.layout resource id to the internal id used by the switch statements. The 329 is
   * only the starting capacity; the 337 entries put below grow it as needed.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(329);

  static {
    // Each put maps an R.layout resource id to its internal id. getDataBinder reads this table
    // with get, which returns 0 for a key never put. A layout missing here is therefore treated as
    // unknown, and its call returns null before the view's tag is checked.
    layoutIds.put(R.layout.ac_article_category_detail, LAYOUT_ACARTICLECATEGORYDETAIL);
    layoutIds.put(R.layout.ac_article_category_more, LAYOUT_ACARTICLECATEGORYMORE);
    layoutIds.put(R.layout.ac_my_sportvideo_home, LAYOUT_ACMYSPORTVIDEOHOME);
    layoutIds.put(R.layout.ac_recycleview_with_refresh, LAYOUT_ACRECYCLEVIEWWITHREFRESH);
    layoutIds.put(R.layout.ac_sport_data_add, LAYOUT_ACSPORTDATAADD);
    layoutIds.put(R.layout.ac_sport_data_add_self, LAYOUT_ACSPORTDATAADDSELF);
    layoutIds.put(R.layout.ac_sport_donation, LAYOUT_ACSPORTDONATION);
    layoutIds.put(R.layout.ac_sport_history, LAYOUT_ACSPORTHISTORY);
    layoutIds.put(R.layout.ac_sportvideo_detail, LAYOUT_ACSPORTVIDEODETAIL);
    layoutIds.put(R.layout.ac_sportvideo_detailv2, LAYOUT_ACSPORTVIDEODETAILV2);
    layoutIds.put(R.layout.ac_sportvideo_list, LAYOUT_ACSPORTVIDEOLIST);
    layoutIds.put(R.layout.ac_ubgc_comment_detail, LAYOUT_ACUBGCCOMMENTDETAIL);
    layoutIds.put(R.layout.activity_account_cancellation, LAYOUT_ACTIVITYACCOUNTCANCELLATION);
    layoutIds.put(R.layout.activity_activities, LAYOUT_ACTIVITYACTIVITIES);
    layoutIds.put(R.layout.activity_ad, LAYOUT_ACTIVITYAD);
    layoutIds.put(R.layout.activity_add_friend, LAYOUT_ACTIVITYADDFRIEND);
    layoutIds.put(R.layout.activity_address_list, LAYOUT_ACTIVITYADDRESSLIST);
    layoutIds.put(R.layout.activity_adviser_main, LAYOUT_ACTIVITYADVISERMAIN);
    layoutIds.put(R.layout.activity_all_activities, LAYOUT_ACTIVITYALLACTIVITIES);
    layoutIds.put(R.layout.activity_article_comment, LAYOUT_ACTIVITYARTICLECOMMENT);
    layoutIds.put(R.layout.activity_article_detail, LAYOUT_ACTIVITYARTICLEDETAIL);
    layoutIds.put(R.layout.activity_article_report, LAYOUT_ACTIVITYARTICLEREPORT);
    layoutIds.put(R.layout.activity_baidu_map, LAYOUT_ACTIVITYBAIDUMAP);
    layoutIds.put(R.layout.activity_black_user_list, LAYOUT_ACTIVITYBLACKUSERLIST);
    layoutIds.put(R.layout.activity_comment_card, LAYOUT_ACTIVITYCOMMENTCARD);
    layoutIds.put(R.layout.activity_community_group, LAYOUT_ACTIVITYCOMMUNITYGROUP);
    layoutIds.put(R.layout.activity_customer_detail, LAYOUT_ACTIVITYCUSTOMERDETAIL);
    layoutIds.put(R.layout.activity_faq_expert_un_answer_list, LAYOUT_ACTIVITYFAQEXPERTUNANSWERLIST);
    layoutIds.put(R.layout.activity_faq_going_v2, LAYOUT_ACTIVITYFAQGOINGV2);
    layoutIds.put(R.layout.activity_faq_main1, LAYOUT_ACTIVITYFAQMAIN1);
    layoutIds.put(R.layout.activity_faq_mainv3, LAYOUT_ACTIVITYFAQMAINV3);
    layoutIds.put(R.layout.activity_faq_release_answer, LAYOUT_ACTIVITYFAQRELEASEANSWER);
    layoutIds.put(R.layout.activity_faq_search, LAYOUT_ACTIVITYFAQSEARCH);
    layoutIds.put(R.layout.activity_faq_un_answer_list, LAYOUT_ACTIVITYFAQUNANSWERLIST);
    layoutIds.put(R.layout.activity_follow_user_list, LAYOUT_ACTIVITYFOLLOWUSERLIST);
    layoutIds.put(R.layout.activity_group_action, LAYOUT_ACTIVITYGROUPACTION);
    layoutIds.put(R.layout.activity_group_card_detail, LAYOUT_ACTIVITYGROUPCARDDETAIL);
    layoutIds.put(R.layout.activity_group_card_list, LAYOUT_ACTIVITYGROUPCARDLIST);
    layoutIds.put(R.layout.activity_group_customer_list_common, LAYOUT_ACTIVITYGROUPCUSTOMERLISTCOMMON);
    layoutIds.put(R.layout.activity_group_my_customer_list, LAYOUT_ACTIVITYGROUPMYCUSTOMERLIST);
    layoutIds.put(R.layout.activity_group_weight_record_list, LAYOUT_ACTIVITYGROUPWEIGHTRECORDLIST);
    layoutIds.put(R.layout.activity_how_to_get_coin, LAYOUT_ACTIVITYHOWTOGETCOIN);
    layoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIds.put(R.layout.activity_lucky_address, LAYOUT_ACTIVITYLUCKYADDRESS);
    layoutIds.put(R.layout.activity_lucky_main, LAYOUT_ACTIVITYLUCKYMAIN);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    layoutIds.put(R.layout.activity_micro_class_detail, LAYOUT_ACTIVITYMICROCLASSDETAIL);
    layoutIds.put(R.layout.activity_micro_class_list, LAYOUT_ACTIVITYMICROCLASSLIST);
    layoutIds.put(R.layout.activity_my_coin, LAYOUT_ACTIVITYMYCOIN);
    layoutIds.put(R.layout.activity_my_coinv2, LAYOUT_ACTIVITYMYCOINV2);
    layoutIds.put(R.layout.activity_my_container, LAYOUT_ACTIVITYMYCONTAINER);
    layoutIds.put(R.layout.activity_my_counselor, LAYOUT_ACTIVITYMYCOUNSELOR);
    layoutIds.put(R.layout.activity_my_download, LAYOUT_ACTIVITYMYDOWNLOAD);
    layoutIds.put(R.layout.activity_my_favourite, LAYOUT_ACTIVITYMYFAVOURITE);
    layoutIds.put(R.layout.activity_my_group_home, LAYOUT_ACTIVITYMYGROUPHOME);
    layoutIds.put(R.layout.activity_my_invitation_code, LAYOUT_ACTIVITYMYINVITATIONCODE);
    layoutIds.put(R.layout.activity_my_knowledge_library, LAYOUT_ACTIVITYMYKNOWLEDGELIBRARY);
    layoutIds.put(R.layout.activity_my_location, LAYOUT_ACTIVITYMYLOCATION);
    layoutIds.put(R.layout.activity_my_post, LAYOUT_ACTIVITYMYPOST);
    layoutIds.put(R.layout.activity_my_share, LAYOUT_ACTIVITYMYSHARE);
    layoutIds.put(R.layout.activity_nickname_update, LAYOUT_ACTIVITYNICKNAMEUPDATE);
    layoutIds.put(R.layout.activity_preview_post_photo, LAYOUT_ACTIVITYPREVIEWPOSTPHOTO);
    layoutIds.put(R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
    layoutIds.put(R.layout.activity_purchase_invitation_code, LAYOUT_ACTIVITYPURCHASEINVITATIONCODE);
    layoutIds.put(R.layout.activity_rc_list, LAYOUT_ACTIVITYRCLIST);
    layoutIds.put(R.layout.activity_recommend_read, LAYOUT_ACTIVITYRECOMMENDREAD);
    layoutIds.put(R.layout.activity_register_success, LAYOUT_ACTIVITYREGISTERSUCCESS);
    layoutIds.put(R.layout.activity_renewal_after_register, LAYOUT_ACTIVITYRENEWALAFTERREGISTER);
    layoutIds.put(R.layout.activity_renewal_products_list, LAYOUT_ACTIVITYRENEWALPRODUCTSLIST);
    layoutIds.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    layoutIds.put(R.layout.activity_search_customer, LAYOUT_ACTIVITYSEARCHCUSTOMER);
    layoutIds.put(R.layout.activity_selected_topics, LAYOUT_ACTIVITYSELECTEDTOPICS);
    layoutIds.put(R.layout.activity_set_notification, LAYOUT_ACTIVITYSETNOTIFICATION);
    layoutIds.put(R.layout.activity_signature_update, LAYOUT_ACTIVITYSIGNATUREUPDATE);
    layoutIds.put(R.layout.activity_singed, LAYOUT_ACTIVITYSINGED);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.activity_sport_data_share, LAYOUT_ACTIVITYSPORTDATASHARE);
    layoutIds.put(R.layout.activity_sport_video_share, LAYOUT_ACTIVITYSPORTVIDEOSHARE);
    layoutIds.put(R.layout.activity_sport_video_time_line, LAYOUT_ACTIVITYSPORTVIDEOTIMELINE);
    layoutIds.put(R.layout.activity_step_authorize, LAYOUT_ACTIVITYSTEPAUTHORIZE);
    layoutIds.put(R.layout.activity_time_line_detail, LAYOUT_ACTIVITYTIMELINEDETAIL);
    layoutIds.put(R.layout.activity_time_line_post, LAYOUT_ACTIVITYTIMELINEPOST);
    layoutIds.put(R.layout.activity_topic, LAYOUT_ACTIVITYTOPIC);
    layoutIds.put(R.layout.activity_user_home, LAYOUT_ACTIVITYUSERHOME);
    layoutIds.put(R.layout.activity_user_home_change_bg, LAYOUT_ACTIVITYUSERHOMECHANGEBG);
    layoutIds.put(R.layout.activity_weather, LAYOUT_ACTIVITYWEATHER);
    layoutIds.put(R.layout.activity_weather_item, LAYOUT_ACTIVITYWEATHERITEM);
    layoutIds.put(R.layout.activity_weather_item_share, LAYOUT_ACTIVITYWEATHERITEMSHARE);
    layoutIds.put(R.layout.activity_webinfo, LAYOUT_ACTIVITYWEBINFO);
    layoutIds.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    layoutIds.put(R.layout.activity_wei_site, LAYOUT_ACTIVITYWEISITE);
    layoutIds.put(R.layout.adapter_groupcard_detail_comment, LAYOUT_ADAPTERGROUPCARDDETAILCOMMENT);
    layoutIds.put(R.layout.adapter_mine_middle, LAYOUT_ADAPTERMINEMIDDLE);
    layoutIds.put(R.layout.adapter_mine_track, LAYOUT_ADAPTERMINETRACK);
    layoutIds.put(R.layout.adapter_my_download, LAYOUT_ADAPTERMYDOWNLOAD);
    layoutIds.put(R.layout.adapter_my_share_content, LAYOUT_ADAPTERMYSHARECONTENT);
    layoutIds.put(R.layout.adapter_my_share_title, LAYOUT_ADAPTERMYSHARETITLE);
    layoutIds.put(R.layout.adapter_user_bg_item, LAYOUT_ADAPTERUSERBGITEM);
    layoutIds.put(R.layout.adviser_dialog_layout, LAYOUT_ADVISERDIALOGLAYOUT);
    layoutIds.put(R.layout.bgc_share_dialog_layout, LAYOUT_BGCSHAREDIALOGLAYOUT);
    layoutIds.put(R.layout.card_day_item, LAYOUT_CARDDAYITEM);
    layoutIds.put(R.layout.customer_detail_header, LAYOUT_CUSTOMERDETAILHEADER);
    layoutIds.put(R.layout.dialog_agreement_activity, LAYOUT_DIALOGAGREEMENTACTIVITY);
    layoutIds.put(R.layout.dialog_article_edit_comment, LAYOUT_DIALOGARTICLEEDITCOMMENT);
    layoutIds.put(R.layout.dialog_bgc_read, LAYOUT_DIALOGBGCREAD);
    layoutIds.put(R.layout.dialog_evalution_choose, LAYOUT_DIALOGEVALUTIONCHOOSE);
    layoutIds.put(R.layout.dialog_faq_move, LAYOUT_DIALOGFAQMOVE);
    layoutIds.put(R.layout.dialog_faq_throw, LAYOUT_DIALOGFAQTHROW);
    layoutIds.put(R.layout.dialog_layout, LAYOUT_DIALOGLAYOUT);
    // The constant for this key is named differently from its layout, dialog_torderio. Lookups use
    // only the int value 111, so the mismatch has no effect on dispatch. It does mean that
    // searching for the layout name will not find the constant.
    layoutIds.put(R.layout.dialog_torderio, LAYOUT_DIALOGMARYKAY);
    layoutIds.put(R.layout.dialog_my_customer_nick, LAYOUT_DIALOGMYCUSTOMERNICK);
    layoutIds.put(R.layout.dialog_privacy_agreement, LAYOUT_DIALOGPRIVACYAGREEMENT);
    layoutIds.put(R.layout.dialog_share_only_link, LAYOUT_DIALOGSHAREONLYLINK);
    layoutIds.put(R.layout.dialog_sport_detail_share, LAYOUT_DIALOGSPORTDETAILSHARE);
    layoutIds.put(R.layout.dialog_test, LAYOUT_DIALOGTEST);
    layoutIds.put(R.layout.faq_answer_main_layout, LAYOUT_FAQANSWERMAINLAYOUT);
    layoutIds.put(R.layout.faq_detail_v2, LAYOUT_FAQDETAILV2);
    layoutIds.put(R.layout.faq_expert_answer_list_layout, LAYOUT_FAQEXPERTANSWERLISTLAYOUT);
    layoutIds.put(R.layout.footer_faq_mainv3, LAYOUT_FOOTERFAQMAINV3);
    layoutIds.put(R.layout.footer_time_line_detail, LAYOUT_FOOTERTIMELINEDETAIL);
    layoutIds.put(R.layout.fra_group_knowledge, LAYOUT_FRAGROUPKNOWLEDGE);
    layoutIds.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    layoutIds.put(R.layout.fragment_article_first, LAYOUT_FRAGMENTARTICLEFIRST);
    layoutIds.put(R.layout.fragment_article_seconde, LAYOUT_FRAGMENTARTICLESECONDE);
    layoutIds.put(R.layout.fragment_article_third, LAYOUT_FRAGMENTARTICLETHIRD);
    layoutIds.put(R.layout.fragment_comment_list_v2, LAYOUT_FRAGMENTCOMMENTLISTV2);
    layoutIds.put(R.layout.fragment_customer, LAYOUT_FRAGMENTCUSTOMER);
    layoutIds.put(R.layout.fragment_followed, LAYOUT_FRAGMENTFOLLOWED);
    layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIds.put(R.layout.fragment_home_new, LAYOUT_FRAGMENTHOMENEW);
    layoutIds.put(R.layout.fragment_home_recycler_view, LAYOUT_FRAGMENTHOMERECYCLERVIEW);
    layoutIds.put(R.layout.fragment_improve_person_info, LAYOUT_FRAGMENTIMPROVEPERSONINFO);
    layoutIds.put(R.layout.fragment_like_list_layout, LAYOUT_FRAGMENTLIKELISTLAYOUT);
    layoutIds.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    layoutIds.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    layoutIds.put(R.layout.fragment_my_favourite_answer, LAYOUT_FRAGMENTMYFAVOURITEANSWER);
    layoutIds.put(R.layout.fragment_my_favourite_article, LAYOUT_FRAGMENTMYFAVOURITEARTICLE);
    layoutIds.put(R.layout.fragment_my_favourite_timeline, LAYOUT_FRAGMENTMYFAVOURITETIMELINE);
    layoutIds.put(R.layout.fragment_my_info, LAYOUT_FRAGMENTMYINFO);
    layoutIds.put(R.layout.fragment_my_info_about, LAYOUT_FRAGMENTMYINFOABOUT);
    layoutIds.put(R.layout.fragment_my_info_change_pwd, LAYOUT_FRAGMENTMYINFOCHANGEPWD);
    layoutIds.put(R.layout.fragment_my_info_feedback, LAYOUT_FRAGMENTMYINFOFEEDBACK);
    layoutIds.put(R.layout.fragment_my_newv2, LAYOUT_FRAGMENTMYNEWV2);
    layoutIds.put(R.layout.fragment_my_settings, LAYOUT_FRAGMENTMYSETTINGS);
    layoutIds.put(R.layout.fragment_new_pwd, LAYOUT_FRAGMENTNEWPWD);
    layoutIds.put(R.layout.fragment_nickname_pwd, LAYOUT_FRAGMENTNICKNAMEPWD);
    layoutIds.put(R.layout.fragment_phone, LAYOUT_FRAGMENTPHONE);
    layoutIds.put(R.layout.fragment_phone_exist_to_login, LAYOUT_FRAGMENTPHONEEXISTTOLOGIN);
    layoutIds.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    layoutIds.put(R.layout.fragment_search_customer, LAYOUT_FRAGMENTSEARCHCUSTOMER);
    layoutIds.put(R.layout.fragment_search_faq, LAYOUT_FRAGMENTSEARCHFAQ);
    layoutIds.put(R.layout.fragment_sms_validate, LAYOUT_FRAGMENTSMSVALIDATE);
    layoutIds.put(R.layout.fragment_sport_video_share, LAYOUT_FRAGMENTSPORTVIDEOSHARE);
    layoutIds.put(R.layout.fragment_timeline, LAYOUT_FRAGMENTTIMELINE);
    layoutIds.put(R.layout.fragment_timeline_list, LAYOUT_FRAGMENTTIMELINELIST);
    layoutIds.put(R.layout.fragment_un_answer_faq, LAYOUT_FRAGMENTUNANSWERFAQ);
    layoutIds.put(R.layout.header_customer_list, LAYOUT_HEADERCUSTOMERLIST);
    layoutIds.put(R.layout.header_customer_list_common, LAYOUT_HEADERCUSTOMERLISTCOMMON);
    layoutIds.put(R.layout.header_faq_commentv3, LAYOUT_HEADERFAQCOMMENTV3);
    layoutIds.put(R.layout.header_faq_main1, LAYOUT_HEADERFAQMAIN1);
    layoutIds.put(R.layout.header_faq_mainv3, LAYOUT_HEADERFAQMAINV3);
    layoutIds.put(R.layout.header_home, LAYOUT_HEADERHOME);
    layoutIds.put(R.layout.header_micro_class_detail, LAYOUT_HEADERMICROCLASSDETAIL);
    layoutIds.put(R.layout.header_my_coin, LAYOUT_HEADERMYCOIN);
    layoutIds.put(R.layout.header_sportdonation, LAYOUT_HEADERSPORTDONATION);
    layoutIds.put(R.layout.header_tab_home, LAYOUT_HEADERTABHOME);
    layoutIds.put(R.layout.include_article_detail_comment_layout, LAYOUT_INCLUDEARTICLEDETAILCOMMENTLAYOUT);
    layoutIds.put(R.layout.include_article_detail_recommend_item, LAYOUT_INCLUDEARTICLEDETAILRECOMMENDITEM);
    layoutIds.put(R.layout.item_activity_content_layout, LAYOUT_ITEMACTIVITYCONTENTLAYOUT);
    layoutIds.put(R.layout.item_activity_layout, LAYOUT_ITEMACTIVITYLAYOUT);
    layoutIds.put(R.layout.item_activity_list, LAYOUT_ITEMACTIVITYLIST);
    layoutIds.put(R.layout.item_ad_article, LAYOUT_ITEMADARTICLE);
    layoutIds.put(R.layout.item_address_list, LAYOUT_ITEMADDRESSLIST);
    layoutIds.put(R.layout.item_answer_layout, LAYOUT_ITEMANSWERLAYOUT);
    layoutIds.put(R.layout.item_article_category, LAYOUT_ITEMARTICLECATEGORY);
    layoutIds.put(R.layout.item_article_category_info, LAYOUT_ITEMARTICLECATEGORYINFO);
    layoutIds.put(R.layout.item_article_detail_recommend_bgc, LAYOUT_ITEMARTICLEDETAILRECOMMENDBGC);
    layoutIds.put(R.layout.item_article_info_layout, LAYOUT_ITEMARTICLEINFOLAYOUT);
    layoutIds.put(R.layout.item_article_layout, LAYOUT_ITEMARTICLELAYOUT);
    layoutIds.put(R.layout.item_article_onlook, LAYOUT_ITEMARTICLEONLOOK);
    layoutIds.put(R.layout.item_article_share_like, LAYOUT_ITEMARTICLESHARELIKE);
    layoutIds.put(R.layout.item_bgc_layout, LAYOUT_ITEMBGCLAYOUT);
    layoutIds.put(R.layout.item_bgc_product, LAYOUT_ITEMBGCPRODUCT);
    layoutIds.put(R.layout.item_black_user_layout, LAYOUT_ITEMBLACKUSERLAYOUT);
    layoutIds.put(R.layout.item_choiseness_list, LAYOUT_ITEMCHOISENESSLIST);
    layoutIds.put(R.layout.item_detail_course, LAYOUT_ITEMDETAILCOURSE);
    layoutIds.put(R.layout.item_draw_record, LAYOUT_ITEMDRAWRECORD);
    layoutIds.put(R.layout.item_draw_top_record, LAYOUT_ITEMDRAWTOPRECORD);
    layoutIds.put(R.layout.item_expert_answer, LAYOUT_ITEMEXPERTANSWER);
    layoutIds.put(R.layout.item_faq_expert_un_answer, LAYOUT_ITEMFAQEXPERTUNANSWER);
    layoutIds.put(R.layout.item_faq_main1, LAYOUT_ITEMFAQMAIN1);
    layoutIds.put(R.layout.item_faq_search, LAYOUT_ITEMFAQSEARCH);
    layoutIds.put(R.layout.item_faq_search_3_item, LAYOUT_ITEMFAQSEARCH3ITEM);
    layoutIds.put(R.layout.item_faq_un_answer, LAYOUT_ITEMFAQUNANSWER);
    layoutIds.put(R.layout.item_faq_v2, LAYOUT_ITEMFAQV2);
    layoutIds.put(R.layout.item_follow_customer_layout, LAYOUT_ITEMFOLLOWCUSTOMERLAYOUT);
    layoutIds.put(R.layout.item_group_check_card, LAYOUT_ITEMGROUPCHECKCARD);
    layoutIds.put(R.layout.item_group_comment_layout, LAYOUT_ITEMGROUPCOMMENTLAYOUT);
    layoutIds.put(R.layout.item_group_customer_list, LAYOUT_ITEMGROUPCUSTOMERLIST);
    layoutIds.put(R.layout.item_group_home_bgc_list, LAYOUT_ITEMGROUPHOMEBGCLIST);
    layoutIds.put(R.layout.item_home_article_list, LAYOUT_ITEMHOMEARTICLELIST);
    layoutIds.put(R.layout.item_home_bgc_block_layout, LAYOUT_ITEMHOMEBGCBLOCKLAYOUT);
    layoutIds.put(R.layout.item_home_bgc_category, LAYOUT_ITEMHOMEBGCCATEGORY);
    layoutIds.put(R.layout.item_home_bottom_more, LAYOUT_ITEMHOMEBOTTOMMORE);
    layoutIds.put(R.layout.item_home_layout, LAYOUT_ITEMHOMELAYOUT);
    layoutIds.put(R.layout.item_home_middle_sport_bgc, LAYOUT_ITEMHOMEMIDDLESPORTBGC);
    layoutIds.put(R.layout.item_home_recommend, LAYOUT_ITEMHOMERECOMMEND);
    layoutIds.put(R.layout.item_home_sport_video, LAYOUT_ITEMHOMESPORTVIDEO);
    layoutIds.put(R.layout.item_home_week_recommend, LAYOUT_ITEMHOMEWEEKRECOMMEND);
    layoutIds.put(R.layout.item_horizontal_block, LAYOUT_ITEMHORIZONTALBLOCK);
    layoutIds.put(R.layout.item_horizontal_hot_topic, LAYOUT_ITEMHORIZONTALHOTTOPIC);
    layoutIds.put(R.layout.item_horizontal_nine_west, LAYOUT_ITEMHORIZONTALNINEWEST);
    layoutIds.put(R.layout.item_horizontal_recommend_read, LAYOUT_ITEMHORIZONTALRECOMMENDREAD);
    layoutIds.put(R.layout.item_location_layout, LAYOUT_ITEMLOCATIONLAYOUT);
    layoutIds.put(R.layout.item_message_comment, LAYOUT_ITEMMESSAGECOMMENT);
    layoutIds.put(R.layout.item_message_comment_new, LAYOUT_ITEMMESSAGECOMMENTNEW);
    layoutIds.put(R.layout.item_message_layout, LAYOUT_ITEMMESSAGELAYOUT);
    layoutIds.put(R.layout.item_micro_class, LAYOUT_ITEMMICROCLASS);
    layoutIds.put(R.layout.item_micro_class_header, LAYOUT_ITEMMICROCLASSHEADER);
    layoutIds.put(R.layout.item_micro_class_resource_article, LAYOUT_ITEMMICROCLASSRESOURCEARTICLE);
    layoutIds.put(R.layout.item_micro_class_resource_img, LAYOUT_ITEMMICROCLASSRESOURCEIMG);
    layoutIds.put(R.layout.item_micro_class_resource_text, LAYOUT_ITEMMICROCLASSRESOURCETEXT);
    layoutIds.put(R.layout.item_my_coin_layout, LAYOUT_ITEMMYCOINLAYOUT);
    layoutIds.put(R.layout.item_my_customer, LAYOUT_ITEMMYCUSTOMER);
    layoutIds.put(R.layout.item_my_customer_share, LAYOUT_ITEMMYCUSTOMERSHARE);
    layoutIds.put(R.layout.item_my_faq, LAYOUT_ITEMMYFAQ);
    layoutIds.put(R.layout.item_my_favorite_video, LAYOUT_ITEMMYFAVORITEVIDEO);
    layoutIds.put(R.layout.item_my_favourite_layout, LAYOUT_ITEMMYFAVOURITELAYOUT);
    layoutIds.put(R.layout.item_my_knowledge_library, LAYOUT_ITEMMYKNOWLEDGELIBRARY);
    layoutIds.put(R.layout.item_my_list, LAYOUT_ITEMMYLIST);
    layoutIds.put(R.layout.item_mycounselor, LAYOUT_ITEMMYCOUNSELOR);
    layoutIds.put(R.layout.item_onlookers_list_line, LAYOUT_ITEMONLOOKERSLISTLINE);
    layoutIds.put(R.layout.item_product_room, LAYOUT_ITEMPRODUCTROOM);
    layoutIds.put(R.layout.item_qa_new, LAYOUT_ITEMQANEW);
    layoutIds.put(R.layout.item_read_customer_list, LAYOUT_ITEMREADCUSTOMERLIST);
    layoutIds.put(R.layout.item_recommend_read_activity, LAYOUT_ITEMRECOMMENDREADACTIVITY);
    layoutIds.put(R.layout.item_recommend_read_title, LAYOUT_ITEMRECOMMENDREADTITLE);
    layoutIds.put(R.layout.item_recommend_search_term, LAYOUT_ITEMRECOMMENDSEARCHTERM);
    layoutIds.put(R.layout.item_renewal_product, LAYOUT_ITEMRENEWALPRODUCT);
    layoutIds.put(R.layout.item_search_article, LAYOUT_ITEMSEARCHARTICLE);
    layoutIds.put(R.layout.item_search_customer, LAYOUT_ITEMSEARCHCUSTOMER);
    layoutIds.put(R.layout.item_search_more, LAYOUT_ITEMSEARCHMORE);
    layoutIds.put(R.layout.item_search_none_tip, LAYOUT_ITEMSEARCHNONETIP);
    layoutIds.put(R.layout.item_search_title, LAYOUT_ITEMSEARCHTITLE);
    layoutIds.put(R.layout.item_selected_topic_layout, LAYOUT_ITEMSELECTEDTOPICLAYOUT);
    layoutIds.put(R.layout.item_send_no_complete, LAYOUT_ITEMSENDNOCOMPLETE);
    layoutIds.put(R.layout.item_specialist, LAYOUT_ITEMSPECIALIST);
    layoutIds.put(R.layout.item_sport_all_category_list, LAYOUT_ITEMSPORTALLCATEGORYLIST);
    layoutIds.put(R.layout.item_sport_all_videos_list, LAYOUT_ITEMSPORTALLVIDEOSLIST);
    layoutIds.put(R.layout.item_sport_category_videos_list, LAYOUT_ITEMSPORTCATEGORYVIDEOSLIST);
    layoutIds.put(R.layout.item_sport_video_time_line, LAYOUT_ITEMSPORTVIDEOTIMELINE);
    layoutIds.put(R.layout.item_sportdata_add, LAYOUT_ITEMSPORTDATAADD);
    layoutIds.put(R.layout.item_sportdonation, LAYOUT_ITEMSPORTDONATION);
    layoutIds.put(R.layout.item_sporthistory, LAYOUT_ITEMSPORTHISTORY);
    layoutIds.put(R.layout.item_sportvideo_list, LAYOUT_ITEMSPORTVIDEOLIST);
    layoutIds.put(R.layout.item_suggest_user, LAYOUT_ITEMSUGGESTUSER);
    layoutIds.put(R.layout.item_system_message_layout, LAYOUT_ITEMSYSTEMMESSAGELAYOUT);
    layoutIds.put(R.layout.item_time_line_resource_layout, LAYOUT_ITEMTIMELINERESOURCELAYOUT);
    layoutIds.put(R.layout.item_timeline_article, LAYOUT_ITEMTIMELINEARTICLE);
    layoutIds.put(R.layout.item_timeline_expert, LAYOUT_ITEMTIMELINEEXPERT);
    layoutIds.put(R.layout.item_timeline_horizontal_hot_topic, LAYOUT_ITEMTIMELINEHORIZONTALHOTTOPIC);
    layoutIds.put(R.layout.item_timeline_hot_topic, LAYOUT_ITEMTIMELINEHOTTOPIC);
    layoutIds.put(R.layout.item_title, LAYOUT_ITEMTITLE);
    layoutIds.put(R.layout.item_topic_layout, LAYOUT_ITEMTOPICLAYOUT);
    layoutIds.put(R.layout.item_ubgc_comment_layout, LAYOUT_ITEMUBGCCOMMENTLAYOUT);
    layoutIds.put(R.layout.item_ubjc_topic, LAYOUT_ITEMUBJCTOPIC);
    layoutIds.put(R.layout.item_ugc_water_fall_layout, LAYOUT_ITEMUGCWATERFALLLAYOUT);
    layoutIds.put(R.layout.item_used_invitation_code, LAYOUT_ITEMUSEDINVITATIONCODE);
    layoutIds.put(R.layout.item_video_cover, LAYOUT_ITEMVIDEOCOVER);
    layoutIds.put(R.layout.item_video_one, LAYOUT_ITEMVIDEOONE);
    layoutIds.put(R.layout.layout_bgc_detail_header, LAYOUT_LAYOUTBGCDETAILHEADER);
    layoutIds.put(R.layout.layout_customer_weight, LAYOUT_LAYOUTCUSTOMERWEIGHT);
    layoutIds.put(R.layout.my_coin_header, LAYOUT_MYCOINHEADER);
    layoutIds.put(R.layout.my_coin_part, LAYOUT_MYCOINPART);
    layoutIds.put(R.layout.my_invite_part, LAYOUT_MYINVITEPART);
    layoutIds.put(R.layout.my_mycounselor_part, LAYOUT_MYMYCOUNSELORPART);
    layoutIds.put(R.layout.my_rc_part, LAYOUT_MYRCPART);
    layoutIds.put(R.layout.my_sport_part, LAYOUT_MYSPORTPART);
    layoutIds.put(R.layout.my_track_part, LAYOUT_MYTRACKPART);
    layoutIds.put(R.layout.pop_add_label_layout, LAYOUT_POPADDLABELLAYOUT);
    layoutIds.put(R.layout.pop_add_wxchat_layout, LAYOUT_POPADDWXCHATLAYOUT);
    layoutIds.put(R.layout.pop_recomment_layout, LAYOUT_POPRECOMMENTLAYOUT);
    layoutIds.put(R.layout.pop_share_full_screen, LAYOUT_POPSHAREFULLSCREEN);
    layoutIds.put(R.layout.pop_update_memoname_layout, LAYOUT_POPUPDATEMEMONAMELAYOUT);
    layoutIds.put(R.layout.popwindow_sport_main_more, LAYOUT_POPWINDOWSPORTMAINMORE);
    layoutIds.put(R.layout.popwindow_sport_main_more_without_donation, LAYOUT_POPWINDOWSPORTMAINMOREWITHOUTDONATION);
    layoutIds.put(R.layout.select_activity_list, LAYOUT_SELECTACTIVITYLIST);
    layoutIds.put(R.layout.timeline_article_item, LAYOUT_TIMELINEARTICLEITEM);
    layoutIds.put(R.layout.timeline_bgc_in_ugc_item, LAYOUT_TIMELINEBGCINUGCITEM);
    layoutIds.put(R.layout.timeline_expert_layout, LAYOUT_TIMELINEEXPERTLAYOUT);
    layoutIds.put(R.layout.timeline_ugc_item, LAYOUT_TIMELINEUGCITEM);
    layoutIds.put(R.layout.view_card_detail_info, LAYOUT_VIEWCARDDETAILINFO);
    layoutIds.put(R.layout.view_cardetail_reask, LAYOUT_VIEWCARDETAILREASK);
    layoutIds.put(R.layout.view_cardetail_recomment, LAYOUT_VIEWCARDETAILRECOMMENT);
    layoutIds.put(R.layout.view_faq_detail_comment, LAYOUT_VIEWFAQDETAILCOMMENT);
    layoutIds.put(R.layout.view_faq_detail_operation, LAYOUT_VIEWFAQDETAILOPERATION);
    layoutIds.put(R.layout.view_faq_detail_operation_customer, LAYOUT_VIEWFAQDETAILOPERATIONCUSTOMER);
    layoutIds.put(R.layout.view_faq_detail_operation_guest, LAYOUT_VIEWFAQDETAILOPERATIONGUEST);
    layoutIds.put(R.layout.view_group_head, LAYOUT_VIEWGROUPHEAD);
    layoutIds.put(R.layout.view_group_head_grouplist, LAYOUT_VIEWGROUPHEADGROUPLIST);
    layoutIds.put(R.layout.view_group_head_toparea, LAYOUT_VIEWGROUPHEADTOPAREA);
    layoutIds.put(R.layout.view_group_third, LAYOUT_VIEWGROUPTHIRD);
    layoutIds.put(R.layout.view_home_bgc_category, LAYOUT_VIEWHOMEBGCCATEGORY);
    layoutIds.put(R.layout.view_home_faq, LAYOUT_VIEWHOMEFAQ);
    layoutIds.put(R.layout.view_home_faq_new, LAYOUT_VIEWHOMEFAQNEW);
    layoutIds.put(R.layout.view_home_sport, LAYOUT_VIEWHOMESPORT);
    layoutIds.put(R.layout.view_micro_class_detail_bottom, LAYOUT_VIEWMICROCLASSDETAILBOTTOM);
    layoutIds.put(R.layout.view_micro_class_detail_left, LAYOUT_VIEWMICROCLASSDETAILLEFT);
    layoutIds.put(R.layout.view_mine_bc_area, LAYOUT_VIEWMINEBCAREA);
    layoutIds.put(R.layout.view_mine_top_info, LAYOUT_VIEWMINETOPINFO);
    layoutIds.put(R.layout.view_mydownload_bottom, LAYOUT_VIEWMYDOWNLOADBOTTOM);
    layoutIds.put(R.layout.view_refresh_base, LAYOUT_VIEWREFRESHBASE);
    layoutIds.put(R.layout.view_sport_data_add_complete, LAYOUT_VIEWSPORTDATAADDCOMPLETE);
    layoutIds.put(R.layout.view_sport_data_add_complete_content, LAYOUT_VIEWSPORTDATAADDCOMPLETECONTENT);
    layoutIds.put(R.layout.view_sport_data_add_date, LAYOUT_VIEWSPORTDATAADDDATE);
    layoutIds.put(R.layout.view_sport_home_top, LAYOUT_VIEWSPORTHOMETOP);
    layoutIds.put(R.layout.view_sport_with_video, LAYOUT_VIEWSPORTWITHVIDEO);
    layoutIds.put(R.layout.view_sportvideo_data_add, LAYOUT_VIEWSPORTVIDEODATAADD);
    layoutIds.put(R.layout.view_sportvideo_detail_all_videos, LAYOUT_VIEWSPORTVIDEODETAILALLVIDEOS);
    layoutIds.put(R.layout.view_sportvideo_detail_content, LAYOUT_VIEWSPORTVIDEODETAILCONTENT);
    layoutIds.put(R.layout.view_sportvideo_detail_course, LAYOUT_VIEWSPORTVIDEODETAILCOURSE);
    layoutIds.put(R.layout.view_sportvideo_detail_introduce, LAYOUT_VIEWSPORTVIDEODETAILINTRODUCE);
    layoutIds.put(R.layout.view_sportvideo_detail_timeline, LAYOUT_VIEWSPORTVIDEODETAILTIMELINE);
    layoutIds.put(R.layout.view_sportvideo_detail_title, LAYOUT_VIEWSPORTVIDEODETAILTITLE);
    layoutIds.put(R.layout.view_sportvideo_donation, LAYOUT_VIEWSPORTVIDEODONATION);
    layoutIds.put(R.layout.view_sportvideo_video_complete, LAYOUT_VIEWSPORTVIDEOVIDEOCOMPLETE);
    layoutIds.put(R.layout.view_tablayout_base, LAYOUT_VIEWTABLAYOUTBASE);
    // view_week_recommend gets 329, the last entry of the alphabetical block. Its binding class is
    // WeekRecommendBindingImpl, not the WeekRecommendBinding that item_home_week_recommend uses.
    layoutIds.put(R.layout.view_week_recommend, LAYOUT_VIEWWEEKRECOMMEND);
    // From here on the entries are not in alphabetical order. Order has no effect on
    // SparseIntArray lookups, but each key must still be unique: if the same R.layout id were put
    // twice, only the later internal id would be kept.
    layoutIds.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    layoutIds.put(R.layout.activity_chat_manager, LAYOUT_ACTIVITYCHATMANAGER);
    layoutIds.put(R.layout.conversation_fragment, LAYOUT_CONVERSATIONFRAGMENT);
    layoutIds.put(R.layout.activity_faq_post, LAYOUT_ACTIVITYFAQPOST);
    layoutIds.put(R.layout.search_more_activity, LAYOUT_SEARCHMOREACTIVITY);
    layoutIds.put(R.layout.activity_faq_my, LAYOUT_ACTIVITYFAQMY);
    layoutIds.put(R.layout.activity_faq_not_start, LAYOUT_ACTIVITYFAQNOTSTART);
    // The last put gives activity_faq_going the id 337. Its tag string must also appear in
    // LayoutIdLookup, and its case must sit in createBindingsForLayouts301To337, since 336 / 50 =
    // 6.
    layoutIds.put(R.layout.activity_faq_going, LAYOUT_ACTIVITYFAQGOING);
  }

  /**
   * Builds bindings for internal ids 1 to 50. getDataBinder calls it only when (internalId - 1) /
   * 50 is 0 and only after rejecting a null tag, so tag is never null here. Each case either
   * returns a new binding for its layout or throws.
   */
  private final ViewDataBinding createBindingsForLayouts1To50(DataBindingComponent component, View view, int internalId, Object tag) {
    // Every id from 1 to 50 has a case in this switch, so for the ids that getDataBinder sends
    // here, control reaches the null return below only if a case is later removed.
    switch(internalId) {
      // Internal id 1 gives (1 - 1) / 50 = 0, so getDataBinder routes it to this method. The order
      // of cases within a switch does not decide which case runs; only the constant's value does.
      case  LAYOUT_ACARTICLECATEGORYDETAIL: {
        // The tag is compared by calling equals on the string literal. A tag that is not a String,
        // or a String for another layout, therefore never matches. Only the "_0" form is accepted;
        // a tag with any other suffix also falls through to the throw.
        if ("layout/ac_article_category_detail_0".equals(tag)) {
          // This class is named in full because there is no import for it in this file. A rename
          // or move of the class must be made here as well. ActivityMainBindingImpl, used for
          // activity_main, is a different class.
          return new com.torderio.cn.productzone.databinding.AcArticleCategoryDetailBindingImpl(component, view);
        }
        // The message appends the received tag, through its toString. For example, if the view
        // carries "layout/activity_main_0" but the call passes the id of
        // ac_article_category_detail, the message names ac_article_category_detail and shows the
        // other layout's tag. That points to a mismatch between the layout id and the inflated
        // view.
        throw new IllegalArgumentException("The tag for ac_article_category_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACARTICLECATEGORYMORE: {
        if ("layout/ac_article_category_more_0".equals(tag)) {
          // Named in full for the same reason as AcArticleCategoryDetailBindingImpl above, since there is no import
          // for TagTitleListBinding.
          return new com.torderio.cn.productzone.databinding.TagTitleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_article_category_more is invalid. Received: " + tag);
      }
      // ac_my_sportvideo_home maps to SportHomeBindingImpl. The similarly named SportHomeBinding
      // belongs to my_sport_part, id 279. The two are distinct classes, and swapping them would
      // give each layout a binding meant for the other layout's views.
      case  LAYOUT_ACMYSPORTVIDEOHOME: {
        if ("layout/ac_my_sportvideo_home_0".equals(tag)) {
          return new SportHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_my_sportvideo_home is invalid. Received: " + tag);
      }
      // Here the class name follows the layout name, unlike many cases around it. Nothing checks
      // that agreement; only this line ties ac_recycleview_with_refresh to
      // AcRecycleviewWithRefreshBindingImpl.
      case  LAYOUT_ACRECYCLEVIEWWITHREFRESH: {
        if ("layout/ac_recycleview_with_refresh_0".equals(tag)) {
          return new AcRecycleviewWithRefreshBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_recycleview_with_refresh is invalid. Received: " + tag);
      }
      // The sport data layouts each have their own class. ac_sport_data_add uses
      // SportDataAddBinding, ac_sport_data_add_self uses ActivitySportAddBinding,
      // item_sportdata_add uses SportItemBinding, and view_sportvideo_data_add uses
      // DataAddCardBinding. Keep each class on its own case when editing any one of them.
      case  LAYOUT_ACSPORTDATAADD: {
        if ("layout/ac_sport_data_add_0".equals(tag)) {
          return new SportDataAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_sport_data_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACSPORTDATAADDSELF: {
        if ("layout/ac_sport_data_add_self_0".equals(tag)) {
          return new ActivitySportAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_sport_data_add_self is invalid. Received: " + tag);
      }
      // ac_sport_donation is bound by ProductZoneVideoBinding, a name that does not follow the
      // layout. The other donation layouts use HeaderSportdonationBindingImpl for
      // header_sportdonation, ItemSportdonationBindingImpl for item_sportdonation, and
      // DonationBindingImpl for view_sportvideo_donation.
      case  LAYOUT_ACSPORTDONATION: {
        if ("layout/ac_sport_donation_0".equals(tag)) {
          return new ProductZoneVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_sport_donation is invalid. Received: " + tag);
      }
      // ac_sport_history uses HistoryBinding, while item_sporthistory, id 255, uses
      // SportInfoBindingImpl. Despite the shared word, the two layouts do not share a class.
      case  LAYOUT_ACSPORTHISTORY: {
        if ("layout/ac_sport_history_0".equals(tag)) {
          return new HistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_sport_history is invalid. Received: " + tag);
      }
      // ac_sportvideo_detail uses SportVideoDetailBinding. The view_sportvideo_detail_* layouts,
      // which share the name stem, have classes of their own, from AllVideoBindingImpl and
      // VideoIntroBinding to several ViewSportvideoDetail*BindingImpl classes.
      case  LAYOUT_ACSPORTVIDEODETAIL: {
        if ("layout/ac_sportvideo_detail_0".equals(tag)) {
          return new SportVideoDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_sportvideo_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACSPORTVIDEODETAILV2: {
        if ("layout/ac_sportvideo_detailv2_0".equals(tag)) {
          // The v2 layout has its own class, AcSportvideoDetailv2BindingImpl. ac_sportvideo_detail and
          // ac_sportvideo_detailv2 must each keep the class that matches their own view ids.
          return new AcSportvideoDetailv2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_sportvideo_detailv2 is invalid. Received: " + tag);
      }
      // ac_sportvideo_list uses VideoListBinding. item_sportvideo_list, id 256, uses a separate
      // class, ItemSportvideoListBindingImpl.
      case  LAYOUT_ACSPORTVIDEOLIST: {
        if ("layout/ac_sportvideo_list_0".equals(tag)) {
          return new VideoListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_sportvideo_list is invalid. Received: " + tag);
      }
      // ac_ubgc_comment_detail uses AcUbgcCommentDetailBindingImpl, and item_ubgc_comment_layout,
      // id 266, uses ItemUbgcCommentLayoutBindingImpl. The two comment layouts are bound
      // independently.
      case  LAYOUT_ACUBGCCOMMENTDETAIL: {
        if ("layout/ac_ubgc_comment_detail_0".equals(tag)) {
          return new AcUbgcCommentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_ubgc_comment_detail is invalid. Received: " + tag);
      }
      // activity_account_cancellation uses ActivityAccountCancellationBindingImpl, while
      // fragment_account, id 123, uses FragmentAccountBindingImpl.
      case  LAYOUT_ACTIVITYACCOUNTCANCELLATION: {
        if ("layout/activity_account_cancellation_0".equals(tag)) {
          return new ActivityAccountCancellationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_cancellation is invalid. Received: " + tag);
      }
      // Many layouts here map to classes from a PullRefresh family, and each is a distinct class.
      // Examples are PullRefreshJoinBindingImpl for activity_activities,
      // PresenterPullRefreshBinding for activity_address_list, PullRefreshStatusBindingImpl for
      // activity_customer_detail, PullRefreshRecyclerBinding for
      // activity_faq_expert_un_answer_list and PlainPullRefreshBinding for activity_faq_main1.
      // Picking a class by its name alone would give the wrong one.
      case  LAYOUT_ACTIVITYACTIVITIES: {
        if ("layout/activity_activities_0".equals(tag)) {
          return new PullRefreshJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_activities is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAD: {
        if ("layout/activity_ad_0".equals(tag)) {
          // activity_ad uses SplashBinding, while activity_splash uses ImageProgressBinding and
          // activity_weather uses ActivityWeatherBindingImpl. Binding class names here do not always follow layout
          // names, so this switch is the only reliable map between them.
          return new SplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ad is invalid. Received: " + tag);
      }
      // activity_add_friend uses ActivityAddFriendBindingImpl, while item_follow_customer_layout,
      // id 197, uses FriendItemBinding.
      case  LAYOUT_ACTIVITYADDFRIEND: {
        if ("layout/activity_add_friend_0".equals(tag)) {
          return new ActivityAddFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_friend is invalid. Received: " + tag);
      }
      // activity_address_list uses PresenterPullRefreshBinding, and item_address_list, id 174,
      // uses PoiInfoBinding. Changing one of these layouts does not affect the other's class.
      case  LAYOUT_ACTIVITYADDRESSLIST: {
        if ("layout/activity_address_list_0".equals(tag)) {
          return new PresenterPullRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_address_list is invalid. Received: " + tag);
      }
      // activity_adviser_main uses ArticleWebViewBinding, activity_article_detail uses
      // ArticleWebBinding, and activity_webview uses ActivityWebviewBindingImpl. These three
      // similar web-view names point to three different classes.
      case  LAYOUT_ACTIVITYADVISERMAIN: {
        if ("layout/activity_adviser_main_0".equals(tag)) {
          return new ArticleWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_adviser_main is invalid. Received: " + tag);
      }
      // activity_all_activities uses ActivityAllActivitiesBindingImpl, while activity_activities
      // at 14 uses PullRefreshJoinBindingImpl. select_activity_list and item_activity_list use
      // SelectActivityListBindingImpl and ItemActivityListBindingImpl.
      case  LAYOUT_ACTIVITYALLACTIVITIES: {
        if ("layout/activity_all_activities_0".equals(tag)) {
          return new ActivityAllActivitiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_activities is invalid. Received: " + tag);
      }
      // activity_article_comment uses ActivityArticleCommentBindingImpl, and
      // include_article_detail_comment_layout uses IncludeArticleDetailCommentLayoutBindingImpl.
      // These are two separate bindings for two separate layouts.
      case  LAYOUT_ACTIVITYARTICLECOMMENT: {
        if ("layout/activity_article_comment_0".equals(tag)) {
          return new ActivityArticleCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_article_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYARTICLEDETAIL: {
        if ("layout/activity_article_detail_0".equals(tag)) {
          return new ArticleWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_article_detail is invalid. Received: " + tag);
      }
      // activity_article_report is bound by ReportReasonBinding, a class name that shares no word
      // with the layout. This case is the only link between the two.
      case  LAYOUT_ACTIVITYARTICLEREPORT: {
        if ("layout/activity_article_report_0".equals(tag)) {
          return new ReportReasonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_article_report is invalid. Received: " + tag);
      }
      // This map layout is bound by VideoWebViewBinding. As in every case, the class is chosen
      // only by this line, not by any naming rule.
      case  LAYOUT_ACTIVITYBAIDUMAP: {
        if ("layout/activity_baidu_map_0".equals(tag)) {
          return new VideoWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_baidu_map is invalid. Received: " + tag);
      }
      // activity_black_user_list uses ActivityBlackUserListBindingImpl, while
      // item_black_user_layout, id 185, uses CusProfileItemBinding.
      case  LAYOUT_ACTIVITYBLACKUSERLIST: {
        if ("layout/activity_black_user_list_0".equals(tag)) {
          return new ActivityBlackUserListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_black_user_list is invalid. Received: " + tag);
      }
      // activity_comment_card uses PublishPostBinding, while activity_faq_release_answer, id 32,
      // uses the similarly named PublishCommentBinding.
      case  LAYOUT_ACTIVITYCOMMENTCARD: {
        if ("layout/activity_comment_card_0".equals(tag)) {
          return new PublishPostBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITYGROUP: {
        if ("layout/activity_community_group_0".equals(tag)) {
          return new ActivityCommunityGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_group is invalid. Received: " + tag);
      }
      // activity_customer_detail uses PullRefreshStatusBindingImpl, while customer_detail_header,
      // id 103, uses CustomerProfileBinding.
      case  LAYOUT_ACTIVITYCUSTOMERDETAIL: {
        if ("layout/activity_customer_detail_0".equals(tag)) {
          return new PullRefreshStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAQEXPERTUNANSWERLIST: {
        if ("layout/activity_faq_expert_un_answer_list_0".equals(tag)) {
          return new PullRefreshRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq_expert_un_answer_list is invalid. Received: " + tag);
      }
      // activity_faq_going_v2, id 29, uses FaqActionBarBinding. The layout without the suffix,
      // activity_faq_going, is id 337 and uses ActivityFaqGoingBindingImpl in the last bucket. The
      // two cannot share a case, because their tags differ.
      case  LAYOUT_ACTIVITYFAQGOINGV2: {
        if ("layout/activity_faq_going_v2_0".equals(tag)) {
          return new FaqActionBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq_going_v2 is invalid. Received: " + tag);
      }
      // activity_faq_main1 uses PlainPullRefreshBinding. The related header_faq_main1 and
      // item_faq_main1 use SearchBarBinding and ItemFaqMain1BindingImpl.
      case  LAYOUT_ACTIVITYFAQMAIN1: {
        if ("layout/activity_faq_main1_0".equals(tag)) {
          return new PlainPullRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq_main1 is invalid. Received: " + tag);
      }
      // activity_faq_mainv3 uses ActivityFaqMainv3BindingImpl. header_faq_mainv3 and
      // footer_faq_mainv3 use ProductRoomHeaderBinding and ChoicenessListBinding.
      case  LAYOUT_ACTIVITYFAQMAINV3: {
        if ("layout/activity_faq_mainv3_0".equals(tag)) {
          return new ActivityFaqMainv3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq_mainv3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAQRELEASEANSWER: {
        if ("layout/activity_faq_release_answer_0".equals(tag)) {
          return new PublishCommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq_release_answer is invalid. Received: " + tag);
      }
      // activity_faq_search uses ProductSearchBinding. The search layouts are spread over several
      // classes: activity_search uses SearchActivityBinding, activity_search_customer uses
      // ProductSearchResultBinding, and search_more_activity uses ActivitySearchMoreBindingImpl.
      case  LAYOUT_ACTIVITYFAQSEARCH: {
        if ("layout/activity_faq_search_0".equals(tag)) {
          return new ProductSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq_search is invalid. Received: " + tag);
      }
      // activity_faq_un_answer_list uses ActivityFaqUnAnswerListBindingImpl.
      // activity_faq_expert_un_answer_list at 28 uses PullRefreshRecyclerBinding, and
      // fragment_un_answer_faq uses PullRefreshBinding.
      case  LAYOUT_ACTIVITYFAQUNANSWERLIST: {
        if ("layout/activity_faq_un_answer_list_0".equals(tag)) {
          return new ActivityFaqUnAnswerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq_un_answer_list is invalid. Received: " + tag);
      }
      // activity_follow_user_list uses ActivityFollowUserListBindingImpl, and fragment_followed
      // uses FragmentFollowedBindingImpl.
      case  LAYOUT_ACTIVITYFOLLOWUSERLIST: {
        if ("layout/activity_follow_user_list_0".equals(tag)) {
          return new ActivityFollowUserListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_follow_user_list is invalid. Received: " + tag);
      }
      // activity_group_action uses ShareCardsBinding. dialog_share_only_link uses ShareCardBinding
      // and activity_sport_video_share uses ShareCardPagerBinding. The three names differ by one
      // letter or one word and are easy to swap.
      case  LAYOUT_ACTIVITYGROUPACTION: {
        if ("layout/activity_group_action_0".equals(tag)) {
          return new ShareCardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_action is invalid. Received: " + tag);
      }
      // activity_group_card_detail and activity_group_card_list use
      // ActivityGroupCardDetailBindingImpl and ActivityGroupCardListBindingImpl.
      // adapter_groupcard_detail_comment, spelt without the underscore, uses
      // AdapterGroupcardDetailCommentBindingImpl.
      case  LAYOUT_ACTIVITYGROUPCARDDETAIL: {
        if ("layout/activity_group_card_detail_0".equals(tag)) {
          return new ActivityGroupCardDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_card_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPCARDLIST: {
        if ("layout/activity_group_card_list_0".equals(tag)) {
          return new ActivityGroupCardListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_card_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPCUSTOMERLISTCOMMON: {
        if ("layout/activity_group_customer_list_common_0".equals(tag)) {
          return new ActivityGroupCustomerListCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_customer_list_common is invalid. Received: " + tag);
      }
      // activity_group_my_customer_list uses PullRefreshListBinding, while
      // activity_group_customer_list_common at 39 uses ActivityGroupCustomerListCommonBindingImpl.
      case  LAYOUT_ACTIVITYGROUPMYCUSTOMERLIST: {
        if ("layout/activity_group_my_customer_list_0".equals(tag)) {
          return new PullRefreshListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_my_customer_list is invalid. Received: " + tag);
      }
      // activity_group_weight_record_list uses ActivityGroupWeightRecordListBindingImpl, and
      // layout_customer_weight uses LayoutCustomerWeightBindingImpl.
      case  LAYOUT_ACTIVITYGROUPWEIGHTRECORDLIST: {
        if ("layout/activity_group_weight_record_list_0".equals(tag)) {
          return new ActivityGroupWeightRecordListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_weight_record_list is invalid. Received: " + tag);
      }
      // activity_how_to_get_coin uses ToolMenuBinding, a name unrelated to its layout, so this
      // case is the only place that ties the two together.
      case  LAYOUT_ACTIVITYHOWTOGETCOIN: {
        if ("layout/activity_how_to_get_coin_0".equals(tag)) {
          return new ToolMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_how_to_get_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          // activity_login is bound by ScrollContentBinding. LoginBinding belongs to
          // fragment_login and FragmentPhoneExistToLoginBindingImpl to fragment_phone_exist_to_login.
          return new ScrollContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLUCKYADDRESS: {
        if ("layout/activity_lucky_address_0".equals(tag)) {
          return new LuckyAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lucky_address is invalid. Received: " + tag);
      }
      // activity_lucky_main uses LuckyDrawBinding, and activity_lucky_address, one id earlier,
      // uses LuckyAddressBinding.
      case  LAYOUT_ACTIVITYLUCKYMAIN: {
        if ("layout/activity_lucky_main_0".equals(tag)) {
          return new LuckyDrawBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lucky_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          // The main activity layout uses ActivityMainBindingImpl, not the AcArticleCategoryDetailBindingImpl built for
          // ac_article_category_detail.
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      // activity_message uses CommentActivityBinding. fragment_message, id 136, uses
      // NotifySettingsBinding, so the two layouts share a word but have unrelated classes.
      case  LAYOUT_ACTIVITYMESSAGE: {
        if ("layout/activity_message_0".equals(tag)) {
          return new CommentActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMICROCLASSDETAIL: {
        if ("layout/activity_micro_class_detail_0".equals(tag)) {
          // activity_micro_class_detail uses PullRefreshFeedBinding. The item_micro_class_resource_*
          // layouts have classes of their own.
          return new PullRefreshFeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_micro_class_detail is invalid. Received: " + tag);
      }
      // activity_micro_class_list uses ActivityMicroClassListBindingImpl, while the micro class
      // detail layouts use PullRefreshFeedBinding and ResourceDescBinding.
      case  LAYOUT_ACTIVITYMICROCLASSLIST: {
        if ("layout/activity_micro_class_list_0".equals(tag)) {
          return new ActivityMicroClassListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_micro_class_list is invalid. Received: " + tag);
      }
      // Id 50 is the last case of this method, since (50 - 1) / 50 = 0. activity_my_coinv2 at 51
      // is handled by the next method.
      case  LAYOUT_ACTIVITYMYCOIN: {
        if ("layout/activity_my_coin_0".equals(tag)) {
          return new ActivityMyCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_coin is invalid. Received: " + tag);
      }
    }
    // Reached only when an id from 1 to 50 has lost its case, for instance after a case is removed
    // while its constant and its layoutIds entry remain. The caller then gets null instead of an
    // exception.
    return null;
  }

  /**
   * Handles ids 51 to 100, which getDataBinder selects when (internalId - 1) / 50 is 1. For
   * example, activity_splash has id 77, and (77 - 1) / 50 = 1. The tag rule and the null at the
   * end work as in createBindingsForLayouts1To50.
   */
  private final ViewDataBinding createBindingsForLayouts51To100(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of this bucket: (51 - 1) / 50 = 1.
      case  LAYOUT_ACTIVITYMYCOINV2: {
        if ("layout/activity_my_coinv2_0".equals(tag)) {
          // activity_my_coinv2 uses ActivityMyCoinv2BindingImpl. The MyCoin classes belong to
          // activity_my_coin (ActivityMyCoinBindingImpl) and header_my_coin (HeaderMyCoinBindingImpl).
          return new ActivityMyCoinv2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_coinv2 is invalid. Received: " + tag);
      }
      // activity_my_container uses ContentFrameBinding, while activity_signature_update uses the
      // similarly named ContentEditBinding.
      case  LAYOUT_ACTIVITYMYCONTAINER: {
        if ("layout/activity_my_container_0".equals(tag)) {
          return new ContentFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCOUNSELOR: {
        if ("layout/activity_my_counselor_0".equals(tag)) {
          return new PullRefreshLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_counselor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYDOWNLOAD: {
        if ("layout/activity_my_download_0".equals(tag)) {
          return new DownloadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_download is invalid. Received: " + tag);
      }
      // activity_my_favourite uses FavouriteBinding, and activity_rc_list at 66 uses
      // FavouriteTabBinding. The Tab suffix is the only difference between the two names.
      case  LAYOUT_ACTIVITYMYFAVOURITE: {
        if ("layout/activity_my_favourite_0".equals(tag)) {
          return new FavouriteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_favourite is invalid. Received: " + tag);
      }
      // activity_my_group_home uses ActivityMyGroupHomeBindingImpl, and item_group_home_bgc_list
      // uses ItemGroupHomeBgcListBindingImpl.
      case  LAYOUT_ACTIVITYMYGROUPHOME: {
        if ("layout/activity_my_group_home_0".equals(tag)) {
          return new ActivityMyGroupHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_group_home is invalid. Received: " + tag);
      }
      // activity_my_invitation_code and activity_purchase_invitation_code use
      // ActivityMyInvitationCodeBindingImpl and ActivityPurchaseInvitationCodeBindingImpl.
      // item_used_invitation_code uses InvitationInfoBinding.
      case  LAYOUT_ACTIVITYMYINVITATIONCODE: {
        if ("layout/activity_my_invitation_code_0".equals(tag)) {
          return new ActivityMyInvitationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_invitation_code is invalid. Received: " + tag);
      }
      // activity_my_knowledge_library uses TabLayoutBinding, while view_tablayout_base, id 328,
      // uses TabbedListBinding.
      case  LAYOUT_ACTIVITYMYKNOWLEDGELIBRARY: {
        if ("layout/activity_my_knowledge_library_0".equals(tag)) {
          return new TabLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_knowledge_library is invalid. Received: " + tag);
      }
      // activity_my_location uses ProductLocationBinding, and item_location_layout uses
      // SelectableItemBinding.
      case  LAYOUT_ACTIVITYMYLOCATION: {
        if ("layout/activity_my_location_0".equals(tag)) {
          return new ProductLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_location is invalid. Received: " + tag);
      }
      // activity_my_post uses ActivityMyPostBindingImpl, and activity_time_line_post uses
      // TimelineSendBinding.
      case  LAYOUT_ACTIVITYMYPOST: {
        if ("layout/activity_my_post_0".equals(tag)) {
          return new ActivityMyPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_post is invalid. Received: " + tag);
      }
      // activity_my_share uses PullRefreshSettingsBinding. fragment_my_settings uses
      // SettingsBinding and activity_set_notification uses ActivitySetNotificationBindingImpl, so
      // three settings-like names go to three layouts.
      case  LAYOUT_ACTIVITYMYSHARE: {
        if ("layout/activity_my_share_0".equals(tag)) {
          return new PullRefreshSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_share is invalid. Received: " + tag);
      }
      // activity_nickname_update uses ActivityNicknameUpdateBindingImpl.
      // fragment_improve_person_info uses NicknameRegisterBinding and dialog_my_customer_nick uses
      // DialogMyCustomerNickBindingImpl.
      case  LAYOUT_ACTIVITYNICKNAMEUPDATE: {
        if ("layout/activity_nickname_update_0".equals(tag)) {
          return new ActivityNicknameUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nickname_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREVIEWPOSTPHOTO: {
        if ("layout/activity_preview_post_photo_0".equals(tag)) {
          return new ActivityPreviewPostPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_post_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTDETAIL: {
        if ("layout/activity_product_detail_0".equals(tag)) {
          return new ActivityProductDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPURCHASEINVITATIONCODE: {
        if ("layout/activity_purchase_invitation_code_0".equals(tag)) {
          return new ActivityPurchaseInvitationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_purchase_invitation_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRCLIST: {
        if ("layout/activity_rc_list_0".equals(tag)) {
          return new FavouriteTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rc_list is invalid. Received: " + tag);
      }
      // activity_recommend_read uses PullRefreshLayoutBinding. The RecommendRead classes belong to
      // other layouts: RecommendReadBinding to item_recommend_read_activity and
      // RecommendReadItemBinding to adapter_user_bg_item.
      case  LAYOUT_ACTIVITYRECOMMENDREAD: {
        if ("layout/activity_recommend_read_0".equals(tag)) {
          return new PullRefreshLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recommend_read is invalid. Received: " + tag);
      }
      // activity_register_success uses StartGuideBinding, and activity_renewal_after_register uses
      // VerifyCodeBinding. Neither class name follows its layout.
      case  LAYOUT_ACTIVITYREGISTERSUCCESS: {
        if ("layout/activity_register_success_0".equals(tag)) {
          return new StartGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRENEWALAFTERREGISTER: {
        if ("layout/activity_renewal_after_register_0".equals(tag)) {
          return new VerifyCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_renewal_after_register is invalid. Received: " + tag);
      }
      // activity_renewal_products_list uses MyCoinPassBinding, whose name does not follow the
      // layout. item_renewal_product, id 240, uses ItemRenewalProductBindingImpl.
      case  LAYOUT_ACTIVITYRENEWALPRODUCTSLIST: {
        if ("layout/activity_renewal_products_list_0".equals(tag)) {
          return new MyCoinPassBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_renewal_products_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new SearchActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHCUSTOMER: {
        if ("layout/activity_search_customer_0".equals(tag)) {
          return new ProductSearchResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_customer is invalid. Received: " + tag);
      }
      // activity_selected_topics uses ActivitySelectedTopicsBindingImpl, and
      // item_selected_topic_layout uses ItemSelectedTopicLayoutBindingImpl.
      case  LAYOUT_ACTIVITYSELECTEDTOPICS: {
        if ("layout/activity_selected_topics_0".equals(tag)) {
          return new ActivitySelectedTopicsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_selected_topics is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETNOTIFICATION: {
        if ("layout/activity_set_notification_0".equals(tag)) {
          return new ActivitySetNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNATUREUPDATE: {
        if ("layout/activity_signature_update_0".equals(tag)) {
          return new ContentEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_signature_update is invalid. Received: " + tag);
      }
      // activity_singed uses ActivitySingedBindingImpl. The layout name is used as it stands, and
      // the tag literal must match it exactly.
      case  LAYOUT_ACTIVITYSINGED: {
        if ("layout/activity_singed_0".equals(tag)) {
          return new ActivitySingedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_singed is invalid. Received: " + tag);
      }
      // activity_splash uses ImageProgressBinding. Other Image classes serve other layouts:
      // ImageBinding for adviser_dialog_layout, ImageCenterBinding for fragment_sport_video_share
      // and ImageTitleBinding for view_group_head_toparea.
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ImageProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      // activity_sport_data_share uses ShareImageBinding. Share-named classes are spread over many
      // layouts: ShareItemBinding for item_my_customer_share, SharePosterBinding for
      // pop_share_full_screen, ShareDialogBinding for dialog_sport_detail_share and
      // ShareCopyBinding for view_micro_class_detail_bottom.
      case  LAYOUT_ACTIVITYSPORTDATASHARE: {
        if ("layout/activity_sport_data_share_0".equals(tag)) {
          return new ShareImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sport_data_share is invalid. Received: " + tag);
      }
      // activity_sport_video_share uses ShareCardPagerBinding, while fragment_sport_video_share,
      // id 154, uses ImageCenterBinding.
      case  LAYOUT_ACTIVITYSPORTVIDEOSHARE: {
        if ("layout/activity_sport_video_share_0".equals(tag)) {
          return new ShareCardPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sport_video_share is invalid. Received: " + tag);
      }
      // activity_sport_video_time_line and item_sport_video_time_line use
      // ActivitySportVideoTimeLineBindingImpl and ItemSportVideoTimeLineBindingImpl.
      case  LAYOUT_ACTIVITYSPORTVIDEOTIMELINE: {
        if ("layout/activity_sport_video_time_line_0".equals(tag)) {
          return new ActivitySportVideoTimeLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sport_video_time_line is invalid. Received: " + tag);
      }
      // activity_step_authorize uses AuthorizeStepBinding. header_tab_home uses StepBannerBinding
      // and view_micro_class_detail_left uses StepItemBinding.
      case  LAYOUT_ACTIVITYSTEPAUTHORIZE: {
        if ("layout/activity_step_authorize_0".equals(tag)) {
          return new AuthorizeStepBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_step_authorize is invalid. Received: " + tag);
      }
      // activity_time_line_detail uses TimelineCommentBinding, and footer_time_line_detail at 121
      // uses FooterTimeLineDetailBindingImpl.
      case  LAYOUT_ACTIVITYTIMELINEDETAIL: {
        if ("layout/activity_time_line_detail_0".equals(tag)) {
          return new TimelineCommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_time_line_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMELINEPOST: {
        if ("layout/activity_time_line_post_0".equals(tag)) {
          return new TimelineSendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_time_line_post is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPIC: {
        if ("layout/activity_topic_0".equals(tag)) {
          return new ActivityTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic is invalid. Received: " + tag);
      }
      // activity_user_home uses ProductSuggestBinding, and activity_user_home_change_bg, the next
      // id, uses BackTitleRecyclerBinding.
      case  LAYOUT_ACTIVITYUSERHOME: {
        if ("layout/activity_user_home_0".equals(tag)) {
          return new ProductSuggestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERHOMECHANGEBG: {
        if ("layout/activity_user_home_change_bg_0".equals(tag)) {
          return new BackTitleRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_home_change_bg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEATHER: {
        if ("layout/activity_weather_0".equals(tag)) {
          return new ActivityWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEATHERITEM: {
        if ("layout/activity_weather_item_0".equals(tag)) {
          // activity_weather_item and activity_weather_item_share are distinct layouts with
          // distinct classes, ActivityWeatherItemBinding and ActivityWeatherItemShareBinding. The _share layout must not
          // reuse the first class.
          return new ActivityWeatherItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEATHERITEMSHARE: {
        if ("layout/activity_weather_item_share_0".equals(tag)) {
          return new ActivityWeatherItemShareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather_item_share is invalid. Received: " + tag);
      }
      // activity_webinfo and activity_webview, ids 90 and 91, have separate classes:
      // ActivityWebinfoBindingImpl and ActivityWebviewBindingImpl.
      case  LAYOUT_ACTIVITYWEBINFO: {
        if ("layout/activity_webinfo_0".equals(tag)) {
          return new ActivityWebinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      // activity_wei_site uses ServiceEntryBinding, a name that shares no word with the layout.
      case  LAYOUT_ACTIVITYWEISITE: {
        if ("layout/activity_wei_site_0".equals(tag)) {
          return new ServiceEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wei_site is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERGROUPCARDDETAILCOMMENT: {
        if ("layout/adapter_groupcard_detail_comment_0".equals(tag)) {
          return new AdapterGroupcardDetailCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_groupcard_detail_comment is invalid. Received: " + tag);
      }
      // adapter_mine_middle uses InfoItemBinding and adapter_mine_track uses InfoConfigBinding.
      // my_track_part, id 280, uses EmptyStateBinding.
      case  LAYOUT_ADAPTERMINEMIDDLE: {
        if ("layout/adapter_mine_middle_0".equals(tag)) {
          return new InfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_mine_middle is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERMINETRACK: {
        if ("layout/adapter_mine_track_0".equals(tag)) {
          return new InfoConfigBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_mine_track is invalid. Received: " + tag);
      }
      // adapter_my_download uses VideoDownloadItemBinding. activity_my_download at 54 uses
      // DownloadBinding, and view_mydownload_bottom uses SelectAllBinding.
      case  LAYOUT_ADAPTERMYDOWNLOAD: {
        if ("layout/adapter_my_download_0".equals(tag)) {
          return new VideoDownloadItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_my_download is invalid. Received: " + tag);
      }
      // adapter_my_share_content uses ShareHistoryItemBinding, while adapter_my_share_title uses
      // AdapterMyShareTitleBindingImpl.
      case  LAYOUT_ADAPTERMYSHARECONTENT: {
        if ("layout/adapter_my_share_content_0".equals(tag)) {
          return new ShareHistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_my_share_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERMYSHARETITLE: {
        if ("layout/adapter_my_share_title_0".equals(tag)) {
          return new AdapterMyShareTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_my_share_title is invalid. Received: " + tag);
      }
      // adapter_user_bg_item uses RecommendReadItemBinding, while activity_user_home_change_bg
      // uses BackTitleRecyclerBinding.
      case  LAYOUT_ADAPTERUSERBGITEM: {
        if ("layout/adapter_user_bg_item_0".equals(tag)) {
          return new RecommendReadItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_user_bg_item is invalid. Received: " + tag);
      }
      // Id 100 is the last case of this method, since (100 - 1) / 50 = 1.
      case  LAYOUT_ADVISERDIALOGLAYOUT: {
        if ("layout/adviser_dialog_layout_0".equals(tag)) {
          return new ImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adviser_dialog_layout is invalid. Received: " + tag);
      }
    }
    // Reached only when an id from 51 to 100 has no case; the caller then receives null rather
    // than an exception.
    return null;
  }

  /**
   * Handles ids 101 to 150, which getDataBinder selects when (internalId - 1) / 50 is 2. For
   * instance, fragment_login has id 135, and (135 - 1) / 50 = 2.
   */
  private final ViewDataBinding createBindingsForLayouts101To150(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_BGCSHAREDIALOGLAYOUT: {
        if ("layout/bgc_share_dialog_layout_0".equals(tag)) {
          return new BgcShareDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bgc_share_dialog_layout is invalid. Received: " + tag);
      }
      // card_day_item uses DayTipBinding.
      case  LAYOUT_CARDDAYITEM: {
        if ("layout/card_day_item_0".equals(tag)) {
          return new DayTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_day_item is invalid. Received: " + tag);
      }
      // customer_detail_header uses CustomerProfileBinding. item_my_customer uses
      // CustomerInfoBinding and item_black_user_layout uses CusProfileItemBinding.
      case  LAYOUT_CUSTOMERDETAILHEADER: {
        if ("layout/customer_detail_header_0".equals(tag)) {
          return new CustomerProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for customer_detail_header is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAGREEMENTACTIVITY: {
        if ("layout/dialog_agreement_activity_0".equals(tag)) {
          // dialog_agreement_activity uses DialogAgreementActivityBindingImpl, while dialog_privacy_agreement
          // uses AgreementDialogBinding.
          return new DialogAgreementActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_agreement_activity is invalid. Received: " + tag);
      }
      // dialog_article_edit_comment uses CommentInputBinding. The other comment-named classes
      // serve other layouts: CommentEditBinding for pop_recomment_layout, CommentGuestBinding for
      // view_faq_detail_comment and CommentItemBindingImpl for item_qa_new.
      case  LAYOUT_DIALOGARTICLEEDITCOMMENT: {
        if ("layout/dialog_article_edit_comment_0".equals(tag)) {
          return new CommentInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_article_edit_comment is invalid. Received: " + tag);
      }
      // dialog_bgc_read uses PauseCancelBinding, and bgc_share_dialog_layout uses
      // BgcShareDialogLayoutBindingImpl.
      case  LAYOUT_DIALOGBGCREAD: {
        if ("layout/dialog_bgc_read_0".equals(tag)) {
          return new PauseCancelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bgc_read is invalid. Received: " + tag);
      }
      // dialog_evalution_choose uses RatingDialogBinding. The layout name is spelt as it stands,
      // and the tag literal must match that spelling.
      case  LAYOUT_DIALOGEVALUTIONCHOOSE: {
        if ("layout/dialog_evalution_choose_0".equals(tag)) {
          return new RatingDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_evalution_choose is invalid. Received: " + tag);
      }
      // dialog_faq_move uses ThrowDialogBinding and dialog_faq_throw uses ThrowDiceBinding. The
      // class names differ in one word, so they are easy to swap by mistake.
      case  LAYOUT_DIALOGFAQMOVE: {
        if ("layout/dialog_faq_move_0".equals(tag)) {
          return new ThrowDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_faq_move is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFAQTHROW: {
        if ("layout/dialog_faq_throw_0".equals(tag)) {
          return new ThrowDiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_faq_throw is invalid. Received: " + tag);
      }
      // dialog_layout uses ConfirmDialogBinding, a name that does not come from the layout name.
      case  LAYOUT_DIALOGLAYOUT: {
        if ("layout/dialog_layout_0".equals(tag)) {
          return new ConfirmDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMARYKAY: {
        if ("layout/dialog_torderio_0".equals(tag)) {
          // This dialog layout is bound by ProfileHeaderBinding. ViewMineTopInfoBindingImpl belongs to
          // view_mine_top_info.
          return new ProfileHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_torderio is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMYCUSTOMERNICK: {
        if ("layout/dialog_my_customer_nick_0".equals(tag)) {
          return new DialogMyCustomerNickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_my_customer_nick is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPRIVACYAGREEMENT: {
        if ("layout/dialog_privacy_agreement_0".equals(tag)) {
          return new AgreementDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHAREONLYLINK: {
        if ("layout/dialog_share_only_link_0".equals(tag)) {
          return new ShareCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_only_link is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSPORTDETAILSHARE: {
        if ("layout/dialog_sport_detail_share_0".equals(tag)) {
          return new ShareDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sport_detail_share is invalid. Received: " + tag);
      }
      // dialog_test uses GroupUserBinding, while item_read_customer_list uses
      // GroupUserItemBinding, a separate class.
      case  LAYOUT_DIALOGTEST: {
        if ("layout/dialog_test_0".equals(tag)) {
          return new GroupUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_test is invalid. Received: " + tag);
      }
      // faq_answer_main_layout uses FaqAnswerMainLayoutBindingImpl.
      case  LAYOUT_FAQANSWERMAINLAYOUT: {
        if ("layout/faq_answer_main_layout_0".equals(tag)) {
          return new FaqAnswerMainLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for faq_answer_main_layout is invalid. Received: " + tag);
      }
      // faq_detail_v2 uses FaqDetailBinding. The other FAQ detail layouts use
      // OperationStubBinding, ViewFaqDetailOperationCustomerBindingImpl,
      // ViewFaqDetailOperationGuestBindingImpl and CommentGuestBinding.
      case  LAYOUT_FAQDETAILV2: {
        if ("layout/faq_detail_v2_0".equals(tag)) {
          return new FaqDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for faq_detail_v2 is invalid. Received: " + tag);
      }
      // faq_expert_answer_list_layout uses TitlePullRefreshBinding, another name from the
      // PullRefresh family.
      case  LAYOUT_FAQEXPERTANSWERLISTLAYOUT: {
        if ("layout/faq_expert_answer_list_layout_0".equals(tag)) {
          return new TitlePullRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for faq_expert_answer_list_layout is invalid. Received: " + tag);
      }
      // footer_faq_mainv3 uses ChoicenessListBinding, while item_choiseness_list uses
      // ChoicenessItemBinding. The layout and the class spell the word differently, so a text
      // search for one will not find the other.
      case  LAYOUT_FOOTERFAQMAINV3: {
        if ("layout/footer_faq_mainv3_0".equals(tag)) {
          return new ChoicenessListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for footer_faq_mainv3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FOOTERTIMELINEDETAIL: {
        if ("layout/footer_time_line_detail_0".equals(tag)) {
          return new FooterTimeLineDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for footer_time_line_detail is invalid. Received: " + tag);
      }
      // fra_group_knowledge uses FraGroupKnowledgeBindingImpl. activity_my_knowledge_library uses
      // TabLayoutBinding and item_my_knowledge_library uses ItemMyKnowledgeLibraryBindingImpl.
      case  LAYOUT_FRAGROUPKNOWLEDGE: {
        if ("layout/fra_group_knowledge_0".equals(tag)) {
          return new FraGroupKnowledgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fra_group_knowledge is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNT: {
        if ("layout/fragment_account_0".equals(tag)) {
          return new FragmentAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTARTICLEFIRST: {
        if ("layout/fragment_article_first_0".equals(tag)) {
          return new FragmentArticleFirstBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_first is invalid. Received: " + tag);
      }
      // fragment_article_seconde uses MessageLayoutBinding, while its neighbours
      // fragment_article_first and fragment_article_third use FragmentArticleFirstBindingImpl and
      // FragmentArticleThirdBinding. item_message_layout has its own ItemMessageLayoutBinding.
      case  LAYOUT_FRAGMENTARTICLESECONDE: {
        if ("layout/fragment_article_seconde_0".equals(tag)) {
          return new MessageLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_seconde is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTARTICLETHIRD: {
        if ("layout/fragment_article_third_0".equals(tag)) {
          return new FragmentArticleThirdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_third is invalid. Received: " + tag);
      }
      // fragment_comment_list_v2 uses FragmentCommentListV2BindingImpl.
      case  LAYOUT_FRAGMENTCOMMENTLISTV2: {
        if ("layout/fragment_comment_list_v2_0".equals(tag)) {
          return new FragmentCommentListV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comment_list_v2 is invalid. Received: " + tag);
      }
      // fragment_customer uses ScrollTextBinding, while activity_login uses ScrollContentBinding.
      case  LAYOUT_FRAGMENTCUSTOMER: {
        if ("layout/fragment_customer_0".equals(tag)) {
          return new ScrollTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOLLOWED: {
        if ("layout/fragment_followed_0".equals(tag)) {
          return new FragmentFollowedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_followed is invalid. Received: " + tag);
      }
      // fragment_home uses FragmentHomeBindingImpl. fragment_home_new uses HomeTabBinding and
      // fragment_home_recycler_view uses FragmentHomeRecyclerViewBindingImpl.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMENEW: {
        if ("layout/fragment_home_new_0".equals(tag)) {
          return new HomeTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMERECYCLERVIEW: {
        if ("layout/fragment_home_recycler_view_0".equals(tag)) {
          return new FragmentHomeRecyclerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_recycler_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMPROVEPERSONINFO: {
        if ("layout/fragment_improve_person_info_0".equals(tag)) {
          return new NicknameRegisterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_improve_person_info is invalid. Received: " + tag);
      }
      // fragment_like_list_layout uses FragmentLikeListLayoutBindingImpl.
      case  LAYOUT_FRAGMENTLIKELISTLAYOUT: {
        if ("layout/fragment_like_list_layout_0".equals(tag)) {
          return new FragmentLikeListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_like_list_layout is invalid. Received: " + tag);
      }
      // fragment_login uses LoginBinding. fragment_nickname_pwd uses NickPwdLoginBinding, a
      // different class despite the shared word Login.
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGE: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new NotifySettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYFAVOURITEANSWER: {
        if ("layout/fragment_my_favourite_answer_0".equals(tag)) {
          return new FragmentMyFavouriteAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_favourite_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYFAVOURITEARTICLE: {
        if ("layout/fragment_my_favourite_article_0".equals(tag)) {
          return new FragmentMyFavouriteArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_favourite_article is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYFAVOURITETIMELINE: {
        if ("layout/fragment_my_favourite_timeline_0".equals(tag)) {
          return new FragmentMyFavouriteTimelineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_favourite_timeline is invalid. Received: " + tag);
      }
      // fragment_my_info uses FragmentMyInfoBindingImpl. Its _about, _change_pwd and _feedback
      // variants use FragmentMyInfoAboutBindingImpl, FragmentMyInfoChangePwdBindingImpl and
      // FeedbackBinding.
      case  LAYOUT_FRAGMENTMYINFO: {
        if ("layout/fragment_my_info_0".equals(tag)) {
          return new FragmentMyInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYINFOABOUT: {
        if ("layout/fragment_my_info_about_0".equals(tag)) {
          // fragment_my_info_about uses FragmentMyInfoAboutBindingImpl. SettingsBinding is used for
          // fragment_my_settings.
          return new FragmentMyInfoAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_info_about is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYINFOCHANGEPWD: {
        if ("layout/fragment_my_info_change_pwd_0".equals(tag)) {
          return new FragmentMyInfoChangePwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_info_change_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYINFOFEEDBACK: {
        if ("layout/fragment_my_info_feedback_0".equals(tag)) {
          return new FeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_info_feedback is invalid. Received: " + tag);
      }
      // fragment_my_newv2 uses MineFragmentBinding. view_mine_top_info and view_mine_bc_area use
      // ViewMineTopInfoBindingImpl and MyCenterBinding.
      case  LAYOUT_FRAGMENTMYNEWV2: {
        if ("layout/fragment_my_newv2_0".equals(tag)) {
          return new MineFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_newv2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYSETTINGS: {
        if ("layout/fragment_my_settings_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_settings is invalid. Received: " + tag);
      }
      // fragment_new_pwd uses ChangePasswordBinding, while fragment_my_info_change_pwd uses
      // FragmentMyInfoChangePwdBindingImpl.
      case  LAYOUT_FRAGMENTNEWPWD: {
        if ("layout/fragment_new_pwd_0".equals(tag)) {
          return new ChangePasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNICKNAMEPWD: {
        if ("layout/fragment_nickname_pwd_0".equals(tag)) {
          return new NickPwdLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nickname_pwd is invalid. Received: " + tag);
      }
      // fragment_phone uses BindPhoneBinding, and fragment_sms_validate, id 153, uses
      // PhoneInputBinding.
      case  LAYOUT_FRAGMENTPHONE: {
        if ("layout/fragment_phone_0".equals(tag)) {
          return new BindPhoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHONEEXISTTOLOGIN: {
        if ("layout/fragment_phone_exist_to_login_0".equals(tag)) {
          return new FragmentPhoneExistToLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_exist_to_login is invalid. Received: " + tag);
      }
      // Id 150 ends this bucket, since (150 - 1) / 50 = 2. fragment_search_customer and
      // fragment_search_faq, in the next bucket, use LoadingRefreshBinding and
      // LoadingPullRefreshBinding.
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new LoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
    }
    // Reached only when an id from 101 to 150 has no case.
    return null;
  }

  /**
   * Handles ids 151 to 200, which getDataBinder selects when (internalId - 1) / 50 is 3. For
   * example, item_expert_answer is id 190, and 189 / 50 = 3.
   */
  private final ViewDataBinding createBindingsForLayouts151To200(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_FRAGMENTSEARCHCUSTOMER: {
        if ("layout/fragment_search_customer_0".equals(tag)) {
          return new LoadingRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_customer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHFAQ: {
        if ("layout/fragment_search_faq_0".equals(tag)) {
          return new LoadingPullRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSMSVALIDATE: {
        if ("layout/fragment_sms_validate_0".equals(tag)) {
          return new PhoneInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sms_validate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPORTVIDEOSHARE: {
        if ("layout/fragment_sport_video_share_0".equals(tag)) {
          return new ImageCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sport_video_share is invalid. Received: " + tag);
      }
      // fragment_timeline uses ContainerFabBinding and fragment_timeline_list uses
      // FragmentTimelineListBindingImpl.
      case  LAYOUT_FRAGMENTTIMELINE: {
        if ("layout/fragment_timeline_0".equals(tag)) {
          return new ContainerFabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timeline is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTIMELINELIST: {
        if ("layout/fragment_timeline_list_0".equals(tag)) {
          return new FragmentTimelineListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timeline_list is invalid. Received: " + tag);
      }
      // fragment_un_answer_faq uses PullRefreshBinding. view_refresh_base, id 313, uses
      // PullRefreshBindingImpl. The names differ only by the Impl suffix, and they are separate
      // classes.
      case  LAYOUT_FRAGMENTUNANSWERFAQ: {
        if ("layout/fragment_un_answer_faq_0".equals(tag)) {
          return new PullRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_un_answer_faq is invalid. Received: " + tag);
      }
      // header_customer_list uses TagStrengthBinding and header_customer_list_common uses
      // TotalNumberBinding.
      case  LAYOUT_HEADERCUSTOMERLIST: {
        if ("layout/header_customer_list_0".equals(tag)) {
          return new TagStrengthBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_customer_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERCUSTOMERLISTCOMMON: {
        if ("layout/header_customer_list_common_0".equals(tag)) {
          return new TotalNumberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_customer_list_common is invalid. Received: " + tag);
      }
      // header_faq_commentv3 uses FaqHeaderBinding.
      case  LAYOUT_HEADERFAQCOMMENTV3: {
        if ("layout/header_faq_commentv3_0".equals(tag)) {
          return new FaqHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_faq_commentv3 is invalid. Received: " + tag);
      }
      // header_faq_main1 uses SearchBarBinding and header_faq_mainv3 uses
      // ProductRoomHeaderBinding. item_product_room uses ItemProductRoomBindingImpl.
      case  LAYOUT_HEADERFAQMAIN1: {
        if ("layout/header_faq_main1_0".equals(tag)) {
          return new SearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_faq_main1 is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERFAQMAINV3: {
        if ("layout/header_faq_mainv3_0".equals(tag)) {
          return new ProductRoomHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_faq_mainv3 is invalid. Received: " + tag);
      }
      // header_home uses HomeFaqBinding. The layout named view_home_faq, id 305, uses
      // ExpertItemBinding instead, so the class name does not point to that layout.
      case  LAYOUT_HEADERHOME: {
        if ("layout/header_home_0".equals(tag)) {
          return new HomeFaqBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_home is invalid. Received: " + tag);
      }
      // header_micro_class_detail uses ResourceDescBinding, while activity_micro_class_detail uses
      // PullRefreshFeedBinding.
      case  LAYOUT_HEADERMICROCLASSDETAIL: {
        if ("layout/header_micro_class_detail_0".equals(tag)) {
          return new ResourceDescBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_micro_class_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERMYCOIN: {
        if ("layout/header_my_coin_0".equals(tag)) {
          // header_my_coin uses HeaderMyCoinBindingImpl. activity_my_coin uses ActivityMyCoinBindingImpl.
          return new HeaderMyCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_my_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERSPORTDONATION: {
        if ("layout/header_sportdonation_0".equals(tag)) {
          // header_sportdonation uses HeaderSportdonationBindingImpl. view_sportvideo_donation uses
          // DonationBindingImpl.
          return new HeaderSportdonationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_sportdonation is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERTABHOME: {
        if ("layout/header_tab_home_0".equals(tag)) {
          return new StepBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_tab_home is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEARTICLEDETAILCOMMENTLAYOUT: {
        if ("layout/include_article_detail_comment_layout_0".equals(tag)) {
          return new IncludeArticleDetailCommentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_article_detail_comment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEARTICLEDETAILRECOMMENDITEM: {
        if ("layout/include_article_detail_recommend_item_0".equals(tag)) {
          return new IncludeArticleDetailRecommendItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_article_detail_recommend_item is invalid. Received: " + tag);
      }
      // item_activity_content_layout uses ArticleTagItemBinding and item_activity_layout uses
      // ActivityItemBinding. TagTitleListBinding, TagEditBindingImpl and TagStrengthBinding belong
      // to other layouts.
      case  LAYOUT_ITEMACTIVITYCONTENTLAYOUT: {
        if ("layout/item_activity_content_layout_0".equals(tag)) {
          return new ArticleTagItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_activity_content_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACTIVITYLAYOUT: {
        if ("layout/item_activity_layout_0".equals(tag)) {
          return new ActivityItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_activity_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACTIVITYLIST: {
        if ("layout/item_activity_list_0".equals(tag)) {
          return new ItemActivityListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_activity_list is invalid. Received: " + tag);
      }
      // item_ad_article uses ItemAdArticleBindingImpl, while activity_ad uses SplashBinding.
      case  LAYOUT_ITEMADARTICLE: {
        if ("layout/item_ad_article_0".equals(tag)) {
          return new ItemAdArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_article is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDRESSLIST: {
        if ("layout/item_address_list_0".equals(tag)) {
          return new PoiInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address_list is invalid. Received: " + tag);
      }
      // item_answer_layout uses ExpertQaBinding. item_expert_answer uses
      // ItemExpertAnswerBindingImpl and view_home_faq uses ExpertItemBinding.
      case  LAYOUT_ITEMANSWERLAYOUT: {
        if ("layout/item_answer_layout_0".equals(tag)) {
          return new ExpertQaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_answer_layout is invalid. Received: " + tag);
      }
      // item_article_category and item_article_category_info use ItemArticleCategoryBindingImpl
      // and ItemArticleCategoryInfoBindingImpl. ac_article_category_detail and
      // ac_article_category_more use AcArticleCategoryDetailBindingImpl and TagTitleListBinding.
      case  LAYOUT_ITEMARTICLECATEGORY: {
        if ("layout/item_article_category_0".equals(tag)) {
          return new ItemArticleCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMARTICLECATEGORYINFO: {
        if ("layout/item_article_category_info_0".equals(tag)) {
          return new ItemArticleCategoryInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_category_info is invalid. Received: " + tag);
      }
      // item_article_detail_recommend_bgc uses ArticleRecommendBinding, while
      // include_article_detail_recommend_item uses IncludeArticleDetailRecommendItemBindingImpl.
      case  LAYOUT_ITEMARTICLEDETAILRECOMMENDBGC: {
        if ("layout/item_article_detail_recommend_bgc_0".equals(tag)) {
          return new ArticleRecommendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_detail_recommend_bgc is invalid. Received: " + tag);
      }
      // item_article_info_layout and item_article_layout use ItemArticleInfoLayoutBindingImpl and
      // ItemArticleLayoutBindingImpl.
      case  LAYOUT_ITEMARTICLEINFOLAYOUT: {
        if ("layout/item_article_info_layout_0".equals(tag)) {
          return new ItemArticleInfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_info_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMARTICLELAYOUT: {
        if ("layout/item_article_layout_0".equals(tag)) {
          return new ItemArticleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_layout is invalid. Received: " + tag);
      }
      // item_article_onlook uses ArticleLookerBinding, and item_onlookers_list_line uses
      // ConsultantsLookerBinding.
      case  LAYOUT_ITEMARTICLEONLOOK: {
        if ("layout/item_article_onlook_0".equals(tag)) {
          return new ArticleLookerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_onlook is invalid. Received: " + tag);
      }
      // item_article_share_like uses FavorUserItemBinding.
      case  LAYOUT_ITEMARTICLESHARELIKE: {
        if ("layout/item_article_share_like_0".equals(tag)) {
          return new FavorUserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_share_like is invalid. Received: " + tag);
      }
      // item_bgc_layout and item_bgc_product use ItemBgcLayoutBindingImpl and
      // ItemBgcProductBindingImpl.
      case  LAYOUT_ITEMBGCLAYOUT: {
        if ("layout/item_bgc_layout_0".equals(tag)) {
          return new ItemBgcLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bgc_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBGCPRODUCT: {
        if ("layout/item_bgc_product_0".equals(tag)) {
          return new ItemBgcProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bgc_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLACKUSERLAYOUT: {
        if ("layout/item_black_user_layout_0".equals(tag)) {
          return new CusProfileItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_black_user_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOISENESSLIST: {
        if ("layout/item_choiseness_list_0".equals(tag)) {
          return new ChoicenessItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choiseness_list is invalid. Received: " + tag);
      }
      // item_detail_course uses ItemDetailCourseBindingImpl, while view_sportvideo_detail_course
      // uses ViewSportvideoDetailCourseBindingImpl.
      case  LAYOUT_ITEMDETAILCOURSE: {
        if ("layout/item_detail_course_0".equals(tag)) {
          return new ItemDetailCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_course is invalid. Received: " + tag);
      }
      // item_draw_record and item_draw_top_record use ItemDrawRecordBindingImpl and
      // ItemDrawTopRecordBindingImpl.
      case  LAYOUT_ITEMDRAWRECORD: {
        if ("layout/item_draw_record_0".equals(tag)) {
          return new ItemDrawRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_draw_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRAWTOPRECORD: {
        if ("layout/item_draw_top_record_0".equals(tag)) {
          return new ItemDrawTopRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_draw_top_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPERTANSWER: {
        if ("layout/item_expert_answer_0".equals(tag)) {
          // item_expert_answer uses ItemExpertAnswerBindingImpl, while item_faq_v2 and
          // item_faq_un_answer use ItemFaqV2BindingImpl and ItemFaqUnAnswerBindingImpl. Each class
          // matches only its own layout's views.
          return new ItemExpertAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_expert_answer is invalid. Received: " + tag);
      }
      // item_faq_expert_un_answer uses ItemFaqExpertUnAnswerBindingImpl.
      case  LAYOUT_ITEMFAQEXPERTUNANSWER: {
        if ("layout/item_faq_expert_un_answer_0".equals(tag)) {
          return new ItemFaqExpertUnAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_faq_expert_un_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAQMAIN1: {
        if ("layout/item_faq_main1_0".equals(tag)) {
          return new ItemFaqMain1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_faq_main1 is invalid. Received: " + tag);
      }
      // item_faq_search and item_faq_search_3_item use ItemFaqSearchBindingImpl and
      // ItemFaqSearch3ItemBindingImpl. fragment_search_faq uses LoadingPullRefreshBinding.
      case  LAYOUT_ITEMFAQSEARCH: {
        if ("layout/item_faq_search_0".equals(tag)) {
          return new ItemFaqSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_faq_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAQSEARCH3ITEM: {
        if ("layout/item_faq_search_3_item_0".equals(tag)) {
          return new ItemFaqSearch3ItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_faq_search_3_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAQUNANSWER: {
        if ("layout/item_faq_un_answer_0".equals(tag)) {
          return new ItemFaqUnAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_faq_un_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAQV2: {
        if ("layout/item_faq_v2_0".equals(tag)) {
          return new ItemFaqV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_faq_v2 is invalid. Received: " + tag);
      }
      // item_follow_customer_layout uses FriendItemBinding, and activity_add_friend uses
      // ActivityAddFriendBindingImpl.
      case  LAYOUT_ITEMFOLLOWCUSTOMERLAYOUT: {
        if ("layout/item_follow_customer_layout_0".equals(tag)) {
          return new FriendItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_follow_customer_layout is invalid. Received: " + tag);
      }
      // item_group_check_card uses CheckCardBinding.
      case  LAYOUT_ITEMGROUPCHECKCARD: {
        if ("layout/item_group_check_card_0".equals(tag)) {
          return new CheckCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_check_card is invalid. Received: " + tag);
      }
      // item_group_comment_layout uses ItemGroupCommentLayoutBindingImpl.
      case  LAYOUT_ITEMGROUPCOMMENTLAYOUT: {
        if ("layout/item_group_comment_layout_0".equals(tag)) {
          return new ItemGroupCommentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_comment_layout is invalid. Received: " + tag);
      }
      // Id 200 ends the bucket, since 199 / 50 = 3. view_group_head uses GroupListBindingImpl and
      // view_group_head_grouplist uses GroupItemBinding.
      case  LAYOUT_ITEMGROUPCUSTOMERLIST: {
        if ("layout/item_group_customer_list_0".equals(tag)) {
          return new GroupMemberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_customer_list is invalid. Received: " + tag);
      }
    }
    // Reached only when an id from 151 to 200 has no case.
    return null;
  }

  /**
   * Handles ids 201 to 250, which getDataBinder selects when (internalId - 1) / 50 is 4. For
   * example, item_qa_new at 235 gives 234 / 50 = 4.
   */
  private final ViewDataBinding createBindingsForLayouts201To250(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ITEMGROUPHOMEBGCLIST: {
        if ("layout/item_group_home_bgc_list_0".equals(tag)) {
          return new ItemGroupHomeBgcListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_home_bgc_list is invalid. Received: " + tag);
      }
      // item_home_article_list uses HomeArticleItemBinding.
      case  LAYOUT_ITEMHOMEARTICLELIST: {
        if ("layout/item_home_article_list_0".equals(tag)) {
          return new HomeArticleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_article_list is invalid. Received: " + tag);
      }
      // item_home_bgc_block_layout uses ItemHomeBgcBlockLayoutBindingImpl.
      case  LAYOUT_ITEMHOMEBGCBLOCKLAYOUT: {
        if ("layout/item_home_bgc_block_layout_0".equals(tag)) {
          return new ItemHomeBgcBlockLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_bgc_block_layout is invalid. Received: " + tag);
      }
      // item_home_bgc_category uses HomeBgcCategoryBinding, while view_home_bgc_category uses
      // CategoryTabsBinding.
      case  LAYOUT_ITEMHOMEBGCCATEGORY: {
        if ("layout/item_home_bgc_category_0".equals(tag)) {
          return new HomeBgcCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_bgc_category is invalid. Received: " + tag);
      }
      // item_home_bottom_more uses BottomMoreBinding.
      case  LAYOUT_ITEMHOMEBOTTOMMORE: {
        if ("layout/item_home_bottom_more_0".equals(tag)) {
          return new BottomMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_bottom_more is invalid. Received: " + tag);
      }
      // item_home_layout uses DashboardSectionBinding and item_home_middle_sport_bgc uses
      // HomeCategorySportBinding.
      case  LAYOUT_ITEMHOMELAYOUT: {
        if ("layout/item_home_layout_0".equals(tag)) {
          return new DashboardSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEMIDDLESPORTBGC: {
        if ("layout/item_home_middle_sport_bgc_0".equals(tag)) {
          return new HomeCategorySportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_middle_sport_bgc is invalid. Received: " + tag);
      }
      // item_home_recommend uses ItemHomeRecommendBindingImpl.
      case  LAYOUT_ITEMHOMERECOMMEND: {
        if ("layout/item_home_recommend_0".equals(tag)) {
          return new ItemHomeRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_recommend is invalid. Received: " + tag);
      }
      // item_home_sport_video uses SportVideoItemBinding, while
      // popwindow_sport_main_more_without_donation uses SportVideoBindingImpl.
      case  LAYOUT_ITEMHOMESPORTVIDEO: {
        if ("layout/item_home_sport_video_0".equals(tag)) {
          return new SportVideoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_sport_video is invalid. Received: " + tag);
      }
      // item_home_week_recommend uses WeekRecommendBinding, not WeekRecommendBindingImpl, which
      // belongs to view_week_recommend.
      case  LAYOUT_ITEMHOMEWEEKRECOMMEND: {
        if ("layout/item_home_week_recommend_0".equals(tag)) {
          return new WeekRecommendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_week_recommend is invalid. Received: " + tag);
      }
      // item_horizontal_block uses ArticleMediaBinding.
      case  LAYOUT_ITEMHORIZONTALBLOCK: {
        if ("layout/item_horizontal_block_0".equals(tag)) {
          return new ArticleMediaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horizontal_block is invalid. Received: " + tag);
      }
      // item_horizontal_hot_topic uses ArticleMoreItemBinding, while the next layout, id 213, uses
      // ArticleMoreBinding. item_timeline_horizontal_hot_topic uses TitleItemBinding.
      case  LAYOUT_ITEMHORIZONTALHOTTOPIC: {
        if ("layout/item_horizontal_hot_topic_0".equals(tag)) {
          return new ArticleMoreItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horizontal_hot_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHORIZONTALNINEWEST: {
        if ("layout/item_horizontal_nine_west_0".equals(tag)) {
          return new ArticleMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horizontal_nine_west is invalid. Received: " + tag);
      }
      // item_horizontal_recommend_read uses ArticleFooterBinding.
      case  LAYOUT_ITEMHORIZONTALRECOMMENDREAD: {
        if ("layout/item_horizontal_recommend_read_0".equals(tag)) {
          return new ArticleFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horizontal_recommend_read is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOCATIONLAYOUT: {
        if ("layout/item_location_layout_0".equals(tag)) {
          return new SelectableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_location_layout is invalid. Received: " + tag);
      }
      // item_message_comment uses TimelineMessageBindingImpl, while item_message_comment_new uses
      // ItemMessageCommentNewBindingImpl.
      case  LAYOUT_ITEMMESSAGECOMMENT: {
        if ("layout/item_message_comment_0".equals(tag)) {
          return new TimelineMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGECOMMENTNEW: {
        if ("layout/item_message_comment_new_0".equals(tag)) {
          return new ItemMessageCommentNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_comment_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGELAYOUT: {
        if ("layout/item_message_layout_0".equals(tag)) {
          return new ItemMessageLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMICROCLASS: {
        if ("layout/item_micro_class_0".equals(tag)) {
          return new ItemMicroClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_micro_class is invalid. Received: " + tag);
      }
      // item_micro_class_header uses MicroClassCategoryBinding and item_micro_class uses
      // ItemMicroClassBindingImpl.
      case  LAYOUT_ITEMMICROCLASSHEADER: {
        if ("layout/item_micro_class_header_0".equals(tag)) {
          return new MicroClassCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_micro_class_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMICROCLASSRESOURCEARTICLE: {
        if ("layout/item_micro_class_resource_article_0".equals(tag)) {
          // The three micro class resource item layouts map to ItemMicroClassResourceArticleBindingImpl (article),
          // MicroClassDetailBinding (img) and ItemMicroClassResourceTextBindingImpl (text).
          return new ItemMicroClassResourceArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_micro_class_resource_article is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMICROCLASSRESOURCEIMG: {
        if ("layout/item_micro_class_resource_img_0".equals(tag)) {
          return new MicroClassDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_micro_class_resource_img is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMICROCLASSRESOURCETEXT: {
        if ("layout/item_micro_class_resource_text_0".equals(tag)) {
          return new ItemMicroClassResourceTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_micro_class_resource_text is invalid. Received: " + tag);
      }
      // item_my_coin_layout uses CoinRecordItemBinding and my_coin_part uses CoinCardBinding.
      case  LAYOUT_ITEMMYCOINLAYOUT: {
        if ("layout/item_my_coin_layout_0".equals(tag)) {
          return new CoinRecordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_coin_layout is invalid. Received: " + tag);
      }
      // item_my_customer uses CustomerInfoBinding.
      case  LAYOUT_ITEMMYCUSTOMER: {
        if ("layout/item_my_customer_0".equals(tag)) {
          return new CustomerInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_customer is invalid. Received: " + tag);
      }
      // item_my_customer_share uses ShareItemBinding.
      case  LAYOUT_ITEMMYCUSTOMERSHARE: {
        if ("layout/item_my_customer_share_0".equals(tag)) {
          return new ShareItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_customer_share is invalid. Received: " + tag);
      }
      // item_my_faq uses ItemMyFaqBindingImpl, while activity_faq_my uses
      // ActivityFaqMyBindingImpl.
      case  LAYOUT_ITEMMYFAQ: {
        if ("layout/item_my_faq_0".equals(tag)) {
          return new ItemMyFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_faq is invalid. Received: " + tag);
      }
      // item_my_favorite_video spells the word favorite, while item_my_favourite_layout spells it
      // favourite. Each tag literal must keep its own layout's spelling.
      case  LAYOUT_ITEMMYFAVORITEVIDEO: {
        if ("layout/item_my_favorite_video_0".equals(tag)) {
          return new ItemMyFavoriteVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_favorite_video is invalid. Received: " + tag);
      }
      // item_my_favourite_layout uses ArticleTextBindingImpl. The three fragment_my_favourite_*
      // layouts use their own FragmentMyFavourite*BindingImpl classes.
      case  LAYOUT_ITEMMYFAVOURITELAYOUT: {
        if ("layout/item_my_favourite_layout_0".equals(tag)) {
          return new ArticleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_favourite_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYKNOWLEDGELIBRARY: {
        if ("layout/item_my_knowledge_library_0".equals(tag)) {
          return new ItemMyKnowledgeLibraryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_knowledge_library is invalid. Received: " + tag);
      }
      // item_my_list uses ItemMyListBindingImpl.
      case  LAYOUT_ITEMMYLIST: {
        if ("layout/item_my_list_0".equals(tag)) {
          return new ItemMyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_list is invalid. Received: " + tag);
      }
      // item_mycounselor uses CounselorItemBinding, my_mycounselor_part uses
      // MyMycounselorPartBindingImpl, and activity_my_counselor uses PullRefreshLinearBinding.
      case  LAYOUT_ITEMMYCOUNSELOR: {
        if ("layout/item_mycounselor_0".equals(tag)) {
          return new CounselorItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mycounselor is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMONLOOKERSLISTLINE: {
        if ("layout/item_onlookers_list_line_0".equals(tag)) {
          return new ConsultantsLookerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_onlookers_list_line is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTROOM: {
        if ("layout/item_product_room_0".equals(tag)) {
          return new ItemProductRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_room is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQANEW: {
        if ("layout/item_qa_new_0".equals(tag)) {
          // item_qa_new uses CommentItemBindingImpl.
          return new CommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_qa_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREADCUSTOMERLIST: {
        if ("layout/item_read_customer_list_0".equals(tag)) {
          // item_read_customer_list uses GroupUserItemBinding. item_search_customer uses
          // ItemSearchCustomerBindingImpl, a different class.
          return new GroupUserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_read_customer_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECOMMENDREADACTIVITY: {
        if ("layout/item_recommend_read_activity_0".equals(tag)) {
          return new RecommendReadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_read_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECOMMENDREADTITLE: {
        if ("layout/item_recommend_read_title_0".equals(tag)) {
          return new RecommendMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_read_title is invalid. Received: " + tag);
      }
      // item_recommend_search_term uses SearchTermItemBinding.
      case  LAYOUT_ITEMRECOMMENDSEARCHTERM: {
        if ("layout/item_recommend_search_term_0".equals(tag)) {
          return new SearchTermItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_search_term is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRENEWALPRODUCT: {
        if ("layout/item_renewal_product_0".equals(tag)) {
          return new ItemRenewalProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_renewal_product is invalid. Received: " + tag);
      }
      // item_search_article uses ItemSearchArticleBindingImpl and item_search_customer uses
      // ItemSearchCustomerBindingImpl.
      case  LAYOUT_ITEMSEARCHARTICLE: {
        if ("layout/item_search_article_0".equals(tag)) {
          return new ItemSearchArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_article is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHCUSTOMER: {
        if ("layout/item_search_customer_0".equals(tag)) {
          return new ItemSearchCustomerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_customer is invalid. Received: " + tag);
      }
      // item_search_more uses SearchItemBinding, while search_more_activity uses
      // ActivitySearchMoreBindingImpl.
      case  LAYOUT_ITEMSEARCHMORE: {
        if ("layout/item_search_more_0".equals(tag)) {
          return new SearchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_more is invalid. Received: " + tag);
      }
      // item_search_none_tip and item_search_title use ItemSearchNoneTipBinding and
      // ItemSearchTitleBinding.
      case  LAYOUT_ITEMSEARCHNONETIP: {
        if ("layout/item_search_none_tip_0".equals(tag)) {
          return new ItemSearchNoneTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_none_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHTITLE: {
        if ("layout/item_search_title_0".equals(tag)) {
          return new ItemSearchTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTEDTOPICLAYOUT: {
        if ("layout/item_selected_topic_layout_0".equals(tag)) {
          return new ItemSelectedTopicLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selected_topic_layout is invalid. Received: " + tag);
      }
      // item_send_no_complete uses ArticleSendStatusBinding.
      case  LAYOUT_ITEMSENDNOCOMPLETE: {
        if ("layout/item_send_no_complete_0".equals(tag)) {
          return new ArticleSendStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_send_no_complete is invalid. Received: " + tag);
      }
      // item_specialist uses SpecialistItemBindingImpl.
      case  LAYOUT_ITEMSPECIALIST: {
        if ("layout/item_specialist_0".equals(tag)) {
          return new SpecialistItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_specialist is invalid. Received: " + tag);
      }
      // item_sport_all_category_list uses CategoryItemBinding, and item_sport_all_videos_list uses
      // ItemSportAllVideosListBindingImpl.
      case  LAYOUT_ITEMSPORTALLCATEGORYLIST: {
        if ("layout/item_sport_all_category_list_0".equals(tag)) {
          return new CategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sport_all_category_list is invalid. Received: " + tag);
      }
      // Id 250 ends the bucket, since 249 / 50 = 4.
      case  LAYOUT_ITEMSPORTALLVIDEOSLIST: {
        if ("layout/item_sport_all_videos_list_0".equals(tag)) {
          return new ItemSportAllVideosListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sport_all_videos_list is invalid. Received: " + tag);
      }
    }
    // Reached only when an id from 201 to 250 has no case.
    return null;
  }

  /**
   * Handles ids 251 to 300, which getDataBinder selects when (internalId - 1) / 50 is 5. For
   * example, my_sport_part at 279 gives 278 / 50 = 5.
   */
  private final ViewDataBinding createBindingsForLayouts251To300(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ITEMSPORTCATEGORYVIDEOSLIST: {
        if ("layout/item_sport_category_videos_list_0".equals(tag)) {
          return new ItemSportCategoryVideosListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sport_category_videos_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSPORTVIDEOTIMELINE: {
        if ("layout/item_sport_video_time_line_0".equals(tag)) {
          return new ItemSportVideoTimeLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sport_video_time_line is invalid. Received: " + tag);
      }
      // item_sportdata_add uses SportItemBinding.
      case  LAYOUT_ITEMSPORTDATAADD: {
        if ("layout/item_sportdata_add_0".equals(tag)) {
          return new SportItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sportdata_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSPORTDONATION: {
        if ("layout/item_sportdonation_0".equals(tag)) {
          return new ItemSportdonationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sportdonation is invalid. Received: " + tag);
      }
      // item_sporthistory uses SportInfoBindingImpl.
      case  LAYOUT_ITEMSPORTHISTORY: {
        if ("layout/item_sporthistory_0".equals(tag)) {
          return new SportInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sporthistory is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSPORTVIDEOLIST: {
        if ("layout/item_sportvideo_list_0".equals(tag)) {
          return new ItemSportvideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sportvideo_list is invalid. Received: " + tag);
      }
      // item_suggest_user uses ProfileFollowBinding.
      case  LAYOUT_ITEMSUGGESTUSER: {
        if ("layout/item_suggest_user_0".equals(tag)) {
          return new ProfileFollowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_suggest_user is invalid. Received: " + tag);
      }
      // item_system_message_layout uses ItemSystemMessageLayoutBindingImpl.
      case  LAYOUT_ITEMSYSTEMMESSAGELAYOUT: {
        if ("layout/item_system_message_layout_0".equals(tag)) {
          return new ItemSystemMessageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_system_message_layout is invalid. Received: " + tag);
      }
      // item_time_line_resource_layout uses ItemTimeLineResourceLayoutBindingImpl.
      case  LAYOUT_ITEMTIMELINERESOURCELAYOUT: {
        if ("layout/item_time_line_resource_layout_0".equals(tag)) {
          return new ItemTimeLineResourceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_line_resource_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMELINEARTICLE: {
        if ("layout/item_timeline_article_0".equals(tag)) {
          return new ItemTimelineArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timeline_article is invalid. Received: " + tag);
      }
      // item_timeline_expert uses ArticleAuthorBindingImpl, while timeline_expert_layout uses
      // TimelineExpertLayoutBindingImpl.
      case  LAYOUT_ITEMTIMELINEEXPERT: {
        if ("layout/item_timeline_expert_0".equals(tag)) {
          return new ArticleAuthorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timeline_expert is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMELINEHORIZONTALHOTTOPIC: {
        if ("layout/item_timeline_horizontal_hot_topic_0".equals(tag)) {
          return new TitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timeline_horizontal_hot_topic is invalid. Received: " + tag);
      }
      // item_timeline_hot_topic uses TopicItemBinding. item_topic_layout uses
      // ItemTopicLayoutBindingImpl and item_ubjc_topic uses ItemUbjcTopicBindingImpl.
      case  LAYOUT_ITEMTIMELINEHOTTOPIC: {
        if ("layout/item_timeline_hot_topic_0".equals(tag)) {
          return new TopicItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timeline_hot_topic is invalid. Received: " + tag);
      }
      // item_title uses CodeItemBindingImpl, a name that does not come from the layout name.
      case  LAYOUT_ITEMTITLE: {
        if ("layout/item_title_0".equals(tag)) {
          return new CodeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPICLAYOUT: {
        if ("layout/item_topic_layout_0".equals(tag)) {
          return new ItemTopicLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUBGCCOMMENTLAYOUT: {
        if ("layout/item_ubgc_comment_layout_0".equals(tag)) {
          return new ItemUbgcCommentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ubgc_comment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUBJCTOPIC: {
        if ("layout/item_ubjc_topic_0".equals(tag)) {
          return new ItemUbjcTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ubjc_topic is invalid. Received: " + tag);
      }
      // item_ugc_water_fall_layout uses ItemUgcWaterFallLayoutBindingImpl.
      case  LAYOUT_ITEMUGCWATERFALLLAYOUT: {
        if ("layout/item_ugc_water_fall_layout_0".equals(tag)) {
          return new ItemUgcWaterFallLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ugc_water_fall_layout is invalid. Received: " + tag);
      }
      // item_used_invitation_code uses InvitationInfoBinding, and my_invite_part uses
      // InviteBinding.
      case  LAYOUT_ITEMUSEDINVITATIONCODE: {
        if ("layout/item_used_invitation_code_0".equals(tag)) {
          return new InvitationInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_used_invitation_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOCOVER: {
        if ("layout/item_video_cover_0".equals(tag)) {
          return new ItemVideoCoverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_cover is invalid. Received: " + tag);
      }
      // item_video_one uses GridItemBinding, and item_video_cover uses ItemVideoCoverBinding.
      case  LAYOUT_ITEMVIDEOONE: {
        if ("layout/item_video_one_0".equals(tag)) {
          return new GridItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_one is invalid. Received: " + tag);
      }
      // layout_bgc_detail_header uses ArticleListItemBinding.
      case  LAYOUT_LAYOUTBGCDETAILHEADER: {
        if ("layout/layout_bgc_detail_header_0".equals(tag)) {
          return new ArticleListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bgc_detail_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMERWEIGHT: {
        if ("layout/layout_customer_weight_0".equals(tag)) {
          return new LayoutCustomerWeightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_customer_weight is invalid. Received: " + tag);
      }
      // my_coin_header uses SignInCardBindingImpl. header_my_coin, id 165, uses
      // HeaderMyCoinBindingImpl. The two layout names hold the same words in swapped order, and
      // each has its own class.
      case  LAYOUT_MYCOINHEADER: {
        if ("layout/my_coin_header_0".equals(tag)) {
          return new SignInCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_coin_header is invalid. Received: " + tag);
      }
      case  LAYOUT_MYCOINPART: {
        if ("layout/my_coin_part_0".equals(tag)) {
          return new CoinCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_coin_part is invalid. Received: " + tag);
      }
      case  LAYOUT_MYINVITEPART: {
        if ("layout/my_invite_part_0".equals(tag)) {
          return new InviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_invite_part is invalid. Received: " + tag);
      }
      // my_mycounselor_part and my_rc_part use MyMycounselorPartBindingImpl and
      // MyRcPartBindingImpl, while activity_rc_list uses FavouriteTabBinding.
      case  LAYOUT_MYMYCOUNSELORPART: {
        if ("layout/my_mycounselor_part_0".equals(tag)) {
          return new MyMycounselorPartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_mycounselor_part is invalid. Received: " + tag);
      }
      case  LAYOUT_MYRCPART: {
        if ("layout/my_rc_part_0".equals(tag)) {
          return new MyRcPartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_rc_part is invalid. Received: " + tag);
      }
      // my_sport_part uses SportHomeBinding, not SportHomeBindingImpl.
      case  LAYOUT_MYSPORTPART: {
        if ("layout/my_sport_part_0".equals(tag)) {
          return new SportHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_sport_part is invalid. Received: " + tag);
      }
      // my_track_part uses EmptyStateBinding, and adapter_mine_track uses InfoConfigBinding.
      case  LAYOUT_MYTRACKPART: {
        if ("layout/my_track_part_0".equals(tag)) {
          return new EmptyStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_track_part is invalid. Received: " + tag);
      }
      // pop_add_label_layout uses TagEditBindingImpl.
      case  LAYOUT_POPADDLABELLAYOUT: {
        if ("layout/pop_add_label_layout_0".equals(tag)) {
          return new TagEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_add_label_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_POPADDWXCHATLAYOUT: {
        if ("layout/pop_add_wxchat_layout_0".equals(tag)) {
          return new WeChatEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_add_wxchat_layout is invalid. Received: " + tag);
      }
      // pop_recomment_layout uses CommentEditBinding, while view_cardetail_recomment uses
      // ViewCardetailRecommentBindingImpl.
      case  LAYOUT_POPRECOMMENTLAYOUT: {
        if ("layout/pop_recomment_layout_0".equals(tag)) {
          return new CommentEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_recomment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_POPSHAREFULLSCREEN: {
        if ("layout/pop_share_full_screen_0".equals(tag)) {
          return new SharePosterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_share_full_screen is invalid. Received: " + tag);
      }
      // pop_update_memoname_layout uses RemarkEditBinding.
      case  LAYOUT_POPUPDATEMEMONAMELAYOUT: {
        if ("layout/pop_update_memoname_layout_0".equals(tag)) {
          return new RemarkEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_update_memoname_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_POPWINDOWSPORTMAINMORE: {
        if ("layout/popwindow_sport_main_more_0".equals(tag)) {
          return new PopwindowSportMainMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_sport_main_more is invalid. Received: " + tag);
      }
      case  LAYOUT_POPWINDOWSPORTMAINMOREWITHOUTDONATION: {
        if ("layout/popwindow_sport_main_more_without_donation_0".equals(tag)) {
          // popwindow_sport_main_more_without_donation uses SportVideoBindingImpl. view_home_sport
          // uses ViewHomeSportBindingImpl. The plain popwindow_sport_main_more layout uses
          // PopwindowSportMainMoreBindingImpl.
          return new SportVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_sport_main_more_without_donation is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTACTIVITYLIST: {
        if ("layout/select_activity_list_0".equals(tag)) {
          return new SelectActivityListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_activity_list is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMELINEARTICLEITEM: {
        if ("layout/timeline_article_item_0".equals(tag)) {
          return new TimelineArticleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timeline_article_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMELINEBGCINUGCITEM: {
        if ("layout/timeline_bgc_in_ugc_item_0".equals(tag)) {
          // timeline_bgc_in_ugc_item uses TimelineBgcInUgcItemBindingImpl.
          return new TimelineBgcInUgcItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timeline_bgc_in_ugc_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMELINEEXPERTLAYOUT: {
        if ("layout/timeline_expert_layout_0".equals(tag)) {
          return new TimelineExpertLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timeline_expert_layout is invalid. Received: " + tag);
      }
      // timeline_ugc_item uses TimelineArticleBinding. timeline_article_item uses
      // TimelineArticleItemBindingImpl and item_timeline_article uses
      // ItemTimelineArticleBindingImpl, so three similar names serve three layouts.
      case  LAYOUT_TIMELINEUGCITEM: {
        if ("layout/timeline_ugc_item_0".equals(tag)) {
          return new TimelineArticleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for timeline_ugc_item is invalid. Received: " + tag);
      }
      // view_card_detail_info spells card_detail with an underscore, while view_cardetail_reask
      // and view_cardetail_recomment use cardetail. Each tag literal keeps its own spelling.
      case  LAYOUT_VIEWCARDDETAILINFO: {
        if ("layout/view_card_detail_info_0".equals(tag)) {
          return new ViewCardDetailInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_card_detail_info is invalid. Received: " + tag);
      }
      // view_cardetail_reask uses ReanswerBindingImpl.
      case  LAYOUT_VIEWCARDETAILREASK: {
        if ("layout/view_cardetail_reask_0".equals(tag)) {
          return new ReanswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_cardetail_reask is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCARDETAILRECOMMENT: {
        if ("layout/view_cardetail_recomment_0".equals(tag)) {
          return new ViewCardetailRecommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_cardetail_recomment is invalid. Received: " + tag);
      }
      // view_faq_detail_comment uses CommentGuestBinding.
      case  LAYOUT_VIEWFAQDETAILCOMMENT: {
        if ("layout/view_faq_detail_comment_0".equals(tag)) {
          return new CommentGuestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_faq_detail_comment is invalid. Received: " + tag);
      }
      // view_faq_detail_operation uses OperationStubBinding, while its _customer and _guest
      // variants use their own classes.
      case  LAYOUT_VIEWFAQDETAILOPERATION: {
        if ("layout/view_faq_detail_operation_0".equals(tag)) {
          return new OperationStubBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_faq_detail_operation is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFAQDETAILOPERATIONCUSTOMER: {
        if ("layout/view_faq_detail_operation_customer_0".equals(tag)) {
          return new ViewFaqDetailOperationCustomerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_faq_detail_operation_customer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFAQDETAILOPERATIONGUEST: {
        if ("layout/view_faq_detail_operation_guest_0".equals(tag)) {
          return new ViewFaqDetailOperationGuestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_faq_detail_operation_guest is invalid. Received: " + tag);
      }
      // Id 300 ends the bucket, since 299 / 50 = 5. The next id, view_group_head_grouplist, is
      // handled by the last method.
      case  LAYOUT_VIEWGROUPHEAD: {
        if ("layout/view_group_head_0".equals(tag)) {
          return new GroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_group_head is invalid. Received: " + tag);
      }
    }
    // Reached only when an id from 251 to 300 has no case.
    return null;
  }

  /**
   * Builds bindings for internal ids 301 to 337, with the same tag rule as the first bucket. The
   * dispatcher sends ids up to 350 here, but only ids up to 337 have cases.
   */
  private final ViewDataBinding createBindingsForLayouts301To337(DataBindingComponent component, View view, int internalId, Object tag) {
    // The cases follow the same pattern as the other buckets: one exact tag, or else an
    // IllegalArgumentException.
    switch(internalId) {
      // First case of bucket 6, since (301 - 1) / 50 = 6.
      case  LAYOUT_VIEWGROUPHEADGROUPLIST: {
        if ("layout/view_group_head_grouplist_0".equals(tag)) {
          return new GroupItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_group_head_grouplist is invalid. Received: " + tag);
      }
      // view_group_head_toparea uses ImageTitleBinding.
      case  LAYOUT_VIEWGROUPHEADTOPAREA: {
        if ("layout/view_group_head_toparea_0".equals(tag)) {
          return new ImageTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_group_head_toparea is invalid. Received: " + tag);
      }
      // view_group_third uses ViewGroupThirdBindingImpl.
      case  LAYOUT_VIEWGROUPTHIRD: {
        if ("layout/view_group_third_0".equals(tag)) {
          return new ViewGroupThirdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_group_third is invalid. Received: " + tag);
      }
      // view_home_bgc_category uses CategoryTabsBinding.
      case  LAYOUT_VIEWHOMEBGCCATEGORY: {
        if ("layout/view_home_bgc_category_0".equals(tag)) {
          return new CategoryTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_bgc_category is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOMEFAQ: {
        if ("layout/view_home_faq_0".equals(tag)) {
          return new ExpertItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_faq is invalid. Received: " + tag);
      }
      // view_home_faq_new uses EntranceGridBinding, while view_home_faq uses ExpertItemBinding.
      case  LAYOUT_VIEWHOMEFAQNEW: {
        if ("layout/view_home_faq_new_0".equals(tag)) {
          return new EntranceGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_faq_new is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOMESPORT: {
        if ("layout/view_home_sport_0".equals(tag)) {
          // view_home_sport uses ViewHomeSportBindingImpl. See
          // popwindow_sport_main_more_without_donation for SportVideoBindingImpl.
          return new ViewHomeSportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_sport is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMICROCLASSDETAILBOTTOM: {
        if ("layout/view_micro_class_detail_bottom_0".equals(tag)) {
          return new ShareCopyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_micro_class_detail_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMICROCLASSDETAILLEFT: {
        if ("layout/view_micro_class_detail_left_0".equals(tag)) {
          return new StepItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_micro_class_detail_left is invalid. Received: " + tag);
      }
      // view_mine_bc_area uses MyCenterBinding.
      case  LAYOUT_VIEWMINEBCAREA: {
        if ("layout/view_mine_bc_area_0".equals(tag)) {
          return new MyCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_mine_bc_area is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMINETOPINFO: {
        if ("layout/view_mine_top_info_0".equals(tag)) {
          return new ViewMineTopInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_mine_top_info is invalid. Received: " + tag);
      }
      // view_mydownload_bottom uses SelectAllBinding.
      case  LAYOUT_VIEWMYDOWNLOADBOTTOM: {
        if ("layout/view_mydownload_bottom_0".equals(tag)) {
          return new SelectAllBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_mydownload_bottom is invalid. Received: " + tag);
      }
      // view_refresh_base uses PullRefreshBindingImpl.
      case  LAYOUT_VIEWREFRESHBASE: {
        if ("layout/view_refresh_base_0".equals(tag)) {
          return new PullRefreshBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_refresh_base is invalid. Received: " + tag);
      }
      // view_sport_data_add_complete uses SportCompleteBinding. view_sportvideo_video_complete
      // uses SportDataBinding, and view_sport_data_add_complete_content uses SportKcalBinding.
      case  LAYOUT_VIEWSPORTDATAADDCOMPLETE: {
        if ("layout/view_sport_data_add_complete_0".equals(tag)) {
          return new SportCompleteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sport_data_add_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSPORTDATAADDCOMPLETECONTENT: {
        if ("layout/view_sport_data_add_complete_content_0".equals(tag)) {
          return new SportKcalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sport_data_add_complete_content is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSPORTDATAADDDATE: {
        if ("layout/view_sport_data_add_date_0".equals(tag)) {
          return new DateSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sport_data_add_date is invalid. Received: " + tag);
      }
      // view_sport_home_top uses SportConsumeBinding.
      case  LAYOUT_VIEWSPORTHOMETOP: {
        if ("layout/view_sport_home_top_0".equals(tag)) {
          return new SportConsumeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sport_home_top is invalid. Received: " + tag);
      }
      // view_sport_with_video uses ViewSportWithVideoBindingImpl.
      case  LAYOUT_VIEWSPORTWITHVIDEO: {
        if ("layout/view_sport_with_video_0".equals(tag)) {
          return new ViewSportWithVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sport_with_video is invalid. Received: " + tag);
      }
      // view_sportvideo_data_add uses DataAddCardBinding, and view_sport_data_add_date uses
      // DateSelectorBindingImpl.
      case  LAYOUT_VIEWSPORTVIDEODATAADD: {
        if ("layout/view_sportvideo_data_add_0".equals(tag)) {
          return new DataAddCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sportvideo_data_add is invalid. Received: " + tag);
      }
      // view_sportvideo_detail_all_videos uses AllVideoBindingImpl, while
      // item_sport_all_videos_list uses ItemSportAllVideosListBindingImpl.
      case  LAYOUT_VIEWSPORTVIDEODETAILALLVIDEOS: {
        if ("layout/view_sportvideo_detail_all_videos_0".equals(tag)) {
          return new AllVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sportvideo_detail_all_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSPORTVIDEODETAILCONTENT: {
        if ("layout/view_sportvideo_detail_content_0".equals(tag)) {
          return new ViewSportvideoDetailContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sportvideo_detail_content is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSPORTVIDEODETAILCOURSE: {
        if ("layout/view_sportvideo_detail_course_0".equals(tag)) {
          return new ViewSportvideoDetailCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sportvideo_detail_course is invalid. Received: " + tag);
      }
      // view_sportvideo_detail_introduce uses VideoIntroBinding, unlike its _content, _course,
      // _timeline and _title siblings, which use ViewSportvideoDetail*BindingImpl classes.
      case  LAYOUT_VIEWSPORTVIDEODETAILINTRODUCE: {
        if ("layout/view_sportvideo_detail_introduce_0".equals(tag)) {
          return new VideoIntroBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sportvideo_detail_introduce is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSPORTVIDEODETAILTIMELINE: {
        if ("layout/view_sportvideo_detail_timeline_0".equals(tag)) {
          return new ViewSportvideoDetailTimelineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sportvideo_detail_timeline is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSPORTVIDEODETAILTITLE: {
        if ("layout/view_sportvideo_detail_title_0".equals(tag)) {
          return new ViewSportvideoDetailTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sportvideo_detail_title is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSPORTVIDEODONATION: {
        if ("layout/view_sportvideo_donation_0".equals(tag)) {
          return new DonationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sportvideo_donation is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSPORTVIDEOVIDEOCOMPLETE: {
        if ("layout/view_sportvideo_video_complete_0".equals(tag)) {
          return new SportDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sportvideo_video_complete is invalid. Received: " + tag);
      }
      // view_tablayout_base uses TabbedListBinding.
      case  LAYOUT_VIEWTABLAYOUTBASE: {
        if ("layout/view_tablayout_base_0".equals(tag)) {
          return new TabbedListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tablayout_base is invalid. Received: " + tag);
      }
      // view_week_recommend uses WeekRecommendBindingImpl.
      case  LAYOUT_VIEWWEEKRECOMMEND: {
        if ("layout/view_week_recommend_0".equals(tag)) {
          return new WeekRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_week_recommend is invalid. Received: " + tag);
      }
      // activity_chat uses ActivityChatBindingImpl, activity_chat_manager uses
      // ChatManagerBindingImpl, and conversation_fragment uses ChatsFragmentBindingImpl.
      case  LAYOUT_ACTIVITYCHAT: {
        if ("layout/activity_chat_0".equals(tag)) {
          return new ActivityChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATMANAGER: {
        if ("layout/activity_chat_manager_0".equals(tag)) {
          return new ChatManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_CONVERSATIONFRAGMENT: {
        if ("layout/conversation_fragment_0".equals(tag)) {
          return new ChatsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for conversation_fragment is invalid. Received: " + tag);
      }
      // activity_faq_post, activity_faq_my, activity_faq_not_start and activity_faq_going, ids 333
      // and 335 to 337, each have their own ActivityFaq*BindingImpl class.
      case  LAYOUT_ACTIVITYFAQPOST: {
        if ("layout/activity_faq_post_0".equals(tag)) {
          return new ActivityFaqPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq_post is invalid. Received: " + tag);
      }
      // search_more_activity uses ActivitySearchMoreBindingImpl, and item_search_more uses
      // SearchItemBinding.
      case  LAYOUT_SEARCHMOREACTIVITY: {
        if ("layout/search_more_activity_0".equals(tag)) {
          return new ActivitySearchMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_more_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAQMY: {
        if ("layout/activity_faq_my_0".equals(tag)) {
          return new ActivityFaqMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq_my is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAQNOTSTART: {
        if ("layout/activity_faq_not_start_0".equals(tag)) {
          return new ActivityFaqNotStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq_not_start is invalid. Received: " + tag);
      }
      // Id 337 is the highest case, since 336 / 50 = 6.
      case  LAYOUT_ACTIVITYFAQGOING: {
        if ("layout/activity_faq_going_0".equals(tag)) {
          return new ActivityFaqGoingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq_going is invalid. Received: " + tag);
      }
    }
    // Reached for ids 338 to 350, which the dispatcher routes here but which have no case.
    return null;
  }

  /**
   * Returns a new, empty list on each call, so no other mapper is consulted for layouts that are
   * not listed here. The 1 is only the list's starting capacity.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Library 1.3.1's adapters bring no mapper of their own, so there is none to add.
    return new ArrayList<DataBinderMapper>(1);
  }

  /**
   * Looks up the name of a BR field id. The first call reads BrIdNameLookup.brNames and so
   * initializes that nested class; the 25 names are therefore built then, not when this mapper
   * loads.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // An id with no entry gives null, which is what SparseArray.get returns for a missing key.
    return BrIdNameLookup.brNames.get(localId);
  }

  /**
   * Resolves a binding for a single root view. It maps the R.layout id to an internal id, requires
   * a tag, then dispatches by bucket. An unknown layout id returns null without touching the view,
   * so the view is read only for layouts served here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put. Because internal ids start at 1,
    // a 0 here means the layout is not served by this mapper.
    int internalId = layoutIds.get(layoutId);
    // Testing > 0 rather than != 0 also keeps negative values out of the bucket switch; no
    // negative value is put in the table.
    if(internalId > 0) {
      // The tag is read once and passed down, so the case compares the same object that this
      // method checked for null.
      Object tag = view.getTag();
      // A null tag is rejected here with a RuntimeException. A non-null but wrong tag is rejected
      // later, by the case, with an IllegalArgumentException. The two failures can therefore be
      // told apart by exception type.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups ids 1 to 50 as 0, 51 to 100 as 1, and so on. For activity_main, id
      // 46: (46 - 1) / 50 = 0. For view_refresh_base, id 313: 312 / 50 = 6.
      switch((internalId - 1) / 50) {
        case 0: {
          return createBindingsForLayouts1To50(component, view, internalId, tag);
        }
        case 1: {
          return createBindingsForLayouts51To100(component, view, internalId, tag);
        }
        case 2: {
          return createBindingsForLayouts101To150(component, view, internalId, tag);
        }
        case 3: {
          return createBindingsForLayouts151To200(component, view, internalId, tag);
        }
        case 4: {
          return createBindingsForLayouts201To250(component, view, internalId, tag);
        }
        case 5: {
          return createBindingsForLayouts251To300(component, view, internalId, tag);
        }
        // Bucket 6 covers ids 301 to 350 by the arithmetic, but only 301 to 337 have cases. A new
        // constant 338 still lands here and needs a case added in
        // createBindingsForLayouts301To337. A constant of 351 would give 350/50 = 7, match no
        // case, and fall through to return null.
        case 6: {
          return createBindingsForLayouts301To337(component, view, internalId, tag);
        }
      }
    }
    // Reached when the layout id is unknown, or when the bucket number matches no case; in neither
    // case is an exception raised.
    return null;
  }

  /**
   * Maps a tag string such as "layout/activity_main_0" to its R.layout id. It reads
   * LayoutIdLookup, which is initialized on first use, so the HashMap is built on the first call
   * with a non-null tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before any lookup, so a null-tag call does not load LayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The keys are the same tag strings the switch cases compare against. A tag that this method
    // resolves is therefore also one that getDataBinder accepts for the same layout.
    Integer tmpVal = LayoutIdLookup.layoutNameIds.get(tag);
    // An unknown tag gives 0, the same "missing" value that layoutIds uses. Unboxing happens only
    // after the null check, so it cannot throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-view overload. When the layout is known here, it checks that the first view has a tag
   * and throws if it does not. On every path that does not throw, it returns null, so this mapper
   * builds no binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The && chain stops at the first false test. A null or empty array is never indexed, and
    // views[0] is read only for a layout found in layoutIds.
    if(views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Nested holder class. Under Java's class-initialization rules its static block runs on the
   * first access to layoutNameIds, so the 337 string keys are not created until getLayoutId needs
   * them.
   */
  private static class LayoutIdLookup {
    /**
     * Assigned only in the static block below and read only by getLayoutId.
     */
    static final HashMap<String, Integer> layoutNameIds;

    static {
      // HashMap rounds a capacity of 329 up to a table of 512 buckets, with a resize threshold of
      // 0.75 × 512 = 384. All 337 entries therefore fit without a rehash.
      layoutNameIds = new HashMap<String, Integer>(329);
      // Each key is "layout/", the layout name and "_0". Each must equal, character for character,
      // the literal in that layout's switch case, or the two directions of lookup disagree.
      layoutNameIds.put("layout/ac_article_category_detail_0", R.layout.ac_article_category_detail);
      layoutNameIds.put("layout/ac_article_category_more_0", R.layout.ac_article_category_more);
      layoutNameIds.put("layout/ac_my_sportvideo_home_0", R.layout.ac_my_sportvideo_home);
      layoutNameIds.put("layout/ac_recycleview_with_refresh_0", R.layout.ac_recycleview_with_refresh);
      layoutNameIds.put("layout/ac_sport_data_add_0", R.layout.ac_sport_data_add);
      layoutNameIds.put("layout/ac_sport_data_add_self_0", R.layout.ac_sport_data_add_self);
      layoutNameIds.put("layout/ac_sport_donation_0", R.layout.ac_sport_donation);
      layoutNameIds.put("layout/ac_sport_history_0", R.layout.ac_sport_history);
      layoutNameIds.put("layout/ac_sportvideo_detail_0", R.layout.ac_sportvideo_detail);
      layoutNameIds.put("layout/ac_sportvideo_detailv2_0", R.layout.ac_sportvideo_detailv2);
      layoutNameIds.put("layout/ac_sportvideo_list_0", R.layout.ac_sportvideo_list);
      layoutNameIds.put("layout/ac_ubgc_comment_detail_0", R.layout.ac_ubgc_comment_detail);
      layoutNameIds.put("layout/activity_account_cancellation_0", R.layout.activity_account_cancellation);
      layoutNameIds.put("layout/activity_activities_0", R.layout.activity_activities);
      layoutNameIds.put("layout/activity_ad_0", R.layout.activity_ad);
      layoutNameIds.put("layout/activity_add_friend_0", R.layout.activity_add_friend);
      layoutNameIds.put("layout/activity_address_list_0", R.layout.activity_address_list);
      layoutNameIds.put("layout/activity_adviser_main_0", R.layout.activity_adviser_main);
      layoutNameIds.put("layout/activity_all_activities_0", R.layout.activity_all_activities);
      layoutNameIds.put("layout/activity_article_comment_0", R.layout.activity_article_comment);
      layoutNameIds.put("layout/activity_article_detail_0", R.layout.activity_article_detail);
      layoutNameIds.put("layout/activity_article_report_0", R.layout.activity_article_report);
      layoutNameIds.put("layout/activity_baidu_map_0", R.layout.activity_baidu_map);
      layoutNameIds.put("layout/activity_black_user_list_0", R.layout.activity_black_user_list);
      layoutNameIds.put("layout/activity_comment_card_0", R.layout.activity_comment_card);
      layoutNameIds.put("layout/activity_community_group_0", R.layout.activity_community_group);
      layoutNameIds.put("layout/activity_customer_detail_0", R.layout.activity_customer_detail);
      layoutNameIds.put("layout/activity_faq_expert_un_answer_list_0", R.layout.activity_faq_expert_un_answer_list);
      layoutNameIds.put("layout/activity_faq_going_v2_0", R.layout.activity_faq_going_v2);
      layoutNameIds.put("layout/activity_faq_main1_0", R.layout.activity_faq_main1);
      layoutNameIds.put("layout/activity_faq_mainv3_0", R.layout.activity_faq_mainv3);
      layoutNameIds.put("layout/activity_faq_release_answer_0", R.layout.activity_faq_release_answer);
      layoutNameIds.put("layout/activity_faq_search_0", R.layout.activity_faq_search);
      layoutNameIds.put("layout/activity_faq_un_answer_list_0", R.layout.activity_faq_un_answer_list);
      layoutNameIds.put("layout/activity_follow_user_list_0", R.layout.activity_follow_user_list);
      layoutNameIds.put("layout/activity_group_action_0", R.layout.activity_group_action);
      layoutNameIds.put("layout/activity_group_card_detail_0", R.layout.activity_group_card_detail);
      layoutNameIds.put("layout/activity_group_card_list_0", R.layout.activity_group_card_list);
      layoutNameIds.put("layout/activity_group_customer_list_common_0", R.layout.activity_group_customer_list_common);
      layoutNameIds.put("layout/activity_group_my_customer_list_0", R.layout.activity_group_my_customer_list);
      layoutNameIds.put("layout/activity_group_weight_record_list_0", R.layout.activity_group_weight_record_list);
      layoutNameIds.put("layout/activity_how_to_get_coin_0", R.layout.activity_how_to_get_coin);
      layoutNameIds.put("layout/activity_login_0", R.layout.activity_login);
      layoutNameIds.put("layout/activity_lucky_address_0", R.layout.activity_lucky_address);
      layoutNameIds.put("layout/activity_lucky_main_0", R.layout.activity_lucky_main);
      layoutNameIds.put("layout/activity_main_0", R.layout.activity_main);
      layoutNameIds.put("layout/activity_message_0", R.layout.activity_message);
      layoutNameIds.put("layout/activity_micro_class_detail_0", R.layout.activity_micro_class_detail);
      layoutNameIds.put("layout/activity_micro_class_list_0", R.layout.activity_micro_class_list);
      layoutNameIds.put("layout/activity_my_coin_0", R.layout.activity_my_coin);
      layoutNameIds.put("layout/activity_my_coinv2_0", R.layout.activity_my_coinv2);
      layoutNameIds.put("layout/activity_my_container_0", R.layout.activity_my_container);
      layoutNameIds.put("layout/activity_my_counselor_0", R.layout.activity_my_counselor);
      layoutNameIds.put("layout/activity_my_download_0", R.layout.activity_my_download);
      layoutNameIds.put("layout/activity_my_favourite_0", R.layout.activity_my_favourite);
      layoutNameIds.put("layout/activity_my_group_home_0", R.layout.activity_my_group_home);
      layoutNameIds.put("layout/activity_my_invitation_code_0", R.layout.activity_my_invitation_code);
      layoutNameIds.put("layout/activity_my_knowledge_library_0", R.layout.activity_my_knowledge_library);
      layoutNameIds.put("layout/activity_my_location_0", R.layout.activity_my_location);
      layoutNameIds.put("layout/activity_my_post_0", R.layout.activity_my_post);
      layoutNameIds.put("layout/activity_my_share_0", R.layout.activity_my_share);
      layoutNameIds.put("layout/activity_nickname_update_0", R.layout.activity_nickname_update);
      layoutNameIds.put("layout/activity_preview_post_photo_0", R.layout.activity_preview_post_photo);
      layoutNameIds.put("layout/activity_product_detail_0", R.layout.activity_product_detail);
      layoutNameIds.put("layout/activity_purchase_invitation_code_0", R.layout.activity_purchase_invitation_code);
      layoutNameIds.put("layout/activity_rc_list_0", R.layout.activity_rc_list);
      layoutNameIds.put("layout/activity_recommend_read_0", R.layout.activity_recommend_read);
      layoutNameIds.put("layout/activity_register_success_0", R.layout.activity_register_success);
      layoutNameIds.put("layout/activity_renewal_after_register_0", R.layout.activity_renewal_after_register);
      layoutNameIds.put("layout/activity_renewal_products_list_0", R.layout.activity_renewal_products_list);
      layoutNameIds.put("layout/activity_search_0", R.layout.activity_search);
      layoutNameIds.put("layout/activity_search_customer_0", R.layout.activity_search_customer);
      layoutNameIds.put("layout/activity_selected_topics_0", R.layout.activity_selected_topics);
      layoutNameIds.put("layout/activity_set_notification_0", R.layout.activity_set_notification);
      layoutNameIds.put("layout/activity_signature_update_0", R.layout.activity_signature_update);
      layoutNameIds.put("layout/activity_singed_0", R.layout.activity_singed);
      layoutNameIds.put("layout/activity_splash_0", R.layout.activity_splash);
      layoutNameIds.put("layout/activity_sport_data_share_0", R.layout.activity_sport_data_share);
      layoutNameIds.put("layout/activity_sport_video_share_0", R.layout.activity_sport_video_share);
      layoutNameIds.put("layout/activity_sport_video_time_line_0", R.layout.activity_sport_video_time_line);
      layoutNameIds.put("layout/activity_step_authorize_0", R.layout.activity_step_authorize);
      layoutNameIds.put("layout/activity_time_line_detail_0", R.layout.activity_time_line_detail);
      layoutNameIds.put("layout/activity_time_line_post_0", R.layout.activity_time_line_post);
      layoutNameIds.put("layout/activity_topic_0", R.layout.activity_topic);
      layoutNameIds.put("layout/activity_user_home_0", R.layout.activity_user_home);
      layoutNameIds.put("layout/activity_user_home_change_bg_0", R.layout.activity_user_home_change_bg);
      layoutNameIds.put("layout/activity_weather_0", R.layout.activity_weather);
      layoutNameIds.put("layout/activity_weather_item_0", R.layout.activity_weather_item);
      layoutNameIds.put("layout/activity_weather_item_share_0", R.layout.activity_weather_item_share);
      layoutNameIds.put("layout/activity_webinfo_0", R.layout.activity_webinfo);
      layoutNameIds.put("layout/activity_webview_0", R.layout.activity_webview);
      layoutNameIds.put("layout/activity_wei_site_0", R.layout.activity_wei_site);
      layoutNameIds.put("layout/adapter_groupcard_detail_comment_0", R.layout.adapter_groupcard_detail_comment);
      layoutNameIds.put("layout/adapter_mine_middle_0", R.layout.adapter_mine_middle);
      layoutNameIds.put("layout/adapter_mine_track_0", R.layout.adapter_mine_track);
      layoutNameIds.put("layout/adapter_my_download_0", R.layout.adapter_my_download);
      layoutNameIds.put("layout/adapter_my_share_content_0", R.layout.adapter_my_share_content);
      layoutNameIds.put("layout/adapter_my_share_title_0", R.layout.adapter_my_share_title);
      layoutNameIds.put("layout/adapter_user_bg_item_0", R.layout.adapter_user_bg_item);
      layoutNameIds.put("layout/adviser_dialog_layout_0", R.layout.adviser_dialog_layout);
      layoutNameIds.put("layout/bgc_share_dialog_layout_0", R.layout.bgc_share_dialog_layout);
      layoutNameIds.put("layout/card_day_item_0", R.layout.card_day_item);
      layoutNameIds.put("layout/customer_detail_header_0", R.layout.customer_detail_header);
      layoutNameIds.put("layout/dialog_agreement_activity_0", R.layout.dialog_agreement_activity);
      layoutNameIds.put("layout/dialog_article_edit_comment_0", R.layout.dialog_article_edit_comment);
      layoutNameIds.put("layout/dialog_bgc_read_0", R.layout.dialog_bgc_read);
      layoutNameIds.put("layout/dialog_evalution_choose_0", R.layout.dialog_evalution_choose);
      layoutNameIds.put("layout/dialog_faq_move_0", R.layout.dialog_faq_move);
      layoutNameIds.put("layout/dialog_faq_throw_0", R.layout.dialog_faq_throw);
      layoutNameIds.put("layout/dialog_layout_0", R.layout.dialog_layout);
      layoutNameIds.put("layout/dialog_torderio_0", R.layout.dialog_torderio);
      layoutNameIds.put("layout/dialog_my_customer_nick_0", R.layout.dialog_my_customer_nick);
      layoutNameIds.put("layout/dialog_privacy_agreement_0", R.layout.dialog_privacy_agreement);
      layoutNameIds.put("layout/dialog_share_only_link_0", R.layout.dialog_share_only_link);
      layoutNameIds.put("layout/dialog_sport_detail_share_0", R.layout.dialog_sport_detail_share);
      layoutNameIds.put("layout/dialog_test_0", R.layout.dialog_test);
      layoutNameIds.put("layout/faq_answer_main_layout_0", R.layout.faq_answer_main_layout);
      layoutNameIds.put("layout/faq_detail_v2_0", R.layout.faq_detail_v2);
      layoutNameIds.put("layout/faq_expert_answer_list_layout_0", R.layout.faq_expert_answer_list_layout);
      layoutNameIds.put("layout/footer_faq_mainv3_0", R.layout.footer_faq_mainv3);
      layoutNameIds.put("layout/footer_time_line_detail_0", R.layout.footer_time_line_detail);
      layoutNameIds.put("layout/fra_group_knowledge_0", R.layout.fra_group_knowledge);
      layoutNameIds.put("layout/fragment_account_0", R.layout.fragment_account);
      layoutNameIds.put("layout/fragment_article_first_0", R.layout.fragment_article_first);
      layoutNameIds.put("layout/fragment_article_seconde_0", R.layout.fragment_article_seconde);
      layoutNameIds.put("layout/fragment_article_third_0", R.layout.fragment_article_third);
      layoutNameIds.put("layout/fragment_comment_list_v2_0", R.layout.fragment_comment_list_v2);
      layoutNameIds.put("layout/fragment_customer_0", R.layout.fragment_customer);
      layoutNameIds.put("layout/fragment_followed_0", R.layout.fragment_followed);
      layoutNameIds.put("layout/fragment_home_0", R.layout.fragment_home);
      layoutNameIds.put("layout/fragment_home_new_0", R.layout.fragment_home_new);
      layoutNameIds.put("layout/fragment_home_recycler_view_0", R.layout.fragment_home_recycler_view);
      layoutNameIds.put("layout/fragment_improve_person_info_0", R.layout.fragment_improve_person_info);
      layoutNameIds.put("layout/fragment_like_list_layout_0", R.layout.fragment_like_list_layout);
      layoutNameIds.put("layout/fragment_login_0", R.layout.fragment_login);
      layoutNameIds.put("layout/fragment_message_0", R.layout.fragment_message);
      layoutNameIds.put("layout/fragment_my_favourite_answer_0", R.layout.fragment_my_favourite_answer);
      layoutNameIds.put("layout/fragment_my_favourite_article_0", R.layout.fragment_my_favourite_article);
      layoutNameIds.put("layout/fragment_my_favourite_timeline_0", R.layout.fragment_my_favourite_timeline);
      layoutNameIds.put("layout/fragment_my_info_0", R.layout.fragment_my_info);
      layoutNameIds.put("layout/fragment_my_info_about_0", R.layout.fragment_my_info_about);
      layoutNameIds.put("layout/fragment_my_info_change_pwd_0", R.layout.fragment_my_info_change_pwd);
      layoutNameIds.put("layout/fragment_my_info_feedback_0", R.layout.fragment_my_info_feedback);
      layoutNameIds.put("layout/fragment_my_newv2_0", R.layout.fragment_my_newv2);
      layoutNameIds.put("layout/fragment_my_settings_0", R.layout.fragment_my_settings);
      layoutNameIds.put("layout/fragment_new_pwd_0", R.layout.fragment_new_pwd);
      layoutNameIds.put("layout/fragment_nickname_pwd_0", R.layout.fragment_nickname_pwd);
      layoutNameIds.put("layout/fragment_phone_0", R.layout.fragment_phone);
      layoutNameIds.put("layout/fragment_phone_exist_to_login_0", R.layout.fragment_phone_exist_to_login);
      layoutNameIds.put("layout/fragment_search_0", R.layout.fragment_search);
      layoutNameIds.put("layout/fragment_search_customer_0", R.layout.fragment_search_customer);
      layoutNameIds.put("layout/fragment_search_faq_0", R.layout.fragment_search_faq);
      layoutNameIds.put("layout/fragment_sms_validate_0", R.layout.fragment_sms_validate);
      layoutNameIds.put("layout/fragment_sport_video_share_0", R.layout.fragment_sport_video_share);
      layoutNameIds.put("layout/fragment_timeline_0", R.layout.fragment_timeline);
      layoutNameIds.put("layout/fragment_timeline_list_0", R.layout.fragment_timeline_list);
      layoutNameIds.put("layout/fragment_un_answer_faq_0", R.layout.fragment_un_answer_faq);
      layoutNameIds.put("layout/header_customer_list_0", R.layout.header_customer_list);
      layoutNameIds.put("layout/header_customer_list_common_0", R.layout.header_customer_list_common);
      layoutNameIds.put("layout/header_faq_commentv3_0", R.layout.header_faq_commentv3);
      layoutNameIds.put("layout/header_faq_main1_0", R.layout.header_faq_main1);
      layoutNameIds.put("layout/header_faq_mainv3_0", R.layout.header_faq_mainv3);
      layoutNameIds.put("layout/header_home_0", R.layout.header_home);
      layoutNameIds.put("layout/header_micro_class_detail_0", R.layout.header_micro_class_detail);
      layoutNameIds.put("layout/header_my_coin_0", R.layout.header_my_coin);
      layoutNameIds.put("layout/header_sportdonation_0", R.layout.header_sportdonation);
      layoutNameIds.put("layout/header_tab_home_0", R.layout.header_tab_home);
      layoutNameIds.put("layout/include_article_detail_comment_layout_0", R.layout.include_article_detail_comment_layout);
      layoutNameIds.put("layout/include_article_detail_recommend_item_0", R.layout.include_article_detail_recommend_item);
      layoutNameIds.put("layout/item_activity_content_layout_0", R.layout.item_activity_content_layout);
      layoutNameIds.put("layout/item_activity_layout_0", R.layout.item_activity_layout);
      layoutNameIds.put("layout/item_activity_list_0", R.layout.item_activity_list);
      layoutNameIds.put("layout/item_ad_article_0", R.layout.item_ad_article);
      layoutNameIds.put("layout/item_address_list_0", R.layout.item_address_list);
      layoutNameIds.put("layout/item_answer_layout_0", R.layout.item_answer_layout);
      layoutNameIds.put("layout/item_article_category_0", R.layout.item_article_category);
      layoutNameIds.put("layout/item_article_category_info_0", R.layout.item_article_category_info);
      layoutNameIds.put("layout/item_article_detail_recommend_bgc_0", R.layout.item_article_detail_recommend_bgc);
      layoutNameIds.put("layout/item_article_info_layout_0", R.layout.item_article_info_layout);
      layoutNameIds.put("layout/item_article_layout_0", R.layout.item_article_layout);
      layoutNameIds.put("layout/item_article_onlook_0", R.layout.item_article_onlook);
      layoutNameIds.put("layout/item_article_share_like_0", R.layout.item_article_share_like);
      layoutNameIds.put("layout/item_bgc_layout_0", R.layout.item_bgc_layout);
      layoutNameIds.put("layout/item_bgc_product_0", R.layout.item_bgc_product);
      layoutNameIds.put("layout/item_black_user_layout_0", R.layout.item_black_user_layout);
      layoutNameIds.put("layout/item_choiseness_list_0", R.layout.item_choiseness_list);
      layoutNameIds.put("layout/item_detail_course_0", R.layout.item_detail_course);
      layoutNameIds.put("layout/item_draw_record_0", R.layout.item_draw_record);
      layoutNameIds.put("layout/item_draw_top_record_0", R.layout.item_draw_top_record);
      layoutNameIds.put("layout/item_expert_answer_0", R.layout.item_expert_answer);
      layoutNameIds.put("layout/item_faq_expert_un_answer_0", R.layout.item_faq_expert_un_answer);
      layoutNameIds.put("layout/item_faq_main1_0", R.layout.item_faq_main1);
      layoutNameIds.put("layout/item_faq_search_0", R.layout.item_faq_search);
      layoutNameIds.put("layout/item_faq_search_3_item_0", R.layout.item_faq_search_3_item);
      layoutNameIds.put("layout/item_faq_un_answer_0", R.layout.item_faq_un_answer);
      layoutNameIds.put("layout/item_faq_v2_0", R.layout.item_faq_v2);
      layoutNameIds.put("layout/item_follow_customer_layout_0", R.layout.item_follow_customer_layout);
      layoutNameIds.put("layout/item_group_check_card_0", R.layout.item_group_check_card);
      layoutNameIds.put("layout/item_group_comment_layout_0", R.layout.item_group_comment_layout);
      layoutNameIds.put("layout/item_group_customer_list_0", R.layout.item_group_customer_list);
      layoutNameIds.put("layout/item_group_home_bgc_list_0", R.layout.item_group_home_bgc_list);
      layoutNameIds.put("layout/item_home_article_list_0", R.layout.item_home_article_list);
      layoutNameIds.put("layout/item_home_bgc_block_layout_0", R.layout.item_home_bgc_block_layout);
      layoutNameIds.put("layout/item_home_bgc_category_0", R.layout.item_home_bgc_category);
      layoutNameIds.put("layout/item_home_bottom_more_0", R.layout.item_home_bottom_more);
      layoutNameIds.put("layout/item_home_layout_0", R.layout.item_home_layout);
      layoutNameIds.put("layout/item_home_middle_sport_bgc_0", R.layout.item_home_middle_sport_bgc);
      layoutNameIds.put("layout/item_home_recommend_0", R.layout.item_home_recommend);
      layoutNameIds.put("layout/item_home_sport_video_0", R.layout.item_home_sport_video);
      layoutNameIds.put("layout/item_home_week_recommend_0", R.layout.item_home_week_recommend);
      layoutNameIds.put("layout/item_horizontal_block_0", R.layout.item_horizontal_block);
      layoutNameIds.put("layout/item_horizontal_hot_topic_0", R.layout.item_horizontal_hot_topic);
      layoutNameIds.put("layout/item_horizontal_nine_west_0", R.layout.item_horizontal_nine_west);
      layoutNameIds.put("layout/item_horizontal_recommend_read_0", R.layout.item_horizontal_recommend_read);
      layoutNameIds.put("layout/item_location_layout_0", R.layout.item_location_layout);
      layoutNameIds.put("layout/item_message_comment_0", R.layout.item_message_comment);
      layoutNameIds.put("layout/item_message_comment_new_0", R.layout.item_message_comment_new);
      layoutNameIds.put("layout/item_message_layout_0", R.layout.item_message_layout);
      layoutNameIds.put("layout/item_micro_class_0", R.layout.item_micro_class);
      layoutNameIds.put("layout/item_micro_class_header_0", R.layout.item_micro_class_header);
      layoutNameIds.put("layout/item_micro_class_resource_article_0", R.layout.item_micro_class_resource_article);
      layoutNameIds.put("layout/item_micro_class_resource_img_0", R.layout.item_micro_class_resource_img);
      layoutNameIds.put("layout/item_micro_class_resource_text_0", R.layout.item_micro_class_resource_text);
      layoutNameIds.put("layout/item_my_coin_layout_0", R.layout.item_my_coin_layout);
      layoutNameIds.put("layout/item_my_customer_0", R.layout.item_my_customer);
      layoutNameIds.put("layout/item_my_customer_share_0", R.layout.item_my_customer_share);
      layoutNameIds.put("layout/item_my_faq_0", R.layout.item_my_faq);
      layoutNameIds.put("layout/item_my_favorite_video_0", R.layout.item_my_favorite_video);
      layoutNameIds.put("layout/item_my_favourite_layout_0", R.layout.item_my_favourite_layout);
      layoutNameIds.put("layout/item_my_knowledge_library_0", R.layout.item_my_knowledge_library);
      layoutNameIds.put("layout/item_my_list_0", R.layout.item_my_list);
      layoutNameIds.put("layout/item_mycounselor_0", R.layout.item_mycounselor);
      layoutNameIds.put("layout/item_onlookers_list_line_0", R.layout.item_onlookers_list_line);
      layoutNameIds.put("layout/item_product_room_0", R.layout.item_product_room);
      layoutNameIds.put("layout/item_qa_new_0", R.layout.item_qa_new);
      layoutNameIds.put("layout/item_read_customer_list_0", R.layout.item_read_customer_list);
      layoutNameIds.put("layout/item_recommend_read_activity_0", R.layout.item_recommend_read_activity);
      layoutNameIds.put("layout/item_recommend_read_title_0", R.layout.item_recommend_read_title);
      layoutNameIds.put("layout/item_recommend_search_term_0", R.layout.item_recommend_search_term);
      layoutNameIds.put("layout/item_renewal_product_0", R.layout.item_renewal_product);
      layoutNameIds.put("layout/item_search_article_0", R.layout.item_search_article);
      layoutNameIds.put("layout/item_search_customer_0", R.layout.item_search_customer);
      layoutNameIds.put("layout/item_search_more_0", R.layout.item_search_more);
      layoutNameIds.put("layout/item_search_none_tip_0", R.layout.item_search_none_tip);
      layoutNameIds.put("layout/item_search_title_0", R.layout.item_search_title);
      layoutNameIds.put("layout/item_selected_topic_layout_0", R.layout.item_selected_topic_layout);
      layoutNameIds.put("layout/item_send_no_complete_0", R.layout.item_send_no_complete);
      layoutNameIds.put("layout/item_specialist_0", R.layout.item_specialist);
      layoutNameIds.put("layout/item_sport_all_category_list_0", R.layout.item_sport_all_category_list);
      layoutNameIds.put("layout/item_sport_all_videos_list_0", R.layout.item_sport_all_videos_list);
      layoutNameIds.put("layout/item_sport_category_videos_list_0", R.layout.item_sport_category_videos_list);
      layoutNameIds.put("layout/item_sport_video_time_line_0", R.layout.item_sport_video_time_line);
      layoutNameIds.put("layout/item_sportdata_add_0", R.layout.item_sportdata_add);
      layoutNameIds.put("layout/item_sportdonation_0", R.layout.item_sportdonation);
      layoutNameIds.put("layout/item_sporthistory_0", R.layout.item_sporthistory);
      layoutNameIds.put("layout/item_sportvideo_list_0", R.layout.item_sportvideo_list);
      layoutNameIds.put("layout/item_suggest_user_0", R.layout.item_suggest_user);
      layoutNameIds.put("layout/item_system_message_layout_0", R.layout.item_system_message_layout);
      layoutNameIds.put("layout/item_time_line_resource_layout_0", R.layout.item_time_line_resource_layout);
      layoutNameIds.put("layout/item_timeline_article_0", R.layout.item_timeline_article);
      layoutNameIds.put("layout/item_timeline_expert_0", R.layout.item_timeline_expert);
      layoutNameIds.put("layout/item_timeline_horizontal_hot_topic_0", R.layout.item_timeline_horizontal_hot_topic);
      layoutNameIds.put("layout/item_timeline_hot_topic_0", R.layout.item_timeline_hot_topic);
      layoutNameIds.put("layout/item_title_0", R.layout.item_title);
      layoutNameIds.put("layout/item_topic_layout_0", R.layout.item_topic_layout);
      layoutNameIds.put("layout/item_ubgc_comment_layout_0", R.layout.item_ubgc_comment_layout);
      layoutNameIds.put("layout/item_ubjc_topic_0", R.layout.item_ubjc_topic);
      layoutNameIds.put("layout/item_ugc_water_fall_layout_0", R.layout.item_ugc_water_fall_layout);
      layoutNameIds.put("layout/item_used_invitation_code_0", R.layout.item_used_invitation_code);
      layoutNameIds.put("layout/item_video_cover_0", R.layout.item_video_cover);
      layoutNameIds.put("layout/item_video_one_0", R.layout.item_video_one);
      layoutNameIds.put("layout/layout_bgc_detail_header_0", R.layout.layout_bgc_detail_header);
      layoutNameIds.put("layout/layout_customer_weight_0", R.layout.layout_customer_weight);
      layoutNameIds.put("layout/my_coin_header_0", R.layout.my_coin_header);
      layoutNameIds.put("layout/my_coin_part_0", R.layout.my_coin_part);
      layoutNameIds.put("layout/my_invite_part_0", R.layout.my_invite_part);
      layoutNameIds.put("layout/my_mycounselor_part_0", R.layout.my_mycounselor_part);
      layoutNameIds.put("layout/my_rc_part_0", R.layout.my_rc_part);
      layoutNameIds.put("layout/my_sport_part_0", R.layout.my_sport_part);
      layoutNameIds.put("layout/my_track_part_0", R.layout.my_track_part);
      layoutNameIds.put("layout/pop_add_label_layout_0", R.layout.pop_add_label_layout);
      layoutNameIds.put("layout/pop_add_wxchat_layout_0", R.layout.pop_add_wxchat_layout);
      layoutNameIds.put("layout/pop_recomment_layout_0", R.layout.pop_recomment_layout);
      layoutNameIds.put("layout/pop_share_full_screen_0", R.layout.pop_share_full_screen);
      layoutNameIds.put("layout/pop_update_memoname_layout_0", R.layout.pop_update_memoname_layout);
      layoutNameIds.put("layout/popwindow_sport_main_more_0", R.layout.popwindow_sport_main_more);
      layoutNameIds.put("layout/popwindow_sport_main_more_without_donation_0", R.layout.popwindow_sport_main_more_without_donation);
      layoutNameIds.put("layout/select_activity_list_0", R.layout.select_activity_list);
      layoutNameIds.put("layout/timeline_article_item_0", R.layout.timeline_article_item);
      layoutNameIds.put("layout/timeline_bgc_in_ugc_item_0", R.layout.timeline_bgc_in_ugc_item);
      layoutNameIds.put("layout/timeline_expert_layout_0", R.layout.timeline_expert_layout);
      layoutNameIds.put("layout/timeline_ugc_item_0", R.layout.timeline_ugc_item);
      layoutNameIds.put("layout/view_card_detail_info_0", R.layout.view_card_detail_info);
      layoutNameIds.put("layout/view_cardetail_reask_0", R.layout.view_cardetail_reask);
      layoutNameIds.put("layout/view_cardetail_recomment_0", R.layout.view_cardetail_recomment);
      layoutNameIds.put("layout/view_faq_detail_comment_0", R.layout.view_faq_detail_comment);
      layoutNameIds.put("layout/view_faq_detail_operation_0", R.layout.view_faq_detail_operation);
      layoutNameIds.put("layout/view_faq_detail_operation_customer_0", R.layout.view_faq_detail_operation_customer);
      layoutNameIds.put("layout/view_faq_detail_operation_guest_0", R.layout.view_faq_detail_operation_guest);
      layoutNameIds.put("layout/view_group_head_0", R.layout.view_group_head);
      layoutNameIds.put("layout/view_group_head_grouplist_0", R.layout.view_group_head_grouplist);
      layoutNameIds.put("layout/view_group_head_toparea_0", R.layout.view_group_head_toparea);
      layoutNameIds.put("layout/view_group_third_0", R.layout.view_group_third);
      layoutNameIds.put("layout/view_home_bgc_category_0", R.layout.view_home_bgc_category);
      layoutNameIds.put("layout/view_home_faq_0", R.layout.view_home_faq);
      layoutNameIds.put("layout/view_home_faq_new_0", R.layout.view_home_faq_new);
      layoutNameIds.put("layout/view_home_sport_0", R.layout.view_home_sport);
      layoutNameIds.put("layout/view_micro_class_detail_bottom_0", R.layout.view_micro_class_detail_bottom);
      layoutNameIds.put("layout/view_micro_class_detail_left_0", R.layout.view_micro_class_detail_left);
      layoutNameIds.put("layout/view_mine_bc_area_0", R.layout.view_mine_bc_area);
      layoutNameIds.put("layout/view_mine_top_info_0", R.layout.view_mine_top_info);
      layoutNameIds.put("layout/view_mydownload_bottom_0", R.layout.view_mydownload_bottom);
      layoutNameIds.put("layout/view_refresh_base_0", R.layout.view_refresh_base);
      layoutNameIds.put("layout/view_sport_data_add_complete_0", R.layout.view_sport_data_add_complete);
      layoutNameIds.put("layout/view_sport_data_add_complete_content_0", R.layout.view_sport_data_add_complete_content);
      layoutNameIds.put("layout/view_sport_data_add_date_0", R.layout.view_sport_data_add_date);
      layoutNameIds.put("layout/view_sport_home_top_0", R.layout.view_sport_home_top);
      layoutNameIds.put("layout/view_sport_with_video_0", R.layout.view_sport_with_video);
      layoutNameIds.put("layout/view_sportvideo_data_add_0", R.layout.view_sportvideo_data_add);
      layoutNameIds.put("layout/view_sportvideo_detail_all_videos_0", R.layout.view_sportvideo_detail_all_videos);
      layoutNameIds.put("layout/view_sportvideo_detail_content_0", R.layout.view_sportvideo_detail_content);
      layoutNameIds.put("layout/view_sportvideo_detail_course_0", R.layout.view_sportvideo_detail_course);
      layoutNameIds.put("layout/view_sportvideo_detail_introduce_0", R.layout.view_sportvideo_detail_introduce);
      layoutNameIds.put("layout/view_sportvideo_detail_timeline_0", R.layout.view_sportvideo_detail_timeline);
      layoutNameIds.put("layout/view_sportvideo_detail_title_0", R.layout.view_sportvideo_detail_title);
      layoutNameIds.put("layout/view_sportvideo_donation_0", R.layout.view_sportvideo_donation);
      layoutNameIds.put("layout/view_sportvideo_video_complete_0", R.layout.view_sportvideo_video_complete);
      layoutNameIds.put("layout/view_tablayout_base_0", R.layout.view_tablayout_base);
      layoutNameIds.put("layout/view_week_recommend_0", R.layout.view_week_recommend);
      // The last eight keys follow the same out-of-order run as in layoutIds. HashMap order has no
      // effect, so only the spelling of each key matters.
      layoutNameIds.put("layout/activity_chat_0", R.layout.activity_chat);
      layoutNameIds.put("layout/activity_chat_manager_0", R.layout.activity_chat_manager);
      layoutNameIds.put("layout/conversation_fragment_0", R.layout.conversation_fragment);
      layoutNameIds.put("layout/activity_faq_post_0", R.layout.activity_faq_post);
      layoutNameIds.put("layout/search_more_activity_0", R.layout.search_more_activity);
      layoutNameIds.put("layout/activity_faq_my_0", R.layout.activity_faq_my);
      layoutNameIds.put("layout/activity_faq_not_start_0", R.layout.activity_faq_not_start);
      // This is the 337th put, matching the 337 entries of layoutIds. A layout present in one
      // table but not the other would resolve in only one direction.
      layoutNameIds.put("layout/activity_faq_going_0", R.layout.activity_faq_going);
    }
  }

  /**
   * Second nested holder, loaded by the first convertBrIdToString call rather than with the
   * mapper.
   */
  private static class BrIdNameLookup {
    static final SparseArray<String> brNames;

    static {
      // The starting capacity of 26 covers the 25 names put below, so the array does not need to
      // grow during the puts.
      brNames = new SparseArray<String>(26);
      // Each put pairs a BR id with its field name, spelt exactly as the field is, including case.
      brNames.put(BR._all, "_all");
      brNames.put(BR.poisDescription, "poisDescription");
      brNames.put(BR.system_message, "system_message");
      brNames.put(BR.data, "data");
      brNames.put(BR.question, "question");
      brNames.put(BR.activity, "activity");
      brNames.put(BR.invitation, "invitation");
      // Article and article, below, are separate BR fields with separate entries. Each string must
      // match the case of its own field.
      brNames.put(BR.Article, "Article");
      brNames.put(BR.section, "section");
      brNames.put(BR.message, "message");
      brNames.put(BR.activityInfo, "activityInfo");
      brNames.put(BR.article, "article");
      brNames.put(BR.myFavouriteArticle, "myFavouriteArticle");
      brNames.put(BR.groupUser, "groupUser");
      brNames.put(BR.cusProfile, "cusProfile");
      brNames.put(BR.homeBottomMore, "homeBottomMore");
      brNames.put(BR.myCoin, "myCoin");
      brNames.put(BR.post, "post");
      // aritical is kept in the spelling of its BR field, since the string returned for that id is
      // only useful if it matches the field.
      brNames.put(BR.aritical, "aritical");
      brNames.put(BR.topic, "topic");
      brNames.put(BR.tip, "tip");
      brNames.put(BR.comment, "comment");
      brNames.put(BR.articleRequestCache, "articleRequestCache");
      brNames.put(BR.questionEvent, "questionEvent");
      brNames.put(BR.homeHeader, "homeHeader");
    }
  }
}
