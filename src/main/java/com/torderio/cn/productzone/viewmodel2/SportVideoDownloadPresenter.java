/*
 * Manages a customer's downloaded sport-video list. loadCache reads the records from the database,
 * reconciles each one with its files on disk and the running download threads, and puts unfinished
 * ones first. Item taps either mark items for deletion in edit mode or open, pause or start a
 * download. The binding, adapter, cacheList and cacheMap must be injected through the setters
 * before loadCache or any tap, since the methods use them directly. DownloadCallback writes
 * progress and status back to each record and broadcasts a "SPORT_VIDEO_DOWNLOAD" intent carrying
 * it. Deletion first obtains write-storage permission on Android 6.0 and later.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.GroupTopicBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache_Table;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.ui.activity.MyDownloadActivity;
import com.torderio.cn.productzone.ui.activity.sportvideov2.SportVideoDetailActivityV2;
import com.torderio.cn.productzone.util.ClickFilter;
import com.torderio.cn.productzone.util.ItemStateListener;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.torderio.videolive.utils.MultiThreadDownload;
import com.torderio.videolive.utils.MultiThreadLoadUtils;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SportVideoDownloadPresenter extends BaseViewModel implements ItemStateListener {
    private GroupTopicBinding binding;
    private HeaderFooterRecyclerAdapter adapter;
    /**
     * Maps record id to record; loadCache puts every record it keeps here.
     */
    private HashMap<String, SportVideoCache> cacheMap;
    /**
     * The count shown in the toolbar delete title. updateDeleteButton clamps it at zero, while
     * toggleSelectAll and clearSelection set it outright.
     */
    private int checkedCount = 0;
    private List<SportVideoCache> cacheList;
    private boolean editMode;
    /**
     * Position of the previous non-edit tap on an unfinished item; the rapid-click filter is
     * applied only when the same position is tapped again.
     */
    private int lastClickPosition = 0;

    /**
     * Both storage permissions are requested together by deleteWithPermission, with request code
     * 1.
     */
    private static String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Urls of videos the user has tapped to download or pause; DownloadCallback.done removes the
     * path it reports.
     */
    List<String> downloadingUrls = new ArrayList<>();
    /**
     * Built without an explicit Looper, so messages run on the looper of the thread that creates
     * the presenter. Error callbacks go through it instead of calling the toaster directly.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                // Sent for download error code -1000, after the record's status is set to 4.
                case 0:
                    toaster.buildImageToast(R.mipmap.toast_icon_reminder, "您下载的视频或已被删除");
                    break;
                // Sent for error code 1001, after the status falls back to 2.
                case 1:
                    toaster.buildImageToast(R.mipmap.toast_icon_reminder, context.getResources().getString(R.string.net_error));

                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // here.
            return false;
        }
    });
    //全选
    private boolean isSelected = false;

    public SportVideoDownloadPresenter(Context context) {
        super(context);
    }

    /**
     * Gathers the checked records and asks for confirmation, showing their count. On confirm it
     * removes each record from the database, deletes its video and cover files, and drops its
     * download thread, then removes the records from the list.
     */
    private void deleteSelected() {
        final List<SportVideoCache> selected = new ArrayList<>();
        for (SportVideoCache cache : cacheList) {
            if (cache.isCheck()) {
                selected.add(cache);
            }
        }
        // With nothing checked, a toast is shown and no dialog opens.
        if (selected.size() <= 0) {
            toaster.showShortTextToast("请选择");
            return;
        }
        CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(context);
        builder.setMessage("确认是否删除这" + selected.size() + "个视频？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                int size = selected.size();
                for (int i = 0; i < size; i++) {

                    if (selected.get(i) != null) {
                        //彻底删除数据库
                        DbManager.getInstance().delete(SportVideoCache.class,
                                new SQLCondition[]{SportVideoCache_Table.id.eq(selected.get(i).getId())});
                        //删除文件
                        StorageUtil.deleteFile(MultiThreadDownload.getSaveFile(MultiThreadLoadUtils.getSaveFile(), selected.get(i).getUrl(), selected.get(i).getVideoName()));
                        // The cover path is built like the video path from the download directory,
                        // but from the cover url and category name instead of the url and video
                        // name.
                        StorageUtil.deleteFile(MultiThreadDownload.getSaveFile(MultiThreadLoadUtils.getSaveFile(), selected.get(i).getCover(), selected.get(i).getCategoryName()));
                        MultiThreadLoadUtils.removeThread(selected.get(i).getUrl());
                    }
                }
                if (context instanceof MyDownloadActivity) {
                    ((MyDownloadActivity) context).setEditStateChange();
                }
                // The count is zeroed before updateDeleteButton(false), whose decrement then
                // clamps back to 0, so the title resets to the plain delete label.
                checkedCount = 0;
                updateDeleteButton(false);
                // The list is trimmed only after all database and file deletions; removeAll
                // matches the same objects collected above.
                cacheList.removeAll(selected);
                adapter.notifyDataSetChanged();
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * Moves the count by one per check or uncheck and rewrites the toolbar title. For example,
     * count 2 with mCheck true becomes 3 and the title shows the count in parentheses, while count
     * 0 with mCheck false stays 0.
     */
    private void updateDeleteButton(boolean mCheck) {
        if (mCheck) {
            checkedCount++;
        } else {
            checkedCount--;
            if (checkedCount < 0) {
                checkedCount = 0;
            }
        }
        String databaredtext = checkedCount == 0 ? "删除" : "删除(" + checkedCount + ")";
        binding.toolbar.titleText.setText(databaredtext);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Unchecks every record, resets the count and the select-all flag, and restores the plain
     * title and the unchecked icon.
     */
    public void clearSelection() {
        for (SportVideoCache cache : cacheList) {
            cache.setCheck(false);
            adapter.notifyDataSetChanged();
        }
        checkedCount = 0;
        isSelected = false;
        binding.toolbar.titleText.setText("删除");
        binding.toolbar.iconImage.setImageResource(R.mipmap.icon_unchecked_edit);
    }


    /**
     * Sets every record to the opposite of the current select-all state, whatever single items
     * were checked before. For example, with 5 records and nothing selected all become checked and
     * the count becomes 5; a second call unchecks all and sets 0.
     */
    public void toggleSelectAll() {
        for (SportVideoCache cache : cacheList) {
            cache.setCheck(!isSelected);
        }
        isSelected = !isSelected;
        if (isSelected) {
            checkedCount = cacheList.size();
        } else {
            checkedCount = 0;
        }
        if (checkedCount == 0) {
            binding.toolbar.titleText.setText("删除");
        } else {
            binding.toolbar.titleText.setText("删除(" + checkedCount + ")");
        }
        adapter.notifyDataSetChanged();
        binding.toolbar.iconImage.setImageResource(isSelected ? R.mipmap.icon_select_edit : R.mipmap.icon_unchecked_edit);
    }


    /**
     * Moves every record whose status is not 1 ahead of the status-1 ones and keeps the order
     * within each group; e.g. statuses [1, 3, 1, 2] become [3, 2, 1, 1].
     */
    public void moveIncompleteToTop() {
        List<SportVideoCache> copyIncompleteList = new ArrayList<SportVideoCache>();
        for (int i = 0; i < cacheList.size(); i++) {
            SportVideoCache temp = cacheList.get(i);
            if (temp.getStatus() != 1) {
                copyIncompleteList.add(temp);
                // The index steps back after the removal so the element that shifted into slot i
                // is not skipped.
                cacheList.remove(i);
                i--;
            }
        }
        cacheList.addAll(0, copyIncompleteList);
    }

    /**
     * Called for each tap. In edit mode it toggles the item's check and the count. Otherwise a
     * status-1 record opens its detail screen and any other status starts or pauses its download.
     */
    @Override
    public void onItemExpanded(int position, boolean mCheck) {
        SportVideoCache cache = cacheList.get(position);
        if (editMode) {
            updateDeleteButton(mCheck);
            cache.setCheck(mCheck);
            adapter.notifyDataSetChanged();
        } else {
            if (cache.getStatus() == 1) {
                openVideoDetail(cache.getCategoryId(), cache.getId());
            } else {
                // Only a repeated tap on the same item goes through ClickFilter; a tap on a
                // different item is handled at once.
                if (lastClickPosition == position) {
                    if (!ClickFilter.isRapidClick()) {
                        handleDownloadClick(cache, position);
                    } else {
                        new ToastHelper(context).showShortResToast(R.string.click_fast);
                    }
                } else {
                    handleDownloadClick(cache, position);
                }
                // Recorded after every non-edit tap on an unfinished item, including taps rejected
                // as too fast.
                lastClickPosition = position;
            }
        }
    }

    public void setBinding(GroupTopicBinding binding) {
        this.binding = binding;
    }

    public void setCacheMap(HashMap<String, SportVideoCache> cacheMap) {
        this.cacheMap = cacheMap;
    }

    public void setAdapter(HeaderFooterRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setCacheList(List<SportVideoCache> sportVideoCacheList) {
        this.cacheList = sportVideoCacheList;
    }

    /**
     * isLoad true replaces the list with the query result and false appends to it. Either way the
     * reconciliation loop walks the whole list, not only the new records. The refresh is completed
     * with load-more off even when nothing was found.
     */
    public void loadCache(boolean isLoad) {

        // Only records for the current profile's customer id are read.
        List<SportVideoCache> newcacheList = DbManager.getInstance().queryList(SportVideoCache.class,
                SportVideoCache_Table.customerId.eq(MainApplication.getInstance().getProfile2().getCustomerId()),
                SportVideoCache_Table.completeTime);
        if (isLoad) {
            cacheList.clear();
        }
        if (newcacheList != null && newcacheList.size() > 0) {
            cacheList.addAll(newcacheList);
            for (int i = 0; i < cacheList.size(); i++) {
                SportVideoCache cache = cacheList.get(i);
                File temp = MultiThreadDownload.getTmpFile(MultiThreadLoadUtils.getSaveFile(), cache.getUrl());
                File file = MultiThreadDownload.getSaveFile(MultiThreadLoadUtils.getSaveFile(), cache.getUrl(), cache.getVideoName());
                // A status-1 record whose saved file is gone is deleted from both the database and
                // the list.
                if (cache.getStatus() == 1) {
                    if (file == null || !file.exists()) {
                        cache.delete();
                        cacheList.remove(i);
                        // step back so the element shifted into this slot is checked next
                        i--;
                        continue;
                    }
                }
                // A temp file marks a partial download. Its status becomes 3 if a thread for the
                // url is still loading and 2 otherwise, and the corrected status is saved.
                if (temp != null && temp.exists()) {
                    MultiThreadDownload t = MultiThreadLoadUtils.getThread(cache.getUrl());
                    if (t != null && t.isLoading()) {
                        cache.setStatus(3);
                    } else {
                        cache.setStatus(2);
                    }
                    cache.update();
                }
                cacheMap.put(cache.getId(), cache);
            }
            moveIncompleteToTop();
        }
        finishRefresh(true, false);

    }

    /**
     * A refresh stops the refresh indicator as well as setting the load-more state; a load-more
     * only sets the latter.
     */
    private void finishRefresh(boolean isRefresh, boolean isLoadMore) {
        adapter.notifyDataSetChanged();
        if (isRefresh) {
            binding.pullToRefresh.setRefreshCompleted();
            binding.pullToRefresh.setLoadMoreCompleted(isLoadMore);
        } else {
            binding.pullToRefresh.setLoadMoreCompleted(isLoadMore);
        }
    }

    /**
     * Passes the category and video ids as extras and starts the detail screen with request code
     * 7101; context must be an Activity or the cast throws ClassCastException.
     */
    private void openVideoDetail(String campaign_id, String sport_video_id) {
        Intent intent = new Intent(context, SportVideoDetailActivityV2.class);
        Bundle bundle = new Bundle();
        bundle.putString("category_id", campaign_id);
        bundle.putString("sport_video_id", sport_video_id);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 7101);
    }

    /**
     * A tap on an item whose thread is loading pauses it. Otherwise it starts a download, asking
     * first when the connection is mobile data.
     */
    private void handleDownloadClick(final SportVideoCache cache, final int pos) {
        if (!downloadingUrls.contains(cache.getUrl())) {
            downloadingUrls.add(cache.getUrl());
        }
        final MultiThreadDownload t;
        // Pausing sets status 2 and removes the thread. If the thread's listener is a
        // DownloadCallback, it is handed this record so its later done and loading calls see
        // status 2 and leave it alone. Other listeners have the status saved right away.
        if ((t = MultiThreadLoadUtils.getThread(cache.getUrl())) != null && t.isLoading()) {
            if (t.isLoading()) {
                cache.setStatus(2);
                MultiThreadLoadUtils.removeThread(cache.getUrl());
                if (t.getDownloadListener() instanceof DownloadCallback) {
                    ((DownloadCallback) t.getDownloadListener()).setCache(cache);
                } else {
                    cache.update();
                }
                adapter.notifyDataSetChanged();
            }
        } else if (t == null || !t.isLoading()) {
            // At 8 or more threads a waiting toast is shown, but the download is still added.
            if (MultiThreadLoadUtils.allThread.size() >= 8) {

                toaster.showLongResToast(R.string.video_download_waitting);
            }
            // On mobile data the download starts only after the user confirms in the dialog;
            // cancel only dismisses it.
            if (MultiThreadLoadUtils.getConnectedType(context) == ConnectivityManager.TYPE_MOBILE) {

                CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(context);
                builder.setCancelable(true);
                builder.setTitle(R.string.live_player_gprs_title);
                builder.setMessage(R.string.live_player_gprs_message_download);
                builder.setNegativeButton(R.string.live_player_gprs_cancle_download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


                builder.setPositiveButton(R.string.live_player_gprs_download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        startDownload(cache);
                    }
                });

                Dialog dialog = builder.create();
                TextView body = dialog.findViewById(R.id.btn_confirm);
                dialog.show();
            } else {
                startDownload(cache);
            }
        }
    }

    /**
     * Binds a new callback to the record and registers a thread keyed by its url. It then marks
     * and saves the record as status 3 before refreshing the list.
     */
    public void startDownload(SportVideoCache cache) {
        DownloadCallback downloadCallback = new DownloadCallback();
        downloadCallback.setCache(cache);
        LogUtil.logInfo("download", "cache.getVideoName()" + cache.getVideoName());
        MultiThreadLoadUtils.addThead(cache.getUrl(), cache.getVideoName(), downloadCallback);
        cache.setStatus(3);
        cache.update();
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the tapped record's check and adjusts the count and title without looking at editMode.
     */
    @Override
    public void onItemSelected(int position, boolean mCheck) {
        cacheList.get(position).setCheck(mCheck);
        updateDeleteButton(mCheck);
        adapter.notifyDataSetChanged();
    }

    /**
     * Receives progress for one record and writes it back. Updates are skipped once the record no
     * longer exists in the database, and done and loading also skip a record paused to status 2.
     */
    class DownloadCallback implements MultiThreadDownload.DownloadListener {
        /**
         * Time of the last progress broadcast, in milliseconds.
         */
        long lastProgressTime = 0;
        private SportVideoCache cache;

        public void setCache(SportVideoCache cache) {
            this.cache = cache;
        }

        @Override
        public void beginLoad(long start, long end) {
        }

        @Override
        public void done(String path, long start, long end) {
            downloadingUrls.remove(path);
            if (cache != null && cache.exists() && cache.getStatus() != 2) {
                // A transfer whose start equals its end marks the record finished with status 1;
                // otherwise it stays 3. The completion time is stored and a broadcast is sent
                // either way.
                cache.setStatus(start == end ? 1 : 3);
                cache.setCompleteTime(System.currentTimeMillis());
                cache.update();
                Intent intent = new Intent("SPORT_VIDEO_DOWNLOAD");
                intent.putExtra("sport_video_share_bean", cache);
                context.sendBroadcast(intent);

            }
        }

        @Override
        public void error(long errorCode) {
            if (cache != null && cache.exists()) {
                // -1000 sets status 4 and shows a toast, -2000 sets 2 without a toast, and 1001
                // sets 2 and shows a network-error toast. Any other code leaves the status
                // unchanged but still saves and broadcasts the record.
                if (errorCode == -1000) {
                    cache.setStatus(4);
                    handler.sendEmptyMessage(0);
                } else if (errorCode == -2000) {
                    cache.setStatus(2);
                } else if (errorCode == 1001) {
                    cache.setStatus(2);
                    handler.sendEmptyMessage(1);
                }
                cache.update();
                Intent intent = new Intent("SPORT_VIDEO_DOWNLOAD");
                intent.putExtra("sport_video_share_bean", cache);
                context.sendBroadcast(intent);
            }
        }

        @Override
        public void loading(long start, long end) {
            if (cache != null && cache.exists() && cache.getStatus() != 2) {
                cache.setDownload(start);
                cache.setStatus(3);
                cache.update();
                // The position and status are saved on every call, but a broadcast goes out only
                // when more than 1000 ms have passed since the last one. For example, after a
                // broadcast at t, calls at t+600 and t+1200 broadcast only at t+1200.
                if (System.currentTimeMillis() - lastProgressTime > 1000) {
                    lastProgressTime = System.currentTimeMillis();
                    Intent intent = new Intent("SPORT_VIDEO_DOWNLOAD");
                    intent.putExtra("sport_video_share_bean", cache);
                    context.sendBroadcast(intent);
                }


            }
        }
    }


    /**
     * On Android 6.0 and later, a missing write-storage permission triggers a request for both
     * storage permissions and nothing is deleted in that call. deleteSelected runs only when the
     * permission is already held or on older versions.
     */
    public void deleteWithPermission(MyDownloadActivity myDownloadActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测权限
            int per = ContextCompat.checkSelfPermission(myDownloadActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (per != PackageManager.PERMISSION_GRANTED) {   //没有授权
                //申请权限请求
                ActivityCompat.requestPermissions(myDownloadActivity, PERMISSIONS, 1);
            } else {
                deleteSelected();
            }
        } else {
            deleteSelected();
        }

    }
}
