/*
 * Caches which questions are the current customer's own and reads them back. createCache saves
 * each Question on a background thread, then builds one entry per question from its question ID,
 * the profile's customer ID, its time and its event ID. getCacheList queries entries for the
 * logged-in profile, optionally limited to one event, and getCacheQuestionList turns them into
 * Question objects. Because writes are asynchronous, a read right after createCache may not see
 * them, and with no profile both reads return null.
 */
package com.torderio.cn.productzone.model.cache;

import android.text.TextUtils;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.faq.Question;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Cache entry that links one of the customer's own {@link Question}s to the current customer.
 */
public class MyOnlyFAQCache extends FAQBaseCache implements Serializable {
    /**
     * Event of the question. It stays null when the question has no event, and it is matched only
     * in getCacheList.
     */
    private String questionEventID;


    public MyOnlyFAQCache() {
    }

    /**
     * Saves the questions and creates cache entries for them on a background thread.
     * @param questionList questions to cache
     */
    public static void createCache(final List<Question> questionList) {

        // The list is read on the new thread after this method has returned, so it should stay
        // unchanged until that work ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<MyOnlyFAQCache> saveList=new ArrayList<MyOnlyFAQCache>();

                for (Question question : questionList) {
                    // A failed save or update of the question is printed and does not stop the
                    // cache entry from being built.
                    question.parseQuestionForSave();
                    try {
                        if (question.exists()) {
                            question.update();
                        } else {
                            question.save();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // create the cache
                    try {
                        MyOnlyFAQCache cache = new MyOnlyFAQCache();
                        cache.setQuestionID(question.getQuestionId());
                        if (MainApplication.getInstance().getProfile2() != null) {
                            cache.setCustomerID(MainApplication.getInstance().getProfile2().getCustomerId());
                        }
                        cache.setCreateDate(question.getQuestionTime() + "");
                        // A question without an event keeps a null event ID, so its entry shows up
                        // only when getCacheList is called with a null or empty event ID.
                        if (question.getQuestionEvent() != null) {
                            cache.setQuestionEventID(question.getQuestionEvent().getQuestionEventId());
                        }

                        // Existing entries are updated one by one, while new ones are batched into
                        // a single saveModels call after the loop. An exception while building an
                        // entry skips just that question.
                        if (cache.exists()) {
                            cache.update();
                        } else {
                            saveList.add(cache);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                DbManager.getInstance().saveModels(saveList);
            }
        }).start();

    }

    public static List<MyOnlyFAQCache> getCacheList(String questionEventId) {
        if (MainApplication.getInstance().getProfile2() == null) {
            return null;
        }
        // check if we have the questions in this collection already
        List<MyOnlyFAQCache> onlyFAQCaches;
        // A null or empty event ID lists all entries of the customer. Either way the largest
        // createDate comes first, compared as text because the time was stored as a string.
        if(TextUtils.isEmpty(questionEventId)){
            onlyFAQCaches = SQLite.select()
                    .from(MyOnlyFAQCache.class)
                    .where(MyOnlyFAQCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()))
                    .orderBy(MyOnlyFAQCache_Table.createDate, false)
                    .queryList();
        }else {
            onlyFAQCaches = SQLite.select()
                    .from(MyOnlyFAQCache.class)
                    .where(MyOnlyFAQCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()))
                    .and(MyOnlyFAQCache_Table.questionEventID.eq(questionEventId))
                    .orderBy(MyOnlyFAQCache_Table.createDate, false)
                    .queryList();
        }
        return onlyFAQCaches;
    }

    public static List<Question> getCacheQuestionList(String questionEventId) {
        // check if we have the questions in this collection already
        List<MyOnlyFAQCache> myOnlyFAQCaches= getCacheList(questionEventId);

        // A null from getCacheList, meaning no profile, is returned unchanged. Entries with no
        // resolvable Question are left out.
        if (myOnlyFAQCaches != null) {
            //we have the collection
            List<Question> questions = new ArrayList<>();
            for (FAQBaseCache questionCache : myOnlyFAQCaches) {
                Question q = questionCache.getQuestion();
                if (q != null) {
                    q.parseQuestionForeGet();
                    questions.add(q);
                }
            }
            return questions;
        }

        return null;
    }

    public String getQuestionEventID() {
        return questionEventID;
    }

    public void setQuestionEventID(String questionEventID) {
        this.questionEventID = questionEventID;
    }
}
