/*
 * Carries a training count alongside the fields of BaseMetaDataResponse; trainingNum is 0 until it
 * is set.
 */
package com.torderio.cn.productzone.model.sportvideo;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

public class SportVideoCategoryCountResponse extends BaseMetaDataResponse {

    private int trainingNum;


    public int getTrainingNum() {
        return trainingNum;
    }

    public void setTrainingNum(int trainingNum) {
        this.trainingNum = trainingNum;
    }
}
