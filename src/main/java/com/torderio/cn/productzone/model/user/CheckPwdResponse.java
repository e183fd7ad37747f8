/*
 * Response for checking the old password: the server status bean plus Result, a primitive boolean
 * that stays false when the payload leaves it out.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.ResponseStatusBean;

// 校验旧密码Response
public class CheckPwdResponse {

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
