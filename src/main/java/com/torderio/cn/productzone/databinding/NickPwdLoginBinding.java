/*
 * Binds the nickname/password login layout to a LoginViewModel and keeps the first edit text in
 * sync with the model's nickNameInput ObservableField. setVariable(BR.data) or setViewModel stores
 * the model and flags a rebind. executeBindings then reads the field, registers it as observable
 * slot 0 and writes its value to the view. Later set calls on that field reach onFieldChange,
 * which marks the binding dirty again so the text follows the field.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.CleanableEditText;
import com.torderio.cn.productzone.util.PageTopView;
import com.torderio.cn.productzone.viewmodel.LoginViewModel;

public class NickPwdLoginBinding extends CleanableSearchBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1 has no id entry. It is the first edit text, which mapBindings finds through its
    // binding tag because its text is bound.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.pt, 3);
    sViewsWithIds.put(R.id.tv_boy, 4);
    sViewsWithIds.put(R.id.tv_girl, 5);
    sViewsWithIds.put(R.id.et_nick_pwd, 6);
    sViewsWithIds.put(R.id.img_nick_see_pwd, 7);
    sViewsWithIds.put(R.id.txt_enter_maryKey, 8);
  }

  @NonNull private final ScrollView mScrollRoot;
  /**
   * Bit 0x1 means nickNameInput changed, 0x2 means the view model was replaced, and 0x4 means a
   * full invalidate. The constructor's invalidateAll replaces the initial -1 with 4.
   */
  private long mDirtyFlags = -1;

  public NickPwdLoginBinding(
      @Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private NickPwdLoginBinding(
      android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observable fields tracked. It matches the single registration slot 0
    // used in executeBindings.
    super(
        bindingComponent,
        root,
        1,
        (CleanableEditText) bindings[1],
        (CleanableEditText) bindings[6],
        (ImageView) bindings[7],
        (PageTopView) bindings[3],
        (TextView) bindings[4],
        (TextView) bindings[5],
        (TextView) bindings[2],
        (TextView) bindings[8]);
    this.firstEditText.setTag(null);
    this.mScrollRoot = (ScrollView) bindings[0];
    this.mScrollRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.data == variableId) {
      // A value that is not a LoginViewModel throws ClassCastException here. Null is accepted and
      // clears the bound text on the next pass.
      setViewModel((LoginViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoginViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies listeners of BR.data, which is the same id setVariable routes here.
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under one lock, so a flag set while this pass runs stays for
    // the next pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.databinding.ObservableField<String> viewModelTitle = null;
    java.lang.String viewModelTitleGet = null;
    com.torderio.cn.productzone.viewmodel.LoginViewModel viewModel = this.viewModel;

    if (((dirtyFlags & 0x7L) != 0)) {

      if (viewModel != null) {
        // read viewModel.nickNameInput
        viewModelTitle = viewModel.nickNameInput;
      }
      // Called even when the field is null, so switching to a null model drops the listener on the
      // old field.
      updateRegistration(0, viewModelTitle);

      if (viewModelTitle != null) {
        // read viewModel.nickNameInput.get()
        viewModelTitleGet = viewModelTitle.get();
      }
    }
    // Example: setViewModel sets 0x2, so dirtyFlags is 2 and 2 & 0x7 is nonzero. The text becomes
    // nickNameInput.get(), or null when the model or field is null.
    if ((dirtyFlags & 0x7L) != 0) {

      TextViewBindingAdapter.setText(this.firstEditText, viewModelTitleGet);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelTitle((android.databinding.ObservableField<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelTitle(android.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
    // BR._all is what an ObservableField reports when set is called. Returning true tells the
    // library to schedule a rebind.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
