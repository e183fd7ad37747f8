/*
 * Base binding for the agreement dialog that exposes four text views as fields; the subclass
 * supplies them from its mapped view slots.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class DialogAgreementActivityBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    protected DialogAgreementActivityBinding(Object bindingComponent, View root, int localFieldCount,
        TextView firstText, TextView secondText, TextView labelText, TextView thirdText, TextView fourthText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        // Order matters: the subclass passes agreement_content, agreement_content_2, title,
        // txt_agree and txt_reject, so firstText is agreement_content and fourthText is
        // txt_reject.
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

}
