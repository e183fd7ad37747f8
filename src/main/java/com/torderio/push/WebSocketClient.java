/*
 * Wraps one websocket connection, opened in the background through AndroidAsync's shared client.
 * create returns at once, and the connection result arrives later in onConnected. onConnected
 * keeps the socket, attaches the text handler, and then calls the connect and open callbacks.
 * Callbacks should be set right after create, since one set after the connection completes misses
 * that event. Incoming text either answers a heartbeat or is parsed as JSON for the data callback.
 * send, close and onConnected are synchronized on the client, so a close that races the connection
 * closes the late socket instead of keeping it.
 */
package com.torderio.push;

import android.content.Context;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.torderio.cn.productzone.util.LogUtil;

import org.json.JSONObject;

/**
 * The primus socket of the legacy push channel over AndroidAsync. Text frames are handed on as
 * JSON objects; primus heartbeats ("primus::ping::&lt;time&gt;") are answered with a pong.
 */
public class WebSocketClient {

    private static final String TAG = "primus";
    /**
     * The leading quote matches heartbeat frames that arrive as a JSON string literal, such as
     * "primus::ping::1234" with its quotes.
     */
    private static final String PING_PREFIX = "\"primus::ping::";

    private WebSocket webSocket;
    /**
     * Set by close and never cleared, so a closed client cannot reconnect; create makes a new one.
     */
    private boolean closed;
    private OpenCallback openCallback;
    private DataCallback dataCallback;
    private WebSocketCallback webSocketCallback;

    public interface OpenCallback {
        void onOpen();
    }

    public interface DataCallback {
        void onData(JSONObject json);
    }

    public interface WebSocketCallback {
        /**
         * @param webSocket the open socket, or null when the connection failed
         */
        void onConnect(WebSocket webSocket);
    }

    public static WebSocketClient create(Context context, String url, String protocol) {
        final WebSocketClient client = new WebSocketClient();
        AsyncHttpClient.getDefaultInstance().websocket(url, protocol, new AsyncHttpClient.WebSocketConnectCallback() {
            @Override
            public void onCompleted(Exception ex, WebSocket webSocket) {
                client.onConnected(ex, webSocket);
            }
        });
        return client;
    }

    private synchronized void onConnected(Exception ex, WebSocket socket) {
        // On failure the socket callback gets null, and the open callback is not called.
        if (ex != null || socket == null) {
            LogUtil.debug(TAG, "connect failed " + (ex == null ? "" : ex.getMessage()));
            if (webSocketCallback != null) {
                webSocketCallback.onConnect(null);
            }
            return;
        }
        if (closed) {
            socket.close();
            return;
        }
        webSocket = socket;
        webSocket.setStringCallback(new WebSocket.StringCallback() {
            @Override
            public void onStringAvailable(String s) {
                onText(s);
            }
        });
        if (webSocketCallback != null) {
            webSocketCallback.onConnect(webSocket);
        }
        if (openCallback != null) {
            openCallback.onOpen();
        }
    }

    private void onText(String text) {
        if (text == null) {
            return;
        }
        if (text.startsWith(PING_PREFIX)) {
            // Only the word is swapped, so the pong keeps the ping's time and quotes:
            // "primus::ping::1234" becomes "primus::pong::1234".
            send(text.replace("primus::ping::", "primus::pong::"));
            return;
        }
        try {
            JSONObject json = new JSONObject(text);
            if (dataCallback != null) {
                dataCallback.onData(json);
            }
        } catch (Exception e) {
            LogUtil.debug(TAG, "not json: " + text);
        }
    }

    public void setOpenCallback(OpenCallback openCallback) {
        this.openCallback = openCallback;
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    public void setWebSocketCallback(WebSocketCallback webSocketCallback) {
        this.webSocketCallback = webSocketCallback;
    }

    public synchronized void send(String text) {
        // Before the connection opens or after close, sent text is dropped without an error.
        if (webSocket != null) {
            webSocket.send(text);
        }
    }

    public synchronized void close() {
        closed = true;
        if (webSocket != null) {
            webSocket.close();
            webSocket = null;
        }
    }
}
