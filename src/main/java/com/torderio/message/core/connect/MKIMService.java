/*
 * Keeps a long-running push connection alive for a logged-in user and turns its incoming messages
 * into notifications or in-app broadcasts. onStartCommand picks the chat host and HTTP endpoints
 * from the stored platform and host setting, then calls requestToken. requestToken registers the
 * device over HTTP, and its token feeds startPush, which opens a Client socket whose listener
 * parses messages and reports connection outcomes. After a successful connect, queryMessage
 * fetches messages newer than a stored timestamp and posts each one to mHandler. Reconnects also
 * go through mHandler, with a delay that doubles on each failure. The flags isLoadingBroker,
 * connecting and canConnect keep these paths from starting overlapping work.
 */
package com.torderio.message.core.connect;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.torderio.cn.productzone.db.DataStore;
import com.torderio.cn.productzone.RemoteProcess;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StringUtils;
import com.torderio.cn.productzone.util.log.TraceLogger;
import com.torderio.message.MKIMClient;
import com.torderio.message.core.MKIMNotifyManager;
import com.torderio.message.core.entity.MKIMMessage;
import com.torderio.message.core.entity.MKIMMessage_Table;
import com.torderio.message.core.entity.OffLineMsgTimeStamp;
import com.torderio.message.core.protocol.MessageType;
import com.torderio.message.core.protocol.Packet;
import com.torderio.message.core.utils.PushUtils;
import com.torderio.message.http.HttpIMDeviceApi;
import com.torderio.message.http.HttpIMMessageApi;
import com.torderio.message.http.HttpIMTopicApi;
import com.torderio.message.http.entity.IMDeviceRegisterResponse;
import com.torderio.push.Notifier;
import com.torderio.push.RemoteService;
import com.torderio.push.TimeReceiver;
import com.torderio.push.alarm.AlarmHelper;
import com.torderio.push.model.CMessage;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.HttpUrl;
import rx.Observer;

/**
 * Runs as a sticky service that binds to RemoteService and restarts it if that binding drops, so
 * each service can bring the other back up.
 */
public class MKIMService extends Service {
    public static final String RECEIVE_TIME_TIPS = "com.receive.time_tips";
    public static final String CONNECT_TOKEN = "CONNECT_TOKEN";
    public static final String CONNECT_DEVICE_ID = "CONNECT_DEVICE_ID";
    private static final String TAG = Client.TAG;
    /**
     * One shared Gson instance parses both socket packet bodies and message bodies.
     */
    Gson gson = new Gson();
    /**
     * Default host and port; onStartCommand overwrites the host on each networked, non-null start,
     * and overwrites the port only when the host setting names a non-default one.
     */
    private String host = "dev-chat.example";
    private int port = 8080;
    public Notifier notifier;
    Client client;

    /**
     * Set by the reload action and cleared on the next start that gets past the login check; it
     * forces the current client to be dropped before a new token is requested.
     */
    private boolean isNeedReload;
    /**
     * True from the moment requestToken starts a registration until it completes or fails, so
     * neither onStartCommand nor a scheduled retry starts a second registration.
     */
    boolean isLoadingBroker;
    /**
     * Set just before client.start() and cleared by connectSuccess or connectFail; while it is
     * set, startPush will not create another Client.
     */
    private boolean connecting;
    /**
     * Turned off when registration fails with an HTTP 401, which makes requestToken do nothing;
     * only the reload action turns it back on.
     */
    public boolean canConnect = true;
    /**
     * Multiplier for the retry delay of retryTime × 20 seconds; it doubles on each failure and
     * goes back to 1 on a successful connect.
     */
    private volatile int retryTime = 1;
    TraceLogger crashHandler;
    /**
     * Runs on the main looper. What 0 is a delayed reconnect attempt, and what 1 carries one
     * queried history message to show.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A retry makes no network call once the user has logged out, so an old retry
                    // cannot reconnect a signed-out session.
                    if (DataStore.getInstance().findFirst(LoginResponse.class) == null) {
                        crashHandler.log("Try ReConnect but login = false");
                    } else {
                        crashHandler.log("Try ReConnect requestToken");
                        if (PushUtils.isNetworkConnected(mContext)) {
                            // Skipped while a registration is in flight, because that request will
                            // reach startPush or schedule its own retry.
                            if (!isLoadingBroker) {
                                requestToken();
                            }
                        } else {
                            crashHandler.log("Try ReConnect but network = false");
                        }
                    }
                    break;
                // History messages from queryMessage arrive here. Unlike dealNewMessage, this path
                // always shows the message through broadcastMessage and does not check msgMap or
                // save the message.
                case 1:
                    try {
                        MKIMMessage opMessage = (MKIMMessage) msg.obj;
                        CMessage cMessage = new CMessage();
                        String json = opMessage.getBody();
                        crashHandler.log("MessageBody:\n" + json);
                        cMessage.setData(gson.fromJson(json, CMessage.DataBean.class));
                        cMessage.setId(opMessage.getId());
                        broadcastMessage(cMessage);

                        OffLineMsgTimeStamp offLineMsgTimeStamp = DataStore.getInstance().findFirst(OffLineMsgTimeStamp.class);
                        long lastClientTimeTamp = 0;
                        if (offLineMsgTimeStamp != null) {
                            lastClientTimeTamp = offLineMsgTimeStamp.getLastMessageTimeStamp();
                        }
                        // The stored timestamp only moves forward. With 1000 stored, a message at
                        // 900 leaves it alone, while one at 1200 replaces the single row with
                        // 1200.
                        if (opMessage.getTimestamp() > lastClientTimeTamp) {
                            DataStore.getInstance().deleteAll(OffLineMsgTimeStamp.class);
                            offLineMsgTimeStamp = new OffLineMsgTimeStamp();
                            offLineMsgTimeStamp.setLastMessageTimeStamp(opMessage.getTimestamp());
                            offLineMsgTimeStamp.save();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Message ids seen during this service instance, used to drop a second delivery of the same
     * message before any database lookup.
     */
    private HashMap<String, MKIMMessage> msgMap = new HashMap<>();
    private Context mContext;
    private ServiceBinder mServiceBinder;
    private boolean isConnected;
    private MKIMServiceConnection mMKIMServiceConn;

    /**
     * Every client binding gets the same ServiceBinder, which answers only getServiceName.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        crashHandler.log("MKIMService onBind ");
        return mServiceBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        crashHandler = TraceLogger.getInstance();
        mServiceBinder = new ServiceBinder();
        crashHandler.log("MKIMService onCreate");
        // The connection object is created once and reused both for the first bind and for each
        // rebind after RemoteService dies.
        if (mMKIMServiceConn == null) {
            mMKIMServiceConn = new MKIMServiceConnection();
        }
        // Devices below Lollipop use AlarmHelper for the reminder, and newer ones use
        // TimeReceiver.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AlarmHelper.setReminder(this);
        } else {
            TimeReceiver.setReminder(this);
        }
    }

    /**
     * Returns START_STICKY on every path. Without a network the call does nothing at all; the next
     * start has to arrive once the network is back.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d("MKIMService", "onStartCommand");
        crashHandler.log("MKIMService onStartCommand");
        if (PushUtils.isNetworkConnected(this)) {
            // A sticky restart delivers a null intent. The service returns here before choosing a
            // host or connecting, so it reconnects only on a later start that carries an intent.
            if (intent == null) {
                crashHandler.log("MKIMService intent == null");
                return Service.START_STICKY;
            }

            crashHandler.log("MKIMService Init Url");
            String platform = PreferenceUtil2.getString("PLATFORM");
            if (!StringUtils.isEmpty(platform)) {
                crashHandler.log("MKIMService Init PLATFORM = " + platform);
                platform = platform.toLowerCase();
            } else {
                crashHandler.log("MKIMService Init PLATFORM = null");
                platform = "dev";
            }

            if (platform.equals("prod")) {
                host = "chat.example";
            } else {
                host = platform + "-chat.example";
            }
            // With ApiConfig's host setting the chat socket, like every service, is on that host.
            HttpUrl setting = ApiConfig.getHostSetting() == null ? null : HttpUrl.parse(ApiConfig.getHostSetting());
            if (setting != null) {
                host = setting.host();
                if (setting.port() != HttpUrl.defaultPort(setting.scheme())) {
                    port = setting.port();
                }
            }

            // These static URLs are set on each start before requestToken runs, because the
            // device, topic and message APIs read them when they are called.
            HttpIMDeviceApi.API_URL = "https://device." + platform + ".example/";
            HttpIMTopicApi.API_URL = "https://topic." + platform + ".example/";
            HttpIMMessageApi.API_URL = "https://message." + platform + ".example/";
            crashHandler.log("MKIMService Receiver Broadcast" + intent.getAction());
            LogUtil.d(TAG, "MKIMService Receiver Broadcast" + intent.getAction());
            // The reload action turns connecting back on after a 401 and marks the current socket
            // to be replaced further down in this same call.
            if ("com.mk.primus.reload".equals(intent.getAction())) {
                crashHandler.log("MKIMService Receiver Broadcast Inner");
                isNeedReload = true;
                canConnect = true;
            }

            // The close action stops only a client that reports a successful connection; a client
            // still connecting is left as it is.
            if ("com.mk.primus.close".equals(intent.getAction())) {
                crashHandler.log("MKIMService Receiver Broadcast Close Connect");
                if (client != null && client.isConnectSuccess) {
                    LogUtil.d(TAG, "MKIMService Receiver Close Client");
                    client.closeConnect();
                    client = null;
                }
            } else {
                // Without a stored login there is nothing to register, so no token is requested
                // and RemoteService is not bound.
                if (DataStore.getInstance().findFirst(LoginResponse.class) == null) {
                    crashHandler.log("MKIMService Receiver Broadcast But login = false");
                    LogUtil.d(TAG, "MKIMService Receiver Broadcast But login = false");
                    return Service.START_STICKY;
                }

                if (isNeedReload) {
                    isNeedReload = false;
                    if (client != null && client.isConnectSuccess) {
                        client.closeConnect();
                        client = null;
                    }
                }


                crashHandler.log("LoadingBroker:" + isLoadingBroker);
                // A connected client ends the call early, before the bind. A missing or
                // unconnected client gets a fresh token and then the RemoteService bind.
                if (!isLoadingBroker) {
                    if (client == null) {
                        requestToken();
                        crashHandler.log("MKIMService RequestToken client == null");
                    } else {
                        if (client.isConnectSuccess) {
                            return Service.START_STICKY;
                        }
                        crashHandler.log("MKIMService RequestToken client.isConnectSuccess = false");
                        requestToken();
                    }
                    bindService(new Intent(this, RemoteService.class), mMKIMServiceConn, Context.BIND_IMPORTANT);
                }
            }
        } else {
            crashHandler.log("MKIMService NetworkConnected = false");
        }
        return Service.START_STICKY;
    }

    /**
     * Silently does nothing when canConnect is false. Any exception thrown while starting the
     * request is only printed, and in that case isLoadingBroker stays set.
     */
    public void requestToken() {
        try {
            if (canConnect) {
                // Clears any pending reconnect so that a retry does not fire on top of this
                // request.
                mHandler.removeMessages(0);
                isLoadingBroker = true;
                crashHandler.log("HttpIMDeviceApi.API_URL = " + HttpIMDeviceApi.API_URL);
                List<IMDeviceRegisterResponse> list = DataStore.getInstance().findAll(IMDeviceRegisterResponse.class);
                String device_id = null;
                // A stored device id is reused only when exactly one registration row exists;
                // otherwise register gets null.
                if (list != null && list.size() == 1) {
                    device_id = list.get(0).getDevice_id();
                }
                LogUtil.d(TAG, "" + device_id);
                CacheHelper.getInstance().subscribe(HttpIMDeviceApi.getInstance().register(device_id), new Observer<IMDeviceRegisterResponse>() {
                    @Override
                    public void onCompleted() {
                        isLoadingBroker = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoadingBroker = false;
                        mHandler.removeMessages(0);
                        // A 401 is treated as final. canConnect is switched off and no retry is
                        // scheduled, so the service stays idle until a reload start.
                        if (e.getMessage() != null && e.getMessage().toLowerCase().contains("http 401")) {
                            canConnect = false;
                        } else {
                            incrementRetry();
                            LogUtil.d(TAG, e.getMessage());
                            crashHandler.log("RequestToken onError " + e.getMessage());
                            crashHandler.logError(e);
                            // Doubling an int enough times wraps it to a non-positive value, and
                            // this resets it to 2. Otherwise the first failure gives retryTime 2
                            // and a 40,000 ms delay, and the next gives 4 and 80,000 ms.
                            if (retryTime <= 0) {
                                retryTime = 2;
                            }
                            mHandler.sendEmptyMessageDelayed(0, retryTime * 20 * 1000);
                        }
                    }

                    @Override
                    public void onNext(IMDeviceRegisterResponse imDeviceRegisterResponse) {
                        // A response without a token is ignored, so the stored registration stays
                        // and no socket is opened.
                        if (imDeviceRegisterResponse != null) {
                            if (!StringUtils.isEmpty(imDeviceRegisterResponse.getToken())) {
                                // The old registration is deleted first so that exactly one row
                                // remains, which is the condition the next requestToken needs to
                                // reuse the device id.
                                DataStore.getInstance().deleteAll(IMDeviceRegisterResponse.class);
                                imDeviceRegisterResponse.save();
                                // the token itself is kept out of the log
                                crashHandler.log("Request token \n device_id:" + imDeviceRegisterResponse.getDevice_id());
                                try {
                                    startPush(imDeviceRegisterResponse.getToken(), imDeviceRegisterResponse.getDevice_id());
                                } catch (IOException e) {
                                    crashHandler.log("RequestToken IOException " + e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Doubles the delay multiplier: 1, 2, 4 and so on. Callers compute the delay either before or
     * after this call, which changes which value they use.
     */
    private void incrementRetry() {
        retryTime = retryTime * 2;
        crashHandler.log("retryTime = " + retryTime);
    }

    /**
     * Does nothing while an earlier client is still connecting. In that case the new token is not
     * used until connectSuccess or connectFail clears the flag.
     */
    public void startPush(String token, String device_id) throws IOException {
        if (!connecting) {
            // Uses the host and port chosen in onStartCommand (port 8080 unless the host setting names one).
            client = new Client(host, port, token, device_id);
            client.setListener(new ConnectDataListener() {
                @Override
                public void receiverMessage(Packet packetBean) {
                    // Only opcode 5 carries a message; packets with any other opcode are ignored
                    // here.
                    switch (packetBean.header.OpCode) {
                        case 5:
                            // Decodes with the platform default charset and parses the text as an
                            // MKIMMessage. A parse failure is printed and the packet is dropped.
                            String body = new String(packetBean.body);
                            LogUtil.d(TAG, body);
                            crashHandler.log("Receive Message: " + body);
                            try {
                                MKIMMessage opMessage = gson.fromJson(body, MKIMMessage.class);
                                dealNewMessage(opMessage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }

                @Override
                public void reConnect() {
                    // Closes and discards the current client before scheduling a new token
                    // request. The delay uses retryTime before it doubles, so the first reconnect
                    // waits 20,000 ms.
                    if (client != null) {
                        client.closeConnect();
                        client = null;
                    }
                    LogUtil.d("MKIMService", "reConnect");
                    crashHandler.log("reConnect ");
                    mHandler.removeMessages(0);
                    mHandler.sendEmptyMessageDelayed(0, retryTime * 20 * 1000);
                    incrementRetry();
                }

                @Override
                public void connectSuccess() {
                    LogUtil.d("MKIMService", "connectSuccess");
                    crashHandler.log("connectSuccess ");
                    // Resets the backoff and the connecting guard, then fetches whatever arrived
                    // after the stored timestamp.
                    retryTime = 1;
                    connecting = false;
                    queryMessage();
                }

                @Override
                public void connectFail(String type) {
                    // Any failure discards the client. Only types "1" and "-4" schedule a new
                    // token request; the others only log, so the service waits for the next start.
                    client = null;
                    connecting = false;
                    switch (type) {
                        case "0":
                            LogUtil.d(TAG, "ErrorType.NONE");
                            break;
                        case "1":
                            LogUtil.d(TAG, "ErrorType.TOKEN_INVALID");
                            LogUtil.d(TAG, "reload token");
                            mHandler.removeMessages(0);
                            mHandler.sendEmptyMessageDelayed(0, retryTime * 20 * 1000);
                            incrementRetry();
                            break;
                        case "2":
                            LogUtil.d(TAG, "ErrorType.DEVICE_BLOCKED");
                            break;
                        case "3":
                            LogUtil.d(TAG, "ErrorType.USER_BLOCKED");
                            break;
                        case "-4":
                            LogUtil.d(TAG, "IO_EXCEPTION");
                            mHandler.removeMessages(0);
                            mHandler.sendEmptyMessageDelayed(0, retryTime * 20 * 1000);
                            incrementRetry();
                            break;
                        default:
                            LogUtil.d(TAG, "ErrorType.NONE");
                            break;
                    }
                    LogUtil.d(TAG, "connectFail type= " + type);
                    crashHandler.log("connectFail type= " + type);
                }

                @Override
                public void onEndConnect() {
                    crashHandler.log("onEndConnect ");
                }
            });
            // Set after the listener is attached and before start, so a second startPush made
            // while this client is connecting is refused.
            connecting = true;
            client.start();
        }
    }

    /**
     * Handles each live message once per service instance. Every message is saved if its id is not
     * already stored; notify-type messages are then shown through Notifier, and other types become
     * a notification or a broadcast.
     */
    public void dealNewMessage(MKIMMessage opMessage) {
        // The id goes into msgMap before the save, so a failed save still blocks a second delivery
        // in the same run.
        if (opMessage != null && (msgMap.get(opMessage.getId()) == null)) {
            msgMap.put(opMessage.getId(), opMessage);
            try {
                MKIMMessage message = DataStore.getInstance().findFirstWhere(MKIMMessage.class,
                        new SQLCondition[]{MKIMMessage_Table.id.eq(opMessage.getId())});
                if (message == null) {
                    opMessage.save();
                }
            } catch (Exception e) {
                e.printStackTrace();
                crashHandler.logError(e);
            }
            Intent intent = new Intent();
            // Notify-type messages advance the offline timestamp, and only they do; queryMessage
            // later asks for history relative to it.
            if (opMessage.getType() == MessageType.TYPE_NOTIFY_MESSAGE) {
                try {
                    OffLineMsgTimeStamp offLineMsgTimeStamp = DataStore.getInstance().findFirst(OffLineMsgTimeStamp.class);
                    long lastClientTimeTamp = 0;
                    if (offLineMsgTimeStamp != null) {
                        lastClientTimeTamp = offLineMsgTimeStamp.getLastMessageTimeStamp();
                    }
                    if (opMessage.getTimestamp() > lastClientTimeTamp) {
                        DataStore.getInstance().deleteAll(OffLineMsgTimeStamp.class);
                        offLineMsgTimeStamp = new OffLineMsgTimeStamp();
                        offLineMsgTimeStamp.setLastMessageTimeStamp(opMessage.getTimestamp());
                        offLineMsgTimeStamp.save();
                    }
                    CMessage cMessage = new CMessage();
                    String json = opMessage.getBody();
                    cMessage.setId(opMessage.getId());
                    cMessage.setData(gson.fromJson(json, CMessage.DataBean.class));
                    broadcastMessage(cMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                    crashHandler.logError(e);
                }
            } else {
                // In the background the message becomes a system notification through
                // MKIMNotifyManager. In the foreground it is broadcast with the action
                // "<package>.newmessage" instead.
                if (!AppUtil.isAppInForeground(this)) {
                    MKIMNotifyManager.getInstance().notification(opMessage, this);
                } else {
                    intent.setAction(getPackageName() + ".newmessage");
                    // ChatActivity, the receiver, reads the extra as a list of messages
                    ArrayList<MKIMMessage> messages = new ArrayList<>();
                    messages.add(opMessage);
                    intent.putExtra("chat_message", messages);
                    sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * Creates the Notifier lazily on first use and reuses it for every later message.
     */
    public void broadcastMessage(CMessage message) {
        if (notifier == null) {
            notifier = new Notifier().init(this);
        }
        notifier.showMessage(message);
    }

    /**
     * Skipped when no timestamp is stored or it is 0, so a fresh install fetches no history. With
     * 5000 stored, it asks for 50 messages using 5100.
     */
    public void queryMessage() {
        int limit = 50;
        long before = 0;
        OffLineMsgTimeStamp offLineMsgTimeStamp = DataStore.getInstance().findFirst(OffLineMsgTimeStamp.class);
        if (offLineMsgTimeStamp != null) {
            before = offLineMsgTimeStamp.getLastMessageTimeStamp();
        }
        if (before > 0) {
            LogUtil.d(TAG, "QueryHistoryMessage before = " + before);
            LogUtil.d(TAG, "HttpIMMessageApi.API_URL = " + HttpIMMessageApi.API_URL);
            crashHandler.log("HttpIMMessageApi.API_URL = " + HttpIMMessageApi.API_URL);
            crashHandler.log("QueryHistoryMessage before = " + before);
            MKIMClient.getInstance().queryMessageAll(before + 100, limit, new MKIMClient.QueryMessageHistoryCallback() {
                @Override
                public void result(List<MKIMMessage> list) {
                    if (list != null && list.size() > 0) {
                        crashHandler.log("QueryHistoryMessage:" + list.size() + "条");
                        // Each result is posted as its own what-1 message, so display and the
                        // timestamp updates run one at a time on the main looper.
                        for (MKIMMessage opMessage : list) {
                            Message message = Message.obtain();
                            message.obj = opMessage;
                            message.what = 1;
                            mHandler.sendMessage(message);
                        }
                    } else {
                        crashHandler.log("QueryHistoryMessage:0条");
                    }
                }
            });
        }
    }

    /**
     * Watches the bound RemoteService. On connect it only logs the remote name; on disconnect it
     * starts and binds the service again.
     */
    class MKIMServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                RemoteProcess remoteProcess = RemoteProcess.Stub.asInterface(service);
                Log.i(TAG, "连接" + remoteProcess.getServiceName() + "服务成功");
                crashHandler.log("连接" + remoteProcess.getServiceName() + "服务成功");
            } catch (RemoteException e) {
                String string = String.valueOf(e);
                LogUtil.d(TAG, string);
                crashHandler.log("MKIMServiceConnection Exception " + string);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "远程服务挂掉了,远程服务被杀死");
            crashHandler.log("RemoteService 远程服务挂掉了");
            // Starting before binding keeps RemoteService running on its own even if this binding
            // later goes away.
            startService(new Intent(MKIMService.this, RemoteService.class));
            bindService(new Intent(MKIMService.this, RemoteService.class), mMKIMServiceConn, Context.BIND_IMPORTANT);
        }
    }

    /**
     * The binder clients receive; it reports this service's name over RemoteProcess.
     */
    class ServiceBinder extends RemoteProcess.Stub {
        @Override
        public String getServiceName() throws RemoteException {
            return "MKIMService";
        }
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        crashHandler.log("MKIMService onRebind ");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        crashHandler.log("MKIMService onStart ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // restart this service once it has been destroyed
        Intent it = new Intent();
        it.setAction("com.torderio.message.core.connect.MKIMService");
        // Setting the package makes the intent explicit; Android rejects implicit service intents
        // from Lollipop onward.
        it.setPackage(getPackageName());
        startService(it);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        crashHandler.log("MKIMService onUnbind ");
        return super.onUnbind(intent);
    }
}
