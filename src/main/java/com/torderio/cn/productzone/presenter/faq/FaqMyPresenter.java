package com.torderio.cn.productzone.presenter.faq;

import com.torderio.cn.productzone.ui.activity.FAQMyActivity;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;

/**
 * Presenter of the "my questions" screen; the question lists themselves live in its fragments.
 */
public class FaqMyPresenter extends BaseViewModel {

    public FaqMyPresenter(FAQMyActivity activity) {
        super(activity);
    }
}
