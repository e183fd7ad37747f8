/*
 * Request body that carries the invite code to bind to the user, on top of whatever BaseRequest
 * provides.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.BaseRequest;

// 绑定用户邀请码的入参bean
public class BindInviterRequest extends BaseRequest {

	private String InviteCode;

	public String getInviteCode() {
		return InviteCode;
	}
	public void setInviteCode(String inviteCode) {
		InviteCode = inviteCode;
	}

}
