/*
 * Carries a price, a list of symptom entries and a status block; each SymptomsBean in the list is
 * an ID paired with a tag name, and both classes only store and return values.
 */
package com.torderio.cn.productzone.model.passport;

import com.torderio.cn.productzone.model.ResponseStatusBean;

import java.util.List;

public class MCodeSymptomsResponse {

    /**
     * 消耗的M Code Price
     */
    private int Price;

    private ResponseStatusBean ResponseStatus;
    /**
     * Returned exactly as stored, so a null list stays null and changes made through the getter's
     * result change this object's list.
     */
    private List<SymptomsBean> Symptoms;

    public int getPrice() {
        return Price;
    }

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public List<SymptomsBean> getSymptoms() {
        return Symptoms;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public void setResponseStatus(ResponseStatusBean responseStatus) {
        ResponseStatus = responseStatus;
    }

    public void setSymptoms(List<SymptomsBean> symptoms) {
        Symptoms = symptoms;
    }

    public static class SymptomsBean {
        private String ID;
        private String TagName;

        public String getID() {
            return ID;
        }

        public String getTagName() {
            return TagName;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setTagName(String tagName) {
            TagName = tagName;
        }

    }
}
