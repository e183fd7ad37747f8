/*
 * An IM service answer carrying the subs array, read through getSubs.
 */
package com.torderio.message.http.entity;

public class GetSubscriberResponse extends IMBaseResponse {

    private String[] subs;

    public String[] getSubs() {
        return subs;
    }
}
