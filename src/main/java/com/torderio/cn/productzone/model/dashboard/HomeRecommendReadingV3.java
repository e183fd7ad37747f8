/*
 * Gathers into one mutable object everything a recommended entry carries. That covers identity and
 * title, where it leads (target type, id or URL), a resource link with its size, a view size,
 * three flags, and nested data such as an Article, a HomeRecommend and a catalog list. It extends
 * DBFlow's BaseModel, so it also inherits save and delete calls. No field is derived from another:
 * each getter returns exactly what was last set, or the default.
 */
package com.torderio.cn.productzone.model.dashboard;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.torderio.cn.productzone.model.article.Article;
import java.util.List;

public class HomeRecommendReadingV3 extends BaseModel {
    private String id;
    private String customerID;
    private String title;
    private String targetType;
    private String resourceURI;
    private String targetUrl;
    private String targetId;
    /**
     * comment, favorite and share are primitive booleans here, unlike the boxed Booleans in
     * AdsBean and SectionAD, so unset flags read as false and never as null.
     */
    private boolean comment;
    private boolean favorite;
    private boolean share;
    /**
     * resourceHeight and resourceWidth are Strings, while the view sizes are ints, so turning the
     * resource size into a number needs parsing. For example, Integer.parseInt("720") gives 720,
     * while a null or non-numeric value throws NumberFormatException.
     */
    private String resourceHeight;
    private String resourceWidth;
    /**
     * viewWidth and viewHeight default to 0 and are kept apart from the resource size; nothing
     * here scales one from the other.
     */
    private int viewWidth;
    private int viewHeight;
    private Article article;
    /**
     * articleInfo and roles have getters only, so no code in this class assigns them and they read
     * null until set by other means.
     */
    private HomeRecommend articleInfo;
    /**
     * setCatalogs keeps the caller's list reference without copying it, so later changes to that
     * list show through getCatalogs.
     */
    private List<HomeBGCCategory> catalogs;
    private List<String> roles;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getResourceURI() {
        return resourceURI;
    }

    public void setResourceURI(String resourceURI) {
        this.resourceURI = resourceURI;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public boolean getComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean getShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public String getResourceHeight() {
        return resourceHeight;
    }

    public void setResourceHeight(String resourceHeight) {
        this.resourceHeight = resourceHeight;
    }

    public String getResourceWidth() {
        return resourceWidth;
    }

    public void setResourceWidth(String resourceWidth) {
        this.resourceWidth = resourceWidth;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public HomeRecommend getArticleInfo() {
        return articleInfo;
    }

    public List<HomeBGCCategory> getCatalogs() {
        return catalogs;
    }

    public void setCatalogs(List<HomeBGCCategory> catalogs) {
        this.catalogs = catalogs;
    }

    public List<String> getRoles() {
        return roles;
    }
}
