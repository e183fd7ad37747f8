/*
 * Holds the list of SportVideoCategory entries on top of the inherited BaseMetaDataResponse
 * fields; the list stays null until it is set.
 */
package com.torderio.cn.productzone.model.sportvideo;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.util.List;

public class SportVideoAllResponse extends BaseMetaDataResponse {

	private List<SportVideoCategory> allVideos;

	public List<SportVideoCategory> getAllVideos() {
		return allVideos;
	}

	public void setAllVideos(List<SportVideoCategory> allVideos) {
		this.allVideos = allVideos;
	}
}
