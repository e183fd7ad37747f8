/*
 * Response that holds a list of SportVideoTimeLine entries in information, next to the
 * BaseMetaDataResponse fields; the setter stores the list reference it is given.
 */
package com.torderio.cn.productzone.model.sportvideo;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.util.List;

public class SportVideoTimeLineResponse extends BaseMetaDataResponse {

    private List<SportVideoTimeLine> information;

    public List<SportVideoTimeLine> getInformation() {
        return information;
    }

    public void setInformation(List<SportVideoTimeLine> information) {
        this.information = information;
    }
}
