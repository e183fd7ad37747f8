/*
 * Holds one day's activity and sleep figures, covering calories, steps, walking, running and sleep
 * values. Every value except sync_time is a String, so callers must parse numbers and times
 * themselves before doing any arithmetic or comparison.
 */
package com.torderio.cn.productzone.model.user;

public class XiaoMiDataBean {

    private String calorie;
    /**
     * The date the figures belong to, kept as unparsed text.
     */
    private String date;
    /**
     * The sleep fields (start, end, deep, shallow and wake) are separate strings, and nothing here
     * checks that they agree with each other.
     */
    private String deepSleepTime;
    /**
     * Run and walk totals are kept apart, so a day's overall distance or time has to be added up
     * by the caller after parsing.
     */
    private String runCalorie;
    private String runDistance;
    private String runTime;
    private String shallowSleepTime;
    private String sleepEndTime;
    private String sleepStartTime;
    private String step;
    /**
     * This is the only numeric field; as an int it defaults to 0 rather than null when it is never
     * set.
     */
    private int sync_time;
    private String wakeTime;
    private String walkDistance;
    private String walkTime;

    public String getCalorie() {
        return calorie;
    }

    public String getDate() {
        return date;
    }

    public String getDeepSleepTime() {
        return deepSleepTime;
    }

    public String getRunCalorie() {
        return runCalorie;
    }

    public String getRunDistance() {
        return runDistance;
    }

    public String getRunTime() {
        return runTime;
    }

    public String getShallowSleepTime() {
        return shallowSleepTime;
    }

    public String getSleepEndTime() {
        return sleepEndTime;
    }

    public String getSleepStartTime() {
        return sleepStartTime;
    }

    public String getStep() {
        return step;
    }

    /**
     * Returns 0 when setSync_time was never called, which cannot be told apart from an explicit 0.
     */
    public int getSync_time() {
        return sync_time;
    }

    public String getWakeTime() {
        return wakeTime;
    }

    public String getWalkDistance() {
        return walkDistance;
    }

    public String getWalkTime() {
        return walkTime;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeepSleepTime(String deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }

    public void setRunCalorie(String runCalorie) {
        this.runCalorie = runCalorie;
    }

    public void setRunDistance(String runDistance) {
        this.runDistance = runDistance;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public void setShallowSleepTime(String shallowSleepTime) {
        this.shallowSleepTime = shallowSleepTime;
    }

    public void setSleepEndTime(String sleepEndTime) {
        this.sleepEndTime = sleepEndTime;
    }

    public void setSleepStartTime(String sleepStartTime) {
        this.sleepStartTime = sleepStartTime;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setSync_time(int sync_time) {
        this.sync_time = sync_time;
    }

    public void setWakeTime(String wakeTime) {
        this.wakeTime = wakeTime;
    }

    public void setWalkDistance(String walkDistance) {
        this.walkDistance = walkDistance;
    }

    public void setWalkTime(String walkTime) {
        this.walkTime = walkTime;
    }
}
