/*
 * Response wrapping a list of Message entries, null when absent.
 */
package com.torderio.cn.productzone.model.ugcfavor;

import com.torderio.cn.productzone.model.home.Message;
import java.util.List;

public class GetMessageFavorResponse {
    private List<Message> list;

    public List<Message> getList() {
        return list;
    }
}
