// Stand-in for Baidu location (com.baidu.location): a location result. Without a fix the coordinates hold
// Double.MIN_VALUE and the names are null.
package com.baidu.location;

public class BDLocation {

    /** No fix could be made (no usable network or satellite data). */
    public static final int TypeCriteriaException = 62;

    private final int locType;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private String country;
    private String province;
    private String city;
    private String district;

    BDLocation(int locType) {
        this.locType = locType;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + "}";
    }
}
