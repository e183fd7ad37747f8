/*
 * Publishes a comment on a check-in card, then offers to share it and hands the updated card back
 * to the caller. publishComment checks the text and shows the loading dialog, then either uploads
 * the picked pictures one by one through uploadResources or goes straight to submitComment. A
 * successful post writes the comment onto the card, sends the card to the messenger if one is set,
 * and opens a confirm dialog. Declining finishes the activity with the card; accepting builds a
 * share payload and opens a share sheet. setCard and setBinding must be called before publishing,
 * and context must be a BaseActivity.
 */
package com.torderio.cn.productzone.customer.group;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.GroupService;
import com.torderio.cn.productzone.api.ResourceUploader;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.ProductEditBinding;
import com.torderio.cn.productzone.model.CreateS3AuthRequest;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.model.group.GroupShareBean;
import com.torderio.cn.productzone.model.group.PostCardCommentRequest;
import com.torderio.cn.productzone.model.group.PostCardCommentResponse;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.ShareUtil;
import com.torderio.cn.productzone.ui.widget.CircleImageView;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.CodeStringUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.torderio.cn.productzone.api.ApiSubscriber;
import com.torderio.cn.productzone.ui.dialog.CommonDialog;

public class GroupCommentPresenter extends BaseViewModel {
    /**
     * URLs of the pictures uploaded so far, in upload order; its size is also the index of the
     * next picture to upload.
     */
    private List<String> commentResources = new ArrayList<>();
    private Context context;
    private ProductEditBinding binding;
    private CheckCard card;
    private Messenger messenger;
    /**
     * Shared by publishing and sharing: its message is set to the publishing text here and changed
     * to the sharing text once a share starts.
     */
    private ProgressLoadingDialog loadingDialog;
    private PopBottomDialog shareDialog;

    public GroupCommentPresenter(Context context) {
        super(context);
        this.context = context;
        onLoad();
        loadingDialog = new ProgressLoadingDialog(this.context);
        loadingDialog.setMessage(context.getString(R.string.group_comment_publishing));
    }

    /**
     * Neither the back key nor a tap outside closes this dialog, so the user must pick cancel or
     * confirm.
     */
    private void showShareConfirm(final CheckCard card) {
        CommonDialog.AlertDialogBuilder dialogBuilder = new CommonDialog.AlertDialogBuilder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_group_commnet_share, null);
        final Dialog dialog = dialogBuilder.create(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        CircleImageView imageView = (CircleImageView) view.findViewById(R.id.img_avatar);
        GlideUtil.loadImage(card.getCreateUser().getAvatar(), R.mipmap.default_avatar, imageView);
        TextView nameTxt = (TextView) view.findViewById(R.id.txt_name);
        nameTxt.setText(card.getCreateUser().getName());
        TextView conNameTxt = (TextView) view.findViewById(R.id.txt_con_name);
        // The confirmation line shows the commented user's name again, in quotes.
        String text = "\"" + card.getCreateUser().getName() + "\"";
        conNameTxt.setText(text);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                finishWithResult();
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // The encoded direct seller ID goes into the share path only when the login
                // response carries a BC profile; otherwise it stays null.
                BCProfileBean profileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
                ProfileBean profile = MainApplication.getInstance().getProfile2();
                String directSellerId = null;
                if (profileBean != null) {
                    directSellerId = CodeStringUtils.encodeString(profileBean.getDirectSellerID());
                }
                String commentedName = null;
                if (card.getCreateUser() != null) {
                    commentedName = card.getCreateUser().getNickName();
                }
                GroupShareBean shareBean = new GroupShareBean();
                shareBean.setTitle("导师点评了" + commentedName + "的餐食");
                shareBean.setDesc("快看看今天吃的是不是健康，下一餐是不是能改进一点点。每天学习一点点。离目标就更近一点点。");
                // The path for the shared page carries the card ID, the current customer ID and
                // the encoded seller key as query parameters.
                shareBean.setPath("pages/routing/routing?page=shareComment&commentId=" + GroupCommentPresenter.this.card.getId() + "&customerId=" + (profile != null ? profile.getCustomerId() : null) + "&eCardKey=" + directSellerId);
                shareBean.setInviteType(0);
                // The card's first picture becomes the share image; a card with no pictures uses
                // the bundled comment icon instead.
                if (GroupCommentPresenter.this.card.getCardResources().size() > 0) {
                    shareBean.setImageUrl(GroupCommentPresenter.this.card.getCardResources().get(0));
                } else {
                    shareBean.setIconRes(R.mipmap.group_share_comment);
                }
                shareBean.setGroupID(GroupCommentPresenter.this.card.getGroupId());
                shareBean.setWebPageUrl(AppUtil.getWeChatUpgradeUrl());
                showShareChooser(shareBean);
            }
        });
        dialog.show();
    }

    /**
     * Returns the card, now holding the comment, to the calling activity under the key
     * group_check_card with result code 1801, then closes the activity.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("group_check_card", card);
        ((BaseActivity) context).setResult(1801, intent);
        ((BaseActivity) context).finish();
    }

    /**
     * Sends the edit box text and the uploaded picture URLs; with no pictures the URL list is
     * empty.
     */
    private void submitComment() {
        final PostCardCommentRequest request = new PostCardCommentRequest();
        request.setId(card.getId());
        request.setContent(binding.editText.getText().toString());
        request.setCommentResources(commentResources);
        CacheHelper.getInstance().subscribe(GroupService.getInstance().postCardComment(request), new ApiSubscriber<PostCardCommentResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "===== commentCard ===== onError = " + e.getMessage(), e);
                // Closes the loading dialog so the user can try again. The uploaded URLs are kept,
                // so a retry posts them without uploading again.
                loadingDialog.cancel();
                toaster.show(R.mipmap.toast_icon_reminder, context.getString(R.string.group_comment_error));
            }

            @Override
            public void onNext(PostCardCommentResponse postCardCommentResponse) {
                loadingDialog.cancel();
                ProfileBean profile = MainApplication.getInstance().getProfile2();
                if (profile != null) {
                    CusProfile commentUser = new CusProfile();
                    commentUser.setNickName(profile.getNickName());
                    commentUser.setCustomerId(profile.getCustomerId());
                    commentUser.setAvatarUrl(profile.getAvatarUrl());
                    // Marks the current customer as the commenter only when a profile is loaded.
                    card.setCommentBy(profile.getCustomerId());
                }
                // Content and picture URLs come from the request that was sent, so the card shows
                // exactly what was posted.
                card.setCommentContent(request.getContent());
                card.setCommentResources(request.getCommentResources());
                showShareConfirm(card);
                // The messenger lets another component get the card at once, under message code
                // 1800. A failed send is only printed, and the flow goes on.
                if (messenger != null) {
                    Message msg = new Message();
                    msg.what = 1800;
                    msg.obj = card;
                    try {
                        messenger.send(msg);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            }
        });

    }

    public void setCard(CheckCard card) {
        this.card = card;
    }

    public void setBinding(ProductEditBinding binding) {
        this.binding = binding;
    }

    public void setMessenger(Messenger messenger) {
        this.messenger = messenger;
    }

    /**
     * Uploads the picture at index commentResources.size(), then calls itself from the upload
     * callback until every picture has a URL, and only then submits. Example: three pictures
     * upload as index 0, 1 and 2; after the third URL both sizes are 3 and submitComment runs.
     */
    private void uploadResources(final List<Resource> resources) {
        Resource resource = resources.get(commentResources.size());

        CreateS3AuthRequest s3AuthRequest = new CreateS3AuthRequest();
        s3AuthRequest.setHeight("" + resource.getHeight());
        s3AuthRequest.setWidth("" + resource.getWidth());
        // Each upload gets a random UUID key that keeps the source file's extension, and the
        // resource object is updated to that key too.
        s3AuthRequest.setObjectKey(UUID.randomUUID().toString() + "." + StorageUtil.getFileExtension(resource.getObjectKey()));
        resource.setObjectKey(s3AuthRequest.getObjectKey());
        s3AuthRequest.setContentHash(resource.getContentHash());
        // contentLength is held as text and parsed here; text that is not a number makes
        // Long.parseLong throw.
        s3AuthRequest.setContentLength(Long.parseLong(resource.getContentLength()));
        s3AuthRequest.setContentType(resource.getContentType());
        s3AuthRequest.setResourceType("Picture");

        new ResourceUploader(false, null, new File(resource.getURI()), new ResourceUploader.UploadCallback() {
            @Override
            public void onUploadComplete(String resourceUrl, String objectUrl) {
                LogUtil.logWarn(MainApplication.appName, "postCommentResource onSuccess " + resourceUrl);

                commentResources.add(resourceUrl);
                if (commentResources.size() < resources.size()) {
                    uploadResources(resources);
                } else {
                    submitComment();
                }
            }

            @Override
            public void onError(Throwable e) {
                // An upload failure stops the chain. URLs already in commentResources stay, so the
                // next publishComment resumes with the next picture.
                LogUtil.logException(MainApplication.appName, "postCommentResource onError ====", e);
                loadingDialog.cancel();
                toaster.show(R.mipmap.toast_icon_reminder, context.getString(R.string.group_comment_error));
            }

            @Override
            public void onBytesUploaded(long bytes) {
                LogUtil.logWarn(MainApplication.appName, "postCommentResource onProgress " + bytes);
            }
        }, s3AuthRequest);

    }

    /**
     * The sheet offers a WeChat share and a cancel action.
     */
    private void showShareChooser(final GroupShareBean shareBean) {
        shareDialog = new PopBottomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_group_share, null, false);
        TextView textView = (TextView) view.findViewById(R.id.txt_cancel);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.cancel();
            }
        });

        textView = (TextView) view.findViewById(R.id.txt_shared_weChat);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing starts before the sheet closes; share's callbacks finish the activity
                // once sharing succeeds or fails.
                share(shareBean);
                shareDialog.cancel();
            }
        });
        // A view keeps one click listener, so this one, which finishes the activity with the
        // result, replaces the listener set on the cancel view above.
        textView = (TextView) view.findViewById(R.id.txt_cancel);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Content that is only whitespace shows a toast and stops before the loading dialog appears.
     */
    public void publishComment(List<Resource> resources, String content) {
        if (TextUtils.isEmpty(content.trim())) {
            toaster.show(R.mipmap.toast_icon_reminder, context.getString(R.string.group_comment_content_empty));
            return;
        }
        loadingDialog.show();
        // Uploads are skipped when no pictures were picked, or when an earlier attempt already
        // uploaded all of them.
        if (resources.size() > 0 && commentResources.size() < resources.size()) {
            uploadResources(resources);
        } else {
            submitComment();
        }
    }


    /**
     * isSharing reuses the loading dialog with the sharing message; success and failure both close
     * it and return the card to the caller.
     */
    public void share(GroupShareBean bean) {
        ShareUtil.share(context, bean, new ShareUtil.ShareListener() {
            @Override
            public void isSharing() {
                loadingDialog.setMessage(context.getString(R.string.is_sharing));
                loadingDialog.show();
            }

            @Override
            public void shareFailed() {
                loadingDialog.cancel();
                finishWithResult();
            }

            @Override
            public void shareSuccess() {
                loadingDialog.cancel();
                finishWithResult();
            }
        });
    }
}
