/*
 * Wraps the sport home-page figures in the standard BaseResponseDto reply; sportsDetails stays
 * null until it is set.
 */
package com.torderio.cn.productzone.model.sportvideo;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

public class SportDataMainResponse extends BaseResponseDto {

	private SportDataMain sportsDetails;

	public SportDataMain getSportsDetails() {
		return sportsDetails;
	}

	public void setSportsDetails(SportDataMain sportsDetails) {
		this.sportsDetails = sportsDetails;
	}
}
