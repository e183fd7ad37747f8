/*
 * Wraps a list of Message objects from the home model package. The list is read-only here and may
 * be null.
 */
package com.torderio.cn.productzone.model.comment;

import com.torderio.cn.productzone.model.home.Message;

import java.util.List;

public class QueryCommentMessagesResponse {
    private List<Message> messageList;

    public List<Message> getMessageList() {
        return messageList;
    }
}
