/*
 * Holds one access_token value, read and written through its getter and setter.
 */
package com.mk.push.http.entity;

public class RefreshTokenResponse {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
