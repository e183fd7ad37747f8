/*
 * Read-only response wrapping a list of user id strings.
 */
package com.torderio.cn.productzone.model.friends;

import java.util.List;

public class GetUserBlackListResponse {
    private List<String> userList;

    public List<String> getUserList() {
        return userList;
    }
}
