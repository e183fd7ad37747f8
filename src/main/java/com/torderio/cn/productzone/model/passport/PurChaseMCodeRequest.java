/*
 * Request body for buying an M Code: the BaseRequest fields plus a description and the chosen
 * symptom ID.
 */
package com.torderio.cn.productzone.model.passport;

import com.torderio.cn.productzone.model.BaseRequest;

public class PurChaseMCodeRequest extends BaseRequest {
    private String Description;
    /**
     * Kept as a String, the same type as SymptomsBean's ID.
     */
    private String MCodeSymptomId;

    public String getDescription() {
        return Description;
    }

    public String getMCodeSymptomId() {
        return MCodeSymptomId;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setMCodeSymptomId(String MCodeSymptomId) {
        this.MCodeSymptomId = MCodeSymptomId;
    }
}
