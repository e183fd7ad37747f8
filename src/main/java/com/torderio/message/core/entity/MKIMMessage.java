package com.torderio.message.core.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * A chat message as the IM server sends it (socket packet body and history). body holds the text
 * or, for audio and images, the JSON of AudioBody/ImageBody; status is a MessageStatus value.
 */
public class MKIMMessage extends BaseModel implements Serializable {

    /**
     * Server id; the table's primary key.
     */
    private String id;
    private String topic;
    private String sender_id;
    private int type;
    private String body;
    private int status;
    private int offset;
    private long timestamp;
    /**
     * Whether the voice message is playing now; screen state only, not stored.
     */
    private transient boolean playing;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getSender_id() {
        return sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
