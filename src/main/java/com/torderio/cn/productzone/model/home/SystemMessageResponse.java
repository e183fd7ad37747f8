/*
 * Wraps a list of Message entries that stays null until the field is filled.
 */
package com.torderio.cn.productzone.model.home;

import java.util.List;

public class SystemMessageResponse {
    private List<Message> messages;

    public List<Message> getMessages() {
        return messages;
    }
}
