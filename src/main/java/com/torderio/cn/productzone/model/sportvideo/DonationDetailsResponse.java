/*
 * Holds the reply to a donation-details call as two parts: the donation project, with its picture,
 * and the current user's standing in it. Both parts are static nested classes that are filled and
 * read through plain accessors, and nothing here computes or checks a value. A top-level field or
 * picture that is never set stays null, so callers must null-check getDonation(),
 * getUserDonationDetails() and getImgResource() before reading deeper.
 */
package com.torderio.cn.productzone.model.sportvideo;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

/**
 * 捐赠详情Response
 */
public class DonationDetailsResponse extends BaseResponseDto {

    /**
     * Describes the donation project itself; it stays null if setDonation is never called.
     */
    private DonationBean donation;
    /**
     * Describes the current user's progress toward this donation, kept apart from the project
     * data; it stays null until set.
     */
    private UserDonationDetailsBean userDonationDetails;

    public DonationBean getDonation() {
        return donation;
    }

    public void setDonation(DonationBean donation) {
        this.donation = donation;
    }

    public UserDonationDetailsBean getUserDonationDetails() {
        return userDonationDetails;
    }

    public void setUserDonationDetails(UserDonationDetailsBean userDonationDetails) {
        this.userDonationDetails = userDonationDetails;
    }

    /**
     * Project-level settings and totals; any field that is never set keeps its Java default (0,
     * 0.0 or null).
     */
    public static class DonationBean {

        private String id;
        private String name;
        private int segments;
        private int dailyGoals;
        /**
         * The lower and upper donation bounds are stored exactly as received, each on its own;
         * nothing in this class checks that the minimum is at or below the maximum.
         */
        private int donationMinValue;
        private int donationMaxValue;
        /**
         * Held as a double, so a fractional total such as 1234.5 keeps its fraction here, unlike
         * the int fields above.
         */
        private double todayTotalCalorie;
        /**
         * This project total is a separate field from UserDonationDetailsBean.totalMoney, and
         * setting one never changes the other.
         */
        private double totalMoney;
        private ImgResourceBean imgResource;
        private String introduce;
        private String institutionName;
        private String institutionIntroduce;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSegments() {
            return segments;
        }

        public void setSegments(int segments) {
            this.segments = segments;
        }

        public int getDailyGoals() {
            return dailyGoals;
        }

        public void setDailyGoals(int dailyGoals) {
            this.dailyGoals = dailyGoals;
        }

        public int getDonationMinValue() {
            return donationMinValue;
        }

        public void setDonationMinValue(int donationMinValue) {
            this.donationMinValue = donationMinValue;
        }

        public int getDonationMaxValue() {
            return donationMaxValue;
        }

        public void setDonationMaxValue(int donationMaxValue) {
            this.donationMaxValue = donationMaxValue;
        }

        public double getTodayTotalCalorie() {
            return todayTotalCalorie;
        }

        public void setTodayTotalCalorie(double todayTotalCalorie) {
            this.todayTotalCalorie = todayTotalCalorie;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public ImgResourceBean getImgResource() {
            return imgResource;
        }

        public void setImgResource(ImgResourceBean imgResource) {
            this.imgResource = imgResource;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public void setInstitutionName(String institutionName) {
            this.institutionName = institutionName;
        }

        public String getInstitutionIntroduce() {
            return institutionIntroduce;
        }

        public void setInstitutionIntroduce(String institutionIntroduce) {
            this.institutionIntroduce = institutionIntroduce;
        }

        /**
         * Has the same six fields as SportVideoCategory.ImgResourceBean but is a separate class;
         * ImgResourceBean_Adapter stores only the SportVideoCategory one, so this picture is not
         * written to that table.
         */
        public static class ImgResourceBean {

            private String id;
            private String uri;
            /**
             * The int fields default to 0 when they are not set, so a zero width or height may
             * mean the value was missing rather than real.
             */
            private int duration;
            private String fileName;
            private int width;
            private int height;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUri() {
                return uri;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }

    /**
     * The user's own figures for this donation; every field is a primitive, so an absent value
     * reads as 0, 0.0 or false, never null.
     */
    public static class UserDonationDetailsBean {

        /**
         * Kept as an int flag, and is separate from the boolean todayIsDonation below; the class
         * never keeps the two in step.
         */
        private int donationEnd;
        /**
         * An int count, while todayDonationNum below is a double, so copying that value into this
         * field needs an explicit cast that drops any fraction, such as 2.7 becoming 2.
         */
        private int donationNum;
        private int donationRanking;
        private double todayCalorie;
        private double totalCalorie;
        /**
         * This user-level total is separate from DonationBean.totalMoney and is stored
         * independently of it.
         */
        private double totalMoney;
        private boolean todayIsDonation;
        private double todayDonationNum;

        public int getDonationEnd() {
            return donationEnd;
        }

        public void setDonationEnd(int donationEnd) {
            this.donationEnd = donationEnd;
        }

        public int getDonationNum() {
            return donationNum;
        }

        public void setDonationNum(int donationNum) {
            this.donationNum = donationNum;
        }

        public int getDonationRanking() {
            return donationRanking;
        }

        public void setDonationRanking(int donationRanking) {
            this.donationRanking = donationRanking;
        }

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

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        /**
         * The getter gets an "is" prefix because the field is a primitive boolean, which gives the
         * doubled name isTodayIsDonation.
         */
        public boolean isTodayIsDonation() {
            return todayIsDonation;
        }

        public void setTodayIsDonation(boolean todayIsDonation) {
            this.todayIsDonation = todayIsDonation;
        }

        public double getTodayDonationNum() {
            return todayDonationNum;
        }

        public void setTodayDonationNum(double todayDonationNum) {
            this.todayDonationNum = todayDonationNum;
        }
    }
}
