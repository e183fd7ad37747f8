/*
 * Handles the add-sport-entry form. submitForm validates the typed name and calorie into
 * sportDataAdd, shows a loading dialog, then uploads any selected images one at a time before
 * postSportData sends the entry with the comma-joined image ids. uploadedImageIds carries progress
 * between uploadImages calls and between submits, so a repeated submit resumes after the last
 * collected id, and an upload error clears it. On success the hosting Activity receives the sent
 * content and the server response as its result and finishes. setBinding, setSportDataAdd and
 * setDate must be called before submitForm.
 */
package com.torderio.cn.productzone.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.FaqFileUploader;
import com.torderio.cn.productzone.api.SportVideoClient;
import com.torderio.cn.productzone.databinding.AvatarEditBinding;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.faq.FAQCreateS3AuthRequest;
import com.torderio.cn.productzone.model.sportvideo.SportDataAdd;
import com.torderio.cn.productzone.model.sportvideo.SportDataAddContentRequest;
import com.torderio.cn.productzone.model.sportvideo.SportDataAddRequest;
import com.torderio.cn.productzone.model.sportvideo.SportHaveDonationResponse;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Description : 我的运动-运动数据-添加运动数据-业务逻辑
 */
public class SportDataAddPresenter extends BaseViewModel {

    private AvatarEditBinding binding;

    /**
     * Receives the validated name and calorie in submitForm; postSportData reads them back from
     * here.
     */
    private SportDataAdd sportDataAdd;
    /**
     * Entry date sent in the request unchanged; it stays 0 if setDate is never called.
     */
    private long date;

    private ProgressLoadingDialog loadingDialog;

    /**
     * constructor of presenter
     *
     * @param context context of the viewModel
     */
    public SportDataAddPresenter(Context context) {
        super(context);

        onLoad();
    }


    @Override
    public void onLoad() {

    }

    public void setBinding(AvatarEditBinding binding) {
        this.binding = binding;
    }

    public void setSportDataAdd(SportDataAdd sportDataAdd) {
        this.sportDataAdd = sportDataAdd;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * The project name is read from contentInput and the calorie text from nameInput. The name is
     * checked first, so when both fields are empty only the name prompt appears.
     */
    public void submitForm(List<Resource> imgUrls) {

        // 项目名
        final String name = binding.contentInput.getText().toString().trim();
        String calorie = binding.nameInput.getText().toString().trim();

        if (StringUtils2.isEmpty(name)) {
            toaster.showMessage("请输入运动项目");
            return;
        } else if (StringUtils2.isEmpty(calorie)) {
            toaster.showMessage("请输入消耗热量");
            return;
        }
        sportDataAdd.setSportDataAddName(name);
        // Calorie text such as "12.5" is stored as 12.5f, while text like "abc" fails parsing and
        // shows the same prompt as an empty field. The name has already been stored on
        // sportDataAdd at this point, even when parsing then fails.
        try {
            sportDataAdd.setCalorie(Float.parseFloat(calorie));
        } catch (NumberFormatException e) {
            toaster.showMessage("请输入消耗热量");
            return;
        }

        // A new dialog is made on each submit. It cannot be dismissed by touching outside and is
        // cancelled only by the upload error, post error or post success paths.
        loadingDialog = new ProgressLoadingDialog(context);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(context.getResources().getString(R.string.group_comment_publishing));
        loadingDialog.show();
        // 如果选中图片上传图片
        if (imgUrls.size() > 0 && uploadedImageIds.size() < imgUrls.size()) {
            // Uploading is chosen when images are selected and not all of them have ids yet. With
            // no images, or with every id already collected on an earlier attempt, the entry is
            // posted directly.
            uploadImages(imgUrls);
        } else {
            postSportData();
        }
    }

    /**
     * Ids in the same order as the images, so the list's size is the index of the next image to
     * handle. It is kept across submits and cleared only when an upload fails.
     */
    private List<String> uploadedImageIds = new ArrayList<>();

    /**
     * 上传所有图片
     *
     * @param imgUrls 图片
     */
    private void uploadImages(final List<Resource> imgUrls) {
        // Starting at the next unhandled index, each image whose content length is empty is taken
        // as already uploaded and its URI is recorded as its id. The scan stops at the first image
        // that has a content length, and that image is uploaded. Example with three images where
        // only the first lacks a length: its URI becomes id 0, image 1 is uploaded, on completion
        // this method runs again to upload image 2, and then size 3 triggers postSportData.
        if (!ListUtils.isEmpty(imgUrls)) {
            //获取图片id
            for (int i = uploadedImageIds.size(); i < imgUrls.size() && StringUtils2.isEmpty(imgUrls.get(i).getContentLength()); i++) {
                try {
                    uploadedImageIds.add(imgUrls.get(i).getURI());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            if (imgUrls.size() > uploadedImageIds.size()) {
                // The next image to upload sits at the index equal to the number of ids collected
                // so far.
                final Resource image = imgUrls.get(uploadedImageIds.size());
                FAQCreateS3AuthRequest param = new FAQCreateS3AuthRequest();
                param.setHeight(image.getHeight() + "");
                param.setWidth(image.getWidth() + "");
                // The upload key is a fresh random UUID plus the extension of the old key, and it
                // is written back onto the resource.
                param.setObjectKey(UUID.randomUUID().toString() + "." + StorageUtil.getFileExtension(image.getObjectKey()));
                image.setObjectKey(param.getObjectKey());
                param.setContentHash(image.getContentHash());
                // Content length is sent as a number, or 0 when the text is empty.
                param.setContentLength(StringUtils2.isNotEmpty(image.getContentLength()) ? Long.parseLong(image.getContentLength()) : 0);
                param.setContentType(image.getContentType());
                param.setResourceType(1);

                // Each completed upload appends its file id, then either recurses for the next
                // image or, once every image has an id, posts the entry. Uploads therefore run
                // strictly one after another.
                new FaqFileUploader(false, null, new File(image.getURI()), new FaqFileUploader.UploadCallback() {
                    @Override
                    public void onUploadComplete(String fileId, String fileUrl) {
                        LogUtil.logWarn(MainApplication.appName, "postFAQAsk onSuccess " + fileId);
                        uploadedImageIds.add(fileId);

                        if (uploadedImageIds.size() < imgUrls.size()) {
                            uploadImages(imgUrls);
                        } else {
                            postSportData();
                        }
                    }

                    @Override
                    public void onError(Throwable exception) {
                        // On failure the dialog closes and all collected ids are dropped, so the
                        // next submit restarts from the first image.
                        loadingDialog.cancel();
                        uploadedImageIds.clear();
                        toaster.showToast(R.mipmap.toast_icon_reminder, context.getString(R.string.save_fail));
                    }

                    @Override
                    public void onBytesUploaded(long bytesCurrent) {
                        LogUtil.logWarn(MainApplication.appName, "postFAQAsk onProgress " + bytesCurrent);
                    }
                }, param);
            } else {
                // Reached when the scan has already given every image an id, so nothing is left to
                // upload.
                postSportData();
            }
        }
    }

    /**
     * 图片id用逗号分隔的字符串
     *
     * @return 图片id字符串
     */
    private String joinImageIds() {
        // Joins ids with commas and no trailing comma: ["a","b","c"] gives "a,b,c", and an empty
        // list gives an empty string.
        StringBuilder imageIdsStringBuilder = new StringBuilder();
        if (uploadedImageIds != null && uploadedImageIds.size() > 0) {
            int size = uploadedImageIds.size();
            for (int i = 0; i < uploadedImageIds.size(); i++) {
                imageIdsStringBuilder.append(uploadedImageIds.get(i));
                if (i < size - 1) {
                    imageIdsStringBuilder.append(",");
                }
            }
        }
        return imageIdsStringBuilder.toString();
    }

    /**
     * Builds the request from the date and the values stored by submitForm, with the fixed type
     * value 17 on every entry.
     */
    private void postSportData() {
        SportDataAddRequest request = new SportDataAddRequest();
        request.setDate(date);
        final SportDataAddContentRequest content = new SportDataAddContentRequest();
        content.setCalorie(sportDataAdd.getCalorie());
        content.setName(sportDataAdd.getSportDataAddName());
        content.setImgIds(joinImageIds());
        content.setType(17);
        request.setSports(content);
        CacheHelper.getInstance().subscribe(SportVideoClient.getInstance().addSportData(request),
                new rx.Observer<SportHaveDonationResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only close the dialog. No message is shown and the activity stays
                        // open, so the user can submit again with the collected ids kept.
                        loadingDialog.cancel();
                    }

                    @Override
                    public void onNext(SportHaveDonationResponse response) {

                        loadingDialog.cancel();
                        // A non-zero coin count is shown in the completion tip; a count of zero
                        // shows nothing.
                        if (response.getCoin() != 0) {
                            toaster.showMessage(context.getResources().getString(R.string.sport_video_play_complete_tip, String.valueOf(response.getCoin())));
                        }
                        // The sent content and the response go back to the caller as extras under
                        // these keys, then the activity finishes with RESULT_OK. context must be
                        // an Activity for these casts.
                        Intent intent = new Intent();
                        intent.putExtra("sportDataAddContentRequest", content);
                        intent.putExtra("sportHaveDonationResponse", response);

                        ((Activity) context).setResult(Activity.RESULT_OK, intent);
                        ((Activity) context).finish();
                    }
                });
    }

}
