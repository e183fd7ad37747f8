/*
 * Lets the user write a question for one question event and send it, with one optional attached
 * picture. Typing turns the send button on or off. Picking a photo fills a Resource with its size,
 * SHA-256 hash, byte length, MIME type and file name. Sending first checks the event's end time.
 * Without a picture the question is posted at once with an empty resource id; with one,
 * FaqFileUploader uploads the file and the returned resource id is posted with the text. A
 * successful post flags FAQGoingActivity for refresh and closes this screen.
 */
package com.torderio.cn.productzone.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivityFaqPostBinding;
import com.torderio.cn.productzone.api.FaqClient;
import com.torderio.cn.productzone.api.FileHasher;
import com.torderio.cn.productzone.api.MimeTypeResolver;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.FaqFileUploader;
import com.torderio.cn.productzone.presenter.faq.FaqPresenter;
import com.torderio.cn.productzone.model.MediaModel;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.faq.FAQCreateS3AuthRequest;
import com.torderio.cn.productzone.model.faq.PostQuestionResponse;
import com.torderio.cn.productzone.model.faq.PostQuestionsRequest;
import com.torderio.cn.productzone.model.faq.QuestionEvent;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.ui.dialog.CommonDialog.AlertDialogBuilder;
import com.teltator.photoselector.data.SelectedItems;
import com.teltator.photoselector.model.PhotoEntity;
import com.teltator.photoselector.util.ImageFileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 问题发布
 */
public class FAQPostActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds this activity itself; the upload and post callbacks cast it back to Activity to call
     * finish.
     */
    private Context context;
    private ActivityFaqPostBinding binding;
    private FaqPresenter presenter;
    /**
     * Read from the "faq_question_event" extra. Its end time decides whether sending is still
     * allowed, and its id goes into the post request and the page-tracking data.
     */
    private QuestionEvent questionEvent;
    /**
     * The single attached picture, or null when none is attached. onActivityResult sets it and the
     * delete button clears it; submitQuestion uses it to choose between the upload path and the
     * text-only path.
     */
    private Resource resource;
    /**
     * Starting value only; onCreate replaces it with DensityUtil.dpToPx(context, 120f) before any
     * image is loaded.
     */
    private int imageSize = 240;
    /**
     * A copy of the edit text, taken only when send is tapped, so isContentValid and postQuestion
     * check and send this copy rather than the live field.
     */
    private String questionContent;
    private ProgressLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // Runs before setContentView. The intent must carry extras, because getExtras() returns
        // null when there are none and submitQuestion reads the event without a null check.
        loadQuestionEvent();
        this.binding = (ActivityFaqPostBinding) DataBindingUtil.setContentView(this, R.layout.activity_faq_post);
        this.presenter = new FaqPresenter(this);
        loadingDialog = new ProgressLoadingDialog(context);
        loadingDialog.setMessage(getString(R.string.image_uploading));

        // Used as both the width and the height when the chosen picture is loaded into the
        // add-image view.
        this.imageSize = DensityUtil.dpToPx(context, 120f);
        initActionBar();
        bindListeners();
    }

    private void loadQuestionEvent() {
        this.questionEvent = (QuestionEvent) getIntent().getExtras().getSerializable("faq_question_event");
    }

    private void initActionBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(getString(R.string.faq_ask_title));
        setLeftButton1(null, context.getString(R.string.cancel), this);
        // Send starts disabled; only the text watcher below enables it, once the text is not
        // blank.
        setSendButtonEnabled(false);
    }

    private void bindListeners() {
        InputFilter[] filters = new InputFilter[1];
        // Caps the question at 2000 characters, whether typed or pasted.
        filters[0] = new InputFilter.LengthFilter(2000);
        binding.editQuestion.setFilters(filters);
        binding.imgAskAdd.setOnClickListener(this);
        binding.imgDelete.setOnClickListener(this);

        binding.editQuestion.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Because the text is trimmed, whitespace-only input such as "   " keeps send
                // disabled.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    setSendButtonEnabled(true);
                } else {
                    setSendButtonEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /**
         * 禁用EditText回车
         * */
        binding.editQuestion.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Returning true marks editor actions caused by an Enter key event as handled.
                // Actions with a null event, as many soft-keyboard action buttons send, return
                // false and keep the default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Both branches show the same label. The disabled branch passes a null listener, so taps on
     * the send button never reach onClick; only the color shows the state.
     */
    public void setSendButtonEnabled(boolean enable) {
        if (enable) {
            setRightButton1(null, getResources()
                    .getString(R.string.faq_ask_send),
                    R.color.action_bar_title_enable_color, this);
        } else {
            setRightButton1(null, getResources()
                    .getString(R.string.faq_ask_send),
                    R.color.action_bar_title_disable_color, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is skipped when no question event was supplied.
        if (this.questionEvent != null) {
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("QuestionEventId", this.questionEvent.getQuestionEventId());
            collectPage("Question:Ask Page", data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_1:// 取消按钮
                showExitDialog();
                break;
            case R.id.img_ask_add:// 添加图片
                presenter.selectPhoto();
                break;
            case R.id.img_delete: // 删除图片
                // Clearing the resource makes the next send take the text-only path.
                resource = null;
                binding.imgAskAdd.setImageResource(R.mipmap.icon_image_add);
                binding.imgDelete.setVisibility(View.GONE);
                break;
            case R.id.btn_right_1: // 发送按钮
                // The text is captured here on each send tap, before validation.
                questionContent = this.binding.editQuestion
                        .getText().toString();
                submitQuestion();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chosen photos come from the SelectedItems singleton, not
        // from the returned intent, and only the first one is used.
        if (Activity.RESULT_OK == resultCode && requestCode == 1 && data != null) {
            List<PhotoEntity> photos = SelectedItems.getInstance().getItems();

            if (photos != null && photos.size() > 0) {
                PhotoEntity psPhotoEntity = photos
                        .get(0);

                String url = psPhotoEntity.getPath();
                // The path returned by the photo picker becomes the resource URI, and the type
                // "Picture" marks it as an image.
                resource = new Resource();
                resource.setType("Picture");
                resource.setURI(url);

                MediaModel informationModel = BitmapUtil
                        .getImageInfo(resource.getURI());
                resource.setHeight(informationModel.getHeight());
                resource.setWidth(informationModel.getWidth());
                // If hashing fails, this leaves the content fields unset; submitQuestion later
                // detects that through the null content length.
                fillResourceInfo(resource);

                if (ImageFileUtil.isHttpUrl(url)) {
                    GlideUtil.loadImage(url, imageSize, imageSize, R.mipmap.default_placeholder, 0, binding.imgAskAdd);
                } else {
                    GlideUtil.loadImage(new File(url), imageSize, imageSize, R.mipmap.default_placeholder, 2, binding.imgAskAdd);
                }
                // The delete icon appears only while a picture is attached; the delete case in
                // onClick hides it again.
                this.binding.imgDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the upload metadata for a local file: SHA-256 hash, byte length as a decimal string,
     * MIME type, and the bare file name as object key. For example, a 52341-byte file at
     * /sdcard/DCIM/a.jpg gets content length "52341" and object key "a.jpg". If hashing throws,
     * the method returns before setting any of the four fields.
     */
    public void fillResourceInfo(Resource resource) {
        File uploadFile = new File(resource.getURI());
        String hash = null;
        try {
            hash = FileHasher.sha256(uploadFile.getAbsolutePath());
        } catch (Exception e) {
            return;
        }
        resource.setContentHash(hash);//文件的hash
        resource.setContentLength("" + uploadFile.length());//图片的长度
        resource.setContentType(MimeTypeResolver.getMimeType(uploadFile));
        // This key only supplies the extension; submitQuestion replaces it with a random name
        // before the upload.
        resource.setObjectKey(uploadFile.getName());
    }

    public void submitQuestion() {

        // Blank content returns silently, with no dialog and no toast.
        if (isContentValid()) {
            hideKeyboard(this.binding.editQuestion);
            loadingDialog.show();
            // The end time is compared with the current epoch milliseconds. An event that has
            // ended, including one ending at exactly this millisecond, shows the closed prompt and
            // closes the screen without posting.
            if (questionEvent.getEndTime() <= System.currentTimeMillis()) {
                loadingDialog.dismiss();
                presenter.toaster.showImageToast(R.mipmap.toast_icon_success,
                        context.getString(R.string.faq_post_event_closed_prompt));
                ((Activity) context).finish();
                return;
            }
            if (resource == null) {
                // With no picture attached, the question is posted with an empty resource id, and
                // postQuestion's callbacks dismiss the dialog.
                postQuestion("");
                return;
            }
            // A null length means fillResourceInfo could not hash the file, so the upload is
            // abandoned with an error toast.
            if (resource.getContentLength() == null) {
                loadingDialog.dismiss();
                presenter.toaster.showImageToast(R.mipmap.toast_icon_reminder,
                        context.getString(R.string.faq_ask_question_error));
                return;
            }

            FAQCreateS3AuthRequest createS3AuthRequest = new FAQCreateS3AuthRequest();
            createS3AuthRequest.setHeight(resource.getHeight() + "");
            createS3AuthRequest.setWidth(resource.getWidth() + "");
            // The random name keeps only the original extension, so "a.jpg" becomes a UUID
            // followed by ".jpg", and repeated uploads of the same file get different keys.
            String fileName = UUID.randomUUID().toString() + "." + StorageUtil.getFileExtension(resource.getObjectKey());
            createS3AuthRequest.setObjectKey(fileName);
            // The resource takes the same new key, so both objects name the same uploaded object.
            resource.setObjectKey(createS3AuthRequest.getObjectKey());
            createS3AuthRequest.setContentHash(resource.getContentHash());//文件的hash
            // Parses back the decimal string that fillResourceInfo wrote from File.length.
            createS3AuthRequest.setContentLength(Long.parseLong(resource.getContentLength()));//图片的长度
            createS3AuthRequest.setContentType(resource.getContentType());
            createS3AuthRequest.setResourceType(1);//图片的类型


            // Uploads the local file described by the auth request. On success, the returned
            // resource id goes to postQuestion, which dismisses the dialog later. On failure, the
            // dialog is cancelled and an error toast is shown without posting.
            new FaqFileUploader(false, null, new File(resource.getURI()), new FaqFileUploader.UploadCallback() {
                @Override
                public void onUploadComplete(String s, String resourceID) {
                    LogUtil.debug(MainApplication.appName, "postFAQAsk onSuccess " + s);
                    postQuestion(resourceID);
                }

                @Override
                public void onError(Throwable throwable) {
                    loadingDialog.cancel();
                    presenter.toaster.showImageToast(R.mipmap.toast_icon_reminder,
                            context.getString(R.string.faq_ask_question_error));
                    LogUtil.error(MainApplication.appName, "postFAQAsk onError ====",
                            throwable);
                }

                @Override
                public void onBytesUploaded(long currentSize) {
                    // Progress is only logged; the loading dialog shows no percentage.
                    LogUtil.debug(MainApplication.appName, "postFAQAsk onProgress " + currentSize);
                }
            }, createS3AuthRequest);

        }
    }

    private boolean isContentValid() {
        // Whitespace-only text is rejected here just as the send button's text watcher treats it.
        if (TextUtils.isEmpty(questionContent.trim()))
            return false;
        return true;
    }

    /**
     * Builds the post request from the trimmed question text, the event id, the current profile's
     * customer id and the given resource id, then subscribes through CacheHelper. A network error
     * dismisses the dialog with a toast and keeps the screen open for another try. A non-null
     * response closes the screen after a success toast. A null response only dismisses the dialog.
     */
    public void postQuestion(String imgResourceId) {
        PostQuestionsRequest postQuestionsRequest = new PostQuestionsRequest();
        postQuestionsRequest.setResourceid(imgResourceId);
        postQuestionsRequest.setQuestionContent(questionContent.trim());
        postQuestionsRequest.setQuestionEventId(questionEvent.getQuestionEventId());
        postQuestionsRequest.setQuestionUserId(MainApplication.getInstance().getProfile2()
                .getCustomerId());

        CacheHelper.getInstance().subscribe(FaqClient.getInstance().postQuestion(postQuestionsRequest), new rx.Observer() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                presenter.toaster.showImageToast(R.mipmap.toast_icon_reminder,
                        context.getString(R.string.net_error));
                loadingDialog.dismiss();
            }

            @Override
            public void onNext(Object object) {
                handleResponse((PostQuestionResponse) object);
            }

            public void handleResponse(PostQuestionResponse postQuestionResponse) {
                loadingDialog.dismiss();

                if (postQuestionResponse != null) {
                    presenter.toaster.showImageToast(R.mipmap.toast_icon_success, context.getString(R.string.faq_ask_send_success));
                    FAQGoingActivity.needRefresh = true;
                    ((Activity) context).finish();
                }
            }
        });

    }

    /**
     * Asks before leaving. The negative button only closes the dialog, while quitting also
     * finishes the activity and drops the typed question and picture.
     */
    private void showExitDialog() {
        AlertDialogBuilder alert = new AlertDialogBuilder(
                FAQPostActivity.this);
        alert.setMessage(R.string.exit_compose_confirm_message);
        alert.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.dismiss();
                    }
                });
        alert.setPositiveButton(R.string.quit,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.dismiss();
                        FAQPostActivity.this.finish();
                    }
                });

        alert.create().show();
    }

}
