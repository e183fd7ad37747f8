/*
 * Shares group content in two steps. share first registers an invite for the group with the bean's
 * invite type, and only after that call succeeds hands the bean to ShareUtil. The progress dialog,
 * shown with the sharing text, closes when the invite fails or when the share ends either way.
 */
package com.torderio.cn.productzone.customer.group;

import android.app.ProgressDialog;
import android.content.Context;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.GroupService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.model.group.GroupShareBean;
import com.torderio.cn.productzone.ui.util.ShareUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;

import com.torderio.cn.productzone.api.ApiSubscriber;

/**
 * Function:群内分享
 */
public class GroupSharePresenter extends BaseViewModel {
    private ProgressDialog progressDialog;

    public GroupSharePresenter(Context context) {
        super(context);
        // A tap outside does not close the progress dialog; the back key is left at the dialog's
        // default.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void share(final GroupShareBean bean) {
        progressDialog.setMessage(context.getString(R.string.is_sharing));
        progressDialog.show();
        CacheHelper.getInstance().subscribe(GroupService.getInstance().inviteUser(bean.getGroupID(), bean.getInviteType()), new ApiSubscriber() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed invite closes the dialog without sharing anything.
                progressDialog.cancel();
            }

            @Override
            public void onNext(Object o) {
                ShareUtil.share(context, bean, new ShareUtil.ShareListener() {
                    @Override
                    public void isSharing() {

                    }

                    @Override
                    public void shareFailed() {
                        progressDialog.cancel();
                    }

                    @Override
                    public void shareSuccess() {
                        progressDialog.cancel();
                    }
                });
            }
        });
    }


}
