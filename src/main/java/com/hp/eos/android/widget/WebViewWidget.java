package com.hp.eos.android.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.conf.SystemConfig;
import com.hp.eos.android.data.LuaImage;
import com.hp.eos.android.delegate.DelegateFactory;
import com.hp.eos.android.model.WebViewModel;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.service.NetworkService;
import com.mk.push.utils.CLog;
import com.hp.eos.android.utils.ColorUtils;
import com.hp.eos.android.utils.MimeTypeUtils;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.luajava.LuaFunction;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The widget is its own delegate, so scheme handlers receive DelegateFactory.create(this) and can
 * call back into this widget from Lua.
 */
@SuppressWarnings({ "unused" })
@NBSInstrumented
public class WebViewWidget extends AbstractUIWidget<WebViewModel> implements
        WebViewWidgetDelegate {

    // Shows HTML5 video full screen by adding the player's view to the window's root view, hiding
    // mainView and forcing landscape. onHideCustomView reverses this and returns to portrait. The
    // state lives in the static xCustomView and the instance field xCustomViewCallback.
    public class VideoWebChromeClient extends WebChromeClient {

        @Override
        public void onHideCustomView() {
            // Both fields are set only after an accepted onShowCustomView, so a hide request
            // without one is ignored.
            if (xCustomView == null || xCustomViewCallback == null)// 不是全屏播放状态
                return;
            Context context = webView.getContext(); // 退出全屏播放
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The WebView is told the custom view is gone before that view leaves the root view.
            // Clearing xCustomView lets the next onShowCustomView be accepted.
            xCustomViewCallback.onCustomViewHidden();
            ((ViewGroup) webView.getRootView()).removeView(xCustomView);
            xCustomView = null;
            mainView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100, which matches bar.setMax(100) in onCreateView.
            bar.setProgress(newProgress);

        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Context context = webView.getContext(); // 进入全屏模式
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mainView.setVisibility(View.GONE);
            // Only one custom view is kept at a time. A second request is refused at once by
            // reporting it as hidden.
            if (xCustomView != null) { // 退出全屏模式
                callback.onCustomViewHidden();
                return;
            }
            ((ViewGroup) webView.getRootView()).addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
        }

        /**
         * The requestedOrientation argument is ignored, so this overload always behaves like the
         * two-argument one and forces landscape.
         */
        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            Context context = webView.getContext(); // 进入全屏模式
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mainView.setVisibility(View.GONE);
            if (xCustomView != null) { // 退出全屏模式
                callback.onCustomViewHidden();
                return;
            }
            ((ViewGroup) webView.getRootView()).addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
        }
    }

    // File name under the global sandbox temp root for snapshots. Each snapshot deletes and
    // rewrites the same file.
    public static final String SNAP = "snap";
    // Monitor for the handoff between a background caller of getContentSnapshot and the UI-thread
    // runnable. genImage stays true until that runnable has stored its result.
    private Object[] imageLock = new Object[]{};
    private boolean genImage = false;

    @SuppressWarnings("deprecation")
    @NBSInstrumented
    private final class TheWebViewClient extends NBSWebViewClient {
        /**
         * Used to start activities for external: links. It is the context chosen in onCreateView,
         * which may be the parent or grandparent activity.
         */
        private Context context;

        public TheWebViewClient(Context context) {
            this.context = context;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // When busyhidden is set, the bar is already hidden, so it is touched only when the
            // busy indicator is enabled.
            if (!model.isBusyhidden()) {
                bar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Arms the picture listener, so the first new picture after this start fires the Lua
            // onPageFinished callback once.
            pageFinishPending = true;
            if (!model.isBusyhidden()) {
                // The bar is shown only while the widget still owns a WebView. After onDestroy has
                // set webView to null it stays hidden.
                if (WebViewWidget.this.webView != null) {
                    bar.setVisibility(View.VISIBLE);
                }
            }
            if (WebViewWidget.this.webView == null) {
                if (!model.isBusyhidden()) {
                    bar.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
            if (!model.isBusyhidden()) {
                bar.setVisibility(View.GONE);
            }
            // The error page is the sandbox file error/no-connection.html. If it does not exist,
            // the WebView's own error display is left alone.
            final String noConnection = pageSandbox.resolveFile("error/no-connection.html").getAbsolutePath();
            if (noConnection != null && new File(noConnection).exists()) {
                BufferedReader br = null;
                try {
                    br = new BufferedReader(new FileReader(noConnection));
                    StringBuffer buffer = new StringBuffer();
                    String data = null;
                    while ((data = br.readLine()) != null) {
                        // Every ${currentUrl} placeholder (the regex also accepts repeated $, { or
                        // }) becomes the failing URL as a quoted, JavaScript-escaped literal. For
                        // example x'y becomes 'x\'y'. quoteReplacement keeps any $ or \ in that
                        // literal from being read as group references.
                        String str = data.replaceAll("[$]+[{]+currentUrl[}]+",
                                Matcher.quoteReplacement("'" + StringEscapeUtils.escapeJavaScript(failingUrl) + "'"));
                        // readLine strips line breaks and none are added back, so the page is
                        // loaded as a single line of HTML.
                        buffer.append(str);
                    }
                    // The base URL is the "error" package folder, so relative links in the page
                    // resolve inside it. As isAppPage notes, a page loaded this way counts as an
                    // app page.
                    loadHTML(buffer.toString(), "error");
                } catch (Exception e) {
                    e.printStackTrace();
                    // If reading the file fails, the raw file path is loaded through loadURL
                    // instead, without the URL substitution.
                    loadURL(noConnection);
                } finally {
                    IOUtils.closeQuietly(br);
                }
            }
        }

        /**
         * Returns true for URLs the app consumes itself. Returning false lets the WebView load the
         * URL normally, and any exception below also ends in false.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (WebViewWidget.this.webView == null) {
                    bar.setVisibility(View.GONE);
                }
                boolean overrideUrlLoading = false;
                Log.d(TAG, "shouldOverrideUrlLoading url:---------" + url);
                String decodedUrl = networkService.urldecode(url);
                String scheme = null;
                try {
                    scheme = new URI(decodedUrl).getScheme();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    try {
                        scheme = decodedUrl.split("://")[0];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Registered Lua handlers take priority over the built-in prefixes. The handler
                // receives a delegate for this widget and the original, undecoded url.
                if (schemeHandlerMap.containsKey(scheme)) {
                    Log.d(TAG, "execute url:" + scheme + "---------" + url);
                    schemeHandlerMap.get(scheme).executeWithoutReturnValue(DelegateFactory.create(WebViewWidget.this), url);
                    overrideUrlLoading = true;
                } else if (decodedUrl.startsWith("about:")) {
                    overrideUrlLoading = true;
                } else if (decodedUrl.startsWith("lua:///")) {
                    if (isAppPage(view.getUrl())) {
                        processLua(decodedUrl);
                    }
                    overrideUrlLoading = true;
                } else if (decodedUrl.startsWith("external:")) {
                    String location = parseUrl(view.getUrl(), decodedUrl.substring(9));
                    if (location != null && URLUtil.isValidUrl(location)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String mime = MimeTypeUtils.getMimeType(location);
                        if (mime != null) {
                            intent.setDataAndType(Uri.parse(location), mime);
                        } else {
                            intent.setData(Uri.parse(location));
                        }
                        try {
                            // If no activity accepts the intent, or starting it throws for any
                            // other reason, the location is loaded in this WebView instead.
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Log.w("Unable to open the url by using external program: " + location, e);
                            view.loadUrl(location);
                        }
                    }
                    // The navigation is consumed even when parseUrl returns null or an invalid
                    // URL, so nothing loads in that case.
                    overrideUrlLoading = true;
                }
                return overrideUrlLoading;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

    }

    // Keyed by the bare scheme (no "://"), matching the scheme parsed in shouldOverrideUrlLoading.
    // Replaced handlers and, on destroy, all handlers are unref'd.
    private HashMap<String, LuaFunction> schemeHandlerMap = new HashMap<String, LuaFunction>();
    // Static, so all instances share it. onDestroy resets it to null.
    public static View xCustomView;
    public static VideoWebChromeClient videoWebChromeclient;
    // Set from Lua and invoked by the picture listener only if it is a LuaFunction.
    private Object onPageFinished;
    private boolean pageFinishPending = false;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    public WebView webView;
    private NetworkService networkService;
    private WebSettings webSettings;
    // Holds the first URL loaded, because loadURL sets it only while it is null.
    private String initSrc;
    private FrameLayout mainView;
    private ProgressBar bar;
    private AlertDialog alert;


    public WebViewWidget(WebViewModel model, PageSandbox pageSandbox) {
        super(model, pageSandbox);
    }

    @Override
    public void execute(String js) {
        Log.d(TAG, "js:----------------------------" + js);
        // The script is wrapped so that page errors are swallowed. For example, execute("foo()")
        // loads javascript:try{foo();}catch(err){;}. Nothing happens once webView is null.
        if (webView != null)
            webView.loadUrl("javascript:try{" + js + ";}catch(err){;}");
    }

    @Override
    public LuaImage getContentSnapshot() {
        if (webView == null) {
            return null;
        }
        // On the UI thread the capture runs directly. Other threads post it to the UI thread and
        // block until it has finished.
        if (CAPManager.isMainThread()) {
            return getContentSnapshotInner();
        } else {
            final LuaImage[] img = new LuaImage[1];
            // The flag is set and the runnable posted while this thread holds the lock. The
            // runnable cannot clear the flag until wait releases the monitor, so its notifyAll
            // cannot be missed.
            synchronized (imageLock) {
                genImage = true;
                CAPManager.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        img[0] = getContentSnapshotInner();
                        synchronized (imageLock) {
                            genImage = false;
                            imageLock.notifyAll();
                        }
                    }
                });
                // Waits in one-second slices and re-checks the flag. An interrupt is swallowed and
                // the loop keeps waiting until the UI thread clears genImage.
                while (genImage) {
                    try {
                        imageLock.wait(1000);
                    } catch (InterruptedException e) {
                        imageLock.notifyAll();
                    }
                }
            }
            // This is null when the capture or the file write failed.
            return img[0];
        }
    }

    private LuaImage getContentSnapshotInner() {
        LuaImage luaImage = null;
        Picture pic = null;
        try {
            // capturePicture records the whole page content. If it has zero width or height, the
            // activity's decor view is drawn instead, which captures the visible window rather
            // than the page.
            pic = webView.capturePicture();
            Bitmap nbitmap = null;
            if (pic.getWidth() > 0 && pic.getHeight() > 0) {
                // RGB_565 stores no alpha channel, so transparent parts of the page are not kept
                // as transparent.
                nbitmap = Bitmap.createBitmap(pic.getWidth(), pic.getHeight(), Bitmap.Config.RGB_565);
                Canvas xcanvas = new Canvas(nbitmap);
                xcanvas.drawPicture(pic);
                pic.draw(xcanvas);
            } else {
                Activity activity = (Activity) (getPageSandbox().getGlobalSandbox().getContext());
                View view = activity.getWindow().getDecorView();
                nbitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(nbitmap);
                view.draw(canvas);
            }
            File file = new File(getPageSandbox().getGlobalSandbox().getTempRoot(), SNAP);
            try {
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // PNG is lossless, so the quality value 80 has no effect on the output.
                    nbitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
                } finally {
                    out.close();
                }
                luaImage = LuaImage.create(file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return luaImage;
    }

    private void hideCoverMessage() {
        alert.dismiss();
    }

    private void setCoverMessage(String message) {
        alert.setMessage(message);
        alert.show();
    }

    /**
     * Replaces the ${SECURE_CODE} and ${USER_SN} placeholders and resolves the result
     * against the sandbox files, falling back to the given base URL when no file matches.
     */
    private String parseUrl(String baseUrl, String url) {
        // trimToEmpty turns a null code into "", so its placeholder is simply removed.
        String secureCode = StringUtils.trimToEmpty(getPageSandbox().getGlobalSandbox().getSecureCode());
        String userSN = StringUtils.trimToEmpty(getPageSandbox().getGlobalSandbox().getUserSN());
        String location = url.replace("${SECURE_CODE}", secureCode).replace("${USER_SN}", userSN);
        // A URL that URLUtil already accepts as valid, such as http or file, is returned as is
        // once the placeholders are filled in.
        if (URLUtil.isValidUrl(location)) {
            return location;
        }
        String decoded = Uri.decode(location);
        int queryIndex = decoded.indexOf('?');
        boolean notFound = false;
        String path;
        if (queryIndex > 0) {
            path = decoded.substring(0, queryIndex);
        } else {
            path = decoded;
        }
        File file = pageSandbox.resolveFile(path);
        if (file == null || !file.exists()) {
            if (!path.startsWith("app://")) {
                file = pageSandbox.getDataFile(path);
                if (file == null || !file.exists()) {
                    file = new File(path);
                    notFound = !file.exists();
                }
            } else {
                notFound = true;
            }
        }
        if (notFound && StringUtils.isNotEmpty(baseUrl)) {
            try {
                URL base = new URL(baseUrl);
                return new URL(base, location).toString();
            } catch (MalformedURLException e) {
                CAPManager.alert("page not found", location, "ok");
                return null;
            }
        }
        // The file URI replaces the sandbox-relative path, so the WebView loads the local file.
        Uri uri = Uri.fromFile(file);
        if (queryIndex > 0) {
            return uri.toString() + decoded.substring(queryIndex);
        }
        return uri.toString();
    }

    /**
     * Only the app's own pages may run Lua: its files, the HTML that loadHTML shows (whose page
     * address is about:blank), and pages from the configured server.
     */
    private boolean isAppPage(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        if (pageUrl.startsWith("file:") || pageUrl.equals("about:blank")) {
            return true;
        }
        SystemConfig config = getPageSandbox().getGlobalSandbox().getConfig();
        String server = config != null ? config.getServerHttp() : null;
        String host = Uri.parse(pageUrl).getHost();
        // Only hosts are compared, case-insensitively, so scheme and port are ignored. An https
        // page on the same host as a server configured with http still matches.
        return server != null && host != null && host.equalsIgnoreCase(Uri.parse(server).getHost());
    }

    // The getters report the model's values, which can differ from the live WebSettings after
    // setters that only update the model.
    public boolean getDisableFormData() {
        return model.isDisableFormData();
    }

    public boolean getEnablePlugin() {
        return model.isEnablePlugin();
    }

    // The inverse of busyhidden.
    public boolean getShowBusy() {
        return !model.isBusyhidden();
    }

    public String getSrc() {
        return model.getSrc();
    }

    public String getSrcPackage() {
        return model.getSrcPackage();
    }

    public boolean getZoomable() {
        return model.isZoomable();
    }

    @Override
    public View innerView() {
        return mainView;
    }

    // Only String HTML is loaded, and any other type is silently ignored. The base is the package
    // folder with a trailing slash, so relative paths in the HTML resolve to files inside that
    // folder.
    @Override
    public void loadHTML(Object html, String packageName) {
        try {
            if (html instanceof String) {
                final File folder = pageSandbox.getFolder(packageName);
                String base = "file://" + folder.getAbsolutePath()
                        + "/";
                webView.loadDataWithBaseURL(base, (String) html, "text/html", "utf-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Unlike setShowBusy, this updates the bar at once as well as the model.
    public void _LUA_Busyhidden(boolean busyhidden) {
        model.setBusyhidden(busyhidden);
        if (busyhidden) {
            bar.setVisibility(View.GONE);
        } else {
            bar.setVisibility(View.VISIBLE);
        }
    }

    public void _LUA_setOnPageFinished(Object onPageFinished) {
        this.onPageFinished = onPageFinished;
    }

    // reload leads to onReload, which applies opacity only when it differs from stableModel.
    public void _LUA_setOpaque(boolean b) {
        model.setOpaque(b);
        reload();
    }

    // An opaque view gets white by default, or the model's backgroundColor, using backgroundAlpha
    // when it is not NaN. A view that is not opaque gets a transparent background.
    public void applyOpaque() {
        if (model.isOpaque()) {
            int bgcolor = Color.parseColor("#FFFFFF");
            if (model.backgroundColor != null) {
                if (!Float.isNaN(model.backgroundAlpha)) {
                    bgcolor = ColorUtils.getColorFromObject(model.backgroundColor,
                            model.backgroundAlpha, getDefaultBackgroundColor());
                } else {
                    bgcolor = ColorUtils.getColorFromObject(model.backgroundColor,
                            getDefaultBackgroundColor());
                }
            }
            webView.setBackgroundColor(bgcolor);
        } else {
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void loadURL(String initSrc) {
        // An empty source, or a call after destroy, only hides the bar.
        if (StringUtils.isEmpty(initSrc) || webView == null) {
            if (!model.isBusyhidden()) {
                bar.setVisibility(View.GONE);
            }
            return;
        }
        if (this.initSrc == null) {
            this.initSrc = initSrc;
        }
        // Relative sources resolve against the page that is currently loaded. A null result from
        // parseUrl means nothing is loaded.
        String src = parseUrl(webView.getUrl(), initSrc);
        if (src != null) {
            webView.loadUrl(src);
        }
    }

    @Override
    public void onBackend() {
        super.onBackend();
        // Calls the page's optional global onBackend(). A missing function is ignored by both try
        // blocks.
        execute("try{onBackend();}catch(e){;}");
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreateView(Context context) {
        // For nested activities, the parent, or the grandparent if there is one, becomes the
        // context for the WebView, the bar and the client.
        Activity activity = (Activity) context;
        if (activity.getParent() != null) {
            context = activity.getParent();
            if (activity.getParent().getParent() != null) {
                context = activity.getParent().getParent();
            }
        }

        webView = new WebView(context);
        mainView = new FrameLayout(context);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mainView.addView(webView);

        // Used only to decode URLs in shouldOverrideUrlLoading.
        this.networkService = pageSandbox.getGlobalSandbox().networkService;

        // The bar is full width and 5 px high. Because it is added after the WebView, it draws
        // over the top edge of the page.
        FrameLayout.LayoutParams pl = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 5);
        mainView.addView(bar, pl);
        bar.setMax(100);

        webSettings = webView.getSettings();
        SystemConfig config = this.getPageSandbox().getGlobalSandbox().getConfig();
        // The configured agent string is placed in front of the WebView's default user agent.
        if (config != null && !TextUtils.isEmpty(config.getHttpUserAgent())) {
            String ua = webSettings.getUserAgentString();
            webSettings.setUserAgentString(config.getHttpUserAgent() + " " + ua);
        }
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, compatibility mode lets a secure page load some insecure
            // sub-resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (model.isEnablePlugin()) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        }
        if (model.isZoomable()) {
            webSettings.setSupportZoom(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setBuiltInZoomControls(true);
        } else {
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
        }
        if (model.isDisableFormData()) {
            webSettings.setSaveFormData(false);
            webView.clearFormData();
        }

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setFocusable(true);
        webView.requestFocus();
        try {
            // Called through reflection for API 16 and later, with false, so file-scheme pages are
            // not granted access to any origin. If the method is missing, getMethod throws, the
            // exception is printed and setup continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Class<?> clazz = webView.getSettings().getClass();
                Method method = clazz.getMethod(
                        "setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webView.getSettings(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebView webview = webView;
        TheWebViewClient webViewClient = new TheWebViewClient(context);
        // webview is declared as WebView, so this test is true for the non-null view and the
        // client is registered through NBSWebLoadInstrument.
        if (!(webview instanceof WebView)) {
            webview.setWebViewClient(webViewClient);
        } else {
            NBSWebLoadInstrument.setWebViewClient(webview, webViewClient);
        }
        // Stored in a static field, so the most recently created widget's client is the one kept
        // there.
        videoWebChromeclient = new VideoWebChromeClient();
        webView.setWebChromeClient(videoWebChromeclient);
        // The first picture after a page start posts the Lua onPageFinished callback one second
        // later. Later pictures are ignored until the next onPageStarted arms the flag again.
        webView.setPictureListener(new WebView.PictureListener() {

            @Override
            public void onNewPicture(WebView view, Picture picture) {
                if (!pageFinishPending) {
                    return;
                }
                pageFinishPending = false;
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (onPageFinished != null && onPageFinished instanceof LuaFunction) {
                            ((LuaFunction) onPageFinished).executeWithoutReturnValue();
                        }
                    }
                }, 1000);
            }
        });
        webView.requestFocus();
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // When both src and srcPackage are set, the package's index.html is loaded second and
        // replaces the src page. For example, srcPackage "home" loads <dataPath>/home/index.html
        // through parseUrl.
        if (model.getSrc() != null) {
            loadURL(model.getSrc());
            initSrc = model.getSrc();
        }
        if (model.getSrcPackage() != null) {
            loadURL(pageSandbox.getDataPath() + "/" + model.getSrcPackage() + "/index.html");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Lua references held for scheme handlers.
        for (LuaFunction luaFunction : schemeHandlerMap.values()) {
            luaFunction.unref();
        }
        xCustomView = null;
        // Clears the page right away. Removing history and setting webView to null are done on the
        // UI thread, after which methods that check webView become no-ops.
        webView.loadUrl("about:blank");
        webView.freeMemory();
        CAPManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainView.setVisibility(View.GONE);
                webView.clearHistory();
                webView = null;
            }
        });
    }

    @Override
    public void onFront() {
        super.onFront();
        if (webView != null) {
            webView.requestFocus();
        }
    }


    @Override
    protected void onReload() {
        super.onReload();
        // stableModel holds the last values that were applied, so applyOpaque runs only when
        // opacity really changed.
        if (this.stableModel.opaque != model.opaque) {
            this.stableModel.opaque = this.model.opaque;
            this.applyOpaque();
        }
    }

    @Override
    public void onRemove() {
        super.onRemove();
    }

    public void processLua(String url) {
        Log.i("i", "进来了----------------2" + url);
        if (url == null) {
            return;
        }
        if (url.startsWith("lua:///?")) {
            url = url.replace("lua:///?", "");
        }
        url = url.replace("lua:///", "");

        JSONObject json = null;
        try {
            json = new JSONObject(url);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        StringBuilder buffer = new StringBuilder();
        // A head that is not a string throws ClassCastException, which reaches the catch in
        // shouldOverrideUrlLoading.
        String head = (String) json.opt("head");
        if (head != null) {
            buffer.append(head.toString()).append("\n");
        }
        String func = (String) json.opt("func");
        if (func == null) {
            CLog.d("webview", "进来了----------------4" + url);
            return;
        }
        buffer.append(func);
        CLog.d("webview", "------------------" + buffer.toString());
        Object arg = json.opt("arg");
        // A non-empty string arg is passed through a sandbox global rather than written into the
        // Lua source. An empty string runs func() through OSUtils.execute. Any other or missing
        // arg runs func() through runLuaBufferDirect.
        if (arg instanceof String) {
            String strArg = (String) arg;
            if (strArg.length() != 0) {
                int from = 0;
                while (true) {
                    int inx = strArg.indexOf("\\u", from);
                    if (inx == -1) {
                        break;
                    } else if (!isUnicodeEscape(strArg, inx)) {
                        from = inx + 1;
                    } else {
                        String value = strArg.substring(inx, inx + 6);
                        value = decodeUnicode(value);
                        strArg = strArg.replace(strArg.substring(inx, inx + 6), value);
                    }
                }
                pageSandbox.pushGlobalObject("webview_process_arg", strArg);
                buffer.append("(").append("webview_process_arg").append(")");
                Log.d(TAG, "exe lua with arg:" + buffer.toString() + "============>:" + strArg);
                pageSandbox.runLuaBufferDirect(buffer.toString(), null);
            } else {
                buffer.append("()");
                Log.d(TAG, "exe lua no arg:" + buffer.toString());
                OSUtils.execute(buffer.toString(), pageSandbox);
            }
        } else {
            Log.d(TAG, "Unknown Type: " + arg);
            buffer.append("()");
            Log.d(TAG, buffer.toString());
            pageSandbox.runLuaBufferDirect(buffer.toString(), null);
        }
        final String sentFunc = json.optString("sent");
        if (StringUtils.isNotEmpty(sentFunc)) {
            CAPManager.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    execute(sentFunc + "()");
                }
            });
        }
    }

    private static boolean isUnicodeEscape(String s, int inx) {
        if (inx + 6 > s.length()) {
            return false;
        }
        for (int i = inx + 2; i < inx + 6; i++) {
            if (Character.digit(s.charAt(i), 16) == -1) {
                return false;
            }
        }
        return true;
    }

    private String decodeUnicode(String unicodeStr) {

        StringBuilder out = new StringBuilder();
        int lastStart = 0;
        while (lastStart > -1) {
            int start = unicodeStr.indexOf("\\\\u", lastStart + 2);
            String tmpStr = null;
            if (start == -1) {
                tmpStr = unicodeStr.substring(lastStart + 2, unicodeStr.length());
            } else {
                tmpStr = unicodeStr.substring(lastStart + 2, start);
            }
            String outStr = String.valueOf((char) (Integer.parseInt(tmpStr, 16)));
            out.append(outStr);
            lastStart = start;
        }
        return out.toString();

    }

    @Override
    public void setData(Object data) {
        if (!(data instanceof Map<?, ?>)) {
            return;
        }
        Map<String, Object> map = (Map<String, Object>) data;
        String value = (String) map.get("src");
        if (value != null) {
            setSrc(value);
        }
        Object value1 = map.get("disableFormData");
        if (value1 != null) {
            setDisableFormData(value1);
        }
        Object value2 = map.get("enablePlugin");
        if (value2 != null) {
            setEnablePlugin(value2);
        }
        Object value3 = map.get("zoomable");
        if (value3 != null) {
            setZoomable(value3);
        }
        Object value4 = map.get("showBusy");
        if (value4 != null && webView != null) {
            setShowBusy(value4);
        }
        String value5 = (String) map.get("srcPackage");
        if (value5 != null) {
            setSrcPackage(value5);
        }
    }

    // Accepts a Boolean, or text that BooleanUtils.toBoolean reads as true, such as "true", "on"
    // or "yes". A false value only updates the model and leaves the current WebSettings unchanged.
    public void setDisableFormData(Object _LUA_disableFormData) {
        if (_LUA_disableFormData != null) {
            boolean value = _LUA_disableFormData instanceof Boolean ? (Boolean) _LUA_disableFormData : BooleanUtils
                    .toBoolean(_LUA_disableFormData.toString());
            model.setDisableFormData(value);
            if (model.isDisableFormData()) {
                webSettings.setSaveFormData(false);
                webView.clearFormData();
            }
        }
    }

    // As with form data, only enabling changes the WebSettings, and false is recorded in the model
    // alone.
    public void setEnablePlugin(Object _LUA_enablePlugin) {
        if (_LUA_enablePlugin != null) {
            boolean value = _LUA_enablePlugin instanceof Boolean ? (Boolean) _LUA_enablePlugin : BooleanUtils
                    .toBoolean(_LUA_enablePlugin.toString());
            model.setEnablePlugin(value);
            if (model.isEnablePlugin()) {
                webSettings.setPluginState(WebSettings.PluginState.ON);
            }
        }
    }

    @Override
    public void setSchemeHandler(String scheme, LuaFunction LuaFunction) {
        if (schemeHandlerMap.get(scheme) != null) {
            OSUtils.unref(schemeHandlerMap.get(scheme));
        }
        schemeHandlerMap.put(scheme, LuaFunction);
    }

    // Updates the model only. The bar follows at the next page start, finish or error.
    public void setShowBusy(Object _LUA_showBusy) {
        if (_LUA_showBusy != null) {
            boolean value = _LUA_showBusy instanceof Boolean ? (Boolean) _LUA_showBusy : BooleanUtils.toBoolean(_LUA_showBusy
                    .toString());
            model.setBusyhidden(!value);
        }
    }

    public void setSrc(String _LUA_src) {
        // Loads immediately, resolving a relative value against the page that is currently shown.
        model.setSrc(_LUA_src);
        loadURL(model.getSrc());
    }

    public void setSrcPackage(String srcPackage) {
        model.setSrcPackage(srcPackage);
        loadURL(pageSandbox.getDataPath() + "/" + model.getSrcPackage() + "/index.html");
    }

    // Enabling does not set the wide viewport the way onCreateView does. A false value leaves zoom
    // settings as they are.
    public void setZoomable(Object _LUA_zoomable) {
        if (_LUA_zoomable != null) {
            boolean value = _LUA_zoomable instanceof Boolean ? (Boolean) _LUA_zoomable : BooleanUtils.toBoolean(_LUA_zoomable
                    .toString());
            model.setZoomable(value);
            if (model.isZoomable()) {
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
            }
        }
    }

    @Override
    public void showMessage(Map<String, Object> params) {
        String title = null;
        String message = null;
        // The dialog cannot be cancelled and closes after expireTime milliseconds. The default is
        // 1000, and a zero or unparsable value keeps that default because toFloat returns 0. For
        // example, "2500.7" is cast to 2500 ms.
        float expireTime = 1000f;
        if (params.get("title") != null) {
            title = params.get("title").toString();
        }
        if (params.get("message") != null) {
            message = params.get("message").toString();
        }
        if (params.get("expireTime") != null
                && NumberUtils.toFloat(params.get("expireTime").toString()) != 0) {
            expireTime = NumberUtils.toFloat(params.get("expireTime").toString());
        }
        final AlertDialog alertView = new AlertDialog.Builder(webView.getContext()).create();
        alertView.setTitle(title);
        alertView.setMessage(message);
        alertView.setCancelable(false);
        alertView.show();
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                alertView.dismiss();
            }
        }, (int) expireTime);
    }

    @Override
    public void release(){
    }
    /**
     * 不需要继承Widget的background样式
     */
    @Override
    protected void applyBackground(View view) {

    }

}
