/*
 * After a batch of cached profiles has been saved, requests the next batch of ten while ids remain
 * beyond the current batch.
 */
package com.torderio.cn.productzone.util;

import com.torderio.cn.productzone.model.cache.EachOtherUserCache;

class BatchSaveListener implements EachOtherUserCache.SaveListener {
    final ProfileBatchCallback outer;

    BatchSaveListener(ProfileBatchCallback callback) {
        outer = callback;
    }

    @Override
    public void complete() {
        // With 25 ids, batch 0 continues because 10 < 25 and batch 1 continues because 20 < 25;
        // batch 2 stops because 30 ≥ 25.
        if ((outer.index + 1) * 10 < outer.customerIds.size()) {
            FollowHelper.loadUserProfilesBatch(outer.customerIds, outer.index + 1, outer.filterFollowed);
        }
    }
}
