package com.torderio.message.http.entity;

/**
 * Answer to a publish: the offset the message got in its topic.
 */
public class IMMessageResponse extends IMBaseResponse {

    private int offset;

    public int getOffset() {
        return offset;
    }
}
