// Stand-in for the QQ connect SDK (com.tencent.tauth): there is no QQ app here, so a share is not sent
// anywhere; it is logged and reported back to the caller's listener, on the main thread, as a completed
// share whose response echoes what the code sent (the bundle's values, plus "ret" 0 and the target).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static final String TAG = "Tencent";

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("qq", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("qzone", params, listener);
    }

    private void share(String target, Bundle params, final IUiListener listener) {
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("target", target);
            response.put("appid", appId);
            if (params != null) {
                for (String key : params.keySet()) {
                    response.put(key, JSONObject.wrap(params.get(key)));
                }
            }
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
        Log.i(TAG, "share " + response);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(response);
                }
            });
        }
    }
}
