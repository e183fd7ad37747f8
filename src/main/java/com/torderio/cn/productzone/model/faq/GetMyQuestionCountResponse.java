/*
 * Response wrapping a MyQuestion read under the field name "myquestion". Unlike the sibling count
 * responses, it extends BaseResponseJava.
 */
package com.torderio.cn.productzone.model.faq;

import com.torderio.cn.productzone.model.BaseResponseJava;

public class GetMyQuestionCountResponse extends BaseResponseJava {

    private MyQuestion myquestion;

    public MyQuestion getMyquestion() {
        return myquestion;
    }

    public void setMyquestion(MyQuestion myquestion) {
        this.myquestion = myquestion;
    }
}
