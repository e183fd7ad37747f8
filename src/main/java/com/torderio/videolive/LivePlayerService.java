package com.torderio.videolive;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.videolive.utils.MultiThreadLoadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the full-screen player over the activity. Web pages pass the player settings as JSON
 * (url, title, live, canDownload, enablePortrait, info, share_*, eventId, trackingData), Lua as a
 * map. Live streams play in PLVideoViewContainer; recorded videos in VideoViewContainer, which can
 * also download them.
 */
public class LivePlayerService {

    /**
     * Told when the video has played to its end.
     */
    public interface OnPlayerComplete {
        void oncomplete();
    }

    /**
     * The player views' controls, driven from web pages and Lua while they play.
     */
    public interface PlayerContainer {

        void setInfo(String info);

        void setPause(boolean pause);

        void progressChangeDisabled(String disable);

        void setcompleteListener(OnPlayerComplete listener);
    }

    private Activity activity;
    private PlayerContainer container;

    public LivePlayerService(Activity activity) {
        this.activity = activity;
    }

    public void show(String json) {
        Map params = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (params == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (Boolean.valueOf(String.valueOf(params.get("live")))) {
            PLVideoViewContainer view = new PLVideoViewContainer(activity, params, MultiThreadLoadUtils.getSaveFile());
            container = view;
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view, layoutParams);
        } else {
            VideoViewContainer view = new VideoViewContainer(activity, params, MultiThreadLoadUtils.getSaveFile());
            container = view;
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view, layoutParams);
        }
    }

    /**
     * Lua passes its table as a map; its "oncomplete" function is called when the video ends.
     */
    public void luashow(HashMap params) {
        PLVideoViewContainer view = new PLVideoViewContainer(activity, params, MultiThreadLoadUtils.getSaveFile());
        container = view;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setInfo(String info) {
        if (container != null) {
            container.setInfo(info);
        }
    }

    public void setPause(Boolean pause) {
        if (container != null && pause != null) {
            container.setPause(pause);
        }
    }

    public void setProgressChangeDisabled(String disable) {
        if (container != null) {
            container.progressChangeDisabled(disable);
        }
    }

    public void setCompleteListener(OnPlayerComplete listener) {
        if (container != null) {
            container.setcompleteListener(listener);
        }
    }

    public static void trackData(String eventId, String title, String action, String page, String channel) {
        HashMap<String, String> data = new HashMap<>();
        data.put("EventId", eventId);
        data.put("VideoTitle", title);
        data.put("EventName", action);
        data.put("Page", page);
        data.put("Channel", channel);
        TrackReporter.getInstance().trackVideoEvent(data);
    }

    /**
     * @param duration the furthest position played, in milliseconds
     */
    public static void trackData(String eventId, String title, String action, String page, String channel, long duration) {
        HashMap<String, String> data = new HashMap<>();
        data.put("EventId", eventId);
        data.put("VideoTitle", title);
        data.put("EventName", action);
        data.put("Page", page);
        data.put("Channel", channel);
        data.put("Duration", String.valueOf(duration / 1000));
        TrackReporter.getInstance().trackVideoEvent(data);
    }
}
