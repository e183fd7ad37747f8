/*
 * Static helpers over app-wide state: string configs and a per-customer black list kept in
 * SharedPreferences, user-type lookup, reading video dimensions, opening the dialer or SMS app,
 * and checking for WeChat. Per-customer values are keyed by the customer id of MainApplication's
 * current profile. The black-list methods return early, or return an empty set, when no profile is
 * loaded. getUserType builds on isSpecialUser, which reads a stored preference string.
 */
package com.torderio.cn.productzone.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.MediaModel;
import com.torderio.cn.productzone.model.UserType;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.activity.ActivityResource;

import java.util.HashSet;
import java.util.Set;

public class AppHelper {

    /**
     * Returns the url of the first resource of the given type, or an empty string.
     *
     * @param resource resource type
     * @param info
     * @return
     */
    public static String getResourceUrl(String resource, ActivityInfo info) {
        // Null resource entries are skipped, and the first entry whose type equals the argument
        // wins. An empty string means nothing matched or the list is null. An entry with a null
        // type throws NullPointerException.
        if (info.getResources() != null) {
            for (ActivityResource sr : info.getResources()) {
                if (sr != null) {
                    if (sr.getType().equals(resource)) {
                        return sr.getUrl();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Put a string config bound to the current customer
     *
     * @param activity
     * @param key
     * @param value
     */
    public static void putCustomerConfig(Context activity, String key,
                                         String value) {
        SharedPreferences preferences = activity
                .getSharedPreferences("config_Message", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The customer id is appended to the key, so "theme" for customer "c1" is stored as
        // "themec1". getCustomerConfig must be called with the same key and profile to read it
        // back. commit writes synchronously.
        String customerId = MainApplication.getInstance().getProfile2().getCustomerId();
        editor.putString(key + customerId, value);
        editor.commit();
    }

    public static boolean isSpecialUser(String userId) {
        if (userId == null) {
            return false;
        }

        String specialUserId = PreferenceUtil2.getString2("share_special_user");
        // An empty stored value means there are no special users. The test is a substring match on
        // the stored string, not a lookup of whole ids.
        return !TextUtils.isEmpty(specialUserId) && specialUserId.contains(userId);
    }

    public static void removeFromBlackList(String userId) {
        if (MainApplication.getInstance().getProfile2() == null) {
            return;
        }
        // The stored set is copied before it is changed, and the whole copy is written back, so
        // the set returned by getStringSet2 is not modified in place. The add and addAll methods
        // below follow the same read, copy and save order.
        Set<String> blackList = new HashSet<String>(PreferenceUtil2.getStringSet2(
                "black_list", MainApplication.getInstance().getProfile2().getCustomerId()));

        blackList.remove(userId);
        PreferenceUtil2.saveStringSet("black_list", MainApplication
                .getInstance().getProfile2().getCustomerId(), blackList);
    }

    public static void addToBlackList(String userId) {
        if (MainApplication.getInstance().getProfile2() == null) {
            return;
        }
        Set<String> blackList = new HashSet<String>(PreferenceUtil2.getStringSet2(
                "black_list", MainApplication.getInstance().getProfile2().getCustomerId()));

        // Adding an id that is already present leaves the set unchanged, because a HashSet holds
        // no duplicates.
        blackList.add(userId);
        PreferenceUtil2.saveStringSet("black_list", MainApplication
                .getInstance().getProfile2().getCustomerId(), blackList);
    }

    /**
     * get config from shared preference
     *
     * @param mContext
     * @return
     */
    public static String getConfig(Context mContext, String value) {
        // Reads the "config" file, not the per-customer "config_Message" file. The value parameter
        // is the key, and a missing key gives an empty string.
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences("config",
                Activity.MODE_PRIVATE);
        return mSharedPreferences.getString(value, "");
    }

    /**
     * get a string config bound to the current customer
     *
     * @param activity
     * @return
     */
    public static String getCustomerConfig(Context activity, String key) {

        SharedPreferences preferences = activity
                .getSharedPreferences("config_Message", Context.MODE_PRIVATE);
        // A profile must be loaded, since its customer id forms the key suffix.
        String customerId = MainApplication.getInstance().getProfile2().getCustomerId();
        return preferences.getString(key + customerId, "");
    }


    public static void putConfig(Context activity, String key,
                                         String value) {
        SharedPreferences preferences = activity
                .getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static MediaModel getVideoInfo(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Throws if the source cannot be opened. Integer.valueOf throws NumberFormatException
            // when the height or width tag is absent or not numeric. The finally block releases
            // the retriever on every path, including those exceptions.
            retriever.setDataSource(filePath);
            MediaModel mediaModel = new MediaModel();
            mediaModel.setHeight(Integer.valueOf(retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
            mediaModel.setWidth(Integer.valueOf(retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
            return mediaModel;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing more can be done if releasing fails.
            }
        }
    }

    public static void dialPhone(Activity context, String mobile) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendSms(Activity activity, String mobile, String body) {
        // An empty number sends nothing. If no app handles smsto, the ActivityNotFoundException is
        // printed and ignored.
        if (!StringUtils2.isEmpty((CharSequence) mobile)){
            Uri uri = Uri.parse("smsto:" + mobile);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", body);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    public static UserType getUserType(String userId) {
        // The special-user check overrides whatever role UserRoleUtils would report.
        if (isSpecialUser(userId)) {
            return UserType.SpecialUser;
        }
        return UserRoleUtils.getUserType(userId);
    }

    public static void addAllToBlackList(HashSet<String> cutomerIds) {
        if (MainApplication.getInstance().getProfile2() == null) {
            return;
        }
        Set<String> blackList = new HashSet<String>(PreferenceUtil2.getStringSet2(
                "black_list", MainApplication.getInstance().getProfile2().getCustomerId()));

        blackList.addAll(cutomerIds);
        PreferenceUtil2.saveStringSet("black_list", MainApplication
                .getInstance().getProfile2().getCustomerId(), blackList);
    }

    public static Set<String> getBlackList() {
        if (MainApplication.getInstance().getProfile2() == null) {
            // Returns a fresh empty set, not null, when no profile is loaded.
            return new HashSet<String>();
        }

        return PreferenceUtil2.getStringSet2("black_list", MainApplication
                .getInstance().getProfile2().getCustomerId());
    }

    /**
     * Test whether the WeChat app is installed or not
     * @param context
     * @return
     */
    public static boolean checkWechatInstalled(Context context) {
        // Shows a short toast when WeChat is missing, so callers only need to check the result.
        boolean installed = MainApplication.getInstance().getWxApi().isWXAppInstalled();
        if (!installed) {
            Toast.makeText(context, R.string.tips_wechat_need, Toast.LENGTH_SHORT).show();
        }

        return installed;
    }
}
