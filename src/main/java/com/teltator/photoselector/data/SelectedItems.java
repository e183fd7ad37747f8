/*
 * Holds the process-wide ordered list of picked items, created lazily on the first getInstance
 * call. add and remove reset each item's index to its 1-based position after every change. indexOf
 * reads that stored number back and returns 0 when the item is absent.
 */
package com.teltator.photoselector.data;

import com.teltator.photoselector.model.PhotoEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectedItems {

    private static SelectedItems instance;

    // 已经选择中的图片列表
    private List<PhotoEntity> items = new ArrayList<>();

    private SelectedItems() {
    }

    public static SelectedItems getInstance() {
        if (instance == null) {
            instance = new SelectedItems();
        }

        return instance;
    }

    public void add(PhotoEntity photo) {
        if (photo == null) {
            return;
        }

        int index = indexOf(photo);
        // Adding an item that equals one already listed is a no-op.
        if (index > 0) {
            return;
        }

        items.add(photo);

        refreshIndexes();
    }

    public void clear() {
        items.clear();
    }

    public void remove(PhotoEntity item) {
        if (item == null) {
            return;
        }

        // Only the first equal entry is removed, and break leaves the loop at once, before the
        // iterator can see the change.
        for (PhotoEntity photo : items) {
            if (photo.equals(item)) {
                items.remove(photo);
                break;
            }
        }

        refreshIndexes();
    }

    public List<PhotoEntity> getItems() {
        return items;
    }

    /**
     * Example: after the second of a, b, c is removed, the list is a, c, and c's index drops from
     * 3 to 2.
     */
    public void refreshIndexes() {
        for (int i = 0; i < items.size(); i++) {
            int index = i + 1;
            PhotoEntity photo = items.get(i);
            photo.setIndex(index);
        }
    }

    public int indexOf(PhotoEntity item) {
        if (item == null) {
            return 0;
        }

        for (PhotoEntity entity : items) {
            if (entity.equals(item)) {
                return entity.getIndex();
            }
        }

        return 0;
    }

    /**
     * 清空所有资源
     */
    public void clearAll() {
        items.clear();
    }

    /**
     * 拷贝当前的列表
     */
    public List<PhotoEntity> snapshot() {
        List<PhotoEntity> list = new ArrayList<>();
        for (PhotoEntity i : items) {
            list.add(i.copy());
        }

        return list;
    }
}
