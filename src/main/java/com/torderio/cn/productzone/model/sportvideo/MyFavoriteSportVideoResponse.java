/*
 * Holds the user's favorite sport videos as a list, on top of the fields inherited from MetaData,
 * and has no logic beyond accessors.
 */
package com.torderio.cn.productzone.model.sportvideo;

import com.torderio.cn.productzone.model.MetaData;

import java.util.List;

public class MyFavoriteSportVideoResponse extends MetaData {

	private List<MyFavoriteSportVideo> favorites;

	public List<MyFavoriteSportVideo> getFavorites() {
		return favorites;
	}

	public void setFavorites(List<MyFavoriteSportVideo> favorites) {
		this.favorites = favorites;
	}
}
