package com.torderio.message.core.connect;

import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.message.core.protocol.Packet;

import java.io.DataOutputStream;
import java.util.HashSet;
import java.util.Set;

public class ClientSend extends Thread {

	public static String TAG = Client.TAG;

	private Set<Packet> sendLists = new HashSet<Packet>();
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
			if (sendLists.size() == 0) {
				synchronized (sendLists) {
					try {
						sendLists.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				continue;
			}
			try {
				Packet o = sendLists.iterator().next();
				// 从待发送集合中移除后再写出
				if (sendLists.remove(o)) {
					o.writeTo(mDataOutputStream);
					LogUtil.log(TAG, "sendText success type " + o.header.OpCode);
				}
			} catch (Exception e) {
				isSend = false;
				e.printStackTrace();
			}
		}
	}

	public void send(Packet packetBean) {
		sendLists.add(packetBean);
		synchronized (sendLists) {
			sendLists.notifyAll();
		}
	}

}
