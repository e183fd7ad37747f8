/*
 * Data holder for one data message carrying app id, content, description and global id, identified
 * to dispatchers by the fixed type 4103.
 */
package com.heytap.mcssdk.model;

public class SptDataMessage extends Message2 {
    private String appId;
    private String content;
    private String description;
    private String globalId;

    public void setAppId(String str) {
        this.appId = str;
    }

    @Override
    public int getType() {
        // SptDataDispatcher matches this value before casting, so changing it stops these messages
        // from being delivered.
        return 4103;
    }

    public void setContent(String str) {
        this.content = str;
    }

    public String getContent() {
        return this.content;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public String getGlobalId() {
        return this.globalId;
    }

    public void setGlobalId(String str) {
        this.globalId = str;
    }

    @Override
    public String toString() {
        return "SptDataMessage{mGlobalID='" + this.globalId + '\'' + ", mContent='" + this.content + '\'' + ", mDescription='" + this.description + '\'' + ", mAppID='" + this.appId + '\'' + '}';
    }
}
