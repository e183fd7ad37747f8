/*
 * Fetches user profiles and hands them to a callback, joins ids into one string while skipping
 * blacklisted ones, and checks stored roles for a write restriction. The callback receives the
 * profile list on success, and null on error or on a null response, so callers must handle null.
 */
package com.torderio.cn.productzone.util;

import com.google.gson.Gson;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.UsersProfileRequest;
import com.torderio.cn.productzone.model.friends.UsersProfileResponse;
import com.torderio.cn.productzone.model.role.UserRolesResponse;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;
import java.util.Set;

@NBSInstrumented
public class UserProfileHelper {

    public static void fetchUserProfiles(UsersProfileRequest request, final ProfilesCallback callback) {

        // The device id is set on the caller's request object, changing it before it is sent.
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchUsersProfiles(request), new rx.Observer<UsersProfileResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "getUserDetail : " + e.getMessage(), e);
                if (callback != null) {
                    callback.onProfilesLoaded(null);
                }
            }

            @Override
            public void onNext(UsersProfileResponse usersProfileResponse) {
                if (usersProfileResponse != null) {
                    if (callback != null) {
                        callback.onProfilesLoaded(usersProfileResponse.getProfiles());
                    }
                } else {
                    if (callback != null) {
                        callback.onProfilesLoaded(null);
                    }
                }
            }
        });
    }

    /**
     * Always skips blacklisted ids and joins the rest with split, removing the trailing separator.
     * For example, ["7","8"] with "," gives "7,8". An empty list, or one where every id is
     * blacklisted, gives "".
     */
    public static String joinUserIds(List userIds, String split) {
        if (userIds == null || userIds.size() == 0) {
            return "";
        }
        Set<String> blackListIds = AppHelper.getBlackList();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < userIds.size(); i++) {
            if (!blackListIds.contains(userIds.get(i))) {
                ids.append(userIds.get(i));
                ids.append(split);
            }
        }
        if (ids.length() == 0) {
            return "";
        }
        return ids.toString().substring(0, ids.toString().length() - 1);
    }


    /**
     * Parses the JSON stored under "user_roles" plus the customer id and returns true only if a
     * role equals "NOWrite" exactly. A missing or empty value, or one that fails to parse, gives
     * false.
     */
    public static boolean isWriteRestricted() {
        String str = PreferenceUtil2.getString2("user_roles" + MainApplication.getInstance().getProfile2().getCustomerId());
        try {
            if (!StringUtils2.isEmpty(str)) {
                Gson gson = new Gson();
                UserRolesResponse response = NBSGsonInstrumentation.fromJson(gson, str, UserRolesResponse.class);
                if (response != null) {
                    List<String> roles = response.getRoles();
                    if (!ListUtils.isEmpty(roles)) {
                        for (int i = 0; i < roles.size(); i++) {
                            String role = roles.get(i);
                            if ("NOWrite".equals(role)) {
                                return true;
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Receives either the loaded profile list or null.
     */
    public interface ProfilesCallback {
        void onProfilesLoaded(List<CusProfile> profiles);
    }
}
