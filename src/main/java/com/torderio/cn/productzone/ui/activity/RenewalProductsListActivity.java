/*
 * Shows a three-column grid of renewal products that the user can exchange for coins, alongside
 * the user's current coin balance. onCreate binds the layout, creates a PassPresenter, reads the
 * PASSPORT_DIRECT extra and calls initView, which sets up the empty grid, the action bar, the
 * product query and the coin-balance fetch. Tapping an item not yet exchanged goes through
 * SelectItemListener to a confirm dialog and then to purchaseRenewalProduct. On success the item
 * is marked exchanged, handed to the presenter and redrawn. In direct mode the left action-bar
 * button logs out instead of going back, and a successful exchange opens the main home page.
 */
package com.torderio.cn.productzone.ui.activity;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.databinding.CounselorProfileBinding;
import com.torderio.cn.productzone.databinding.ItemRenewalProductBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.coin.GetCustomerCoinValueResponse;
import com.torderio.cn.productzone.model.passport.PurchaseRenewalProductRequest;
import com.torderio.cn.productzone.model.passport.PurchaseRenewalProductResponse;
import com.torderio.cn.productzone.model.passport.RenewalProductsResponse;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.LoginOutRequest;
import com.torderio.cn.productzone.model.user.LoginOutResponse;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.widget.CustomGridLayoutManager;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.LogoutListener;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.viewmodel2.PassPresenter;
import com.mk.push.MKPushManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import rx.Observer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lifecycle and key callbacks below pass through to the superclass, with tracing calls placed
 * around them.
 */
@NBSInstrumented
public class RenewalProductsListActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    /**
     * Set in onCreate before initView runs; getCoinValue, initTopActionBar and setData all read
     * views through it.
     */
    private CounselorProfileBinding mBinding;

    private PassPresenter mViewModel;

    /**
     * Defaults to false and becomes true only when the launching intent carries PASSPORT_DIRECT
     * set to true; it must be read before initView, because initTopActionBar picks the left button
     * from it.
     */
    private boolean direct = false;

    /**
     * Static, so shared by every instance of this activity: set to true in onResume and back to
     * false in onDestroy.
     */
    public static boolean show;

    /**
     * The message is built from the exchange_product_dialog format with the product's price;
     * confirming starts the asynchronous purchase and closes the dialog at once, without waiting
     * for the result.
     */
    private void confirm(final RenewalProductsResponse.RenewalProductsBean renewalProductsBean) {
        CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(this);
        builder.setTitle(R.string.exchange);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                purchaseRenewalProduct(renewalProductsBean);
                dialog.cancel();
            }
        });

        builder.setMessage(getString(R.string.exchange_product_dialog, renewalProductsBean.getPrice()));
        builder.create().show();
    }

    /**
     * Fetches the balance through CacheHelper; the result is written to the cached profile, shown
     * in txt_my_coin_value, and persisted with update(). Errors are only logged, so the shown
     * balance stays as it was.
     */
    private void getCoinValue() {
        CacheHelper.getInstance().subscribe(
                UserApi.getInstance().fetchCustomerCoinValue(), new Observer<GetCustomerCoinValueResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(MainApplication.appName, "requestCoinValue onError:" + e.getMessage(), e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(GetCustomerCoinValueResponse getCustomerCoinValueResponse) {
                        LogUtil.logWarn(MainApplication.appName, "requestCoinValue onNext:" + getCustomerCoinValueResponse);
                        if (getCustomerCoinValueResponse != null) {
                            ProfileBean profileBean = MainApplication.getInstance().getProfile2();
                            // With no profile loaded, the fetched value is dropped and the balance
                            // text is not updated.
                            if (profileBean != null) {
                                profileBean.setCoinValue(getCustomerCoinValueResponse.getCoinValue());
                                TextView num = (TextView) mBinding.getRoot().findViewById(R.id.txt_my_coin_value);
                                // The value is formatted with StringUtils2.format before display,
                                // not shown raw.
                                num.setText(StringUtils2.format(getCustomerCoinValueResponse.getCoinValue()));
                                profileBean.update();
                            }

                        }


                    }
                });


    }

    /**
     * The scan button and the how-to-get button both use this activity's onClick, which dispatches
     * on view id.
     */
    private void initTopActionBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(getString(R.string.pass_date_title));
        setRightButton1(getResources().getDrawable(R.mipmap.topbar_scan), "", this);

        mBinding.getRoot().findViewById(R.id.btn_how_to_get).setOnClickListener(this);
        // In direct mode the left button is a text button that asks whether to log out; otherwise
        // it is a back icon that just finishes the activity.
        if (direct) {
            setLeftButton1(null, getString(R.string.renewal_exit), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    showLogoutDialog();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }


    }


    /**
     * Order matters: the listener must exist before setData, because the adapter stores it when
     * constructed. The adapter must exist before queryProducts, because its onNext calls
     * setProductsBeanList on it.
     */
    private void initView() {


        // Three columns per row.
        mBinding.list.setLayoutManager(new CustomGridLayoutManager(this, 3));
        selectItemListener = new SelectItemListener() {
            @Override
            public void onSelectItem(RenewalProductsResponse.RenewalProductsBean info) {
                if (info != null) {
                    // Null selections are ignored; any other item goes to the confirm dialog.
                    confirm(info);
                }
            }
        };
        initTopActionBar();
        setData();

        queryProducts();

        getCoinValue();

    }

    /**
     * Created in onCreate; logout shows it, and each logout callback cancels it.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Sends the device id to log out. Only HTTP 200 clears the session: it stops push, deletes
     * stored login and profile rows, clears the in-memory login and access token, notifies the
     * logout listener, opens login and finishes. Any other status only shows a toast, and a
     * network failure just hides the progress dialog.
     */
    private void logout() {
        mProgressDialog.show();
        LoginOutRequest loginOutRequest = new LoginOutRequest();
        loginOutRequest.setDeviceID(MainApplication.getInstance().getDeviceID());
        UserApi.getInstance().logoutCall(loginOutRequest).enqueue(new Callback<LoginOutResponse>() {
            @Override
            public void onResponse(Call<LoginOutResponse> call, Response<LoginOutResponse> response) {
                if (response.code() == 200) {
                    MKPushManager.getInstance().stopPush(MainApplication.getInstance());
                    // remove login token
                    DbManager.getInstance().deleteAll(LoginResponse.class);
                    DbManager.getInstance().deleteAll(ProfileBean.class);
                    DbManager.getInstance().deleteAll(BCProfileBean.class);
                    // The stored rows deleted above and the in-memory login and access token are
                    // cleared together, so no later request carries the old token.
                    MainApplication.getInstance().setLoginResponse((LoginResponse) null);
                    ApiConfig.setAccessToken(null);
                    LogoutListener listener = MainApplication.getInstance().getDataManager();
                    if (listener != null)
                        listener.onLogout();

                    ActivityNavigator navigator = new ActivityNavigator(RenewalProductsListActivity.this);
                    navigator.openLogin();

                    finish();
                } else {
                    Toast.makeText(RenewalProductsListActivity.this, getString(R.string.renewal_exit_fail), Toast.LENGTH_SHORT).show();
                }
                // Runs after both branches, including after finish() has been called.
                mProgressDialog.cancel();
            }

            @Override
            public void onFailure(Call<LoginOutResponse> call, Throwable t) {
                mProgressDialog.cancel();
            }
        });
    }

    /**
     * Posts the product ID and device ID. HTTP 200 with result true is success. HTTP 200 with
     * result false opens showMessageDialog with the server's error code and message. Any other
     * status parses the error body as the same response type. A network failure shows the
     * net_error toast.
     */
    private void purchaseRenewalProduct(final RenewalProductsResponse.RenewalProductsBean renewalProductsBean) {
        PurchaseRenewalProductRequest purchaseRenewalProductRequest = new PurchaseRenewalProductRequest();
        purchaseRenewalProductRequest.setRenewalProductID(renewalProductsBean.getID());
        purchaseRenewalProductRequest.setDeviceID(MainApplication.getInstance().getDeviceID());

        UserApi.getInstance().purchaseRenewalProduct(purchaseRenewalProductRequest).enqueue(new Callback<PurchaseRenewalProductResponse>() {
            @Override
            public void onResponse(Call<PurchaseRenewalProductResponse> call, Response<PurchaseRenewalProductResponse> response) {
                if (response.code() == 200) {

                    PurchaseRenewalProductResponse purchaseRenewalProductResponse = response.body();
                    boolean isResult = purchaseRenewalProductResponse.isResult();
                    if (isResult) {
                        mViewModel.toaster.showToast(R.mipmap.toast_icon_success,
                                getString(R.string.exchange_success));
                        // Marking the bean exchanged before notifyDataSetChanged makes the rebind
                        // show the cover image and dim the item, and the click handler then
                        // ignores further taps on it.
                        renewalProductsBean.setExchanged(true);

                        // The same bean object held by the adapter's list is passed on, so the
                        // presenter sees the exchanged flag just set.
                        mViewModel.applyRenewal(renewalProductsBean);

                        renewalProductAdapter.notifyDataSetChanged();

                        // In direct mode a successful exchange leaves this page for the main home
                        // page.
                        if (direct) {
                            ActivityNavigator navigator = new ActivityNavigator(RenewalProductsListActivity.this);
                            navigator.openMainHome();
                        }
                    } else {
                        showMessageDialog(getString(R.string.can_not_exchange), purchaseRenewalProductResponse.getResponseStatus().getErrorCode(), purchaseRenewalProductResponse.getResponseStatus().getMessage());
                    }

                } else {
                    Gson gson = new Gson();
                    PurchaseRenewalProductResponse purchaseRenewalProductResponse = null;
                    try {
                        // The error body is read as a string and parsed as JSON into
                        // PurchaseRenewalProductResponse. Any exception from reading or parsing is
                        // caught below and only printed.
                        purchaseRenewalProductResponse = NBSGsonInstrumentation.fromJson(gson, response.errorBody().string(), PurchaseRenewalProductResponse.class);
                        // A toast appears only when a response status exists and its error code is
                        // non-empty; otherwise the failure is silent.
                        if (purchaseRenewalProductResponse.getResponseStatus() != null && !StringUtils2.isEmpty((CharSequence) purchaseRenewalProductResponse.getResponseStatus().getErrorCode()))
                            Toast.makeText(RenewalProductsListActivity.this, purchaseRenewalProductResponse.getResponseStatus().getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<PurchaseRenewalProductResponse> call, Throwable t) {
                mViewModel.toaster.showToast(R.mipmap.toast_icon_reminder,
                        getString(R.string.net_error));
            }
        });


    }

    /**
     * Errors are ignored, so on failure the grid keeps its current list (empty at first). A
     * non-null response with a non-null product list replaces the adapter's list.
     */
    private void queryProducts() {
        String deviceId = MainApplication.getInstance().getDeviceID();

        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchRenewalProducts(deviceId), new Observer<RenewalProductsResponse>() {

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(RenewalProductsResponse renewalProductsResponse) {
                if (renewalProductsResponse != null && renewalProductsResponse.getRenewalProducts() != null) {
                    renewalProductAdapter.setProductsBeanList(renewalProductsResponse.getRenewalProducts());
                }
            }
        });
    }

    private RenewalProductAdapter renewalProductAdapter;

    /**
     * Starts the grid with an empty list, so getItemCount returns 0 until queryProducts delivers
     * data.
     */
    private void setData() {
        List<RenewalProductsResponse.RenewalProductsBean> productsBeanList = new ArrayList<>();
        renewalProductAdapter = new RenewalProductAdapter(this, productsBeanList, selectItemListener);


        mBinding.list.setAdapter(renewalProductAdapter);


    }

    private SelectItemListener selectItemListener;

    /**
     * Shared handler for the how-to-get button and the action-bar buttons, chosen by view id;
     * other ids do nothing.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_how_to_get:
                mViewModel.accountStore.openHowToGetCoin();
                break;

            case R.id.btn_left_1:
                finish();
                break;
            case R.id.btn_right_1:
                // Opens the capture screen with true, from the scan button set as right button 1.
                mViewModel.accountStore.openCapture(true);
                break;

            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Inner class, so each instance is tied to this activity; the item listener it holds is the
     * one created in initView.
     */
    class RenewalProductAdapter extends RecyclerView.Adapter<RenewalProductAdapter.BindingHolder> {

        /**
         * Holds the caller's list reference; setProductsBeanList swaps it for a new one.
         */
        private List<RenewalProductsResponse.RenewalProductsBean> productsBeanList;
        private Context mContext;
        private SelectItemListener mSelectAddressListener;

        public RenewalProductAdapter(Context context, List<RenewalProductsResponse.RenewalProductsBean> productsBeanList,
                                     SelectItemListener selectAddressListener) {
            this.productsBeanList = productsBeanList;
            this.mContext = context;
            this.mSelectAddressListener = selectAddressListener;
        }

        @Override
        public int getItemCount() {
            return productsBeanList.size();
        }

        /**
         * Stores the given list as is and redraws every item.
         */
        public void setProductsBeanList(List<RenewalProductsResponse.RenewalProductsBean> arrs) {
            this.productsBeanList = arrs;
            notifyDataSetChanged();
        }

        /**
         * Binds the name and price, then marks exchanged items with a visible cover image and 0.4
         * alpha on the info layout. Any exception while binding, including a failed cast, is
         * caught and printed, leaving that row as it was.
         */
        @Override
        public void onBindViewHolder(BindingHolder holder, final int position) {
            try {
                final RenewalProductsResponse.RenewalProductsBean productsBean = productsBeanList.get(position);
                // Assumes item_renewal_product's generated binding type is ItemRenewalProductBinding.
                ItemRenewalProductBinding binding = (ItemRenewalProductBinding) holder.getBinding();

                binding.titleText.setText(productsBean.getName());
                binding.subtitleText.setText(productsBean.getPrice());
                if (!productsBean.isExchanged()) {
                    binding.coverImage.setVisibility(View.GONE);
                } else {
                    binding.coverImage.setVisibility(View.VISIBLE);
                    binding.infoLayout.setAlpha(0.4f);
                }
                binding.infoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The exchanged flag is checked at tap time, not at bind time, so an item
                        // marked exchanged ignores taps even before it is rebound.
                        if (!productsBean.isExchanged())
                            mSelectAddressListener.onSelectItem(productsBean);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                binding.executePendingBindings();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Inflated with attachToRoot false, because the RecyclerView attaches item views itself.
         */
        @Override
        public RenewalProductAdapter.BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_renewal_product, parent, false);

            return new BindingHolder(view);
        }

        //ViewHolder 绑定Holder中的控件
        public class BindingHolder extends RecyclerView.ViewHolder {
            /**
             * Created once per holder in the constructor and reused each time the holder is
             * rebound.
             */
            private ViewDataBinding binding;

            public BindingHolder(View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
            }

            public ViewDataBinding getBinding() {
                return binding;
            }

        }

    }

    //自定义回调接口
    public interface SelectItemListener {
        /**
         * Called with the tapped product, only while that product is not yet exchanged.
         */
        void onSelectItem(RenewalProductsResponse.RenewalProductsBean addressBean);
    }


    /**
     * The binding is created before the presenter so that setProfile and setBinding have it. The
     * progress dialog and direct flag are set before initView, which depends on both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(RenewalProductsListActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_renewal_products_list);
        mViewModel = new PassPresenter(this);
        mBinding.setProfile(mViewModel);
        mViewModel.setBinding(mBinding);

        mProgressDialog = new ProgressDialog(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // getBoolean returns false when the key is absent, so only an explicit true turns on
            // direct mode.
            direct = extras.getBoolean("PASSPORT_DIRECT");
            if (direct) {
                // In direct mode the presenter's due dialog is shown first.
                mViewModel.showDueDialog();
            }
        }

        initView();
        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so the static flag is false once this instance is gone.
        show = false;
    }


    /**
     * Exiting dismisses the dialog and starts logout; cancelling only dismisses it.
     */
    public void showLogoutDialog() {
        CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(this);
        builder.setTitle(getString(R.string.my_info_logout_dialog));
        builder.setPositiveButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                logout();
            }
        });
        builder.setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RenewalProductsListActivity.class.getName());
        super.onResume();
        // Set on every resume, not only the first, and the page is reported under the name
        // My:Passport Page.
        show = true;
        collectPage("My:Passport Page", null);

        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * When the error code equals the api_error_code_110015 string resource, the dialog shows the
     * not-enough-coins prompt. Its positive button only closes, and its negative button opens the
     * how-to-get-coins page. Any other code shows the server message with a single confirm button.
     */
    public void showMessageDialog(String title, String errorCode, String errorMsg) {
        CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(this);
        builder.setTitle(title);
        if (errorCode.equals(getString(R.string.api_error_code_110015))) {
            builder.setMessage(getString(R.string.renewal_coin_not_enough_prompt));

            builder.setPositiveButton(getString(R.string.renewal_no_buy), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.setNegativeButton(getString(R.string.renewal_how_get), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    mViewModel.accountStore.openHowToGetCoin();
                }
            });
        } else {
            builder.setMessage(errorMsg);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
        }

        builder.create().show();
    }


    /**
     * Reports the start to the application state monitor before super.onStart; onStop reports the
     * stop in the same way.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(RenewalProductsListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(RenewalProductsListActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RenewalProductsListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Records the key press for tracing, then returns whatever the superclass decides.
     */
    @Override
    public boolean onKeyDown(int id, KeyEvent keyevent) {
        NBSActionInstrumentation.onKeyDownAction(id, RenewalProductsListActivity.class.getName());
        return super.onKeyDown(id, keyevent);
    }


}
