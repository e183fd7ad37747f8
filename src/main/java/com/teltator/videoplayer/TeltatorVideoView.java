package com.teltator.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The video view of the play-video screen's layout; it is the MKVideoView.
 */
public class TeltatorVideoView extends MKVideoView {

    public TeltatorVideoView(Context context) {
        super(context);
    }

    public TeltatorVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
