/*
 * Loads the user's favourite sport videos by page number into the list given through bind, removes
 * single favourites and redraws through the bound adapter. Each load tells the bound list view
 * whether another page may exist, which ends its refresh or load-more state. bind must run before
 * loading or removing, since both use the bound list, adapter and binding.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.content.Context;

import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.SportVideoClient;
import com.torderio.cn.productzone.databinding.FragmentMyFavouriteArticleBinding;
import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.sportvideo.MyFavoriteSportVideo;
import com.torderio.cn.productzone.model.sportvideo.MyFavoriteSportVideoResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideoRequest;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import rx.Observer;

import java.util.ArrayList;
import java.util.List;

public class SportVideoFavoritesController {

	private List<MyFavoriteSportVideo> favorites;
	private int pageSize = 10;
	private FragmentMyFavouriteArticleBinding binding;

	private HeaderFooterRecyclerAdapter refreshLayout;

	/**
	 * The context is not kept.
	 */
	public SportVideoFavoritesController(Context context) {

	}

	public void bind(HeaderFooterRecyclerAdapter refreshLayout, List<MyFavoriteSportVideo> favorites, FragmentMyFavouriteArticleBinding binding) {
		this.refreshLayout = refreshLayout;
		this.favorites = favorites;
		this.binding = binding;
	}

	/**
	 * pageMumber is passed straight to the client; the caller tracks which page comes next.
	 */
	public void loadFavorites(final boolean refresh, int pageMumber) {
		CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().getMyFavoriteVideos(pageMumber, pageSize),
				new Observer<MyFavoriteSportVideoResponse>() {
					@Override
					public void onNext(MyFavoriteSportVideoResponse myFavoriteSportVideoResponse) {
						// On a refresh the list is emptied only when a response arrives, so old
						// items stay if the request fails. If no list was bound, a new one is
						// made, and it is not the object passed to bind.
						if (refresh) {
							if(favorites!=null) {
								favorites.clear();
							}else{
								favorites=new ArrayList<>();
							}
						}
						if(myFavoriteSportVideoResponse!=null){
							List<MyFavoriteSportVideo> list=myFavoriteSportVideoResponse.getFavorites();
							if(list!=null&&list.size()>0){
								favorites.addAll(list);
								// A page of 10 or more, the same as pageSize, means another page
								// may exist; 7 videos turns load-more off.
								if(list.size()>=10){
									finishRefresh(refresh,true);
								}else{
									finishRefresh(refresh,false);
								}
							}else{
								finishRefresh(refresh,false);
							}
						}else{
							finishRefresh(refresh,false);
						}
						// The adapter is redrawn after every response, including empty or null
						// ones.
						refreshLayout.notifyDataSetChanged();
					}

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// An error ends the refresh and turns load-more off, leaving the list
						// unchanged.
						finishRefresh(refresh,false);
					}
				});
	}
	/**
	 * A refresh also stops the pull-to-refresh indicator; in both cases hasMore decides whether
	 * load-more stays on.
	 */
	private void finishRefresh(boolean refresh,boolean hasMore) {
		if (refresh) {
			binding.list.setRefreshCompleted();
			binding.list.setLoadMoreCompleted(hasMore);
		} else {
			binding.list.setLoadMoreCompleted(hasMore);
		}
	}
	/**
	 * Reads the video id at position before sending the request. onNext removes by the same index,
	 * so position must still point at that item when the reply comes. With no list, the request
	 * carries a null id.
	 */
	public void removeFavorite(final int position) {
		String videoId=null;
		if(favorites!=null){
			MyFavoriteSportVideo fav=favorites.get(position);
			videoId=fav.getVideoId();
		}

		SportVideoRequest request=new SportVideoRequest();
		request.setVideoId(videoId);

		CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().removeVideoFavorite(request),
				new Observer<EmptyResponse>() {
					@Override
					public void onNext(EmptyResponse emptyResponse) {
						favorites.remove(position);
						refreshLayout.notifyDataSetChanged();
					}

					@Override
					public void onCompleted() {

					}

					// A failed removal leaves the list unchanged and shows nothing.
					@Override
					public void onError(Throwable e) {

					}
				});
	}

}
