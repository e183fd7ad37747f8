/*
 * Binds a timeline article card made of a card view, four images, three layouts and title, author
 * and date texts, and passes them to TalentArticleItemBinding in slot order. It accepts one
 * variable, an ArticlesBean, set through setArticle or through setVariable with BR.article.
 * setArticle stores the bean in the superclass field mArticle, ORs bit 0x1 into mDirtyFlags,
 * notifies BR.article listeners and requests a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the flags under the instance lock.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.timeline.TimeLineTalentsListResponse;

public class TimelineArticleBinding extends TalentArticleItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Twelve ids fill slots 1 to 12 after the root at 0, which is why 13 slots are mapped
        // below.
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.cover_image, 3);
        sViewsWithIds.put(R.id.content_image, 4);
        sViewsWithIds.put(R.id.avatar_image, 5);
        sViewsWithIds.put(R.id.icon_image, 6);
        sViewsWithIds.put(R.id.cover_layout, 7);
        sViewsWithIds.put(R.id.bottom_layout, 8);
        sViewsWithIds.put(R.id.content_layout, 9);
        sViewsWithIds.put(R.id.title_text, 10);
        sViewsWithIds.put(R.id.author_text, 11);
        sViewsWithIds.put(R.id.date_text, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public TimelineArticleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TimelineArticleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The twelve casts must follow the superclass parameter order. Runs of ImageView,
        // LinearLayout and TextView slots mean a swap within a run still compiles.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (CardView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full invalidation and replaces any pending 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.article is accepted, and its value is cast to ArticlesBean. Null passes the
        // cast, while another type throws ClassCastException. Any other id returns false.
        if (BR.article == variableId) {
            setArticle((TimeLineTalentsListResponse.ListBean.ArticlesBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setArticle(@Nullable TimeLineTalentsListResponse.ListBean.ArticlesBean article) {
        // The bean is stored before the flag is set, so a pass started by the rebind request sees
        // this bean.
        this.mArticle = article;
        synchronized(this) {
            // OR keeps a pending invalidation; for example, 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Listeners for BR.article hear of the change before the rebind is requested.
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setArticle after this point sets
            // 0x1 again and asks for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
