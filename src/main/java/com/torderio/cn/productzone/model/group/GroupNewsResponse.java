/*
 * Holds a list of GroupNews items plus the response metadata inherited from BaseMetaDataResponse.
 */
package com.torderio.cn.productzone.model.group;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.util.List;

public class GroupNewsResponse extends BaseMetaDataResponse {

	private List<GroupNews> list;

	public List<GroupNews> getList() {
		return list;
	}

	public void setList(List<GroupNews> list) {
		this.list = list;
	}
}
