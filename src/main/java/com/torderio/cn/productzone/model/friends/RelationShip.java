/*
 * Serializable record of one customer id and two int status codes. Its @SerializedName keys equal
 * the field names, so renaming a Java field leaves the JSON keys unchanged.
 */
package com.torderio.cn.productzone.model.friends;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RelationShip implements Serializable {
    @SerializedName("customerId")
    private String customerId;
    /**
     * Both statuses are primitive ints, so a missing key leaves 0 rather than null; the code gives
     * no meaning to particular values.
     */
    @SerializedName("followedByStatus")
    private int followedByStatus;
    @SerializedName("followsStatus")
    private int followsStatus;

    public String getCustomerId() {
        return this.customerId;
    }

    public int getFollowedByStatus() {
        return this.followedByStatus;
    }

    public int getFollowsStatus() {
        return this.followsStatus;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setFollowedByStatus(int followedByStatus) {
        this.followedByStatus = followedByStatus;
    }

    public void setFollowsStatus(int followsStatus) {
        this.followsStatus = followsStatus;
    }
}
