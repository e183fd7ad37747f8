/*
 * Wraps DBFlow queries and deletes behind one shared instance, so callers pass a model class plus
 * SQLCondition objects instead of building Select or delete statements themselves. Reads come back
 * either as one row or as a list, optionally sorted or paged, while writes go through a queued
 * save transaction. createAllTables empties the cache tables, and resetDatabase builds on it by
 * also emptying the Device table and clearing PreferenceUtil2, giving a full local wipe.
 */
package com.torderio.cn.productzone.db;

import com.torderio.cn.productzone.model.ArticleRequestCache;
import com.torderio.cn.productzone.model.CacheModel;
import com.torderio.cn.productzone.model.RequestDBModel;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.ArticleResponse;
import com.torderio.cn.productzone.model.cache.ActivitiesAllListCache;
import com.torderio.cn.productzone.model.cache.ActivitiesHotListCache;
import com.torderio.cn.productzone.model.cache.AllActivitiesCache;
import com.torderio.cn.productzone.model.cache.ArticleBaseCache;
import com.torderio.cn.productzone.model.cache.CommentMessageCache;
import com.torderio.cn.productzone.model.cache.EachOtherUserCache;
import com.torderio.cn.productzone.model.cache.EachOtherUserIdsCache;
import com.torderio.cn.productzone.model.cache.FavouriteArticleListCache;
import com.torderio.cn.productzone.model.cache.FavouriteMessageCache;
import com.torderio.cn.productzone.model.cache.FollowUserBYCache;
import com.torderio.cn.productzone.model.cache.FollowUserCache;
import com.torderio.cn.productzone.model.cache.HomeCache;
import com.torderio.cn.productzone.model.cache.MessageBaseCache;
import com.torderio.cn.productzone.model.cache.MyPostCache;
import com.torderio.cn.productzone.model.cache.SelectedTopicCache;
import com.torderio.cn.productzone.model.cache.SuggestUserCache;
import com.torderio.cn.productzone.model.cache.SystemMessageCache;
import com.torderio.cn.productzone.model.cache.TimeLineListCache;
import com.torderio.cn.productzone.model.cache.TopicCache;
import com.torderio.cn.productzone.model.cache.TopicLabelCache;
import com.torderio.cn.productzone.model.cache.UerHomeCache;
import com.torderio.cn.productzone.model.dashboard.HomeRecommendReadingV3;
import com.torderio.cn.productzone.model.device.Device;
import com.torderio.cn.productzone.model.device.UpdateDeviceIdResponse;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.group.GroupUser;
import com.torderio.cn.productzone.model.group.dashboard.CountsBean;
import com.torderio.cn.productzone.model.home.MessageResponse;
import com.torderio.cn.productzone.model.microclass.MicroClassProgressCache;
import com.torderio.cn.productzone.model.passport.QRCode;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class DbManager {
	 /**
	  * Lazily created single instance; getInstance is synchronized so two threads calling it at
	  * once cannot each build their own.
	  */
	 private static DbManager instance;   
	  
	    synchronized public static DbManager getInstance() {   
	        if (instance == null) {   
	            instance = new DbManager();   
	        }
	        return instance;   
	    }

	/**
	 * Joins the two conditions with AND and returns one row that matches both, the same way
	 * querySingle does for a varargs filter.
	 */
	public <D extends BaseModel> D querySingleWithAnd(Class<D> tClass, SQLCondition condition1, SQLCondition condition2){
		return new Select()
				.from(tClass)
				.where(condition1).and(condition2).querySingle();
	}


	/**
	 * Every condition passed is applied to the where clause and one matching row is returned; it
	 * builds the same query as querySingle below.
	 */
	public <D extends BaseModel> D querySingle2(Class<D> tClass, SQLCondition... conditions){
		return new Select()
				.from(tClass)
				.where(conditions)
				.querySingle();
	}

	/**
	 * Deletes every row of the table that matches the conditions; when no row matches, nothing
	 * changes.
	 */
	public <D extends BaseModel> void deleteWhere(Class<D> tClass, SQLCondition... conditions){
		SQLite.delete(tClass)
				.where(conditions).query();
	}


	/**
	 * Reads the whole table with no filter or ordering, so the list follows the database's own row
	 * order.
	 */
	public <D extends BaseModel> List<D> queryAll(Class<D> aClass){
		return new Select()
				.from(aClass)
				.queryList();
	}

	/**
	 * Removes every row of the table while leaving the table itself in place.
	 */
	public  <D extends BaseModel> void deleteAll(Class<D> aClass){
		SQLite.delete(aClass).execute();
	}

	// 清空所有缓存表的数据
	public void createAllTables(){
		// Each call below only empties one table, the nested CountsBean types included; nothing is
		// dropped or recreated. The Device table is not in this list, so this clear keeps it, and
		// only resetDatabase removes it.
		DbManager.getInstance().deleteAll(CacheModel.class);
		DbManager.getInstance().deleteAll(RequestDBModel.class);
		DbManager.getInstance().deleteAll(Article.class);
		DbManager.getInstance().deleteAll(ArticleResponse.class);
		DbManager.getInstance().deleteAll(UpdateDeviceIdResponse.class);
		DbManager.getInstance().deleteAll(CusProfile.class);
		DbManager.getInstance().deleteAll(MessageResponse.class);
		DbManager.getInstance().deleteAll(BCProfileBean.class);
		DbManager.getInstance().deleteAll(LoginResponse.class);
		DbManager.getInstance().deleteAll(ProfileBean.class);
		DbManager.getInstance().deleteAll(HomeCache.class);
		DbManager.getInstance().deleteAll(ActivitiesAllListCache.class);
		DbManager.getInstance().deleteAll(ActivitiesHotListCache.class);
		DbManager.getInstance().deleteAll(AllActivitiesCache.class);
		DbManager.getInstance().deleteAll(ArticleBaseCache.class);
		DbManager.getInstance().deleteAll(CommentMessageCache.class);
		DbManager.getInstance().deleteAll(FavouriteArticleListCache.class);
		DbManager.getInstance().deleteAll(FavouriteMessageCache.class);
		DbManager.getInstance().deleteAll(FollowUserBYCache.class);
		DbManager.getInstance().deleteAll(FollowUserCache.class);
		DbManager.getInstance().deleteAll(MessageBaseCache.class);
		DbManager.getInstance().deleteAll(MyPostCache.class);
		DbManager.getInstance().deleteAll(SelectedTopicCache.class);
		DbManager.getInstance().deleteAll(SuggestUserCache.class);
		DbManager.getInstance().deleteAll(SystemMessageCache.class);
		DbManager.getInstance().deleteAll(TimeLineListCache.class);
		DbManager.getInstance().deleteAll(TopicCache.class);
		DbManager.getInstance().deleteAll(TopicLabelCache.class);
		DbManager.getInstance().deleteAll(UerHomeCache.class);
		DbManager.getInstance().deleteAll(ArticleRequestCache.class);
		DbManager.getInstance().deleteAll(EachOtherUserCache.class);
		DbManager.getInstance().deleteAll(EachOtherUserIdsCache.class);
		DbManager.getInstance().deleteAll(CountsBean.class);
		DbManager.getInstance().deleteAll(CountsBean.LatestArticleBean.class);
		DbManager.getInstance().deleteAll(CountsBean.TodayBean.class);
		DbManager.getInstance().deleteAll(CountsBean.TotalBean.class);
		DbManager.getInstance().deleteAll(GroupUser.class);
		DbManager.getInstance().deleteAll(HomeRecommendReadingV3.class);
		DbManager.getInstance().deleteAll(MicroClassProgressCache.class);
		DbManager.getInstance().deleteAll(QRCode.class);
	}


	/**
	 * Hands the whole list to DBFlow's TransactionManager as one SaveModelTransaction, so the rows
	 * are written on its transaction queue rather than before this method returns; a read made
	 * right after may not see them yet.
	 */
	public void saveModels(List<? extends BaseModel> models) {
		TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(ProcessModelInfo.withModels(models)));
	}

	/**
	 * Returns one row from the unfiltered table with no ordering, so which row comes back is not
	 * fixed by this query.
	 */
	public  <D extends BaseModel> D queryFirst(Class<D> aClass) {

		return new Select()
				.from(aClass)
				.querySingle();
	}


	public <D extends BaseModel> D querySingle(Class<D> tClass, SQLCondition... conditions) {
		return new Select()
				.from(tClass)
				.where(conditions)
				.querySingle();
	}

	/**
	 * Takes the conditions as an array instead of varargs, but removes matching rows just as
	 * deleteWhere does.
	 */
	public <D extends BaseModel> void delete(Class<D> tClass, SQLCondition[] conditions) {
		SQLite.delete(tClass)
				.where(conditions).execute();
	}

	/**
	 * Filters by one condition and keeps the database's row order; queryList2 builds the same
	 * query.
	 */
	public <D extends BaseModel> List<D> queryList(Class<D> aClass, SQLCondition condition) {
		return new Select()
				.from(aClass)
				.where(condition).queryList();
	}

	/**
	 * Newest first: the rows are sorted by order, descending.
	 */
	public <D extends BaseModel> List<D> queryList(Class<D> aClass, SQLCondition condition, BaseProperty order) {
		return new Select()
				.from(aClass)
				.where(condition).orderBy(order, false).queryList();
	}

	public <D extends BaseModel> List<D> queryList2(Class<D> aClass, SQLCondition condition) {

		return  new Select()
				.from(aClass)
		        .where(condition).queryList();
	}

	/**
	 * Sorts ascending on order, the reverse of the three-argument queryList. Example: rows with
	 * order values 3, 1, 2 come back as 1, 2, 3.
	 */
	public  <D extends BaseModel> List<D> queryOrdered(Class<D> aClass, SQLCondition condition, BaseProperty order){

		return new Select().from(aClass).where(condition).orderBy(order, true).queryList();

	}

	/**
	 * pageNo counts from zero and the offset is pageNo times perPage: perPage 20 and pageNo 2 skip
	 * 40 rows and return at most rows 41 to 60, sorted descending by order. Both conditions must
	 * hold, and a very large product overflows int.
	 */
	public <D extends BaseModel> List<D> queryPage(Class<D> aClass,
												   SQLCondition condition1,
												   SQLCondition condition2,
												   BaseProperty order,
												   int perPage, int pageNo) {
		return new Select().from(aClass).where(condition1).and(condition2).offset(pageNo * perPage).limit(perPage).orderBy(order, false).queryList();
	}

	 /**
	  * The fullest wipe: cache tables first, then the Device table, then every key held by
	  * PreferenceUtil2.
	  */
	 public void resetDatabase(){
			createAllTables();
			DbManager.getInstance().deleteAll(Device.class);
			PreferenceUtil2.clearAll();
	 }

}
