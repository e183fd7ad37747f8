/*
 * Response body that adds a metadata object, read from the JSON key "metaData", to the fields of
 * BaseResponseDto.
 */
package com.torderio.cn.productzone.model;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

public class BaseGroupMetaDataResponse extends BaseResponseDto {

	/**
	 * Unlike BaseFAQMetaDataResponse, this key has no underscore, although both fill the same
	 * FAQMetaData type.
	 */
	@SerializedName("metaData")
	private FAQMetaData metaData;

	public FAQMetaData getMetaData() {
		return metaData;
	}

	public void setMetaData(FAQMetaData metaData) {
		this.metaData = metaData;
	}

	@Override
	public String toString() {
		return "BaseMetaDataResponse{" +
				"metaData=" + metaData +
				'}';
	}
}
