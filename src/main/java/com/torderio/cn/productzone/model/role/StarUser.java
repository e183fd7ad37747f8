/*
 * Holds one customer's role as a DBFlow row keyed by customerId, filled by Gson from JSON.
 */
package com.torderio.cn.productzone.model.role;

import com.google.gson.annotations.SerializedName;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class StarUser extends BaseModel {

    /**
     * Gson reads the JSON key "userId" into this field, which is also the table's primary key.
     */
    @SerializedName("userId")
    public String customerId;

    private String role;

    public String getCustomerId() {
        return customerId;
    }

    public String getRole() {
        return role;
    }

    public void setCustomerId(String userId) {
        this.customerId = userId;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
