/*
 * Base model for per-customer FAQ caches, where each row links a question ID to the current
 * customer with a creation time and a display position. createCache saves the given questions and
 * writes cache rows of a chosen subclass on a background thread. getCacheList and
 * getCacheQuestionList read the rows back in order and turn each row into its Question, which
 * getQuestion loads on first use and keeps. The customer comes from MainApplication's profile, and
 * both readers return null when no profile is set.
 */
package com.torderio.cn.productzone.model.cache;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.faq.Question;
import com.torderio.cn.productzone.model.faq.Question_Table;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class FAQBaseCache extends BaseModel {
    private String questionID;
    private String customerID;

    private String createDate;

    private int displayIndex;

    /**
     * Not among the columns written by FAQBaseCache_Adapter. It is filled only by getQuestion or
     * setQuestion.
     */
    private Question question;

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getDisplayIndex() {
        return displayIndex;
    }

    public void setDisplayIndex(int displayIndex) {
        this.displayIndex = displayIndex;
    }

    /**
     * Queries Question by questionId on the first call and keeps the result. If no row matches,
     * the field stays null and the next call queries again.
     */
    public Question getQuestion() {
        if (question == null) {
            question = SQLite.select().from(Question.class).where(Question_Table.questionId.eq(questionID)).querySingle();
        }
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public static <D extends FAQBaseCache> void createCacheV2(List<QuestionV2> errorList, Class<? extends FAQBaseCache> cacheCls, int startIndex) {

    }

    /**
     * Starts a new thread and returns at once, so rows may not be written yet when the caller
     * continues. The thread iterates questionList itself, so the caller should leave the list
     * unchanged meanwhile.
     */
    public static <D extends FAQBaseCache> void createCache(List<Question> questionList, Class<? extends FAQBaseCache> cacheCls, int startIndex) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<FAQBaseCache> cacheList = new ArrayList<FAQBaseCache>();
                for (Question question : questionList) {
                    // Each question is prepared by parseQuestionForSave, then updated or inserted
                    // depending on exists(). A failure is printed and the loop still goes on to
                    // write its cache row.
                    question.parseQuestionForSave();
                    try {
                        if (question.exists()) {
                            question.update();
                        }else {
                            question.save();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // cacheCls needs a public no-arg constructor. If newInstance or a later
                        // step throws, the error is printed and only this question's cache row is
                        // skipped.
                        FAQBaseCache cache = cacheCls.newInstance();
                        cache.setQuestionID(question.getQuestionId());
                        // Without a profile, customerID stays null on the row.
                        if (MainApplication.getInstance().getProfile2() != null) {
                            cache.setCustomerID(MainApplication.getInstance().getProfile2().getCustomerId());
                        }
                        cache.setCreateDate(System.currentTimeMillis() + "");
                        // Example: startIndex 20 and a question at list position 2 gives
                        // displayIndex 22, so pages written with a running start keep one order.
                        cache.setDisplayIndex(startIndex + questionList.indexOf(question));

                        // Rows already present for this questionID and customerID are updated at
                        // once. New rows are collected and saved together by DbManager after the
                        // loop.
                        if (cache.exists()) {
                            cache.update();
                        } else {
                            cacheList.add(cache);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                DbManager.getInstance().saveModels(cacheList);
            }
        }).start();
    }

    /**
     * Returns null, not an empty list, when no profile is set. Otherwise it queries cacheCls rows
     * matching condition, sorted on order with false passed as the ascending flag.
     */
    public static <D extends FAQBaseCache> List<D> getCacheList(Class<? extends FAQBaseCache> cacheCls, SQLCondition condition, IProperty order) {
        if (MainApplication.getInstance().getProfile2() == null) {
            return null;
        }

        List cacheList = SQLite.select().from(cacheCls).where(condition).orderBy(order, false).queryList();
        return cacheList;
    }

    /**
     * Passes a null from getCacheList through as null. A cache row whose question no longer exists
     * is dropped, so the result can be shorter than the cache list. Each kept question goes
     * through parseQuestionForeGet before it is added.
     */
    public static <D extends FAQBaseCache> List<Question> getCacheQuestionList(Class<? extends FAQBaseCache> cacheCls, SQLCondition condition, IProperty order) {
        List<D> cacheList = getCacheList(cacheCls, condition, order);
        if (cacheList != null) {
            List<Question> questionList = new ArrayList<>();
            for (FAQBaseCache cache : cacheList) {
                Question question = cache.getQuestion();
                if (question != null) {
                    question.parseQuestionForeGet();
                    questionList.add(question);
                }
            }
            return questionList;
        } else {
            return null;
        }
    }
}
