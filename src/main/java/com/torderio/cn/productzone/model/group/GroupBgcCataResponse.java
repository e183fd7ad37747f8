/*
 * Holds a list of GroupBgcCatalog entries beside the metadata inherited from BaseMetaDataResponse;
 * the list stays null until set.
 */
package com.torderio.cn.productzone.model.group;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.util.List;

public class GroupBgcCataResponse extends BaseMetaDataResponse {

	private List<GroupBgcCatalog> list;

	public List<GroupBgcCatalog> getList() {
		return list;
	}

	public void setList(List<GroupBgcCatalog> list) {
		this.list = list;
	}
}
