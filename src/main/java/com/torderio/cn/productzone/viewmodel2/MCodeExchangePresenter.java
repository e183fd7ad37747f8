/*
 * Runs the screen where coin is spent on an M code. setBinding starts it: it refreshes the coin
 * balance and disables the exchange action (titleText) until a symptom tag is tapped. loadSymptoms
 * fetches the selectable tags and the price, then builds one tag view per symptom; each tag click
 * stores its position in selectedIndex. purchaseMCode sends the chosen symptom's ID with any typed
 * description. On success it shows the code across six labels, subtracts the price from the local
 * balance and the profile, and turns subtitleText into a share button. Failures end in a toast or
 * in the dialog from showExchangeError.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.databinding.ActivityPurchaseInvitationCodeBinding;
import com.torderio.cn.productzone.model.BaseRequest;
import com.torderio.cn.productzone.model.coin.GetCustomerCoinValueResponse;
import com.torderio.cn.productzone.model.passport.MCodeSymptomsResponse;
import com.torderio.cn.productzone.model.passport.PurChaseMCodeRequest;
import com.torderio.cn.productzone.model.passport.PurChaseMCodeResponse;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.ShareCodeDialog;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import rx.Observer;
import com.google.gson.Gson;
import com.torderio.cn.productzone.ui.dialog.CommonDialog.AlertDialogBuilder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MCodeExchangePresenter extends BaseViewModel {

    private ActivityPurchaseInvitationCodeBinding binding;

    /**
     * Tags from the last successful loadSymptoms reply. purchaseMCode reads the chosen entry by
     * selectedIndex, so this list must be loaded first.
     */
    private List<MCodeSymptomsResponse.SymptomsBean> symptoms;
    private Context mContext;

    /**
     * Position of the tapped tag in symptoms; it starts at 0 and only tag clicks change it.
     */
    private int selectedIndex = 0;
    /**
     * Local copy of the balance: filled by requestCoinValue, lowered by deductCoin, and written
     * back to the profile.
     */
    private int coinValue;
    /**
     * Price of one code from the symptoms reply. It stays 0 until that reply arrives and is the
     * amount deductCoin subtracts after a successful purchase.
     */
    private int price = 0;

    public MCodeExchangePresenter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Subtracts newValue from the balance, shows the result in txt_my_coin_value under the binding
     * root, and saves it to the profile. Passing 0 only refreshes the label and the profile. For
     * example, a balance of 500 and a price of 120 leaves 380, formatted by
     * StringUtils2.formatNumber.
     */
    private void deductCoin(int newValue) {
        coinValue = coinValue - newValue;
        TextView txtMyCoinValue = binding.getRoot().findViewById(R.id.txt_my_coin_value);
        txtMyCoinValue.setText(StringUtils2.formatNumber(coinValue));
        profile.setCoinValue(coinValue);
        profile.update();
    }

    /**
     * The balance is fetched only when a profile exists. titleText is disabled in every case, so
     * the exchange action stays off until a tag click enables it.
     */
    private void updateCoinState() {
        if (profile != null) {
            requestCoinValue();
        }
        binding.titleText.setEnabled(false);
    }

    /**
     * 获取美客币
     */
    private void requestCoinValue() {
        // onNext only stores the balance. The label and profile are refreshed in onCompleted
        // through deductCoin(0), so an error leaves the previous text on screen.
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchCustomerCoinValue(), new Observer<GetCustomerCoinValueResponse>() {
                    @Override
                    public void onCompleted() {
                        deductCoin(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(MainApplication.appName, "requestCoinValue onError:" + e.getMessage(), e);
                    }

                    @Override
                    public void onNext(GetCustomerCoinValueResponse getCustomerCoinValueResponse) {
                        LogUtil.logWarn(MainApplication.appName, "requestCoinValue onNext:" + getCustomerCoinValueResponse);
                        if (getCustomerCoinValueResponse != null) {
                            coinValue = getCustomerCoinValueResponse.getCoinValue();
                        } else {
                            // A null reply counts as a zero balance.
                            coinValue = 0;
                        }
                    }
                }
        );
    }

    /**
     * 加载可能的症状标签
     */
    public void loadSymptoms() {
        try {
            BaseRequest request = new BaseRequest();
            request.setDeviceID(MainApplication.getInstance().getDeviceID());

            String deviceId = MainApplication.getInstance().getDeviceID();
            // The device ID is passed directly to the request. Errors are logged and shown as a
            // network-error toast.
            CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchMCodeSymptoms(deviceId),
                    new Observer<MCodeSymptomsResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.logException(MainApplication.appName, "loadSymptoms onError:" + e.getMessage(), e);
                            toaster.showIconToast(R.mipmap.toast_icon_reminder, mContext.getString(R.string.net_error));
                        }

                        @Override
                        public void onNext(MCodeSymptomsResponse symptomsResponse) {
                            // Any reply that carries a ResponseStatus is treated as an error and
                            // ignored, so no tags or price appear.
                            if (symptomsResponse != null && symptomsResponse.getResponseStatus() == null && symptomsResponse.getSymptoms() != null) {
                                // The price is shown with the worth_coin format before the tags
                                // are built.
                                price = symptomsResponse.getPrice();
                                binding.labelSeven.setText(String.format(mContext.getString(R.string.worth_coin), price));

                                symptoms = symptomsResponse.getSymptoms();
                                showSymptomTags(symptoms);
                            }
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 购买M码
     */
    public void purchaseMCode() {
        // Returns without a request when selectedIndex lies outside the loaded list, for example
        // an empty list with index 0.
        if (symptoms.size() <= selectedIndex)
            return;

        PurChaseMCodeRequest request = new PurChaseMCodeRequest();
        // The description is sent only when the edit text is non-empty; otherwise the request
        // leaves it unset.
        if (StringUtils2.isEmpty(binding.editText.getText().toString()) == false) {
            request.setDescription(binding.editText.getText().toString());
        }
        request.setMCodeSymptomId(symptoms.get(selectedIndex).getID());
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        UserApi.getInstance().purchaseMCode(request)
                .enqueue(new Callback<PurChaseMCodeResponse>() {
                    @Override
                    public void onResponse(Call<PurChaseMCodeResponse> call, Response<PurChaseMCodeResponse> response) {
                        // Only status 200 is read as a normal body; every other status goes to the
                        // error-body branch. A 200 body whose result flag is false goes to
                        // showExchangeError with its status code and message.
                        if (response.code() == 200) {
                            final PurChaseMCodeResponse result = response.body();
                            if (result.isResult()) {
                                // 显示M码
                                showMCodeDigits(result.getCode());
                                toaster.showIconToast(R.mipmap.toast_icon_success, mContext.getString(R.string.exchange_success));
                                // After success, the local balance drops by the price from
                                // loadSymptoms. The exchange action and price label are then
                                // hidden, and subtitleText becomes the share entry.
                                deductCoin(price);
                                binding.titleText.setVisibility(View.GONE);
                                binding.labelSeven.setVisibility(View.GONE);
                                binding.subtitleText.setVisibility(View.VISIBLE);

                                binding.subtitleText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NBSActionInstrumentation.onClickEventEnter(v, this);
                                        // The share text embeds the code and a download host
                                        // picked by the PLATFORM preference. prod, dev, qa and uat
                                        // each map to a host, and any other value keeps the same
                                        // host as prod.
                                        String flaver = PreferenceUtil2.getString2("PLATFORM");
                                        String hostUrl = "https://app.example";
                                        if (flaver.equals("prod")) {
                                            hostUrl = "https://app.example";
                                        } else if (flaver.equals("dev")) {
                                            hostUrl = "http://dev-app.example/";
                                        } else if (flaver.equals("qa")) {
                                            hostUrl = "http://qa-app.example/";
                                        } else if (flaver.equals("uat")) {
                                            hostUrl = "http://uat-app.example/";
                                        }
                                        String message = "亲爱的，我已为你购买了花氧社区的专属邀请码\uD83D\uDC49" + result.getCode() + "\uD83D\uDC48，快来加入我们吧~（复制本条信息进入应用即可使用，APP下载地址：" + hostUrl + "）";
                                        //分享M码
                                        new ShareCodeDialog(mContext, message).show2();
                                        NBSActionInstrumentation.onClickEventExit();
                                    }
                                });
                            } else {
                                showExchangeError(mContext.getString(R.string.can_not_exchange), result.getResponseStatus().getErrorCode(), result.getResponseStatus().getMessage());
                            }
                        } else {
                            //解析错误
                            ResponseBody errorBody = response.errorBody();
                            Gson gson = new Gson();
                            try {
                                // A non-200 reply is parsed as the same type. Its message is
                                // toasted only when it carries an error code; a body that cannot
                                // be parsed is logged and a generic reminder is shown.
                                PurChaseMCodeResponse myError = NBSGsonInstrumentation.fromJson(gson,errorBody.string(), PurChaseMCodeResponse.class);
                                if (myError.getResponseStatus() != null && !StringUtils2.isEmpty(myError.getResponseStatus().getErrorCode())) {
                                    Toast.makeText(mContext, myError.getResponseStatus().getMessage(), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Reached when the error body cannot be read or parsed. A body
                                // that parses but carries no error code shows nothing at all.
                                toaster.showIconToast(R.mipmap.toast_icon_reminder, mContext.getString(R.string.can_not_exchange));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PurChaseMCodeResponse> call, Throwable t) {
                        // Transport failures, where no HTTP response arrived, show the
                        // network-error toast.
                        toaster.showIconToast(R.mipmap.toast_icon_reminder, mContext.getString(R.string.net_error));
                    }
                });
    }

    /**
     * 显示M码
     */
    private void showMCodeDigits(String code) {
        // Each label gets one character, and only when the code is exactly six characters long;
        // any other length leaves the labels unchanged.
        if (code.length() == 6) {
            binding.labelOne.setText(code.charAt(0) + "");
            binding.labelTwo.setText(code.charAt(1) + "");
            binding.labelThree.setText(code.charAt(2) + "");
            binding.labelFour.setText(code.charAt(3) + "");
            binding.labelFive.setText(code.charAt(4) + "");
            binding.labelSix.setText(code.charAt(5) + "");
        }
    }

    /**
     * Setting the binding also starts the balance refresh, so it must come before loadSymptoms or
     * purchaseMCode write to the views.
     */
    public void setBinding(ActivityPurchaseInvitationCodeBinding binding) {
        this.binding = binding;
        updateCoinState();
    }

    /**
     * 显示M码兑换错误
     */
    public void showExchangeError(String title, String errorCode, String message) {
        // Code 110015 gets a fixed prompt with a cancel button and a second button that opens the
        // how-to-get-coin screen. Any other code shows the server message with a single confirm
        // button. errorCode must be non-null because equals is called on it.
        AlertDialogBuilder builder = new AlertDialogBuilder(mContext);
        builder.setTitle(title);
        if (errorCode.equals("110015")) {
            builder.setMessage(mContext.getString(R.string.renewal_coin_not_enough_prompt));
            builder.setPositiveButton(mContext.getString(R.string.renewal_no_buy), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            builder.setNegativeButton(mContext.getString(R.string.renewal_how_get), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    new ActivityNavigator(mContext).openHowToGetCoin();
                }
            });
        } else {
            builder.setMessage(message);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
        }

        builder.create().show();
    }

    /**
     * 设置可能的症状标签
     */
    private void showSymptomTags(List<MCodeSymptomsResponse.SymptomsBean> symptoms) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // One tag view is inflated per symptom, labelled with its tag name and tagged with its ID.
        // Views are added to tagView in list order, so view order matches the indexes in symptoms.
        for (int i = 0; i < symptoms.size(); i++) {
            final int position = i;
            MCodeSymptomsResponse.SymptomsBean symptom = symptoms.get(i);
            final TextView label = (TextView) layoutInflater.inflate(R.layout.layout_symptom_tag, null, false);
            label.setText(symptom.getTagName());
            label.setTag(symptom.getID());
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click-tracking enter and exit calls bracket the handler body.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Tags are reset before this one is marked selected. The final copy of
                    // position lets each listener record its own index rather than the loop's last
                    // value.
                    binding.tagView.resetTags();
                    label.setSelected(true);
                    selectedIndex = position;

                    // The first tag click re-enables the exchange action that updateCoinState
                    // disabled.
                    if (!binding.titleText.isEnabled()) {
                        binding.titleText.setEnabled(true);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            binding.tagView.addView(label);
        }
    }
}
