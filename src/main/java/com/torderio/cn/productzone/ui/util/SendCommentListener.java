/*
 * A single-method callback interface that passes the comment text to implementers as a String.
 */
package com.torderio.cn.productzone.ui.util;

public interface SendCommentListener {
    void onSendComment(String content);
}
