/*
 * Runs the detail screen of one micro class: it loads the class and its tasks, fetches the
 * articles that article, video and audio tasks point at, fills the header with per-type counts,
 * and handles each row action (copy, save picture, preview, share, open article). A finished
 * action moves a stored completion mark forward through advanceComplete and
 * updateCompleteProgress, which write MicroClassProgressCache, update the activity, refresh the
 * adapter and notify an optional Messenger. bind must run before loading or any action, because
 * adapter, classTasks and microClass are used without null checks. The mode given to setMode
 * decides what finishLoading does once loading ends. The context is cast to
 * MicroClassDetailActivity and Activity, so it must be that activity.
 */
package com.torderio.cn.productzone.microclass.detail;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.google.gson.Gson;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.StatsBinding;
import com.torderio.cn.productzone.databinding.RecordListBinding;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.api.MicroClassApi;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.torderio.cn.productzone.model.BaseMetaDataResponse;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.group.GroupShareBean;
import com.torderio.cn.productzone.model.microclass.MicroClass;
import com.torderio.cn.productzone.model.microclass.MicroClassProgressCache;
import com.torderio.cn.productzone.model.microclass.MicroTrack;
import com.torderio.cn.productzone.model.passport.MyMCodesResponse;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.activity.MicroClassDetailActivity;
import com.torderio.cn.productzone.ui.adapter.MicroClassDetailResourceAdapter;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.ui.util.ShareUtil;
import com.torderio.cn.productzone.util.CodeStringUtils;
import com.torderio.cn.productzone.util.StringUtil;
import com.torderio.cn.productzone.util.StorageUtil;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's task click listener, so every row action in the list is routed to the
 * methods below.
 */
@NBSInstrumented
public class MicroClassDetailPresenter extends BaseViewModel implements MicroClassDetailResourceAdapter.ClassTaskClickListener {

    /**
     * List binding; its recyclerView is told when refresh and load-more finish.
     */
    private RecordListBinding viewBinding;
    /**
     * Header binding; bindClassHeader writes the class title, description and material summary
     * into it.
     */
    private StatsBinding detailBinding;
    /**
     * Adapter refreshed after tasks load and after every progress change.
     */
    private HeaderFooterRecyclerAdapter adapter;
    /**
     * Task list passed in by bind; loadClassTasks clears and refills this same list, and
     * loadArticles attaches articles to its entries.
     */
    private List<MicroClass.ClassTasksBean> classTasks;
    /**
     * Current class, replaced by the server copy in loadClassTasks; its id keys the progress
     * cache.
     */
    private MicroClass microClass;
    /**
     * One dialog shared by sharing and picture saving; it is shown before the async work and
     * closed through handler message 1.
     */
    private ProgressLoadingDialog loadingDialog;

    /**
     * Set through setMode; finishLoading treats an empty value as a plain refresh, and
     * "MICRO_CLASS_CONTINUE" and "MICRO_CLASS_RESET" pick the other paths.
     */
    private String progressMode;

    /**
     * Optional receiver that gets the updated class, with what set to 0, after each progress
     * change.
     */
    private Messenger messenger;
    /**
     * Filled asynchronously by loadInvitationCode, so it may still be null when shareArticle
     * builds a link.
     */
    private String invitationCode;

    /**
     * Both storage permissions are requested together by saveImage, with request code 1.
     */
    private static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    // message 1 dismisses the loading dialog
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    // The isShowing check skips dialogs that are already closed, because several
                    // callbacks send message 1.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception from dismiss is printed and swallowed, so closing the dialog
                    // never ends the callback with an error.
                    e.printStackTrace();
                }
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });
    /**
     * Task remembered by downloadPicture, so the public savePicture can retry the same picture
     * later without an argument.
     */
    private MicroClass.ClassTasksBean selectedTask;

    /**
     * Stores both bindings, builds the loading dialog from the context the base class keeps, and
     * starts the invitation code request at once, so the code is often ready before the first
     * share.
     */
    public MicroClassDetailPresenter(Context context,
                                     RecordListBinding viewBinding,
                                     StatsBinding detailBinding) {
        super(context);
        this.viewBinding = viewBinding;
        this.detailBinding = detailBinding;
        loadingDialog = new ProgressLoadingDialog(this.context);
        loadInvitationCode();
    }

    /**
     * Saves the mark as the sortOrder of the last finished task. The cache row for this class is
     * updated if it exists; otherwise a new row is saved with id, task total, mark and customer
     * id. Example: complete 3 on a class with no row saves a new row holding 3 and the class task
     * total. The model and activity are then set to the same value.
     */
    public void updateCompleteProgress(final int complete) {
        MicroClassProgressCache cache = MicroClassProgressCache.getCache(microClass.getId());
        if (cache != null) {
            cache.setComplete(complete);
            cache.update();
        } else {
            cache = new MicroClassProgressCache();
            cache.setId(microClass.getId());
            cache.setTaskTotal(microClass.getTaskTotal());
            cache.setComplete(complete);
            ProfileBean profileBean = MainApplication.getInstance().getLoginResponse().getProfile();
            // The customer id comes from the login profile only when there is no customer profile.
            // Otherwise the customer profile supplies it, when one exists.
            if (MainApplication.getInstance().getProfile2() == null && profileBean!=null){
                cache.setCustomerId(profileBean.getCustomerId());
            }else if (MainApplication.getInstance().getProfile2() != null) {
                cache.setCustomerId(MainApplication.getInstance().getProfile2().getCustomerId());
            }
            // save inserts the new row; the branch above uses update on an existing one.
            cache.save();
        }
        microClass.setComplete(complete);
        ((MicroClassDetailActivity) context).setComplete(complete);
        // The adapter refresh and the messenger call are posted to handler, so they run on the
        // thread of the handler's looper and not inside the caller.
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                if (messenger != null && microClass != null) {
                    Message msg = Message.obtain();
                    msg.obj = microClass;
                    msg.what = 0;
                    try {
                        // send can throw if the receiving side is gone; the error is only printed
                        // and the local progress is already stored.
                        messenger.send(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * 文字可以复制 复制后任务完成
     */
    @Override
    public void copyClipBoard(final MicroClass.ClassTasksBean task) {
        // Reports action code "2" to the server as the first step, so it is sent even when the
        // content turns out to be empty below.
        reportTaskEvent(task.getId() + "", "2");

        if (task == null) {
            return;
        }
        // A task with empty content copies nothing and leaves progress unchanged.
        if (StringUtil.isEmpty(task.getContent())) {
            return;
        }

        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
                Context.CLIPBOARD_SERVICE);
        clipboard.setText(task.getContent());
        toaster.showToast(R.mipmap.toast_icon_success, "已复制到剪贴板");
        // Copying counts as finishing the task; advanceComplete ignores tasks at or below the
        // current mark.
        advanceComplete(task.getSortOrder());


        // The tracking event is sent after the progress update, with class id, title and the
        // task's id, type and sort order as strings.
        MicroTrack track = new MicroTrack();
        track.setMcId(microClass.getId());
        track.setMcTitle(microClass.getTitle());
        track.setResourceId(String.valueOf(task.getId()));
        track.setResourceType(String.valueOf(task.getType()));
        track.setResourceSortNo(String.valueOf(task.getSortOrder()));
        track.setEventName("copy_clipboard");
        TrackReporter.getInstance().trackMicroClassEvent(track);
    }

    /**
     * Keeps the task in selectedTask and runs the shared save path, which may first ask for
     * storage permission.
     */
    @Override
    public void downloadPicture(MicroClass.ClassTasksBean task) {
        if (task == null) {
            return;
        }
        if (StringUtil.isEmpty(task.getContent())) {
            return;
        }

        selectedTask = task;
        savePicture();

    }

    /**
     * Opens the photo preview with a one-item list and index 0, using the bundle keys the preview
     * expects.
     */
    @Override
    public void previewPicture(MicroClass.ClassTasksBean task) {
        if (task == null) {
            return;
        }
        if (StringUtil.isEmpty(task.getContent())) {
            return;
        }

        ArrayList<String> pics = new ArrayList<>();
        pics.add(task.getContent());
        Bundle bundle = new Bundle();
        bundle.putSerializable("post_photo_url", pics);
        bundle.putInt("post_photo_index", 0);
        accountStore.openPreviewPostPhoto(bundle);
    }

    /**
     * Reports action code "1" first, then builds the tracking event before picking a path by type:
     * 1 shares text, 2 shares an image, 3 to 5 share the task's loaded article. Any other type
     * reports only. Progress and tracking happen only in shareSuccess.
     */
    @Override
    public void share(final MicroClass.ClassTasksBean task) {
        reportTaskEvent(task.getId() + "", "1");
        if (task == null) {
            return;
        }

        // Built here so shareArticle can add the article id and title to the same event before it
        // is sent.
        final MicroTrack track = new MicroTrack();
        track.setMcId(microClass.getId());
        track.setMcTitle(microClass.getTitle());
        track.setResourceId(String.valueOf(task.getId()));
        track.setResourceType(String.valueOf(task.getType()));
        track.setResourceSortNo(String.valueOf(task.getSortOrder()));
        track.setEventName("click_shareWechat");

        if (task.getType() == 1) {
            loadingDialog.setMessage("正在分享");
            loadingDialog.show();
            ShareUtil.shareText(task.getContent(), new ShareUtil.ShareListener() {
                @Override
                public void isSharing() {

                }

                @Override
                public void shareSuccess() {
                    // Closes the dialog through handler message 1 rather than calling dismiss
                    // directly, then advances progress and sends the event.
                    handler.sendEmptyMessage(1);
                    advanceComplete(task.getSortOrder());
                    TrackReporter.getInstance().trackMicroClassEvent(track);
                }

                @Override
                public void shareFailed() {
                    // On failure the dialog closes and a toast is shown; progress and tracking are
                    // left unchanged.
                    handler.sendEmptyMessage(1);
                    toaster.showToast(R.mipmap.toast_icon_reminder, "分享失败，ARG参数错误");
                }
            });
        } else if (task.getType() == 2) {
            loadingDialog.setMessage("正在分享");
            loadingDialog.show();
            ShareUtil.shareImage(context, task.getContent(), new ShareUtil.ShareListener() {
                @Override
                public void isSharing() {

                }

                @Override
                public void shareSuccess() {
                    handler.sendEmptyMessage(1);
                    advanceComplete(task.getSortOrder());
                    TrackReporter.getInstance().trackMicroClassEvent(track);
                }

                @Override
                public void shareFailed() {
                    handler.sendEmptyMessage(1);
                    toaster.showToast(R.mipmap.toast_icon_reminder, "分享失败，ARG参数错误");
                }
            });
        } else if (task.getType() == 3) {
            // Types 3, 4 and 5 all carry an article, attached by loadArticles, whose id matches
            // the task content.
            shareArticle(task.getArticle(), task, track);
        } else if (task.getType() == 4) {
            shareArticle(task.getArticle(), task, track);
        } else if (task.getType() == 5) {
            shareArticle(task.getArticle(), task, track);
        }


    }

    /**
     * Opens the article screen with comments, sharing and favorites turned off, and passes the
     * current access token. Request code 7654 comes back to the activity's result handler. A task
     * whose article was not attached, because loading failed or no id matched, does nothing.
     */
    @Override
    public void showArticle(MicroClass.ClassTasksBean task) {
        if (task == null) {
            return;
        }
        if (task.getArticle() == null) {
            return;
        }

        Article article = task.getArticle();
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("articleID", article.getId());
        b.putSerializable("article", article);
        b.putBoolean("bgc_can_comment", false);
        b.putBoolean("bgc_can_share", false);
        b.putBoolean("bgc_can_favorite", false);
        b.putString("access_token", ApiConfig.getAccessToken());

        intent.putExtras(b);
        ((Activity) context).startActivityForResult(intent, 7654);
    }

    /**
     * Takes ids joined by "|". When the response has articles, a background task matches each
     * article to every task whose content equals its id and attaches it, so one article can serve
     * several tasks. Every outcome, including an empty response or an error, ends in
     * finishLoading(true, false), so the refresh indicator always stops.
     */
    private void loadArticles(final String articleIDs) {

        CacheHelper.getInstance().subscribe(ArticleService.getInstance().getArticleByCard(articleIDs), new rx.Observer<GetArticleResponse>() {

            @Override
            public void onNext(GetArticleResponse getArticlesResponse) {

                if (getArticlesResponse != null
                        && getArticlesResponse.getArticleList() != null
                        && getArticlesResponse.getArticleList().size() != 0) {
                    AsyncTask<Void, Void, List<Article>> asyncTask = new AsyncTask<Void, Void, List<Article>>() {

                        @Override
                        protected List<Article> doInBackground(Void... params) {
                            List<Article> aList = getArticlesResponse.getArticleList();
                            for (Article a : aList) {
                                for (MicroClass.ClassTasksBean t : classTasks) {
                                    if (a.getId().equals(t.getContent())) {
                                        t.setArticle(a);
                                    }
                                }
                            }
                            return aList;
                        }

                        @Override
                        protected void onPostExecute(List<Article> articleList) {
                            // Runs on the main thread after matching, so the list refresh in
                            // finishLoading sees the attached articles.
                            finishLoading(true, false);
                        }
                    };
                    asyncTask.execute();
                } else {
                    finishLoading(true, false);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                finishLoading(true, false);
            }
        });

    }

    /**
     * Sets the activity result to 113 whenever a task action is reported, then sends the task id
     * and action code. Here "1" is share, "2" copy and "3" download. The response and any error
     * are ignored, so local progress does not depend on this call.
     */
    private void reportTaskEvent(String taskId, String action) {
        ((Activity) context).setResult(113);
        CacheHelper.getInstance().subscribe(MicroClassApi.getInstance().submitTaskOperation(taskId, action), new rx.Observer<GetArticleResponse>() {

            @Override
            public void onNext(GetArticleResponse getArticlesResponse) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Asks the server for this class's metadata; any response rebuilds the list through the
     * activity and sets result 113. On error nothing happens, so the list is not rebuilt.
     */
    private void syncResetProgress() {
        CacheHelper.getInstance().subscribe(MicroClassApi.getInstance().getMetaData(microClass.getId()), new rx.Observer<BaseMetaDataResponse>() {
            @Override
            public void onNext(BaseMetaDataResponse metaDataResponse) {
                ((MicroClassDetailActivity) context).initRecyclerView();
                ((Activity) context).setResult(113);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    /**
     * Uses the task kept by downloadPicture; context must be a MicroClassDetailActivity.
     */
    public void savePicture() {
        saveImage((MicroClassDetailActivity) context, selectedTask);
    }

    /**
     * Fetches the class by the current id. The task list is cleared before anything else, so a
     * null response leaves it empty. A non-null class replaces microClass and redraws the header.
     * Article-type tasks (3, 4, 5) are then collected for one batch article request.
     */
    public void loadClassTasks() {
       CacheHelper.getInstance().subscribe(MicroClassApi.getInstance().getMicroClass(microClass.getId()), new rx.Observer<MicroClass>() {

            @Override
            public void onNext(MicroClass mc) {
                classTasks.clear();
                if (mc != null) {
                    microClass = mc;
                    bindClassHeader(microClass);
                    if (mc.getClassTasks() != null) {
                        classTasks.addAll(mc.getClassTasks());
                    }
                }

                if (classTasks != null && classTasks.size() > 0) {

                    // Builds "|id1|id2..." from task contents. Example: tasks a1 (type 3), text,
                    // v2 (type 4) give "|a1|v2", and the first character is cut to give "a1|v2".
                    String articleIDs = "";
                    for (MicroClass.ClassTasksBean bean : classTasks) {
                        if(bean.getType() == 3
                                || bean.getType() == 4
                                || bean.getType() == 5){
                            articleIDs += "|" + bean.getContent();
                        }
                    }

                    // With no article-type tasks the load ends here and no article request is
                    // made.
                    if (articleIDs.isEmpty()) {
                        finishLoading(true, false);
                        return;
                    }
                    if (articleIDs.subSequence(0, 1).equals("|")) {
                        articleIDs = articleIDs.substring(1);
                    }

                    loadArticles(articleIDs);
                } else {
                    finishLoading(true, false);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                finishLoading(true, false);
            }
        });
    }

    /**
     * Requests the user's codes by device id; a response without an invitation code keeps the
     * earlier value, and errors are ignored.
     */
    public void loadInvitationCode() {
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchMyMCodes(MainApplication.getInstance().getDeviceID()), new rx.Observer<MyMCodesResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MyMCodesResponse myMCodesResponse) {
                if (myMCodesResponse != null && myMCodesResponse.getInvitationCode() != null) {
                    invitationCode = myMCodesResponse.getInvitationCode();
                }
            }
        });
    }

    /**
     * In reset mode the server is asked first and the list is rebuilt only on a response; every
     * other mode rebuilds the list at once through the activity.
     */
    public void refreshByMode() {
        if (progressMode.equals("MICRO_CLASS_RESET")) {
            syncResetProgress();
        } else {
            ((MicroClassDetailActivity) context).initRecyclerView();
        }
    }

    /**
     * Progress only moves forward. Example: with mark 4, a task with sortOrder 2 changes nothing
     * and sortOrder 5 sets the mark to 5, so repeating an earlier task never lowers it.
     */
    private void advanceComplete(int sortOrder) {
        if (sortOrder <= microClass.getComplete()) {
            return;
        }
        updateCompleteProgress(sortOrder);
    }

    public void setMode(String progressMode) {
        this.progressMode = progressMode;
    }

    /**
     * Counts tasks by type (1 text, 2 image, 3 article, 4 video, 5 audio); other types are left
     * out of the total. The detail line lists non-zero counts in the order text, image, article,
     * audio, video, separated by commas. Example: 2 text, 1 image, 3 articles give a total of 6
     * and "文字2项,图片1项,文章3项".
     */
    private void bindClassHeader(MicroClass mc) {
        detailBinding.footerText.setText(mc.getTitle());
        detailBinding.titleText.setText(mc.getDescription());
        detailBinding.footerText.setText(mc.getTitle());

        StringBuilder detail = new StringBuilder();
        if (mc.getClassTasks()!=null && mc.getClassTasks().size() > 0) {

            int countArticle = 0;
            int countText = 0;
            int countImage = 0;
            int countAudio = 0;
            int countVideo = 0;

            for(MicroClass.ClassTasksBean bean : mc.getClassTasks()){
                if (bean.getType() == 1) {
                    countText++;
                } else if (bean.getType() == 2) {
                    countImage++;
                } else if (bean.getType() == 3) {
                    countArticle++;
                } else if (bean.getType() == 4) {
                    countVideo++;
                } else if (bean.getType() == 5) {
                    countAudio++;
                }
            }



            int count = countText + countImage + countArticle + countVideo + countAudio;

            String summary = "共有" + count + "项素材";
            detailBinding.detailText.setText(summary);

            boolean isExist = false;
            if (countText > 0) {
                detail.append("文字");
                detail.append(countText);
                detail.append("项");
                isExist = true;
            }
            if (countImage > 0) {
                if (isExist) {
                    detail.append(",");
                }
                detail.append("图片");
                detail.append(countImage);
                detail.append("项");
                isExist = true;
            }
            if (countArticle > 0) {
                if (isExist) {
                    detail.append(",");
                }
                detail.append("文章");
                detail.append(countArticle);
                detail.append("项");
                isExist = true;
            }
            if (countAudio > 0) {
                if (isExist) {
                    detail.append(",");
                }
                detail.append("音频");
                detail.append(countAudio);
                detail.append("项");
                isExist = true;
            }
            if (countVideo > 0) {
                if (isExist) {
                    detail.append(",");
                }
                detail.append("视频");
                detail.append(countVideo);
                detail.append("项");
            }
            String last2Char = detail.length() < 2 ? "" : detail.substring(detail.length() - 2, detail.length() - 1);
            if(last2Char.equals("，")) {
                detail = new StringBuilder("");
                detail.append(detail.substring(0, detail.length() - 1));
            }

            // The share hint always goes after the count list on a new line.
            String shareHint = "\n请依次逐项分享到微信中。";
            detail.append(shareHint);
        } else {
            // A class with no tasks shows only this message and no summary count.
            detail.append("此话题还未添加素材。");
        }

        detailBinding.subtitleText.setText(detail);
    }

    /**
     * Must run before loading or any task action; the list is kept by reference, so loadClassTasks
     * refills the caller's list in place. The header is drawn at once from the given class.
     */
    public void bind(HeaderFooterRecyclerAdapter adapter,
                     List<MicroClass.ClassTasksBean> classTasks,
                     MicroClass microClass) {
        this.adapter = adapter;
        this.classTasks = classTasks;
        this.microClass = microClass;
        bindClassHeader(this.microClass);
    }

    public void setMicroClass(MicroClass microClass) {
        this.microClass = microClass;
    }

    /**
     * Optional; while it is null, progress changes only update local state and the adapter.
     */
    public void setMessenger(Messenger messenger) {
        this.messenger = messenger;
    }

    /**
     * Every call here passes refresh true and no more pages, so both refresh and load-more are
     * marked done. The mode then picks the follow-up. Empty mode only refreshes the adapter.
     * Continue mode scrolls to the task whose sortOrder equals the stored mark; for example, a
     * match at index 3 scrolls to position 5, offset by two. Reset mode writes mark 0 through
     * updateCompleteProgress, which also refreshes the adapter.
     */
    private void finishLoading(boolean isRefresh, boolean hasMore) {
        if (isRefresh) {
            viewBinding.recyclerView.setRefreshCompleted();
            viewBinding.recyclerView.setLoadMoreCompleted(hasMore);
        } else {
            viewBinding.recyclerView.setLoadMoreCompleted(hasMore);
        }

        if (StringUtil.isEmpty(progressMode)) {
            adapter.notifyDataSetChanged();
        } else if (progressMode.equals("MICRO_CLASS_CONTINUE")) {
            MicroClassProgressCache microClassProgressCache = MicroClassProgressCache.getCache(microClass.getId());
            if (microClassProgressCache != null && microClassProgressCache.getComplete() > 0) {
                for (int index = 0; index < classTasks.size(); index++) {
                    // Only the first task with a matching sortOrder is used; with no match, no
                    // scroll happens.
                    if (classTasks.get(index).getSortOrder() == microClassProgressCache.getComplete()) {
                        viewBinding.recyclerView.scrollToPosition(index + 2);
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else if (progressMode.equals("MICRO_CLASS_RESET")) {
            updateCompleteProgress(0);
        }
    }

    /**
     * On Android 6 and later, a missing write permission only starts a request and returns without
     * downloading, so savePicture must be called again after it is granted. Older versions
     * download at once. In both paths the download runs in the background. Success shows a toast,
     * advances progress, reports code "3" and sends a download event. Failure shows a toast. The
     * dialog is closed in either case.
     */
    private void saveImage(final MicroClassDetailActivity activity, final MicroClass.ClassTasksBean selectedTask) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, storagePermissions, 1);
            } else {
                // With no selected task nothing is shown or downloaded.
                if (selectedTask == null) {
                    return;
                }
                final String url = selectedTask.getContent();
                loadingDialog.setMessage("保存图片");
                loadingDialog.show();
                AsyncTask<Void, Void, Boolean> downloadTask = new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();

                    }

                    @Override
                    protected Boolean doInBackground(Void... params) {
                        // Runs off the main thread; the returned flag decides between the success
                        // and failure toasts.
                        return StorageUtil.downloadFile(MainApplication.getInstance(), url);
                    }

                    @Override
                    protected void onPostExecute(Boolean result) {

                        if (result) {
                            toaster.cancel();
                            toaster.showToast(context.getString(R.string.save_pic_success));
                            advanceComplete(selectedTask.getSortOrder());

                            final MicroTrack track = new MicroTrack();
                            track.setMcId(microClass.getId());
                            track.setMcTitle(microClass.getTitle());
                            track.setResourceId(String.valueOf(selectedTask.getId()));
                            track.setResourceType(String.valueOf(selectedTask.getType()));
                            track.setResourceSortNo(String.valueOf(selectedTask.getSortOrder()));
                            track.setEventName("click_download");
                            reportTaskEvent(selectedTask.getId() + "", "3");
                            TrackReporter.getInstance().trackMicroClassEvent(track);

                        } else {
                            toaster.showToast(R.mipmap.toast_icon_reminder, "下载失败");
                        }
                        // Sent after both outcomes, so the dialog opened above is always closed.
                        handler.sendEmptyMessage(1);
                    }
                };
                downloadTask.execute();
            }
        } else {
            if (selectedTask == null) {
                return;
            }
            final String url = selectedTask.getContent();
            loadingDialog.setMessage("保存图片");
            loadingDialog.show();
            AsyncTask<Void, Void, Boolean> downloadTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    return StorageUtil.downloadFile(MainApplication.getInstance(), url);
                }

                @Override
                protected void onPostExecute(Boolean result) {

                    if (result) {
                        toaster.showToast(context.getString(R.string.save_pic_success));
                        advanceComplete(selectedTask.getSortOrder());

                        final MicroTrack track = new MicroTrack();
                        track.setMcId(microClass.getId());
                        track.setMcTitle(microClass.getTitle());
                        track.setResourceId(String.valueOf(selectedTask.getId()));
                        track.setResourceType(String.valueOf(selectedTask.getType()));
                        track.setResourceSortNo(String.valueOf(selectedTask.getSortOrder()));
                        track.setEventName("click_download");
                        reportTaskEvent(selectedTask.getId() + "", "3");
                        TrackReporter.getInstance().trackMicroClassEvent(track);

                    } else {
                        toaster.showToast(R.mipmap.toast_icon_reminder, "下载失败");
                    }
                    // Sent after both outcomes, so the dialog opened above is always closed.
                    handler.sendEmptyMessage(1);
                }
            };
            downloadTask.execute();

        }

    }

    /**
     * Builds a share card for an article task. It returns without sharing when the article is null
     * or there is no login response. The description is the article's own share text, else the
     * first "Text" resource, else a fixed phrase. A web link and an app page path both carry the
     * article and class identifiers. Success advances progress and sends the tracking event built
     * in share.
     */
    private void shareArticle(Article article, final MicroClass.ClassTasksBean task, final MicroTrack track) {
        GroupShareBean shareBean = new GroupShareBean();
        if (article == null) {
            return;
        } else {
            track.setBgcId(task.getArticle().getId());
            track.setBgcTitle(task.getArticle().getTitle());
            if (!StringUtil.isEmpty(article.getWechatShareText())) {
                shareBean.setDesc(article.getWechatShareText());
            } else {
                // Only the first resource of type "Text" is used; later ones are ignored.
                List<Resource> rList = article.getResourceList();
                if (rList != null) {
                    for (int i = 0; i < rList.size(); i++) {
                        Resource r = rList.get(i);
                        if (r.getType().equals("Text")) {
                            shareBean.setDesc(r.getText());
                            break;
                        }
                    }
                }
            }

            if (StringUtil.isEmpty(shareBean.getDesc())) {
                shareBean.setDesc("快来看看分享给你的精彩内容吧~");
            }

            String eCardKey = null;
            if (MainApplication.getInstance().getLoginResponse() == null) {
                return;
            }
            BCProfileBean bcProfile = MainApplication.getInstance().getLoginResponse().getBCProfile();
            ProfileBean profileBean = MainApplication.getInstance().getLoginResponse().getProfile();

            // The key is encoded from the seller id of the business profile when that profile
            // exists.
            if (bcProfile != null) {
                eCardKey = CodeStringUtils.encodeString(bcProfile.getDirectSellerID());
            }
            shareBean.setTitle(article.getTitle());
            // The link carries the article id, fixed flags that turn off comments, sharing and
            // favorites, the current time and the invite parameters.
            shareBean.setWebPageUrl(ApiConfig.articleInfoUrl + "?articleId=" + article.getId() + "&groupId="
                    + "BGC" + "&talent=" + false + "&t="
                    + System.currentTimeMillis() + "&IsComment=" + 0 + "&IsShare="
                    + 0 + "&IsFavorite=" + 0 + "&eCardKey=" + eCardKey + ApiConfig.buildInviteParams(invitationCode) + "&shareId=");

            String miniProgramPagePath = "";
            String mcInfo = null;
            GroupShareBean.ArticleDetail articleDetail = new GroupShareBean.ArticleDetail();
            articleDetail.setTitle(article.getTitle());
            articleDetail.setArticleId(article.getId());
            articleDetail
                    .setCustomerId(profileBean.getCustomerId());

            Gson gson = new Gson();

            String articleDetailStr = NBSGsonInstrumentation.toJson(gson, articleDetail);
            try {
                // The class title is URL-encoded as UTF-8, while ids, sort order and type are
                // numbers added as they are.
                mcInfo = "&McId=" + microClass.getId() + "&McTitle=" + URLEncoder.encode(microClass.getTitle(), "utf-8") + "&ResourceId=" + task.getId() + "&ResourceSortNo=" + task.getSortOrder() + "&ResourceType=" + task.getType();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The page path joins the serialized article detail, customer id, key and class
            // information.
            miniProgramPagePath = "pages/routing/routing?page=bgcDetail&articleDetail=" + articleDetailStr + "&customerId="
                    + profileBean.getCustomerId() + "&eCardKey=" + eCardKey + mcInfo;

            shareBean.setPath(miniProgramPagePath);

            // The article's cover image is used when present, otherwise a fixed default image.
            if (!StringUtil.isEmpty(article.getEnvelopeUrl())) {
                shareBean.setImageUrl(article.getEnvelopeUrl());
            } else {
                shareBean.setImageUrl("https://community.example/resouces/images/default/defaultshare.png");
            }

            loadingDialog.setMessage("正在分享");
            loadingDialog.show();
            ShareUtil.share(context, shareBean, new ShareUtil.ShareListener() {

                @Override
                public void isSharing() {

                }

                @Override
                public void shareSuccess() {
                    // Closes the dialog through the handler, then counts the task as done and
                    // sends the event that share built and this method extended.
                    handler.sendEmptyMessage(1);
                    advanceComplete(task.getSortOrder());
                    TrackReporter.getInstance().trackMicroClassEvent(track);
                }

                @Override
                public void shareFailed() {
                    // On failure only the dialog closes and a toast is shown; progress stays as it
                    // was.
                    handler.sendEmptyMessage(1);
                    toaster.showToast(R.mipmap.toast_icon_reminder, "分享失败，ARG参数错误");
                }
            });
        }

    }

}
