package com.torderio.cn.productzone.viewmodel.faq;

import android.content.Context;
import android.os.Bundle;

import com.torderio.cn.productzone.navigation.ActivityNavigator;

/**
 * Opens the screens reached from a FAQ item, such as the asker's user home.
 */
public class FaqFavouriteManager {

    private Context mContext;

    public FaqFavouriteManager(Context context) {
        mContext = context;
    }

    /**
     * The bundle carries "friend_id" and, when known, "friend_nickname", as the user home reads them.
     */
    public void openFriendProfile(Bundle bundle) {
        new ActivityNavigator(mContext).openUserHome(bundle);
    }
}
