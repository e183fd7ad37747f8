/*
 * Binds a Comment to a comment row whose views are declared in ItemGroupCommentLayoutBinding. The
 * constructor maps the layout's views, resets their lookup tags and forces a first pass;
 * setComment, directly or through setVariable with BR.comment, stores the comment and sets dirty
 * bit 0x1. executeBindings takes and clears the flags under the lock, reads the author id, display
 * name, creation date and like count, formats the date with DateTimeUtils.formatRelativeTime and
 * the count with StringUtils2.formatCount, and pushes the results into the avatar and three text
 * views.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.comment.Comment;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.StringUtils2;

public class ItemGroupCommentLayoutBindingImpl extends ItemGroupCommentLayoutBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    // Views listed here get slots 5 to 9; slots 0 to 4 are the root, the avatar and three text
    // views that the constructor resets.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_comment_like, 5);
    sViewsWithIds.put(R.id.img_comment_more, 6);
    sViewsWithIds.put(R.id.linOut_comment_comment, 7);
    sViewsWithIds.put(R.id.txt_comment_comment, 8);
    sViewsWithIds.put(R.id.txt_group_comment_content, 9);
  }

  /**
   * Every bit starts set until invalidateAll in the constructor assigns 2.
   */
  private long mDirtyFlags = -1;

  public ItemGroupCommentLayoutBindingImpl(
      @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 sizes the array for slots 0 through 9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ItemGroupCommentLayoutBindingImpl(
      android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means no observables are tracked; each cast must match the view type at
    // that slot.
    super(
        bindingComponent,
        root,
        0,
        (ImageView) bindings[5],
        (ImageView) bindings[6],
        (AvatarView) bindings[1],
        (LinearLayout) bindings[7],
        (LinearLayout) bindings[0],
        (TextView) bindings[8],
        (TextView) bindings[9],
        (TextView) bindings[4],
        (TextView) bindings[2],
        (TextView) bindings[3]);
    // Resets the lookup tags on the root and on the four views executeBindings writes.
    this.avatar.setTag(null);
    this.container.setTag(null);
    this.nameText.setTag(null);
    this.timeText.setTag(null);
    this.contentText.setTag(null);
    setRootTag(root);
    // Ensures an initial pass; with no comment the avatar gets a null id and name, and the counter
    // text is formatCount(0).
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other id returns false so the caller knows this binding does not hold that variable.
    if (BR.comment == variableId) {
      setComment((Comment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setComment(@Nullable Comment comment) {
    this.mComment = comment;
    // ORing keeps a pending 0x2 from invalidateAll.
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of BR.comment, the same id setVariable routes here.
    notifyPropertyChanged(BR.comment);
    // Schedules executeBindings instead of updating the views now.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under one lock so a concurrent setComment leaves a new bit for the next
    // pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String commentCreatedByComment = null;
    int commentLikeCount = 0;
    java.lang.String stringFormatCountCommentLikeCount = null;
    java.lang.String commentDisplayName = null;
    java.lang.String stringFormatRelativeTimeCommentCreatedDate = null;
    java.lang.String commentCreatedDate = null;
    com.torderio.cn.productzone.model.comment.Comment comment = this.mComment;

    // Either bit of 0x3 triggers the reads; for flags 2 from invalidateAll, 2 & 3 = 2.
    if (((dirtyFlags & 0x3L) != 0)) {

      // With a null comment the four values keep their defaults, null strings and 0, and both
      // formatters below still run on those.
      if (comment != null) {
        // read comment.createdBy
        commentCreatedByComment = comment.getCreatedBy();
        // read comment.createdDate
        commentCreatedDate = comment.getCreatedDate();
        // read comment.displayName
        commentDisplayName = comment.getDisplayName();
        // read comment.likeCount
        commentLikeCount = comment.getLikeCount();
      }

      // read DateTimeUtils.formatRelativeTime(comment.createdDate, new boolean[]{true})
      stringFormatRelativeTimeCommentCreatedDate = DateTimeUtils.formatRelativeTime(commentCreatedDate, new boolean[]{true});

      // read StringUtils2.formatCount(comment.likeCount)
      stringFormatCountCommentLikeCount = StringUtils2.formatCount(commentLikeCount);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The avatar gets the comment's createdBy value as its customer id and the display name as
      // its user name.
      this.avatar.setCustomerID(commentCreatedByComment);
      this.avatar.setUsername(commentDisplayName);
      TextViewBindingAdapter.setText(this.nameText, stringFormatCountCommentLikeCount);
      TextViewBindingAdapter.setText(this.timeText, commentDisplayName);
      TextViewBindingAdapter.setText(this.contentText, stringFormatRelativeTimeCommentCreatedDate);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit means a pass is pending.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment discards a pending 0x1; 2 still satisfies the 0x3 check.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes never request a rebind.
    return false;
  }
}
