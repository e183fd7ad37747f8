/*
 * Pairs a long date with the sport content to add, forming the request body; sports stays null
 * until it is set.
 */
package com.torderio.cn.productzone.model.sportvideo;

public class SportDataAddRequest {

	private long date;
	private SportDataAddContentRequest sports;

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public SportDataAddContentRequest getSports() {
		return sports;
	}

	public void setSports(SportDataAddContentRequest sports) {
		this.sports = sports;
	}
}
