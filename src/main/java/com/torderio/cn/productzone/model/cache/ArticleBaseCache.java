/*
 * Base model for per-customer cache rows that point at stored Article records by id. createCache
 * saves a list of articles on a background thread and records one cache row per article for the
 * current profile's customer. getCacheList and getCacheArticleList read those rows back, filtered
 * and ordered by the caller, and getArticle resolves each row to its Article lazily. The concrete
 * cache class is passed in as a parameter, so the same logic serves any table whose model extends
 * this class.
 */
package com.torderio.cn.productzone.model.cache;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Article_Table;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class ArticleBaseCache extends BaseModel {

	/**
	 * Holds the Article's id; together with customerID it identifies a cache row.
	 */
	private String articleID;

	private String customerID;

	private String createDate;

	/**
	 * Loaded on demand by getArticle and not one of the columns the adapter stores.
	 */
	Article article;

	public static <D extends ArticleBaseCache> void createCache(
			final List<Article> articleList,
			final Class<? extends ArticleBaseCache> type) {
		// The work runs on a new thread and the method returns at once, so callers get no result
		// or completion signal and cannot count on the rows being present right after the call.
		new Thread(new Runnable() {

			@Override
			public void run() {
				List<ArticleBaseCache> baseCacheList = new ArrayList<ArticleBaseCache>();

				for (Article article : articleList) {

					// Each article is updated if it exists and saved otherwise; a failure is
					// printed and the loop still goes on to build that article's cache row.
					try {
						if (article.exists()) {
							article.update();
						} else {
							article.save();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						// The given type needs an accessible no-argument constructor; if
						// instantiation or the later steps throw, the exception is printed and
						// only this article is skipped.
						ArticleBaseCache baseCache = type.newInstance();
						baseCache.setArticleID(article.getId());

						// With no profile loaded, customerID stays null and the row is keyed by
						// the article id and a null customer.
						if (MainApplication.getInstance().getProfile2() != null) {
							baseCache.setCustomerID(MainApplication
									.getInstance().getProfile2()
									.getCustomerId());
						}

						baseCache.setCreateDate(article.getCreatedDate());

						// Existing rows are updated immediately, while new ones are collected and
						// written in a single saveModels call after the loop.
						if (baseCache.exists()) {
							baseCache.update();
						} else {
							baseCacheList.add(baseCache);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				DbManager.getInstance().saveModels(baseCacheList);
			}
		}).start();
	}

	public static <D extends ArticleBaseCache> List<Article> getCacheArticleList(
			Class<? extends ArticleBaseCache> classType,
			SQLCondition condition, IProperty iProperty) {

		List<ArticleBaseCache> cacheList = getCacheList(classType, condition,
				iProperty);
		List<Article> articleList = null;
		// getCacheList returns null when no profile is loaded, and that null is passed straight
		// through. Otherwise, rows whose article can't be found are left out, so the result may be
		// shorter than the cache list.
		if (cacheList != null) {
			articleList = new ArrayList<Article>();
			for (ArticleBaseCache cache : cacheList) {

				if (cache.getArticle() != null) {
					articleList.add(cache.getArticle());
				}

			}
		}

		return articleList;
	}

	public static <D extends ArticleBaseCache> List<D> getCacheList(
			Class<? extends ArticleBaseCache> classType,
			SQLCondition condition, IProperty iProperty) {
		List<D> baseCacheList = null;
		// Without a profile no query runs and null is returned, not an empty list. The rows are
		// cast unchecked to List<D>, and orderBy with false sorts by iProperty in descending
		// order.
		if (MainApplication.getInstance().getProfile2() != null) {
			baseCacheList = (List<D>) SQLite.select()
					.from(classType)
					.where(condition)
					.orderBy(iProperty, false).queryList();
		}
		return baseCacheList;
	}

	public Article getArticle() {
		// The first call queries Article by id and keeps the result; if no article matches, the
		// field stays null and the query runs again on the next call.
		if (article == null)
			article = SQLite.select().from(Article.class)
					.where(Article_Table.id.eq(articleID)).querySingle();
		return article;
	}

	public String getArticleID() {
		return articleID;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getCustomerID() {
		return customerID;
	}

	public void setArticleID(String articleID) {
		this.articleID = articleID;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

}
