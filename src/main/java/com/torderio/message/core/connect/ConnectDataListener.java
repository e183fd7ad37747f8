/*
 * Callbacks Client uses to report connection success, failure codes, reconnect requests and each
 * received non-heartbeat packet.
 */
package com.torderio.message.core.connect;

import com.torderio.message.core.protocol.Packet;

public interface ConnectDataListener {

    /**
     * 重连服务器
     */
    void reConnect();

    /**
     * 连接服务器成功
     */
    void connectSuccess();

    /**
     * 连接服务器失败
     */
    void connectFail(String errorCode);

    /**
     * 收到新消息
     *
     * @param packetBean
     */
    void receiverMessage(Packet packetBean);

    /**
     * 退出服务器
     */
    void onEndConnect();
}
