/*
 * Holds one address entry: a name, a description, an integer type and a selected flag, each read
 * and written through plain accessors. It is serializable, which matches its use as the element
 * type of the list in AddressListResponse.
 */
package com.torderio.cn.productzone.model.weather;

import java.io.Serializable;

public class PoisDescription implements Serializable {

    public PoisDescription() {
        super();
        // An int field already starts at 0, so this line only makes the initial type explicit.
        type = 0;
    }

    private String AddressName; //地址名称

    private String AddressDescription; //地址描述

    /**
     * Carries no meaning in this class beyond its value; it starts at 0 and changes only through
     * setType.
     */
    private int type;

    /**
     * Read through hasSelected, not through an is or get accessor, so callers must use that name.
     */
    private boolean Selected;

    public String getAddressDescription() {
        return AddressDescription;
    }

    public String getAddressName() {
        return AddressName;
    }

    public int getType() {
        return type;
    }

    public boolean hasSelected() {
        return Selected;
    }

    public void setAddressDescription(String AddressDescription) {
        this.AddressDescription = AddressDescription;
    }

    public void setAddressName(String AddressName) {
        this.AddressName = AddressName;
    }

    public void setSelected(boolean Selected) {
        this.Selected = Selected;
    }

    public void setType(int type) {
        this.type = type;
    }
}
