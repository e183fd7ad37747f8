/*
 * Abstract binding that exposes five text views of a centre layout as public fields: group,
 * myMicroClass, myPractice, mySale and studySchool. A subclass supplies them after the container
 * view llRight, which is not kept.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class CenterBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView group;
    @NonNull
    public final TextView myMicroClass;
    @NonNull
    public final TextView myPractice;
    @NonNull
    public final TextView mySale;
    @NonNull
    public final TextView studySchool;

    /**
     * Arguments arrive in the order the subclass maps them, and the LinearLayout comes first.
     */
    protected CenterBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , LinearLayout llRight
            , TextView group
            , TextView myMicroClass
            , TextView myPractice
            , TextView mySale
            , TextView studySchool) {
        super(_bindingComponent, _root, _localFieldCount);
        this.group = group;
        this.myMicroClass = myMicroClass;
        this.myPractice = myPractice;
        this.mySale = mySale;
        this.studySchool = studySchool;
    }

}
