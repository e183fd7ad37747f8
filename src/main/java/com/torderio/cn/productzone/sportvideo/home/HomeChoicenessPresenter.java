/*
 * Drives a home feed screen that shows sport video sections and a short list of selected articles
 * with like buttons. loadSportVideoList fills the category header list, the one-minute list and
 * the four seven-minute slots from one response. loadActivityArticles turns activity entries into
 * a pipe-joined id string and passes it to loadArticles, which renders rows and then calls
 * loadFavoriteInfo to sync like icons. Likes are optimistic: toggleFavorite changes the article
 * first, and the add or cancel callbacks undo it on failure. The setters and setRootView must run
 * before the load and show methods, because those methods use the views and lists the setters
 * store.
 */
package com.torderio.cn.productzone.sportvideo.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ChoicenessItemBindingBase;
import com.torderio.cn.productzone.databinding.PullRecyclerImageBinding;
import com.torderio.cn.productzone.api.ActivityApiClient;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.FavoriteApiService;
import com.torderio.cn.productzone.api.SportVideoClient;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.model.activity.ActivityArticle;
import com.torderio.cn.productzone.model.activity.QueryActivityArticleResponse;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.model.comment.ArticleFavorite;
import com.torderio.cn.productzone.model.comment.CancelFavoriteRequest;
import com.torderio.cn.productzone.model.comment.CancelFavoriteResponse;
import com.torderio.cn.productzone.model.comment.FavoriteRequest;
import com.torderio.cn.productzone.model.comment.GetUserFavoriteInfoRequest;
import com.torderio.cn.productzone.model.comment.GetUserFavoriteInfoResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideo;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCategory;
import com.torderio.cn.productzone.model.sprotvideov2.SportvideoListV2Response;
import com.torderio.cn.productzone.model.sprotvideov2.VideoType;
import com.torderio.cn.productzone.model.user.BaseResponseDto;
import com.torderio.cn.productzone.ui.adapter.sprotvideov2.SportOneVideoListAdapter;
import com.torderio.cn.productzone.ui.adapter.sprotvideov2.SportVideoListHeaderAdapter;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import rx.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeChoicenessPresenter extends BaseViewModel {

    View loadMoreView;
    List<Article> articles;
    /**
     * Maps a seven-minute video's order, as the strings "1" to "4", to its slot background image.
     */
    HashMap<String, Integer> iconResIds;
    /**
     * The header adapter, category list and RecyclerView are handed in together by
     * setSportVideoViews. loadSportVideoList refills the list in place, so the adapter sees the
     * new data.
     */
    SportVideoListHeaderAdapter headerAdapter;
    RecyclerView recyclerView;
    List<SportVideoCategory> categories;
    View sevenContentView;
    /**
     * Assigned lazily in showChoicenessArticles. The like and comment lookups search inside it by
     * tag, so they need that method to have run first.
     */
    LinearLayout footerLayout;

    View headerView;
    View rootView;
    List<SportVideo> oneMinuteVideos;
    SportOneVideoListAdapter oneMinuteAdapter;
    private HeaderFooterRecyclerAdapter contentAdapter;
    private PullRecyclerImageBinding homeBinding;
    protected List<String> articleIds;

    /**
     * Article id to favorite flag. It is filled from the server's favorite info and after each
     * successful add or cancel. Entries are kept across calls, and later ones overwrite earlier
     * ones.
     */
    protected Map<String, Boolean> favoriteStates;

    public HomeChoicenessPresenter(Context context) {
        super(context);

        iconResIds = new HashMap<>();
        iconResIds.put("1", R.mipmap.bg_7min1);
        iconResIds.put("2", R.mipmap.bg_7min2);
        iconResIds.put("3", R.mipmap.bg_7min3);
        iconResIds.put("4", R.mipmap.bg_7min4);

        this.favoriteStates = new HashMap<>();
        onLoad();
    }

    /**
     * Sends the add-favorite request for an article that toggleFavorite has already marked as
     * liked. It clears ready so the click handler ignores further like taps until enableAfterDelay
     * runs on completion or error.
     */
    private void addFavorite(final Article article) {

        this.ready = false;

        FavoriteRequest param = new FavoriteRequest();
        param.setTargetType("Article");
        param.setTargetID(article.getId());
        param.setAvatarUrl(MainApplication.getInstance().getProfile2().getAvatarUrl());
        param.setDisplayName(MainApplication.getInstance().getProfile2().getNickName());
        // The article type is sent as "UGC" or "BGC", depending on getUGCArticle.
        param.setArticleType(article.getUGCArticle() ? "UGC" : "BGC");

        CacheHelper.getInstance()
                .subscribe(FavoriteApiService.getInstance().addFavorite(param), new Observer<BaseResponseDto>() {
                    @Override
                    public void onCompleted() {
                        enableAfterDelay();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(MainApplication.appName, "===== requestPostFavorite ===== onError " + e.getMessage(), e);

                        toaster.showToast(context.getString(R.string.favorite_option_error));
                        enableAfterDelay();
                        // Reverses the change toggleFavorite already made: the flag goes back to
                        // false and the count drops by one. The like view is then redrawn and the
                        // article stored.
                        article.setFavorite(false);
                        article.setFavoriteCount(article.getFavoriteCount() - 1);
                        updateLikeView(article);

                    }

                    @Override
                    public void onNext(BaseResponseDto response) {
                        LogUtil.logWarn(MainApplication.appName, "===== requestPostFavorite ===== onNext " + response);
                        // Records the success so a later loadFavoriteInfo can reapply the flag to
                        // freshly loaded articles.
                        favoriteStates.put(article.getId(), true);

                    }
                });
    }

    /**
     * Stops the pull-to-refresh indicator and redraws the content list. It relies on setBinding
     * and setContentAdapter having been called.
     */
    private void finishRefresh() {
        homeBinding.recyclerView.setRefreshCompleted();
        this.contentAdapter.notifyDataSetChanged();
    }

    public void setBinding(PullRecyclerImageBinding binding) {
        this.homeBinding = binding;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
        // Caches the seven-minute container, which showSevenMinuteVideos searches for its four
        // slots. This must run before that method and before showChoicenessArticles.
        this.sevenContentView = this.rootView.findViewById(R.id.seven_content);
    }

    public void loadActivityArticles(String userActivityId) {
        CacheHelper.getInstance().subscribe(ActivityApiClient.getInstance().getActivitySelectionArticles(userActivityId, 0, 4), new Observer<QueryActivityArticleResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A failed request hides the article header, because showChoicenessArticles treats
                // null as empty.
                showChoicenessArticles(null);
            }

            @Override
            public void onNext(QueryActivityArticleResponse queryActivityArticleResponse) {
                List<ActivityArticle> list = queryActivityArticleResponse.getActivityArticleList();
                // Joins the ids with "|" and then trims the trailing separator. For example, ids
                // A, B and C give "A|B|C|" and then "A|B|C". An empty list yields "", which is
                // still passed to loadArticles.
                String articleIds = "";
                for (int i = 0, size = list.size(); i < size; i++) {
                    articleIds += list.get(i).getArticleId() + "|";
                }
                if (articleIds.endsWith("|")) {
                    articleIds = articleIds.substring(0, articleIds.length() - 1);
                }
                loadArticles(articleIds);
            }
        });
    }

    /**
     * Redraws the like count and icon of one row from the article's current state, then persists
     * the article. It is used by the error paths to show a reverted like.
     */
    public void updateLikeView(Article article) {

        // With no profile loaded nothing is redrawn or persisted, just as toggleFavorite does
        // nothing in that case.
        if (null == MainApplication.getInstance().getProfile2()) {
            return;
        }

        String articleId = article.getId();
        // The "like_" + id tag is the plain string tag set on the like view in createArticleView.
        TextView likeView = (TextView) footerLayout.findViewWithTag("like_" + articleId);

        if (likeView == null) {
            return;
        }

        int favoriteCount;

        favoriteCount = article.getFavoriteCount();

        int resourceId = !article.getFavorite()
                ? R.mipmap.icon_item_home_collect
                : R.mipmap.icon_item_home_collected;

        likeView.setText(String.valueOf(favoriteCount));

        Drawable drawable = context.getResources().getDrawable(resourceId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());
        likeView.setCompoundDrawables(drawable, null, null, null);

        // A failure to persist is only printed; the view has already been updated.
        try {
            article.update();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the video overview with the arguments 1 and 10 and spreads the response over three
     * sections.
     */
    public void loadSportVideoList() {
        CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().getVideoListV2(1, 10), new Observer<SportvideoListV2Response>() {
            @Override
            public void onCompleted() {
                // Both completion and error end the refresh, so the indicator stops whatever the
                // outcome.
                finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                finishRefresh();
            }

            @Override
            public void onNext(SportvideoListV2Response sportvideoListV2Response) {
                if (sportvideoListV2Response == null) {
                    return;
                }
                // When the twenty-three-minute section is missing, the method returns here, so the
                // one-minute and seven-minute sections are not updated either.
                if (sportvideoListV2Response !=null&&sportvideoListV2Response.getTwenty_three_minute_categories() == null) {
                    return;
                }


                if (sportvideoListV2Response.getTwenty_three_minute_categories() != null
                        && null != sportvideoListV2Response.getTwenty_three_minute_categories().getCategories()) {
                    List<SportVideoCategory> sportVideoCategories = sportvideoListV2Response.getTwenty_three_minute_categories().getCategories();

                    // Clears and refills the shared list rather than replacing it, because the
                    // header adapter holds this same list instance.
                    categories.clear();
                    categories.addAll(sportVideoCategories);

                    headerAdapter.notifyDataSetChanged();

                    // 找到最后一个，并定位;
                    int lastIndex = 0;
                    // If no category is flagged as the last trained one, lastIndex stays 0.
                    int size = sportVideoCategories.size();
                    for (int i = 0; i < size; i++) {
                        if (sportVideoCategories.get(i).isLastTrainingCategory()) {
                            lastIndex = i;
                            break;
                        }
                    }
                    if (null != recyclerView) {
                        // The position is size times 500 plus lastIndex. With 6 categories and the
                        // flagged one at index 2, it scrolls to 3002, whose remainder modulo 6 is
                        // 2. With an empty list it scrolls to 0.
                        recyclerView.scrollToPosition((size * 500 + lastIndex));
                    }

                }

                // Only the first one-minute category is used. Its videos replace the shared list,
                // and the category itself is given to the adapter.
                if (null != sportvideoListV2Response.getOne_minute_categories() && sportvideoListV2Response.getOne_minute_categories().getCategories().size() > 0) {
                    oneMinuteVideos.clear();
                    oneMinuteVideos.addAll(sportvideoListV2Response.getOne_minute_categories().getCategories().get(0).getVideos());
                    oneMinuteAdapter.setCategory(sportvideoListV2Response.getOne_minute_categories().getCategories().get(0));
                    oneMinuteAdapter.notifyDataSetChanged();
                }

                // Only the first seven-minute category is shown, and its videos fill the fixed
                // slots.
                if (null != sportvideoListV2Response.getSeven_minute_categories() && sportvideoListV2Response.getSeven_minute_categories().getCategories() != null && sportvideoListV2Response.getSeven_minute_categories().getCategories().size() > 0) {
                    showSevenMinuteVideos(sportvideoListV2Response.getSeven_minute_categories().getCategories().get(0).getVideos(), sportvideoListV2Response.getSeven_minute_categories().getCategories().get(0));
                }
            }
        });
    }

    public void setContentAdapter(HeaderFooterRecyclerAdapter contentAdapter) {
        this.contentAdapter = contentAdapter;
    }

    /**
     * Updates only the like icon, not the count, of every article whose view is found under
     * rootView. Articles without a visible view are skipped.
     */
    public void refreshLikeIcons(List<Article> articles) {
        for (Article article : articles) {
            final String articleId = article.getId();
            TextView likeView = (TextView) rootView.findViewWithTag("like_" + articleId);

            if (null == likeView) {
                continue;
            }

            int resourceId = !article.getFavorite()
                    ? R.mipmap.icon_item_home_collect
                    : R.mipmap.icon_item_home_collected;

            Drawable drawable = context
                    .getResources()
                    .getDrawable(resourceId);

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                    .getMinimumHeight());
            likeView.setCompoundDrawables(drawable, null, null, null);

        }

    }


    public void setSportVideoViews(SportVideoListHeaderAdapter headerAdapter, List<SportVideoCategory> categories, RecyclerView mRecyclerView) {
        this.categories = categories;
        this.headerAdapter = headerAdapter;
        this.recyclerView = mRecyclerView;
    }

    /**
     * The ids are the pipe-joined string built by loadActivityArticles.
     */
    public void loadArticles(String articleIds) {
        CacheHelper.getInstance().subscribe(ArticleService.getInstance().getArticle(articleIds), new Observer<GetArticleResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showChoicenessArticles(null);
            }

            @Override
            public void onNext(GetArticleResponse getArticleResponse) {
                List<Article> result = getArticleResponse.getArticleList();
                // A null or empty result leaves the previous article list and its rows untouched.
                // A non-empty one replaces the list, renders it and then fetches favorite flags
                // for it.
                if (null != result && result.size() != 0) {
                    articles = result;
                    showChoicenessArticles(articles);
                    loadFavoriteInfo(result);
                }
            }
        });
    }

    /**
     * Shows at most three articles in the footer layout. The load-more view is visible only when
     * there are more than three.
     */
    public void showChoicenessArticles(List<Article> articles) {


        // The three container views are looked up from rootView once, on the first call, and
        // reused afterwards.
        if (null == headerView) {
            headerView = rootView.findViewById(R.id.header_choiceness_content);
            footerLayout = (LinearLayout) rootView.findViewById(R.id.footer_choiceness_content);
            loadMoreView = rootView.findViewById(R.id.footer_choiceness_load_more);
        }

        if (null == articles || articles.size() <= 0) {
            headerView.setVisibility(View.GONE);
            return;
        }


        headerView.setVisibility(View.VISIBLE);
        int top = 3;
        // With 4 articles, top stays 3 and load-more is shown. With 2 articles, top becomes 2 and
        // load-more is hidden.
        if (articles.size() <= 3) {
            top = articles.size();
            loadMoreView.setVisibility(View.GONE);

        } else {
            loadMoreView.setVisibility(View.VISIBLE);
        }

        // Old rows are removed first, so a refresh does not append duplicates.
        footerLayout.removeAllViews();

        for (int i = 0; i < top; i++) {
            footerLayout.addView(createArticleView(articles.get(i)));
        }

    }

    /**
     * Fills up to four fixed slots, each with an order-based background, a training-count
     * description and tags for the click handler.
     */
    public void showSevenMinuteVideos(List<SportVideo> videos, SportVideoCategory category) {
        TextView[] descriptions = new TextView[4];
        ImageView[] icons = new ImageView[4];
        View[] contentViews = new View[4];

        descriptions[0] = (TextView) sevenContentView.findViewById(R.id.tv_7_des_1);
        descriptions[1] = (TextView) sevenContentView.findViewById(R.id.tv_7_des_2);
        descriptions[2] = (TextView) sevenContentView.findViewById(R.id.tv_7_des_3);
        descriptions[3] = (TextView) sevenContentView.findViewById(R.id.tv_7_des_4);
        icons[0] = (ImageView) sevenContentView.findViewById(R.id.iv_7_des_1);
        icons[1] = (ImageView) sevenContentView.findViewById(R.id.iv_7_des_2);
        icons[2] = (ImageView) sevenContentView.findViewById(R.id.iv_7_des_3);
        icons[3] = (ImageView) sevenContentView.findViewById(R.id.iv_7_des_4);
        contentViews[0] = sevenContentView.findViewById(R.id.tv_7_content_1);
        contentViews[1] = sevenContentView.findViewById(R.id.tv_7_content_2);
        contentViews[2] = sevenContentView.findViewById(R.id.tv_7_content_3);
        contentViews[3] = sevenContentView.findViewById(R.id.tv_7_content_4);

        int seze = videos.size();
        // Caps the count at the four slots. For example, 6 videos fill slots 0 to 3, while 2
        // videos fill and show only slots 0 and 1, leaving 2 and 3 as they were.
        seze = seze <= 4 ? seze : 4;

        for (int i = 0; i < seze; i++) {
            final int index = i;
            contentViews[index].setOnClickListener(clickListener);
            icons[index].setImageResource(iconResIds.get("" + videos.get(i).getOrder()));
            contentViews[index].setVisibility(View.VISIBLE);
            // The category and the video are stored under two different tag keys. clickListener
            // reads them back with the same keys to open the detail page.
            contentViews[index].setTag(R.id.secend_content, category);
            contentViews[index].setTag(R.id.tv_7_content_1, videos.get(i));
            descriptions[index].setText(context.getResources().getString(R.string.sport_video_list_7_title_des, "" + videos.get(i).getTrainingNum()));
        }


    }

    /**
     * Sets the comment count of the row tagged "comment_" + id inside the footer layout. It does
     * nothing if that row is not shown.
     */
    public void updateCommentCount(Article article) {
        TextView commentView = (TextView) footerLayout.findViewWithTag("comment_" + article.getId());
        if (commentView == null) {
            return;
        }
        commentView.setText("" + article.getCommentCount());
    }

    /**
     * Mirror of addFavorite for an article that toggleFavorite has already marked as not liked. It
     * blocks taps the same way and records false on success.
     */
    public void cancelFavorite(final Article article) {

        this.ready = false;

        CancelFavoriteRequest param = new CancelFavoriteRequest();
        param.setTargetID(article.getId());
        param.setTargetType("Article");
        LogUtil.logWarn(MainApplication.appName, "===== requestCancelPostFavorite ===== param " + param);

        CacheHelper.getInstance()
                .subscribe(FavoriteApiService.getInstance().cancelFavorite(param), new Observer<CancelFavoriteResponse>() {
                    @Override
                    public void onCompleted() {
                        enableAfterDelay();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(MainApplication.appName, "===== requestCancelPostFavorite ===== onError " + e.getMessage(), e);
                        toaster.showToast(context.getString(R.string.favorite_option_error));
                        enableAfterDelay();
                        // Undoes toggleFavorite's change: the flag goes back to true and the count
                        // rises by one. Then the row is redrawn.
                        article.setFavorite(true);
                        article.setFavoriteCount(article.getFavoriteCount() + 1);
                        updateLikeView(article);
                    }

                    @Override
                    public void onNext(CancelFavoriteResponse response) {
                        LogUtil.logWarn(MainApplication.appName, "===== requestCancelPostFavorite ===== onNext " + response);
                        favoriteStates.put(article.getId(), false);
                    }
                });
    }

    public void setOneMinuteViews(SportOneVideoListAdapter oneMinuteAdapter, List<SportVideo> oneMinuteVideos) {
        this.oneMinuteAdapter = oneMinuteAdapter;
        this.oneMinuteVideos = oneMinuteVideos;
    }

    /**
     * Asks the server for the user's favorite flags on the given articles and writes them into the
     * articles, the database and the like icons.
     */
    public void loadFavoriteInfo(final List<Article> result) {

        // The id list is created once and then cleared and reused on every call.
        if (null == articleIds) {
            articleIds = new ArrayList<>();
        }
        articleIds.clear();
        for (Article article : result) {
            // Articles of type 10 are left out of the request.
            if (article.getType() != 10) {
                articleIds.add(article.getId());
            }
        }

        GetUserFavoriteInfoRequest param = new GetUserFavoriteInfoRequest();
        param.setArticleIDs(this.articleIds);

        LogUtil.logWarn(MainApplication.appName, "requestGetUserFavoriteInfo params " + param);

        CacheHelper.getInstance().subscribe(FavoriteApiService.getInstance().getUserFavoriteInfo(param), new Observer<GetUserFavoriteInfoResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "requestGetUserFavoriteInfo onError " + e.getMessage(), e);
            }

            @Override
            public void onNext(GetUserFavoriteInfoResponse response) {
                if (null == response) {
                    return;
                }
                LogUtil.logVerbose(MainApplication.appName, "requestGetUserFavoriteInfo onNext " + response + ":::::" + response.isNet());
                List<ArticleFavorite> favorites = response.getFavorites();

                if (null != favorites && favorites.size() > 0) {

                    // saving article favorite into memory
                    for (ArticleFavorite favorite : favorites) {
                        System.out.println("FavorList============" + favorite.getArticleId() + "====" + favorite.getFavoriteStatus());
                        favoriteStates.put(favorite.getArticleId(), favorite.getFavoriteStatus());
                    }

                    // Applies every known flag, including flags stored by earlier calls, to the
                    // loaded articles. Each one is then updated if it already exists in storage,
                    // or saved otherwise.
                    for (Article article : result) {
                        Boolean favoriteStatus = favoriteStates.get(article.getId());
                        if (null == favoriteStatus) {
                            continue;
                        }
                        article.setFavorite(favoriteStatus);
                        if (article.exists()) {
                            article.update();
                        } else {
                            article.save();
                        }
                    }
                }
                //刷新列表状态
                refreshLikeIcons(articles);
            }
        });
    }

    /**
     * Shared by the seven-minute slots, the like buttons and the article rows. It dispatches on
     * the clicked view's id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.tv_7_content_1:
                case R.id.tv_7_content_2:
                case R.id.tv_7_content_3:
                case R.id.tv_7_content_4:
                    SportVideoCategory category = (SportVideoCategory) v.getTag(R.id.secend_content);
                    SportVideo subMcategory = (SportVideo) v.getTag(R.id.tv_7_content_1);
                    // Opens the video detail using the category id, the video id and the video's
                    // category type, then reports the view for tracking as a seven-minute video.
                    accountStore.openSportVideoDetailWithType(category.getId(), subMcategory.getId(), subMcategory.getCategoryType());
                    TrackReporter.getInstance().trackSportsVideoDetail(subMcategory.getId(), subMcategory.getName(), VideoType.minute7);
                    break;
                case R.id.txt_choiseness_like:
                    final Article article = (Article) v.getTag(R.id.txt_choiseness_like);
                    if (null != article) {
                        // Taps are ignored while a previous favorite request is still pending or
                        // its delay has not yet passed.
                        if (getReady()) {
                            // 获取用户精选点赞状态，点赞，取消点赞
                            toggleFavorite(0, article, (TextView) v);
                        }
                    }
                    break;

                default:
                    // The article row stores its article under the layout id key, which this
                    // branch reads back.
                    final Article caArticle = (Article) v.getTag(R.layout.item_choiseness_list);
                    if (null != caArticle) {
                        TrackReporter.getInstance().trackSelectArticleDetail(caArticle.getId(), caArticle.getTitle());
                        accountStore.openArticleDetail(caArticle);
                    }
                    return;
            }
        }
    };

    /**
     * Builds one article row: cover image, title, brief, comment count and like count with icon.
     * Both the like view and the row get the shared listener.
     */
    public View createArticleView(Article article) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_choiseness_list, null);
        ChoicenessItemBindingBase binding = (ChoicenessItemBindingBase) DataBindingUtil.bind(view);
        LinearLayout.LayoutParams ivLayoutParams = (LinearLayout.LayoutParams) binding.ivCover.getLayoutParams();


        GlideUtil.loadImage(article.getEnvelopeUrl(), ivLayoutParams.width, ivLayoutParams.height, R.drawable.default_placeholder, 2, binding.ivCover);
        binding.txtTitle.setText(article.getTitle());
        binding.txtBrief.setText(article.getContentbrief());
        binding.txtComment.setText("" + article.getCommentCount());
        // The plain "comment_" tag is what updateCommentCount searches for.
        binding.txtComment.setTag("comment_" + article.getId());
        binding.txtChoisenessLike.setText("" + article.getFavoriteCount());
        // The like view holds two tags. The keyed tag carries the article for the click handler,
        // and the plain "like_" tag is what the like lookups match.
        binding.txtChoisenessLike.setTag(R.id.txt_choiseness_like, article);
        binding.txtChoisenessLike.setTag("like_" + article.getId());
        binding.txtChoisenessLike.setOnClickListener(clickListener);
        View.OnClickListener articleClickListener = clickListener;

        int totalResId =  !article.getFavorite()
                ? R.mipmap.icon_item_home_collect
                : R.mipmap.icon_item_home_collected;


        Drawable totalCountDrawable = context.getResources().getDrawable(totalResId);
        totalCountDrawable.setBounds(0, 0, totalCountDrawable.getMinimumWidth(), totalCountDrawable.getMinimumHeight());
        binding.txtChoisenessLike.setCompoundDrawables(totalCountDrawable, null, null, null);

        // The row carries the article under the layout id key for the default click branch.
        view.setTag(R.layout.item_choiseness_list, article);
        view.setOnClickListener(articleClickListener);
        return view;
    }


    /**
     * Flips an article's like state in place before the request returns and redraws the given or
     * looked-up like view. The position is used only when no article is passed.
     */
    public void toggleFavorite(int position, Article expectedArticle, TextView v) {

        if (null == MainApplication.getInstance().getProfile2()) {
            return;
        }

        Article article = null;

        if (expectedArticle == null) {
            article = articles.get(position);
        } else {
            article = expectedArticle;
        }

        // Without a view, the like view is looked up in the footer layout. If that row is not
        // shown, nothing changes and no request is sent.
        if (v == null) {
            TextView likeView = (TextView) footerLayout.findViewWithTag("like_" + article.getId());
            if (likeView == null) {
                return;
            }
            v = likeView;
        }

        final TextView likeView = v;

        // An unliked article with 5 likes becomes liked with 6, and its add request is sent. If
        // the request fails, addFavorite's error path resets it to unliked with 5.
        if (!article.getFavorite()) {
            addFavorite(article);
            article.setFavorite(true);
            article.setFavoriteCount(article.getFavoriteCount() + 1);
        } else {
            cancelFavorite(article);
            article.setFavorite(false);
            article.setFavoriteCount(article.getFavoriteCount() - 1);
        }
        int favoriteCount;
        favoriteCount = article.getFavoriteCount();

        int resourceId = !article.getFavorite()
                ? R.mipmap.icon_item_home_collect
                : R.mipmap.icon_item_home_collected;

        likeView.setText(String.valueOf(favoriteCount));

        Drawable drawable = context.getResources().getDrawable(resourceId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());
        likeView.setCompoundDrawables(drawable, null, null, null);

        // Persists the optimistic state. A failure here is only printed.
        try {
            article.update();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
