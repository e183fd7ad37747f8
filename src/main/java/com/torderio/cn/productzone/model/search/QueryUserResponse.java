/*
 * Returns a list of users matched by a query, each UsersEntity exposing only a customer id; the
 * list is null until filled.
 */
package com.torderio.cn.productzone.model.search;

import java.util.List;

public class QueryUserResponse {
    private List<QueryUserResponse.UsersEntity> users;

    public List<QueryUserResponse.UsersEntity> getUsers() {
        return users;
    }

    public static class UsersEntity {
        private String customerId;

        public String getCustomerId() {
            return customerId;
        }
    }
}
