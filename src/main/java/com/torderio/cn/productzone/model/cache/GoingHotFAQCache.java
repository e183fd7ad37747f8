/*
 * Caches, for each customer, the ordered hot-question list for one event. Each question is stored
 * itself, and alongside it a link row holds the question id, event id, customer id, save time and
 * display position. createCache writes on a new background thread and returns before the writes
 * finish. getCacheQuestionList reads the rows for the current profile's customer in display order
 * and turns them back into Question objects.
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
 * 问答中的Hot Questions缓存cache
 *
 */
public class GoingHotFAQCache extends FAQBaseCache implements Serializable {

    private String questionEventID;

    public static void createCache(final List<Question> questionList, final String questionEventID,
            final int startIndex) {
        // The thread reads the caller's list directly rather than a copy, so positions and
        // contents come from whatever the list holds while the loop runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<GoingHotFAQCache> daoModelArrayList = new ArrayList<>();
                for (Question model : questionList) {

                    // Prepares each question before its upsert. A failed upsert is printed and the
                    // loop still builds that question's link row.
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
                        GoingHotFAQCache cache = new GoingHotFAQCache();
                        cache.setQuestionID(model.getQuestionId());
                        if (MainApplication.getInstance().getProfile2() != null) {
                            cache.setCustomerID(MainApplication.getInstance().getProfile2().getCustomerId());
                        }
                        cache.setCreateDate("" + System.currentTimeMillis());
                        // For example, startIndex 10 and the first item give position 10.
                        // Questions that compare equal get the position of the first one, because
                        // indexOf returns the first match.
                        cache.setDisplayIndex(startIndex + questionList.indexOf(model));
                        cache.setQuestionEventID(questionEventID);
                        // Rows already present are updated one by one, while new rows are gathered
                        // and saved in a single saveModels call after the loop.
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

    public static List<GoingHotFAQCache> getCacheList(String eventId) {
        List<GoingHotFAQCache> list = null;
        // With no profile this returns null; otherwise it returns the matching rows ordered by
        // displayIndex ascending.
        if (MainApplication.getInstance().getProfile2() != null) {
            list = SQLite.select().from(GoingHotFAQCache.class).where(GoingHotFAQCache_Table.questionEventID.eq(eventId))
                    .and(GoingHotFAQCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()))
                    .orderBy(GoingHotFAQCache_Table.displayIndex, true).queryList();
        }
        return list;
    }

    public static List<Question> getCacheQuestionList(String eventId) {
        List<Question> questions = null;

        List<GoingHotFAQCache> list = getCacheList(eventId);
        // A null row list stays null, while an empty one gives an empty question list. Rows whose
        // question cannot be loaded are dropped.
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
