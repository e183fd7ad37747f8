/*
 * Response for creating a password. It holds only the server status bean and has no result flag,
 * so success must be judged from that status.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.ResponseStatusBean;

public class CreatePwdResponse {
	private ResponseStatusBean ResponseStatus;

	public ResponseStatusBean getResponseStatus() {
		return ResponseStatus;
	}

	public void setResponseStatus(ResponseStatusBean responseStatus) {
		ResponseStatus = responseStatus;
	}
}
