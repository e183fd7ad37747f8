/*
 * Binds a LoginViewModel's three observable text fields into four CleanableEditText views and
 * keeps them in step. When setSportData runs or one of the fields is set, bits are marked in
 * mDirtyFlags and a rebind is requested. executeBindings later takes and clears those bits under
 * the lock and pushes only the affected texts. passwordInput feeds nameInput, phoneInput feeds
 * both valueInput and remarkInput, and smsCodeInput feeds countInput. On each pass
 * updateRegistration re-attaches listeners to the three fields in slots 0 to 2, which are the
 * slots onFieldChange dispatches on.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.CleanableEditText;
import com.torderio.cn.productzone.viewmodel.LoginViewModel;

public class LoginBinding extends SportDataAddBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each layout id to its slot in the array filled by mapBindings. Slots 1 to 4 are missing
     * because those four edit views are found by their tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_top, 5);
        sViewsWithIds.put(R.id.app_version, 6);
        sViewsWithIds.put(R.id.top_space, 7);
        sViewsWithIds.put(R.id.img, 8);
        sViewsWithIds.put(R.id.btn_tab_account, 9);
        sViewsWithIds.put(R.id.btn_tab_account_line, 10);
        sViewsWithIds.put(R.id.btn_tab_phone, 11);
        sViewsWithIds.put(R.id.btn_tab_phone_line, 12);
        sViewsWithIds.put(R.id.view_line_phone_id, 13);
        sViewsWithIds.put(R.id.linOut_pwd, 14);
        sViewsWithIds.put(R.id.img_see_pwd, 15);
        sViewsWithIds.put(R.id.view_line_password, 16);
        sViewsWithIds.put(R.id.linOut_sms, 17);
        sViewsWithIds.put(R.id.txt_send_sms_validate, 18);
        sViewsWithIds.put(R.id.view_line_sms, 19);
        sViewsWithIds.put(R.id.btn_login, 20);
        sViewsWithIds.put(R.id.btn_login_ing, 21);
        sViewsWithIds.put(R.id.btn_register, 22);
        sViewsWithIds.put(R.id.btn_reset_pwd, 23);
        sViewsWithIds.put(R.id.linOut_login_weChat, 24);
    }

    /**
     * Dirty bits: bit 0 is phoneInput, bit 1 passwordInput, bit 2 smsCodeInput, bit 3 the view
     * model itself, and bit 4 a full invalidate. Starting at -1 makes every bit dirty until the
     * constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count, one more than the highest slot, 24, in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 tells the base binding how many observable slots to track, matching cases 0 to 2
        // in onFieldChange.
        super(bindingComponent, root, 3,
                (TextView) bindings[6],
                (TextView) bindings[20],
                (TextView) bindings[21],
                (TextView) bindings[22],
                (TextView) bindings[23],
                (TextView) bindings[9],
                (View) bindings[10],
                (TextView) bindings[11],
                (View) bindings[12],
                (CleanableEditText) bindings[3],
                (CleanableEditText) bindings[2],
                (CleanableEditText) bindings[1],
                (CleanableEditText) bindings[4],
                (ImageView) bindings[8],
                (ImageView) bindings[15],
                (LinearLayout) bindings[5],
                (ImageView) bindings[24],
                (LinearLayout) bindings[14],
                (LinearLayout) bindings[17],
                (View) bindings[7],
                (TextView) bindings[18],
                (View) bindings[16],
                (View) bindings[13],
                (View) bindings[19]

                );
        // These edit views were located by tag, so their tags are cleared once the references are
        // held.
        this.nameInput.setTag(null);
        this.valueInput.setTag(null);
        this.remarkInput.setTag(null);
        this.countInput.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every bound text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing into them. Bit 4 alone (0x10) lies inside
            // all three masks 0x19, 0x1a and 0x1c, so this one bit forces every section to rerun.
            mDirtyFlags = 1 << 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit, including the initial -1, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted. Any other id returns false and the value is ignored.
        if (BR.data == variableId) {
            setSportData((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 设置ViewModel。
     *
     * @param loginViewModel
     */
    @Override
    public void setSportData(@Nullable LoginViewModel loginViewModel) {
         // The reference is written before the dirty bit so that executeBindings, which reads
         // this.sportData after taking the bits, sees the new model.
         sportData = loginViewModel;
        synchronized (this) {
            // Bit 3 (0x08) lies in all three masks, so a new model rereads all of its fields; for
            // example 0x08 & 0x19 = 0x08, which is nonzero.
            mDirtyFlags |= 1 << 3;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is phoneInput, 1 passwordInput,
        // 2 smsCodeInput. A true return tells the base class to schedule a rebind, and any other
        // slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeAccount((ObservableField<String>) object, fieldId);
            case 1:
                return onChangePasswordField((ObservableField<String>) object, fieldId);
            default:
                break;
            case 2:
                return onChangeSmsCode((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePasswordField(ObservableField<String> PasswordField, int fieldId) {
        // Only a whole-object change counts, which is what ObservableField.set reports. Marking
        // bit 1 (0x02) reruns just the password section through mask 0x1a.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1 << 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAccount(ObservableField<String> Account, int fieldId) {
        // Bit 0 (0x01) reruns only the phoneInput section, through mask 0x19.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1 << 0;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSmsCode(ObservableField<String> SmsCode, int fieldId) {
        // Bit 2 (0x04) reruns only the smsCodeInput section, through mask 0x1c.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1 << 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ObservableField<String> phone = null;
        String phonePhone = null;
        ObservableField<String> passwordField = null;
        String passwordFieldPasswordField = null;
        ObservableField<String> smsCode = null;
        String smsCodeSmsCode = null;

        synchronized (this) {
            // The bits are taken and cleared together under the lock. A change that lands while
            // binding runs sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The model is read once into a local so all three sections use the same one.
        LoginViewModel sportData = this.sportData;

        // 0x1f is the union of the three masks below, so when nothing is dirty all reads are
        // skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                if (sportData != null) {
                    // read sportData.phone
                    phone = sportData.phoneInput;
                }
                // Moves the slot 0 listener onto the current model's field so later set() calls
                // are heard. With a null model it gets null, and the texts below are then set to
                // null.
                updateRegistration(0, phone);


                if (phone != null) {
                    // read sportData.phone.get()
                    phonePhone = phone.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (sportData != null) {
                    // read sportData.passwordField
                    passwordField = sportData.passwordInput;
                }
                // The same step for slot 1, so password changes come back through
                // onChangePasswordField.
                updateRegistration(1, passwordField);


                if (passwordField != null) {
                    // read sportData.passwordField.get()
                    passwordFieldPasswordField = passwordField.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                if (sportData != null) {
                    // read sportData.smsCode
                    smsCode = sportData.smsCodeInput;
                }
                // The same step for slot 2, so SMS code changes come back through onChangeSmsCode.
                updateRegistration(2, smsCode);

                if (smsCode != null) {
                    // read sportData.smsCode.get()
                    smsCodeSmsCode = smsCode.get();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {


            // Writes the password text into nameInput. Under mask 0x1a this runs only when the
            // password field, the model or everything changed; flags of 0x01 alone skip it, since
            // 0x01 & 0x1a = 0.
            TextViewBindingAdapter.setText(this.nameInput, passwordFieldPasswordField);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The same phoneInput value fills both valueInput and remarkInput.
            TextViewBindingAdapter.setText(this.valueInput, phonePhone);
            TextViewBindingAdapter.setText(this.remarkInput, phonePhone);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.countInput, smsCodeSmsCode);
        }
    }



}
