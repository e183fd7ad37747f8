/*
 * Data holder for a response that pairs a twenty-three-minute video category list with the user's
 * calorie figures. The outer object holds two nested beans, each reached through a getter and
 * replaced through a setter. Nothing is computed or validated here. Every setter stores the given
 * reference as is, so lists handed in or read out stay shared with the caller.
 */
package com.torderio.cn.productzone.model.sprotvideov2;

import com.torderio.cn.productzone.model.sportvideo.SportVideoCategory;

import java.util.List;

public class MySportVideoV2Response {

    /**
     * This is its own nested type, distinct from the same-named class in SportvideoListV2Response,
     * so instances cannot be passed between the two.
     */
    private TwentyThreeMinuteCategoriesBean twenty_three_minute_categories;
    private SportsDetailsBean sportsDetails;

    public TwentyThreeMinuteCategoriesBean getTwenty_three_minute_categories() {
        return twenty_three_minute_categories;
    }

    public void setTwenty_three_minute_categories(TwentyThreeMinuteCategoriesBean twenty_three_minute_categories) {
        this.twenty_three_minute_categories = twenty_three_minute_categories;
    }

    public SportsDetailsBean getSportsDetails() {
        return sportsDetails;
    }

    public void setSportsDetails(SportsDetailsBean sportsDetails) {
        this.sportsDetails = sportsDetails;
    }

    public static class TwentyThreeMinuteCategoriesBean {
        private List<SportVideoCategory> categories;

        public List<SportVideoCategory> getCategories() {
            return categories;
        }

        public void setCategories(List<SportVideoCategory> categories) {
            this.categories = categories;
        }

    }

    public static class SportsDetailsBean {

        /**
         * Numeric fields default to 0 when never set, so an unset ranking reads as 0 rather than
         * as absent.
         */
        private double todayCalorie;
        private double totalCalorie;
        private int totalCalorieRanking;

        public double getTodayCalorie() {
            return todayCalorie;
        }

        public void setTodayCalorie(double todayCalorie) {
            this.todayCalorie = todayCalorie;
        }

        public double getTotalCalorie() {
            return totalCalorie;
        }

        public void setTotalCalorie(double totalCalorie) {
            this.totalCalorie = totalCalorie;
        }

        public int getTotalCalorieRanking() {
            return totalCalorieRanking;
        }

        public void setTotalCalorieRanking(int totalCalorieRanking) {
            this.totalCalorieRanking = totalCalorieRanking;
        }
    }
}
