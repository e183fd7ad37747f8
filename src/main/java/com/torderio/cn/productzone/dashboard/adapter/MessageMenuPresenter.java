/*
 * Handles the message menu. One click listener routes each menu row to its message page through
 * the inherited accountStore, clearing the matching flag on MainActivity first. A push button asks
 * the server to remove this device from the message blacklist. Row clicks need the context to be a
 * MainActivity, and setBinding must be called before the push button is used, since a successful
 * push response hides binding.panelA.
 */
package com.torderio.cn.productzone.dashboard.adapter;

import android.content.Context;
import android.view.View;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.MessagePushClient;
import com.torderio.cn.productzone.databinding.PointsBinding;
import com.torderio.cn.productzone.model.messgepush.MessagePushResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.activity.MainActivity;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.ui.fragment.MessageFragment;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import rx.Observer;

/**
 * 消息菜单
 */

public class MessageMenuPresenter extends BaseViewModel {

    private PointsBinding binding;
    private Context context;
    /**
     * Created once with an empty message and made not cancelable, so the user cannot dismiss it;
     * only the push callbacks cancel it.
     */
    private ProgressLoadingDialog loadingDialog;

    public MessageMenuPresenter(Context context) {
        super(context);
        this.context = context;

        loadingDialog = ProgressLoadingDialog.getInstance(context).setMessage("");
        loadingDialog.setCancelable(false);
    }

    /**
     * A single listener serves every menu row and the push button by switching on the clicked
     * view's id.
     */
    public MenuClickListener clickListener = new MenuClickListener();

    @NBSInstrumented
    public class MenuClickListener implements View.OnClickListener {

        /**
         * Shows the dialog and sends the device id; an error or any response cancels it. Only a
         * result of true with a loaded profile hides panelA and saves NOTIFICATION_SYSTEM as true
         * under the customer id, so a false result leaves the panel visible.
         */
        void enablePush() {
            loadingDialog.show();
            CacheHelper.getInstance().subscribe(MessagePushClient.getInstance().removeMessageBlacklist(MainApplication.getInstance().getDeviceID()), new Observer<MessagePushResponse>() {
                @Override
                public void onError(Throwable throwable) {
                    loadingDialog.cancel();
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(MessagePushResponse messagePushResponse) {
                    loadingDialog.cancel();
                    if (messagePushResponse != null && messagePushResponse.isResult()) {
                        ProfileBean profileBean = MainApplication.getInstance().getProfile2();
                        if (profileBean != null) {
                            binding.panelA.setVisibility(View.GONE);
                            PreferenceUtil2.savePrefixedBoolean("NOTIFICATION_SYSTEM", true, profileBean.getCustomerId());
                        } else {
                            return;
                        }
                    }
                }
            });

        }

        @Override
        public void onClick(View view) {
            // The instrumentation enter and exit calls bracket the whole switch.
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // Each row clears its own flag on MainActivity before opening its page. Ids not listed
            // do nothing beyond the instrumentation calls.
            switch (view.getId()) {
                case R.id.lin_favorite:
                    ((MainActivity) context).favouriteShow = false;
                    openFavouritePage();
                    break;
                case R.id.lin_comment:
                    ((MainActivity) context).commentShow = false;
                    openCommentPage();
                    break;
                case R.id.lin_follow_by:
                    ((MainActivity) context).followShow = false;
                    accountStore.openFollowUserList("follow_by");
                    break;
                case R.id.lin_system:
                    ((MainActivity) context).systemShow = false;
                    openSystemPage();
                    break;
                case R.id.btn_open_push:
                    enablePush();
                    break;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    private void openCommentPage() {
        accountStore.openMessageType1();
    }

    private void openFavouritePage() {
        accountStore.openMessageType2();
    }

    private void openSystemPage() {
        accountStore.openMessageType0();
    }

    public void bindFragment(MessageFragment fragment) {
    }

    public void setBinding(PointsBinding binding) {
        this.binding = binding;
    }

    /**
     * Opens the follow list with "follow", while the follow-by row passes "follow_by".
     */
    public void openFollowPage() {
        accountStore.openFollowUserList("follow");
    }
}
