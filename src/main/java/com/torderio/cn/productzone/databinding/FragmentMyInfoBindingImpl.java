/*
 * Keeps five profile texts in step with a UserInfoViewModel. setProfile stores the model and sets
 * a dirty bit. On rebind, executeBindings reads the nickName, sex, phoneNumber, region and
 * bindingStatus ObservableFields, registers each under local field id 0 to 4, and writes their
 * values to countText, dateText, likeText, descText and headText. A later change to a registered
 * field reaches onFieldChange, which sets that field's own bit so only its view is rewritten.
 * After construction, every change to mDirtyFlags happens under the instance lock.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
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
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.viewmodel2.UserInfoViewModel;

public class FragmentMyInfoBindingImpl extends FragmentMyInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit map: 1 nickName, 2 sex, 4 phoneNumber, 8 region, 16 bindingStatus, 32 profile replaced,
     * 64 full invalidation.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Values are slot indexes in the 21-entry array built by mapBindings; slot 0 is the root,
        // and slots 1 to 5, the bound text views, do not appear in this id table.
        sViewsWithIds.put(R.id.img_back, 6);
        sViewsWithIds.put(R.id.tv_save, 7);
        sViewsWithIds.put(R.id.lin_avatar, 8);
        sViewsWithIds.put(R.id.img_avatar, 9);
        sViewsWithIds.put(R.id.lin_my_nick, 10);
        sViewsWithIds.put(R.id.lin_my_sex, 11);
        sViewsWithIds.put(R.id.lin_my_birth, 12);
        sViewsWithIds.put(R.id.txt_my_info_birth, 13);
        sViewsWithIds.put(R.id.lin_location, 14);
        sViewsWithIds.put(R.id.lin_signature, 15);
        sViewsWithIds.put(R.id.txt_my_info_signature, 16);
        sViewsWithIds.put(R.id.lin_unbind_phone, 17);
        sViewsWithIds.put(R.id.lin_unbind_weichat, 18);
        sViewsWithIds.put(R.id.lin_change_pwd, 19);
        sViewsWithIds.put(R.id.txt_my_info_pwd, 20);
    }

    private boolean onChangeSignatureField(ObservableField<String> observable, int fieldId) {
        // Only BR._all marks the field dirty. Any other id is ignored and reported as
        // unhandled. The other onChange methods follow the same rule with their own bit.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 16 falls only inside mask 112, so a bindingStatus change rewrites headText
            // alone.
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeSexField(ObservableField<String> observable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 2 falls only inside mask 98, so a sex change rewrites only dateText.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeNickField(ObservableField<String> observable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 1 falls only inside mask 97, so a nickName change rewrites only countText.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeBirthField(ObservableField<String> observable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 4 matches only mask 100, which rewrites likeText from phoneNumber.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR.data is the profile, the same id that setProfile announces. Any other id is
        // refused.
        if (BR.data != variableId) {
            return false;
        }
        // A value that is not a UserInfoViewModel throws ClassCastException. Null is accepted, and
        // on the next rebind it unregisters the five fields and sets every bound text to null.
        setProfile((UserInfoViewModel) variable);
        return true;
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public FragmentMyInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root, five bound text views and the fifteen ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentMyInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 5 reserves the observable slots 0 to 4 that updateRegistration and
        // onFieldChange use. The bound text views come from these slots: headText from 3, dateText
        // from 1, countText from 4, likeText from 2 and descText from 5.
        super(bindingComponent, root, 5, (AvatarView) bindings[9], (ImageView) bindings[6], (LinearLayout) bindings[8], (LinearLayout) bindings[19], (LinearLayout) bindings[14], (LinearLayout) bindings[12], (LinearLayout) bindings[10], (LinearLayout) bindings[11], (LinearLayout) bindings[15], (LinearLayout) bindings[17], (LinearLayout) bindings[18], (TextView) bindings[7], (TextView) bindings[13], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[20], (TextView) bindings[2], (TextView) bindings[16], (TextView) bindings[5]);
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags on the five bound text views now that they are mapped.
        this.headText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        this.likeText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 64 lies outside every field and profile bit but inside all five masks, so a full
            // rebind reads and writes every text.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The case numbers match the ids passed to updateRegistration in executeBindings; if they
        // differed, a field change would dirty the wrong view.
        switch (localFieldId) {
            case 0:
                return onChangeNickField((ObservableField) observable, fieldId);
            case 1:
                return onChangeSexField((ObservableField) observable, fieldId);
            case 2:
                return onChangeBirthField((ObservableField) observable, fieldId);
            case 3:
                return onChangeLocationField((ObservableField) observable, fieldId);
            case 4:
                return onChangeSignatureField((ObservableField) observable, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLocationField(ObservableField<String> observable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 8 matches only mask 104, which rewrites descText from region.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public void setProfile(@Nullable UserInfoViewModel profile) {
        this.profile = profile;
        synchronized (this) {
            // Bit 32 sits in all five masks, so a new profile re-reads and re-registers every
            // field.
            this.mDirtyFlags |= 32;
        }
        // Notifies BR.data listeners; requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags in one locked step, so a change that arrives during the
            // rest of this method sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserInfoViewModel userInfoViewModel = profile;
        String nickFieldGet = null;
        String sexFieldGet = null;
        String birthdayFieldGet = null;
        String locationFieldGet = null;
        String signatureFieldGet = null;
        // Bits 1..16 mark the observable fields, 32 marks the view model itself
        if ((127 & dirtyFlags) != 0) {
            // Example: after a nickName change, dirtyFlags is 1. 127 and 97 match, while 98, 100,
            // 104 and 112 all miss, so only the nickName branch runs.
            if ((97 & dirtyFlags) != 0) {
                ObservableField<String> nickField = null;
                if (userInfoViewModel != null) {
                    nickField = userInfoViewModel.nickName;
                }
                // Re-registers slot 0 on the current field, dropping any listener on a field from
                // an earlier profile; null unregisters the slot.
                updateRegistration(0, nickField);
                if (nickField != null) {
                    nickFieldGet = nickField.get();
                }
            }
            if ((98 & dirtyFlags) != 0) {
                ObservableField<String> sexField = null;
                if (userInfoViewModel != null) {
                    sexField = userInfoViewModel.sex;
                }
                updateRegistration(1, sexField);
                if (sexField != null) {
                    sexFieldGet = sexField.get();
                }
            }
            if ((100 & dirtyFlags) != 0) {
                ObservableField<String> birthdayField = null;
                if (userInfoViewModel != null) {
                    // Reads phoneNumber; slot 2 and bit 4 belong to this field.
                    birthdayField = userInfoViewModel.phoneNumber;
                }
                updateRegistration(2, birthdayField);
                if (birthdayField != null) {
                    birthdayFieldGet = birthdayField.get();
                }
            }
            if ((104 & dirtyFlags) != 0) {
                ObservableField<String> locationField = null;
                if (userInfoViewModel != null) {
                    locationField = userInfoViewModel.region;
                }
                updateRegistration(3, locationField);
                if (locationField != null) {
                    locationFieldGet = locationField.get();
                }
            }
            if ((112 & dirtyFlags) != 0) {
                ObservableField<String> signatureField = null;
                if (userInfoViewModel != null) {
                    // Reads bindingStatus into slot 4, whose changes set bit 16.
                    signatureField = userInfoViewModel.bindingStatus;
                }
                updateRegistration(4, signatureField);
                if (signatureField != null) {
                    signatureFieldGet = signatureField.get();
                }
            }
        }
        // These writes repeat the read masks, so each view updates only when its own value was
        // re-read; a null profile or field writes null.
        if ((112 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.headText, signatureFieldGet);
        }
        if ((98 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.dateText, sexFieldGet);
        }
        if ((97 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.countText, nickFieldGet);
        }
        if ((100 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.likeText, birthdayFieldGet);
        }
        if ((104 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.descText, locationFieldGet);
        }
    }
}
