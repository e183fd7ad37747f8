/*
 * Caches, for each customer, the ordered list of questions shown for one event. It stores each
 * question itself plus a link row holding the question id, event id, customer id, save time and
 * display position. createCache does the writing on a new background thread and returns at once,
 * so rows may not exist yet when it returns. getCacheQuestionList reads the rows back in display
 * order and turns them into Question objects. The current customer is taken from the application
 * profile both when writing and when reading.
 */
package com.torderio.cn.productzone.model.cache;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.faq.Question;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 问答中的针对某个活动的所有问题cache
 */
public class GoingAllFAQCache extends FAQBaseCache implements Serializable {
    private String questionEventID;

    public static void createCache(final List<Question> mListData, final String eventId,
                                   final int startIndex) {
        // The thread iterates this copy, so changes the caller makes to its own list after the
        // call do not change what gets cached.
        final List<Question> list = new ArrayList<>();
        list.addAll(mListData);

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<GoingAllFAQCache> daoModelArrayList = new ArrayList<>();
                for (Question model : list) {

                    // Prepares the question before it is upserted. If the upsert throws, the error
                    // is printed and the link row for that question is still built.
                    model.parseQuestionForSave();

                    try {
                        if (model.exists()) {
                            model.update();
                        } else {
                            model.save();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        GoingAllFAQCache cache = new GoingAllFAQCache();
                        cache.setQuestionID(model.getQuestionId());
                        if (MainApplication.getInstance().getProfile2() != null) {
                            // With no profile the customer id stays null, and getCacheList never
                            // reads such rows back because it requires a profile.
                            cache.setCustomerID(MainApplication.getInstance().getProfile2().getCustomerId());
                        }
                        cache.setCreateDate("" + System.currentTimeMillis());
                        // Position is startIndex plus the item's place in the list; for example,
                        // startIndex 20 and the third item give 22. indexOf returns the first
                        // equal element, so questions that compare equal share one position.
                        cache.setDisplayIndex(startIndex + list.indexOf(model));
                        cache.setQuestionEventID(eventId);
                        // Existing link rows are updated right away, while new ones are collected
                        // and saved together in one call after the loop.
                        if (cache.exists()) {
                            cache.update();
                        } else {
                            daoModelArrayList.add(cache);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                DbManager.getInstance().saveModels(daoModelArrayList);
            }
        }).start();
    }

    public static List<GoingAllFAQCache> getCacheList(String eventId) {
        List<GoingAllFAQCache> list = null;
        // Returns null, not an empty list, when there is no profile. Otherwise it returns the rows
        // for this event and the current customer, sorted by displayIndex ascending.
        if (MainApplication.getInstance().getProfile2() != null) {
            list = SQLite.select().from(GoingAllFAQCache.class).where(GoingAllFAQCache_Table.questionEventID.eq(eventId))
                    .and(GoingAllFAQCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()))
                    .orderBy(GoingAllFAQCache_Table.displayIndex, true).queryList();
        }
        return list;
    }

    public static List<Question> getCacheQuestionList(String eventId) {
        List<Question> questions = null;

        List<GoingAllFAQCache> list = getCacheList(eventId);
        // A null from getCacheList passes through as null. Rows whose question is not found are
        // skipped, so the result can be shorter than the row list, and each question returned has
        // been through parseQuestionForeGet.
        if (list != null) {
            questions = new ArrayList<Question>();
            for (FAQBaseCache cache : list) {
                Question question = cache.getQuestion();
                if (question != null) {
                    question.parseQuestionForeGet();

                    questions.add(question);
                }
            }
        }
        return questions;
    }

    public String getQuestionEventID() {
        return questionEventID;
    }

    public void setQuestionEventID(String questionEventID) {
        this.questionEventID = questionEventID;
    }
}
