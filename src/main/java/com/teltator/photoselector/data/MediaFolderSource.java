/*
 * Groups the media-store images or videos into folders by bucket display name. Both paths walk the
 * cursor from its last row to its first. Each puts one aggregate folder at the front, then adds
 * one Folder per bucket in the order the buckets are first met. Each Folder counts its rows and
 * takes its cover path from the first row met in that bucket.
 */
package com.teltator.photoselector.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.teltator.photoselector.R;
import com.teltator.photoselector.base.ListSource;
import com.teltator.photoselector.model.Folder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MediaFolderSource implements ListSource<Folder> {

    protected ContentResolver resolver;
    protected Context context;

    private int type;

    public MediaFolderSource(Context context, int type) {
        this.resolver = context.getContentResolver();
        this.context = context;
        this.type = type;
    }

    @Override
    public List<Folder> load() {

        // Type 2 lists video folders; 1, 0 or any other value lists image folders.
        if (type == 2) {
            return loadVideoFolders();
        } else {
            return loadImageFolders();
        }

    }

    public List<Folder> loadImageFolders() {
        List<Folder> items = new ArrayList<>();

        String columns[] = new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.SIZE };
        Cursor cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);

        // moveToNext both tests for an empty result and positions the cursor. An empty or failed
        // query gives an empty list with no aggregate folder.
        if (cursor == null || !cursor.moveToNext()) {
            if (cursor != null) {
                cursor.close();
            }
            return items;
        }

        HashMap<String, Folder> folderMap = new HashMap<>();

        // 移到游标的最后一行
        cursor.moveToLast();

        int totalNum = 0;
        // The aggregate folder starts at zero and is counted up in the loop. Its cover is the last
        // row's path, read before any size check.
        Folder totalFolder = new Folder(context.getResources().getString(R.string.all_photos),
                totalNum, cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)),true);

        items.add(totalFolder);

        // 遍历Cursor
        do {

            // 判断图片大小小于10k则不予显示使用
            int imageSize = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE));

            // Rows under 10240 bytes count toward neither the aggregate nor a bucket, and continue
            // still runs moveToPrevious. Example: rows Camera 20 KB, Camera 5 KB and Shots 30 KB,
            // read from the last, give All 2, Shots 1 and Camera 1.
            if (imageSize < 10240) {
                continue;
            }

            totalFolder.increaseCount();

            String bucket = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

            // The map holds one Folder per bucket name, so later rows only raise its count. A null
            // bucket name is also a valid HashMap key and groups those rows together.
            if (folderMap.keySet().contains(bucket)) {
                // 如果folder名字已经存在 就更新folder下面的内容
                Folder folder = folderMap.get(bucket);
                folder.increaseCount();

            } else {
                // 如果不存在就创建新的folder
                Folder folder = new Folder(bucket, 1, cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA)), false);

                // 添加到folderMap中
                folderMap.put(bucket, folder);
                // 添加到最终返回list中
                items.add(folder);
            }

        } while (cursor.moveToPrevious());
        cursor.close();

        return items;
    }

    public List<Folder> loadVideoFolders() {
        List<Folder> items = new ArrayList<>();
        String columns[] = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.SIZE };
        Cursor cursor = resolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);

        if (cursor == null || !cursor.moveToNext()) {
            if (cursor != null) {
                cursor.close();
            }
            return items;
        }

        HashMap<String, Folder> folderMap = new HashMap<>();
        // 移到游标的最后一行
        cursor.moveToLast();

        int totalNum = 0;
        Folder totalFolder = new Folder(context.getResources().getString(R.string.all_videos),
                totalNum, cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)),true);

        items.add(totalFolder);

        // 遍历Cursor
        do {

            // Every video row is counted, with no size filter as there is for images.
            totalFolder.increaseCount();

            String bucket = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));

            if (folderMap.keySet().contains(bucket)) {
                // 如果folder名字已经存在 就更新folder下面的内容
                Folder folder = folderMap.get(bucket);
                folder.increaseCount();

            } else {
                // 如果不存在就创建新的folder
                Folder folder = new Folder(bucket, 1, cursor.getString(cursor
                        .getColumnIndex(MediaStore.Video.Media.DATA)), false);

                // 添加到folderMap中
                folderMap.put(bucket, folder);
                // 添加到最终返回list中
                items.add(folder);
            }

        } while (cursor.moveToPrevious());
        cursor.close();

        return items;
    }

}
