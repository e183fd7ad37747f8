// Stand-in for the Qupai video SDK (com.duanqu.qupai): controls the project preview player. The native
// renderer is not part of this build: the controls change no picture, the duration is 0 and no
// progress is reported.
package com.duanqu.qupai.media.android;

import com.duanqu.qupai.stage.android.StageHost;

public class ProjectPlayerControl {

    private final ProjectPlayer player = new ProjectPlayer();
    private ProjectPlayer.OnProgressCallback onProgressCallback;

    public ProjectPlayerControl(StageHost stageHost) {
    }

    public ProjectPlayer getImpl() {
        return player;
    }

    public void setOnProgressCallback(ProjectPlayer.OnProgressCallback callback) {
        this.onProgressCallback = callback;
    }

    public void setContent(String sceneJson, String soundJson, String baseUrl) {
    }

    public long getDuration() {
        return 0;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void start() {
    }

    public void startAt(float timeSeconds) {
    }

    public void startAtNano(long timeNano) {
    }

    public void seek(float timeSeconds) {
    }

    public void seekNano(long timeNano) {
    }

    public void stopAt(float timeSeconds) {
    }

    public void stop() {
    }
}
