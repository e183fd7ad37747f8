/*
 * Loads one recommended article and shows it as an inline card and, on first load, as a popup
 * dialog. The work is a chain of asynchronous calls. loadArticleId obtains an id, loadArticle
 * fetches the article, and loadFavoriteUsers attaches the users who favored it, then starts
 * loadFavoriteInfo and loadComments. loadComments finishes by merging comments and favors into one
 * list, binding the card and showing or refreshing the dialog. The article field is shared by the
 * later steps and replaced whenever loadArticle succeeds. setRootView must be called before
 * loadArticleId, because the error paths and the card binding all look views up in rootView.
 */
package com.torderio.cn.productzone.friendsearch;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.CommentApiServiceV2;
import com.torderio.cn.productzone.api.TimeLineClient;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.api.UgcFavourApi;
import com.torderio.cn.productzone.model.MediaModel;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.FavoriteUserInfo;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.article.UGCRecommendCommentAndFavor;
import com.torderio.cn.productzone.model.comment.GetUserFavoriteInfoRequest;
import com.torderio.cn.productzone.model.comment.v2.CommentArticle;
import com.torderio.cn.productzone.model.comment.v2.CommentArticleResponse;
import com.torderio.cn.productzone.model.ugcfavor.FavorUGCRecommendUsersResponse;
import com.torderio.cn.productzone.model.ugcfavor.GetFavorUGCArticlesUsersResponse;
import com.torderio.cn.productzone.model.ugcfavor.RecommendFavorUGCArticle;
import com.torderio.cn.productzone.model.ugcfavor.UGCArticleFavor;
import com.torderio.cn.productzone.model.ugcfavor.UGCArticleLikeRequest;
import com.torderio.cn.productzone.ui.activity.MainActivity;
import com.torderio.cn.productzone.ui.adapter.UGCRecommendAutoRollAdapter;
import com.torderio.cn.productzone.ui.dialog.HomeUGCRecommendDialog;
import com.torderio.cn.productzone.ui.fragment.HomeFragment;
import com.torderio.cn.productzone.ui.fragment.TimeLineChosenListFragment;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.SquareImageView;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StringUtil;
import com.torderio.cn.productzone.util.autorollview.AutoRollView;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UGCRecommendPresenter extends BaseViewModel {
    private Context mContext;
    /**
     * Maps article id to favorite flag. Entries from earlier responses are never removed, so it
     * can answer for ids the latest response left out.
     */
    protected Map<String, Boolean> favoriteStates = new HashMap<>();
    private String articleId = "";
    private Article article = null;
    /**
     * True until the first load succeeds or the id lookup fails. Only while it is true can the
     * popup dialog be created and shown.
     */
    private boolean firstDisplay = true;
    public AutoRollView autoRollView;
    private View rootView;
    private BaseFragment host;
    public HomeUGCRecommendDialog recommendDialog;
    /**
     * Kept after the dialog is created so later loads can push a refreshed article into it and the
     * dismiss listener can stop its timer.
     */
    HomeUGCRecommendDialog.Builder dialogBuilder;

    public UGCRecommendPresenter(Context context, BaseFragment host) {
        super(context);
        this.mContext = context;
        this.host = host;
    }

    /**
     * Merges comments and favors into one list of at most 10 entries, which the card's scrolling
     * strip uses. A null article returns without change.
     */
    private void buildCommentAndFavor(){
        if(null == article){
            return;
        }

        List<CommentArticle> commentArticleList = article.getCommentList();
        List<UGCRecommendCommentAndFavor> list = new ArrayList<>();

        if(null != commentArticleList){
            int commentsize = commentArticleList.size();
            for(int i=0; i < commentsize; i++){
                CommentArticle commentArticle = commentArticleList.get(i);
                if(null == commentArticle){
                    continue;
                }
                UGCRecommendCommentAndFavor commentAndFavor = new UGCRecommendCommentAndFavor();
                commentAndFavor.setContent(commentArticle.getContent());
                commentAndFavor.setCustomerId(commentArticle.getUser_id());
                // Uses the first number found in the creation timestamp as the entry time. If none
                // is found, the time is left unset. A found value too large for a long makes
                // parseLong throw.
                String time = DateTimeUtils.extractFirstNumber(commentArticle.getCreated_at());
                if(!TextUtils.isEmpty(time)){
                    commentAndFavor.setCommentFavorTime(Long.parseLong(time));
                }
                // Type 1 marks a comment entry; the favor loop below uses type 2 for the same
                // element class.
                commentAndFavor.setType((byte) 1);
                list.add(commentAndFavor);
            }
        }

        List<RecommendFavorUGCArticle> favorUGCArticleList = article.getFavoriteUGCUsers();

        if(null != favorUGCArticleList){
            int favorSize = favorUGCArticleList.size();
            for(int i=0; i < favorSize; i++){
                RecommendFavorUGCArticle ugcArticle = favorUGCArticleList.get(i);
                UGCRecommendCommentAndFavor commentAndFavor = new UGCRecommendCommentAndFavor();
                commentAndFavor.setCustomerId(ugcArticle.getId());
                commentAndFavor.setCommentFavorTime(ugcArticle.getFavorTime());
                commentAndFavor.setType((byte) 2);
                list.add(commentAndFavor);
            }
        }

        // Sorts by the natural ordering defined by UGCRecommendCommentAndFavor, so which entries
        // survive the cap below depends on that ordering.
        Collections.sort(list);

        // Keeps only the first 10 after sorting. For example, 8 comments and 6 favors give 14
        // entries, of which the first 10 stay. The sublist is copied into a new ArrayList so the
        // stored list does not stay a view of the longer one.
        if(list.size() > 10){
            List<UGCRecommendCommentAndFavor> commentAndFavors = list.subList(0, 10);
            list = new ArrayList<>(commentAndFavors);
        }

        article.setCommentAndFavor(list);
    }

    /**
     * Shows the popup only on the first pass, and only when no update, notice or star-role hint
     * dialog is up. Later passes only refresh an already built dialog. If the first pass was
     * blocked, no dialog is built, and later passes do nothing because dialogBuilder is still
     * null.
     */
    private void showRecommendDialog(){
        BaseFragment[] fragments = null;
        boolean updateDialogShowing = false;
        boolean noticeDialogShowing = false;
        boolean isShowStarHint = false;
        if(context instanceof MainActivity){
            MainActivity mainActivity = (MainActivity) context;
            fragments = mainActivity.getHomeFragments();
        }

        // Those other dialog flags are read from the first home fragment, and only when the
        // activity reports more than three home fragments and the first is a HomeFragment.
        // Otherwise all three flags stay false.
        if(fragments != null && fragments.length > 3 && fragments[0] instanceof HomeFragment){
            HomeFragment homeFragment = (HomeFragment) fragments[0];
            updateDialogShowing = homeFragment.mViewModel.updateDialogShowing;
            noticeDialogShowing = homeFragment.mViewModel.noticeDialogShowing;
            isShowStarHint = !TextUtils.isEmpty(MainApplication.getInstance().getProfile2().getStarRole()) && !MainApplication
                    .getInstance().getProfile2().getStarRoleHintRead();
        }

        if(firstDisplay && !updateDialogShowing && !noticeDialogShowing && !isShowStarHint){
            dialogBuilder = new HomeUGCRecommendDialog.Builder(mContext, host, article, this);
            recommendDialog = dialogBuilder.create();
            // Stopping the builder's timer on dismiss keeps it from running after the dialog is
            // gone.
            recommendDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialogBuilder.stopTimer();
                }
            });
            recommendDialog.show();
        }else if(dialogBuilder != null){
            dialogBuilder.refreshArticleUGCRecommend(article);
        }

        // Cleared on every call, so even a blocked first pass means the popup is never shown
        // later.
        firstDisplay = false;
    }

    /**
     * Fills the inline card, but only when the host is a TimeLineChosenListFragment; for other
     * hosts nothing is bound. With a null article the card's visibility is left untouched.
     */
    private void bindRecommendView() {
        if (host instanceof TimeLineChosenListFragment) {
            LinearLayout recommendLayout = (LinearLayout) rootView.findViewById(R.id.fl_ugc_recommend);
            if (article != null) {
                recommendLayout.setVisibility(View.VISIBLE);

                AvatarView publisherImage = (AvatarView) rootView.findViewById(R.id.av_publisher);

                // 展示头像和昵称
                publisherImage.setCustomerID(article.getCreatedBy());

                TextView nickName = (TextView) rootView.findViewById(R.id.tv_nick_name);
                nickName.setText(article.getDisplayName());

                // 头像昵称添加点击事件
                LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.ll_author_info);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openFriendProfile(article.getCreatedBy());
                    }
                });

                // 展示文字
                TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
                tvContent.setText("");
                String content = article.getTextContent();
                if (StringUtil.isNotEmpty(content)) {
                    tvContent.setVisibility(View.VISIBLE);

                    // Text longer than 33 characters is cut to 33 and followed by an ellipsis and
                    // four spaces. Otherwise the full text is followed by four spaces. For
                    // example, a 40-character text shows its first 33 characters plus "...    ".
                    if (content.length() > 33) {
                        tvContent.append(content.substring(0, 33));
                        content = "...    ";
                    } else {
                        tvContent.append(content);
                        content = "    ";
                    }
                    tvContent.append(new SpannableString(content));

                } else {
                    tvContent.setVisibility(View.GONE);
                }

                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        accountStore.openTimeLineDetailForResult(host, article);
                    }
                });

                // 展示视频
                RelativeLayout rlVideoLayout = (RelativeLayout) rootView.findViewById(R.id.rel_ugc_recommend_video);
                ImageView ivImage = (ImageView) rootView.findViewById(R.id.img_recommend_video);
                MediaModel videoInfoModel = article.getVideo();
                if (videoInfoModel != null) {
                    String coverUrl = videoInfoModel.getCover();

                    if (!TextUtils.isEmpty(coverUrl)) {
                        rlVideoLayout.setVisibility(View.VISIBLE);
                        GlideUtil.loadImage(coverUrl, ivImage);
                    } else {
                        rlVideoLayout.setVisibility(View.GONE);
                    }
                } else {
                    rlVideoLayout.setVisibility(View.GONE);
                }

                rlVideoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        accountStore.openTimeLineDetailForResult(host, article);
                    }
                });

                // 展示图片
                List<Resource> images = article.getImgList();
                LinearLayout gridImgLayout = (LinearLayout) rootView.findViewById(R.id.layout_ugc_images);

                if (!ListUtils.isEmpty(images)) {
                    gridImgLayout.setVisibility(View.VISIBLE);
                    showImageGrid(images, gridImgLayout);
                } else {
                    gridImgLayout.setVisibility(View.GONE);
                }
                gridImgLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        accountStore.openTimeLineDetailForResult(host, article);
                    }
                });

                // The previous roller is stopped before the field is reassigned, so a rebind does
                // not leave two rolls running on the same view.
                if(null != autoRollView){
                    autoRollView.stopRoll();
                }
                autoRollView = (AutoRollView) rootView.findViewById(R.id.autoview_all);
                RelativeLayout rel_roll = (RelativeLayout) rootView.findViewById(R.id.rel_roll);
                List<UGCRecommendCommentAndFavor> commentAndFavors = article.getCommentAndFavor();
                // The scrolling strip is hidden when buildCommentAndFavor produced no entries.
                // Otherwise it rolls rows 40 dp high.
                if (ListUtils.isEmpty(commentAndFavors)) { // 点赞和评论是空的
                    rel_roll.setVisibility(View.GONE);
                } else {

                    rel_roll.setVisibility(View.VISIBLE);
                    UGCRecommendAutoRollAdapter autoRollAdapter = new UGCRecommendAutoRollAdapter(mContext, commentAndFavors);
                    autoRollView.setAdapter(autoRollAdapter);
                    autoRollView.setItemHeight(DensityUtil.dip2px(mContext, 40));
                    autoRollView.startRoll(autoRollView);

                }

                TextView tvNumber = (TextView) rootView.findViewById(R.id.tv_ugc_recommend_part_number);

                tvNumber.setText(article.getFavoriteCount() + article.getCommentCount() + "位花粉正在互动");

                // 去参与
                TextView tvRecommendPart = (TextView) rootView.findViewById(R.id.tv_ugc_recommend_part);
                tvRecommendPart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackReporter.getInstance().trackUgcRecommend(article, "timeline");
                        accountStore.openTimeLineDetailForResult(host, article);
                    }
                });


            }

        }

    }


    /**
     * Fetches up to 10 users who favored the article and stores them on the article together with
     * the total count. It then starts loadFavoriteInfo when users came back and always starts
     * loadComments, so the card and dialog appear only if this call returns a response. An error
     * here ends the chain silently.
     */
    private void loadFavoriteUsers(final String articleId) {
        if (StringUtil.isNotEmpty(articleId)) {
            CacheHelper.getInstance().subscribe(
                    UgcFavourApi.getInstance().getFavorUgcRecommendUsers(articleId, 10),
                    new rx.Observer<FavorUGCRecommendUsersResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(FavorUGCRecommendUsersResponse response) {
                            if (null == response) {
                                return;
                            }

                            // Uses the article field as set by loadArticle; if another article was
                            // loaded meanwhile, these users are written onto that one.
                            article.setFavoriteUGCUsers(response.getUsers());
                            article.setFavoriteCount(response.getTotalCount());
                            if (response.getUsers() != null) {
                                // Converts each recommendation entry to a FavoriteUserInfo holding
                                // only the user id, for the article's plain favorite-user list.
                                List<FavoriteUserInfo> favoriteUsers = new ArrayList<>();
                                for (RecommendFavorUGCArticle info : response.getUsers()) {
                                    FavoriteUserInfo favoriteUserInfo = new FavoriteUserInfo();
                                    favoriteUserInfo.setUserId(info.getId());
                                    favoriteUsers.add(favoriteUserInfo);
                                }
                                article.setFavoriteUsers(favoriteUsers);
                                loadFavoriteInfo();
                            }
                            loadComments(articleId);

                        }

                    }
            );
        }
    }


    /**
     * Asks for up to 8 favor entries for the current article. If the result field is exactly
     * "true", it records each entry's flag in favoriteStates and sets the article's own flag from
     * that map. If the list lacks this article, the map can return null or a flag stored by an
     * earlier response.
     */
    public void loadFavoriteInfo() {
        if (null == article) {
            return;
        }

        List<String> articleIDs = new ArrayList<>();
        articleIDs.add(article.getId());
        GetUserFavoriteInfoRequest getUserFavoriteInfoRequest = new GetUserFavoriteInfoRequest();
        getUserFavoriteInfoRequest.setArticleIDs(articleIDs);

        CacheHelper.getInstance().subscribe(
                UgcFavourApi.getInstance().getFavorUgcArticlesUsers(article.getId(), 8),
                new rx.Observer<GetFavorUGCArticlesUsersResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(MainApplication.appName,
                                "requestGetUserFavoriteInfo onError " + e.getMessage(), e);
                    }

                    @Override
                    public void onNext(GetFavorUGCArticlesUsersResponse response) {
                        if (null != response &&
                                !StringUtil.isEmpty(response.getResult()) &&
                                response.getResult().equals("true")) {
                            List<UGCArticleFavor> getUserFavoriteInfoResponse = response.getList();
                            if (getUserFavoriteInfoResponse != null) {
                                for (UGCArticleFavor info : getUserFavoriteInfoResponse) {
                                    // update article
                                    favoriteStates.put(info.getArticleId(), info.getIsFavor());
                                }

                                article.setFavorite(favoriteStates.get(article.getId()));
                                // update is called only after the flag is set, so whatever it does
                                // sees the new favorite state.
                                article.update();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Starts the whole chain. A failed request or a missing id hides the card and clears
     * firstDisplay, so no popup appears later. A valid id is stored, published to the application
     * as the hot article id, and used to fetch the article.
     */
    public void loadArticleId(){
        CacheHelper.getInstance().subscribe(
                TimeLineClient.getInstance().getRecommendTimeLine(),
                new rx.Observer<UGCArticleLikeRequest>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        firstDisplay = false;
                        rootView.findViewById(R.id.fl_ugc_recommend).setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(UGCArticleLikeRequest request) {
                        if(null == request || !StringUtil.isNotEmpty(request.getId())){
                            firstDisplay = false;
                            rootView.findViewById(R.id.fl_ugc_recommend).setVisibility(View.GONE);
                        }else{
                            articleId = request.getId();
                            MainApplication.getInstance().setHotArticleId(request.getId());
                            loadArticle(articleId);
                        }
                    }
                }
        );
    }

    /**
     * Takes the first article in the response and re-serializes its resource list to JSON, so
     * parseResourceList can rebuild the parsed media fields from it. It then moves on to the
     * favoring users. An empty response or an error stops the chain, leaving the previous article
     * and views in place.
     */
    private void loadArticle(final String articleId) {
        if (StringUtil.isNotEmpty(articleId)) {
            CacheHelper
                    .getInstance()
                    .subscribe(ArticleService.getInstance().getArticleByCard(articleId),
                            new rx.Observer<GetArticleResponse>() {

                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtil.logException(MainApplication.appName,
                                            "requestArticleList onError " + e.getMessage(), e);
                                }

                                @Override
                                public void onNext(GetArticleResponse getArticlesRsp) {
                                    if (getArticlesRsp != null && getArticlesRsp.getArticleList() != null && getArticlesRsp.getArticleList().size() != 0) {
                                        article = getArticlesRsp.getArticleList().get(0);
                                        article.setResourceListString(NBSGsonInstrumentation.toJson(new Gson(), article.getResourceList()));
                                        article.parseResourceList();
                                        loadFavoriteUsers(articleId);
                                    }
                                }
                            });

        }
    }

    /**
     * Requests up to 10 comments. A null or empty result keeps the article's existing comment
     * list. An error is logged and the article is bound with its existing comment list.
     */
    private void loadComments(final String articleId) {
        // Also returns when no article is loaded, because the callbacks below write to and bind
        // the article.
        if (!StringUtil.isNotEmpty(articleId) || null == article) {
            return;
        }

        CacheHelper.getInstance().subscribe(
                CommentApiServiceV2.getInstance().getArticleComments(articleId, 10, null),
                new rx.Observer<CommentArticleResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(MainApplication.appName,
                                "requestArticleComments onError " + e.getMessage(), e);
                        buildCommentAndFavor();

                        bindRecommendView();

                        showRecommendDialog();
                    }

                    @Override
                    public void onNext(CommentArticleResponse result) {
                        // Only a non-empty list replaces the comments, so the comments that came
                        // with the article stay when this request brings nothing new.
                        if(null != result && null != result.getList() && result.getList().size() > 0){
                            article.setCommentList(result.getList());
                        }

                        buildCommentAndFavor();

                        bindRecommendView();

                        showRecommendDialog();
                    }
                }
        );

    }

    /**
     * Must be set before loadArticleId runs, since both its error paths and bindRecommendView
     * dereference rootView.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void openFriendProfile(String customerId) {
        if (!TextUtils.isEmpty(customerId)) {
            Bundle bundle = new Bundle();
            bundle.putString("friend_id", customerId);
            accountStore.openUserHome(bundle);
        }
    }

    /**
     * Rebuilds the layout from scratch: old children are removed, then one square image per
     * resource is added at the group item size with a right margin. An empty or null list returns
     * before removing anything, so earlier images stay.
     */
    public void showImageGrid(List<Resource> mImageUrlList, LinearLayout layout) {
        if (ListUtils.isEmpty(mImageUrlList)) {
            return;
        }
        final int SIZE = (int) mContext.getResources().getDimension(R.dimen.group_item_img_size);
        final LinearLayout.LayoutParams imagelp = new LinearLayout.LayoutParams(SIZE, SIZE);
        int margin_9 = (int) mContext.getResources().getDimension(R.dimen.margin_9);
        imagelp.setMargins(0, 0, margin_9, 0);

        layout.removeAllViews();

        // 最多展示4张图片
        List<Resource> urls = mImageUrlList.size() > 4 ? mImageUrlList.subList(0, 4) : mImageUrlList;
        // The list was capped at four just above, so for example six images produce four views.
        // The cap uses a subList view of the caller's list rather than a copy.
        for (int i = 0; i < urls.size(); i++) {
            String temporaryUrl = urls.get(i).getURI();
            SquareImageView image = new SquareImageView(mContext);
            image.setCornerRadius(DensityUtil.dip2px(mContext, 2));
            image.setAdjustViewBounds(true);
            image.setLayoutParams(imagelp);
            GlideUtil.loadLargeImage(temporaryUrl, SIZE, SIZE, R.drawable.default_placeholder, image);
            layout.addView(image);
        }
    }

    /**
     * Same as openFriendProfile: an empty id opens nothing.
     */
    public void openUserProfile(String customerId) {
        openFriendProfile(customerId);
    }

    public void showImages(List<Resource> images, LinearLayout layout) {
        showImageGrid(images, layout);
    }
}
