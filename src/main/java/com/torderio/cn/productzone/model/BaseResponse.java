/*
 * Carries one boolean flag, isNet, which defaults to false until setNet is called.
 */
package com.torderio.cn.productzone.model;

public class BaseResponse {

	private boolean isNet;

	public boolean isNet() {
		return isNet;
	}

	public void setNet(boolean net) {
		isNet = net;
	}
}
