/*
 * Pairs an article id with its read count as a plain bean; readCount is 0 until set.
 */
package com.torderio.cn.productzone.model.group;

public class GroupKnowledgeArticleIds {

	private String articleId;
	private int readCount;

	public String getArticleId() {
		return articleId;
	}

	public int getReadCount() {
		return readCount;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}
}
