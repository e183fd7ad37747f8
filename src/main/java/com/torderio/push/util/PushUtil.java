package com.torderio.push.util;

import android.content.Context;

import com.torderio.cn.productzone.db.DataStore;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.message.core.utils.PushUtils;

/**
 * The socket channel runs only for a logged-in user with a network connection.
 */
public class PushUtil {

    public static boolean shouldStart(Context context) {
        return DataStore.getInstance().findFirst(LoginResponse.class) != null
                && PushUtils.isNetworkConnected(context);
    }
}
