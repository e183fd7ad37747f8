/*
 * Holds one article: its text, author, counters, flags, location, tags, comments, favourites and
 * attached resources. Most members are plain accessors. The one with logic, parseResourceList,
 * turns the flat resource list into imgList, video, showVideoPlay and textContent, and keeps
 * resourceList and its JSON copy resourceListString in step. The JSON string is the form that
 * survives storage, so an article read back needs parseResourceList before its images or video are
 * used, and a freshly received one needs it before saving so that the string is filled. Extending
 * the DBFlow BaseModel ties it to that library's model layer, and implementing Serializable lets
 * it go through Java serialisation.
 */
package com.torderio.cn.productzone.model.article;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.torderio.cn.productzone.model.MediaModel;
import com.torderio.cn.productzone.model.comment.v2.CommentArticle;
import com.torderio.cn.productzone.model.ugcfavor.RecommendFavorUGCArticle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Article extends BaseModel implements Serializable {
    private String id;
    private String subTitle;
    private String topicID;
    private String topicName;
    private String activitesID;
    private String title;
    private String envelopeUrl;
    /**
     * ver is an int and version a String; they are separate fields and nothing in this class links
     * them.
     */
    private int ver;
    private String displayName;
    private String avatarUrl;
    private int readCount;
    private int likeCount;
    private int commentCount;
    private int favoriteCount;
    private String createdBy;
    private String createdDate;
    private String version;
    private String homePageTitle;
    /**
     * Held as a float here, while CreateArticleRequest carries price as a String.
     */
    private float price;
    private String htmlContent;
    private String expiryDate;
    private String updatedBy;
    private String updatedDate;
    /**
     * JSON array of Resource, the stored form of resourceList. When it is non-empty,
     * parseResourceList rebuilds resourceList from it and ignores the list's current contents.
     */
    private String resourceListString;
    private boolean offline;
    private boolean reline;
    private String publishedBy;
    private String publishedDate;
    private int shareCount;
    private int reportCount;
    /**
     * Several fields from here on start with a capital letter (UGCArticle, DisplayIndex,
     * CurrentCity, Contentbrief, CanDownLoad, TagString, TagId, Top, TopDate, LastComment,
     * Latitude, Longitude, GeoLocation). A name-based mapping such as Gson's default sees those
     * exact spellings as keys.
     */
    private boolean UGCArticle;
    private int DisplayIndex;
    private String CurrentCity;
    private String activityName;
    private boolean selected;
    private int type;
    private String Contentbrief;
    /**
     * parseResourceList copies this into the video's MediaModel at call time, so set it before
     * that call if the video should reflect it.
     */
    private boolean CanDownLoad;
    /**
     * parseResourceList overwrites this with the text of the last "Text" resource it meets. It is
     * left as it was when no such resource exists.
     */
    private String textContent;
    private boolean favorite;
    private String TagString;
    private String TagId;
    private boolean Top;
    private String TopDate;
    private boolean topLast;
    private String status;
    private String LastComment;
    /**
     * Latitude, Longitude and GeoLocation are kept as Strings, so any numeric use needs parsing
     * first.
     */
    private String Latitude;
    private String Longitude;
    private String GeoLocation;
    private String favoriteUserString;
    private String commentListString;
    private int articleCount;
    /**
     * Separate from DisplayIndex; nothing in this class copies one into the other.
     */
    private int cacheDisplayIndex;
    private List<UGCRecommendCommentAndFavor> commentAndFavor;
    private List<CommentArticle> commentList;
    private List<RecommendFavorUGCArticle> favoriteUGCUsers;
    private List<FavoriteUserInfo> favoriteUsers;
    /**
     * field, relationProductIds, textType, value and wechatShareText have getters but no setters,
     * and showVideoPlay has no setter either. Only reflection-based filling, or parseResourceList
     * in the case of showVideoPlay, can set them.
     */
    private String field;
    /**
     * fromDBFlag, noSend, resourceIDString and tags have setters but no getters, so nothing in
     * this class reads them back.
     */
    private boolean fromDBFlag;
    /**
     * parseResourceList replaces this with a new list on every call. It holds each non-null
     * resource whose type is not exactly Video, VideoCover or Text, including resources with a
     * null type.
     */
    private List<Resource> imgList;
    private boolean noSend;
    private List<String> relationProductIds;
    private String resourceIDString;
    /**
     * Parsed form of resourceListString. parseResourceList replaces it whenever the string is
     * non-empty, so edits to this list can be lost.
     */
    private List<Resource> resourceList;
    private boolean sendCommentFlag;
    /**
     * True only when the latest parseResourceList call found a Video resource; each call first
     * resets it to false.
     */
    private boolean showVideoPlay;
    private List<Tag> tags;
    private String textType;
    private int typeTimeLine;
    private String value;
    /**
     * Built by parseResourceList from the last Video resource, and null when the latest call found
     * none.
     */
    private MediaModel video;
    private String wechatShareText;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTopicID() {
        return topicID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getActivitesID() {
        return activitesID;
    }

    public void setActivitesID(String activitesID) {
        this.activitesID = activitesID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEnvelopeUrl() {
        return envelopeUrl;
    }

    public void setEnvelopeUrl(String envelopeUrl) {
        this.envelopeUrl = envelopeUrl;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getHomePageTitle() {
        return homePageTitle;
    }

    public void setHomePageTitle(String homePageTitle) {
        this.homePageTitle = homePageTitle;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getResourceListString() {
        return resourceListString;
    }

    public void setResourceListString(String resourceListString) {
        this.resourceListString = resourceListString;
    }

    public boolean getOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public boolean getReline() {
        return reline;
    }

    public void setReline(boolean reline) {
        this.reline = reline;
    }

    public String getPublishedBy() {
        return publishedBy;
    }

    public void setPublishedBy(String publishedBy) {
        this.publishedBy = publishedBy;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getReportCount() {
        return reportCount;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public boolean getUGCArticle() {
        return UGCArticle;
    }

    public void setUGCArticle(boolean UGCArticle) {
        this.UGCArticle = UGCArticle;
    }

    public int getDisplayIndex() {
        return DisplayIndex;
    }

    public void setDisplayIndex(int DisplayIndex) {
        this.DisplayIndex = DisplayIndex;
    }

    public String getCurrentCity() {
        return CurrentCity;
    }

    public void setCurrentCity(String CurrentCity) {
        this.CurrentCity = CurrentCity;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContentbrief() {
        return Contentbrief;
    }

    public void setContentbrief(String Contentbrief) {
        this.Contentbrief = Contentbrief;
    }

    public boolean getCanDownLoad() {
        return CanDownLoad;
    }

    public void setCanDownLoad(boolean CanDownLoad) {
        this.CanDownLoad = CanDownLoad;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getTagString() {
        return TagString;
    }

    public void setTagString(String TagString) {
        this.TagString = TagString;
    }

    public String getTagId() {
        return TagId;
    }

    public void setTagId(String TagId) {
        this.TagId = TagId;
    }

    public boolean getTop() {
        return Top;
    }

    public void setTop(boolean Top) {
        this.Top = Top;
    }

    public String getTopDate() {
        return TopDate;
    }

    public void setTopDate(String TopDate) {
        this.TopDate = TopDate;
    }

    public boolean getTopLast() {
        return topLast;
    }

    public void setTopLast(boolean topLast) {
        this.topLast = topLast;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLastComment() {
        return LastComment;
    }

    public void setLastComment(String LastComment) {
        this.LastComment = LastComment;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getGeoLocation() {
        return GeoLocation;
    }

    public void setGeoLocation(String GeoLocation) {
        this.GeoLocation = GeoLocation;
    }

    public String getFavoriteUserString() {
        return favoriteUserString;
    }

    public void setFavoriteUserString(String favoriteUserString) {
        this.favoriteUserString = favoriteUserString;
    }

    public String getCommentListString() {
        return commentListString;
    }

    public void setCommentListString(String commentListString) {
        this.commentListString = commentListString;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public int getCacheDisplayIndex() {
        return cacheDisplayIndex;
    }

    public void setCacheDisplayIndex(int cacheDisplayIndex) {
        this.cacheDisplayIndex = cacheDisplayIndex;
    }

    public List<UGCRecommendCommentAndFavor> getCommentAndFavor() {
        return commentAndFavor;
    }

    public void setCommentAndFavor(List<UGCRecommendCommentAndFavor> commentAndFavor) {
        this.commentAndFavor = commentAndFavor;
    }

    public List<CommentArticle> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentArticle> commentList) {
        this.commentList = commentList;
    }

    public List<RecommendFavorUGCArticle> getFavoriteUGCUsers() {
        return favoriteUGCUsers;
    }

    public void setFavoriteUGCUsers(List<RecommendFavorUGCArticle> favoriteUGCUsers) {
        this.favoriteUGCUsers = favoriteUGCUsers;
    }

    public List<FavoriteUserInfo> getFavoriteUsers() {
        return favoriteUsers;
    }

    public void setFavoriteUsers(List<FavoriteUserInfo> favoriteUsers) {
        this.favoriteUsers = favoriteUsers;
    }

    public String getField() {
        return field;
    }

    public List<Resource> getImgList() {
        return imgList;
    }

    public void setImgList(List<Resource> imgList) {
        this.imgList = imgList;
    }

    public List<String> getRelationProductIds() {
        return relationProductIds;
    }

    public List<Resource> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<Resource> resourceList) {
        this.resourceList = resourceList;
    }

    public boolean isSendCommentFlag() {
        return sendCommentFlag;
    }

    public void setSendCommentFlag(boolean sendCommentFlag) {
        this.sendCommentFlag = sendCommentFlag;
    }

    public boolean isShowVideoPlay() {
        return showVideoPlay;
    }

    public String getTextType() {
        return textType;
    }

    public int getTypeTimeLine() {
        return typeTimeLine;
    }

    public void setTypeTimeLine(int typeTimeLine) {
        this.typeTimeLine = typeTimeLine;
    }

    public String getValue() {
        return value;
    }

    public MediaModel getVideo() {
        return video;
    }

    public void setVideo(MediaModel video) {
        this.video = video;
    }

    public String getWechatShareText() {
        return wechatShareText;
    }

    public void setFromDBFlag(boolean fromDBFlag) {
        this.fromDBFlag = fromDBFlag;
    }

    public void setNoSend(boolean noSend) {
        this.noSend = noSend;
    }

    public void setResourceIDString(String resourceIDString) {
        this.resourceIDString = resourceIDString;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    /**
     * Splits the resource list into the article's images and its video. The list comes from
     * resourceListString when that is set (as it is for a row read back from the table), otherwise
     * from resourceList, which is then kept in resourceListString for saving. A "Video" resource
     * becomes video, with the "VideoCover" resource's URI as its cover; the "Text" resource's text
     * becomes textContent. Text and cover resources are not images.
     */
    public void parseResourceList() {
        // A non-empty string takes priority and replaces resourceList entirely. For example, a
        // string holding two resources and a list holding three give a resourceList of two.
        if (!TextUtils.isEmpty(resourceListString)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // Resource objects rather than maps. Malformed JSON makes Gson throw here, before
            // imgList, video and showVideoPlay are reset.
            resourceList = new Gson().fromJson(resourceListString, new TypeToken<List<Resource>>() {
            }.getType());
        } else if (resourceList != null) {
            // Only reached when the string is null or empty; the list's JSON then fills the string
            // so the two agree. An empty list gives "[]", which is non-empty, so later calls read
            // from the string instead.
            resourceListString = new Gson().toJson(resourceList);
        }
        // Derived state is reset before the null check, so a call with no resources clears images
        // and video left over from an earlier call.
        imgList = new ArrayList<>();
        video = null;
        showVideoPlay = false;
        // Neither source has resources: imgList stays an empty list and video stays null.
        if (resourceList == null) {
            return;
        }
        Resource videoResource = null;
        String videoCover = null;
        for (Resource resource : resourceList) {
            // Null entries, such as those Gson produces for null elements in the JSON array, are
            // skipped rather than added to imgList.
            if (resource == null) {
                continue;
            }
            // Type matching is exact and case-sensitive, so "video" or a null type falls through
            // to the image branch. When several entries share a type, the last Video, VideoCover
            // or Text entry wins.
            if ("Video".equals(resource.getType())) {
                videoResource = resource;
            } else if ("VideoCover".equals(resource.getType())) {
                videoCover = resource.getURI();
            } else if ("Text".equals(resource.getType())) {
                textContent = resource.getText();
            } else {
                imgList.add(resource);
            }
        }
        // With no Video entry, any VideoCover URI found is dropped and never added to imgList.
        if (videoResource != null) {
            MediaModel media = new MediaModel();
            media.setUrl(videoResource.getURI());
            // The separate VideoCover URI is used when non-empty, otherwise the video resource's
            // own cover URL. For example, [Image, Video, VideoCover] gives an imgList of one and a
            // video whose cover is the VideoCover URI.
            media.setCover(TextUtils.isEmpty(videoCover) ? videoResource.getCoverUrl() : videoCover);
            media.setWidth(videoResource.getWidth());
            media.setHeight(videoResource.getHeight());
            media.setName(videoResource.getFileName());
            // Takes CanDownLoad as it is now; changing CanDownLoad later does not update this
            // MediaModel until parseResourceList runs again.
            media.setCanBeDownload(CanDownLoad);
            video = media;
            showVideoPlay = true;
        }
    }
}
