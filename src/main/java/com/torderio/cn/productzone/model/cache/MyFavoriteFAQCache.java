package com.torderio.cn.productzone.model.cache;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;

import java.io.Serializable;

/**
 * Cache entry that links a favorite question to the current customer.
 */
public class MyFavoriteFAQCache extends FAQBaseCache implements Serializable {
	/**
	 * Delete item from DB.
	 * @param questionId Question id.
	 */
	public static void deleteItem(String questionId){
		// Removes only the current customer's row for this question. There is no profile check, so
		// a null getProfile2() throws before anything is deleted.
		DbManager.getInstance().deleteWhere(MyFavoriteFAQCache.class,
				new SQLCondition[]{MyFavoriteFAQCache_Table.questionID.eq(questionId),
				MyFavoriteFAQCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId())});
	}
}
