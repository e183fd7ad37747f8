/*
 * Request body carrying only a video id, which stays null until setVideoId is called.
 */
package com.torderio.cn.productzone.model.sportvideo;

public class SportVideoRequest {
    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
