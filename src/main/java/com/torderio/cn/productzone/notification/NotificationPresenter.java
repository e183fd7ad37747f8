/*
 * Controls the system-notification checkbox on the notification settings screen by querying,
 * adding or removing this device ID in a server-side message blacklist. Each call shows a loading
 * dialog that cannot be cancelled, closes it in every callback, then sets binding.checkBoxFour and
 * a per-customer "NOTIFICATION_SYSTEM" preference from the result. setBinding must be called
 * before any response arrives, or the callbacks cannot reach the checkbox. refreshPushStatus takes
 * the customer from the application's current profile, while enablePush and disablePush use the
 * profile given to the constructor.
 */
package com.torderio.cn.productzone.notification;

import android.content.Context;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.MessagePushClient;
import com.torderio.cn.productzone.databinding.ActivitySetNotificationBinding;
import com.torderio.cn.productzone.model.messgepush.GetMessagePushStatusResponse;
import com.torderio.cn.productzone.model.messgepush.MessagePushResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;

public class NotificationPresenter extends BaseViewModel {

	private ProgressLoadingDialog loadingDialog;

	private ActivitySetNotificationBinding binding;
	private ProfileBean profile6;

	public NotificationPresenter(Context context, ProfileBean profile6) {
		super(context);
		loadingDialog = ProgressLoadingDialog.getInstance(context).setMessage("");

		// The dialog cannot be dismissed by the user; only the Rx callbacks close it, so the user
		// cannot act again while a request is running.
		loadingDialog.setCancelable(false);
		this.profile6 = profile6;
	}

	public void refreshPushStatus() {
		loadingDialog.show();
		final ProfileBean profile = MainApplication.getInstance().getProfile2();
		CacheHelper.getInstance().subscribe(
				MessagePushClient.getInstance().getMessageBlacklist(MainApplication.getInstance().getDeviceID()),
				new rx.Observer<GetMessagePushStatusResponse>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						loadingDialog.cancel();
						// A 404 reply is read as "device not in the blacklist": the box is checked
						// and true is stored. Other errors only close the dialog and leave the
						// checkbox and preference as they were.
						if ("HTTP 404 Not Found".equals(e.getMessage())) {
							LogUtil.logWarn(MainApplication.appName, "getMsgPushStatusResponse     ====== "
									+ " no join");

							binding.checkBoxFour.setChecked(true);
							PreferenceUtil2.savePrefixedBoolean("NOTIFICATION_SYSTEM", true,
									profile.getCustomerId());
						}
					}

					@Override
					public void onNext(GetMessagePushStatusResponse getMessagePushStatusResponse2) {

						loadingDialog.cancel();
						// A non-null status means the device is listed, so the box is unchecked
						// and false stored. A null status stores true but leaves the checkbox as
						// it is.
						if (getMessagePushStatusResponse2 != null) {
							binding.checkBoxFour.setChecked(false);

							PreferenceUtil2.savePrefixedBoolean("NOTIFICATION_SYSTEM", false,
									profile.getCustomerId());

						} else {
							PreferenceUtil2.savePrefixedBoolean("NOTIFICATION_SYSTEM", true,
									profile.getCustomerId());
						}

					}
				});

	}

	/**
	 * Adds the device to the blacklist. On success the box is unchecked and false is stored; on
	 * failure or error the box goes back to checked and the preference is not changed.
	 */
	public void enablePush() {
		loadingDialog.show();
		CacheHelper.getInstance()
				.subscribe(
						MessagePushClient.getInstance().addMessageBlacklist(
								MainApplication.getInstance().getDeviceID()), new rx.Observer<MessagePushResponse>() {
							@Override
							public void onCompleted() {

							}

							@Override
							public void onError(Throwable e) {
								loadingDialog.cancel();
								binding.checkBoxFour.setChecked(true);
							}

							@Override
							public void onNext(MessagePushResponse messagePushResponse) {
								loadingDialog.cancel();
								if (messagePushResponse != null && messagePushResponse.isResult()) {
									binding.checkBoxFour.setChecked(false);

									PreferenceUtil2.savePrefixedBoolean("NOTIFICATION_SYSTEM", false,
											profile6.getCustomerId());
								} else {
									binding.checkBoxFour.setChecked(true);
								}
							}
						});
	}

	/**
	 * Removes the device from the blacklist, mirroring enablePush. On success the box is checked
	 * and true is stored; otherwise the box goes back to unchecked.
	 */
	public void disablePush() {
		loadingDialog.show();

		CacheHelper.getInstance().subscribe(
				MessagePushClient.getInstance().removeMessageBlacklist(
						MainApplication.getInstance().getDeviceID()), new rx.Observer<MessagePushResponse>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						loadingDialog.cancel();
						binding.checkBoxFour.setChecked(false);
					}

					@Override
					public void onNext(MessagePushResponse messagePushResponse) {
						loadingDialog.cancel();
						if (messagePushResponse != null && messagePushResponse.isResult()) {
							binding.checkBoxFour.setChecked(true);
							PreferenceUtil2.savePrefixedBoolean("NOTIFICATION_SYSTEM", true,
									profile6.getCustomerId());
						} else {
							binding.checkBoxFour.setChecked(false);
						}
					}
				});
	}

	public void setBinding(ActivitySetNotificationBinding binding) {
		this.binding = binding;
	}

}
