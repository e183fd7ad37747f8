/*
 * Stores a code string with a message, a customer id and an int id as a DBFlow model, with a
 * getter and setter for each field.
 */
package com.torderio.cn.productzone.model.passport;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class QRCode extends BaseModel {
    private int id;
    /**
     * The field name keeps its capital C, so anything that maps by field name must use CustomerId
     * rather than the accessor spelling.
     */
    private String CustomerId;
    private String code;
    private String message;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String CustomerId) {
        this.CustomerId = CustomerId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
