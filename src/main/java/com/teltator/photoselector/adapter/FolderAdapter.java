/*
 * Shows a list of Folder items through reused FolderItemView rows and keeps each folder's selected
 * flag matching the folder set with setSelectedFolder. None of its setters notify the list;
 * callers must call notifyDataSetChanged.
 */
package com.teltator.photoselector.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltator.photoselector.model.Folder;
import com.teltator.photoselector.view.FolderItemView;

import java.util.List;

/**
 * The album list; the folder set with setSelectedFolder is marked as shown.
 */
public class FolderAdapter extends BaseAdapter {

    private final Context context;
    private final FolderItemView.OnFolderClickListener listener;
    private int selectType;
    private List<Folder> folders;
    private Folder selectedFolder;

    public FolderAdapter(Context context, int selectType, FolderItemView.OnFolderClickListener listener) {
        this.context = context;
        this.selectType = selectType;
        this.listener = listener;
    }

    public void setFolders(List<Folder> folders) {
        this.folders = folders;
        markSelected();
    }

    public void setSelectedFolder(Folder selectedFolder) {
        this.selectedFolder = selectedFolder;
        markSelected();
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
        // Clears the stored choice but leaves the flags already set on the folders as they were.
        this.selectedFolder = null;
    }

    private void markSelected() {
        // Until both the list and the choice are set, existing flags stay untouched; setting
        // either one later applies the choice.
        if (folders == null || selectedFolder == null) {
            return;
        }
        for (Folder folder : folders) {
            // Folder.equals decides the match, so a choice taken from an earlier folder list still
            // marks an equal folder in a new one.
            folder.selected = folder.equals(selectedFolder);
        }
    }

    @Override
    public int getCount() {
        return folders != null ? folders.size() : 0;
    }

    @Override
    public Folder getItem(int position) {
        // The position must be below getCount.
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderItemView view = convertView instanceof FolderItemView ? (FolderItemView) convertView
                : new FolderItemView(context);
        view.bind(getItem(position), position, selectType, listener);
        return view;
    }
}
