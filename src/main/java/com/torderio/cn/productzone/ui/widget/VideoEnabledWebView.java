package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebChromeClient;
import com.torderio.jsbridge.X5WVJBWebView;

/**
 * The web view of the article and web screens: a bridge web view whose chrome client, when it is
 * a VideoEnabledWebChromeClient, plays page videos full screen and reports page loading to the
 * listener set with setLoadingFinishListener.
 */
public class VideoEnabledWebView extends X5WVJBWebView {

    private VideoEnabledWebChromeClient videoEnabledWebChromeClient;
    private VideoEnabledWebChromeClient.LoadingFinishListener loadingFinishListener;

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (client instanceof VideoEnabledWebChromeClient) {
            videoEnabledWebChromeClient = (VideoEnabledWebChromeClient) client;
            videoEnabledWebChromeClient.setLoadingFinishListener(loadingFinishListener);
        }
        super.setWebChromeClient(client);
    }

    public void setLoadingFinishListener(VideoEnabledWebChromeClient.LoadingFinishListener listener) {
        this.loadingFinishListener = listener;
        if (videoEnabledWebChromeClient != null) {
            videoEnabledWebChromeClient.setLoadingFinishListener(listener);
        }
    }
}
