/*
 * Connects an X5WVJBWebView page to a WebBridgeListener in both directions. The constructor
 * registers named handlers; each turns the message data into a string and calls a public method or
 * the listener directly, and the public methods are also exposed through @JavascriptInterface.
 * Every path reads the single listener field, which setListener must fill before the page sends
 * anything. getAccessToken and getPasteboardToken answer the page synchronously through the
 * handler callback, while saveImgCallback, likeCommentRefresh, clickGetAccessTokenCallback and
 * setIsLoginValue are pushed to the page with webView.callHandler. Token refresh runs through
 * ReLoginHelper.reLogin and replies from its callback.
 */
package com.torderio.jsbridge;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import android.webkit.JavascriptInterface;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.ReLoginHelper;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class X5WvjbBridge {

    /**
     * Target of every registerHandler and callHandler call; set once by the constructor and never
     * replaced.
     */
    private X5WVJBWebView webView;
    /**
     * Receiver of every page event; it stays null until setListener runs, and no forwarding method
     * or handler checks it, so a message arriving earlier fails with a NullPointerException.
     */
    private WebBridgeListener listener;

    /**
     * Handlers are registered right away, so the page can reach the bridge as soon as it is built,
     * before any listener exists.
     */
    public X5WvjbBridge(X5WVJBWebView webView) {
        this.webView = webView;
        registerHandlers();
    }

    /**
     * Hands the share payload to listener.setShareData unchanged; reached from the page directly
     * or from the shareValue handler.
     */
    @JavascriptInterface
    public void shareValue(String data) {
        listener.setShareData(data);
    }

    /**
     * Pulls imgUrl out of a JSON object string and passes it to listener.saveImage; only failure
     * is reported from here, as "false" through saveImgCallback. For example {"imgUrl":"a.png"}
     * reaches saveImage with a.png, while {}, {"imgUrl":null}, {"imgUrl":""} or text that is not
     * JSON sends "false".
     */
    @JavascriptInterface
    public void saveImg(final String data) {
        new Gson();
        JsonParser parser = new JsonParser();
        JsonObject asJsonObject;
        // Any RuntimeException from parsing, such as malformed text, a non-object value or null
        // data, is treated as a missing object and answered with "false".
        try {
            asJsonObject = parser.parse(data).getAsJsonObject();// 将string转成标准格式的json
        } catch (RuntimeException e) {
            asJsonObject = null;
        }

        if (asJsonObject != null) {
            JsonElement imgUrlElement = asJsonObject.get("imgUrl");
            // A JSON null imgUrl is rejected here like a missing key, so getAsString only runs on
            // a present value.
            if (imgUrlElement != null && !imgUrlElement.isJsonNull()) {
                String imgUrl = imgUrlElement.getAsString();
                // When StringUtils2.isEmpty reports the URL empty, the page gets "false" instead
                // of a listener call.
                if (!StringUtils2.isEmpty((CharSequence) imgUrl)) {
                    listener.saveImage(imgUrl);
                } else {
                    sendSaveImgResult("false");
                }
            } else {
                sendSaveImgResult("false");
            }
        } else {
            sendSaveImgResult("false");
        }

    }

    /**
     * Sends a save-image result string to the page's saveImgCallback handler, queued with
     * webView.post instead of called inline.
     */
    public void sendSaveImgResult(final String data) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.callHandler("saveImgCallback", data);
            }
        });
    }

    /**
     * Logs the payload at warn level, then forwards it to the listener as an avatar click.
     */
    @JavascriptInterface
    public void showCustomer(String data) {
        LogUtil.logWarn(MainApplication.appName, "showCustomer :" + data);
        listener.avatarClick(data);
    }

    /**
     * Logs the payload, then forwards it unchanged to listener.showMap.
     */
    @JavascriptInterface
    public void showMap(String data) {
        LogUtil.logWarn(MainApplication.appName, "showMap :" + data);
        listener.showMap(data);
    }

    /**
     * Forwards to listener.likeOrUnLike; telling the page to redraw likes is a separate call to
     * refreshLikeComment.
     */
    @JavascriptInterface
    public void likeComment(String data) {
        listener.likeOrUnLike(data);
    }

    /**
     * Takes no argument, so its handler calls it for every message, whatever data the page sends.
     */
    @JavascriptInterface
    public void showMoreComment(){
        listener.showMoreComment();
    }

    /**
     * Asks the page to refresh comment likes by calling likeCommentRefresh with no data, queued
     * through webView.post.
     */
    public void refreshLikeComment() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.callHandler("likeCommentRefresh");
            }
        });

    }

    /**
     * Forwards the comment payload to commentCreateListener; its log line differs from the
     * no-argument overload, which marks which entry point ran.
     */
    @JavascriptInterface
    public void createComment(String data) {
        LogUtil.logWarn(MainApplication.appName, "createComment ------------ 点击评论");
        // 创建评论
        listener.commentCreateListener(data);
    }

    /**
     * No-argument entry point that passes null to commentCreateListener, the same value the second
     * createComment handler sends when the page gives no data.
     */
    @JavascriptInterface
    public void createComment() {
        LogUtil.logWarn(MainApplication.appName, "createComment ------------ first");
        // 创建评论
        listener.commentCreateListener(null);
    }

    /**
     * The data is ignored; the only effect is asking the listener to show its option dialog.
     */
    @JavascriptInterface
    public void showMenu(String data) {
        listener.showOptionDialog();
    }

    /**
     * This method and the next three pass their string straight to the listener method of the same
     * name without checking it, so null or empty text reaches the listener unchanged.
     */
    @JavascriptInterface
    public void clickLink(String url) {
        listener.clickLink(url);
    }

    @JavascriptInterface
    public void shareArticle(String url) {
        listener.shareArticle(url);
    }

    @JavascriptInterface
    public void shareImage(String url) {
        listener.shareImage(url);
    }

    @JavascriptInterface
    public void clickTags(String url) {
        listener.clickTags(url);
    }

    /**
     * 获取token handler
     */
    @JavascriptInterface
    public void clickGetAccessToken(final String data) {
        // Runs ReLoginHelper.reLogin and answers the page on clickGetAccessTokenCallback from the
        // relogin callback rather than from this method's return.
        ReLoginHelper.reLogin(new ReLoginHelper.ReLoginCallback() {
            @Override
            public void success(final String accessToken) {
                // The token reply is built and sent inside webView.post, after success has been
                // called.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // With empty request data no reply is sent on success.
                            if (!StringUtils2.isEmpty((CharSequence) data)) {
                                // Malformed JSON throws here and lands in the catch below, which
                                // only prints the stack trace and sends no reply.
                                JSONObject jsonObject = new JSONObject(data);
                                // optString gives "" when module is absent, so the reply still
                                // carries a module field, as in {"module":"","accessToken":"abc"}.
                                String accessModule = jsonObject.optString("module");

                                // Builds the reply by hand: for data {"module":"pay"} and token
                                // abc it yields {"module":"pay","accessToken":"abc"}; both values
                                // go between quotes exactly as received.
                                StringBuilder builder = new StringBuilder();
                                builder.append("{\"module\":");
                                builder.append("\"");
                                builder.append(accessModule);
                                builder.append("\"");
                                builder.append(",");

                                builder.append("\"accessToken\":");
                                builder.append("\"");
                                builder.append(accessToken);
                                builder.append("\"");
                                builder.append("}");

                                String value = builder.toString();
                                webView.callHandler("clickGetAccessTokenCallback", value);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void fail() {
                // Failure answers the same handler name with an empty string, called directly
                // instead of through webView.post.
                webView.callHandler("clickGetAccessTokenCallback", "");
            }

        });

    }

    /**
     * This method and the ones down to showProject each forward their string unchanged to the
     * listener method of the same name.
     */
    @JavascriptInterface
    public void liveShow(String data) {
        listener.liveShow(data);
    }

    @JavascriptInterface
    public void liveShowInfo(String data) {
        listener.liveShowInfo(data);
    }

    @JavascriptInterface
    public void liveShowPause(String data) {
        listener.liveShowPause(data);
    }
    @JavascriptInterface
    public void progressChangeDisabled(String data) {
        listener.progressChangeDisabled(data);
    }
    @JavascriptInterface
    public void oncomplete(String data) {
        listener.oncomplete(data);
    }

    @JavascriptInterface
    public void clickShowCommentPanel(String data) {
        listener.clickShowCommentPanel(data);
    }

    @JavascriptInterface
    public void clickShowActivity(String data) {
        listener.clickShowActivity(data);
    }

    @JavascriptInterface
    public void clickClockIn(String data) {
        listener.clickClockIn(data);
    }
    @JavascriptInterface
    public void showProject(String data) {
        listener.showProject(data);
    }
    /**
     * Maps each page message name to a handler; most convert data with toString and silently drop
     * a null message, while the last three substitute "" for null, and only getAccessToken and
     * getPasteboardToken use the callback to answer.
     */
    public void registerHandlers() {
        webView.registerHandler("shareArticle", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                if (data != null) {
                    shareArticle(data.toString());
                }
            }
        });
        webView.registerHandler("shareImage", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                if (data != null) {
                    shareImage(data.toString());
                }
            }
        });
        webView.registerHandler("clickLink", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                if (data != null) {
                    clickLink(data.toString());
                }
            }
        });
        webView.registerHandler("clickTags", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                if (data != null) {
                    clickTags(data.toString());
                }
            }
        });
        // Null data is dropped here; the next registration under the same name forwards null as
        // well.
        webView.registerHandler("createComment", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                if (data != null) {
                    createComment(data.toString());
                }
            }
        });
        // Calls the listener directly and passes null through instead of dropping it, matching the
        // no-argument createComment method.
        webView.registerHandler("createComment", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                if (data != null) {
                    listener.commentCreateListener(data.toString());
                } else {
                    listener.commentCreateListener(null);
                }
            }
        });
        // No null check: showMoreComment takes no data, so it runs for every message.
        webView.registerHandler("showMoreComment", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                showMoreComment();
            }
        });
        webView.registerHandler("likeComment", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                if (data != null) {
                    likeComment(data.toString());
                }
            }
        });
        webView.registerHandler("showMenu", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                // Concatenating with "" avoids a null check; showMenu ignores the resulting text,
                // which is "null" when data is absent.
                showMenu("" + data);
            }
        });
        // Non-null data goes to saveImg, whose parsing tolerates malformed text by answering
        // "false".
        webView.registerHandler("saveImg", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                if (data != null) {
                    saveImg(data.toString());
                }

            }
        });
        webView.registerHandler("showCustomer", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                if (data != null) {
                    showCustomer(data.toString());
                }
            }
        });
        // Only non-null data starts a relogin; a null message gets no clickGetAccessTokenCallback
        // reply.
        webView.registerHandler("clickGetAccessToken", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                if (data != null) {
                    clickGetAccessToken(data.toString());
                }
            }
        });
        webView.registerHandler("showMap", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                if (data != null) {
                    showMap(data.toString());
                }
            }
        });
        webView.registerHandler("clickShowActivity", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                if (data != null) {
                    clickShowActivity(data.toString());
                }
            }
        });
        webView.registerHandler("showProject", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                if (data != null) {
                    showProject(data.toString());
                }
            }
        });
        webView.registerHandler("shareValue", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                if (data != null) {
                    shareValue(data.toString());
                }
            }
        });
        webView.registerHandler("clickShowCommentPanel", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                if (data != null) {
                    clickShowCommentPanel(data.toString());
                }
            }
        });

        webView.registerHandler("liveShow", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                if (data != null) {
                    liveShow(data.toString());
                }
            }
        });
        webView.registerHandler("liveShowInfo", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                if (data != null) {
                    liveShowInfo(data.toString());
                }
            }
        });
        webView.registerHandler("progressChangeDisabled", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                if (data != null) {
                    progressChangeDisabled(data.toString());
                }
            }
        });
        webView.registerHandler("oncomplete", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                if (data != null) {
                    oncomplete(data.toString());
                }
            }
        });
        webView.registerHandler("liveShowPause", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                if (data != null) {
                    liveShowPause(data.toString());
                }
            }
        });

        // Calls the listener directly rather than the clickClockIn method; the forwarding is the
        // same.
        webView.registerHandler("clickClockIn", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                if (data != null) {
                    listener.clickClockIn(data.toString());
                }
            }
        });
        webView.registerHandler("getAccessToken", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                // The listener's return value becomes the page's reply right away through
                // callback.onResult; a null message is passed on as "".
                callback.onResult(listener.getAccessToken(data == null ? "" : data.toString()));
            }
        });

        webView.registerHandler("closeNativeWebview", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                // Forwards even an empty message, as "", and sends nothing back.
                listener.closeNativeWebview(data == null ? "" : data.toString());
            }
        });
        webView.registerHandler("getPasteboardToken", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                // Answers synchronously like getAccessToken, with the listener's string as the
                // reply and "" standing in for null data.
                callback.onResult(listener.getPasteboardToken(data == null ? "" : data.toString()));
            }
        });
    }

    /**
     * Must run before the page sends any message; replacing the listener later redirects every
     * handler, since each reads the field on every call.
     */
    public void setListener(WebBridgeListener listener) {
        this.listener = listener;
    }

    /**
     * Pushes the login state string to the page's setIsLoginValue handler, queued through
     * webView.post.
     */
    public void sendIsLoginValue(final String isLoginData) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.callHandler("setIsLoginValue", isLoginData);
            }
        });
    }
}
