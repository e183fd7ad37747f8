/*
 * Sport records made of a list of SportsBean entries and a todayCalorie total held as a double.
 * Each entry has the same five fields as SportDataAddContentRequest, here with getters and setters
 * for all of them. todayCalorie arrives as its own value, and nothing here computes it from the
 * entries' float calorie fields.
 */
package com.torderio.cn.productzone.model.sportvideo;

import java.util.List;

public class SportHistoryRecordResponse {
    private List<SportHistoryRecordResponse.SportsBean> sports;
    private double todayCalorie;

    public List<SportHistoryRecordResponse.SportsBean> getSports() {
        return sports;
    }

    public double getTodayCalorie() {
        return todayCalorie;
    }

    public static class SportsBean {
        private float calorie;
        private String imgIds;
        private String name;
        private int num;
        private int type;

        public float getCalorie() {
            return calorie;
        }

        public void setCalorie(float calorie) {
            this.calorie = calorie;
        }

        public String getImgIds() {
            return imgIds;
        }

        public void setImgIds(String imgIds) {
            this.imgIds = imgIds;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
