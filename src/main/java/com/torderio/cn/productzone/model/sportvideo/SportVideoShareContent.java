/*
 * Serializable pair of texts, a sport name and its kcal unit, used as one value in the share map.
 */
package com.torderio.cn.productzone.model.sportvideo;

import java.io.Serializable;

public class SportVideoShareContent implements Serializable {
    /**
     * The unit is text, so it is shown as given and is never parsed here.
     */
    private String sportKcalUnit;
    private String sportName;

    public String getSportKcalUnit() {
        return sportKcalUnit;
    }

    public void setSportKcalUnit(String sportKcalUnit) {
        this.sportKcalUnit = sportKcalUnit;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }
}
