/*
 * Binds a FavorBGCUser to a list-item layout whose root is a LinearLayout holding an AvatarView
 * and two TextViews. A caller sets the user through setVariable or setFavorUser, which marks a
 * dirty bit and requests a rebind. executeBindings later reads and clears the bits and pushes the
 * user's id and nickname into the avatar. The two TextViews are only looked up by id and receive
 * no bound values.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.bgcfavor.FavorBGCUser;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public class FavorUserItemBinding extends FavorUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The author and time texts get fixed slots 2 and 3 in the bindings array; the root and
        // the avatar fill slots 0 and 1, and the constructor clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_author, 2);
        sViewsWithIds.put(R.id.txt_time, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 0 marks a new user and bit 1 a full invalidation; the constructor's invalidateAll
     * replaces the initial -1.
     */
    private long mDirtyFlags = -1L;

    public FavorUserItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 covers slots 0 to 3, which the private constructor casts to the root,
        // avatar and two TextViews.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FavorUserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observable fields, so nothing can ever reach onFieldChange.
        super(bindingComponent, root, 0
                , (AvatarView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.avatar.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Setting the invalidation bit ensures the first executeBindings pass fills the avatar
        // even if no user is ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.cusProfile must match the id notifyPropertyChanged reports in setFavorUser.
        if (BR.cusProfile == variableId) {
            setFavorUser((FavorBGCUser) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFavorUser(@Nullable FavorBGCUser FavorUser) {
        this.user = FavorUser;
        synchronized (this) {
            // Bit 0 is set under the same lock that executeBindings uses for its snapshot, so a
            // user set during a pass is picked up by the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cusProfile);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs; since 2 & 0x3 is nonzero, the next pass refreshes
            // every bound value.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen together under the lock, so a bit set by another thread
            // after this point starts a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FavorBGCUser favorUser = this.user;
        java.lang.String favorUserId = null;
        long changedFlags = dirtyFlags & 0x3L;
        java.lang.String favorUserNickName;

        // With a null user both values stay null and the avatar's id and name are cleared. For
        // example, after invalidateAll with no user, 2 & 3 = 2 drives setCustomerID(null) and
        // setUsername(null).
        if (changedFlags != 0L && favorUser != null) {
            favorUserId = favorUser.getId();
            favorUserNickName = favorUser.getNickName();
        } else {
            favorUserNickName = null;
        }

        if (changedFlags != 0L) {
            this.avatar.setCustomerID(favorUserId);
            this.avatar.setUsername(favorUserNickName);
        }
    }

}
