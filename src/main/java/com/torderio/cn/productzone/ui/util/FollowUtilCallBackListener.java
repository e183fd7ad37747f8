/*
 * Callbacks for follow-related requests: user lists with or without a type label, the relationship
 * response for a user id, a request status with its id, and errors.
 */
package com.torderio.cn.productzone.ui.util;

import com.torderio.cn.productzone.model.friends.LuaFriendsList;
import com.torderio.cn.productzone.model.friends.UserRelationShipResponse;

public interface FollowUtilCallBackListener {

    void onUserListCallBack(LuaFriendsList friendsList);

    void onUserListCallBack(LuaFriendsList friendsList, String type);

    void onRelationShipCallBack(UserRelationShipResponse response, String id);

    void onError(Throwable e);

    void onRequestUserStatusCallBack(boolean isSuccess,String id);
}
