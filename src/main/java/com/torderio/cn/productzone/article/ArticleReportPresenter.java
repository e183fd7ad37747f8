/*
 * Runs the report screen. Tapping one of six reason rows records that row's displayed text as the
 * reason, leaves only its check image visible and enables submit once a reason is set.
 * submitReport then sends an article report or a comment report, chosen by reportType, behind a
 * loading dialog, and closes the screen on success. The article and comment ids must be set
 * through their setters before submitting.
 */
package com.torderio.cn.productzone.article;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.FavoriteApiService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.ProductActionBinding;
import com.torderio.cn.productzone.model.comment.ReportObjectRequest;
import com.torderio.cn.productzone.model.user.BaseResponseDto;
import com.torderio.cn.productzone.ui.activity.ArticleReportActivity;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torderio.cn.productzone.api.ApiSubscriber;

public class ArticleReportPresenter extends BaseViewModel {

    /**
     * Shared click listener for the six reason rows; the screen attaches it to each row view.
     */
    public ReportOptionListener optionListener = new ReportOptionListener();
    private Context context;
    /**
     * Created in the constructor, shown for the whole report call and dismissed in both outcomes.
     */
    private ProgressLoadingDialog loadingDialog;
    private String articleId;
    private String commentId;
    /**
     * Text of the last chosen reason row. It is null until a row is tapped, and submitReport sends
     * nothing while it is empty.
     */
    private String reason;
    private ProductActionBinding binding;
    /**
     * 0 reports the article itself; 1 reports a comment within that article.
     */
    private int reportType;

    public ArticleReportPresenter(Context context, ProductActionBinding binding) {
        super(context);
        this.context = context;
        this.binding = binding;
        this.onLoad();
        loadingDialog = new ProgressLoadingDialog(context);
    }

    /**
     * Hides all six check images so that selectOption can leave exactly one visible.
     */
    private void hideReportOptions() {
        binding.imageLeft.setVisibility(View.GONE);
        binding.imageIcon.setVisibility(View.GONE);
        binding.imageBadge.setVisibility(View.GONE);
        binding.imageCover.setVisibility(View.GONE);
        binding.imageTop.setVisibility(View.GONE);
        binding.imageBottom.setVisibility(View.GONE);
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void submitReport() {
        if (TextUtils.isEmpty(this.reason)) {
            return;
        }

        // Tapping outside does not close the dialog, so it stays up until the call returns.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(context.getString(R.string.article_report_publishing));
        loadingDialog.show();

        ReportObjectRequest request = new ReportObjectRequest();
        switch (reportType) {
            // A comment report carries the comment id as its target and the article id as context.
            // An article report sends the article id as target and an empty article id.
            case 1:
                request.setType("Comment");
                request.setId(commentId);
                request.setReason(reason);
                request.setArticleID(articleId);
                break;
            case 0:
                request.setType("Article");
                request.setId(articleId);
                request.setReason(reason);
                request.setArticleID("");
                break;
        }
        CacheHelper.getInstance().subscribe(FavoriteApiService.getInstance().reportObject(request),new ApiSubscriber<BaseResponseDto>() {
            @Override
            public void onNext(BaseResponseDto baseResponseDto) {
                        // On success the dialog closes, a toast confirms and the host activity
                        // finishes, so context must be an Activity.
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        LogUtil.logWarn(MainApplication.appName, "requestReportArticle == 举报文章 ==onNext " + baseResponseDto);
                        toaster.buildImageToast(R.mipmap.toast_icon_success, context.getString(R.string.report_success));
                        ((Activity) context).finish();
                    }
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                // On failure the screen stays open with the same reason selected, so the user can
                // submit again.
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                LogUtil.logException(MainApplication.appName, "requestReportArticle == 举报文章 ==onError " + e.getMessage(), e);
                toaster.buildImageToast(R.mipmap.toast_icon_reminder, context.getString(R.string.report_fail));
            }
            });
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Works only when context is an ArticleReportActivity.
     */
    private void setSubmitEnabled(boolean enabled) {
        ((ArticleReportActivity) context).setBtnEnable(enabled);
    }

    private void selectOption(ImageView imageView) {
        hideReportOptions();
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty, so the constructor's onLoad call does nothing and the base onLoad is not run.
     */
    @Override
    public void onLoad() {

    }

    @NBSInstrumented
    public class ReportOptionListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The enter and exit instrumentation calls wrap the whole handler, so the exit call
            // must stay last.
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // Each case pairs a row id with a text view that supplies the reason and a check image
            // to show. For example, tapping the ad row takes titleText's text and shows imageLeft.
            switch (view.getId()) {
                case R.id.txt_report_political:
                    reason = binding.countText.getText().toString();
                    selectOption(binding.imageCover);
                    break;

                case R.id.txt_report_sex:
                    reason = binding.descText.getText().toString();
                    selectOption(binding.imageIcon);
                    break;

                case R.id.txt_report_rumor:
                    reason = binding.dateText.getText().toString();
                    selectOption(binding.imageBadge);
                    break;

                case R.id.txt_report_ad:
                    reason = binding.titleText.getText().toString();
                    selectOption(binding.imageLeft);
                    break;

                case R.id.txt_report_infringement:
                    reason = binding.subtitleText.getText().toString();
                    selectOption(binding.imageTop);
                    break;

                case R.id.txt_report_other:
                    reason = binding.priceText.getText().toString();
                    selectOption(binding.imageBottom);
                    break;
            }
            // An id that matches no case keeps the previous reason, so the button reflects the
            // last valid choice.
            setSubmitEnabled(!StringUtils2.isEmpty(reason));
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
