/*
 * Mutable holder for a receiving name, phone number, region and street address, plus an id, with
 * one getter and setter pair per field. Nothing is checked, trimmed or formatted, and every field
 * starts null until its setter runs.
 */
package com.torderio.cn.productzone.model.luckydraw;

public class AddAddressRequest {

    private String id;

    private String receiveAddress;

    private String receiveName;

    private String receivePhoneNumber;

    /**
     * Region is kept as its own string, apart from receiveAddress; nothing in this class joins or
     * splits the two.
     */
    private String receiveRegion;

    public String getId() {
        return this.id;
    }

    public String getReceiveAddress() {
        return this.receiveAddress;
    }

    public String getReceiveName() {
        return this.receiveName;
    }

    public String getReceivePhoneNumber() {
        return this.receivePhoneNumber;
    }

    public String getReceiveRegion() {
        return this.receiveRegion;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceivePhoneNumber(String receivePhoneNumber) {
        this.receivePhoneNumber = receivePhoneNumber;
    }

    public void setReceiveRegion(String receiveRegion) {
        this.receiveRegion = receiveRegion;
    }
}
