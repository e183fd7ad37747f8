/*
 * Question category model that serves both as the parsed server object and as a DBFlow row.
 * Counts, times, resources and the guests list are filled from responses. createCache copies a
 * trimmed subset of each category into a fresh instance and writes it through BaseModel's exists,
 * update and save. QuestionMain_Adapter and QuestionMain_Table define the stored columns, which
 * are only id, name, description, categoryStatus and guestId, so every other field reads back as
 * null, 0 or false from the cache.
 */
package com.torderio.cn.productzone.model.faqv2;

import com.torderio.cn.productzone.model.faq.FAQResource;
import com.torderio.cn.productzone.util.ListUtils;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

public class QuestionMain extends BaseModel implements Serializable {

    /**
     * Id
     */
    private String           id;
    /**
     * 名称
     */
    private String           name;
    /**
     * 描述
     */
    private String           description;

    private FAQResource      resources;
    /**
     * categoryStatus
     */
    private int              categoryStatus;

    /**
     * This is the guest list as received, and only its first entry survives caching, as guestId.
     */
    private List<String>     guests;

    private int              questionCount;
    /**
     * 回答数量
     */
    private int              answerCount;
    /**
     * 未回答问题数量
     */
    private int              unansweredCount;

    private long             endTime;

    private long             startTime;

    private long             latestStartTime;

    /**
     * Persisted column that setQuestionCache fills from guests; for guests ["a","b"] it becomes
     * "a".
     */
    private String           guestId;

    /**
     * This is not one of the stored columns, so instances loaded from the cache always read it as
     * false.
     */
    private boolean          isGuest;

    /**
     * @return the id
     */
    public String getId() {

        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {

        this.id = id;
    }

    /**
     * @return the name
     */
    public String getName() {

        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {

        this.name = name;
    }

    /**
     * @return the description
     */
    public String getDescription() {

        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {

        this.description = description;
    }

    /**
     * @return the resources
     */
    public FAQResource getResources() {

        return resources;
    }

    /**
     * @param resources the resources to set
     */
    public void setResources(FAQResource resources) {

        this.resources = resources;
    }

    /**
     * @return the categoryStatus
     */
    public int getCategoryStatus() {

        return categoryStatus;
    }

    /**
     * @param categoryStatus the categoryStatus to set
     */
    public void setCategoryStatus(int categoryStatus) {

        this.categoryStatus = categoryStatus;
    }

    /**
     * @return the guests
     */
    public List<String> getGuests() {

        return guests;
    }

    /**
     * @param guests the guests to set
     */
    public void setGuests(List<String> guests) {

        this.guests = guests;
    }

    /**
     * @return the questionCount
     */
    public int getQuestionCount() {

        return questionCount;
    }

    /**
     * @param questionCount the questionCount to set
     */
    public void setQuestionCount(int questionCount) {

        this.questionCount = questionCount;
    }

    /**
     * @return the answer count
     */
    public int getAnswerCount() {

        return answerCount;
    }

    /**
     * @param answerCount
     */
    public void setAnswerCount(int answerCount) {

        this.answerCount = answerCount;
    }

    /**
     * @return the unanswered count
     */
    public int getUnansweredCount() {

        return unansweredCount;
    }

    /**
     * @param unansweredCount
     */
    public void setUnansweredCount(int unansweredCount) {

        this.unansweredCount = unansweredCount;
    }

    /**
     * @return the endTime
     */
    public long getEndTime() {

        return endTime;
    }

    /**
     * @param endTime the endTime to set
     */
    public void setEndTime(long endTime) {

        this.endTime = endTime;
    }

    /**
     * @return the startTime
     */
    public long getStartTime() {

        return startTime;
    }

    /**
     * @param startTime the startTime to set
     */
    public void setStartTime(long startTime) {

        this.startTime = startTime;
    }

    public long getLatestStartTime() {

        return latestStartTime;
    }

    public void setLatestStartTime(long latestStartTime) {

        this.latestStartTime = latestStartTime;
    }

    public String getGuestId() {

        return guestId;
    }

    public boolean isGuest() {

        return isGuest;
    }

    public void setGuest(boolean guest) {

        isGuest = guest;
    }

    public void setGuestId(String guestId) {

        this.guestId = guestId;
    }

    /**
     * Writes each category on a new background thread and returns at once, so callers get no
     * signal when the writes finish. The list is iterated on that worker thread, so it must not be
     * modified after the call while the loop runs.
     */
    public static void createCache(final List<QuestionMain> questionMainList) {

        new Thread(new Runnable() {

            @Override
            public void run() {

                for (QuestionMain category : questionMainList) {
                    // Each entry is first trimmed to the persisted columns, so only id, name,
                    // description, categoryStatus and guestId are written.
                    QuestionMain categoryCache = category.setQuestionCache(category);
                    // A row with the same id is updated, and a new id is saved. An exception on
                    // one entry is printed and the loop continues with the next entry.
                    try {
                        if (categoryCache.exists()) {
                            categoryCache.update();
                        }
                        else {
                            categoryCache.save();
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        }).start();
    }

    /**
     * Builds a fresh instance from questionResp alone, not from this, holding just the persisted
     * columns, so the response's counts, times and resources never reach the table.
     */
    private QuestionMain setQuestionCache(QuestionMain questionResp) {

        QuestionMain questionCache = new QuestionMain();
        questionCache.setId(questionResp.getId());
        questionCache.setName(questionResp.getName());
        questionCache.setCategoryStatus(questionResp.getCategoryStatus());
        questionCache.setDescription(questionResp.getDescription());
        List<String> guests = questionResp.getGuests();
        // guestId is set only when ListUtils.isEmpty returns false; otherwise it stays null and is
        // stored as NULL.
        if (!ListUtils.isEmpty(guests)) {
            questionCache.setGuestId(guests.get(0));
        }
        return questionCache;

    }

}
