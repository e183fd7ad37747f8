/*
 * Serializable record of one comment or favor: its content, a customer id, a byte type code and a
 * timestamp. Implementing Comparable lets Collections.sort order a list of these by
 * commentFavorTime alone.
 */
package com.torderio.cn.productzone.model.article;

import java.io.Serializable;

public class UGCRecommendCommentAndFavor implements Serializable, Comparable<UGCRecommendCommentAndFavor> {
    /**
     * commentFavorTime has only a setter, and inside this class only compareTo reads it.
     */
    private long commentFavorTime;
    private String content;
    private String customerId;
    /**
     * type is a raw byte code, and this class defines no meaning for its values.
     */
    private byte type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setCommentFavorTime(long commentFavorTime) {
        this.commentFavorTime = commentFavorTime;
    }

    /**
     * Newest first: a later commentFavorTime sorts before an earlier one.
     */
    @Override
    public int compareTo(UGCRecommendCommentAndFavor other) {
        // Long.compare avoids the overflow that subtracting two longs could hit. For example, with
        // this at 100 and other at 200, Long.compare(200, 100) returns 1, so the newer other sorts
        // first.
        return Long.compare(other.commentFavorTime, commentFavorTime);
    }
}
