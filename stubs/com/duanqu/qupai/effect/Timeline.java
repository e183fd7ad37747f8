// Stand-in for the Qupai video SDK (com.duanqu.qupai.effect): the timeline model. Changes of the cursor
// ("cursor_progress") and of the play state ("pause_or_play") are announced to property listeners.
package com.duanqu.qupai.effect;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class Timeline {

    private final PropertyChangeSupport support = new PropertyChangeSupport(this);
    private long duration;
    private long progress;
    private long quantumDuration;
    private long quantumStart;
    private long quantumEnd;
    private boolean videoPlayPaused = true;

    public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
        support.addPropertyChangeListener(property, listener);
    }

    public void clearPropertyListener() {
        for (PropertyChangeListener listener : support.getPropertyChangeListeners()) {
            support.removePropertyChangeListener(listener);
        }
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        long old = this.progress;
        this.progress = progress;
        support.firePropertyChange("cursor_progress", Long.valueOf(old), Long.valueOf(progress));
    }

    public long getQuantumDuration() {
        return quantumDuration;
    }

    public void setQuantumDuration(long quantumDuration) {
        this.quantumDuration = quantumDuration;
    }

    public long getQuantumStart() {
        return quantumStart;
    }

    public long getQuantumEnd() {
        return quantumEnd;
    }

    public void setQuantumStartAndEnd(long start, long end) {
        this.quantumStart = start;
        this.quantumEnd = end;
    }

    public boolean isVideoPlayPaused() {
        return videoPlayPaused;
    }

    public void setVideoPlayPaused(boolean paused) {
        boolean old = this.videoPlayPaused;
        this.videoPlayPaused = paused;
        support.firePropertyChange("pause_or_play", old, paused);
    }
}
