/*
 * Pages through the articles of one activity with two chained requests. The first request fetches
 * a page of the activity's article IDs, and the second fetches the full articles for those IDs and
 * appends them to the shared list. The adapter and list come from setListData and the binding from
 * setView. Both must be set before loading, because the load paths read the list's size and drive
 * the binding's recycler view. Each request ends through finishRefresh, which closes the refresh
 * or load-more indicator.
 */
package com.torderio.cn.productzone.faq;

import android.content.Context;

import com.torderio.cn.productzone.api.ActivityApiClient;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.ActivityFaqMainv3Binding;
import com.torderio.cn.productzone.model.activity.ActivityArticle;
import com.torderio.cn.productzone.model.activity.QueryActivityArticleResponse;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.GetArticleResponse;

import java.util.List;

import com.torderio.cn.productzone.api.ApiSubscriber;

public class ArticleListPresenter extends com.torderio.cn.productzone.viewmodel.ArticleListPresenter {

	/**
	 * Page length sent with the ID query, and the threshold for hasMore: a page that returns at
	 * least this many IDs is taken to have a successor.
	 */
	protected int pageSize = 10;
	protected int pageIndex = 1;
	private ActivityFaqMainv3Binding view;

	public ArticleListPresenter(Context context) {
		super(context);

	}

	public void setView(ActivityFaqMainv3Binding view) {
		this.view = view;
	}

	/**
	 * The list given here is the one the load methods clear and append to, so it must be set
	 * before a non-refresh load reads its size.
	 */
	public void setListData(com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter adapter, List<Article> articles) {
		this.adapter = adapter;
		this.articles = articles;
	}

	public void loadActivityArticles(String activityId, boolean isRefresh) {
		// A refresh starts from offset 0. Otherwise the offset is the number of articles already
		// held, so with 20 loaded the next query asks for 10 entries starting at 20.
		int key = 0;
		if (isRefresh) {
			pageIndex = 1;
		} else {
			key = articles.size();
		}
		CacheHelper.getInstance().subscribe(ActivityApiClient.getInstance().getActivitySelectionArticles(activityId, key, pageSize), new ApiSubscriber<QueryActivityArticleResponse>() {

			@Override
			public void onNext(QueryActivityArticleResponse serverResponse) {
				// 读取当前页的所有文章ID
				List<ActivityArticle> activityArticleList = serverResponse.getActivityArticleList();
				int size = activityArticleList.size();
				// IDs are joined with a trailing bar that is then cut off; for example, IDs 7 and
				// 9 give "7|9", and an empty page leaves an empty string.
				String articleIds = "";
				for (int i = 0; i < size; i++) {
					ActivityArticle activityArticle = activityArticleList.get(i);
					articleIds += activityArticle.getArticleId() + "|";
				}
				if (articleIds.endsWith("|")) {
					articleIds = articleIds.substring(0, articleIds.length() - 1);
				}

				boolean hasMore = false;
				if (size >= pageSize) {
					hasMore = true;
				}
				loadArticles(articleIds, isRefresh, hasMore);
			}

			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable throwable) {
				throwable.printStackTrace();
				// A failed ID query reports no further pages.
				finishRefresh(isRefresh, false);
			}
		});
	}

	public void loadArticles(String articleIds, boolean isRefresh, boolean hasMore) {

		CacheHelper.getInstance().subscribe(ArticleService.getInstance().getArticleByCard(articleIds), new ApiSubscriber<GetArticleResponse>() {

			@Override
			public void onNext(GetArticleResponse getArticleResponse) {
				List<Article> articleList = getArticleResponse == null ? null : getArticleResponse.getArticleList();
				// The list is cleared only after new data arrives, so a failed refresh keeps the
				// old articles.
				if (isRefresh) {
					articles.clear();
				}
				if (getArticleResponse != null && articleList != null && articleList.size() > 0) {
					articleList = getArticleResponse.getArticleList();
					articles.addAll(articleList);
				}
				// pageIndex advances even when the page brought no articles.
				pageIndex++;
				finishRefresh(isRefresh, hasMore);
				// articleList is null here when the response itself was null.
				loadFavoriteStatus(articleList);
			}

			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable throwable) {
				throwable.printStackTrace();
				// Passes on the hasMore worked out from the ID page rather than false.
				finishRefresh(isRefresh, hasMore);
			}
		});
	}

	private void finishRefresh(boolean isRefresh, boolean hasMore) {
		// 设置刷新完成
		if (isRefresh) {
			view.recyclerView.setRefreshCompleted();
			view.recyclerView.setLoadMoreCompleted(hasMore);
		} else {
			view.recyclerView.setLoadMoreCompleted(hasMore);
		}
	}
}
