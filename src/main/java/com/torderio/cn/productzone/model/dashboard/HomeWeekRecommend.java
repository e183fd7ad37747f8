/*
 * Persists the weekly recommendation module per logged-in customer as a DBFlow model whose banner
 * list is kept as a JSON string. createHomeWeekRecommendCache prepares the object and saves it. It
 * turns the banner list into bannersJson and the show flag into showType, and stamps the current
 * customer ID. getHomeWeekRecommendCache looks up the row for the current customer. When
 * bannersJson has content, it rebuilds banners and isShow from the stored bannersJson and
 * showType.
 */
package com.torderio.cn.productzone.model.dashboard;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.lang.reflect.Type;
import java.util.List;

@NBSInstrumented
public class HomeWeekRecommend extends BaseModel {

        private String appId;
        private String pageId;
        private String moduleParas;
        private boolean isShow;
        private String topicTitle;
        /**
         * 1 means shown; this is the stored form of isShow, written on save and decoded on read.
         */
        private int showType;
        /**
         * Filled from bannersJson on read; the list reaches the database only as JSON text.
         */
        private List<HomeWeekRecommendBanners> banners;
        private String bannersJson;
        /**
         * Set from the current profile on save and used as the lookup key on read, which keeps one
         * customer's cache apart from another's.
         */
        private String customerId;


        public String getPageId() {
            return pageId;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public String getModuleParas() {
            return moduleParas;
        }

        public void setModuleParas(String moduleParas) {
            this.moduleParas = moduleParas;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getTopicTitle() {
            return topicTitle;
        }

        public void setTopicTitle(String topicTitle) {
            this.topicTitle = topicTitle;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public List<HomeWeekRecommendBanners> getBanners() {
            return banners;
        }

        public void setBanners(List<HomeWeekRecommendBanners> banners) {
            this.banners = banners;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }


    public String getBannersJson() {
        return bannersJson;
    }

    public void setBannersJson(String bannersJson) {
        this.bannersJson = bannersJson;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Returns null when no profile is loaded or no row exists for the current customer;
     * querySingle yields one row even if several match.
     */
    public static HomeWeekRecommend getHomeWeekRecommendCache(){
        HomeWeekRecommend homeWeekRecommendCache = null;
        if (MainApplication.getInstance().getProfile2() != null) {
            homeWeekRecommendCache = SQLite.select()
                .from(HomeWeekRecommend.class)
                .where(HomeWeekRecommend_Table.customerId.eq(MainApplication.getInstance().getProfile2().getCustomerId()))
                .querySingle();
            // When the JSON is null or empty, banners and isShow are left as they came from the
            // row, so banners may be null on the returned object.
            if (homeWeekRecommendCache != null && StringUtils2.isNotEmpty(homeWeekRecommendCache.getBannersJson())){
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic element type that a plain
                // List.class would lose to erasure, so Gson builds HomeWeekRecommendBanners
                // objects rather than maps.
                Type type = new TypeToken<List<HomeWeekRecommendBanners>>(){}.getType();
                List<HomeWeekRecommendBanners> banners = (List<HomeWeekRecommendBanners>) NBSGsonInstrumentation.fromJson(gson, homeWeekRecommendCache.getBannersJson(), type);
                // Example: a row saved with isShow true has showType 1, so this sets isShow back
                // to true; showType 0 or any other value gives false.
                homeWeekRecommendCache.setShow(homeWeekRecommendCache.getShowType() == 1);
                homeWeekRecommendCache.setBanners(banners);
            }
        }
        return homeWeekRecommendCache;
    }

    /**
     * Changes the passed object before saving it and needs a loaded profile, since the customer ID
     * is read from it.
     */
    public static void createHomeWeekRecommendCache(HomeWeekRecommend homeWeekRecommend){
        Gson gson = new Gson();
        homeWeekRecommend.setBannersJson(NBSGsonInstrumentation.toJson(gson, homeWeekRecommend.getBanners()));
        homeWeekRecommend.setCustomerId(MainApplication.getInstance().getProfile2().getCustomerId());
        // Replaces any showType the object had with 1 or 0 taken from isShow, so the read path can
        // restore the flag.
        homeWeekRecommend.setShowType(homeWeekRecommend.isShow() ? 1 : 0);
        // BaseModel's save writes this object's row, including bannersJson, customerId and
        // showType.
        homeWeekRecommend.save();
    }


}
