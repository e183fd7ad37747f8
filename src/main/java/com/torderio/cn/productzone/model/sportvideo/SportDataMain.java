/*
 * Holds the figures for the sport home page: training time, counts and days, calorie totals, and
 * the donation count, ranking and end flag. It is a plain holder with accessors, so every figure
 * is whatever the caller sets, and each one defaults to 0 if it is never set.
 */
package com.torderio.cn.productzone.model.sportvideo;

/**
 * 运动首页保存数据
 */
public class SportDataMain {

    /** 总时长 */
    private int trainingTotalTime;

    /** 总卡路里 */
    private float totalCalorie;

    /** 当天卡路里 */
    private float todayCalorie;

    /** 训练次数 */
    private int trainingNum;

    /** 总捐赠的卡里 */
    private float donationCalorie;

    /** 已捐赠次数 */
    private int donationNum;

    /** 总卡路里 */
    private float trainingTotalCalorie;

    /** 天数排名 */
    private int donationRanking;

    /** 当天是否完成捐赠 */
    private int donationEnd;

    /** 运动总天数 */
    private int trainingDaysNum;

    /**
     * Calories are floats here but doubles in DonationDetailsResponse, so copying from there needs
     * a cast and can lose precision.
     */
    public float getTodayCalorie() {
        return todayCalorie;
    }

    public void setTodayCalorie(float todayCalorie) {
        this.todayCalorie = todayCalorie;
    }

    /**
     * totalCalorie and trainingTotalCalorie are separate fields, and this class never keeps them
     * equal.
     */
    public float getTotalCalorie() {
        return totalCalorie;
    }

    public void setTotalCalorie(float totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public int getTrainingTotalTime() {
        return trainingTotalTime;
    }

    public void setTrainingTotalTime(int trainingTotalTime) {
        this.trainingTotalTime = trainingTotalTime;
    }

    public float getDonationCalorie() {
        return donationCalorie;
    }

    public void setDonationCalorie(float donationCalorie) {
        this.donationCalorie = donationCalorie;
    }

    public int getDonationNum() {
        return donationNum;
    }

    public void setDonationNum(int donationNum) {
        this.donationNum = donationNum;
    }

    public float getTrainingTotalCalorie() {
        return trainingTotalCalorie;
    }

    public void setTrainingTotalCalorie(float trainingTotalCalorie) {
        this.trainingTotalCalorie = trainingTotalCalorie;
    }

    public int getDonationRanking() {
        return donationRanking;
    }

    public void setDonationRanking(int donationRanking) {
        this.donationRanking = donationRanking;
    }

    /**
     * An int flag, not a boolean, so callers compare it with a number.
     */
    public int getDonationEnd() {
        return donationEnd;
    }

    public void setDonationEnd(int donationEnd) {
        this.donationEnd = donationEnd;
    }

    public int getTrainingDaysNum() {
        return trainingDaysNum;
    }

    public void setTrainingDaysNum(int trainingDaysNum) {
        this.trainingDaysNum = trainingDaysNum;
    }

    public int getTrainingNum() {
        return trainingNum;
    }

    public void setTrainingNum(int trainingNum) {
        this.trainingNum = trainingNum;
    }

}
