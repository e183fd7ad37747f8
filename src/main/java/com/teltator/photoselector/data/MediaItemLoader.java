package com.teltator.photoselector.data;

import android.content.Context;
import android.text.TextUtils;

import com.teltator.photoselector.R;
import com.teltator.photoselector.base.BaseListLoader;
import com.teltator.photoselector.base.ListSource;
import com.teltator.photoselector.model.PhotoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the items of one folder and keeps the last result in cachedItems, so a restart redelivers
 * it without querying again.
 */
public class MediaItemLoader extends BaseListLoader<PhotoEntity> {

    private String bucket;

    public MediaItemLoader(Context context, ListSource source) {
        super(context, source);
    }

    /**
     * Read at the next load; setting it does not start one.
     */
    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    private List<PhotoEntity> cachedItems;

    /**
     * Empty: releasing a result does nothing here.
     */
    @Override
    protected void releaseResult(List<PhotoEntity> date) {

    }

    @Override
    public void onCanceled(List<PhotoEntity> data) {
        super.onCanceled(data);

        releaseResult(data);
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        // After reset the cache is dropped, so the next start queries again.
        if (cachedItems != null) {
            releaseResult(cachedItems);
            cachedItems = null;
        }

    }

    @Override
    protected void onStartLoading() {
        // Cached results are redelivered; otherwise a fresh background load starts.
        if (cachedItems != null) {
            deliverResult(cachedItems);
        } else {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        super.onStopLoading();

        cancelLoad();
    }

    public List<PhotoEntity> getCachedItems() {
        return cachedItems;
    }

    @Override
    public List<PhotoEntity> loadInBackground() {
        List<PhotoEntity> items = new ArrayList<>();
        if (source instanceof MediaItemSource) {
            MediaItemSource photoSource = (MediaItemSource) source;

            // The "all" folder is named with all_photos or all_videos, so that name, like an empty
            // bucket, loads every item instead of filtering by bucket.
            if (TextUtils.isEmpty(bucket) || bucket.equals(getContext().getResources().getString(R.string.all_photos)) || bucket.equals(getContext().getResources().getString(R.string.all_videos))) {
                return photoSource.load();
            } else {
                return photoSource.loadItems(bucket);
            }
        }

        // Sources other than MediaItemSource give an empty list.
        return items;
    }

    @Override
    public void deliverResult(List<PhotoEntity> data) {

        if (isReset() && data != null) {
            // An async query came in while the loader is stopped.
            // We don't need the result.
            releaseResult(data);
        }

        // Stored even when not started, so onStartLoading can hand it over later.
        cachedItems = data;

        if (isStarted()) {
            // If the Loader has been started and has not been stopped, deliver
            // the results to the client.
            super.deliverResult(data);
        }

        // Release the resources associated with the delivered result if needed.
        if (data != null) {
            releaseResult(data);
        }

    }

}
