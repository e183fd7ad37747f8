package com.torderio.cn.productzone.ui;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ArticleTagItemBinding;
import com.torderio.cn.productzone.databinding.TimelineArticleItemBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.timeline.TimeLineTalentsListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Layouts bound through data binding: each gets the binding of its own views, and values land in the views named for them. */
@RunWith(RobolectricTestRunner.class)
public class BindingFindsTest {

    private static <T extends ViewDataBinding> T inflate(int layout) {
        return DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.application), layout, null, false);
    }

    /** The card detail's reply row gets a binding of its own input views, not the timeline article card's. */
    @Test
    public void cardDetailReplyRowGetsItsOwnBinding() {
        ViewDataBinding binding = inflate(R.layout.view_cardetail_recomment);
        assertFalse(binding instanceof TimelineArticleItemBinding);
        assertNotNull(binding.getRoot().findViewById(R.id.edt_comment));
    }

    /** An activity content row, and a timeline article card, show the article's title in their title view. */
    @Test
    public void articleRowsShowTitleInTitleView() {
        ArticleTagItemBinding row = inflate(R.layout.item_activity_content_layout);
        Article article = new Article();
        article.setTitle("Morning run");
        article.setDisplayName("alice");
        article.setCommentCount(3);
        article.setFavoriteCount(5);
        row.setVariable(BR.article, article);
        row.executePendingBindings();
        assertEquals("Morning run", row.titleText.getText().toString());

        TimelineArticleItemBinding card = inflate(R.layout.timeline_article_item);
        TimeLineTalentsListResponse.ListBean.ArticlesBean bean = new TimeLineTalentsListResponse.ListBean.ArticlesBean();
        bean.setTitle("Evening swim");
        bean.setCommentCount(3);
        bean.setFavoriteCount(5);
        card.setVariable(BR.article, bean);
        card.executePendingBindings();
        assertEquals("Evening swim", card.titleText.getText().toString());
    }
}
