/*
 * Response that carries one SportVideo alongside the fields inherited from BaseMetaDataResponse.
 */
package com.torderio.cn.productzone.model.sportvideo;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

public class SportVideoDetailResponse extends BaseMetaDataResponse {
	
	private SportVideo video;

	public SportVideo getVideo() {
		return video;
	}

	public void setVideo(SportVideo video) {
		this.video = video;
	}

}
