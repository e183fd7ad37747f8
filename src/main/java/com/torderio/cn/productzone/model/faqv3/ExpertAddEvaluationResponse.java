/*
 * Read-only response carrying one int id, which defaults to 0.
 */
package com.torderio.cn.productzone.model.faqv3;

public class ExpertAddEvaluationResponse {
    private int id;

    public int getId() {
        return id;
    }
}
