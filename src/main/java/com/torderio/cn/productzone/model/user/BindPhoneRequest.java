/*
 * Request body for binding a phone number. It carries the mobile number and its verification code
 * alongside the fields inherited from BaseRequest.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.BaseRequest;

// 绑定手机号的入参bean
public class BindPhoneRequest extends BaseRequest {

	private String Mobile;
	private String VerificationCode;

	public String getMobile() {
		return Mobile;
	}

	public String getVerificationCode() {
		return VerificationCode;
	}

	public void setMobile(String mobile) {
		this.Mobile = mobile;
	}

	public void setVerificationCode(String verificationCode) {
		VerificationCode = verificationCode;
	}
}
