/*
 * Shows a grid of device photos or videos, lets the user pick items, and reports the choice
 * through the activity result, while the picked entities live in the shared SelectedItems
 * singleton. onCreate reads the limits from the intent, builds the views and clears the singleton;
 * once storage permission is granted, loader 0 (a MediaItemLoader) feeds PhotoAdapter through
 * onLoadFinished. Opening the album panel for the first time starts loader 1 for folders, and
 * picking a folder points the photo loader at that bucket and forces a reload. Switching between
 * photo and video mode clears the selection and gives both loaders new sources. Completing runs an
 * ImageLoadTask on each photo, or compresses the one chosen video, then finishes with RESULT_OK;
 * camera capture, cropping and preview are started for a result and handled in onActivityResult.
 */
package com.teltator.photoselector.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.teltator.photoselector.R;
import com.teltator.photoselector.adapter.FolderAdapter;
import com.teltator.photoselector.adapter.PhotoAdapter;
import com.teltator.photoselector.data.FolderLoader;
import com.teltator.photoselector.data.MediaFolderSource;
import com.teltator.photoselector.data.MediaItemLoader;
import com.teltator.photoselector.data.MediaItemSource;
import com.teltator.photoselector.data.SelectedItems;
import com.teltator.photoselector.base.PSBaseActivity;
import com.teltator.photoselector.model.Folder;
import com.teltator.photoselector.model.PhotoEntity;
import com.teltator.photoselector.image.ImageLoadCallback;
import com.teltator.photoselector.image.ImageLoadTask;
import com.teltator.photoselector.image.ImageUtils;
import com.teltator.photoselector.statusbar.StatusBarUtils;
import com.teltator.photoselector.view.FolderItemView;
import com.teltator.photoselector.view.PhotoItemView;
import com.teltator.pulltorefresh.util.ProviderConfig;
import com.teltator.videocompress.VideoCompressor;

import java.io.File;
import java.util.List;

/**
 * Serves as the loader callback for the media list, the listener for photo cells, and the click
 * handler for the title and the two type tabs. titleView, selectCountView and rightButton are not
 * declared here and come from PSBaseActivity.
 */
@NBSInstrumented
public class ImageSelectorActivity extends PSBaseActivity implements LoaderManager.LoaderCallbacks<List<PhotoEntity>>, PhotoItemView.OnPhotoSelectListener, View.OnClickListener {

    /**
     * Intent extra keys shared with callers. KEY_MAX_SELECTED_SIZE defaults to 9, and exactly 9 is
     * also what makes the photo/video tabs visible.
     */
    public static final String KEY_MAX_SELECTED_SIZE = "KEY_MAX_SELECTED_SIZE";
    /**
     * Read on entry and written back into every result intent.
     */
    public static final String SELECT_TYPE = "SELECT_TYPE";
    public static final String IS_NEED_CLIP = "IS_NEED_CLIP";
    /**
     * Put in the result when the camera is asked for in video mode; no capture is started here,
     * and the flag is returned instead.
     */
    public static final String CAMERA_VIDEO_FLAG = "CAMERA_VIDEO_FLAG";

    /**
     * Values for selectType; 1 is also the default read from the intent.
     */
    private static final int SELECT_TYPE_PHOTO = 1;
    private static final int SELECT_TYPE_VIDEO = 2;

    /**
     * Request codes for startActivityForResult. onActivityResult also treats literal code 1 like
     * preview, 4 like crop, and 300 as a folder pick.
     */
    private static final int REQUEST_PREVIEW_CODE = 2;
    private static final int REQUEST_CROP_CODE = 3;
    private static final int REQUEST_CAMERA_CODE = 200;
    /**
     * Permission request codes, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 100;
    private static final int REQUEST_CAMERA_PERMISSION = 101;

    /**
     * Current mode, photo or video. It is switched by setSelectType and read by the loaders,
     * adapters, camera and completion paths.
     */
    private int selectType;


    private ProgressDialog progressDialog;
    private TextView previewButton;
    private GridView photoGrid;

    private TextView sendPhotoText;
    private TextView sendVideoText;
    private PhotoAdapter photoAdapter;

    /**
     * The photo picked when only one is allowed and clipping is on; this is the entity sent to the
     * crop screen.
     */
    private PhotoEntity singlePhoto;

    /**
     * When true, a single photo or a camera shot goes through CropImageActivity before the result
     * is returned.
     */
    private boolean needClip;

    /**
     * Folder delivered under request code 300; the folder loader marks it as selected after every
     * load.
     */
    private Folder currentFolder;
    private RelativeLayout albumLayout;
    private ListView albumList;
    private View albumMask;
    private FolderAdapter folderAdapter;
    private MediaItemLoader photoLoader;
    private FolderLoader folderLoader;
    /**
     * Bucket the photo list is filtered to. Empty, or one of the two "all" titles, counts as the
     * whole library in isAllMediaFolder.
     */
    private String folderName;
    /**
     * The one video chosen in video mode, compressed on completion; reset to null when it is
     * deselected.
     */
    private PhotoEntity pendingVideo;

    /**
     * Counts finished ImageLoadTask callbacks while onRightClick waits for all selected photos.
     */
    private int processedCount = 0;
    /**
     * File the camera writes into; set by createCameraImageUri and read back by
     * getCameraImagePath.
     */
    private File cameraFile;
    private RelativeLayout maskLayout;
    private ProgressBar compressProgress;
    /**
     * Selection cap, exposed through getMaxSelectedSize and formatted into the size error message.
     */
    private int maxSelectedSize;

    /**
     * Adds the processed entity to the shared selection and finishes with the result; no other
     * screen is opened here.
     */
    private void openFilterActivity(PhotoEntity task) {
        SelectedItems.getInstance().add(task);
        returnResult();
    }


    /**
     * 更新选中状态
     */
    private void syncSelectionState() {
        // Rebuilds each cached item's flags from the shared list, which a preview screen may have
        // changed. Only a positive indexOf result marks an item selected with that index; any
        // other result unmarks it and sets index 0.
        for (PhotoEntity item : photoLoader.getCachedItems()) {
            int index = SelectedItems.getInstance().indexOf(item);
            if (index > 0) {
                item.setSelected(true);
                item.setIndex(index);
            } else {
                item.setSelected(false);
                item.setIndex(0);
            }
        }
        // Redraws the grid, then refreshes the count label from the same shared list.
        photoAdapter.notifyDataSetChanged();
        updateCompleteButton();
    }


    private void updateCompleteButton() {
        int selectedCount = SelectedItems.getInstance().getItems().size();
        // Label rule: with 0 items the button is disabled and shows the plain complete text; with
        // 3 items it reads "3 " followed by the complete text and is enabled.
        if (selectedCount == 0) {
            selectCountView.setEnabled(false);
            selectCountView.setText(getResources().getString(R.string.complete));
        } else {
            selectCountView.setText(selectedCount + " " + getResources().getString(R.string.complete));
            selectCountView.setEnabled(true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Preview returns resync whatever the resultCode, because they only reread the shared
        // selection.
        switch (requestCode) {
            case REQUEST_PREVIEW_CODE:
            case 1:
                syncSelectionState();
                break;
            case REQUEST_CAMERA_CODE:
                // A camera return counts only with RESULT_OK and an existing capture file; a
                // cancelled capture leaves an empty path and nothing happens.
                if (resultCode == RESULT_OK) {
                    String path = getCameraImagePath();
                    if (!TextUtils.isEmpty(path)) {
                        PhotoEntity cameraTask = new PhotoEntity();
                        cameraTask.setPath(path);
                        cameraTask.setSelected(true);
                        // Broadcasts a media scan so the new picture appears in the media store.
                        scanMediaFile(path);
                        // The shot replaces any earlier picks, so the selection holds exactly this
                        // one entity.
                        SelectedItems.getInstance().clearAll();
                        SelectedItems.getInstance().add(cameraTask);
                        progressDialog.show();
                        // When processing finishes, the dialog closes and the shot is either
                        // cropped or returned directly, depending on needClip.
                        ImageLoadTask task = new ImageLoadTask(this, cameraTask, true, new ImageLoadCallback() {
                            @Override
                            public void onFinished(PhotoEntity task) {
                                progressDialog.dismiss();
                                if (needClip) {
                                    openCropActivity(task);
                                } else {
                                    openFilterActivity(task);
                                }
                            }
                        });
                        task.execute();
                    }
                }
                break;
            case REQUEST_CROP_CODE:
            case 4:
                if (resultCode == RESULT_OK) {
                    // The crop screen reports cancellation through IS_CANCEL. Otherwise the
                    // returned entity is added to the selection and the result is sent; a cancel
                    // finishes without setting a result here.
                    boolean isCancel = data.getBooleanExtra("IS_CANCEL", false);
                    if (!isCancel) {
                        SelectedItems.getInstance().add((PhotoEntity) data.getSerializableExtra("PHOTO_ENTITY"));
                        returnResult();
                    } else {
                        finish();
                    }
                }
                break;
            case 300:
                if (resultCode == RESULT_OK) {
                    // A chosen folder updates the right button text and the bucket, and the grid
                    // reloads; a null folder changes nothing.
                    currentFolder = (Folder) data.getSerializableExtra("KEY_FOLDER_OBJECT");
                    if (currentFolder != null) {
                        rightButton.setText(currentFolder.name);
                        folderName = currentFolder.name;
                        photoLoader.setBucket(folderName);
                        photoLoader.forceLoad();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Instrumentation enter and exit calls bracket the dispatch, so each branch must fall
        // through to the exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // The title opens or closes the album panel; the two tabs switch the mode, which also
        // clears the selection.
        if (id == R.id.txt_title) {
            toggleAlbum();
        } else if (id == R.id.txt_send_photo) {
            setSelectType(SELECT_TYPE_PHOTO);
        } else if (id == R.id.txt_send_video) {
            setSelectType(SELECT_TYPE_VIDEO);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Intent extras are read before initViews because the views depend on selectType and
        // maxSelectedSize. The permission check may start the loader, and the shared selection is
        // then emptied for this session.
        NBSTraceEngine.startTracing(ImageSelectorActivity.class.getName());
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initViews();
        checkStoragePermission();
        SelectedItems.getInstance().clearAll();
        NBSAppInstrumentation.activityCreateEndIns();
    }



    @Override
    public Loader<List<PhotoEntity>> onCreateLoader(int i, Bundle bundle) {
        // Only loader id 0 uses these callbacks. Keeping the loader in photoLoader lets folder
        // picks and mode switches change its bucket or source and call forceLoad; until this runs
        // photoLoader is null.
        photoLoader = new MediaItemLoader(this, new MediaItemSource(this, selectType));
        return photoLoader;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoaderReset(Loader<List<PhotoEntity>> listLoader) {
        // On reset the adapter is given null items so it drops the old list.
        photoAdapter.setItems(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // An empty grantResults array, which occurs when the request is interrupted, is
            // handled like a denial. Either denial finishes the screen with a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.loadFolders();
            } else {
                finish();
                Toast.makeText(this, R.string.permission_error, Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A camera grant continues straight into openCamera, the step
                // requestCameraPermission was about to take.
                this.openCamera();
            } else {
                finish();
                Toast.makeText(this, R.string.permission_error, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ImageSelectorActivity.class.getName());
        super.onResume();
        // The shared selection may have changed while another screen was on top, so the grid and
        // label are refreshed on every resume.
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
            updateCompleteButton();
        }
        // The page name reported depends on the current mode.
        if(selectType==SELECT_TYPE_VIDEO){
            collectPage("Publish:Video Page",null);
        }else{
            collectPage("Publish:Photo Page",null);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void setStatusBarStyle() {
        // Turns on dark status bar mode, then applies it to this activity.
        StatusBarUtils.setStatusBarDarkMode(this, true);
        StatusBarUtils.applyStatusBarDarkMode(this);
    }

    private void clearSelection() {
        // Unmarks every cached item, redraws, empties the shared list with clear, and resets the
        // label to its disabled state.
        for (PhotoEntity item : photoLoader.getCachedItems()) {
            item.setSelected(false);
            item.setIndex(0);
        }
        photoAdapter.notifyDataSetChanged();
        SelectedItems.getInstance().clear();
        updateCompleteButton();
    }



    /**
     * 获取相机拍照后图片的存储地址
     */
    private String getCameraImagePath() {
        // Returns null when no capture file was made or the camera did not write it; the caller
        // then skips processing.
        String path = null;
        if (null != cameraFile && cameraFile.exists()) {
            path = cameraFile.getPath();
        }
        return path;
    }

    private void readIntentExtras() {
        // Defaults: 9 items, photo mode, no clipping.
        maxSelectedSize = getIntent().getIntExtra(KEY_MAX_SELECTED_SIZE, 9);
        selectType = getIntent().getIntExtra(SELECT_TYPE, 1);
        needClip = getIntent().getBooleanExtra(IS_NEED_CLIP, false);
    }



    /**
     * 初始化Loader
     */
    private void loadFolders() {
        // Id 0 with this activity as the callbacks; if a loader with that id already exists,
        // LoaderManager reuses it instead of calling onCreateLoader again.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkStoragePermission() {
        // Below API 23, permissions are granted at install, so loading starts at once. Otherwise a
        // missing grant triggers a request, and loading continues in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            } else {
                loadFolders();
            }
        } else {
            loadFolders();
        }
    }

    /**
     * 是否所有的图片+视频
     */
    private boolean isAllMediaFolder() {
        // True when no folder is chosen or the name equals either "all" title; its only use is in
        // onLoadFinished in photo mode.
        return TextUtils.isEmpty(folderName) || folderName.equals(getResources().getString(R.string.all_photos))
                || folderName.equals(getResources().getString(R.string.all_videos));
    }

    /**
     * 构建拍照存储图片Uri
     */
    private Uri createCameraImageUri() {
        //构建图片文件名
        String imageName = System.currentTimeMillis() + ".jpg";
        //构建图片对应的File对象
        cameraFile = new File(this.getExternalCacheDir().getAbsolutePath() + File.separator + imageName);
        // The file name is the current time in milliseconds plus ".jpg", so each capture gets a
        // new file in the external cache directory.
        Uri imageUri;
        // From API 24, passing a file Uri to another app throws, so a FileProvider content Uri is
        // used, with the package name plus the provider suffix as authority. Older versions use a
        // plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ProviderConfig.AUTHORITY_SUFFIX, cameraFile);
        } else {
            imageUri = Uri.fromFile(cameraFile);
        }
        return imageUri;
    }

    /**
     * 返回结果
     */
    private void returnResult() {
        // The result holds only the mode; the chosen entities are not put in the intent and remain
        // in SelectedItems.
        Intent returnIntent = new Intent();
        returnIntent.putExtra(SELECT_TYPE, selectType);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * 将两个文本按钮颜色回复
     */
    private void resetTabColors() {
        // Both tabs return to white before highlightSelectedType greys the active one.
        sendPhotoText.setBackgroundColor(Color.WHITE);
        sendVideoText.setBackgroundColor(Color.WHITE);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Video mode starts no capture here: it finishes with CAMERA_VIDEO_FLAG set and a fade
        // transition. Photo mode launches the system image capture instead.
        if (selectType == SELECT_TYPE_VIDEO) {

            Intent returnIntent = new Intent();
            returnIntent.putExtra(SELECT_TYPE, selectType);
            returnIntent.putExtra(CAMERA_VIDEO_FLAG, true);
            setResult(RESULT_OK, returnIntent);
            finish();
            this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri camerauri = createCameraImageUri();
            // The full image goes to EXTRA_OUTPUT, the file from createCameraImageUri, and the
            // result returns under REQUEST_CAMERA_CODE.
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, camerauri);
            startActivityForResult(intent, REQUEST_CAMERA_CODE);
        }

    }

    @Override
    public void showVideoDurationError() {
        Toast.makeText(this, this.getString(R.string.beyond_max_video_duration), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSizeError() {
        // The limit is formatted into the message for the current mode; with the default, 9 is
        // substituted into the photo or video text.
        String message = String.format(selectType == SELECT_TYPE_VIDEO ?
                        getResources().getString(R.string.video_beyond_max_size)
                        : getResources().getString(R.string.beyond_max_size),
                maxSelectedSize);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 获取布局ID
     */
    @Override
    protected int getLayoutId() {
        // Layout inflated by the base activity.
        return R.layout.activity_photo_selector_timeline;
    }

    /**
     * 初始化view
     */
    @Override
    protected void initViews() {
        super.initViews();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The album panel is set to half the display height, so a 1920 pixel display gives a 960
        // pixel panel.
        int height = wm.getDefaultDisplay().getHeight();

        albumMask = findViewById(R.id.view_album_bg);
        // Tapping the dim mask behind the panel closes the panel.
        albumMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                toggleAlbum();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        albumList = (ListView) findViewById(R.id.listview_album);
        albumLayout = (RelativeLayout) findViewById(R.id.layout_album);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) albumLayout.getLayoutParams();
        layoutParams.height = height / 2;
        albumLayout.setLayoutParams(layoutParams);


        previewButton = (TextView) this.findViewById(R.id.btn_preview);
        photoGrid = (GridView) this.findViewById(R.id.grid_photos);


        photoAdapter = new PhotoAdapter(this, this, selectType);
        photoGrid.setAdapter(photoAdapter);
        // A tap anywhere on a cell is forwarded to the PhotoItemView's own click handler, so grid
        // item clicks and direct cell clicks behave the same.
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                if (view instanceof PhotoItemView) {
                    ((PhotoItemView) view).onClick(view);
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });


        // Non-cancelable dialog shown while ImageLoadTask runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.roate_image_message));
        progressDialog.setCancelable(false);
        // Preview is hidden in video mode, since only one video can be picked.
        if (selectType == SELECT_TYPE_VIDEO) {
            titleView.setText(getResources().getString(R.string.all_videos));
            previewButton.setVisibility(View.GONE);
        } else {
            titleView.setText(getResources().getString(R.string.all_photos));
        }

        selectCountView.setEnabled(false);
        titleView.setOnClickListener(this);


        maskLayout = (RelativeLayout) findViewById(R.id.layout_mask);
        compressProgress = (ProgressBar) findViewById(R.id.progress);
        maskLayout.setVisibility(View.GONE);
        // While the mask is visible during compression it consumes every touch, so the grid cannot
        // be used.
        maskLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        sendPhotoText = (TextView) this.findViewById(R.id.txt_send_photo);
        sendPhotoText.setOnClickListener(this);
        sendVideoText = (TextView) this.findViewById(R.id.txt_send_video);
        sendVideoText.setOnClickListener(this);

        // The photo tab is greyed unless the mode is video.
        highlightSelectedType(selectType != SELECT_TYPE_VIDEO);
        // Tabs are shown only when the limit is exactly 9; any other limit locks the mode read
        // from the intent.
        if (maxSelectedSize != 9) {
            sendPhotoText.setVisibility(View.GONE);
            sendVideoText.setVisibility(View.GONE);
        } else {
            sendPhotoText.setVisibility(View.VISIBLE);
            sendVideoText.setVisibility(View.VISIBLE);
        }

        this.setStatusBarStyle();
        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Does nothing when the selection is empty. Otherwise it opens the preview at
                // position 0, and the return resyncs the grid.
                if (SelectedItems.getInstance().getItems() == null
                        || SelectedItems.getInstance().getItems().size() <= 0) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                Intent intent = new Intent(ImageSelectorActivity.this, PSPreviewActivity.class);
                intent.putExtra(KEY_MAX_SELECTED_SIZE, maxSelectedSize);
                intent.putExtra("KEY_IS_PREVIEW", true);
                intent.putExtra("KEY_PHOTO_POSITION", 0);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 左按钮点击事件
     */
    @Override
    protected void onLeftClick() {
        // Back from the title bar drops the selection and finishes without setting a result.
        super.onLeftClick();
        SelectedItems.getInstance().clear();
        finish();
    }

    /**
     * 右按钮点击事件
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Video mode compresses the one pending video. Photo mode runs one ImageLoadTask per
        // selected photo; the tasks run independently and the callbacks count completions.
        if (selectType == SELECT_TYPE_VIDEO) {
            processVideo(pendingVideo);
        } else {
            progressDialog.show();

            // The count starts at 1 so the last callback sees equality. With 3 photos, the first
            // two callbacks raise it to 2 and 3, and the third finds 3 equal to the size,
            // dismisses the dialog and returns.
            processedCount = 1;
            // Tells each task whether more than one photo is being processed; single-photo and
            // camera paths pass true.
            boolean hasMultiple = SelectedItems.getInstance().getItems().size() > 1;
            for (PhotoEntity photoEntity : SelectedItems.getInstance().getItems()) {
                String path = photoEntity.getPath();
                ImageUtils.isLongImage(path);
                ImageLoadTask imageLoadTask = new ImageLoadTask(ImageSelectorActivity.this, photoEntity, hasMultiple, new ImageLoadCallback() {
                    @Override
                    public void onFinished(PhotoEntity task) {
                        if (processedCount == SelectedItems.getInstance().getItems().size()) {
                            progressDialog.dismiss();
                            returnResult();
                        } else {
                            processedCount++;
                        }
                    }
                });
                imageLoadTask.execute();
            }
        }
    }

    public void toggleAlbum() {
        // The first opening creates loader 1 and the folder adapter; later openings reuse them and
        // only show the panel.
        if (albumLayout.getVisibility() != View.VISIBLE) {
            if (folderAdapter == null) {
                getSupportLoaderManager().initLoader(1, null, new FolderLoaderCallbacks());

                folderAdapter = new FolderAdapter(this, selectType, new FolderItemClickListener());
                albumList.setAdapter(folderAdapter);
            }
            albumMask.setVisibility(View.VISIBLE);
            albumLayout.setVisibility(View.VISIBLE);
            // The listener applies the final visibility when the slide-in animation ends.
            albumLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.view_top_in));
            albumLayout.getAnimation().setAnimationListener(new ViewAnimationListener(true, albumLayout));
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.arrow_top), null);
        } else {
            // Hidden at once; the slide-out listener sets GONE again when its animation ends.
            albumLayout.setVisibility(View.GONE);
            albumMask.setVisibility(View.GONE);

            albumLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.view_top_out));
            albumLayout.getAnimation().setAnimationListener(new ViewAnimationListener(false, albumLayout));


            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.arrow_bottom), null);
        }

    }


    private void processVideo(final PhotoEntity photoEntity) {
        // The mask blocks input and shows compression progress until a callback hides it.
        maskLayout.setVisibility(View.VISIBLE);

        // The original location is kept in sourcePath before path is replaced by the compressed
        // file.
        photoEntity.setSourcePath(photoEntity.getPath());

        // A compressed copy is cached at <cache>/video/<name>.mp4; if that file already exists it
        // is reused and no compression runs.
        String savePath = this.getExternalCacheDir().getAbsolutePath() + "/video/";
        String filePath = savePath + photoEntity.getName() + ".mp4";
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            photoEntity.setPath(filePath);
            maskLayout.setVisibility(View.GONE);
            SelectedItems.getInstance().add(photoEntity);
            returnResult();
        } else {
            VideoCompressor.CompressCallback callback = new VideoCompressor.CompressCallback() {
                @Override
                public void onProgress(int progress) {
                    compressProgress.setProgress(progress);
                }

                @Override
                public void onSuccess(String dstFile) {
                    photoEntity.setPath(dstFile);
                    maskLayout.setVisibility(View.GONE);
                    SelectedItems.getInstance().add(photoEntity);
                    returnResult();
                }

                @Override
                public void onError(Exception exception) {
                    // On failure the entity still has its original path, so the uncompressed video
                    // is returned.
                    maskLayout.setVisibility(View.GONE);
                    SelectedItems.getInstance().add(photoEntity);
                    returnResult();
                }

                @Override
                public void onThumbnail(Bitmap thumbnail) {
                    // The thumbnail is written to <cache>/image/<name>.jpg, named after the video.
                    String thumbnailSavePath=ImageSelectorActivity.this.getExternalCacheDir().getAbsolutePath()+"/image/"+photoEntity.getName()+".jpg";
                    ImageUtils.saveBitmapToFile(thumbnail,thumbnailSavePath);

                }
            };
            VideoCompressor.compress(photoEntity.getPath(), savePath, callback);
        }


    }

    /**
     * 设置类型
     */
    public void setSelectType(int type) {
        // The selection is cleared first, using the items still cached for the old mode. Then the
        // adapters, title and tab are updated and both loaders are given new sources.
        clearSelection();
        selectType = type;
        if (photoAdapter != null) {
            photoAdapter.setSelectType(selectType);
        }
        if (folderAdapter != null) {
            folderAdapter.setSelectType(selectType);
        }

        if (type == SELECT_TYPE_VIDEO) {
            titleView.setText(getResources().getString(R.string.all_videos));
            highlightSelectedType(false);
        } else {
            titleView.setText(getResources().getString(R.string.all_photos));
            highlightSelectedType(true);

        }

        if (folderLoader != null) {
            folderLoader.setSource(new MediaFolderSource(this, selectType));
            folderLoader.forceLoad();
        }
        if (photoLoader != null) {
            photoLoader.setSource(new MediaItemSource(this, selectType));
            // An empty bucket resets the photo list to the whole library before reloading.
            photoLoader.setBucket("");
            photoLoader.forceLoad();
        }


    }

    private void highlightSelectedType(boolean activePhoto) {
        // Resets both tabs, then greys the photo tab when activePhoto is true and the video tab
        // otherwise.
        resetTabColors();
        if (activePhoto) {
            sendPhotoText.setBackgroundColor(Color.GRAY);
        } else {
            sendVideoText.setBackgroundColor(Color.GRAY);
        }
    }

    private void openCropActivity(PhotoEntity photoEntity) {
        // The crop screen receives the entity and answers under REQUEST_CROP_CODE.
        Intent intent = new Intent(this, CropImageActivity.class);
        intent.putExtra("PHOTO_ENTITY", photoEntity);
        startActivityForResult(intent, REQUEST_CROP_CODE);
    }


    @Override
    public void onLoadFinished(Loader<List<PhotoEntity>> listLoader, List<PhotoEntity> list) {
        // Video mode always passes false as the adapter's second argument; photo mode passes
        // whether the whole library is shown.
        if (selectType == SELECT_TYPE_VIDEO) {
            photoAdapter.setItems(list, false);
        } else {
            photoAdapter.setItems(list, isAllMediaFolder());
        }
        photoAdapter.notifyDataSetChanged();
        // Each new list scrolls the grid back to the top and refreshes the label.
        photoGrid.smoothScrollToPosition(0);
        updateCompleteButton();
    }

    @Override
    public int getMaxSelectedSize() {
        return maxSelectedSize;
    }


    @Override
    public void onPhotoClicked(PhotoEntity task, PhotoItemView view) {
        // isSelected here is the state after the tap. In video mode a newly selected video
        // replaces any earlier one, and deselecting empties the selection, so at most one video is
        // ever chosen.
        if (selectType == SELECT_TYPE_VIDEO) {
            if (task.isSelected()) {
                SelectedItems.getInstance().clearAll();
                SelectedItems.getInstance().add(task);
                pendingVideo = task;
            } else {
                SelectedItems.getInstance().clearAll();
                pendingVideo = null;

            }
            photoAdapter.notifyDataSetChanged();
            syncSelectionState();
        } else {
            // A limit above 1 means multi-select. With a limit of 1 and clipping on, the tapped
            // photo becomes singlePhoto and is processed, then cropped; with a limit of 1 and no
            // clipping it goes through updateSelection like multi-select.
            if (maxSelectedSize > 1) {
                updateSelection(task);
            } else {
                if (needClip) {
                    if (singlePhoto != null) {
                        if (task == singlePhoto) {
                            singlePhoto.setSelected(singlePhoto.isSelected());
                            if (singlePhoto.isSelected()) {
                                processSinglePhoto(singlePhoto);
                            }
                        } else {
                            // A different photo replaces the previous one, which is unmarked
                            // first.
                            singlePhoto.setSelected(false);
                            photoAdapter.notifyDataSetChanged();
                            singlePhoto = task;
                            processSinglePhoto(singlePhoto);
                        }
                    } else {
                        singlePhoto = task;
                        processSinglePhoto(singlePhoto);
                    }
                    photoAdapter.notifyDataSetChanged();
                } else {
                    updateSelection(task);
                }
            }

            // The preview text color shows whether anything is selected.
            if (SelectedItems.getInstance().getItems() == null
                    || SelectedItems.getInstance().getItems().size() <= 0) {
                previewButton.setTextColor(Color.parseColor("#888888"));
            } else {
                previewButton.setTextColor(Color.parseColor("#7b6ec6"));

            }

        }
    }

    private void updateSelection(PhotoEntity task) {
        // Adds or removes the entity to match its flag. The literal label set below is then
        // replaced by updateCompleteButton with the resource text.
        if (task.isSelected()) {
            SelectedItems.getInstance().add(task);
        } else {
            SelectedItems.getInstance().remove(task);
        }
        if (SelectedItems.getInstance().getItems() == null
                || SelectedItems.getInstance().getItems().size() <= 0) {
            selectCountView.setEnabled(false);
            selectCountView.setText("完成");
        } else {

            selectCountView.setVisibility(View.VISIBLE);
            selectCountView.setEnabled(true);
            selectCountView.setText(SelectedItems.getInstance().getItems().size() + " 完成");
        }
        photoAdapter.notifyDataSetChanged();
        updateCompleteButton();
    }

    @Override
    public void requestCameraPermission() {
        // Same pattern as the storage check: before API 23, or once the permission is granted, the
        // camera opens at once; otherwise the request continues in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = checkSelfPermission(Manifest.permission.CAMERA);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }

    /**
     * Sets the panel's final visibility when an animation ends: VISIBLE for slide-in, GONE for
     * slide-out.
     */
    public class ViewAnimationListener implements Animation.AnimationListener {
        private boolean showOnEnd = true;
        private RelativeLayout targetLayout;

        public ViewAnimationListener(boolean showOnEnd, RelativeLayout targetLayout) {
            this.showOnEnd = showOnEnd;
            this.targetLayout = targetLayout;
        }

        @Override
        public void onAnimationStart(Animation animation) {


        }

        @Override
        public void onAnimationEnd(Animation animation) {

            if (showOnEnd) {
                targetLayout.setVisibility(View.VISIBLE);
            } else {
                targetLayout.setVisibility(View.GONE);
            }


        }

        @Override
        public void onAnimationRepeat(Animation animation) {


        }
    }

    /**
     * Shows the dialog, processes the photo, closes the dialog if it is still showing, then opens
     * cropping for the singlePhoto field.
     */
    public void processSinglePhoto(final PhotoEntity photoEntity) {
        progressDialog.show();
        ImageLoadTask imageLoadTask = new ImageLoadTask(this, photoEntity, true, new ImageLoadCallback() {
            @Override
            public void onFinished(PhotoEntity task) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                openCropActivity(singlePhoto);
            }
        });
        imageLoadTask.execute();
    }

    private void scanMediaFile(String photoFilePath) {
        // The media scanner broadcast gets a file Uri for the path.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(photoFilePath));
        scanIntent.setData(uri);
        this.sendBroadcast(scanIntent);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to instrumentation under this class name, then applies the default
        // handling.
        String value = ImageSelectorActivity.class.getName();
        NBSActionInstrumentation.onKeyDownAction(keyCode, value);
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRestart() {
        // Instrumentation begin and end calls bracket the superclass restart.
        NBSAppInstrumentation.activityRestartBeginIns(ImageSelectorActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Lifecycle start and stop are reported to the application state monitor under this class
        // name.
        NBSApplicationStateMonitor.getInstance().activityStarted(ImageSelectorActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ImageSelectorActivity.class.getName());
        super.onStop();
    }


    /**
     * Picking a folder marks it in the adapter, empties the selection, filters and reloads the
     * grid, retitles the screen and closes the panel the same way toggleAlbum does.
     */
    private class FolderItemClickListener implements FolderItemView.OnFolderClickListener {
        public FolderItemClickListener() {
        }

        @Override
        public void onFolderClick(Folder folder, int position) {
            if (folder != null) {
                folderAdapter.setSelectedFolder(folder);
                folderAdapter.notifyDataSetChanged();
                SelectedItems.getInstance().clear();
                folderName = folder.name;
                photoLoader.setBucket(folder.name);
                photoLoader.forceLoad();
                titleView.setText(folderName);
                albumLayout.setVisibility(View.GONE);
                albumMask.setVisibility(View.GONE);
                albumLayout.setAnimation(AnimationUtils.loadAnimation(ImageSelectorActivity.this, R.anim.view_top_out));
                albumLayout.getAnimation().setAnimationListener(new ViewAnimationListener(false, albumLayout));
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.arrow_bottom), null);
            }
        }
    }

    /**
     * Callbacks for loader 1. onCreateLoader keeps the loader in folderLoader so setSelectType can
     * swap its source later.
     */
    private class FolderLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<Folder>> {
        public FolderLoaderCallbacks() {
        }

        @Override
        public void onLoadFinished(Loader<List<Folder>> loader, List<Folder> list) {
            // Each load replaces the folder list, and the folder from a 300 result, if any, is
            // marked selected again.
            folderAdapter.setFolders(list);
            if (null != currentFolder) {
                folderAdapter.setSelectedFolder(currentFolder);
            }
            folderAdapter.notifyDataSetChanged();
        }

        @Override
        public Loader<List<Folder>> onCreateLoader(int i, Bundle bundle) {
            folderLoader = new FolderLoader(ImageSelectorActivity.this, new MediaFolderSource(ImageSelectorActivity.this, selectType));
            return folderLoader;
        }

        @Override
        public void onLoaderReset(Loader<List<Folder>> listLoader) {
        }
    }
}
