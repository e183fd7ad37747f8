/*
 * Backs a customer detail screen. It loads suggestion lists, the customer, a weight summary and
 * pages of check cards, and it opens bottom sheets that edit gender, region, memo name, tags and
 * groups. Each edit goes to the server through CacheHelper.subscribe. On success the callback
 * changes the shared user, usually saves it, writes the new value into detailBinding and, for
 * names and tags, sends the user through messenger. setDetailBinding, setListBinding and
 * setAdapter must be called before the loads or edits whose callbacks use those objects.
 */
package com.torderio.cn.productzone.customer.group;

import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.GroupService;
import com.torderio.cn.productzone.api.GroupUserClient;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.AddLabelPopupBinding;
import com.torderio.cn.productzone.databinding.AddWechatPopupBinding;
import com.torderio.cn.productzone.databinding.CustomerCardListBinding;
import com.torderio.cn.productzone.databinding.CustomerDetailBinding;
import com.torderio.cn.productzone.databinding.MemoNamePopupBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.BaseMetaDataResponse;
import com.torderio.cn.productzone.model.group.AddTagRequest;
import com.torderio.cn.productzone.model.group.CardDataType;
import com.torderio.cn.productzone.model.group.CardFindType;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.model.group.CheckCardResponse;
import com.torderio.cn.productzone.model.group.GroupShareBean;
import com.torderio.cn.productzone.model.group.GroupTag;
import com.torderio.cn.productzone.model.group.GroupTagTypeEnum;
import com.torderio.cn.productzone.model.group.GroupUser;
import com.torderio.cn.productzone.model.group.GroupUser_Table;
import com.torderio.cn.productzone.model.group.TenTagsResponse;
import com.torderio.cn.productzone.ui.activity.group.CustomerDetailActivity;
import com.torderio.cn.productzone.ui.dialog.CustomerWeightRecordDialog;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.ui.util.ShareUtil;
import com.torderio.cn.productzone.ui.widget.MyTagView;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PatternConstants;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.List;

public class CustomerGroupPresenter extends BaseViewModel {

    /**
     * Posts the delayed keyboard requests that run after each bottom sheet is shown.
     */
    private Handler handler = new Handler();

    /**
     * Page numbers start at 1. loadCardPage resets this to 1 on refresh and increments it only
     * after a page with a non-null list has been appended.
     */
    private int pageIndex = 1;
    private int pageSize = 5;

    private long groupId;

    private PopBottomDialog bottomDialog;

    /**
     * The update, tag and check-card callbacks write straight into these views, so this binding
     * must be set first.
     */
    CustomerDetailBinding detailBinding;
    private CustomerCardListBinding listBinding;

    /**
     * Filled by loadCheckCards and handed to the weight dialog; it stays null until a non-empty
     * result arrives.
     */
    private List<CheckCard> latestCheckCards;

    /**
     * Owned by the caller and shown by the adapter. loadCardPage clears it and appends to it in
     * place, so the list passed in must be mutable.
     */
    private List<CheckCard> checkCardList;

    protected HeaderFooterRecyclerAdapter adapter;

    /**
     * Shared, mutable customer record. AddTagCallback and the update callbacks change and save it,
     * and refreshUser replaces it with a fresh copy.
     */
    GroupUser user;

    ProgressDialog progressDialog;

    /**
     * Nothing is sent when this is null. Receivers tell changes apart by Message.what: 1 group
     * added, 2 tag added, 3 group removed, 4 tag removed, 5 memo name changed.
     */
    Messenger messenger;

    /**
     * Suggestion chips for the add sheets. A failed or empty load keeps the previous value, which
     * is null at first, and the sheet then hides its suggestion row.
     */
    private List<String> tagList;
    private List<String> wechatGroupList;

    public CustomerGroupPresenter(Context context, GroupUser user, long groupId, List<CheckCard> checkCardList,
                                  Messenger messenger) {
        super(context);
        this.user = user;
        this.groupId = groupId;
        this.checkCardList = checkCardList;
        this.messenger = messenger;
        progressDialog = new ProgressDialog(context);
    }

    @Override
    public void onLoad() {
        super.onLoad();

    }

    /**
     * The two requests are independent. A sheet opened before its reply arrives simply shows no
     * suggestions.
     */
    public void loadTags() {
        loadTagList();
        loadWechatGroupList();
    }

    private void loadTagList() {
        CacheHelper.getInstance().subscribe(GroupService.getInstance().getCommonTags(groupId, 3), new ApiSubscriber<TenTagsResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(TenTagsResponse tenTagsResponse) {
                // Only a reply with no error code and a non-empty list replaces the current
                // suggestions.
                if (tenTagsResponse != null && StringUtils2.isEmpty(tenTagsResponse.getErrorCode()) && tenTagsResponse.getList().size() > 0) {
                    tagList = tenTagsResponse.getList();
                }
            }
        });
    }

    private void loadWechatGroupList() {
        CacheHelper.getInstance().subscribe(GroupService.getInstance().getCommonTags(groupId, 2), new ApiSubscriber<TenTagsResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(TenTagsResponse tenTagsResponse) {
                if (tenTagsResponse != null && StringUtils2.isEmpty(tenTagsResponse.getErrorCode()) && tenTagsResponse.getList().size() > 0) {
                    wechatGroupList = tenTagsResponse.getList();
                }
            }
        });
    }

    /**
     * Fetches a fresh copy of the customer and replaces the stored row with the same id. It then
     * swaps this presenter's user and hands it to the host activity, which redraws. The context
     * must be a CustomerDetailActivity or the cast throws.
     */
    public void refreshUser() {
        CacheHelper.getInstance().subscribe(GroupUserClient.getInstance().getUser(user.getId(), groupId), new ApiSubscriber<GroupUser>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(GroupUser groupUser) {
                // The delete uses the old user's id, read before the field is replaced on the next
                // line.
                DbManager.getInstance().deleteWhere(GroupUser.class, new SQLCondition[]{GroupUser_Table.id.eq(user.getId())});
                user = groupUser;
                groupUser.save();
                ((CustomerDetailActivity) context).setGroupUser(user);
                ((CustomerDetailActivity) context).initData();
            }
        });
    }

    public void showGenderDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_update_sex_layout, null);
        bottomDialog = new PopBottomDialog(context);
        // One-element array, so the anonymous listeners can change the choice. 1 means male and 0
        // female, matching the icons they set. It starts at 0 when the user has no sex stored.
        final int[] modifySex = {0};
        LinearLayout llMale = (LinearLayout) view.findViewById(R.id.ll_male);
        LinearLayout llFemale = (LinearLayout) view.findViewById(R.id.ll_female);
        ImageView imgMale = (ImageView) view.findViewById(R.id.img_male);
        ImageView imgFemale = (ImageView) view.findViewById(R.id.img_female);
        TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tvSave = (TextView) view.findViewById(R.id.tv_save);

        llMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                imgMale.setBackgroundResource(R.mipmap.ic_group_male_click);
                imgFemale.setBackgroundResource(R.mipmap.ic_group_female);
                modifySex[0] = 1;
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        llFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                imgMale.setBackgroundResource(R.mipmap.ic_group_male);
                imgFemale.setBackgroundResource(R.mipmap.ic_group_female_click);
                modifySex[0] = 0;
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                bottomDialog.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Save sends the last choice even if it is unchanged. It closes the sheet at once
                // without waiting for the reply.
                updateSex(modifySex[0]);
                bottomDialog.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Pre-selects the stored value. A value other than 0 or 1 leaves both icons at their
        // layout defaults, but that value is still what Save sends.
        if (user.getSex() != null) {
            modifySex[0] = user.getSex();
            if (user.getSex() == 0) {
                imgMale.setBackgroundResource(R.mipmap.ic_group_male);
                imgFemale.setBackgroundResource(R.mipmap.ic_group_female_click);
            } else if (user.getSex() == 1) {
                imgMale.setBackgroundResource(R.mipmap.ic_group_male_click);
                imgFemale.setBackgroundResource(R.mipmap.ic_group_female);
            }
        }
        bottomDialog.setContentView(view);
        bottomDialog.show();
    }

    public void showWeightRecordDialog() {
        // latestCheckCards may still be null here if loadCheckCards has not yet returned data.
        CustomerWeightRecordDialog customerWeightRecordDialog = new CustomerWeightRecordDialog(context, groupId, user, latestCheckCards);
        customerWeightRecordDialog.show();
    }


    /**
     * Bottom sheet for adding a tag. validateInput checks the input after every change. Chips
     * built from tagList copy their text into the input. Tapping the title submits the input
     * through addTagFromInput and closes the sheet.
     */
    public void showAddLabelPopup() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_add_label_layout, null);
        final AddLabelPopupBinding binding = DataBindingUtil.bind(view);
        bottomDialog = new PopBottomDialog(context);

        try {
            binding.input.addTextChangedListener(new TextWatcher() {
                // Text as it was before each edit; validateInput rolls back to it when the edit is
                // rejected. When that text is longer than 10 characters, only its first 9 are
                // kept, so an 11-character string becomes its first 9.
                String tmp;
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    if (charSequence.length() > 10) {
                        tmp = charSequence.toString().substring(0, 9);
                    } else {
                        tmp = charSequence.toString();
                    }
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    validateInput(editable.toString(), binding.input, tmp, PatternConstants.namePattern);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The keyboard is hidden before the sheet is cancelled, so it does not stay open
                // over the detail screen.
                InputMethodManager imm = (InputMethodManager) binding.input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.input.getWindowToken(), 0);
                // Submitting does not depend on the reply; an empty input is turned away by addTag
                // with a toast.
                addTagFromInput(binding.input.getText().toString());
                bottomDialog.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        if (tagList != null && tagList.size() > 0) {
            // The chip row is rebuilt from scratch every time the sheet opens.
            binding.tags.removeAllViews();
            binding.tags.setHorizontalSpace(10);
            for (int i = 0; i < tagList.size(); i++) {
                View tagView = LayoutInflater.from(context).inflate(R.layout.layout_group_customer_add_label, null);
                TextView textView = (TextView) tagView.findViewById(R.id.tag_title);
                textView.setText(tagList.get(i));
                binding.tags.addView(tagView);
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Tapping a chip replaces the input and puts the cursor at the end. The
                        // watcher then validates it like typed text.
                        binding.input.setText(textView.getText().toString());
                        binding.input.setSelection(textView.getText().toString().length());
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            binding.tags.setVisibility(View.VISIBLE);
        } else {
            binding.tags.setVisibility(View.GONE);
        }

        bottomDialog.setContentView(view);
        bottomDialog.show();
        // The keyboard request runs 100 ms later, after the sheet has been shown. Flag 2 is
        // InputMethodManager.SHOW_FORCED.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) binding.input.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(binding.input, 2);
            }
        }, 100);
    }

    /**
     * Same flow as showAddLabelPopup, but for group names: suggestions come from wechatGroupList
     * and submission goes through addWechatFromInput.
     */
    public void showAddWechatPopup() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_add_wxchat_layout, null);
        final AddWechatPopupBinding binding = DataBindingUtil.bind(view);
        bottomDialog = new PopBottomDialog(context);

        try {
            binding.editText.addTextChangedListener(new TextWatcher() {
                String tmp;
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    if (charSequence.length() > 10) {
                        tmp = charSequence.toString().substring(0, 9);
                    } else {
                        tmp = charSequence.toString();
                    }
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    validateInput(editable.toString(), binding.editText, tmp, PatternConstants.namePattern);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.textTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                InputMethodManager imm = (InputMethodManager) binding.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.editText.getWindowToken(), 0);
                addWechatFromInput(binding.editText.getText().toString());
                bottomDialog.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        if (wechatGroupList != null && wechatGroupList.size() > 0) {
            binding.tagView.removeAllViews();
            binding.tagView.setHorizontalSpace(10);
            for (int i = 0; i < wechatGroupList.size(); i++) {
                View tagView = LayoutInflater.from(context).inflate(R.layout.layout_group_customer_add_label, null);
                TextView textView = (TextView) tagView.findViewById(R.id.tag_title);
                textView.setText(wechatGroupList.get(i));
                binding.tagView.addView(tagView);
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        binding.editText.setText(textView.getText().toString());
                        binding.editText.setSelection(textView.getText().toString().length());
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            binding.tagView.setVisibility(View.VISIBLE);
        } else {
            binding.tagView.setVisibility(View.GONE);
        }

        bottomDialog.setContentView(view);
        bottomDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) binding.editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(binding.editText, 2);
            }
        }, 100);
    }

    /**
     * Edits the region. The field is prefilled with the current value, validated against
     * titlePattern rather than namePattern, and submitted through updateRegion.
     */
    public void showAddressPopup() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_update_address_layout, null);
        bottomDialog = new PopBottomDialog(context);
        Button btnUpdate = (Button) view.findViewById(R.id.btn_update);
        final EditText editRemarkAddress = (EditText) view.findViewById(R.id.edit_remark_address);
        if (!StringUtils2.isEmpty(user.getRegion())) {
            editRemarkAddress.setText(user.getRegion());
            editRemarkAddress.setSelection(user.getRegion().length());
        }

        editRemarkAddress.addTextChangedListener(new TextWatcher() {
            String tmp;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (charSequence.length() > 10) {
                    tmp = charSequence.toString().substring(0, 9);
                } else {
                    tmp = charSequence.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same roll-back rules as the tag input, including the 10-character limit.
                validateInput(editable.toString(), editRemarkAddress, tmp, PatternConstants.titlePattern);
            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                InputMethodManager imm = (InputMethodManager) editRemarkAddress.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editRemarkAddress.getWindowToken(), 0);
                updateRegion(editRemarkAddress.getText().toString());
                bottomDialog.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        bottomDialog.setContentView(view);
        bottomDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editRemarkAddress.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editRemarkAddress, InputMethodManager.SHOW_FORCED);
            }
        }, 100);
    }

    /**
     * Edits the memo name. Length is capped at 12 characters by the watcher below and no pattern
     * is checked; the name is submitted through updateMemoName.
     */
    public void showMemoNamePopup() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_update_memoname_layout, null);
        final MemoNamePopupBinding binding = DataBindingUtil.bind(view);
        bottomDialog = new PopBottomDialog(context);
        final EditText editRemarkName = binding.editText;
        if (!StringUtils2.isEmpty(user.getMemoName())) {
            editRemarkName.setText(user.getMemoName());
            editRemarkName.setSelection(editRemarkName.getText().toString().length());
        }

        editRemarkName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtils2.isEmpty(editable.toString())) {
                    // each character is encoded as six chars ("\\uXXXX")
                    String result = encodeUnicode(editable.toString());
                    // Example: 13 characters encode to 78 chars, so length is 13, which is over
                    // 12. The first 78 chars are passed to decodeUnicode, which returns the first
                    // 12 characters. Text of 12 characters or fewer is left alone.
                    int length = result.length() / 6;
                    if (length > 12) {
                        result = decodeUnicode(result.substring(0, 78));
                        // setText re-enters this watcher, but the 12-character result is within
                        // the limit, so it stops after one round.
                        editRemarkName.setText(result);
                        editRemarkName.setSelection(result.length());
                    }
                }
            }
        });
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                InputMethodManager imm = (InputMethodManager) editRemarkName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editRemarkName.getWindowToken(), 0);
                updateMemoName(editRemarkName.getText().toString());
                bottomDialog.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        bottomDialog.setContentView(view);
        bottomDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editRemarkName.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editRemarkName, InputMethodManager.SHOW_FORCED);
            }
        }, 100);
    }


    /**
     * Both entry points differ only in the tag kind passed to addTag.
     */
    private void addTagFromInput(String tag) {
        addTag(tag, GroupTagTypeEnum.TAG_TYPE_TAG);
    }

    private void addWechatFromInput(String tag) {
        addTag(tag, GroupTagTypeEnum.TAG_TYPE_WX);
    }

    /**
     * An empty region is rejected locally with a toast. On success the region is stored, saved and
     * shown in priceText, and no message is sent.
     */
    private void updateRegion(final String region) {
        if (StringUtils2.isEmpty(region)) {
            Toast.makeText(context, R.string.group_customer_group_add_hint_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.setMessage("修改地区");
        // The group id is sent as a string here, as in the other user updates.
        CacheHelper.getInstance().subscribe(GroupUserClient.getInstance().updateRegion(user.getId(), region, groupId + ""), new ApiSubscriber<BaseMetaDataResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.cancel();
            }

            @Override
            public void onNext(BaseMetaDataResponse tagResultResponse) {
                if (tagResultResponse != null) {
                    if (StringUtils2.isEmpty(tagResultResponse.getErrorCode())) {
                        progressDialog.cancel();
                        user.setRegion(region);
                        user.save();
                        detailBinding.priceText.setText(region);
                    } else {
                        toaster.showMessage(tagResultResponse.getMessage());
                    }

                }
            }
        });
    }

    /**
     * Works like updateRegion. On success it also shows the name in nameText and sends the user
     * with what = 5.
     */
    private void updateMemoName(final String memoName) {
        if (StringUtils2.isEmpty(memoName)) {
            Toast.makeText(context, R.string.group_customer_group_add_hint_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.setMessage("修改昵称");
        CacheHelper.getInstance().subscribe(GroupUserClient.getInstance().updateMemoName(user.getId(), memoName, groupId + ""), new ApiSubscriber<BaseMetaDataResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                progressDialog.cancel();
            }

            @Override
            public void onNext(BaseMetaDataResponse memoNameResponse) {
                if (memoNameResponse != null) {
                    if (StringUtils2.isEmpty(memoNameResponse.getErrorCode())) {
                        progressDialog.cancel();
                        user.setMemoName(memoName);
                        detailBinding.nameText.setText(memoName);
                        Message message = new Message();
                        message.obj = user;
                        message.what = 5;
                        try {
                            user.save();
                            if (messenger != null) {
                                messenger.send(message);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else {
                        toaster.showMessage(memoNameResponse.getMessage());
                    }

                }
            }
        });
    }

    // Encodes every character as "\\u" followed by four hex digits
    public String encodeUnicode(String gbString) {
        if (gbString == null) {
            gbString = "";
        }
        // Each UTF-16 char becomes six output chars. Example: 'A' (0x41) has high byte "0", padded
        // to "00", and low byte "41", giving backslash-u0041. toHexString gives lowercase digits,
        // which are the only letters decodeUnicode maps.
        StringBuffer buffer = new StringBuffer(1000);
        buffer.setLength(0);
        for (int i = 0; i < gbString.length(); i++) {
            char letter = gbString.charAt(i);
            buffer.append("\\u");
            // A surrogate pair is encoded as two separate groups, one per char.
            String high = Integer.toHexString(letter >>> 8);
            if (high.length() == 1) {
                buffer.append("0");
            }
            buffer.append(high);
            String low = Integer.toHexString(letter & 0xff);
            if (low.length() == 1) {
                buffer.append("0");
            }
            buffer.append(low);
        }
        return new String(buffer);
    }

    // Decodes "\\uXXXX" groups produced by encodeUnicode; the last group is not decoded
    public String decodeUnicode(String dataStr) {
        if (dataStr == null) {
            dataStr = "";
        }
        // Text with no escape at all is returned unchanged.
        if (dataStr.indexOf("\\u") == -1) {
            return dataStr;
        }
        StringBuffer buffer = new StringBuffer(1000);
        int end;
        // Reads fixed six-char groups from the start, so the input is expected to be only groups
        // made by encodeUnicode.
        for (int start = 0; start < dataStr.length() - 6; start = end) {
            end = start + 6;
            // Drops the two-char backslash-u prefix, leaving four hex digits.
            String charStr = dataStr.substring(start, end).substring(2);
            int value = 0;
            for (int i = 0; i < charStr.length(); i++) {
                int digit = charStr.charAt(i);
                switch (digit) {
                    case 'a':
                        digit = 10;
                        break;
                    case 'b':
                        digit = 11;
                        break;
                    case 'c':
                        digit = 12;
                        break;
                    case 'd':
                        digit = 13;
                        break;
                    case 'e':
                        digit = 14;
                        break;
                    case 'f':
                        digit = 15;
                        break;
                    default:
                        digit -= '0';
                        break;
                }
                // Adds each digit at its place value. Example: "0041" gives 4*16 + 1 = 65, which
                // is 'A'.
                value += digit * (int) Math.pow(16.0, charStr.length() - i - 1);
            }
            buffer.append((char) value);
        }
        return buffer.toString();
    }

    /**
     * Loads the customer's check cards for the weight dialog. levelText is hidden when exactly one
     * card comes back and shown for more. An empty or missing result leaves both latestCheckCards
     * and the view unchanged.
     */
    public void loadCheckCards() {
        CacheHelper.getInstance().subscribe(GroupService.getInstance().getCardsWeight(groupId, user.getId()), new ApiSubscriber<CheckCardResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CheckCardResponse checkCardResponse) {
                if (checkCardResponse != null && checkCardResponse.getCheckCards() != null && checkCardResponse.getCheckCards().size() > 0) {
                    latestCheckCards = checkCardResponse.getCheckCards();
                    if (checkCardResponse.getCheckCards().size() == 1) {
                        detailBinding.levelText.setVisibility(View.GONE);
                    } else {
                        detailBinding.levelText.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * These setters must run before loadCardPage, because its callbacks use listBinding and
     * adapter.
     */
    public void setListBinding(CustomerCardListBinding listBinding) {
        this.listBinding = listBinding;
    }

    public void setDetailBinding(CustomerDetailBinding detailBinding) {
        this.detailBinding = detailBinding;
    }

    public void setAdapter(HeaderFooterRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Loads one page of check cards starting from today's midnight. A refresh returns to page 1
     * and clears the shared list before appending; load-more only appends. With pageSize 5, a page
     * of 5 lets another load follow, while a page of 3 ends paging.
     */
    public void loadCardPage(final boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        long today = DateTimeUtils.getTodayStartMillis();
        CacheHelper.getInstance().subscribe(GroupService.getInstance().getCheckCards(pageIndex, pageSize, groupId, user.getId(),
                today, CardDataType.DATA_TYPE_ALL.getValue(), CardFindType.FIND_TYPE_ALL.getValue(), null, ""), new ApiSubscriber<CheckCardResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure stops the spinner with hasMore false, so no further page is offered
                // until the next refresh.
                finishLoading(isRefresh, false);
                e.printStackTrace();
            }

            @Override
            public void onNext(CheckCardResponse response) {
                if (response == null) {
                    finishLoading(isRefresh, false);
                    return;
                }
                LogUtil.logVerbose(MainApplication.appName, "===== getCommentsArticleList ===== 获取成功 = " + response.toString());

                List<CheckCard> checkCards = response.getCheckCards();
                if (checkCards != null) {
                    boolean hasMore = checkCards.size() >= pageSize;
                    if (isRefresh) {
                        // Clearing happens only once the new page has arrived, so a failed refresh
                        // keeps the old rows.
                        checkCardList.clear();
                    }

                    checkCardList.addAll(checkCards);
                    finishLoading(isRefresh, hasMore);
                    // The index moves on only after data is appended, so a page that failed is
                    // requested again with the same index.
                    pageIndex++;
                } else {
                    finishLoading(isRefresh, false);
                }
            }
        });
    }

    /**
     * A refresh ends both the pull-to-refresh and the load-more state; a load-more ends only the
     * latter. The adapter is always told to redraw.
     */
    private void finishLoading(boolean isRefresh, boolean hasMore) {
        if (isRefresh) {
            listBinding.recyclerView.setRefreshCompleted();
            listBinding.recyclerView.setLoadMoreCompleted(hasMore);
        } else {
            listBinding.recyclerView.setLoadMoreCompleted(hasMore);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes a tag or group on the server. On success it removes the chip, hides the row once it
     * is empty, removes the entry from the user's list and sends what 4 for a tag or 3 for a
     * group. The user is not saved here.
     */
    private void deleteTag(final View view, final GroupTag tag, final GroupTagTypeEnum tagType) {
        if (GroupTagTypeEnum.TAG_TYPE_TAG.equals(tagType)) {
            progressDialog.setMessage("删除标签");
        } else if (GroupTagTypeEnum.TAG_TYPE_WX.equals(tagType)) {
            progressDialog.setMessage("删除微信群");
        }
        progressDialog.show();

        // The tag id goes as a string and the kind as tagType.getValue(), matching what addTag
        // sent.
        CacheHelper.getInstance().subscribe(GroupService.getInstance().deleteTag(groupId, user.getId(), tag.getTagId() + "", tagType.getValue()), new ApiSubscriber<BaseMetaDataResponse>() {

            @Override
            public void onCompleted() {
                progressDialog.cancel();
            }

            @Override
            public void onError(Throwable t) {
                progressDialog.cancel();
            }

            @Override
            public void onNext(BaseMetaDataResponse response) {
                if (response != null) {
                    if (StringUtils2.isEmpty(response.getErrorCode())) {
                        Message message = Message.obtain();
                        if (GroupTagTypeEnum.TAG_TYPE_TAG.equals(tagType)) {
                            message.what = 4;
                            detailBinding.secondTagView.removeView(view);
                            detailBinding.secondTagView.requestLayout();
                            if (detailBinding.secondTagView.getChildCount() == 0) {
                                detailBinding.secondTagView.setVisibility(View.GONE);
                            }
                            if (user.getTags() != null) {
                                // Tags are removed by equality with the GroupTag object that
                                // AddTagCallback created for this chip.
                                user.getTags().remove(tag);
                            }
                        } else if (GroupTagTypeEnum.TAG_TYPE_WX.equals(tagType)) {
                            message.what = 3;
                            detailBinding.thirdTagView.removeView(view);
                            detailBinding.thirdTagView.requestLayout();
                            if (detailBinding.thirdTagView.getChildCount() == 0) {
                                detailBinding.thirdTagView.setVisibility(View.GONE);
                            }
                            if (user.getWechatGroups() != null) {
                                // Groups are removed by name. The first entry with a matching name
                                // is removed, then the same object is removed by equality if it is
                                // still present.
                                for (int i = 0; i < user.getWechatGroups().size(); i++) {
                                    if (user.getWechatGroups().get(i).getTagName().equals(tag.getTagName())) {
                                        user.getWechatGroups().remove(i);
                                        break;
                                    }
                                }
                                user.getWechatGroups().remove(tag);
                            }
                        }

                        message.obj = user;
                        try {
                            if (messenger != null) {
                                messenger.send(message);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else {
                        toaster.showMessage(response.getMessage());
                    }
                }
            }


        });
    }

    /**
     * Inflates the chip layout for the kind, sets its text, appends it to the row and shows the
     * row if it was hidden. The chip is returned so the caller can attach its delete listener.
     */
    public View addTagView(MyTagView tagView, final String tagName, GroupTagTypeEnum tagType) {
        tagView.setHorizontalSpace(15);
        View view;
        if (GroupTagTypeEnum.TAG_TYPE_WX.equals(tagType)) {
            view = LayoutInflater.from(context).inflate(R.layout.tag_group_customer_wechat_group, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.tag_group_customer_tag, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.tag_title);
        textView.setText(tagName);
        tagView.addView(view);
        if (tagView.getVisibility() == View.GONE) {
            tagView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Builds the request from the user, the group and the name; an empty name is rejected with a
     * toast. AddTagCallback handles the reply and adds the chip only once the server returns a tag
     * id.
     */
    private void addTag(final String tagName, final GroupTagTypeEnum tagType) {
        if (StringUtils2.isEmpty(tagName)) {
            Toast.makeText(context, R.string.group_customer_group_add_hint_toast, Toast.LENGTH_SHORT).show();
            return;
        }

        AddTagRequest addTagRequest = new AddTagRequest();
        addTagRequest.setUserId(user.getId());
        addTagRequest.setTagName(tagName);
        addTagRequest.setTagType(tagType.getValue());
        addTagRequest.setGroupId(groupId);

        if (GroupTagTypeEnum.TAG_TYPE_TAG.equals(tagType)) {
            progressDialog.setMessage("添加标签");
        } else if (GroupTagTypeEnum.TAG_TYPE_WX.equals(tagType)) {
            progressDialog.setMessage("添加微信群");
        }

        CacheHelper.getInstance().subscribe(GroupService.getInstance().addTag(addTagRequest), new AddTagCallback(this, tagName, tagType));
    }

    /**
     * Shows a small delete bubble over a chip. Tapping it disables the bubble, so a second tap
     * cannot start a second delete, then closes it and calls deleteTag.
     */
    public void showDeletePopup(final View view, final GroupTag tag, final GroupTagTypeEnum tagType) {
        final PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_delete, null);
        popupWindow.setContentView(contentView);
        // A transparent background together with outside-touchable lets a tap outside the bubble
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                v.setEnabled(false);
                popupWindow.dismiss();
                deleteTag(view, tag, tagType);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // x centres a bubble of width margin_50 over the chip: a chip at x 100 that is 120 px
        // wide, with a 50 px dimension, gives 100 + 35 = 135. y places the bubble above the chip,
        // moved down by margin_5.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                location[0] + (view.getWidth() - context.getResources().getDimensionPixelSize(R.dimen.margin_50)) / 2,
                location[1] - view.getHeight() - contentView.getHeight()
                        + context.getResources().getDimensionPixelSize(R.dimen.margin_5));
    }

    /**
     * Rolls back an edit that breaks the rules. Empty text passes. Up to 10 characters must match
     * the pattern, and longer text is always rejected. A rejected edit restores origin if origin
     * matches the pattern and clears the field otherwise, with a toast either way. The setText
     * calls re-enter the watcher, and the restored or empty text passes, so it stops after one
     * round.
     */
    private void validateInput(String inputString, EditText content, CharSequence origin, String pattern) {
        if (!StringUtils2.isEmpty(inputString)) {
            if (inputString.length() <= 10) {
                if (!inputString.matches(pattern)) {
                    if (StringUtils2.isEmpty(origin)) {
                        content.setText(null);
                    } else {
                        if (!origin.toString().matches(pattern)) {
                            content.setText(null);
                        } else {
                            content.setText(origin);
                            content.setSelection(content.getText().toString().length());
                        }
                    }
                    Toast.makeText(context, R.string.group_customer_group_add_hint_toast, Toast.LENGTH_SHORT).show();
                }
            } else {
                if (StringUtils2.isEmpty(origin)) {
                    content.setText(null);
                } else {
                    if (!origin.toString().matches(pattern)) {
                        content.setText(null);
                    } else {
                        content.setText(origin);
                        content.setSelection(origin.length());
                    }
                }
                Toast.makeText(context, R.string.group_customer_group_add_hint_toast, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The progress dialog stays up while ShareUtil works; success and failure both close it and
     * show a toast with an icon.
     */
    public void shareGroup(GroupShareBean shareBean) {
        progressDialog.setMessage(context.getString(R.string.is_sharing));
        progressDialog.show();
        ShareUtil.share(context, shareBean, new ShareUtil.ShareListener() {
            @Override
            public void shareSuccess() {
                progressDialog.cancel();
                toaster.showIconMessage(R.mipmap.toast_icon_success, context.getString(R.string.share_success));
            }

            @Override
            public void shareFailed() {
                progressDialog.cancel();
                toaster.showIconMessage(R.mipmap.toast_icon_reminder, context.getString(R.string.share_fail));
            }

            @Override
            public void isSharing() {
            }
        });
    }

    /**
     * Sends the new sex. On success it stores and saves it, then shows it in scoreText: 0 as
     * female, 1 as male and anything else as unknown. The caller has already closed the sheet.
     */
    private void updateSex(int modifySex) {
        progressDialog.setMessage("修改性别");
        CacheHelper.getInstance().subscribe(GroupUserClient.getInstance().updateSex(user.getId(), modifySex + "", groupId + ""), new ApiSubscriber<BaseMetaDataResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                progressDialog.cancel();
            }

            @Override
            public void onNext(BaseMetaDataResponse sexUpdateResponse) {
                if (sexUpdateResponse != null) {
                    if (StringUtils2.isEmpty(sexUpdateResponse.getErrorCode())) {
                        progressDialog.cancel();
                        user.setSex(modifySex);
                        user.save();
                        if (user.getSex() == null) {
                            detailBinding.scoreText.setText("未知");
                        } else if (user.getSex() == 0) {
                            detailBinding.scoreText.setText("女");
                        } else if (user.getSex() == 1) {
                            detailBinding.scoreText.setText("男");
                        } else {
                            detailBinding.scoreText.setText("未知");
                        }
                    } else {
                        toaster.showMessage(sexUpdateResponse.getMessage());
                    }

                }
            }
        });
    }

}
