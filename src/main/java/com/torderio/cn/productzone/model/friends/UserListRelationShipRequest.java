/*
 * Extends BaseRequest with one list of user id strings. The list is stored and returned as given,
 * so later changes to it show in the request.
 */
package com.torderio.cn.productzone.model.friends;

import com.torderio.cn.productzone.model.BaseRequest;

import java.util.List;

public class UserListRelationShipRequest  extends BaseRequest{
    private List<String> userIdCollection;

    public List<String> getUserIdCollection() {
        return this.userIdCollection;
    }

    public void setUserIdCollection(List<String> userIdCollection) {
        this.userIdCollection = userIdCollection;
    }
}
