/*
 * Keeps a push websocket running. Each start command that PushUtil.shouldStart allows first
 * obtains a broker session over HTTP through ApiClient. It then opens a websocket to the host,
 * port and token in that response, dispatching incoming frames to a shared MessageHandler and
 * acknowledging "data" frames. The fields socket, brokerResponse, connecting and reloadRequested
 * carry state between start commands and the async callbacks. It also binds to RemoteService,
 * restarting and rebinding it when the link drops. It asks to be started again from onDestroy and,
 * on creation, starts AlarmHelper below Lollipop or TimeReceiver from Lollipop on.
 */
package com.torderio.push;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.koushikdutta.async.http.WebSocket;
import com.google.gson.Gson;
import com.torderio.cn.productzone.IProcessService;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.model.device.Device;
import com.torderio.cn.productzone.model.user.PushBrokerRequest;
import com.torderio.cn.productzone.model.user.PushBrokerResponse;
import com.torderio.cn.productzone.network.ApiClient;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.push.alarm.AlarmHelper;
import com.torderio.push.model.CMessage;

import org.json.JSONObject;

public class SocketService extends Service {

    /**
     * Null means no socket exists; onStartCommand builds a new one only in that case.
     */
    private WebSocketClient socket = null;
    private boolean connected = false;
    private SocketServiceBinder binder;
    /**
     * Set by the reload action; requestBrokerSession clears it and resets the ApiClient once.
     */
    boolean reloadRequested = false;
    private KeepLiveConnection connection;

    /**
     * AIDL stub returned from onBind; getServiceName answers with a fixed name.
     */
    class SocketServiceBinder extends IProcessService.Stub {
        @Override
        public String getServiceName() throws RemoteException {
            return "SocketService";
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new SocketServiceBinder();
        if (connection == null) {
            connection = new KeepLiveConnection();
        }
        LogUtil.debug("SocketService","primus onCreate");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AlarmHelper.start(this);
        } else {
            TimeReceiver.start(this);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 当服务被终止时候后再次被Android系统重启的设置
     * START_NOT_STICKY -该模式表示如果service进程被kill掉，保持当前的状态，并且不会重启service（通过什么情况下会被杀掉 1. 系统内存不足，低于阀值 2. service执行完onStart后返回）
     * START_STICKY - 该模式表示如果service进程被kill掉，会自动重启该服务，intent=null 传递到onStartCommand(Intent intent, int flags, int startId)中
     * START_REDELIVER_INTENT - 该模式表示如果service进程被kill掉，会自动重启该服务，并且是上次的intent继续传递 传递到onStartCommand(Intent intent, int flags, int startId)中
     * 备注：
     * 1. 以特权进程运行的service，一般很少会被kill，如本APP集成在系统ROM中，作为的特权应用
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.debug("primus","onStartCommand");
        if(com.torderio.push.util.PushUtil.shouldStart(SocketService.this)) {
            if (intent != null) {
                // The reload action carries the platform name that the broker URL is built from.
                if ("com.mk.primus.reload".equals(intent.getAction())) {
                    ApiClient.PLATFORM = intent.getStringExtra("PLATFORM");
                    reloadRequested = true;
                }
            }

            // Dropping both the session and the socket makes the block below fetch a new token
            // instead of reusing the old one.
            if (reloadRequested) {
                brokerResponse = null;
                if (socket != null) {
                    socket.close();
                    socket = null;
                }
            }

            if (socket == null) {

                // A broker request is already in flight and will call connect from its callback,
                // so a second request is not started.
                if (connecting) {
                    return START_STICKY;
                }

                // Without a session, requestBrokerSession fetches one and connects when it
                // arrives; otherwise the saved host, port and token are reused.
                if (brokerResponse == null) {
                    requestBrokerSession();
                } else {
                    connect();
                }
            }

            // This runs on every start command that passes shouldStart, using the same
            // KeepLiveConnection each time.
            bindService(new Intent(this, RemoteService.class), connection, Context.BIND_IMPORTANT);
        }
        return START_STICKY;
    }

    /**
     * Shared for parsing "data" frames into CMessage and serializing the acks.
     */
    Gson gson = new Gson();

    PushBrokerResponse brokerResponse;
    /**
     * True from the broker request until onCompleted, onError or handleBrokerResponse clears it.
     */
    boolean connecting;

    public void connect() {

        String url = "https://" + brokerResponse.fm_host + ":" + brokerResponse.fm_port + "/primus?_mirage=" + brokerResponse.token + "&transport=websocket";
        socket = WebSocketClient.create(this, url, "");
        WebSocketClient.OpenCallback openCallback = new WebSocketClient.OpenCallback() {
            @Override
            public void onOpen() {
                connected = true;
                LogUtil.debug("primus","openCallback");
            }
        };

        LogUtil.info("url", url);
        WebSocketClient.WebSocketCallback webSocketCallback = new WebSocketClient.WebSocketCallback() {
            @Override
            public void onConnect(WebSocket ex) {
                // A null websocket is treated as failure: the socket is closed and cleared, so the
                // next start command connects again with the saved brokerResponse.
                if (ex == null) {
                    if (socket != null) {
                        socket.close();
                        socket = null;
                    }
                    connected = false;
                } else {
                    connected = true;
                }
                LogUtil.debug("primus","webSocketCallback");
            }
        };
        WebSocketClient.DataCallback dataCallback = new WebSocketClient.DataCallback() {
            @Override
            public void onData(JSONObject json) {
                connected = true;
                try {
                    LogUtil.debug("primus","dataCallback -- >"+json.toString());
                    // Type "0" frames either report an invalid token, which closes the socket and
                    // requests a new session, or are dispatched as a message carrying only the
                    // type.
                    if ("0".equals(json.getString("type"))) {
                        if (json.getString("data").contains("invalid token")) {
                            if (socket != null) {
                                socket.close();
                                requestBrokerSession();
                            }
                        }else{
                            CMessage message = new CMessage();
                            message.setType(json.getString("type"));
                            dispatchMessage(message);
                        }
                    } else if ("data".equals(json.getString("type"))) {
                        // A "data" frame is parsed whole into CMessage and dispatched before the
                        // ack is sent.
                        CMessage message = gson.fromJson(json.toString(), CMessage.class);
                        dispatchMessage(message);

                        // The ack reuses the received data bean, so it echoes back every field of
                        // it, including H and I.
                        CMessage replyMessage = new CMessage();
                        replyMessage.type = "ack";
                        CMessage.DataBean dataObj = message.getData();
                        dataObj.H = message.getData().H;
                        dataObj.I = message.getData().I;
                        replyMessage.data = dataObj;
                        socket.send((gson.toJson(replyMessage)));
                    }
                } catch (Exception e) {
                }
            }
        };

        // The callbacks are attached after create returns; connect does not wait for the socket to
        // open.
        socket.setOpenCallback(openCallback);
        socket.setDataCallback(dataCallback);
        socket.setWebSocketCallback(webSocketCallback);
    }

    /**
     * Static, so one handler, created lazily from this service's context, serves every dispatch.
     */
    public static MessageHandler messageHandler;

    public void dispatchMessage(CMessage message) {
        if (messageHandler == null) {
            messageHandler = new MessageHandler().init(this);
        }
        messageHandler.handle(message);
    }

    public void requestBrokerSession() {

        Device device = com.torderio.cn.productzone.db.DataStore.getInstance().get(Device.class);

        // Without a stored Device it returns before setting connecting, so a later start command
        // tries again.
        if (device == null) return;

        connecting = true;
        PushBrokerRequest sessionRequest = new PushBrokerRequest();
        PushBrokerRequest.SessionBean session = new PushBrokerRequest.SessionBean();
        session.setDevice_id(device.getDeviceId());
        session.setApp_id(MainApplication.appId);
        sessionRequest.setSession(session);
        ApiClient.apiUrl = "https://community-msg-session-broker-latest." + ApiClient.PLATFORM + "." + ApiConfig.DOMAIN;
        if (reloadRequested) {
            reloadRequested = false;
            // Runs once per reload, after apiUrl holds the new platform's broker address.
            ApiClient.getInstance().reset();
        }
        LogUtil.info("API_URL", ApiClient.apiUrl);

        CacheHelper.getInstance().subscribe(ApiClient.getInstance().getPushSession(sessionRequest), new rx.Observer() {
            @Override
            public void onCompleted() {
                connecting = false;
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(MainApplication.TAG, e.getMessage(), e);
                connecting = false;
            }

            @Override
            public void onNext(Object o) {
                // The raw Observer's result is cast to the broker response type.
                handleBrokerResponse((PushBrokerResponse) o);
            }

            public void handleBrokerResponse(PushBrokerResponse brokerResponse) {
                // Kept so later start commands can reconnect with it without another broker
                // request.
                SocketService.this.brokerResponse = brokerResponse;
                connect();
                connecting = false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (socket != null) {
            socket.close();
            socket = null;
        }

        // After closing the socket, the service asks to be started again through its own action,
        // limited to this package.
        Intent intent = new Intent();
        intent.setAction("com.torderio.push.SocketService");
        intent.setPackage(getPackageName());
        startService(intent);
    }

    /**
     * 连接远程服务
     */
    class KeepLiveConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                IProcessService process = IProcessService.Stub.asInterface(service);
                // Logs the name the bound remote service reports once the link is up.
                Log.i("KeepLive", "连接" + process.getServiceName() + "服务成功");

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("KeepLive", "远程服务挂掉了,远程服务被杀死");
            // When the remote service goes away, it is started again and rebound with this same
            // connection object.
            startService(new Intent(SocketService.this, RemoteService.class));
            bindService(new Intent(SocketService.this, RemoteService.class), connection, Context.BIND_IMPORTANT);
        }
    }
}
