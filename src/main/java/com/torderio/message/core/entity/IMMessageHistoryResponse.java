/*
 * Plain bean pairing an integer code with a list of MKIMMessage; until set, the code is 0 and the
 * list null.
 */
package com.torderio.message.core.entity;

import java.util.List;

public class IMMessageHistoryResponse {

	private int code;
	private List<MKIMMessage> msgs;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public List<MKIMMessage> getMsgs() {
		return msgs;
	}

	public void setMsgs(List<MKIMMessage> msgs) {
		this.msgs = msgs;
	}
}
