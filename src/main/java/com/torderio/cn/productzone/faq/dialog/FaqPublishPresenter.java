/*
 * Publishes an FAQ question, an expert question or an answer from a publishing screen. submit
 * checks the text, shows a blocking progress dialog and uploads any attached files one at a time
 * to get numeric resource ids. submitByType then chooses which request to send. The uploadedUrls
 * and resourceIds lists fill up across the upload callbacks and are read when the request is
 * built. The submitting flag blocks a second submit until a callback clears it. On success the
 * hosting Activity is finished, and for answers the optional Messengers are told which question
 * changed.
 */
package com.torderio.cn.productzone.faq.dialog;

import com.torderio.cn.productzone.viewmodel.BaseViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.ExpertFaqClient;
import com.torderio.cn.productzone.api.FaqFileUploader;
import com.torderio.cn.productzone.api.FaqV2Client;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.faq.FAQCreateS3AuthRequest;
import com.torderio.cn.productzone.model.faqv2.FAQAddAnswerRequest;
import com.torderio.cn.productzone.model.faqv2.FAQAddQuestionLocal;
import com.torderio.cn.productzone.model.faqv2.FAQAddQuestionRequest;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.model.faqv3.FAQExpertAddQuestionRequest;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.ErrorMessageParser;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import rx.Observer;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Keeps per-screen publishing state between submit and the asynchronous callbacks. The context
 * must be an Activity, because each success path casts it and calls finish.
 */
public class FaqPublishPresenter extends BaseViewModel {
    private Context context;
    private Messenger replyMessenger;
    private Messenger callbackMessenger;
    /**
     * Holds one URL per file uploaded in this session. submit compares its size with the resource
     * count to decide whether uploading is still needed.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Holds resource ids in the same order as the resources list. Its size is the index of the
     * next resource to upload, so entries must only be appended.
     */
    private List<Integer> resourceIds = new ArrayList<>();
    private byte submitType;
    private FAQAddQuestionLocal questionLocal;
    /**
     * Set when a submission starts and cleared in every network callback, so taps made while a
     * request is in flight are ignored.
     */
    boolean submitting = false;

    private ProgressLoadingDialog loadingDialog;

    /**
     * Kept only so the expert-question success toast can show how many petals were deducted.
     */
    private int petalCost;

    private Gson gson = new Gson();

    public FaqPublishPresenter(Context context) {
        super(context);
        this.context = context;
        // Runs the base class's load step before the dialog is built.
        onLoad();

        loadingDialog = new ProgressLoadingDialog(this.context);
        // Touching outside the dialog does not dismiss it, so the user cannot interact with the
        // form while the request is running.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(context.getString(R.string.group_comment_publishing));
    }

    /**
     * Sends a new or edited answer for questionLocal's question, using the resource ids collected
     * so far.
     */
    private void submitAnswer() {
        FAQAddAnswerRequest request = new FAQAddAnswerRequest();
        request.setPrivacy(questionLocal.isAnsmous());
        request.setAnswerContent(questionLocal.getComment());
        request.setAnswerResourceIds(resourceIds);
        // A non-null answer id makes this an edit, and the success branch below checks it again to
        // choose its message.
        request.setAnswerId(questionLocal.getAnswerId());
        request.setQuestionId(questionLocal.getQuestionId());

        CacheHelper.getInstance().subscribe(FaqV2Client.getInstance().addAnswer(request), new Observer<EmptyResponse>() {
            @Override
            public void onNext(EmptyResponse response) {
                loadingDialog.cancel();
                submitting = false;
                if (response != null) {
                    // The request counts as successful only when the body has no responseStatus. A
                    // null body shows nothing and only clears the dialog and flag.
                    if (response.getResponseStatus() == null) {
                        // 成功
                        String message;
                        // Sends what 1 for an edited answer and 0 for a new one, with the question
                        // id in arg1, so receivers can tell the two cases apart.
                        int what = 0;
                        if (questionLocal.getAnswerId() != null) {
                            what = 1;
                            message = "修改回复成功";
                        } else {
                            message = "添加回答成功";
                        }
                        // Each Messenger is optional. A RemoteException is only printed, so the
                        // toast and finish still happen.
                        if (replyMessenger != null) {
                            Message msg = Message.obtain();
                            msg.what = what;
                            msg.arg1 = questionLocal.getQuestionId();
                            try {
                                replyMessenger.send(msg);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        if (callbackMessenger != null) {
                            Message msg = Message.obtain();
                            msg.what = what;
                            msg.arg1 = questionLocal.getQuestionId();
                            try {
                                callbackMessenger.send(msg);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        toaster.show(R.mipmap.toast_icon_success, message);
                        ((Activity) context).finish();
                    } else {
                        // 其他情况失败
                        toaster.show(R.mipmap.toast_icon_reminder, context.getString(R.string.group_comment_error));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The dialog and the flag are reset first, so a retry is possible whatever the
                // parsing below does.
                loadingDialog.cancel();
                submitting = false;
                EmptyResponse response = null;
                // Tries to read the HTTP error body as an EmptyResponse so that a 409 error code
                // can be shown as "already commented".
                String json = ErrorMessageParser.getErrorBody(e);
                if (StringUtils2.isNotEmpty(json)) {
                    Type type = new TypeToken<EmptyResponse>() {
                    }.getType();
                    try {
                        response = (EmptyResponse) (!(gson instanceof Gson) ? gson.fromJson(json, type)
                                : NBSGsonInstrumentation.fromJson(gson, json, type));
                    } catch (JsonParseException parseError) {
                        toaster.show(R.mipmap.toast_icon_reminder, context.getString(R.string.group_comment_error));
                    }
                } else {
                    // 失败
                    toaster.show(R.mipmap.toast_icon_reminder, context.getString(R.string.group_comment_error));
                }

                // When the body parses to null, no toast is shown at all.
                if (response != null) {
                    // Error code "409" shows the already-commented text with the success icon. Any
                    // other code shows the generic comment error.
                    if (response.getResponseStatus() != null
                            && "409".equals(response.getResponseStatus().geterrorCode())) {
                        // 已评论
                        toaster.show(R.mipmap.toast_icon_success, context.getString(R.string.group_comment_error_commented));
                    } else {
                        // 其他情况失败
                        toaster.show(R.mipmap.toast_icon_reminder, context.getString(R.string.group_comment_error));
                    }
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Sends a question to an expert category. The server may refuse it for lack of petals or
     * because the expert's quota is used up.
     */
    private void submitExpertQuestion() {
        // Today's date string is parsed back to milliseconds and sent as the request's today-zero
        // timestamp.
        long millis = DateTimeUtils.parseDateToMillis(DateTimeUtils.getTodayDate());
        FAQExpertAddQuestionRequest request = new FAQExpertAddQuestionRequest();
        // The anonymity flag is sent as 2 for anonymous and 1 otherwise. submitQuestion uses the
        // same mapping.
        if (questionLocal.isAnsmous()) {
            request.setIsAnonymous(2);
        } else {
            request.setIsAnonymous(1);
        }
        request.setQuestionContent(questionLocal.getComment());
        request.setExpertCategoryId(questionLocal.getQuestionCategoryId());
        request.setQuestionResourceIds(resourceIds);
        request.setTodayZeroTimestamp(millis);
        CacheHelper.getInstance().subscribe(ExpertFaqClient.getInstance().addExpertQuestion(request), new Observer<EmptyResponse>() {
            @Override
            public void onNext(EmptyResponse response) {
                loadingDialog.cancel();
                submitting = false;
                if (response != null) {
                    if (response.getResponseStatus() == null) {
                        // The toast reports the petalCost value passed to the latest submit call.
                        toaster.show(R.mipmap.toast_icon_success, "本次提问扣减花瓣" + petalCost);
                        ((Activity) context).finish();
                    } else {
                        toaster.show(R.mipmap.toast_icon_reminder, context.getString(R.string.faq_question_error));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.cancel();
                submitting = false;
                EmptyResponse response = null;
                String json = ErrorMessageParser.getErrorBody(e);
                if (StringUtils2.isNotEmpty(json)) {
                    Type type = new TypeToken<EmptyResponse>() {
                    }.getType();
                    try {
                        response = (EmptyResponse) (!(gson instanceof Gson) ? gson.fromJson(json, type)
                                : NBSGsonInstrumentation.fromJson(gson, json, type));
                    } catch (JsonParseException parseError) {
                        toaster.show(R.mipmap.toast_icon_reminder, context.getString(R.string.faq_question_error));
                    }
                } else {
                    toaster.show(R.mipmap.toast_icon_reminder, context.getString(R.string.faq_question_error));
                }
                // Error code "10000" shows a not-enough-petals message, "20000" says the expert's
                // question quota is used up for today, and other codes show the generic question
                // error.
                if (response != null) {
                    if (response.getResponseStatus() != null) {
                        if ("10000".equals(response.getResponseStatus().geterrorCode())) {
                            toaster.show(R.mipmap.toast_icon_reminder, "啊哦，花瓣不够哦，赶紧查看花瓣秘籍去赚花瓣吧!");
                        } else if ("20000".equals(response.getResponseStatus().geterrorCode())) {
                            toaster.show(R.mipmap.toast_icon_reminder, "啊哦，该专家总提问次数已经被抢光咯，请明天赶早哦～");
                        } else {
                            toaster.show(R.mipmap.toast_icon_reminder, context.getString(R.string.faq_question_error));
                        }
                    }
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Sends a plain question in the chosen category. Unlike the other senders, its onError does
     * not read the error body; it always shows the generic question error.
     */
    private void submitQuestion() {
        FAQAddQuestionRequest request = new FAQAddQuestionRequest();

        if (questionLocal.isAnsmous()) {
            request.setIsAnonymous(2);
        } else {
            request.setIsAnonymous(1);
        }

        request.setQuestionContent(questionLocal.getComment());
        request.setQuestionCategoryId(questionLocal.getQuestionCategoryId());
        request.setQuestionResourceIds(resourceIds);

        CacheHelper.getInstance().subscribe(FaqV2Client.getInstance().addQuestion(request), new Observer<EmptyResponse>() {
            @Override
            public void onNext(EmptyResponse response) {
                loadingDialog.cancel();
                submitting = false;
                if (response != null) {
                    if (response.getResponseStatus() == null) {
                        // 成功
                        toaster.show(R.mipmap.toast_icon_success, "添加提问成功");
                        ((Activity) context).finish();
                    } else {
                        // 其他情况失败
                        toaster.show(R.mipmap.toast_icon_reminder, context.getString(R.string.faq_question_error));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.cancel();
                submitting = false;
                toaster.show(R.mipmap.toast_icon_reminder, context.getString(R.string.faq_question_error));
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Types 1 send a question, types 2, 3 and 5 send an answer, and any other value, including the
     * default 0, sends an expert question.
     */
    private void submitByType() {
        if (submitType == 1) {
            submitQuestion();
        } else if (submitType == 2 || submitType == 5) {
            submitAnswer();
        } else if (submitType == 3) {
            submitAnswer();
        } else {
            submitExpertQuestion();
        }
    }


    public void setCallbackMessenger(Messenger callbackMessenger) {
        this.callbackMessenger = callbackMessenger;
    }

    /**
     * Does nothing, so binding a question leaves the presenter's state unchanged.
     */
    public void bindQuestion(QuestionV2 question) {
    }

    public void setSubmitType(byte submitType) {
        this.submitType = submitType;
    }

    public void setReplyMessenger(Messenger replyMessenger) {
        this.replyMessenger = replyMessenger;
    }

    // Collects ids of already uploaded resources, then uploads the next one and recurses until all have ids
    private void uploadResources(final List<Resource> resources) {
        // An empty or null list does nothing here, so the flag stays set and the dialog stays
        // open. submit only calls this when the list is non-empty.
        if (!ListUtils.isEmpty(resources)) {
            // Starting at the current id count, appends ids for resources that already have one,
            // and stops at the first resource without an id. For example, with three resources
            // where only the first has id "12", this adds 12, stops at index 1, and uploads that
            // resource next.
            for (int i = resourceIds.size(); i < resources.size(); i++) {
                if (!StringUtils2.isNotEmpty(resources.get(i).getId())) {
                    break;
                } else {
                    try {
                        Integer id = Integer.parseInt(resources.get(resourceIds.size()).getId());
                        resourceIds.add(id);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            // When every resource has an id, nothing is left to upload and the request is sent
            // straight away.
            if (resources.size() <= resourceIds.size()) {
                submitByType();
            } else {
                Resource resource = resources.get(resourceIds.size());
                FAQCreateS3AuthRequest request = new FAQCreateS3AuthRequest();
                request.setHeight("" + resource.getHeight());
                request.setWidth("" + resource.getWidth());
                // The stored object key gets a random UUID base name that keeps the original
                // extension, and the resource is updated too so the key matches what was
                // requested.
                String completeFilename = UUID.randomUUID()
                        .toString() + "." + StorageUtil.getFileExtension(resource.getObjectKey());
                request.setObjectKey(completeFilename);
                resource.setObjectKey(completeFilename);
                request.setContentHash(resource.getContentHash());
                // A missing length is sent as 0. A non-numeric string would throw here.
                long contentLength = 0L;
                if (StringUtils2.isNotEmpty(resource.getContentLength())) {
                    contentLength = Long.parseLong(resource.getContentLength());
                }
                request.setContentLength(contentLength);
                request.setContentType(resource.getContentType());
                // Every upload is requested with resource type 1, whatever the file type.
                request.setResourceType(1);
                new FaqFileUploader(false, null, new File(resource.getURI()), new FaqFileUploader.UploadCallback() {

                    @Override
                    public void onUploadComplete(String url, String faqResourceId) {
                        LogUtil.logWarn(MainApplication.appName, "postFAQAsk onSuccess " + url);
                        uploadedUrls.add(url);
                        // An empty or non-numeric server id is stored as 0. Something is still
                        // appended, so the count moves forward and the recursion ends.
                        int id = 0;
                        if (StringUtils2.isNotEmpty(faqResourceId)) {
                            try {
                                id = Integer.parseInt(faqResourceId);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        resourceIds.add(id);
                        // Continuing the earlier example: after the upload at index 1 the count is
                        // 2, which is less than 3, so this recurses, the loop stops at index 2,
                        // and the last file uploads before the request is sent.
                        if (resourceIds.size() < resources.size()) {
                            uploadResources(resources);
                        } else {
                            submitByType();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears both lists so the next submit starts uploading from the first
                        // resource again, then reopens the form by clearing the flag.
                        loadingDialog.cancel();
                        resourceIds.clear();
                        uploadedUrls.clear();
                        submitting = false;
                        toaster.show(R.mipmap.toast_icon_reminder, context.getString(R.string.group_comment_error));
                    }

                    @Override
                    public void onBytesUploaded(long bytes) {
                        LogUtil.logWarn(MainApplication.appName, "postFAQAsk onProgress " + bytes);
                    }
                }, request);
            }
        }
    }

    /**
     * The entry point from the screen. It stores the petal cost even when a submission is already
     * running, then ignores the call until the flag clears.
     */
    public void submit(List<Resource> resources, FAQAddQuestionLocal questionLocal, int value) {
        this.petalCost = value;
        if (submitting) {
            return;
        }

        this.questionLocal = questionLocal;

        // A comment that is empty after trimming is rejected before the flag is set, so the user
        // can fix the text and submit again.
        if (TextUtils.isEmpty(questionLocal.getComment().trim())) {
            toaster.show(R.mipmap.toast_icon_reminder, context.getString(R.string.group_comment_content_empty));
            return;
        }

        submitting = true;
        loadingDialog.show();
        // Uploads only while fewer URLs have been recorded than resources were given. Otherwise it
        // sends the request with the ids already collected.
        if (resources.size() > 0 && uploadedUrls.size() < resources.size()) {
            uploadResources(resources);
        } else {
            submitByType();
        }
    }
}
