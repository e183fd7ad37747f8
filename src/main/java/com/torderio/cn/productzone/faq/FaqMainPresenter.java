/*
 * Drives the FAQ main screen. It fetches FAQ questions, the expert list, recommended search terms,
 * a show-recommend flag and a few featured articles through CacheHelper observers, then writes the
 * results into the lists, adapters and views the screen hands in. The setters setBinding,
 * bindHeaderFooter, setQuestionData, setSpecialistData and setRecommendView must run before the
 * matching load calls, because the callbacks use those fields. Featured articles are built as rows
 * inside the footer view. Their like counts and icons follow the server through favoriteStatusMap,
 * optimistic toggles that revert on error, and view tags of the form like_<id>.
 * refreshCompleteState, called from the expert callbacks and the question error path, ends the
 * pull-refresh and load-more indicators.
 */
package com.torderio.cn.productzone.faq;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ActivityApiClient;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.ExpertFaqClient;
import com.torderio.cn.productzone.api.FaqClient;
import com.torderio.cn.productzone.api.FaqV2Client;
import com.torderio.cn.productzone.api.FavoriteApiService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.ChoicenessItemBindingBase;
import com.torderio.cn.productzone.databinding.ActivityFaqMainv3Binding;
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
import com.torderio.cn.productzone.model.dashboard.QueryRecommendSearchTermResponse;
import com.torderio.cn.productzone.model.dashboard.SearchTerm;
import com.torderio.cn.productzone.model.faqv2.FAQMainQuestionResponse;
import com.torderio.cn.productzone.model.faqv2.QuestionMain;
import com.torderio.cn.productzone.model.faqv3.BoolResponse;
import com.torderio.cn.productzone.model.faqv3.ExPertsReponse;
import com.torderio.cn.productzone.model.faqv3.ExpertBean;
import com.torderio.cn.productzone.model.home.RecommendSearchTerm;
import com.torderio.cn.productzone.model.user.BaseResponseDto;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQMainActivityV3;
import com.torderio.cn.productzone.ui.adapter.faqv3.FaqSpecialistAdapterV3;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaqMainPresenter extends BaseViewModel {

    /**
     * 专家适配器
     */
    private FaqSpecialistAdapterV3 specialistAdapter;
    /**
     * Set by setQuestionData together with the questions list it displays; loadQuestions appends
     * into that same list and notifies this adapter.
     */
    RecyclerView.Adapter questionAdapter;
    /**
     * Wraps the main list with header and footer views; every completion path and every favorite
     * rollback calls notifyDataSetChanged on it.
     */
    private com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter refreshAdapter;
    /**
     * The same list object the specialist adapter shows, passed in through setSpecialistData, so
     * adding to it here changes what the adapter renders.
     */
    private List<ExpertBean> experts;
    private List<QuestionMain> questions;
    /**
     * 布局界面的初始化数据
     */
    private ActivityFaqMainv3Binding binding;
    /**
     * 头部View
     */
    private View headerView;
    private View footerView;
    /**
     * Page size sent with the question request.
     */
    protected int pageSize = 10;
    /**
     * Only loadQuestions reads this, and a refresh sets it back to 1.
     */
    private int pageNum = 1; // 页码
    /**
     * Filled by loadRecommendSearchTerms and read by showRandomSearchKey.
     */
    private List<RecommendSearchTerm> recommendSearchTerms = new ArrayList<>();
    /**
     * Articles from the last non-empty loadArticles response; toggleFavorite falls back to
     * indexing into it when no article is passed.
     */
    List<Article> articles;
    /**
     * Reused on each requestUserFavoriteInfo call: it is cleared, then refilled with the ids whose
     * favorite state should be queried.
     */
    protected List<String> articleIds;
    /**
     * Article id to favorite flag. It grows across favorite queries and add or cancel responses
     * and is never cleared.
     */
    protected Map<String, Boolean> favoriteStatusMap = new HashMap<>();
    /**
     * These three footer views are looked up lazily on the first showChoicenessArticles call and
     * cached here.
     */
    View choicenessHeader;
    LinearLayout choicenessFooterContent;
    View choicenessLoadMore;
    View recommendView;
    View productTitleView;


    public FaqMainPresenter(Context context) {
        super(context);
        // Caches the signed-in profile from the application at construction time.
        this.profile = MainApplication.getInstance().getProfile2();
    }

    /**
     * 更新专家数部分的头部
     */
    private void updateSpecialistHeader() {

        // With no experts the title row is hidden; otherwise its count text is filled from the
        // size, so 6 experts puts "6" into the faq_v3_specialist_number string.
        if (experts == null || experts.size() == 0) {
            headerView.findViewById(R.id.header_specialist_title).setVisibility(View.GONE);
        } else {
            TextView tv = (TextView) headerView.findViewById(R.id.header_specialist_number);
            tv.setText(context.getResources().getString(R.string.faq_v3_specialist_number, experts.size() + ""));
            headerView.findViewById(R.id.header_specialist_title).setVisibility(View.VISIBLE);
        }
        View loadMore = footerView.findViewById(R.id.footer_specialist_load_more);
        // The expand toggle only appears when there are more than 4 experts. For example, 5
        // experts shows it and 4 hides it.
        if (experts.size() > 4) {
            loadMore.setVisibility(View.VISIBLE);
        } else {
            loadMore.setVisibility(View.GONE);
        }
        // Each call replaces the previous listener, so repeated header updates do not stack click
        // handlers.
        loadMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                TextView lableV = (TextView) v;
                int icon = R.mipmap.icon_specialist_down;
                // Flips the adapter between showing all experts and its collapsed state, swaps the
                // label and the down or up arrow, then redraws the list.
                if (specialistAdapter.isShowAll()) {
                    specialistAdapter.setShowAll(false);
                    lableV.setText(R.string.faq_v3_footer_specialist_loadmore_lable);
                    icon = R.mipmap.icon_specialist_down;
                } else {
                    specialistAdapter.setShowAll(true);
                    icon = R.mipmap.icon_specialist_up;
                    lableV.setText("收起");
                }
                Drawable drawable = context.getResources().getDrawable(icon);
                // setCompoundDrawables needs explicit bounds, so the drawable is sized to its own
                // minimum width and height before it is attached.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                lableV.setCompoundDrawables(null, null, drawable, null);
                specialistAdapter.notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();
            }

        });
    }

    public void setRecommendView(View recommendView) {
        this.recommendView = recommendView;
    }

    /**
     * Asks for up to 4 selected activity articles from offset 0, then loads their full data
     * through loadArticles.
     */
    public void loadActivityArticles(String caidID) {

        CacheHelper.getInstance().subscribe(ActivityApiClient.getInstance().getActivitySelectionArticles(caidID, 0, 4), new rx.Observer<QueryActivityArticleResponse>() {

            @Override
            public void onNext(QueryActivityArticleResponse res) {
                List<ActivityArticle> list = res.getActivityArticleList();
                int len = list.size();
                String aids = "";
                // Joins the article ids with a pipe and drops the trailing one. For example, ids a
                // and b become "a|b|" and then "a|b".
                for (int i = 0; i < len; i++) {
                    aids += list.get(i).getArticleId() + "|";
                }
                if(aids.endsWith("|")) aids = aids.substring(0, aids.length()-1);

                loadArticles(aids);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                // On failure the featured block is hidden by passing null.
                showChoicenessArticles((List) null);
            }

            @Override
            public void onCompleted() {

            }
        });

    }

    /**
     * 按开关显示或隐藏推荐视图
     */
    public void refreshRecommendVisibility() {
        // The server flag decides whether the recommend view is shown or gone.
        CacheHelper.getInstance().<BoolResponse>subscribe(ExpertFaqClient.getInstance().getBoolFlag(), new rx.Observer<BoolResponse>() {
            @Override
            public void onNext(BoolResponse res) {
                // If setRecommendView was not called, the response is ignored.
                if(recommendView == null) return;
                boolean flag = res.isIsShow();
                if (flag) {
                    recommendView.setVisibility(View.VISIBLE);
                }else{
                    recommendView.setVisibility(View.GONE);
                }
            }

            @Override

            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "queryRecommendSearchTerm onError : " + e, e);
            }

            @Override
            public void onCompleted() {

            }
        });
    }
    

    /**
     * 获取推荐搜索词
     */
    public void loadRecommendSearchTerms() {
        CacheHelper.getInstance().<QueryRecommendSearchTermResponse>subscribe(FaqClient.getInstance().getRecommendSearchTerms(), new rx.Observer<QueryRecommendSearchTermResponse>() {
            @Override
            public void onNext(QueryRecommendSearchTermResponse queryRecommendSearchTermResponse) {

                LogUtil.logVerbose(MainApplication.appName, "===== queryRecommendSearchTerm ===== 获取成功 = " + queryRecommendSearchTermResponse.toString());
                // The list is rebuilt from scratch; entries with an empty keyword are skipped.
                recommendSearchTerms.clear();
                for (SearchTerm searchTerm : queryRecommendSearchTermResponse.getSearchTerms()
                        ) {
                    RecommendSearchTerm recommendSearchTerm = new RecommendSearchTerm();
                    if (TextUtils.isEmpty(searchTerm.getKeyword())) {
                        continue;
                    } else {
                        recommendSearchTerm.setName(searchTerm.getKeyword());
                        recommendSearchTerms.add(recommendSearchTerm);
                    }
                }
                // The cleaned list is also stored as JSON under recommend_faq_search_list, and
                // then one entry is shown at once.
                PreferenceUtil2.saveString("recommend_faq_search_list", NBSGsonInstrumentation.toJson(new Gson(), recommendSearchTerms));

                showRandomSearchKey();
            }

            @Override

            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "queryRecommendSearchTerm onError : " + e, e);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 随机显示一个搜索词
     */
    public void showRandomSearchKey() {
        if (!ListUtils.isEmpty(recommendSearchTerms)) {
            // Math.random is in [0,1), so the cast always gives a valid index. For example, with 5
            // terms and a draw of 0.73, 3.65 truncates to position 3.
            int position = (int) (Math.random() * recommendSearchTerms.size());
            RecommendSearchTerm recommendSearchTerm = recommendSearchTerms.get(position);
            // 修改搜索框hint
            ((FAQMainActivityV3) context).setSearchKey(recommendSearchTerm.getName());
        }
    }

    /**
     * 加载头部底部
     */
    public void bindHeaderFooter(View headerView, View footerView) {
        this.headerView = headerView;
        this.footerView = footerView;
        // Caches the product title view from the header so loadQuestions can show or hide it.
        productTitleView = this.headerView.findViewById(R.id.product_content_title);
    }

    /**
     * 产品部分加载数据
     *
     * @param isRefresh 是否下拉
     */
    public void loadQuestions(boolean isRefresh) {
        // A refresh restarts from the first page; other calls send the current pageNum.
        if (isRefresh) {
            pageNum = 1;
        }
        CacheHelper.getInstance().<FAQMainQuestionResponse>subscribe(FaqV2Client.getInstance().getMainQuestions(pageNum, pageSize, 1), new rx.Observer<FAQMainQuestionResponse>() {

            @Override
            public void onNext(FAQMainQuestionResponse faqQuestionResponseV3) {
                // On refresh the old questions are dropped only once a response arrives, so the
                // list is not emptied while waiting.
                if (isRefresh) {
                    questions.clear();
                }
                // 有问题则显示
                boolean hasData = faqQuestionResponseV3 != null
                        && faqQuestionResponseV3.getCategories() != null
                        && faqQuestionResponseV3.getCategories().size() > 0;
                // The product title stays visible only while the response carries at least one
                // category.
                if (hasData) {
                    List<QuestionMain> storyBeans = faqQuestionResponseV3.getCategories();
                    questions.addAll(storyBeans);
                    questionAdapter.notifyDataSetChanged();
                    productTitleView.setVisibility(View.VISIBLE);
                } else {
                    productTitleView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Throwable t) {
                // Only the error path calls refreshCompleteState here; on success the question
                // adapter is notified directly.
                refreshCompleteState(isRefresh, false);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 设置顶部问题
     */

    public void setQuestionData(RecyclerView.Adapter questionAdapter, List<QuestionMain> questions) {
        this.questionAdapter = questionAdapter;
        this.questions = questions;
    }

    /**
     * 专家部分加载数据
     */
    public void loadExperts(boolean isRefresh) {
        // Requests page 1 with size 1000, so the full expert list comes in one response.
        CacheHelper.getInstance().<ExPertsReponse>subscribe(ExpertFaqClient.getInstance().getExperts(1, 1000), new rx.Observer<ExPertsReponse>() {


            @Override
            public void onNext(final ExPertsReponse reponse) {
                if (isRefresh) {
                    // The method parameter isRefresh is read inside the callback, which compiles
                    // because it is effectively final.
                    FaqMainPresenter.this.experts.clear();
                }
                boolean hasData = reponse != null
                        && reponse.getExperts() != null
                        && reponse.getExperts().size() > 0;
                if (hasData) {
                    List<ExpertBean> expertBeans = reponse.getExperts();
                    FaqMainPresenter.this.experts.addAll(expertBeans);
                    // The click handler captures this response, so a position indexes into this
                    // response's experts rather than the accumulated experts list.
                    specialistAdapter.setOnItemClickListener(new FaqSpecialistAdapterV3.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            ActivityNavigator navigator = new ActivityNavigator(context);
                            navigator.openFaqAnswerMain(reponse.getExperts().get(position).getId());
                        }
                    });
                }
                // After the experts arrive, the recommend-view flag is fetched and the loading
                // state is closed without offering load more; every caller in this class passes
                // false for that.
                refreshRecommendVisibility();
                refreshCompleteState(isRefresh, false);
            }

            @Override
            public void onError(Throwable t) {
                refreshCompleteState(isRefresh, false);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void setSpecialistData(FaqSpecialistAdapterV3 specialistAdapter, com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter refreshAdapter, List<ExpertBean> experts) {
        this.specialistAdapter = specialistAdapter;
        this.refreshAdapter = refreshAdapter;
        this.experts = experts;
    }


    /**
     * 加载数据完成更新UI状态
     *
     * @param isRefresh       是否刷新
     * @param hasLoadMoreData 是否显示“加载更多”
     */
    private void refreshCompleteState(boolean isRefresh, boolean hasLoadMoreData) {
        // Both paths redraw the list and end load-more. A refresh also stops the pull-to-refresh
        // indicator and rebuilds the specialist header, which needs headerView and footerView to
        // be bound.
        if (isRefresh) {
            refreshAdapter.notifyDataSetChanged();
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(hasLoadMoreData);
            updateSpecialistHeader();
        } else {
            refreshAdapter.notifyDataSetChanged();
            binding.recyclerView.setLoadMoreCompleted(hasLoadMoreData);
        }
    }

    public void setBinding(ActivityFaqMainv3Binding binding) {
        this.binding = binding;
    }

    /**
     * One listener serves both the like view and the whole article row, told apart by view id.
     * Each view carries its Article under a different tag key, set in createArticleView.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (v.getId() == R.id.txt_choiseness_like) {
                Article article = (Article) v.getTag(R.id.txt_choiseness_like);
                if (article != null) {
                    // getReady gates the toggle. addFavorite and cancelFavorite clear ready, and
                    // their callbacks call enableAfterDelay when the request ends.
                    if(getReady()) toggleFavorite(0, article, (TextView) v);
                }
            } else {
                Article article = (Article) v.getTag(R.layout.item_choiseness_list);
                if (article != null) {
                    TrackReporter.getInstance().trackBgcArticleDetail(article.getId(), article.getTitle());
                    // A row tap records a tracking event with the article id and title before
                    // opening the detail page.
                    accountStore.openArticleDetail(article);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * 收藏/取消收藏
     *
     * @param position 操作的位置
     */
    protected void toggleFavorite(int position, Article article, TextView v) {
        // Favoriting needs a signed-in profile; without one the tap does nothing.
        if (MainApplication.getInstance().getProfile2() == null) {
            return;  //登录的时候才能进行收藏
        }
        if (article == null) {
            article = articles.get(position);
        }
        // Optimistic update: the flag and count change before the server answers, and the request
        // callbacks undo them on error. For example, an unliked article with 7 likes becomes liked
        // with 8 and gets the collected icon.
        if (!article.getFavorite()) {
            addFavorite(article);
            article.setFavorite(true);
            article.setFavoriteCount(article.getFavoriteCount() + 1);
        } else {
            cancelFavorite(article);
            article.setFavorite(false);
            article.setFavoriteCount(article.getFavoriteCount() - 1);
        }
        int count = article.getFavoriteCount();
        int icon = R.mipmap.icon_item_home_collect;
        if (article.getFavorite()) {
            icon = R.mipmap.icon_item_home_collected;
        }
        v.setText(String.valueOf(count));
        Drawable drawable = context.getResources().getDrawable(icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        v.setCompoundDrawables(drawable, null, null, null);
        // The changed flag and count are written to local storage; a storage failure is only
        // printed.
        try {
            article.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载数据
     *
     */
    public void loadArticles(String caidID) {
        CacheHelper.getInstance().<GetArticleResponse>subscribe(ArticleService.getInstance().getArticleByCard(caidID), new rx.Observer<GetArticleResponse>() {

            @Override
            public void onNext(GetArticleResponse getArticleResponse) {

                List<Article> storyBeans = getArticleResponse.getArticleList();
                // An empty or missing list returns early, which leaves both the featured block and
                // articles as they were.
                if (null == storyBeans || storyBeans.size() == 0) {
                    return;
                }
                articles = storyBeans;
                showChoicenessArticles(articles);
                // The rows are drawn first from local favorite flags; the favorite query then
                // corrects the icons when its answer arrives.
                requestUserFavoriteInfo(storyBeans);

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showChoicenessArticles((List) null);
            }

            @Override
            public void onCompleted() {
            }

        });
    }

    public void requestUserFavoriteInfo(final List<Article> list) {
        if (articleIds == null) {
            articleIds = new ArrayList<>();
        }
        articleIds.clear();
        for (Article article : list) {
            // 类型为10的文章不查询收藏状态
            if (article.getType() == 10) {
                continue;
            }
            articleIds.add(article.getId());
        }
        GetUserFavoriteInfoRequest param = new GetUserFavoriteInfoRequest();
        param.setArticleIDs(articleIds);
        LogUtil.logWarn(MainApplication.appName, "requestGetUserFavoriteInfo params " + param);

        CacheHelper.getInstance().<GetUserFavoriteInfoResponse>subscribe(FavoriteApiService.getInstance().getUserFavoriteInfo(param), new rx.Observer<GetUserFavoriteInfoResponse>() {

            @Override
            public void onNext(GetUserFavoriteInfoResponse getUserFavoriteInfoResponse) {

                if (getUserFavoriteInfoResponse == null) {
                    return;
                }
                LogUtil.logVerbose(MainApplication.appName, "requestGetUserFavoriteInfo onNext " + getUserFavoriteInfoResponse + ":::::" + getUserFavoriteInfoResponse.isNet());
                List<ArticleFavorite> favoriteList = getUserFavoriteInfoResponse.getFavorites();
                // The answer is merged into favoriteStatusMap first. Each article in the list then
                // takes its flag from the map and is updated or inserted locally, depending on
                // whether it already exists.
                if (favoriteList != null && favoriteList.size() > 0) {
                    for (ArticleFavorite favorite : favoriteList) {
                        System.out.println("FavorList============" + favorite.getArticleId() + "====" + favorite.getFavoriteStatus());
                        favoriteStatusMap.put(favorite.getArticleId(), favorite.getFavoriteStatus());
                    }
                    for (Article article : list) {
                        article.setFavorite(favoriteStatusMap.get(article.getId()));
                        if (article.exists()) {
                            article.update();
                        } else {
                            article.save();
                        }
                    }
                }
                // Redraws icons for the articles field, which loadArticles set to this same list.
                updateFavoriteIcons(articles);
            }

            @Override
            public void onError(Throwable t) {
                LogUtil.logException(MainApplication.appName,
                        "requestGetUserFavoriteInfo onError " + t.getMessage(), t);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    public void updateFavoriteIcons(List<Article> stories) {
        for (Article article : stories) {
            // Rows are found by their like_<id> tag. Articles without a drawn row, such as those
            // beyond the first three, give null and are skipped.
            TextView t = (TextView) footerView.findViewWithTag("like_" + article.getId());
            if (t == null) {
                continue;
            }
            int icon = R.mipmap.icon_item_home_collected;
            if (!article.getFavorite()) {
                icon = R.mipmap.icon_item_home_collect;
            }
            Drawable drawable = context.getResources().getDrawable(icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            t.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Used after a failed request: it persists the rolled-back article, puts the count back into
     * its like view and redraws its icon.
     */
    private void restoreFavoriteView(Article article) {
        try {
            article.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView t = (TextView) footerView.findViewWithTag("like_" + article.getId());
        if (t != null) {
            t.setText(String.valueOf(article.getFavoriteCount()));
        }
        updateFavoriteIcons(Collections.singletonList(article));
    }

    private void addFavorite(final Article story) {
        ready = false;
        FavoriteRequest param = new FavoriteRequest();
        param.setTargetType("Article");
        param.setTargetID(story.getId());
        param.setAvatarUrl(MainApplication.getInstance().getProfile2().getAvatarUrl());
        param.setDisplayName(MainApplication.getInstance().getProfile2().getNickName());
        // The article type is sent as UGC or BGC, based on getUGCArticle.
        param.setArticleType(story.getUGCArticle() ? "UGC" : "BGC");

        CacheHelper.getInstance().<BaseResponseDto>subscribe(FavoriteApiService.getInstance().addFavorite(param), new rx.Observer<BaseResponseDto>() {

            @Override
            public void onNext(BaseResponseDto baseResponseDto) {
                LogUtil.logWarn(MainApplication.appName, "===== requestPostFavorite ===== onNext " + baseResponseDto);
                // The map is updated only after the server accepts the request.
                favoriteStatusMap.put(story.getId(), true);
            }

            @Override
            public void onCompleted() {
                enableAfterDelay();
            }

            @Override
            public void onError(Throwable t) {
                LogUtil.logException(MainApplication.appName,
                        "===== requestPostFavorite ===== onError " + t.getMessage(), t);
                toaster.show(context.getString(R.string.favorite_option_error));
                enableAfterDelay();

                // 失败的时候界面变回原来的状态
                story.setFavorite(false);
                story.setFavoriteCount(story.getFavoriteCount() - 1);
                refreshAdapter.notifyDataSetChanged();
                restoreFavoriteView(story);
            }
        });
    }

    public void cancelFavorite(final Article article) {
        // Clearing ready blocks further toggles until enableAfterDelay runs from onCompleted or
        // onError.
        ready = false;
        CancelFavoriteRequest param = new CancelFavoriteRequest();
        param.setTargetID(article.getId());
        param.setTargetType("Article");
        LogUtil.logWarn(MainApplication.appName, "===== requestCancelPostFavorite ===== param " + param);

        CacheHelper.getInstance().<CancelFavoriteResponse>subscribe(FavoriteApiService.getInstance().cancelFavorite(param), new rx.Observer<CancelFavoriteResponse>() {

            @Override
            public void onNext(CancelFavoriteResponse cancelFavoriteResponse) {
                LogUtil.logWarn(MainApplication.appName, "===== requestCancelPostFavorite ===== onNext " + cancelFavoriteResponse);
                favoriteStatusMap.put(article.getId(), false);
            }

            @Override
            public void onCompleted() {
                enableAfterDelay();
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.logException(MainApplication.appName,
                        "===== requestCancelPostFavorite ===== onError " + throwable.getMessage(), throwable);
                toaster.show(context.getString(R.string.favorite_option_error));
                enableAfterDelay();

                // 失败的时候界面变回原来的状态
                article.setFavorite(true);
                article.setFavoriteCount(article.getFavoriteCount() + 1);
                refreshAdapter.notifyDataSetChanged();
                restoreFavoriteView(article);
            }
        });
    }


    /**
     * 动态生成bgc 文章
     *
     * @param answerArticles 要展示的文章，最多展示3篇
     */
    public void showChoicenessArticles(List<Article> answerArticles) {

        // The footer views are looked up once and reused; this needs bindHeaderFooter to have run
        // first.
        if (choicenessHeader == null) {
            choicenessHeader = footerView.findViewById(R.id.header_choiceness_content);
            choicenessFooterContent = (LinearLayout) footerView.findViewById(R.id.footer_choiceness_content);
            choicenessLoadMore = footerView.findViewById(R.id.footer_choiceness_load_more);
        }
        // A null or empty list hides the header and returns before removeAllViews, so any rows
        // drawn earlier stay in the footer.
        if (answerArticles != null && answerArticles.size() > 0) {
            choicenessHeader.setVisibility(View.VISIBLE);
        } else {
            choicenessHeader.setVisibility(View.GONE);
            return;
        }
        int len = answerArticles.size();
        int displayLen = len;
        // At most 3 rows are drawn, and load-more appears only when more exist. For example, 5
        // articles draws 3 and shows load-more; 2 articles draws 2 and hides it.
        if(len>3) {
            choicenessLoadMore.setVisibility(View.VISIBLE);
            displayLen = 3;
        }else{
            choicenessLoadMore.setVisibility(View.GONE);
        }
        choicenessFooterContent.removeAllViews();

        for (int i = 0; i < displayLen; i++) {
            Article article = answerArticles.get(i);
            choicenessFooterContent.addView( createArticleView(article) );
        }
    }


    public View createArticleView(Article article) {

        // Inflated with no parent. Each row is added to the footer container by
        // showChoicenessArticles.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_choiseness_list, null);
        //绑定
        ChoicenessItemBindingBase binding = (ChoicenessItemBindingBase) android.databinding.DataBindingUtil.bind(rootView);

        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) binding.v.getLayoutParams();
        // The image is requested at the width and height from that view's layout params, with a
        // placeholder drawable.
        GlideUtil.loadImage(article.getEnvelopeUrl(),  p.width, p.height,
                R.drawable.default_placeholder,
                2, binding.v);

        binding.x.setText(article.getTitle());
        binding.w.setText(article.getContentbrief());

        binding.y.setText("" + article.getCommentCount());
        binding.z.setText("" + article.getFavoriteCount());
        // Two tags go on the same view. The keyed tag holds the Article for the click listener,
        // and the plain like_<id> tag lets updateFavoriteIcons and restoreFavoriteView find this
        // view again.
        binding.z.setTag(R.id.txt_choiseness_like, article);
        //增加个性化tag
        binding.z.setTag("like_"+article.getId());
        binding.z.setOnClickListener(itemClickListener);
        int icon = R.mipmap.icon_item_home_collect;
        if (article.getFavorite()) {
            icon = R.mipmap.icon_item_home_collected;
        }
        Drawable drawable = context.getResources().getDrawable(icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.z.setCompoundDrawables(drawable, null, null, null);

        // The row root carries the Article under the layout id key, and the click listener reads
        // it back from there.
        rootView.setTag(R.layout.item_choiseness_list, article);
        rootView.setOnClickListener(itemClickListener);

        return rootView;
    }
}
