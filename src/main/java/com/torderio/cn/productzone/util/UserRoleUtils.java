/*
 * Keeps a local copy of the star-user list and reads roles from it. syncStarUsers fetches the list
 * through CacheHelper and stores each non-null response with saveAndUpdate. getUserType later
 * queries the stored StarUser rows by customer id, so it finds only users saved by an earlier
 * sync.
 */
package com.torderio.cn.productzone.util;

import com.torderio.cn.productzone.api.ApiSubscriber;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.UserRoleClient;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.UserType;
import com.torderio.cn.productzone.model.role.StarUser;
import com.torderio.cn.productzone.model.role.StarUserResponse;
import com.torderio.cn.productzone.model.role.StarUser_Table;

public class UserRoleUtils {

    public static void syncStarUsers() {
        CacheHelper.getInstance().subscribe(UserRoleClient.getInstance().getStarUsers(), new ApiSubscriber<StarUserResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(StarUserResponse starUserResponse) {
                if (starUserResponse != null){
                    starUserResponse.saveAndUpdate();
                }
            }
        });

    }

    public static UserType getUserType(String customerId){
        // Returns null for an empty id, for no stored row, and for any role other than
        // MKJuniorStar or MKSuperStar.
        if (StringUtils2.isEmpty((CharSequence) customerId)){
            return null;
        }
        StarUser user = DbManager.getInstance().querySingle2(StarUser.class, StarUser_Table.customerId.eq(customerId));
        if (user != null){
            if (user.getRole().equals("MKJuniorStar")){
                return UserType.JuniorStar;
            }else if (user.getRole().equals("MKSuperStar")){
                return UserType.SuperStar;
            }
        }
        return null;
    }

}
