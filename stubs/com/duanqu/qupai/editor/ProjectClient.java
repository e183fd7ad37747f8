// Stand-in for the Qupai video SDK (com.duanqu.qupai): the editor's handle on a project. Without the engine
// the scene and sound descriptions are empty JSON objects and the project never changes.
package com.duanqu.qupai.editor;

import com.duanqu.qupai.asset.AssetRepository;
import com.duanqu.qupai.json.JSONSupport;
import com.duanqu.qupai.orch.SoundProjectFactory;
import com.duanqu.qupai.orch.android.SoundProjectFactoryClient;
import com.duanqu.qupai.project.Project;
import com.duanqu.qupai.project.ProjectConnection;
import com.duanqu.qupai.stage.SceneFactory;
import com.duanqu.qupai.stage.android.SceneFactoryClient;

public class ProjectClient {

    public interface OnChangeListener {
        void onChange(ProjectClient client);
    }

    private final ProjectConnection connection;
    private long durationLimit;
    private int videoFramerate;
    private OnChangeListener onChangeListener;

    public ProjectClient(ProjectConnection connection, AssetRepository repository, SceneFactoryClient scene,
                         SoundProjectFactoryClient sound, JSONSupport json) {
        this.connection = connection;
    }

    public Project getProject() {
        return connection.getProject();
    }

    public void setDurationLimit(long durationLimitNano) {
        this.durationLimit = durationLimitNano;
    }

    public void setVideoFramerate(int framerate) {
        this.videoFramerate = framerate;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.onChangeListener = listener;
    }

    public void onStart() {
    }

    public void onDestroy() {
    }

    public SceneFactory.SceneOptions newSceneOptions() {
        return new SceneFactory.SceneOptions();
    }

    public SoundProjectFactory.SoundOptions newSoundOptions() {
        return new SoundProjectFactory.SoundOptions();
    }

    public String getSceneJSON(SceneFactory.SceneOptions options) {
        return "{}";
    }

    public String getSoundJSON(SoundProjectFactory.SoundOptions options) {
        return "{}";
    }

    public String getBaseURL() {
        return "file:///";
    }
}
