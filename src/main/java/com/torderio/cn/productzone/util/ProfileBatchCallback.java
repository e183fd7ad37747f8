/*
 * Handles the reply for one profile batch started by FollowHelper.loadUserProfilesBatch. When
 * filterFollowed is true it drops blacklisted profiles, then saves the rest to EachOtherUserCache
 * under this batch's index. The save is given a BatchSaveListener built on this callback, which
 * reads index, filterFollowed and customerIds to request the next batch. Errors are only logged
 * and no next batch is requested, so a failed batch ends the chain.
 */
package com.torderio.cn.productzone.util;

import android.util.Log;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.cache.EachOtherUserCache;
import com.torderio.cn.productzone.model.cache.EachOtherUserCache_Table;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.UsersProfileResponse;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class ProfileBatchCallback implements rx.Observer<UsersProfileResponse> {
    final int index;
    final boolean filterFollowed;
    final List customerIds;

    ProfileBatchCallback(int index, boolean filterFollowed, List customerIds) {
        this.index = index;
        this.filterFollowed = filterFollowed;
        this.customerIds = customerIds;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Log.e("ProfileBatchCallback", "Profile batch " + index + " failed", e);
    }

    @Override
    public void onNext(UsersProfileResponse usersProfileResponse) {
        if (usersProfileResponse != null) {

            List<CusProfile> filteredProfiles = new ArrayList<>();

            // The first batch clears the previously cached profiles
            if (index == 0) {
                // Only batch 0 clears the current user's rows, so later batches add to the cache
                // instead of replacing earlier batches.
                DbManager.getInstance().deleteWhere(EachOtherUserCache.class, new SQLCondition[]{EachOtherUserCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId())});
            }

            Set<String> blackListIds = AppHelper.getBlackList();
            for (CusProfile profile : usersProfileResponse.getProfiles()) {
                if (filterFollowed) {
                    if (!blackListIds.contains(profile.getCustomerId())) {
                        filteredProfiles.add(profile);
                    }
                } else {
                    filteredProfiles.add(profile);
                }
            }
            EachOtherUserCache.createCache(filteredProfiles, index, new BatchSaveListener(this));
        }
    }
}
