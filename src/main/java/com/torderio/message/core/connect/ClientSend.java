/*
 * Background writer that drains a first-in, first-out packet queue onto the socket output stream.
 * send may be called from any thread and wakes the writer through the queue's monitor.
 */
package com.torderio.message.core.connect;

import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.message.core.protocol.Packet;

import java.io.DataOutputStream;
import java.util.LinkedList;

public class ClientSend extends Thread {

	public static String TAG = Client.TAG;

	private final LinkedList<Packet> sendQueue = new LinkedList<Packet>();
	private DataOutputStream mDataOutputStream;

	private boolean isSend = true;

	public ClientSend(DataOutputStream mDataOutputStream) {
		super();
		this.mDataOutputStream = mDataOutputStream;
	}

	public boolean isConnect() {
		return isSend;
	}

	public void run() {
		while (isSend) {
			Packet o;
			synchronized (sendQueue) {
				if (sendQueue.size() == 0) {
					try {
						sendQueue.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Loops back to recheck isSend and the queue, since wait can return without a
					// new packet.
					continue;
				}
				// 从待发送集合中移除后再写出
				o = sendQueue.removeFirst();
			}
			try {
				o.writeTo(mDataOutputStream);
				LogUtil.log(TAG, "sendText success type " + o.header.OpCode);
			} catch (Exception e) {
				// A failed write ends the loop permanently. isConnect then returns false, which
				// Client's heartbeat treats as a lost link.
				isSend = false;
				e.printStackTrace();
			}
		}
	}

	public void send(Packet packetBean) {
		synchronized (sendQueue) {
			sendQueue.addLast(packetBean);
			sendQueue.notifyAll();
		}
	}

}
