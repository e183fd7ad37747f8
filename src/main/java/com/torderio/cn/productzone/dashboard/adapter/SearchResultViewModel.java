/*
 * Keeps the result list of one search tab and fills it page by page from the article search
 * service. Before loadResults runs, the caller must supply the binding, the shared results list,
 * the adapter (through setRefreshView) and the keyword, because the load path uses them directly.
 * Each response appends SearchModel entries, refreshes the adapter and tells the pull list whether
 * another page may exist. For the two article tabs, a logged-in user then gets favorite state
 * loaded for the listed articles. Taps on a row, its comment button or its favorite button are
 * routed through the list positions of the same results list.
 */
package com.torderio.cn.productzone.dashboard.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.PullListWithImageBinding;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.SearchArticleResponse;
import com.torderio.cn.productzone.model.search.SearchModel;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.adapter.BaseRecyclerAdapter;
import com.torderio.cn.productzone.viewmodel.ArticleListPresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultViewModel extends ArticleListPresenter implements
		BaseRecyclerAdapter.OnItemClickListener {

	private PullListWithImageBinding binding;

	/**
	 * One-based page number sent with the next request; it is set back to 1 when a load is reset
	 * and advances only after a non-null response.
	 */
	private int page = 1;

	/**
	 * Page size sent to the service; a page returning at least this many items is taken to mean
	 * more pages may follow.
	 */
	private int pageSize = 10;

	private String keyword;

	private List<SearchModel> results;

	/**
	 * Tab type: 0 and 1 hold articles, while 2 and 3 hold activities, as the switch in loadResults
	 * builds them.
	 */
	private int searchType;

	public SearchResultViewModel(Context context) {
		super(context);
	}

	/*
	loads the favorite state of the listed articles for a logged-in user
	 */
	private void dispatchArticles() {
		// Anonymous users have no favorites, so nothing is requested.
		if (!MainApplication.getInstance().isLoggedIn()) {
			return;
		}
		if (results == null)
			return;
		// Only entries carrying an article are collected; activity entries are built with a null
		// article.
		List<Article> articles = new ArrayList<>();
		for (SearchModel searchModel : results) {
			if (searchModel.getArticle() != null) {
				articles.add(searchModel.getArticle());
			}
		}
		// Type 0 and type 1 use different favorite loaders; activity tabs have no articles and
		// fall to default.
		switch (searchType) {
			case 0:
				loadFavoriteStatus(articles);
				break;
			case 1:
				loadUgcFavorites(articles);
				break;
			default:
				break;
		}

	}

	/**
	 * Finds the first listed entry whose article id matches and copies the comment count, favorite
	 * flag and favorite count onto it. It records the flag in favoriteStates and persists the row
	 * with update() only when exists() reports it stored. The adapter is redrawn even when no id
	 * matched.
	 */
	public void addFavoriteUser(Article article) {

		for (SearchModel searchModel : results) {
			if (searchModel.getArticle() != null) {
				if (article.getId().equals(searchModel.getArticle().getId())) {
					searchModel.getArticle().setCommentCount(article.getCommentCount());
					searchModel.getArticle().setFavorite(article.getFavorite());
					searchModel.getArticle().setFavoriteCount(article.getFavoriteCount());

					favoriteStates.put(article.getId(), article.getFavorite());

					if (searchModel.getArticle().exists()) {
						searchModel.getArticle().update();

					}

					break;
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}

	@Override
	public void onCommentsClick(int position) {

		// The position indexes results directly, so adapter positions must follow the list order.
		Article article = results.get(position).getArticle();

		Intent intent = new Intent(context, ArticleDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("articleID", article.getId());
		bundle.putSerializable("article", article);
		// This flag asks the detail screen to open at the comments; its result comes back to the
		// hosting activity under request code 7654.
		bundle.putBoolean("scroll_to_comment", true);
		intent.putExtras(bundle);
		((Activity) context).startActivityForResult(intent, 7654);

	}

	@Override
	public void onFavoriteClick(int position) {
		setFavoriteState(position, results.get(position).getArticle());
	}

	@Override
	public void onItemClick(int position) {
		accountStore.openSearchResult(results.get(position).getType(),
				results.get(position));
	}

	@Override
	public void onItemClick(int position, Object data) {
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setBinding(PullListWithImageBinding binding) {
		this.binding = binding;
	}

	public void setResults(List<SearchModel> results) {
		this.results = results;
	}

	public void setRefreshView(com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter adapter) {
		this.adapter = adapter;
	}
	/*
	requests one page of search results for the given tab
	 */
	public void loadResults(final boolean reset, final int type) {
		// The type is stored so that dispatchArticles later picks the favorite loader for this
		// tab.
		this.searchType = type;
		if (reset) {
			page = 1;
		}

		// Type 2 matches no case, so its category stays at this initial value.
		String category = "";
		switch (type) {
			case 0:
				category = "BGCArticle";
				break;
			case 1:
				category = "UGCArticle";
				break;
			case 3:
				category = "UGCTopicActivity";
				break;
		}

		CacheHelper.getInstance().subscribe(
				ArticleService.getInstance().searchArticle(keyword, category, page, pageSize),
				new rx.Observer<SearchArticleResponse>() {
					@Override
					public void onNext(SearchArticleResponse responses) {
						int count = 0;
						if (responses != null) {

							// Clearing happens only when a response arrives, so the old rows stay
							// visible during a reset load, and a null response leaves them
							// untouched.
							if (reset) {
								results.clear();
							}
							boolean loadMore = false;
							switch (type) {
								case 0:
									for (Article article : responses
											.getBGCArticles()) {
										article.parseResourceList();
										article.setTop(false);
										results.add(new SearchModel(type, article, null));
									}

									count = responses.getBGCArticles().size();
									// With pageSize 10, a page of 10 items keeps loading more
									// enabled; a page of 7 ends it.
									loadMore = count >= pageSize;
									updateLoadState(loadMore);
									break;
								case 1:
									for (Article article : responses
											.getUGCArticles()) {
										article.parseResourceList();
										article.setTop(false);
										results.add(new SearchModel(type, article, null));
									}

									count = responses.getUGCArticles().size();
									loadMore = count >= pageSize;
									updateLoadState(loadMore);
									break;
								case 2:
									for (ActivityInfo activityInfo : responses.getBGCContentActivities()) {
										activityInfo.parseResourceList();
										results.add(new SearchModel(type, null, activityInfo));
									}
									count = responses.getBGCContentActivities().size();
									loadMore = count >= pageSize;
									updateLoadState(loadMore);
									break;
								case 3:
									for (ActivityInfo activityInfo : responses.getUGCTopicActivities()) {
										activityInfo.parseResourceList();
										results.add(new SearchModel(type, null, activityInfo));
									}
									count = responses.getUGCTopicActivities().size();
									loadMore = count >= pageSize;
									updateLoadState(loadMore);
									break;
								default:
									break;
							}

							if (type == 0 || type == 1) {
								dispatchArticles();
							}

							// The page advances only here, so a failed or null response makes the
							// next call request the same page again.
							page += 1;

						} else {
							updateLoadState(false);
						}
					}

					@Override
					public void onError(Throwable e) {
						// A failed request stops the load-more footer and hides the loading view,
						// as an empty last page would.
						updateLoadState(false);
						e.printStackTrace();
					}

					@Override
					public void onCompleted() {
					}
				});
	}
	/*
	refreshes the list and hides the loading view
	 */
	private void updateLoadState(boolean loadMore) {
		// Redraws the list, then stops the spinning icon and hides the loading overlay; this runs
		// at the end of every request path.
		adapter.notifyDataSetChanged();
		binding.listView.setLoadMoreCompleted(loadMore);
		binding.iconImage.clearAnimation();
		binding.contentLayout.setVisibility(View.GONE);
	}

}
