/*
 * Callback for a follow-user request: success with its response, failure with the error, and a
 * completion notice.
 */
package com.torderio.cn.productzone.ui.util;

import com.torderio.cn.productzone.model.friends.FollowUserResponse;

public interface FollowListener {
    void onCompleted();

    void fail(Throwable e);

    void success(FollowUserResponse response);
}
