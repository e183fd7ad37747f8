/*
 * Declares the callbacks a host implements to receive page events from the bridge classes; each
 * takes the page's raw string data, except showOptionDialog and showMoreComment, which take none.
 */
package com.torderio.jsbridge;

public interface WebBridgeListener {
    void avatarClick(String data);

    void shareArticle(String data);

    void shareImage(String data);

    void clickLink(String data);

    void clickTags(String data);

    void commentCreateListener(String data);

    void showOptionDialog();

    void likeOrUnLike(String data);

    /**
     * getAccessToken and getPasteboardToken return values that X5WvjbBridge hands to the handler
     * callback as the page's reply.
     */
    String getAccessToken(String data);

    void setShareData(String data);

    void saveImage(String data);

    void showProject(String data);

    void showMap(String data);

    void clickShowActivity(String data);

    void clickShowCommentPanel(String data);

    void showMoreComment();

    void liveShow(String data);

    void liveShowInfo(String data);

    void progressChangeDisabled(String data);

    void oncomplete(String data);

    void liveShowPause(String data);

    void clickClockIn(String data);

    void closeNativeWebview(String data);

    String getPasteboardToken(String data);
}
