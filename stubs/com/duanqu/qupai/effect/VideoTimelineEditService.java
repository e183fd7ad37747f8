// Stand-in for the Qupai video SDK (com.duanqu.qupai.effect): the editor's timeline (cursor and the
// window one quantum wide around it).
package com.duanqu.qupai.effect;

public interface VideoTimelineEditService {

    interface ProgressChangeListener {
        void onProgressChangeListener(Long progressMs);
    }

    interface OverlayTimeEditChange {
        void onOverlayTimeEditChange(Boolean editing);
    }

    long getTimelineDuration();

    long getTimelineProgress();

    void setTimelineProgress(long ms);

    long getTimelineQuantumDuration();

    long getTimelineQuantumStart();

    long getTimelineQuantumEnd();

    void setVideoProgressChangeListener(ProgressChangeListener listener);

    void setOnOverlayTimeEditChangeListener(OverlayTimeEditChange listener);
}
