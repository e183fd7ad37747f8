/*
 * Builds a welcome dialog from a RenewalDetail that the caller must supply through
 * setRenewalDetail before create, because initView reads it directly. Depending on the detail, the
 * dialog shows either the purchaser's nickname, title and avatar with a follow button, or only an
 * adviser name with a cancel button, plus a description text. The signed-in user's own purchase
 * gets a self-welcome layout instead. create builds the dialog but does not show it. Tapping
 * follow cancels the dialog and sends a follow request for the purchaser id. The result is
 * reported by toast, and on success the id is recorded through UserManager.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.FriendsApi;
import com.torderio.cn.productzone.model.friends.FollowUserIdCollection;
import com.torderio.cn.productzone.model.friends.FollowUserResponse;
import com.torderio.cn.productzone.model.passport.RenewalDetail;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.UserManager;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.ArrayList;
import java.util.List;

public class WelcomeUserDialog extends Dialog {

  public WelcomeUserDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  /**
   * 关注
   */
  private static void follow(final Context mContext, String customerId) {
    // The follow API takes a collection, so the single id is wrapped in a one-element list.
    List<String> list = new ArrayList<>();
    list.add(customerId);
    FollowUserIdCollection followUserIdCollection = new FollowUserIdCollection();
    followUserIdCollection.setFollowUserIdCollection(list);
    final ToastHelper mToastPresenter = new ToastHelper(mContext);
    // Failure shows an error toast. A success toast and the local follow record happen only when
    // the response is non-null and its result is true, so a false result shows nothing.
    CacheHelper.getInstance().subscribe(FriendsApi.getInstance().followUsers(followUserIdCollection),
        new ApiSubscriber<FollowUserResponse>() {
          @Override public void onCompleted() {
            LogUtil.logWarn(MainApplication.appName, "requestFollow onCompleted:");
          }

          @Override public void onError(Throwable e) {
            LogUtil.logException(MainApplication.appName,
                "requestFollow onError:" + e.getMessage(), e);
            mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder,
                mContext.getString(R.string.user_home_follow_fail));
          }

          @Override public void onNext(FollowUserResponse followResponse) {
            LogUtil.logWarn(MainApplication.appName, "requestFollow onNext:" + followResponse);
            if (followResponse != null) {
              if (followResponse.getResult()) {
                mToastPresenter.buildImageToast(R.mipmap.toast_icon_success,
                    mContext.getString(R.string.user_home_follow_success));
                UserManager.insertFollows(customerId);
              }
            }

          }
        });
  }

  /**
   * 欢迎框
   */
  @NBSInstrumented
  public static class Builder implements View.OnClickListener {
    private Context context;
    private AlertDialog dialog;
    View rootView;
    /**
     * Set through setRenewalDetail. Every display choice in initView and the follow target in
     * onClick come from this object.
     */
    RenewalDetail renewalDetail;

    public Builder(Context context) {
      this.context = context;
    }

    private void initView() {
      TextView welcomeTips = (TextView) rootView.findViewById(R.id.welcome_tips);
      View infoLay = rootView.findViewById(R.id.info_lay);
      View hiLay = rootView.findViewById(R.id.hiLay);
      View topLay = rootView.findViewById(R.id.topLay);
      TextView nickName = (TextView) rootView.findViewById(R.id.txt_nick_name);
      TextView tvLabel = (TextView) rootView.findViewById(R.id.txt_label);
      TextView title = (TextView) rootView.findViewById(R.id.title);
      View close = rootView.findViewById(R.id.close);
      View vipImg = rootView.findViewById(R.id.img_vip);
      TextView follow = (TextView) rootView.findViewById(R.id.txt_follow);
      TextView cancel = (TextView) rootView.findViewById(R.id.txt_cancel);
      // The personalised title appears only when the user is logged in and has a non-empty
      // nickname. In every other case it is hidden.
      boolean isLogin = MainApplication.getInstance().isLoggedIn();
      if (isLogin) {
        ProfileBean bean = MainApplication.getInstance().getProfile2();
        String nick = bean.getNickName();
        if (!StringUtils2.isEmpty(nick)) {
          title.setVisibility(View.VISIBLE);
          title.setText(String.format(context.getString(R.string.dialog_love), nick));
        } else {
          title.setVisibility(View.GONE);
        }
      } else {
        title.setVisibility(View.GONE);
      }

      // Joins the two name parts with no separator, last part first: last "A" and first "B" give
      // "AB". If only one part is set, that part is used alone, and firstName stays null when both
      // are empty.
      String firstName = null;
      if (StringUtils2.isEmpty(renewalDetail.getBCLastName())) {
        if (!StringUtils2.isEmpty(renewalDetail.getBCFirstName())) {
          firstName = renewalDetail.getBCFirstName();
        }
      } else if (StringUtils2.isEmpty(renewalDetail.getBCFirstName())) {
        firstName = renewalDetail.getBCLastName();
      } else {
        firstName = renewalDetail.getBCLastName() + renewalDetail.getBCFirstName();
      }

      String nickName2;
      // With no purchaser id the dialog shows only the adviser name and offers cancel. With an id
      // it shows the purchaser and offers follow.
      if (StringUtils2.isEmpty(renewalDetail.getPurchaserCustomerId())) {
        // With no name to show, the info block is hidden and the top background is removed.
        if (StringUtils2.isEmpty(firstName)) {
          infoLay.setVisibility(View.GONE);
          topLay.setBackground(null);
        } else {
          infoLay.setVisibility(View.VISIBLE);
          hiLay.setVisibility(View.GONE);
          nickName.setText(firstName);
          tvLabel.setText(R.string.dialog_adviser);
          if (StringUtils2.isEmpty(renewalDetail.getBCLastName())
              && StringUtils2.isEmpty(renewalDetail.getBCFirstName())) {
            tvLabel.setVisibility(View.GONE);
          } else {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(R.string.dialog_adviser);
          }
        }
        follow.setVisibility(View.GONE);
        cancel.setVisibility(View.VISIBLE);
      } else {
        nickName2 = renewalDetail.getPurchaserNickName();
        if (!StringUtils2.isEmpty(firstName)) {
          // Appends the joined name in full-width brackets, e.g. nickname "N" and name "AB" give
          // "N（AB）".
          nickName2 = nickName2 + "（" + firstName + "）";
        }
        hiLay.setVisibility(View.GONE);
        nickName.setText(nickName2);
        String txt = "";
        // A special title takes priority over the adviser label and also reveals the VIP image.
        if (!StringUtils2.isEmpty(renewalDetail.getPurchaserSpecialTitle())) {
          txt = renewalDetail.getPurchaserSpecialTitle();
          vipImg.setVisibility(View.VISIBLE);
        }
        if (!StringUtils2.isEmpty(txt)) {
          tvLabel.setVisibility(View.VISIBLE);
          tvLabel.setText(txt);
        } else {
          if (StringUtils2.isEmpty(renewalDetail.getBCLastName())
              && StringUtils2.isEmpty(renewalDetail.getBCFirstName())) {
            tvLabel.setVisibility(View.GONE);
          } else {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(R.string.dialog_adviser);
          }
        }
        // The avatar loads as a circle, with the placeholder resource used for a missing image.
        View img_my_avatar = rootView.findViewById(R.id.img_my_avatar);
        GlideUtil.loadCircleImage(renewalDetail.getPurchaserAvatarurl(),
            R.mipmap.head_sculpture_none, img_my_avatar);
        follow.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.GONE);
      }

      String content = "";
      // A null description becomes empty, so the default welcome prompt below covers both null and
      // empty.
      content = content + (renewalDetail.getDescription() == null ? "" : renewalDetail.getDescription());
      if (StringUtils2.isEmpty(content)) {
        content = context.getString(R.string.dialog_welcome_prompt);
      }
      welcomeTips.setText(content);

      // Runs after both branches so it can override them. When the signed-in profile is the
      // purchaser, the self prompt replaces the text, the info block is hidden, and cancel
      // replaces follow, so users are never offered to follow themselves.
      ProfileBean bean = MainApplication.getInstance().getProfile2();
      if (bean != null && !StringUtils2.isEmpty(renewalDetail.getPurchaserCustomerId())) {
        // Compares the profile id against the purchaser id; a null profile skips this override.
        if (bean.getCustomerId().equals(renewalDetail.getPurchaserCustomerId())) {
          welcomeTips.setText(context.getString(R.string.dialog_welcome_prompt_self));
          topLay.setBackground(null);
          infoLay.setVisibility(View.GONE);
          hiLay.setVisibility(View.VISIBLE);
          follow.setVisibility(View.GONE);
          cancel.setVisibility(View.VISIBLE);
        }
      }

      cancel.setOnClickListener(this);
      follow.setOnClickListener(this);
      close.setOnClickListener(this);
    }

    /**
     * The view is inflated and set before initView, which looks up its children. The returned
     * dialog is not shown yet.
     */
    public AlertDialog create() {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      rootView = LayoutInflater.from(context).inflate(R.layout.dialog_welcome, null);
      builder.setView(rootView);
      dialog = builder.create();

      initView();
      return dialog;
    }

    /**
     * Close and cancel only cancel the dialog. Follow cancels it first and then starts the request
     * with the builder's context and the purchaser id.
     */
    @Override public void onClick(View v) {
      NBSActionInstrumentation.onClickEventEnter(v, this);
      int id = v.getId();
      if (id == R.id.close || id == R.id.txt_cancel) {
        dialog.cancel();
      } else if (id == R.id.txt_follow) {
        dialog.cancel();
        WelcomeUserDialog.follow(context, renewalDetail.getPurchaserCustomerId());
      }
      NBSActionInstrumentation.onClickEventExit();
    }

    public void setRenewalDetail(RenewalDetail renewalDetail) {
      this.renewalDetail = renewalDetail;
    }
  }
}
