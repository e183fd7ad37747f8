package com.torderio.cn.productzone.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The chrome client of the web screens. A video that a page plays full screen is shown in
 * activityVideoView while activityNonVideoView is hidden, and the other way round when it ends.
 * The loading listener hears when a page starts loading and when it has finished.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    /** Told when a page starts loading and when it has loaded completely. */
    public abstract static class LoadingFinishListener {
        public abstract void start();

        public abstract void finish();
    }

    private final View activityNonVideoView;
    private final ViewGroup activityVideoView;
    private View videoView;
    private IX5WebChromeClient.CustomViewCallback videoViewCallback;
    private LoadingFinishListener loadingFinishListener;
    private boolean loading;

    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
    }

    public void setLoadingFinishListener(LoadingFinishListener loadingFinishListener) {
        this.loadingFinishListener = loadingFinishListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (loadingFinishListener == null) {
            return;
        }
        if (newProgress < 100 && !loading) {
            loading = true;
            loadingFinishListener.start();
        } else if (newProgress >= 100) {
            loading = false;
            loadingFinishListener.finish();
        }
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (videoView != null) {
            callback.onCustomViewHidden();
            return;
        }
        videoView = view;
        videoViewCallback = callback;
        activityNonVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activityVideoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideCustomView() {
        if (videoView == null) {
            return;
        }
        activityVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.removeView(videoView);
        activityNonVideoView.setVisibility(View.VISIBLE);
        if (videoViewCallback != null) {
            videoViewCallback.onCustomViewHidden();
        }
        videoView = null;
        videoViewCallback = null;
    }
}
