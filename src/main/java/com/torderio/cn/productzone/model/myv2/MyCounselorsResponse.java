/*
 * Wraps a list of ConsultantsBean entries. The getter hands back the stored list itself, which
 * stays null until set.
 */
package com.torderio.cn.productzone.model.myv2;

import java.util.List;

/**
 * 获取顾问
 */
public class MyCounselorsResponse {
    public List<ConsultantsBean> getConsultants() {
        return consultants;
    }

    public void setConsultants(List<ConsultantsBean> consultants) {
        this.consultants = consultants;
    }

    private   List<ConsultantsBean> consultants;
}
