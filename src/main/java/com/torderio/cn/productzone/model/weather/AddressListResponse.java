/*
 * Holds one city name and a list of PoisDescription entries as a serializable response. It
 * overrides getResult and setResult from BaseResponseDto so that the result string is stored in
 * this class's own field.
 */
package com.torderio.cn.productzone.model.weather;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

import java.io.Serializable;
import java.util.List;

public class AddressListResponse extends BaseResponseDto implements Serializable {
    /**
     * Backs the overridden getResult and setResult, so the result value is read and written here
     * and not through superclass state.
     */
    private String Result;

    private String CityName;
    /**
     * Stays null until setPoisDescriptionCollection is called, and the getter returns the stored
     * list itself.
     */
    private List<PoisDescription> PoisDescriptionCollection;

    public String getCityName() {
        return CityName;
    }

    public List<PoisDescription> getPoisDescriptionCollection() {
        return PoisDescriptionCollection;
    }

    @Override
    public String getResult() {
        return Result;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public void setPoisDescriptionCollection(List<PoisDescription> PoisDescriptionCollection) {
        this.PoisDescriptionCollection = PoisDescriptionCollection;
    }

    @Override
    public void setResult(String Result) {
        this.Result = Result;
    }
}
