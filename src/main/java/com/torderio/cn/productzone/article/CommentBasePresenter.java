/*
 * Base view model whose protected no-argument constructor passes a null context.
 */
package com.torderio.cn.productzone.article;

import com.torderio.cn.productzone.viewmodel.BaseViewModel;

public class CommentBasePresenter extends BaseViewModel {
    protected CommentBasePresenter() {
        super(null);
    }
}
