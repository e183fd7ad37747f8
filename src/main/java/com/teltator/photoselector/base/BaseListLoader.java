package com.teltator.photoselector.base;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.List;

/**
 * 自定义Loader类
 */
public abstract class BaseListLoader<T> extends AsyncTaskLoader<List<T>> {

    /**
     * Last delivered result, kept so onStartLoading can redeliver it.
     */
    protected List<T> data;

    protected ListSource source;

    public BaseListLoader(Context context, ListSource source) {
        super(context);
        this.source = source;
    }

    /**
     * 当loadInBackground()执行完毕后回调该方法
     */
    @Override
    public void deliverResult(List<T> items) {
        if (isReset()) {
            // A query came in while the loader is stopped
            if (data != null) {
                releaseResult(data);
            }
        }

        data = items;

        // Results are only passed on while started; otherwise they wait in data.
        if (isStarted()) {
            // If the Loader has been started, deliver the result
            super.deliverResult(items);
        }

        if (items != null) {
            releaseResult(items);
        }
    }

    /**
     * Hook for freeing a result; does nothing by default.
     */
    protected void releaseResult(List<T> data) {}

    @Override
    public void onCanceled(List<T> data) {
        super.onCanceled(data);
        releaseResult(data);
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Reset also cancels any running load and clears the cache, so the next start reloads.
        onStopLoading();
        if (data != null) {
            releaseResult(data);
            data = null;
        }
    }

    @Override
    protected void onStartLoading() {
        if (data != null) {
            deliverResult(data);
        } else {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current asynchronous load.
        super.onStopLoading();

        // The Loader has been put in a stopped state, so we can't deliver a new
        // result
        // If there is outstanding work, stop it
        cancelLoad();

    }

    @Override
    public List<T> loadInBackground() {
        // Unchecked cast: source is raw, so it must produce items of type T.
        return (List<T>) source.load();
    }

    /**
     * Takes effect on the next load; does not start one.
     */
    public void setSource(ListSource source) {
        this.source = source;
    }
}
