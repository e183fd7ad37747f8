package com.torderio.cn.productzone.ui;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.TimelineArticleItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
