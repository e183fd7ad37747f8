package com.torderio.cn.productzone.util;

import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.UsersProfileRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the profiles of users by their customer ids from the server. The callback always gets a
 * list: an empty one when nothing could be loaded.
 */
public class CusProfileUtils {

    public interface ProfilesCallback {
        void result(List<CusProfile> profiles);
    }

    public static void getProfiles(List<String> customerIds, final ProfilesCallback callback) {
        UsersProfileRequest request = new UsersProfileRequest();
        request.setCustomerIds(StringUtils2.join(customerIds, ","));
        UserProfileHelper.fetchUserProfiles(request, new UserProfileHelper.ProfilesCallback() {
            @Override
            public void onProfilesLoaded(List<CusProfile> profiles) {
                if (callback != null) {
                    callback.result(profiles != null ? profiles : new ArrayList<CusProfile>());
                }
            }
        });
    }

    public static void queryProfiles(String customerId, ProfilesCallback callback) {
        getProfiles(Collections.singletonList(customerId), callback);
    }
}
