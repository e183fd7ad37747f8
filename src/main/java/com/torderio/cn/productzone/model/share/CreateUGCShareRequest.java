/*
 * Describes one share action with three strings: the channel, the target id and the target type.
 * It has setters only, and nothing shown reads the values back.
 */
package com.torderio.cn.productzone.model.share;

public class CreateUGCShareRequest {
    private String shareChannel;
    private String targetId;
    private String targetType;

    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}
