/*
 * Wraps a list of GroupKnowledgeArticleIds, each an article id with a read count, beside the
 * inherited response metadata.
 */
package com.torderio.cn.productzone.model.group;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.util.List;

public class GroupKnowledgeArticleResponse extends BaseMetaDataResponse {

	private List<GroupKnowledgeArticleIds> list;

	public List<GroupKnowledgeArticleIds> getList() {
		return list;
	}

	public void setList(List<GroupKnowledgeArticleIds> list) {
		this.list = list;
	}
}
