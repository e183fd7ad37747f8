/*
 * Shows an alert dialog with a customer's weight records drawn in a chart view and the newest
 * value in a text field. The constructor takes the cards already loaded; when that list is null or
 * empty, initData fetches the cards for the group and user through the cache helper, showing a
 * progress bar until the request completes or fails. Either way the list is copied in reverse
 * order into the weight view, and the text before the first "/" in the card at index 0 becomes the
 * displayed value. The icon button cancels the dialog.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.LayoutCustomerWeightBinding;
import com.torderio.cn.productzone.api.GroupService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.model.group.CheckCardResponse;
import com.torderio.cn.productzone.model.group.GroupUser;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import rx.Observer;

import java.util.ArrayList;
import java.util.List;

public class CustomerWeightRecordDialog {
    private Context mContext;

    private View mView;
    private LayoutCustomerWeightBinding mBinding;
    private GroupUser mGroupUser;
    private long groupId;

    AlertDialog mAlertDialog;
    /**
     * Holds the caller's list until a fetch replaces it with the server's cards.
     */
    List<CheckCard> mCheckCards;

    public CustomerWeightRecordDialog(Context context, long groupId, GroupUser groupUser, List<CheckCard> checkCards) {
        mContext = context;
        mCheckCards = checkCards;
        mGroupUser = groupUser;
        this.groupId = groupId;
        initView();
    }

    /**
     * The progress bar is hidden on both completion and error, so a failed fetch leaves the chart
     * empty without a spinner.
     */
    private void getLast7TimesWeightRecord() {
        mBinding.progressBar.setVisibility(View.VISIBLE);
        CacheHelper.getInstance().subscribe(GroupService.getInstance().getCardsWeight(groupId, mGroupUser.getId()),
                new Observer<CheckCardResponse>() {
                    @Override
                    public void onCompleted() {
                        mBinding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable error) {
                        mBinding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(CheckCardResponse data) {
                        if (null != data) {
                            // A response with a null card list leaves the chart and the text
                            // untouched.
                            mCheckCards = data.getCheckCards();
                            if (null != mCheckCards) {
                                List<CheckCard> checkCardList = new ArrayList<>();
                                // Copies into a new list, so the chart gets the reversed order
                                // while mCheckCards keeps its own order.
                                for (int i = mCheckCards.size() - 1; i >= 0; i--) {
                                    checkCardList.add(mCheckCards.get(i));
                                }
                                mBinding.weightView.setCheckCards(checkCardList);
                                if (!mCheckCards.isEmpty()) {
                                    // Only the part before the first "/" is shown, so content
                                    // "60/72" shows "60".
                                    mBinding.valueText.setText(mCheckCards.get(0).getCardContent().split("/")[0]);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Must run after the binding is created; the non-empty check also keeps get(0) from throwing
     * on an empty list.
     */
    private void initData() {
        if (mCheckCards != null && mCheckCards.size() != 0) {
            List<CheckCard> checkCardList = new ArrayList<>();
            for (int i = mCheckCards.size() - 1; i >= 0; i--) {
                checkCardList.add(mCheckCards.get(i));
            }
            mBinding.weightView.setCheckCards(checkCardList);
            mBinding.valueText.setText(mCheckCards.get(0).getCardContent().split("/")[0]);
        } else {
            getLast7TimesWeightRecord();
        }
        mBinding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // mAlertDialog is assigned only after initData returns, but a click can only
                // arrive after show, by which point it is set.
                mAlertDialog.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The binding is set up before initData fills it, and the dialog is created last from the
     * builder that already holds the view.
     */
    private void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_customer_weight, null);
        mBinding = (LayoutCustomerWeightBinding) DataBindingUtil.bind(mView);
        builder.setView(mView);
        initData();
        mAlertDialog = builder.create();
    }

    public void show() {
        mAlertDialog.show();
    }
}
