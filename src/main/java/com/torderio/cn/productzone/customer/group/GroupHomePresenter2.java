/*
 * Loads the group home screen from a dashboard section (banners, a learning entry and a first
 * category), the group activities, and pages of articles for that category. Each piece is saved as
 * JSON on one GroupHomeSectionCache. restoreFromCache paints the screen from the saved JSON
 * without network calls; loadDashboard fetches fresh data and chains the rest. The chain runs from
 * the section to loadBgcPage for the first category's item ids, then to loadArticles for those
 * ids, with loadGroupActivities started alongside. The context must be a MyGroupHomeActivity,
 * which receives each view update.
 */
package com.torderio.cn.productzone.customer.group;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.DashboardApi;
import com.torderio.cn.productzone.api.GroupUserClient;
import com.torderio.cn.productzone.databinding.ActivityMyGroupHomeBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.model.cache.GroupHomeSectionCache;
import com.torderio.cn.productzone.model.dashboard.Section;
import com.torderio.cn.productzone.model.dashboard.SectionAD;
import com.torderio.cn.productzone.model.dashboard.SectionCategory;
import com.torderio.cn.productzone.model.dashboard.SectionSubject;
import com.torderio.cn.productzone.model.group.GroupActivitiesResponse;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.model.group.homedashboard.CategoriesBean;
import com.torderio.cn.productzone.model.group.homedashboard.GroupHomeBGCListResponse;
import com.torderio.cn.productzone.ui.activity.group.MyGroupHomeActivity;
import com.torderio.cn.productzone.util.FormatUtils;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import com.torderio.cn.productzone.api.ApiSubscriber;

/**
 * 集团首页数据处理
 */
@NBSInstrumented
public class GroupHomePresenter2 {
    private Context context;
    private ActivityMyGroupHomeBinding homeBinding;
    protected HeaderFooterRecyclerAdapter adapter;
    /**
     * The initializer is replaced by the constructor's list, so articles added here show up in the
     * caller's list.
     */
    private List<Article> articles = new ArrayList<>();
    /**
     * Id of the first dashboard category, set by bindSection and read by loadBgcPage; a page load
     * before any section has been bound sends null.
     */
    private String categoryId;
    /**
     * Each cache method sets one field on this shared object before saving, so fields set by
     * earlier saves stay on it.
     */
    private GroupHomeSectionCache sectionCache = new GroupHomeSectionCache();


    public GroupHomePresenter2(Context context, ActivityMyGroupHomeBinding homeBinding
            , List<Article> articles) {
        this.context = context;
        this.homeBinding = homeBinding;
        this.articles = articles;

    }

    /**
     * 更新活动
     *
     */
    private void loadGroupActivities() {
        Long userId = PreferenceUtil2.getLong2(FormatUtils.getTimeStampKey());
        Long customerId = null;
        // Comparing the Long with 0l unboxes it. A stored 0 means no customer filter and is sent
        // as null.
        if (userId == 0l) {
            customerId = null;
        } else {
            customerId = userId;
        }

        CacheHelper.getInstance().subscribe(GroupUserClient.getInstance().getActivities(customerId), new ApiSubscriber<GroupActivitiesResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GroupActivitiesResponse activityResponse) {

                if (activityResponse != null) {
                    List<GroupActivityBean> activities = activityResponse.getActivities();
                    List<GroupActivityBean> nvshenActivities = activityResponse.getJoinedActivities();
                    // Cached before the views are built, so restoreFromCache can later show the
                    // same two lists without a request.
                    cacheGroupActivities(activityResponse);
                    ((MyGroupHomeActivity) context).initGroupView(activities);
                    ((MyGroupHomeActivity) context).initGroupNvShenView(nvshenActivities);
                }
            }
        });


    }

    /**
     * 加载学习导航首页数据
     */
    public void loadDashboard() {
        // Network entry point. On success it caches the section, then binds it with upWeb true,
        // which chains the first BGC page and the activities. A null response changes nothing; an
        // error ends the refresh.
        CacheHelper.getInstance().subscribe(DashboardApi.getInstance().getSection(), new ApiSubscriber<Section>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                finishHomeRefresh(true, false);
            }

            @Override
            public void onNext(Section section) {

                if (section == null) {
                    return;
                }

                cacheSection(section);

                bindSection(section, true);

            }


        });
    }


    public void setAdapter(HeaderFooterRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 通过缓存数据加载
     */
    public void restoreFromCache() {

        GroupHomeSectionCache cache = GroupHomeSectionCache.getCacheList();

        // With nothing stored, the screen keeps its current state and no request is made.
        if (cache == null || cache == null) {
            return;
        }

        // The parsed section goes to bindSection, which ignores a null section.
        Section section = (Section) NBSGsonInstrumentation.fromJson(new Gson(), cache.getJsonDashboard(), new TypeToken<Section>() {
        }.getType());

        // With upWeb false, only the views are filled; no BGC page or activities request is sent.
        bindSection(section, false);


        if (StringUtils2.isNotEmpty(cache.getJsonGroup())) {
            GroupActivitiesResponse response = (GroupActivitiesResponse) NBSGsonInstrumentation.fromJson(new Gson(), cache.getJsonGroup(), new TypeToken<GroupActivitiesResponse>() {
            }.getType());

            if (response != null) {
                List<GroupActivityBean> activities = response.getActivities();
                List<GroupActivityBean> nvshenActivities = response.getJoinedActivities();

                ((MyGroupHomeActivity) context).initGroupView(activities);
                ((MyGroupHomeActivity) context).initGroupNvShenView(nvshenActivities);

            }
        }

        if (StringUtils2.isNotEmpty(cache.getArticleList())) {

            GetArticleResponse response = (GetArticleResponse) NBSGsonInstrumentation.fromJson(new Gson(), cache.getArticleList(), new TypeToken<GetArticleResponse>() {
            }.getType());


            if (response != null) {
                List<Article> list = response.getArticleList();
                if (ListUtils.isNotEmpty(list)) {
                    // Cached articles are appended without clearing. hasMore uses the same
                    // threshold of 5 as the network path: 5 cached articles allow load-more, and 3
                    // do not.
                    articles.addAll(list);
                    finishHomeRefresh(true, list.size() >= 5);
                }
            }

        }


    }

    /**
     * 绑定数据
     *
     * @param section
     */
    private void bindSection(Section section, boolean upWeb) {

        // A null section leaves every view untouched and starts no requests.
        if (section != null) {

            List<SectionAD> bannerList = section.getSectionADList();
            ((MyGroupHomeActivity) context).initTopAreaView(bannerList);

            SectionSubject h5 = section.getSubjectH5();

            ((MyGroupHomeActivity) context).initGodLearningView(h5);

            List<SectionCategory> categoryList = section.getSectionCategoryList();

            if (ListUtils.isNotEmpty(categoryList)) {
                // Only the first category is used; its id drives all later BGC page loads and its
                // title heads the BGC area.
                SectionCategory category = categoryList.get(0);
                if (category != null) {
                    categoryId = category.getId();
                    ((MyGroupHomeActivity) context).initBGCTitleView(category.getTitle());

                    // The BGC page request fires only when a first category exists, while the
                    // activities request below fires for any non-null section.
                    if (upWeb) {
                        loadBgcPage(true, 0);

                    }
                }
            }
            if (upWeb) {
                loadGroupActivities();

            }
        }

    }

    /**
     * 保存首页数据到缓存
     */
    private void cacheSection(Section data) {
        if (data == null) {
            return;
        }
        String jsonDashboard = NBSGsonInstrumentation.toJson(new Gson(), data);

        // Empty output skips the save, leaving the dashboard field of the shared cache as it was.
        if (StringUtils2.isNotEmpty(jsonDashboard)) {

            sectionCache.setJsonDashboard(jsonDashboard);
            // Each save stamps the profile's customer id at the time of saving.
            sectionCache.setCustomerId(MainApplication.getInstance().getProfile2().getCustomerId());
            sectionCache.save();
        }


    }

    /**
     * 加载BGC数据列表
     *
     * @param refresh
     * @param page
     */
    public void loadBgcPage(final boolean refresh, int page) {
        // Asks for 5 item ids of categoryId per page, matching the threshold of 5 in bindBgcList.
        // A null response returns without calling finishHomeRefresh, so the list state is left
        // unchanged.
        CacheHelper.getInstance().subscribe(DashboardApi.getInstance().getBgcCategories(categoryId, 5, page), new ApiSubscriber<GroupHomeBGCListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                finishHomeRefresh(refresh, false);
            }

            @Override
            public void onNext(GroupHomeBGCListResponse response) {

                if (response == null) {
                    return;
                }

                bindBgcList(response, refresh);

            }


        });

    }

    private void bindBgcList(GroupHomeBGCListResponse response, boolean refresh) {

        boolean hasMore = false;

        if (response != null) {


            // Only the first category bean is read. A missing list, bean or ids each end the load
            // with no more pages.
            List<CategoriesBean> list = response.getCategories();
            if (ListUtils.isNotEmpty(list)) {
                CategoriesBean bean = list.get(0);
                if (bean != null) {
                    String name = bean.getTitle();
                    List<String> itemIds = bean.getItemIds();
                    if (ListUtils.isNotEmpty(itemIds)) {
                        // A full page of ids means another page may exist: 5 ids set hasMore, and
                        // 4 clear it.
                        hasMore = itemIds.size() >= 5;
                        String wikiIds = joinCategoryItemIds(itemIds);
                        loadArticles(refresh, hasMore, wikiIds);
                    } else {
                        finishHomeRefresh(refresh, false);
                    }
                } else {
                    finishHomeRefresh(refresh, false);
                }
            } else {
                finishHomeRefresh(refresh, false);
            }
        } else {
            finishHomeRefresh(refresh, false);
        }

    }

    /**
     * Joins non-null ids with '|' in list order, with no separator at either end: ids "12", null,
     * "34" give "12|34". An empty or all-null list gives an empty string.
     */
    private String joinCategoryItemIds(List<String> ids) {

        String wikiIds = "";
        if (ListUtils.isNotEmpty(ids)) {
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i) != null) {
                    if (!wikiIds.isEmpty()) {
                        wikiIds += "|";
                    }
                    wikiIds += ids.get(i);
                }


            }
        }
        return wikiIds;
    }

    /**
     * hasMore comes from the id count, not from the articles returned. Old articles are cleared
     * only when the new list is non-empty; an empty result keeps the list and ends the loading
     * with no more pages, and a null one leaves both unchanged.
     */
    private void loadArticles(final boolean refresh, final boolean hasMore, String wikiId) {

        CacheHelper.getInstance().subscribe(ArticleService.getInstance().getArticleByCard(wikiId), new ApiSubscriber<GetArticleResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                finishHomeRefresh(refresh, false);
            }

            @Override
            public void onNext(GetArticleResponse articleResponse) {

                if (articleResponse == null) {
                    return;
                }

                List<Article> list = articleResponse.getArticleList();
                if (ListUtils.isNotEmpty(list)) {
                    if (refresh) {
                        articles.clear();
                    }
                    articles.addAll(list);
                    // The cached JSON is this response alone, so after a load-more the cache holds
                    // only the newest page, and restoreFromCache shows just that page.
                    cacheArticles(articleResponse);
                    finishHomeRefresh(refresh, hasMore);
                } else {
                    finishHomeRefresh(refresh, false);
                }
            }


        });


    }

    private void cacheArticles(GetArticleResponse articleResponse) {
        if (articleResponse == null) {
            return;
        }
        String articleList = NBSGsonInstrumentation.toJson(new Gson(), articleResponse);

        if (StringUtils2.isNotEmpty(articleList)) {

            sectionCache.setArticleList(articleList);
            sectionCache.setCustomerId(MainApplication.getInstance().getProfile2().getCustomerId());
            sectionCache.save();
        }


    }

    private void cacheGroupActivities(GroupActivitiesResponse data) {
        if (data == null) {
            return;
        }
        String jsonGroup = NBSGsonInstrumentation.toJson(new Gson(), data);

        if (StringUtils2.isNotEmpty(jsonGroup)) {

            sectionCache.setJsonGroup(jsonGroup);
            sectionCache.setCustomerId(MainApplication.getInstance().getProfile2().getCustomerId());
            sectionCache.save();
        }


    }

    private void finishHomeRefresh(boolean shouldRefresh, boolean hasMore) {
        // Returns early when the binding or its recycler is missing, and skips the notify when no
        // adapter was set.
        if (homeBinding == null) {
            return;
        }
        if (homeBinding.recyclerView == null) {
            return;
        }


        if (shouldRefresh) {
            homeBinding.recyclerView.setRefreshCompleted();
            homeBinding.recyclerView.setLoadMoreCompleted(hasMore);
        } else {
            homeBinding.recyclerView.setLoadMoreCompleted(hasMore);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
