/*
 * Validates and submits the feedback text held in the observable content field. submitFeedback
 * blocks empty text, shows a progress dialog, then sendFeedbackRequest builds a request from app
 * and device details and subscribes through CacheHelper. On success the dialog closes, a success
 * toast appears, the keyboard hides from binding.inputEdit and the activity finishes. On error the
 * dialog closes with a failure toast and the screen stays open. The constructor's Context must be
 * a MyContainerActivity, and setBinding must be called before a success arrives.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.FeedbackClient;
import com.torderio.cn.productzone.databinding.SearchBinding;
import com.torderio.cn.productzone.model.my.MyCreateFeedBackRequest;
import com.torderio.cn.productzone.model.my.MyCreateFeedBackResponse;
import com.torderio.cn.productzone.ui.activity.MyContainerActivity;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;

public class FeedbackPresenter extends BaseViewModel {

  private SearchBinding binding;
  private Context activityContext;
  private ProgressDialog progressDialog;

  /**
   * Bound feedback text; it is read at submit time, so its value at that moment is what gets sent.
   */
  public android.databinding.ObservableField<String> content = new android.databinding.ObservableField<>();

  public FeedbackPresenter(Context context) {
    super(context);
    activityContext = context;
    this.progressDialog = new ProgressDialog(context);
    onLoad();
  }

  /**
   * Null or empty content shows a text toast and stops submission before any dialog appears.
   */
  private boolean validateContent() {
    if (TextUtils.isEmpty(content.get())) {
      toaster.showTextToast(activityContext.getString(R.string.feedback_content));
      return false;
    }

    return true;
  }

  @Override
  public void onLoad() {
    super.onLoad();
  }

  public void submitFeedback() {
    if (!validateContent()) {
      return;
    }

    this.progressDialog.setMessage(activityContext.getString(R.string.confirming));
    this.progressDialog.show();

    sendFeedbackRequest();
  }

  /**
   * Needs content to be non-null, because it calls toString on it; submitFeedback guarantees this
   * through validateContent.
   */
  public void sendFeedbackRequest() {
    MyCreateFeedBackRequest myCreateFeedBackRequest = new MyCreateFeedBackRequest();
    myCreateFeedBackRequest.setAppId(MainApplication.appId);
    myCreateFeedBackRequest.setAppVersion(MainApplication.appVersion);
    myCreateFeedBackRequest.setDescription(content.get().toString());
    myCreateFeedBackRequest.setDevice(MainApplication.getInstance().getDeviceID());
    myCreateFeedBackRequest.setDeviceOS(AppUtil.getPlatformName());
    myCreateFeedBackRequest.setDeviceVersion(AppUtil.getOsVersion());

    LogUtil.logWarn(MainApplication.appName, "requestFeedback params: " + myCreateFeedBackRequest);

    CacheHelper.getInstance().subscribe(
        FeedbackClient.getInstance().submitFeedback(myCreateFeedBackRequest),
        new rx.Observer<MyCreateFeedBackResponse>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onNext(MyCreateFeedBackResponse myCreateFeedBackResponse) {
        LogUtil.logWarn(MainApplication.appName, "onNext " + myCreateFeedBackResponse);
        progressDialog.cancel();
        toaster.showIconToast(R.mipmap.toast_icon_success,
            activityContext.getString(R.string.release_success));
        ((MyContainerActivity) activityContext).hideKeyboard(binding.inputEdit);
        ((MyContainerActivity) activityContext).finish();
      }

      @Override
      public void onError(Throwable e) {
        // The screen stays open on error, so the text is kept for another attempt.
        LogUtil.logException(MainApplication.appName, "onError "+ e.getMessage(), e);
        progressDialog.cancel();
        toaster.showIconToast(R.mipmap.toast_icon_reminder,
            activityContext.getString(R.string.release_fail));
      }
    });
  }


  public void setBinding(SearchBinding binding) {
    this.binding = binding;
  }
}
