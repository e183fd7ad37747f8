/*
 * Response that carries authorization data for uploading an avatar: Authorization, Host, URI,
 * ObjectKey and XAmzDate, each a plain string, plus the server status. The values are only stored
 * and returned as received. Nothing here builds, signs or checks the upload request they describe,
 * so the caller must pass them on unchanged.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.ResponseStatusBean;

/**
 * 方法介绍：上传头像的授权信息接口的出参bean
 */
public class CreateAvatarAuthResponse {

	private String Authorization;

	private String Host;

	private String ObjectKey;

	private ResponseStatusBean ResponseStatus;

	private String URI;

	private String XAmzDate;

	public String getAuthorization() {
		return Authorization;
	}

	public String getHost() {
		return Host;
	}

	public String getObjectKey() {
		return ObjectKey;
	}

	public ResponseStatusBean getResponseStatus() {
		return ResponseStatus;
	}

	public String getURI() {
		return URI;
	}

	public String getXAmzDate() {
		return XAmzDate;
	}

	public void setAuthorization(String authorization) {
		Authorization = authorization;
	}

	public void setHost(String host) {
		Host = host;
	}

	public void setObjectKey(String objectKey) {
		ObjectKey = objectKey;
	}

	public void setResponseStatus(ResponseStatusBean responseStatus) {
		ResponseStatus = responseStatus;
	}

	public void setURI(String URI) {
		this.URI = URI;
	}

	public void setXAmzDate(String xAmzDate) {
		XAmzDate = xAmzDate;
	}

}
