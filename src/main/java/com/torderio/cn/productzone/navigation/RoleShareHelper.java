/*
 * Holds static lookups: a role check against the current user's roles cached as JSON in
 * PreferenceUtil2, and mappings from share channel and action numbers to display labels.
 */
package com.torderio.cn.productzone.navigation;

import com.google.gson.Gson;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.model.role.UserRolesResponse;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StringUtil;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 权限分享，方法的帮助类
 */
@NBSInstrumented
public class RoleShareHelper {

    /**
     * 权限判断
     */
    public static boolean hasAnyRole(List<String> roles) {
        // No required roles means access is granted; null and empty lists behave alike.
        if (roles == null || roles.size() == 0) {
            return true;
        }
        // Roles are cached per customer, keyed by the prefix plus the current profile's customer
        // id, so another account's cached roles are not read.
        String userRolesJson = PreferenceUtil2.getString2("user_roles" + MainApplication.getInstance().getProfile2().getCustomerId());
        if (StringUtil.isEmpty(userRolesJson)) {
            // roles is non-empty at this point, so a missing cache entry yields false.
            return roles.size() == 0;
        }
        List<String> lst = NBSGsonInstrumentation.fromJson(new Gson(), userRolesJson, UserRolesResponse.class).getRoles();
        // Returns true as soon as any stored role appears in roles; a null or empty stored list
        // gives false.
        if (roles.size() > 0 && lst != null && lst.size() > 0) {
            for (int i = 0; i < lst.size(); i++) {
                if (roles.contains(lst.get(i))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }


    //获取分享渠道名称
    public static String getShareChannelName(int channelId) {
        // Only ids 1 and 2 have their own labels; every other id, 0 and negatives included, gets
        // the same fallback label.
        if (channelId == 1) {
            return "微信";
        } else if (channelId == 2) {
            return "网页";
        } else {
            return "其他";
        }
    }

    //获取分享行为名称
    public static String getShareActionName(int actionId) {
        switch (actionId) {
            case 1:
                return "阅读";
            case 2:
                return "分享";
            default:
                // Unknown ids give an empty string rather than a fallback label.
                return "";
        }
    }

    //获取分享类型名称（阅读、分享）
    public static String getShareTypeName(int shareType) {
        // Reuses the action mapping, so shareType 2 gives the same label as getShareActionName(2).
        return getShareActionName(shareType);
    }
}
