/*
 * Data holder for a list response that groups video categories into three buckets, each wrapped in
 * its own nested bean with a single categories list. The three beans have the same shape but are
 * separate types, so a one-minute bucket cannot be stored in the seven- or twenty-three-minute
 * slot. No logic runs here: getters return and setters store references unchanged, and any bucket
 * left unset is null.
 */
package com.torderio.cn.productzone.model.sprotvideov2;

import com.torderio.cn.productzone.model.sportvideo.SportVideoCategory;

import java.util.List;

public class SportvideoListV2Response {

    /**
     * A caller reading categories must check both this bucket and its list for null, since neither
     * is given a default.
     */
    private OneMinuteCategoriesBean one_minute_categories;
    private SevenMinuteCategoriesBean seven_minute_categories;
    private TwentyThreeMinuteCategoriesBean twenty_three_minute_categories;

    public OneMinuteCategoriesBean getOne_minute_categories() {
        return one_minute_categories;
    }

    public SevenMinuteCategoriesBean getSeven_minute_categories() {
        return seven_minute_categories;
    }

    public TwentyThreeMinuteCategoriesBean getTwenty_three_minute_categories() {
        return twenty_three_minute_categories;
    }

    public void setOne_minute_categories(OneMinuteCategoriesBean one_minute_categories) {
        this.one_minute_categories = one_minute_categories;
    }

    public void setSeven_minute_categories(SevenMinuteCategoriesBean seven_minute_categories) {
        this.seven_minute_categories = seven_minute_categories;
    }

    public void setTwenty_three_minute_categories(TwentyThreeMinuteCategoriesBean twenty_three_minute_categories) {
        this.twenty_three_minute_categories = twenty_three_minute_categories;
    }

    public static class OneMinuteCategoriesBean {
        private List<SportVideoCategory> categories;

        public List<SportVideoCategory> getCategories() {
            return categories;
        }

        public void setCategories(List<SportVideoCategory> categories) {
            this.categories = categories;
        }

    }

    public static class SevenMinuteCategoriesBean {
        private List<SportVideoCategory> categories;

        public List<SportVideoCategory> getCategories() {
            return categories;
        }

        public void setCategories(List<SportVideoCategory> categories) {
            this.categories = categories;
        }

    }

    /**
     * This class is separate from MySportVideoV2Response.TwentyThreeMinuteCategoriesBean despite
     * having the same name and contents.
     */
    public static class TwentyThreeMinuteCategoriesBean {
        private List<SportVideoCategory> categories;

        public List<SportVideoCategory> getCategories() {
            return categories;
        }

        public void setCategories(List<SportVideoCategory> categories) {
            this.categories = categories;
        }

    }
}
