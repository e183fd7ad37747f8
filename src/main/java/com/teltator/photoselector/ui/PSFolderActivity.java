/*
 * Shows the media folders as a list to pick from. The folders are filled in asynchronously by a
 * loader that reads from a MediaFolderSource. "SELECT_TYPE" chooses between the video and photo
 * titles and is passed to both the adapter and the folder source. When loading finishes, the
 * adapter gets the list and highlights the folder from "CURRENT_FOLDER". Tapping a folder returns
 * it under "KEY_FOLDER_OBJECT" with RESULT_OK and closes the screen.
 */
package com.teltator.photoselector.ui;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.teltator.photoselector.R;
import com.teltator.photoselector.adapter.FolderAdapter;
import com.teltator.photoselector.data.FolderLoader;
import com.teltator.photoselector.data.MediaFolderSource;
import com.teltator.photoselector.base.PSBaseActivity;
import com.teltator.photoselector.model.Folder;
import com.teltator.photoselector.view.FolderItemView;

import java.util.List;

/**
 * 相册列表
 */
@NBSInstrumented
public class PSFolderActivity extends PSBaseActivity {

    private ListView listView;
    private FolderAdapter folderAdapter;
    /**
     * May be null, in which case no folder is highlighted after loading.
     */
    private Folder currentFolder;
    private FolderLoader folderLoader;
    /**
     * 2 shows the video title and any other value shows the photo title; the default is 1.
     */
    private int selectType;

    /**
     * 初始化数据
     */
    private void setupToast() {
        currentFolder = (Folder) getIntent().getSerializableExtra("CURRENT_FOLDER");
        selectType = getIntent().getIntExtra("SELECT_TYPE",1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_folder;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // No confirm button is needed, because tapping a folder returns the result immediately.
        rightButton.setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.list_folder);
        folderAdapter = new FolderAdapter(this, selectType, new FolderClickListener());
        listView.setAdapter(folderAdapter);
        if (selectType == 2) {
            titleView.setText(getResources().getString(R.string.select_video));
        } else{
            titleView.setText(getResources().getString(R.string.select_photo));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(PSFolderActivity.class.getName());
        super.onCreate(bundle);
        // Must run before initViews, which reads selectType for the adapter and the title.
        setupToast();
        initViews();

        // LoaderManager calls onCreateLoader only if no loader with id 1 exists yet; otherwise it
        // reuses the existing loader, for example after a configuration change.
        getSupportLoaderManager().initLoader(1, null, new FolderLoaderCallbacks());
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private class FolderClickListener implements FolderItemView.OnFolderClickListener {
        @Override
        public void onFolderClick(Folder folder, int index) {
            // The adapter shows the new selection first, then the activity returns the tapped
            // folder to the caller and closes.
            folderAdapter.setSelectedFolder(folder);
            folderAdapter.notifyDataSetChanged();
            setResult(RESULT_OK, getIntent().putExtra("KEY_FOLDER_OBJECT", folder));
            PSFolderActivity.this.finish();
        }
    }

    private class FolderLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<Folder>> {

        @Override
        public void onLoadFinished(Loader<List<Folder>> loader, List<Folder> folderList) {
            // The list is set and the selection applied before a single notifyDataSetChanged, so
            // one redraw shows both.
            folderAdapter.setFolders(folderList);
            if (currentFolder != null) {
                folderAdapter.setSelectedFolder(currentFolder);
            }

            folderAdapter.notifyDataSetChanged();
        }

        @Override
        public Loader<List<Folder>> onCreateLoader(int id, Bundle args) {
            // The source is built with the same selectType as the adapter, so the loaded folders
            // and the list agree on the kind of media.
            folderLoader = new FolderLoader(PSFolderActivity.this, new MediaFolderSource(
                    PSFolderActivity.this,selectType));

            return folderLoader;
        }

        /**
         * Nothing is released here; the adapter keeps the list it last received.
         */
        @Override
        public void onLoaderReset(Loader<List<Folder>> loader) {

        }
    }

    /**
     * This override and the lifecycle overrides below only wrap the super call with the tracing
     * agent's hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PSFolderActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PSFolderActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PSFolderActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PSFolderActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PSFolderActivity.class.getName());
        super.onStop();
    }
}
