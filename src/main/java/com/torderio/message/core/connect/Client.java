/*
 * Runs one socket connection to the message server on its own thread. run connects with a 30
 * second timeout, sends a handshake carrying the token and reads one reply. On success it starts
 * the ClientSend writer, reports connectSuccess, starts the heartbeat, then blocks in the receive
 * loop on this thread. Packets other than heartbeat replies go to the listener. Heartbeat replies
 * refresh pongTime, which the Handler-driven heartbeat checks to decide when to ask the listener
 * to reconnect. Failures reach connectFail as string codes, and closeConnect tears down the timer,
 * the listener and the socket.
 */
package com.torderio.message.core.connect;

import android.os.Handler;

import com.google.gson.Gson;
import com.torderio.cn.productzone.db.DataStore;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.log.TraceLogger;
import com.torderio.message.core.Constant;
import com.torderio.message.core.protocol.Handshake;
import com.torderio.message.core.protocol.HandshakeReply;
import com.torderio.message.core.protocol.Packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

import org.json.JSONException;

public class Client extends Thread {

    public static String TAG = "ClientThread";

    private String host;
    private int port;
    String token;
    String deviceId;

    /**
     * Created once in the constructor. A Socket cannot be connected again after a connect or
     * close, so each new connection needs a new Client.
     */
    private Socket socket;
    private DataInputStream mDataInputStream;
    private DataOutputStream mDataOutputStream;
    private ClientSend mClientSend;
    // 心跳时间
    private int heartbeatInterval = 10;

    /**
     * Becomes true only after a successful handshake. The receive loop and the heartbeat tick both
     * stop once it is false.
     */
    public volatile boolean isConnectSuccess;

    /**
     * Set by the first heartbeat actually sent, and keeps startHeartbeat from scheduling a second
     * tick chain. closeConnect clears it.
     */
    public volatile boolean isHearBeatStart;

    private ConnectDataListener listener;

    public ConnectDataListener getListener() {
        return listener;
    }

    public void setListener(ConnectDataListener listener) {
        this.listener = listener;
    }

    /**
     * Only the failed-send branch of the heartbeat reads this. When it is false, a stale pongTime
     * can still trigger reConnect.
     */
    public  boolean autoReConnect = true;


    private Gson mGson;
    public Client(String host, int port, String token, String deviceId) {
        this.host = host;
        this.port = port;
        this.token = token;
        this.deviceId = deviceId;
        this.socket = new Socket();

        try {
            this.setName("MKIMThread");
        } catch (Exception e) {
            e.printStackTrace();
        }
        crashHandler = TraceLogger.getInstance();
        mGson = new Gson();
    }
    TraceLogger crashHandler;

    /**
     * Client never reconnects by itself; it only asks the listener. After closeConnect has cleared
     * the listener, this does nothing.
     */
    public void reConnect() {
        if (listener != null) {
            listener.reConnect();
        }
    }

    @Override
    public void run() {
        connect();
    }

    public void connect() {
        try {
            SocketAddress sockaddr = new InetSocketAddress(host, port);
            socket.connect(sockaddr, 1000 * 30);
            mDataInputStream = new DataInputStream(socket.getInputStream());
            mDataOutputStream = new DataOutputStream(socket.getOutputStream());

            LogUtil.log(TAG, "sendText handshake---");
            crashHandler.log( "sendText handshake---");
            // The handshake must be the first packet on the stream, and nothing else is sent until
            // its reply is read.
            Packet packet = Packet.CreateV1(Constant.OpHandshake, new Handshake(token).getBytes());
            packet.writeTo(mDataOutputStream);
            mDataOutputStream.flush();

            LogUtil.log(TAG, "wait handshake reply");
            crashHandler.log( "wait handshake reply");
            // readFrom fills this packet from the stream, so the opcode given here is only a
            // placeholder until the read.
            Packet reply = Packet.CreateV1(Constant.OpUnknown, null);
            reply.readFrom(mDataInputStream);
            // Any opcode other than a handshake reply closes the socket and is reported as "-100".
            if (reply.header.OpCode != Constant.OpHandshakeReply) {
                LogUtil.log(TAG, "expect handshake reply, but receive: " + reply.header.OpCode);
                crashHandler.log( "expect handshake reply, but receive: " + reply.header.OpCode);
                socket.close();
                // 登陆失败
                if (listener != null) {
                    listener.connectFail("-100");
                }
            } else {
                HandshakeReply handshakeReply = new HandshakeReply();
                handshakeReply.readFromBytes(reply.body);
                // A non-empty error means the server rejected the handshake. Code -1 is reported
                // as "1", and any other code as "-100".
                if (handshakeReply.error != null && handshakeReply.error.length() > 0) {
                    LogUtil.log(TAG, "handshake failed, error: " + handshakeReply.error + ",code:" + handshakeReply.code);
                    crashHandler.log( "handshake failed, error: " + handshakeReply.error + ",code:" + handshakeReply.code);
                    socket.close();
                    // 登陆失败
                    if (handshakeReply.code == -1) {
                        if (listener != null) {
                            listener.connectFail("1");
                        }
                    } else {
                        if (listener != null) {
                            listener.connectFail("-100");
                        }
                    }
                } else {
                    // Reset here so the 60 second pong check counts from the handshake, not from
                    // construction.
                    pongTime = System.currentTimeMillis();
                    LogUtil.log(TAG, "handshake success, heartbeat=" + handshakeReply.heartbeatInterval);
                    crashHandler.log( "handshake success, heartbeat=" + handshakeReply.heartbeatInterval);
                    isConnectSuccess = true;
                    // The writer must exist before the heartbeat starts, because sendHeartbeat
                    // returns false while mClientSend is null or stopped.
                    mClientSend = new ClientSend(mDataOutputStream);
                    mClientSend.start();
                    if (listener != null) {
                        listener.connectSuccess();
                    }
                    // The server's interval is in seconds; the timer multiplies it by 1000.
                    startHeartbeat(handshakeReply.heartbeatInterval);
                    LogUtil.log(TAG, "Connect Server Success");
                    crashHandler.log( "Connect Server Success");
                    // Blocks this thread until the receive loop ends.
                    startReceive();
                }
            }

        } catch (UnknownHostException e) {
            String msg = String.valueOf(e);
            e.printStackTrace();
            LogUtil.log(TAG, msg);
            isConnectSuccess = false;
            crashHandler.log( "connectFail UnknownHostException " + msg);
            crashHandler.log(e);
            System.err.println(e);
            if (listener != null) {
                listener.connectFail("-100");
            }
        } catch (IOException e) {
            String msg = String.valueOf(e);
            LogUtil.log(TAG, msg);
            isConnectSuccess = false;
            crashHandler.log( "connectFail IOException " + msg);
            crashHandler.log(e);
            System.err.println(e);
            if (listener != null) {
                listener.connectFail("-4");
            }
        } catch (org.json.JSONException e) {
            String msg = String.valueOf(e);
            LogUtil.log(TAG, msg);
            isConnectSuccess = false;
            e.printStackTrace();
            crashHandler.log( "connectFail JSONException " + msg);
            crashHandler.log(e);
            System.err.println(e);
            if (listener != null) {
                listener.connectFail("-100");
            }
        } catch (Exception e) {
            String msg = String.valueOf(e);
            LogUtil.log(TAG, msg);
            isConnectSuccess = false;
            e.printStackTrace();
            crashHandler.log( "read fail " + msg);
            crashHandler.log(e);
            System.err.println(e);
            if (listener != null) {
                listener.connectFail("-100");
            }
        }
    }

    private void startReceive() throws IOException {
        Packet packet;
        // Runs while connected and a LoginResponse is stored, so logging out ends the loop at the
        // next packet. A read error skips closeConnect and goes to connect's catch blocks.
        while (isConnectSuccess&& DataStore.getInstance().get(LoginResponse.class)!=null) {

            packet = Packet.CreateV1(Constant.OpUnknown, null);
            packet.readFrom(mDataInputStream);

            LogUtil.log(TAG, "Receive--cpcode=" + packet.header.OpCode + " Version=" + packet.header.Version + " size=" + packet.header.Size);
            crashHandler.log( "Receive--cpcode=" + packet.header.OpCode + " Version=" + packet.header.Version+ " size=" + packet.header.Size);
            // Heartbeat replies are consumed here and never reach the listener.
            if(packet.header.OpCode==Constant.OpHeartbeatReply){
                pongTime=System.currentTimeMillis();
            }else{
                dealMessage(packet);
            }

        }
        closeConnect();
    }

    public void dealMessage(Packet packetBean) {
        if (listener != null) {
            listener.receiverMessage(packetBean);
        }
    }

    public static final int HANDLE_WHAT_KEY = 1;
    // 最近一次收到心跳回复的时间
    public volatile long pongTime = System.currentTimeMillis();

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the Client, which
     * must have one. Ticks therefore run there, not on the Client thread, which is why the shared
     * flags are volatile.
     */
    volatile Handler mHeartbeatTimer = new Handler() {
        public void handleMessage(android.os.Message msg) {

            if (isConnectSuccess) {
                // Each tick sends one heartbeat and reschedules itself. With an interval of 10,
                // ticks come every 10000 ms, and pongTime older than 60000 ms, about six rounds
                // without a reply, triggers reConnect.
                isConnectSuccess = sendHeartbeat();
                if (!isConnectSuccess && autoReConnect) {
                    // 如果心跳失败了,尝试重新连接服务器
                    reConnect();
                }
                // 检测ping-pong时间
                else if (System.currentTimeMillis() - pongTime > 60000L) {
                    // After either reConnect call no further tick is scheduled, so this Client's
                    // heartbeat stops.
                    reConnect();
                } else {
                    Handler timer = mHeartbeatTimer;
                    if (timer != null) {
                        // Removing pending ticks first leaves at most one queued at a time.
                        timer.removeMessages(HANDLE_WHAT_KEY);
                        timer.sendEmptyMessageDelayed(HANDLE_WHAT_KEY, heartbeatInterval * 1000);
                    }
                }
            }
        }

        ;
    };

    /**
     * 开始心跳
     *
     * @param time
     */
    private void startHeartbeat(int time) {
        if (!isHearBeatStart) {
            heartbeatInterval = time;
            Handler timer = mHeartbeatTimer;
            if (timer != null) {
                timer.sendEmptyMessage(HANDLE_WHAT_KEY);
            }
        }
    }

    /**
     * 发送心跳
     */
    private boolean sendHeartbeat() {
        // The writer stops for good after a failed write, so isConnect doubles as the write-health
        // check.
        if (socket == null || !socket.isConnected() || mClientSend == null || !mClientSend.isConnect()) {
            return false;
        }
        isHearBeatStart = true;
        Packet p = Packet.CreateV1(Constant.OpHeartbeat, null);
        LogUtil.log(TAG, "sendHeartbeat");
        mClientSend.send(p);
        return true;
    }

    /**
     * Can run on the Client thread when the receive loop ends. Closing the socket makes a read
     * blocked in readFrom throw.
     */
    public void closeConnect() {
        if (mHeartbeatTimer != null) {
            mHeartbeatTimer.removeMessages(HANDLE_WHAT_KEY);
        }
        // Nulling the timer makes the null checks in startHeartbeat and handleMessage skip any
        // later scheduling.
        mHeartbeatTimer = null;
        // Cleared first, so no callbacks, including reConnect, reach the old listener after
        // teardown.
        listener = null;
        if (socket != null) {
            isConnectSuccess = false;
            isHearBeatStart = false;
            LogUtil.log(TAG, "isHearBeatStart = false");
            try {
                socket.close();
                LogUtil.log(TAG, "socket.close()");
            } catch (Exception e) {
                LogUtil.log(TAG, "Exception");
                e.printStackTrace();
            }finally {
                if (mDataInputStream != null) {
                    try {
                        mDataInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    LogUtil.log(TAG, "mDataInputStream.close()");
                }
                if (mDataInputStream != null) {
                    try {
                        mDataInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    LogUtil.log(TAG, "mDataInputStream.close()");
                }

            }
        }
    }
}
