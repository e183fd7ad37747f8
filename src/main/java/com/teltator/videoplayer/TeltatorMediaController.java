package com.teltator.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The controller of the play-video screen's layout; it is the MKVideoController.
 */
public class TeltatorMediaController extends MKVideoController {

    public TeltatorMediaController(Context context) {
        super(context);
    }

    public TeltatorMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
