/*
 * Abstract binding that passes one TextView up to ArticleBinding and adds a protected, nullable
 * Article field for subclasses to hold the article they bind.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.model.article.Article;

public abstract class RecommendMoreBindingBase extends ArticleBinding {


    @Nullable
    protected Article article;

    protected RecommendMoreBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView txtRecommendMore) {
        super(_bindingComponent, _root, _localFieldCount, txtRecommendMore);
    }

}
