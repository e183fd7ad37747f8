/*
 * Response for binding an invite code: the server status bean plus Result. Result is a primitive
 * boolean, so it reads false when it is never set.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.ResponseStatusBean;

/**
 * 绑定用户邀请码的出参bean
 */
public class BindInviterResponse {

	private ResponseStatusBean ResponseStatus;

	private boolean Result;

	public ResponseStatusBean getResponseStatus() {
		return ResponseStatus;
	}

	public boolean isResult() {
		return Result;
	}

	public void setResponseStatus(ResponseStatusBean responseStatus) {
		ResponseStatus = responseStatus;
	}

	public void setResult(boolean result) {
		Result = result;
	}
}
