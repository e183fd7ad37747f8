package com.hp.eos.android.context.model;

import java.io.Serializable;
import java.util.Stack;

/**
 * An app opened in the container with the stack of its open pages.
 */
public class ApplicationModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String id;

	private final Stack<PageModel> pageModels = new Stack<PageModel>();

	public ApplicationModel(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public Stack<PageModel> getPageModels() {
		return pageModels;
	}

	/**
	 * Two models of the same app id are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof ApplicationModel)) return false;
		ApplicationModel other = (ApplicationModel) obj;
		return id == null ? other.id == null : id.equals(other.id);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public String toString() {
		return "ApplicationModel[" + id + "]";
	}
}
