/*
 * Builds a new list from the follow cache in cache order, leaving out any profile whose customer
 * id is in AppHelper's blacklist. Callers can change the result without touching the cache.
 */
package com.torderio.cn.productzone.util;

import com.torderio.cn.productzone.model.cache.FollowUserCache;
import com.torderio.cn.productzone.model.friends.CusProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FollowDataUtils {

    /** The cached profiles of the users the current user follows, without blacklisted users. */
    public static List<CusProfile> getFollows() {
        List<CusProfile> follows = new ArrayList<>();
        List<CusProfile> cache = FollowUserCache.getCache();
        // No cache gives an empty list, never null.
        if (cache == null) {
            return follows;
        }
        Set<String> blackListIds = AppHelper.getBlackList();
        for (CusProfile profile : cache) {
            if (!blackListIds.contains(profile.getCustomerId())) {
                follows.add(profile);
            }
        }
        return follows;
    }
}
