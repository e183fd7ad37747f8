/*
 * Sets up an editing session for a saved project. It reads the project file, connects a
 * ProjectClient with scene and sound factories, and drives a ProjectPlayerControl that renders
 * through a StageHost. A shared Timeline holds progress in milliseconds, a paused flag and a
 * quantum window. Player progress is written into the Timeline, and its property changes are
 * forwarded to the listeners the UI registers. The class acts as its own Player and timeline edit
 * service and builds effect services lazily per type. onStart registers the render listener,
 * onResume and onPause start and stop playback, and onDestroy tears everything down.
 */
package com.duanqu.qupai.effect;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;

import com.duanqu.qupai.asset.AssetRepository;
import com.duanqu.qupai.editor.ProjectClient;
import com.duanqu.qupai.engine.session.VideoSessionClient;
import com.duanqu.qupai.media.TimeUnitUtil;
import com.duanqu.qupai.media.android.ProjectPlayer;
import com.duanqu.qupai.media.android.ProjectPlayerControl;
import com.duanqu.qupai.orch.SoundProjectFactory;
import com.duanqu.qupai.orch.android.SoundProjectFactoryClient;
import com.duanqu.qupai.project.Project;
import com.duanqu.qupai.project.ProjectConnection;
import com.duanqu.qupai.project.ProjectUtil;
import com.duanqu.qupai.project.UIMode;
import com.duanqu.qupai.stage.SceneFactory;
import com.duanqu.qupai.stage.android.BitmapGenerator;
import com.duanqu.qupai.stage.android.BitmapLoader;
import com.duanqu.qupai.stage.android.SceneFactoryClient;
import com.duanqu.qupai.stage.android.StageHost;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.concurrent.TimeUnit;

class EditorServiceImpl implements EditorService, Player,
        VideoTimelineEditService {

    private Player.OnProgressChangeListener playerProgressChangeListener;

    private Player.OnPlayStateChangeListener playStateChangeListener;

    private VideoTimelineEditService.OverlayTimeEditChange onOverlayTimeEditChangeListener;

    private VideoTimelineEditService.ProgressChangeListener progressChangeListener;

    /**
     * Effect services keyed by type; getEffectUseService fills it on first request and nothing
     * here clears it.
     */
    private SparseArray<EffectService> effectServiceArray = new SparseArray<EffectService>();

    private RenderEditService renderEditService;

    private Timeline timeline;

    private EffectServiceManager effectServiceManager;

    private final ProjectConnection _ProjectConnection;

    private ProjectClientDelegate _ClientDelegate;

    private ProjectClient _Client;

    private ThumbnailFetcherImpl thumbnailFetcher;

    private ProjectPlayerControl _Player;

    EditorServiceImpl(Context context, VideoSessionClient scope,
                             EditorUIConfig config, String projectPath) {

        Log.d("SERVICE", "created");

        final AssetRepository dataProvider = scope.getAssetRepository();
        // A null config is replaced by the builder's defaults, so later reads such as
        // getDurationOneshot need no null check.
        if (config == null) {
            config = new EditorUIConfig.EditorUIConfigBuilder().build();
        }

        _ProjectConnection = new ProjectConnection(scope.createWorkspace(context));

        final SceneFactoryClient scene = new SceneFactoryClient(context, dataProvider,
                scope.getJSONSupport());
        final SoundProjectFactoryClient sound = new SoundProjectFactoryClient(dataProvider);

        final StageHost stageHost = new StageHost.Builder()
            .addBitmapResolver(new BitmapLoader(context))
            .addBitmapResolver(new BitmapGenerator(scene, scope.getProjectOptions().videoWidth))
            .get()
            ;

        final File projectFile = new File(projectPath);
        // readProject may return null; then the project directory and duration limit are skipped,
        // but the connection still receives the null project.
        final Project mProject = ProjectUtil.readProject(projectFile, scope.getJSONSupport());
        if (null != mProject) {
            mProject.setProjectDir(projectFile.getParentFile(), projectFile);
        }
        _ProjectConnection.setProject(mProject);
        _Client = new ProjectClient(_ProjectConnection, dataProvider, scene, sound, scope
                        .getJSONSupport());
        if (null != mProject) {
            _Client.setDurationLimit(mProject.getDurationNano());
        }
        _Client.setVideoFramerate(scope.getProjectOptions().videoFrameRate);

        timeline = new Timeline();
        // The quantum is a window of this length that the cursor listener below keeps centred on
        // the cursor.
        timeline.setQuantumDuration(config.getDurationOneshot());

        renderEditService = new RenderEditServiceImpl(_Client, timeline);
        _ClientDelegate = new ProjectClientDelegate(renderEditService);
        thumbnailFetcher = new ThumbnailFetcherImpl(stageHost, _Client);
        _Player = new ProjectPlayerControl(stageHost);

        effectServiceManager = new EffectServiceManager(_Client, this,config,timeline);
        // Turns the player's nanosecond time into whole milliseconds before storing it, e.g.
        // 1,500,000,000 ns gives 1500. Listeners get the value read back from the timeline, not
        // the raw time.
        _Player.setOnProgressCallback(new ProjectPlayer.OnProgressCallback() {
            @Override
            public void onProgress(ProjectPlayer player, long time_nano) {
                float f = TimeUnitUtil.nanosToMilliseconds(time_nano);
                EditorServiceImpl.this.timeline.setProgress((long) f);
                if (playerProgressChangeListener != null) {
                    playerProgressChangeListener.onProgressChanged(EditorServiceImpl.this.timeline
                            .getProgress());
                }
            }
        });

        // Recentres the window on each cursor move: with a 2000 ms quantum and a cursor at 5000 it
        // becomes 4000 to 6000, and near 0 the start goes negative. The new value must be a Long
        // or the cast fails.
        timeline.addPropertyChangeListener("cursor_progress",
                new PropertyChangeListener() {
                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        final Long value = (Long) evt.getNewValue();
                        long urstart = timeline.getQuantumDuration()/2;
                        final long start = value - urstart;
                        final long end = value + urstart;
                        timeline.setQuantumStartAndEnd(start, end);
                        if (progressChangeListener != null){
                            progressChangeListener.onProgressChangeListener(value);
                        }
                    }
              });

        // This listener and the next one only pass the Boolean new value on to the matching UI
        // listener, when one is set.
        timeline.addPropertyChangeListener("timeline_overlay_edit",
                new PropertyChangeListener() {
                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        Boolean value = (Boolean)evt.getNewValue();
                        if (onOverlayTimeEditChangeListener != null){
                            onOverlayTimeEditChangeListener.onOverlayTimeEditChange(value);
                        }
                    }
                });


        timeline.addPropertyChangeListener("pause_or_play",
                new PropertyChangeListener() {
                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        Boolean value = (Boolean)evt.getNewValue();
                        if (playStateChangeListener != null){
                            playStateChangeListener.onPPlayStateChanged(value);
                        }
                    }
                });

        // Hooked up last, once renderEditService and the delegate exist, so client change
        // notifications reach render listeners through the delegate.
        _Client.setOnChangeListener(_ClientDelegate);
    }

    @Override
    public void setAudioMixWeight(float weight) {
        _Player.getImpl().setWeight(weight);
    }

    @Override
    public long getTimelineQuantumStart() {
        return timeline.getQuantumStart();
    }

    @Override
    public long getTimelineQuantumEnd() {
        return timeline.getQuantumEnd();
    }

    @Override
    public long getTimelineDuration() {
        // The conversion truncates, e.g. 2,999,999,999 ns gives 2999 ms.
        return TimeUnit.NANOSECONDS.toMillis(_Client.getProject().getDurationNano());
    }

    @Override
    public void setVideoProgressChangeListener(
            VideoTimelineEditService.ProgressChangeListener listener) {
        this.progressChangeListener = listener;
    }

    @Override
    public void setOnPlayStateChangeListener(Player.OnPlayStateChangeListener listener) {
        this.playStateChangeListener = listener;
    }

    @Override
    public void setOnOverlayTimeEditChangeListener(VideoTimelineEditService.OverlayTimeEditChange listener) {
        this.onOverlayTimeEditChangeListener = listener;
    }

    @Override
    public void setTimelineProgress(long ms) {
        timeline.setProgress(ms);
    }

    @Override
    public boolean isVideoPlayStopped(){
       return timeline.isVideoPlayPaused();
    }

    @Override
    public long getTimelineQuantumDuration() {
        return timeline.getQuantumDuration();
    }

    @Override
    public VideoTimelineEditService getTimelineEditService() {
        return this;
    }

    @Override
    public void saveProject(UIMode mode) {
        // Type 1 is the type checked for an OverlayEffectService. Its effects are saved before the
        // project so they land in the written file, and this call creates the service if it was
        // never requested.
        EffectService service = getEffectUseService(1);
        if (service instanceof OverlayEffectService) {
            OverlayEffectService overlayEffectService = (OverlayEffectService) service;
            overlayEffectService.saveEffects();
        }
        _ProjectConnection.saveProject(mode);
    }

    @Override
    public Uri getProjectUri() {
        return _Client.getProject().getUri();
    }

    @Override
    public void onStart() {
        Log.d("SERVICE", "onStart");

        // The render listener is added before the client starts, so changes the client reports
        // once started can reach it.
        thumbnailFetcher.onStart();
        addOnRenderChangeListenerUnique(listener);
        _Client.onStart();
    }

    @Override
    public void onResume() {
        Log.d("SERVICE", "onResume");
        // Calling the listener directly lets the timeline duration be set on resume even if no
        // render change arrives. The player's onStart precedes onResume, and onPause runs the
        // reverse pair.
        listener.onRenderChange(renderEditService);

        _Player.onStart();
        _Player.onResume();
        EffectService service = getEffectUseService(1);
        if (service instanceof OverlayEffectService) {
            OverlayEffectService overlayEffectService = (OverlayEffectService) service;
            overlayEffectService.onResume();
        }
    }

    @Override
    public void onPause() {
        Log.d("SERVICE", "onPause");
        _Player.onPause();
        _Player.onStop();
        EffectService service = getEffectUseService(1);
        if (service instanceof OverlayEffectService) {
            OverlayEffectService overlayEffectService = (OverlayEffectService) service;
            overlayEffectService.onPause();
        }
    }

    @Override
    public void onStop() {
        Log.d("SERVICE", "onStop");

        thumbnailFetcher.onStop();
    }

    @Override
    public void onDestroy() {
        Log.d("SERVICE", "onDestroy");

        _Player.onDestroy();
        _Client.onDestroy();

        thumbnailFetcher.onDestory();

        // Drops every timeline listener, including the forwarding ones from the constructor, after
        // the player and client are destroyed.
        timeline.clearPropertyListener();

        _ClientDelegate.clearListeners();
        progressChangeListener = null;

        EffectService service = getEffectUseService(1);
        if (service instanceof OverlayEffectService) {
            OverlayEffectService overlayEffectService = (OverlayEffectService) service;
            overlayEffectService.onDestory();
        }
    }

    @Override
    public long getTimelineProgress() {
        return timeline.getProgress();
    }

    @Override
    public void addOnRenderChangeListener(OnRenderChangeListener listener) {
        _ClientDelegate.addOnChangeListener(listener);
    }

    @Override
    public void addOnRenderChangeListenerUnique(OnRenderChangeListener listener) {
        _ClientDelegate.addOnChangeListenerUnique(listener);
    }

    @Override
    public ThumbnailFetcher getThumbnailFetcher() {
        return thumbnailFetcher;
    }

    @Override
    public RenderEditService getRenderEditService() {
        return renderEditService;
    }

    @Override
    public Player getPlayer() {
        return this;
    }

    @Override
    public EffectService getEffectUseService(int type) {
        // The first request for a type builds the service through the manager and caches it, so
        // later calls return the same instance; the manager never returns null.
        EffectService service = effectServiceArray.get(type);
        if (service == null) {
            service = effectServiceManager.getEffectUseService(type);
            effectServiceArray.put(type, service);
        }
        return service;
    }

    @Override
    public void start() {
        // The start variants clear the paused flag, while seek leaves it as it is.
        _Player.start();
        timeline.setVideoPlayPaused(false);
    }

    @Override
    public void startAt(float value) {
        _Player.startAt(value);
        timeline.setVideoPlayPaused(false);
    }

    @Override
    public void startAtNano(long value) {
        _Player.startAtNano(value);
        timeline.setVideoPlayPaused(false);
    }

    @Override
    public void seek(float value) {
        Log.w("LOG","player seek "+value);
        _Player.seek(value);
    }

    @Override
    public void seekNano(long value) {
        _Player.seekNano(value);
    }

    @Override
    public void stopAt(float value) {
        // value is in seconds: 2.5 gives 2500 ms for the timeline, while the player gets 2.5
        // unchanged.
        long ms = (long) (value * 1000);
        _Player.stopAt(value);
        timeline.setVideoPlayPaused(true);
        timeline.setProgress(ms);
    }

    @Override
    public void stopAtNano(long value) {
        // Nanoseconds go to the player as seconds and to the timeline as whole milliseconds, e.g.
        // 2,500,000,000 ns gives 2.5 s and 2500 ms.
        _Player.stopAt(TimeUnitUtil.nanosToMilliseconds(value) / 1000f);
        timeline.setVideoPlayPaused(true);
        timeline.setProgress(((long) TimeUnitUtil.nanosToMilliseconds(value)));
    }

    @Override
    public void stop() {
        _Player.stop();
        timeline.setVideoPlayPaused(true);
    }

    @Override
    public float getDuration() {
        return _Player.getDuration();
    }

    @Override
    public void setOnProgressCallback(Player.OnProgressChangeListener callback) {
        playerProgressChangeListener = callback;
    }

    @Override
    public void setSurfaceHolder(SurfaceHolder holder) {
        _Player.getImpl().setSurface(holder);
    }

    @Override
    public void updatePlayer() {
        // Player content is rebuilt only when rendering is ready and at least one of filter,
        // music, MV or overlay is supported; otherwise nothing changes.
        if (renderEditService.isRenderReady()) {
            if (renderEditService.isFilterSupport()
                    || renderEditService.isMusicSupport()
                    || renderEditService.isMvSupport()
                    || renderEditService.isOverlaySupport()) {
                // The project's generator mask is copied into the scene options before the scene
                // and sound are serialized and handed to the player with the client's base URL.
                int flags = _Client.getProject().getGeneratorMask();

                SceneFactory.SceneOptions scene_opt = _Client.newSceneOptions();
                scene_opt.flags = flags;
                SoundProjectFactory.SoundOptions sound_opt = _Client.newSoundOptions();

                String video_content = _Client.getSceneJSON(scene_opt);
                String audio_content = _Client.getSoundJSON(sound_opt);

                _Player.setContent(video_content,
                        audio_content,
                        _Client.getBaseURL());
                timeline.setVideoPlayPaused(true);
            }
        }
    }

    private final OnRenderChangeListener listener = new OnRenderChangeListener() {

        @Override
        public void onRenderChange(RenderEditService service) {
            // Sets the timeline duration once, only while it is still 0, rendering is ready and
            // all modes are supported. The window then starts centred on 0, e.g. a 2000 ms quantum
            // gives -1000 to 1000.
            if (renderEditService.isRenderReady()
                    && (timeline.getDuration() == 0)) {
                if (renderEditService.isAllModeSupport()) {
                    long duration = TimeUnit.NANOSECONDS.toMillis(_Client.getProject()
                            .getDurationNano());
                    timeline.setDuration(duration);
                    long value = timeline.getQuantumDuration() / 2;
                    timeline.setQuantumStartAndEnd(-value, value);
                }
            }
        }
    };
}
