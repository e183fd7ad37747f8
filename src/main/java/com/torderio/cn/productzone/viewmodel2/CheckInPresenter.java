/*
 * Drives a check-in screen. loadSignedDays fetches how many days are already signed, shows that
 * count in the binding's title, and marks that many day slots as visited. loadCoinValue fetches
 * the coin balance into the content text. Both requests go through CacheHelper with rx Observers,
 * and their callbacks write straight to the binding, so setBinding must be called before either
 * load runs. The day slots also need setTextViews and setImageViews first, and the two lists are
 * read by position, so entry i of each belongs to the same day.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.DashboardApi;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.databinding.ActivitySingedBinding;
import com.torderio.cn.productzone.model.coin.GetCustomerCoinValueResponse;
import com.torderio.cn.productzone.model.group.dashboard.SignedDaysResponse;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import rx.Observer;

import java.util.ArrayList;
import java.util.List;

public class CheckInPresenter extends BaseViewModel {

    /**
     * Day labels in display order. The first N are recoloured once N signed days are known. The
     * list is empty by default, so marking does nothing until setTextViews supplies labels.
     */
    public List<TextView> visitedTexts = new ArrayList<>();
    /**
     * Day icons, paired by index with visitedTexts; entry i switches to the visited icon along
     * with label i.
     */
    public List<ImageView> imageViews = new ArrayList<>();

    private ActivitySingedBinding binding;
    private ProgressDialog progressDialog;
    private Context mContext;


    /**
     * The progress dialog is built once and reused for each signed-days request. Touching outside
     * it does not dismiss it, so it stays up until a request callback cancels it.
     */
    public CheckInPresenter(Context context) {
        super(context);
        this.mContext = context;
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Marks days 0 to visitedDays-1: with visitedDays = 3, the labels and icons at indexes 0, 1
     * and 2 get the visited colour and icon. Returns early when either list is empty, and a count
     * of zero or less leaves every slot unchanged.
     */
    private void markVisited(int visitedDays) {
        if (visitedTexts == null || visitedTexts.size() <= 0) return;
        if (imageViews == null || imageViews.size() <= 0) return;

        for (int i = 0; i < visitedDays; i++) {
            visitedTexts.get(i).setTextColor(mContext.getResources().getColor(R.color.ff_81a8));
            imageViews.get(i).setImageResource(R.mipmap.icon_visited);
        }
    }

    /**
     * 获取已签到天数
     */
    public void loadSignedDays() {
        // The dialog is shown before subscribing and cancelled in both onError and onNext.
        progressDialog.setMessage(mContext.getString(R.string.loading_question_detail_tips));
        progressDialog.show();
        CacheHelper.getInstance().subscribe(DashboardApi.getInstance().getSignedDays(), new Observer<SignedDaysResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                progressDialog.cancel();
            }

            @Override
            public void onNext(SignedDaysResponse signedDaysResponse) {
                progressDialog.cancel();
                if (signedDaysResponse != null) {
                    // The count is concatenated with an empty string because setText with a bare
                    // int is read as a string resource id.
                    binding.titleText.setText(signedDaysResponse.getCount() + "");
                    markVisited(signedDaysResponse.getCount());
                }
            }
        });
    }

    /**
     * 获取美客币数量
     */
    public void loadCoinValue() {
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchCustomerCoinValue(), new Observer<GetCustomerCoinValueResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(MainApplication.appName, "requestCoinValue onError:" + e.getMessage(), e);
                    }

                    @Override
                    public void onNext(GetCustomerCoinValueResponse getCustomerCoinValueResponse) {
                        LogUtil.logWarn(MainApplication.appName, "requestCoinValue onNext:" + getCustomerCoinValueResponse);
                        // Starts at zero, so a null reply shows 0.
                        int coinValue = 0;
                        if (getCustomerCoinValueResponse != null) {
                            coinValue = getCustomerCoinValueResponse.getCoinValue();
                        }
                        binding.contentText.setText(coinValue + "");
                    }
                }
        );
    }

    public void setTextViews(List<TextView> visitedTexts) {
        this.visitedTexts = visitedTexts;
    }

    public void setImageViews(List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    public void setBinding(ActivitySingedBinding binding) {
        this.binding = binding;
    }
}
