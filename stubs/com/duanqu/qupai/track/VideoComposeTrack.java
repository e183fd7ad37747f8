// Stand-in for the Qupai video SDK (com.duanqu.qupai): its usage-event tracker. Events are only logged.
package com.duanqu.qupai.track;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class VideoComposeTrack {

    public VideoComposeTrack(Context context) {
    }

    public void track(int eventId) {
        track(eventId, null);
    }

    public void track(int eventId, Map<String, Object> data) {
        Log.d("VideoComposeTrack", "event " + eventId + (data != null ? " " + data : ""));
    }
}
