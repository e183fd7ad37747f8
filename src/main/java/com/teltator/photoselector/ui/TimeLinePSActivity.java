/*
 * Shows a grid of device photos or videos to pick from, with a folder drop-down, a photo/video tab
 * switch and a camera entry. Picked items go back to the caller through the shared SelectedItems
 * instance, plus a result intent that carries only the select type. Loader id 0 (handled by the
 * activity itself) fills the grid from a MediaItemSource, and loader id 1 (handled by
 * FolderLoaderCallbacks) fills the folder list. Tab and folder changes reuse these loaders by
 * swapping their source or bucket and calling forceLoad. Confirming compresses a video, prepares
 * images with ImageLoadTask, or routes a single image to the clip screen or the TuSdk editor.
 */
package com.teltator.photoselector.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltator.photoselector.R;
import com.teltator.photoselector.adapter.FolderAdapter;
import com.teltator.photoselector.adapter.PhotoAdapter;
import com.teltator.photoselector.base.PSBaseActivity;
import com.teltator.photoselector.data.FolderLoader;
import com.teltator.photoselector.data.MediaFolderSource;
import com.teltator.photoselector.data.MediaItemLoader;
import com.teltator.photoselector.data.MediaItemSource;
import com.teltator.photoselector.data.SelectedItems;
import com.teltator.photoselector.model.Folder;
import com.teltator.photoselector.model.PhotoEntity;
import com.teltator.photoselector.image.ImageUtils;
import com.teltator.photoselector.image.ImageLoadCallback;
import com.teltator.photoselector.image.ImageLoadTask;
import com.teltator.photoselector.view.FolderItemView;
import com.teltator.photoselector.view.PhotoItemView;
import com.teltator.videocompress.VideoCompressor;

import java.io.File;
import java.util.List;

import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.hardware.CameraHelper;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraOption;
import org.lasque.tusdk.impl.components.edit.TuEditMultipleOption;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

public class TimeLinePSActivity extends PSBaseActivity
        implements LoaderManager.LoaderCallbacks, View.OnClickListener, PhotoItemView.OnPhotoSelectListener {

    /**
     * Selection limit reported to item views through getMaxSelectedSize; a value of exactly 9 also
     * decides whether the photo/video tabs are visible.
     */
    private int maxSelectedCount;
    private GridView photoGrid;
    private PhotoAdapter photoAdapter;
    /**
     * Read only through getCameraFilePath, which yields a path only when this is non-null and the
     * file exists on disk.
     */
    private File cameraOutputFile;
    /**
     * The one video chosen in video mode, passed to handleVideoCompress on confirm; set to null
     * when that video is deselected.
     */
    private PhotoEntity selectedPhoto;

    private ProgressDialog progressDialog;
    /**
     * Counts finished ImageLoadTask callbacks during onRightClick so the dialog closes and the
     * screen moves on only after the last one.
     */
    private int processedCount = 0;

    private View folderBackground;
    private RelativeLayout maskLayout;  //视频压缩时候的mask
    private ProgressBar progressBar;
    private RelativeLayout folderLayout;
    /**
     * From IS_NEED_CLIP; after a camera capture or a tap in single-image mode, true sends the
     * image to the clip screen and false sends it to the editor.
     */
    private boolean needClip;
    /**
     * Only the value 2 is tested, meaning videos; any other value, including the default 1, takes
     * the image branches.
     */
    private int selectType;
    private MediaItemLoader photoLoader;
    private FolderLoader folderLoader;
    /**
     * Bucket name the grid is filtered by; null or empty counts as all items in
     * isAllFolderSelected.
     */
    private String currentFolderName;
    private ListView folderListView;
    private FolderAdapter folderAdapter;
    /**
     * Set only from a request 300 result and re-applied to the folder adapter each time folders
     * finish loading.
     */
    private Folder selectedFolder;
    private TextView sendPhotoButton;
    private TextView sendVideoButton;
    /**
     * Image last tapped in single-select clip mode; compressPhoto opens the clip screen with this
     * field rather than with its callback argument.
     */
    private PhotoEntity clipTargetPhoto;

    /**
     * Receives results from the TuCameraFragment that openCamera presents for image capture.
     */
    TuCameraFragment.TuCameraFragmentDelegate cameraDelegate = new TuCameraFragment.TuCameraFragmentDelegate(){
        /**
         * 异步拍照回调
         */
        @Override
        public boolean onTuCameraFragmentCapturedAsync(TuCameraFragment fragment, TuSdkResult result)
        {
            // Returns false without touching the result; the capture is handled in the synchronous
            // callback below.
            return false;
        }

        /**
         * 同步拍照回调
         */
        @Override
        public void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult result)
        {
            // The cache file name uses img_ plus the current milliseconds, so each capture gets
            // its own file. The camera hub is dismissed and its activity finished before routing
            // to the clip screen or editor. The bitmap is recycled only after the save, since only
            // the saved path is kept.
            if(result != null){
                PhotoEntity entity = new PhotoEntity();
                entity.setPath(ImageUtils.saveBitmapToCache(TimeLinePSActivity.this, result.image, "img_" + System.currentTimeMillis()));
                fragment.hubDismissRightNow();
                fragment.getActivity().finish();
                if (needClip) {
                    openClipActivity(entity);
                }else{
                    openEditor(entity);
                }

                //释放结果图片
                if (!result.image.isRecycled()){
                    result.image.recycle();
                }
            }
        }

        /**
         * 相机显示后打开相册点击回调
         */
        @Override
        public void onTuAlbumDemand(TuCameraFragment fragment)
        {

        }

        /**
         * 组件错误回调
         */
        @Override
        public void onComponentError(TuFragment fragment, TuSdkResult result, Error error)
        {

        }
    };

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        // Only the grid loader uses the activity as callbacks (the folder loader has its own
        // class), so this unchecked cast matches what MediaItemLoader delivers.
        showPhotos(loader, (List<PhotoEntity>) o);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // readIntentExtras must run first because initViews reads selectType and maxSelectedCount.
        // initViews must run before loading, because the loader callback writes into photoAdapter.
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initViews();
        checkStoragePermissionAndLoad();
        // SelectedItems is a shared instance that outlives this screen, so it is reset on every
        // entry.
        SelectedItems.getInstance().clearAll();
    }

    private void readIntentExtras() {
        // Defaults when the caller passes nothing: at most 9 items, type 1 (images), no clipping.
        maxSelectedCount = getIntent().getIntExtra("KEY_MAX_SELECTED_SIZE", 9);
        selectType = getIntent().getIntExtra("SELECT_TYPE", 1);
        needClip = getIntent().getBooleanExtra("IS_NEED_CLIP", false);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkStoragePermissionAndLoad() {
        // Below API 23, storage permission is granted at install time, so loading starts at once.
        // Request code 100 is matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            } else {
                loadPhotos();
            }
        } else {
            loadPhotos();
        }
    }

    private void loadPhotos() {
        // initLoader reuses an existing loader with id 0 if there is one, so onCreateLoader runs
        // only the first time.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // The folder panel is sized to half the display height, for example 960 px on a 1920 px
        // tall screen.
        int height = wm.getDefaultDisplay().getHeight();

        folderBackground = findViewById(R.id.view_album_bg);
        folderBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleAlbumList();
            }
        });

        folderListView = (ListView) findViewById(R.id.listview_album);
        folderLayout = (RelativeLayout) findViewById(R.id.layout_album);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) folderLayout.getLayoutParams();
        params.height = height / 2;
        folderLayout.setLayoutParams(params);

        photoGrid = (GridView) findViewById(R.id.grid_photos);
        photoAdapter = new PhotoAdapter(this, this, selectType);
        photoGrid.setAdapter(photoAdapter);

        // Not cancelable, so the user cannot dismiss it while ImageLoadTask work is still running.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.roate_image_message));
        progressDialog.setCancelable(false);

        // Title text follows the select type; the confirm button label is the same for both.
        if (selectType == 2) {
            titleView.setText(getResources().getString(R.string.all_videos));
            rightButton.setText(R.string.complete);
        } else {
            titleView.setText(getResources().getString(R.string.all_photos));
            rightButton.setText(R.string.complete);
        }

        rightButton.setTextColor(getResources().getColor(R.color.btn_next_color));
        // Stays disabled until updateConfirmButton sees at least one selected item.
        rightButton.setEnabled(false);
        titleView.setOnClickListener(this);

        maskLayout = (RelativeLayout) findViewById(R.id.layout_mask);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        maskLayout.setVisibility(View.GONE);
        // Consumes every touch so the grid beneath cannot be used while a video is compressing.
        maskLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true; //mask layer touch disable
            }
        });

        sendPhotoButton = (TextView) findViewById(R.id.txt_send_photo);
        sendPhotoButton.setOnClickListener(this);
        sendVideoButton = (TextView) findViewById(R.id.txt_send_video);
        sendVideoButton.setOnClickListener(this);
        // Starts with the photo tab highlighted.
        highlightTab(true);

        // Tabs are shown only when the limit is exactly 9; any other limit hides both, so the user
        // cannot switch type.
        if (maxSelectedCount != 9) {
            sendPhotoButton.setVisibility(View.GONE);
            sendVideoButton.setVisibility(View.GONE);
        } else {
            sendPhotoButton.setVisibility(View.VISIBLE);
            sendVideoButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the current selection first, so items of the old type do not stay in SelectedItems.
     * clearSelection walks photoLoader's cached items, so this relies on the grid loader having
     * been created. Both loaders get a fresh source for the new type.
     */
    public void setSelectType(int selType) {
        clearSelection();
        this.selectType = selType;
        if (photoAdapter != null) {
            photoAdapter.setSelectType(selType);
        }
        if (folderAdapter != null)
        {
            folderAdapter.setSelectType(selType);
        }

        if (selType == 2) {
            titleView.setText(getResources().getString(R.string.all_videos));
            highlightTab(false);
        } else {
            titleView.setText(getResources().getString(R.string.all_photos));
            highlightTab(true);
        }

        // The folder loader exists only after the folder list has been opened once.
        if (folderLoader != null) {
            folderLoader.setSource(new MediaFolderSource(this, selType));
            folderLoader.forceLoad();
        }
        if (photoLoader != null) {
            photoLoader.setSource(new MediaItemSource(this, selType));
            // An empty bucket drops the folder filter, so the grid reloads every item of the new
            // type.
            photoLoader.setBucket("");
            photoLoader.forceLoad();
        }
    }

    private void resetTabColors() {
        sendPhotoButton.setBackgroundColor(Color.WHITE);
        sendVideoButton.setBackgroundColor(Color.WHITE);
    }

    /**
     * Resets both tabs to white and then greys the active one, so exactly one tab is highlighted.
     */
    private void highlightTab(boolean isImage) {
        resetTabColors();
        if (isImage) {
            sendPhotoButton.setBackgroundColor(Color.GRAY);
        } else {
            sendVideoButton.setBackgroundColor(Color.GRAY);
        }
    }

    /**
     * On first opening, this lazily starts loader id 1 and creates the folder adapter. Visibility
     * is set right away and set again by VisibilityAnimationListener when the slide animation
     * ends. The title arrow icon flips to show the panel's state.
     */
    public void toggleAlbumList() {
        if (folderLayout.getVisibility() != View.VISIBLE) {
            if (folderAdapter == null) {
                getSupportLoaderManager().initLoader(1, null, new FolderLoaderCallbacks());
                folderAdapter = new FolderAdapter(this, selectType, new FolderClickListener());
                folderListView.setAdapter(folderAdapter);
            }
            folderBackground.setVisibility(View.VISIBLE);
            folderLayout.setVisibility(View.VISIBLE);
            folderLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.view_top_in));
            folderLayout.getAnimation().setAnimationListener(new VisibilityAnimationListener(true, folderLayout));
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(R.mipmap.arrow_top), null);
        } else {
            folderLayout.setVisibility(View.GONE);
            folderBackground.setVisibility(View.GONE);
            folderLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.view_top_out));
            folderLayout.getAnimation().setAnimationListener(new VisibilityAnimationListener(false, folderLayout));
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(R.mipmap.arrow_bottom), null);
        }
    }

    /**
     * Applies the final visibility to the target layout when its show or hide animation ends.
     */
    public class VisibilityAnimationListener implements Animation.AnimationListener {
        private boolean showing = true;
        private RelativeLayout targetLayout;

        public VisibilityAnimationListener(boolean isIn, RelativeLayout view) {
            showing = isIn;
            targetLayout = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (showing) {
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
     * override methods
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_selector_timeline;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 only re-sync grid marks with SelectedItems. Code 3 is the clip screen
        // started by openClipActivity. Code 200 is a camera file, and code 300 is a chosen folder.
        switch (requestCode) {
            case 1:
            case 2:
                refreshSelectionState();
                break;
            case 3:
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    // With IS_CANCEL set, the picker closes without calling setResult, so the
                    // caller gets the default cancelled result.
                    boolean isCancel = data.getBooleanExtra("IS_CANCEL", false);
                    if (isCancel) {
                        finish();
                    } else {
                        PhotoEntity photo = (PhotoEntity) data.getSerializableExtra("PHOTO_ENTITY");
                        SelectedItems.getInstance().add(photo);
                        finishWithResult();
                    }
                }
                break;
            case 200:
                if (resultCode == Activity.RESULT_OK) {
                    // The new file is broadcast to the media scanner, and the selection is
                    // replaced with only this photo. The dialog stays up while ImageLoadTask
                    // prepares it with compression on, and then the photo goes to the clip screen
                    // or the editor.
                    String cameraFilePath = getCameraFilePath();
                    if (!TextUtils.isEmpty(cameraFilePath)) {
                        PhotoEntity photo = new PhotoEntity();
                        photo.setPath(cameraFilePath);
                        photo.setSelected(true);
                        scanMediaFile(cameraFilePath);
                        SelectedItems.getInstance().clearAll();
                        SelectedItems.getInstance().add(photo);
                        progressDialog.show();
                        new ImageLoadTask(this, photo, true,
                                new ImageLoadCallback() {
                                    @Override
                                    public void onFinished(final PhotoEntity psPhotoEntity) {
                                        progressDialog.dismiss();
                                        if (needClip) {
                                            openClipActivity(psPhotoEntity);
                                        } else {
                                            openEditor(psPhotoEntity);
                                        }
                                    }
                                }).execute();

                    }
                }
                break;
            case 300:
                if (resultCode == Activity.RESULT_OK) {
                    // Shows the folder name on the confirm button, stores it as the current
                    // bucket, and reloads the grid filtered to it.
                    selectedFolder = (Folder) data.getSerializableExtra("KEY_FOLDER_OBJECT");
                    if (selectedFolder!= null) {
                        rightButton.setText(selectedFolder.name);
                        currentFolderName = selectedFolder.name;
                        photoLoader.setBucket(selectedFolder.name);
                        photoLoader.forceLoad();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Loader<List<PhotoEntity>> onCreateLoader(int id, Bundle args) {
        // Built with the select type current at first load; later type changes replace the source
        // through setSource instead of creating a new loader.
        photoLoader = new MediaItemLoader(this, new MediaItemSource(this, selectType));
        return photoLoader;
    }

    public void showPhotos(Loader<List<PhotoEntity>> loader, List<PhotoEntity> photoList) {
        // Passes whether the all-items folder is active, scrolls back to the top, and refreshes
        // the confirm button for the new list.
        photoAdapter.setItems(photoList, isAllFolderSelected());
        photoAdapter.notifyDataSetChanged();
        photoGrid.smoothScrollToPosition(0);
        updateConfirmButton();
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Drops the adapter's items when the loader is reset.
        photoAdapter.setItems(null);
    }

    /**
     * PhotoItemListener Methods
     */

    @Override
    public int getMaxSelectedSize() {
        return maxSelectedCount;
    }

    @Override
    public void showSizeError() {
        // Clears any showing crouton first so repeated over-limit taps do not stack messages. The
        // chosen string is formatted with maxSelectedCount as its argument.
        de.keyboardsurfer.android.widget.crouton.Crouton.clearCroutonsForActivity(this);
        String message = getResources().getString((selectType == 2) ? R.string.video_beyond_max_size :
        R.string.beyond_max_size);
        de.keyboardsurfer.android.widget.crouton.Crouton.makeText(TimeLinePSActivity.this, String.format(message, maxSelectedCount), tipStyle, R.id.layout_photos).show();
    }

    @Override
    public void showVideoDurationError() {
        // Same clear-then-show pattern as showSizeError, using a fixed message with no format
        // argument.
        de.keyboardsurfer.android.widget.crouton.Crouton.clearCroutonsForActivity(this);
        de.keyboardsurfer.android.widget.crouton.Crouton.makeText(TimeLinePSActivity.this, getString(R.string.beyond_max_video_duration), tipStyle, R.id.layout_photos).show();
    }

    /**
     * isSelected is read as the new state set by the item view. In video mode, a selected tap
     * replaces the whole selection with that one video, and a deselect empties it. In image mode,
     * a limit above 1 toggles membership. A limit of 1 with clipping sends the tapped image to the
     * clip screen. A limit of 1 without clipping toggles membership.
     */
    @Override
    public void onPhotoClicked(PhotoEntity photo, PhotoItemView view) {
        if (selectType == 2) {
            if(photo.isSelected()){
                SelectedItems.getInstance().clearAll();
                SelectedItems.getInstance().add(photo);
                selectedPhoto = photo;
            }else{
                SelectedItems.getInstance().clearAll();
                selectedPhoto = null;
            }
            photoAdapter.notifyDataSetChanged();
            refreshSelectionState();
        } else { // selectType is image type
            if (maxSelectedCount > 1) {
                togglePhotoSelection(photo);
            } else if (needClip) {
                // Tapping the same image again re-opens clipping only while it is still selected.
                // Tapping a different image deselects the previous one and makes the new one the
                // clip target.
                if (clipTargetPhoto != null) {
                    if (photo == clipTargetPhoto ) {
                        clipTargetPhoto.setSelected(clipTargetPhoto.isSelected());
                        if (clipTargetPhoto.isSelected()) {
                            compressPhoto(clipTargetPhoto);
                        }
                    } else {
                        clipTargetPhoto.setSelected(false);
                        photoAdapter.notifyDataSetChanged();
                        clipTargetPhoto = photo;
                        compressPhoto(clipTargetPhoto);
                    }
                } else {
                    clipTargetPhoto = photo;
                    compressPhoto(clipTargetPhoto);
                }
                photoAdapter.notifyDataSetChanged();
            } else {
                togglePhotoSelection(photo);
            }
        }
    }

    /**
     * Adds or removes the photo to match its new state, then updates the count badge. For example,
     * three selected shows "3", and zero hides the badge.
     */
    private void togglePhotoSelection(PhotoEntity photo) {
        if (photo.isSelected()) {
            SelectedItems.getInstance().add(photo);
        } else {
            SelectedItems.getInstance().remove(photo);
        }
        if (SelectedItems.getInstance().getItems() != null
                && SelectedItems.getInstance().getItems().size() > 0) {
            selectCountView.setVisibility(View.VISIBLE);
            selectCountView.setText("" + SelectedItems.getInstance().getItems().size());
        } else {
            selectCountView.setVisibility(View.GONE);
        }
        photoAdapter.notifyDataSetChanged();
        updateConfirmButton();
    }

    /**
     * Shows the blocking dialog and runs ImageLoadTask with compression on. When it finishes, the
     * dialog is closed if still showing and the clip screen opens for clipTargetPhoto.
     */
    public void compressPhoto(final PhotoEntity photo) {
        progressDialog.show();
        new ImageLoadTask(this, photo, true, new ImageLoadCallback() {
            @Override
            public void onFinished(PhotoEntity psPhotoEntity) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                openClipActivity(clipTargetPhoto);
            }
        }).execute();
    }

    /**
     * 处理视频转码
     */
    private void handleVideoCompress(final PhotoEntity photo) {
        maskLayout.setVisibility(View.VISIBLE);
        photo.setOriginalPath(photo.getOriginalPath());
        // The output goes to the cache video directory named after the photo. For example, name
        // clip1 gives .../video/clip1.mp4. If that file already exists, it is reused and no
        // compression runs.
        final String newFilePath = getExternalCacheDir().getAbsolutePath() + "/video/";
        final String newVideoURL = newFilePath + photo.getName() + ".mp4";

        File newFile = new File(newVideoURL);
        if (newFile.exists() && newFile.isFile()) {
            photo.setPath(newVideoURL);
            maskLayout.setVisibility(View.GONE);
            SelectedItems.getInstance().add(photo);
            finishWithResult();
        } else{
            // Progress drives the progress bar. On success the photo points at the compressed
            // file. On error the photo is still added with its path unchanged, so the caller
            // always gets the video back.
            VideoCompressor.compress(photo.getOriginalPath(), newFilePath, new VideoCompressor.CompressCallback() {
                @Override
                public void onProgress(int progress) {
                    progressBar.setProgress(progress);
                }

                @Override
                public void onSuccess(String filePath) {
                    photo.setPath(filePath);
                    maskLayout.setVisibility(View.GONE);
                    SelectedItems.getInstance().add(photo);
                    finishWithResult();
                }

                @Override
                public void onError(Exception exception) {
                    maskLayout.setVisibility(View.GONE);
                    SelectedItems.getInstance().add(photo);
                    finishWithResult();
                }

                @Override
                public void onThumbnail(Bitmap thumbnail) {
                    // Each thumbnail is written to the cache image directory as the photo name
                    // plus .jpg.
                    final String imgURL = getExternalCacheDir().getAbsolutePath() + "/image/" + photo.getName() + ".jpg";
                    ImageUtils.saveBitmapToFile(thumbnail, imgURL);
                }
            });
        }
    }

    @Override
    public void requestCameraPermission() {
        // Same API-level split as the storage check; request code 101 is matched in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }

    private void openCamera() {
        // Video mode does not record here. It returns RESULT_OK with CAMERA_VIDEO_FLAG and the
        // type, so the caller handles recording, and closes with a fade.
        if (selectType == 2) {
            Intent intent = new Intent();
            intent.putExtra("SELECT_TYPE", selectType);
            intent.putExtra("CAMERA_VIDEO_FLAG", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            // The camera fragment is built and presented only when this helper returns false.
            if (!CameraHelper.showAlertIfNotSupportCamera(this))
            {
                TuCameraOption option = new TuCameraOption();

                //不保存到临时目录
                option.setSaveToTemp(false);

                // Captures are directed to the image folder under the external cache directory.
                option.setSaveToAlbumName(getExternalCacheDir().getAbsolutePath() + "/image");

                //是否自动释放页面
                option.setAutoReleaseAfterCaptured(true);

                //设置画面质量
                option.setOutputCompress(80);

                //关闭滤镜页面
                option.setEnableFilters(false);

                TuCameraFragment fragment = option.fragment();
                fragment.setDelegate(cameraDelegate);
                TuSdkHelperComponent componentHelper = new TuSdkHelperComponent(this);
                componentHelper.setAutoDismissWhenCompleted(true);
                componentHelper.presentModalNavigationActivity(fragment, true);
            }
        }
    }

    private String getCameraFilePath() {
        // Returns null unless the camera file is set and present, and request 200 then does
        // nothing.
        return cameraOutputFile != null && cameraOutputFile.exists() ? cameraOutputFile.getPath()
                : null;
    }

    private void scanMediaFile(String path) {
        // Asks the media scanner to index the new file so it can appear in media queries.
        Intent scanMediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileContentUri = Uri.fromFile(new File(path));
        scanMediaScannerIntent.setData(fileContentUri);
        sendBroadcast(scanMediaScannerIntent);
    }

    @Override
    public void onClick(View view) {
        // The title toggles the folder panel; the two tabs switch to type 1 (photos) or 2
        // (videos).
        int id = view.getId();
        if (id == R.id.txt_title) {
            toggleAlbumList();
        } else if (id == R.id.txt_send_photo) {
            setSelectType(1);
        } else if (id == R.id.txt_send_video) {
            setSelectType(2);
        }
    }

    /**
     * For every cached grid item, the position from SelectedItems.indexOf decides the mark. A
     * position above zero marks the item selected and stores that position as its index; otherwise
     * the item is unmarked with index 0.
     */
    private void refreshSelectionState() {
        for (PhotoEntity photo : photoLoader.getCachedItems()) {
            int position = SelectedItems.getInstance().indexOf(photo);
            if (position > 0) {
                photo.setSelected(true);
                photo.setIndex(position);
            } else {
                photo.setSelected(false);
                photo.setIndex(0);
            }
        }
        photoAdapter.notifyDataSetChanged();
        updateConfirmButton();
    }

    /**
     * Unmarks every cached item and resets its index before emptying SelectedItems, then disables
     * the confirm button through updateConfirmButton.
     */
    private void clearSelection() {
        for (PhotoEntity element : photoLoader.getCachedItems()) {
            element.setSelected(false);
            element.setIndex(0);
        }
        photoAdapter.notifyDataSetChanged();
        SelectedItems.getInstance().clear();
        updateConfirmButton();
    }

    private void finishWithResult() {
        // Only the select type travels in the intent; the chosen items reach the caller through
        // the SelectedItems instance.
        Intent result = new Intent();
        result.putExtra("SELECT_TYPE", selectType);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * getItems is dereferenced without a null check here, unlike in togglePhotoSelection.
     */
    private void updateConfirmButton() {
        int currentSelectedSize = SelectedItems.getInstance().getItems().size();
        // Zero selections greys out and disables the confirm button; any other count enables it
        // with the normal colour.
        if (currentSelectedSize == 0) {
            rightButton.setTextColor(getResources().getColor(R.color.font_color_click_disable));
            rightButton.setEnabled(false);
        } else {
            rightButton.setTextColor(getResources().getColor(R.color.btn_next_color));
            rightButton.setEnabled(true);
        }
    }

    /**
     * True when no folder is chosen, or when the chosen name equals the all-photos or all-videos
     * label.
     */
    private boolean isAllFolderSelected() {
        return  (TextUtils.isEmpty(currentFolderName)
                || currentFolderName.equals(getResources().getString(R.string.all_photos)))
                || currentFolderName.equals(getResources().getString(R.string.all_videos));
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        // Empties the selection before leaving so the caller does not see partial picks.
        SelectedItems.getInstance().clear();
        finish();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();

        // Video mode hands the single chosen video to compression, which finishes the screen
        // itself.
        if (selectType == 2) {
            handleVideoCompress(selectedPhoto);
        } else {
            progressDialog.show();
            // The counter starts at 1 and each callback either matches the selection size or
            // increments. For example, with 3 images the first two callbacks raise it to 2 and
            // then 3, and the third sees 3 == 3 and finishes.
            processedCount = 1;
            int photoSize = SelectedItems.getInstance().getItems().size();
            boolean isNeedCompress = false;
            // Compression is requested only when more than one image is selected; a single image
            // is loaded uncompressed.
            if (photoSize > 1) {
                isNeedCompress = true;
            }
            for (final PhotoEntity element : SelectedItems.getInstance().getItems()) {
                new ImageLoadTask(this, element, isNeedCompress,
                        new ImageLoadCallback() {
                            @Override
                            public void onFinished(PhotoEntity psPhotoEntity) {
                                if (processedCount == SelectedItems.getInstance().getItems().size()) {
                                    progressDialog.dismiss();
                                    if (photoSize > 1) {
                                        finishWithResult();
                                    } else {
                                        // For a single image, a GIF or long image is returned
                                        // as-is, and anything else opens the editor.
                                        String imagePath = SelectedItems.getInstance().getItems().get(0).getOriginalPath();
                                        if (ImageUtils.isGifFile(imagePath)
                                                || ImageUtils.isLongImage(imagePath)) {
                                            finishWithResult();
                                        } else if (ImageUtils.isLongImage(imagePath)) {
                                            finishWithResult();
                                        } else {
                                            openEditor(psPhotoEntity);
                                        }
                                    }
                                } else {
                                    processedCount++;
                                }
                            }
                        }).execute();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs the grid and confirm button when returning from another screen, then records an
        // analytics page name that depends on the select type.
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
            updateConfirmButton();
        }
        if (selectType == 2) {
            collectPage("Publish:Video Page", null);
        } else {
            collectPage("Publish:Photo Page", null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        // Code 101 is camera and code 100 is storage. Granting either continues the pending
        // action, and denial closes the picker with a toast.
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    finish();
                    Toast.makeText(TimeLinePSActivity.this, R.string.permission_error, Toast
                            .LENGTH_LONG).show();
                }
                break;
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadPhotos();
                } else {
                    finish();
                    Toast.makeText(TimeLinePSActivity.this, R.string.permission_error, Toast
                            .LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    private void openClipActivity(PhotoEntity photo) {
        // Request code 3 returns to onActivityResult, which either closes the picker or adds the
        // clipped photo and finishes.
        Intent intent = new Intent(TimeLinePSActivity.this, PSClipActivity.class);
        intent.putExtra("PHOTO_ENTITY", photo);
        startActivityForResult(intent, 3);
    }

    private void openEditor(final PhotoEntity photo) {
        // The editor gets a bitmap decoded from the photo's original path, and its own album and
        // temp saving are turned off. On success, the edited bitmap is saved to cache under the
        // photo's name and becomes the photo's path. The photo is then added to SelectedItems, the
        // screen finishes, and the bitmap is recycled after its save.
        TuSdkHelperComponent componentHelper = new TuSdkHelperComponent(this);
        TuSdkComponent.TuSdkComponentDelegate delegate = new TuSdkComponent.TuSdkComponentDelegate() {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
                TLog.d("onEditMultipleComponentReaded: %s | %s", result, error);
                if (result != null && error == null) {
                    photo.setPath(ImageUtils.saveBitmapToCache(TimeLinePSActivity.this, result.image, photo.getName()));

                    SelectedItems.getInstance().add(photo);

                    finishWithResult();
                    //释放结果图片
                    if (!result.image.isRecycled()) result.image.recycle();
                }
            }
        };

        TuEditMultipleComponent multipleComponent = TuSdkGeeV1.editMultipleCommponent(componentHelper.activity(), delegate);
        TuEditMultipleOption option = multipleComponent.componentOption().editMultipleOption();
        option.setSaveToAlbum(false);
        option.setSaveToTemp(false);
        option.setLimitForScreen(true);
        multipleComponent.setImage(BitmapFactory.decodeFile(photo.getOriginalPath()))
                .setAutoDismissWhenCompleted(true)
                .showComponent();
    }

    /**
     * Callbacks for loader id 1, kept apart from the grid loader's callbacks implemented by the
     * activity.
     */
    private class FolderLoaderCallbacks implements LoaderManager.LoaderCallbacks {
        @Override
        public void onLoadFinished(Loader loader, Object o) {
            showFolders(loader, (List<Folder>) o);
        }

        @Override
        public Loader<List<Folder>> onCreateLoader(int id, Bundle args) {
            // Built with the type current when the panel is first opened; setSelectType later
            // swaps its source.
            folderLoader = new FolderLoader(TimeLinePSActivity.this,
                    new MediaFolderSource(TimeLinePSActivity.this, selectType));
            return folderLoader;
        }

        public void showFolders(Loader<List<Folder>> loader, List<Folder>
                folderList) {
            folderAdapter.setFolders(folderList);
            // Re-applies the folder chosen through request 300 so it stays highlighted after each
            // reload.
            if (selectedFolder != null) {
                folderAdapter.setSelectedFolder(selectedFolder);
            }
            folderAdapter.notifyDataSetChanged();
        }

        @Override
        public void onLoaderReset(Loader loader) {

        }
    }

    /**
     * Choosing a folder clears the selection, filters the grid to that bucket and reloads it, and
     * puts the folder name in the title. It then closes the panel the same way toggleAlbumList
     * does.
     */
    private class FolderClickListener implements FolderItemView.OnFolderClickListener {

        @Override
        public void onFolderClick(Folder folderEntity, int position) {
            if (folderEntity != null) {
                folderAdapter.setSelectedFolder(folderEntity);
                folderAdapter.notifyDataSetChanged();
                SelectedItems.getInstance().clear();
                currentFolderName = folderEntity.name;
                photoLoader.setBucket(folderEntity.name);
                photoLoader.forceLoad();
                titleView.setText(currentFolderName);
                folderLayout.setVisibility(View.GONE);
                folderBackground.setVisibility(View.GONE);
                folderLayout.setAnimation(AnimationUtils.loadAnimation(TimeLinePSActivity.this, R.anim.view_top_out));
                folderLayout.getAnimation().setAnimationListener(new VisibilityAnimationListener(false, folderLayout));
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, TimeLinePSActivity.this.getResources()
                        .getDrawable(R.mipmap.arrow_bottom), null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // No cleanup of its own; the loaders are owned by the LoaderManager.
        super.onDestroy();
    }
}
