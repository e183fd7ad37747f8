package com.torderio.cn.productzone.presenter.faq;

import com.torderio.cn.productzone.ui.activity.FAQPostActivity;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;

/**
 * Presenter of the ask-a-question screen.
 */
public class FaqPresenter extends BaseViewModel {

    public FaqPresenter(FAQPostActivity activity) {
        super(activity);
    }

    /**
     * One picture, returned to the screen under request code 1.
     */
    public void selectPhoto() {
        accountStore.openImageSelector(1, 1);
    }
}
