package com.torderio.cn.productzone.util;

/**
 * <p>退出登录的回调接口</p>
 */

public interface LogoutListener {

    /**
     * <p>退出登录的回调</p>
     */
    void onLogout();
}
