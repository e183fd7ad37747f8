/*
 * Shows a full-screen bottom sheet over a blurred snapshot of the current activity and lets the
 * user share one article to WeChat, QQ or QQ Zone, share or save its picture, copy its text, or
 * repost it. The caller must call setData before show(), because setData builds the views that
 * show() animates. setData parses the share JSON and picks either the full layout or the link-only
 * layout, then wires that layout's buttons. A link share first registers a share record on the
 * server; the returned share id then goes into a WeChat mini-program card, a WeChat web page card,
 * or a QQ/Zone bundle. Checkbox state in the bound layout decides which seller key and counselor
 * contact go into the shared URL and the share record.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.SharingApi;
import com.torderio.cn.productzone.api.ShortUrlService;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.DialogShareOnlyLinkBinding;
import com.torderio.cn.productzone.databinding.PopShareFullScreenBinding;
import com.torderio.cn.productzone.article.ArticleJsBridge;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.model.ShortUrlResponse;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.model.group.GroupShareBean;
import com.torderio.cn.productzone.model.share.CreateFreeArticleShareRequest;
import com.torderio.cn.productzone.model.share.CreateFreeArticleShareResponse;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.util.FastBlur;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.util.ShareUtil;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.CodeStringUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import com.torderio.cn.productzone.api.ApiSubscriber;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog whose own content is replaced by a blurred backdrop plus one of two data-bound layouts;
 * its own cancel() plays exit animations before the real cancel. The context must be an Activity,
 * and the share paths also cast it to ArticleDetailActivity.
 */
public class ShareArticleDialog extends Dialog implements View.OnClickListener {

    /**
     * Binding for the full layout with text and picture sections; initDialog sets it when either
     * text or picture is present.
     */
    private PopShareFullScreenBinding mBinding;
    /**
     * Binding for the link-only layout; initDialog sets it when the article has neither share text
     * nor share picture.
     */
    private DialogShareOnlyLinkBinding mLinkBinding;

    public ShareArticleDialog(Context context) {
        super(context, R.style.PostDialog);
        mContext = context;
    }

    /**
     * Read by onClick: when false, taps on the backdrop do not close the sheet.
     */
    private boolean mCancelable = true;

    /**
     * Full-screen container holding the blurred backdrop and the content view; it is what
     * replaceContentView passes to Dialog.setContentView.
     */
    private RelativeLayout mParentLayout;
    /**
     * View whose background is the blurred snapshot; it fades in on show and fades out on cancel.
     */
    private View mViewBg;
    private View mContentView;

    /**
     * When set, onBackPressed calls it instead of the default dialog back handling.
     */
    private BackClickListener mBackClickListener;

    /**
     * True while an enter or exit animation is running; onClick ignores taps during that time so a
     * tap cannot start a second close.
     */
    private boolean mAnimating;

    /**
     * Drawing cache of mRootView captured as the blur source; cancelDialog recycles it.
     */
    private Bitmap mBitmapBg;
    /**
     * First child of the activity's content frame; its drawing cache stays enabled until
     * cancelDialog turns it off.
     */
    private View mRootView;

    Tencent tencent;
    /**
     * Passed into the share URL parameters and into the mini-program path.
     */
    private String inviteCode;
    private String friendCode;

    /**
     * Counselor checkbox state, copied in shareArticleQQ and passed to ApiConfig.buildShareParams
     * by the WeChat share paths.
     */
    private boolean isChecked = false;
    private ToastHelper mToastPresenter;

    private Article mArticle;
    private Context mContext;

    private Handler mHandler = new Handler();

    /**
     * One-shot guard so the global layout listener in onlyLink adjusts the margins only on its
     * first call.
     */
    private boolean loading = false;

    /**
     * Becomes false in initDialog when the share JSON exists but its "image" value is empty; the
     * picture buttons check it.
     */
    private boolean sharePic = true;
    /**
     * Becomes false in initDialog when the article has no share text, which hides the text
     * section.
     */
    private boolean shareTxt = true;

    /**
     * Records which layout initDialog chose, so the share methods read the seller-card checkbox
     * from the matching binding.
     */
    private boolean isShareOnlyLink = false;
    /**
     * Parsed share payload; the code reads its "image", "title", "description" and "icon" keys. It
     * stays null if setData got an empty or malformed string.
     */
    private JSONObject shareData;

    private GroupActivityBean mGroupActivityBean;
    private CusProfile cusProfile;
    private ArticleJsBridge mViewModel;

    /**
     * Preferences file that holds the "isFirstOpen" flag for the guide dialog.
     */
    private final String SP_NAME = "FirstOpen";
    /**
     * Set when the user has a counselor and no BC profile; show() needs it to open the first-time
     * guide dialog.
     */
    private boolean isShowDialog = false;
    private String contactsName;

    /**
     * Guide dialog created once in show() on first open; it receives this dialog so it can act on
     * it.
     */
    private BgcShareDialog showDialog;

    private ActivityNavigator mAppNavigator;
    /**
     * Closes the sheet in two stages: the backdrop fades out and the content slides down, and 200
     * ms later cancelDialog does the real cancel and frees the snapshot.
     */
    private void resetAnimation() {
        // 背景
        Animation alphaAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
        // The backdrop and the content animate separately so the blur can fade while the panel
        // slides.
        mViewBg.startAnimation(alphaAnimation);
        // 内容
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_bottom_out);
        mContentView.startAnimation(animation);
        // The listener is attached after startAnimation, but the animation has not begun yet, so
        // onAnimationStart still fires and sets mAnimating.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the container once the slide-out ends, so the panel does not spring back
                // before the delayed cancel removes the window.
                mParentLayout.setVisibility(View.GONE);
                mAnimating = false;
            }
        });

        // The 200 ms delay gives the exit animations time to play before super.cancel() removes
        // the window.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelDialog();
            }
        }, 200);
    }

    /**
     * Builds the dialog's real content: a full-screen RelativeLayout holding the blurred snapshot
     * first and the given layout on top of it, both centred and filling the parent. It reads the
     * activity's view tree, so mContext must be an Activity.
     */
    private void replaceContentView(View view) {
        setCanceledOnTouchOutside(true);

        mParentLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // A colour value of 0 is fully transparent, so only the blurred view and the content are
        // visible.
        int color = 0;

        mParentLayout.setBackgroundColor(color);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mParentLayout.setLayoutParams(rlp);
        // 设置模糊背景
        mRootView = ((ViewGroup) ((Activity) mContext).findViewById(android.R.id.content)).getChildAt(0);
        // Enabling the drawing cache makes getDrawingCache return a bitmap of the activity's
        // current screen to blur.
        mRootView.setDrawingCacheEnabled(true);
        mBitmapBg = mRootView.getDrawingCache();
        mViewBg = new View(mContext);
        // blur catches its own exceptions, so if the snapshot is null or fails to scale, the
        // backdrop simply has no background.
        blur(mBitmapBg, mViewBg);

        mParentLayout.addView(mViewBg, rlp);

        rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mParentLayout.addView(view, rlp);
        mContentView = view;
        // Both views get this listener so onClick can tell a backdrop tap from a tap on the
        // content.
        mParentLayout.setOnClickListener(this);
        mContentView.setOnClickListener(this);

        // Calls super directly so the dialog window shows the wrapper layout and not the bare
        // content view.
        super.setContentView(mParentLayout);
    }

    /**
     * Performs the real cancel, then releases the snapshot: it clears the backdrop drawable before
     * recycling the bitmap and turns off the root view's drawing cache. The isRecycled check stops
     * a second call from recycling twice.
     */
    private void cancelDialog() {
        super.cancel();
        if (mBitmapBg != null && !mBitmapBg.isRecycled()) {
            mViewBg.setBackground(null);
            mBitmapBg.recycle();
            mRootView.setDrawingCacheEnabled(false);
        }
    }

    /**
     * Makes a blurred, whitened copy of the snapshot and sets it as the view's background. The
     * snapshot is stretched to the screen height, drawn at 1/8 scale, covered with a translucent
     * white layer, and then blurred with radius 20.
     */
    @SuppressLint("NewApi")
    private void blur(Bitmap bkg, View view) {
        try {
            int screenHeigth = ScreenUtils.getScreenHeight(mContext);
            // Stretching to the screen height keeps the blurred image's proportions equal to the
            // full-screen view it will fill.
            Bitmap scaleBg = Bitmap.createScaledBitmap(bkg, bkg.getWidth(), screenHeigth, true);
            // Working at 1/8 size makes the blur cheaper. For example, 1080 × 1920 gives a 135 ×
            // 240 overlay, and the canvas scale maps the full-size drawing onto it.
            Bitmap overlay = Bitmap.createBitmap(bkg.getWidth() / 8, screenHeigth / 8,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(overlay);
            canvas.scale(1 / 8f, 1 / 8f);
            Paint paint = new Paint();
            // Bitmap filtering smooths the downscale so the blur shows no blocky pixels.
            paint.setFlags(Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(scaleBg, 0, 0, paint);
            // 半透明白色遮罩
            int color = Color.argb(180, 255, 255, 255);
            canvas.drawColor(color);
            overlay = FastBlur.doBlur(overlay, 20, true);
            view.setBackground(new BitmapDrawable(mContext.getResources(), overlay));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Routes every cancel, including touch-outside cancels, through the animated close.
     */
    @Override
    public void cancel() {
        resetAnimation();
    }

    /**
     * 获取返回监听
     */
    public BackClickListener getBackClickListener() {
        return mBackClickListener;
    }

    /**
     * A listener supplied by setBackClickListener takes over the back key completely; without one,
     * the dialog's default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (mBackClickListener == null) {
            super.onBackPressed();
        } else {
            mBackClickListener.onBackPressed();
        }
    }

    /**
     * Taps on the content view do nothing, and a backdrop tap closes the sheet only when
     * mCancelable is true. Any tap during an animation is ignored.
     */
    @Override
    public void onClick(View v) {
        if (mAnimating) {
            return;
        }
        if (v == mContentView) {
            if (!mCancelable) {
                return;
            }
        } else if (v == mParentLayout) {
            if (mCancelable) {
                cancel();
            } else {
                return;
            }
        }
    }

    /**
     * 设置返回键监听
     */
    public void setBackClickListener(BackClickListener listener) {
        mBackClickListener = listener;
    }

    /**
     * Only records the flag for onClick; the dialog's own cancelable setting stays as it was.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;

    }





    /**
     * Chooses the layout. If there is no share text and the JSON has an empty image, the link-only
     * layout is used; otherwise the full layout is used. It then binds and wires the chosen layout
     * and installs it over the blurred backdrop. A missing shareData leaves sharePic true.
     */
    private void initDialog() {
        if (StringUtils2.isEmpty(mArticle.getWechatShareText())) {
            shareTxt = false;
        }
        // Only a parsed payload with an empty "image" turns the picture section off here.
        if (shareData != null && StringUtils2.isEmpty(shareData.optString("image"))) {
            sharePic = false;
        }
        View view = null;
        if (!shareTxt && !sharePic) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_only_link, null, false);
            mLinkBinding = DataBindingUtil.bind(view);
            onlyLink();
            isShareOnlyLink = true;
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.pop_share_full_screen, null, false);
            mBinding = DataBindingUtil.bind(view);
            all();
            isShareOnlyLink = false;
        }
        replaceContentView(view);
    }

    /**
     * Wires the full layout. It shows or hides the text section, sets up the seller-card and
     * counselor controls from the login profile, loads the picture thumbnail with a
     * tap-to-preview, and attaches handlers to each share, save, copy, repost and close button.
     */
    private void all() {
        if (!shareTxt) {
            mBinding.layoutShareText.setVisibility(View.GONE);
        } else {
            mBinding.layoutShareText.setVisibility(View.VISIBLE);
            mBinding.tvShareText.setText(mArticle.getWechatShareText());
        }
        // getLoginResponse() must not be null here. With no BC profile the seller-card checkbox is
        // hidden; a counselor, if present, is shown instead.
        BCProfileBean bcProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
        if (bcProfileBean == null) {
            mBinding.cbBcCard.setVisibility(View.GONE);
            mBinding.tvShareTip.setText(mContext.getText(R.string.bgc_share_tip));
            if (cusProfile != null) {
                // Arms the first-open guide dialog that show() may display.
                isShowDialog = true;
                mBinding.layoutCounselor.setVisibility(View.VISIBLE);
                mBinding.cbCounselor.setVisibility(View.VISIBLE);
                mBinding.ivCounselorAvatar.setCustomerID(cusProfile.getCustomerId());
                mBinding.tvCounselorName.setText(contactsName);
                mBinding.tvCounselorNickName.setText(mContext.getString(R.string.my_counselor_nickName_text) + cusProfile.getNickName());

            }
        } else {
            mBinding.cbBcCard.setVisibility(View.VISIBLE);
        }
        if (shareData != null) {
            final String imgUrl = shareData.optString("image");
            if (StringUtils2.isEmpty(imgUrl)) {
                mBinding.layoutSharePic.setVisibility(View.GONE);
            } else {
                // Builds the thumbnail URL by inserting "_sharethumbnail" before the last
                // extension. For example, "img/p.v2.png" splits into ["img/p","v2","png"], is
                // rejoined as "img/p.v2", and becomes "img/p.v2_sharethumbnail.png".
                String[] imgName = imgUrl.split("\\.");
                if (imgName.length > 0) {
                    String friendImgUrl = "";
                    // Rejoins every piece except the extension, adding the dots back between
                    // pieces but not after the last one.
                    for (int i = 0; i < imgName.length - 1; i++) {
                        if (i == imgName.length - 2) {
                            friendImgUrl = friendImgUrl + imgName[i];
                        } else {
                            friendImgUrl = friendImgUrl + imgName[i] + ".";
                        }
                    }
                    String url = friendImgUrl + "_sharethumbnail." + imgName[imgName.length - 1];
                    GlideUtil.loadImage(url, R.drawable.default_placeholder, mBinding.ivSharePic);
                    // The preview opens the full image URL, not the thumbnail, as a single-item
                    // list starting at index 0.
                    final ArrayList<String> photosList = new ArrayList<>();
                    photosList.add(imgUrl);
                    mBinding.ivSharePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle previewArgs = new Bundle();
                            previewArgs.putSerializable("post_photo_url", photosList);
                            previewArgs.putInt("post_photo_index", 0);
                            mAppNavigator.openPreviewPostPhoto(previewArgs);
                        }
                    });
                } else {
                    mBinding.layoutSharePic.setVisibility(View.GONE);
                }
            }
        } else {
            mBinding.layoutSharePic.setVisibility(View.GONE);
        }

        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBinding.tvShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Link share buttons dismiss the sheet first; shareArticleQQ then shows the
                // activity's progress dialog while the share record is created.
                dismiss();
                if (shareData != null) {
                    shareArticle(true, shareData, mGroupActivityBean);
                } else {
                    mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, "分享失败，分享数据为空");
                }
            }
        });

        mBinding.tvShareMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (shareData != null) {
                    shareArticle(false, shareData, mGroupActivityBean);
                } else {
                    mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, "分享失败，分享数据为空");
                }
            }
        });
        mBinding.tvShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (shareData != null) {
                    // For QQ, the second argument picks a QQ chat (true) or QQ Zone (false); the
                    // first argument false tells shareArticleQQ this is not WeChat.
                    shareArticleQQ(false, true, shareData, mGroupActivityBean);
                } else {
                    mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, "分享失败，分享数据为空");
                }
            }
        });
        mBinding.tvShareQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (shareData != null) {
                    shareArticleQQ(false, false, shareData, mGroupActivityBean);
                } else {
                    mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, "分享失败，分享数据为空");
                }
            }
        });

        mBinding.tvRelayPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Reposting records a tracking event and opens the timeline post editor with the
                // article's cover URL, title and id.
                TrackReporter.getInstance().trackBgcRelay(mArticle.getId(), mArticle.getTitle());
                mAppNavigator.openTimeLinePostWithArticle(mArticle.getEnvelopeUrl(), mArticle.getTitle(), mArticle.getId(), 4);
            }
        });

        mBinding.tvSharePicWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picture share buttons leave the sheet open and only check sharePic, so a null
                // payload still reaches shareImage.
                if (sharePic) {
                    shareImage(true, shareData);
                } else {
                    mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, "分享失败，分享数据为空");
                }
            }
        });

        mBinding.tvSharePicMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharePic) {
                    shareImage(false, shareData);
                } else {
                    mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, "分享失败，分享数据为空");
                }
            }
        });

        mBinding.tvSharePicQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharePic) {
                    sharePic2QQ(true, shareData);
                } else {
                    mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, "分享失败，分享数据为空");
                }
            }
        });
        mBinding.tvSavePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs both the JS bridge and a picture; it passes the full image URL to
                // the bridge.
                if (mViewModel != null && sharePic) {
                    mViewModel.saveImage(shareData.optString("image"));
                } else {
                    mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, "分享失败，分享数据为空");
                }
            }
        });

        mBinding.tvCopyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the article's share text to the system clipboard and confirms with a
                // success toast.
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(mArticle.getWechatShareText());
                mToastPresenter.buildImageToast(R.mipmap.toast_icon_success, "已复制到剪贴板");
            }
        });
    }

    /**
     * Wires the link-only layout. It has the same link share, repost and close handlers as the
     * full layout, but no picture or text actions. A one-time layout pass places the content and
     * sets up the seller-card and counselor controls.
     */
    private void onlyLink() {

        mLinkBinding.tvShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (shareData != null) {
                    shareArticle(true, shareData, mGroupActivityBean);
                } else {
                    mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, "分享失败，分享数据为空");
                }
            }
        });

        mLinkBinding.tvShareMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (shareData != null) {
                    shareArticle(false, shareData, mGroupActivityBean);
                } else {
                    mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, "分享失败，分享数据为空");
                }
            }
        });
        mLinkBinding.tvShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (shareData != null) {
                    shareArticleQQ(false, true, shareData, mGroupActivityBean);
                } else {
                    mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, "分享失败，分享数据为空");
                }
            }
        });
        mLinkBinding.tvShareQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (shareData != null) {
                    shareArticleQQ(false, false, shareData, mGroupActivityBean);
                } else {
                    mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, "分享失败，分享数据为空");
                }
            }
        });

        mLinkBinding.tvRelayPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                TrackReporter.getInstance().trackBgcRelay(mArticle.getId(), mArticle.getTitle());
                mAppNavigator.openTimeLinePostWithArticle(mArticle.getEnvelopeUrl(), mArticle.getTitle(), mArticle.getId(), 4);
            }
        });

        mLinkBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        final BCProfileBean bcProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
        // Same guide-dialog rule as the full layout: there is a counselor and no BC profile.
        if (cusProfile != null && bcProfileBean == null) {
            isShowDialog = true;
        }

        // Margins and gravity depend on the measured height of the top section, so they are set on
        // the first global layout.
        mLinkBinding.layoutTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!loading) {
                    loading = true;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLinkBinding.layoutContent.getLayoutParams();
                    // A negative top margin of half the top section's height pulls the content up
                    // over it. For example, a 200 px top section gives -100.
                    layoutParams.topMargin = 0 - mLinkBinding.layoutTop.getHeight() / 2;
                    if (bcProfileBean == null) {
                        // INVISIBLE, not GONE, keeps the checkbox's space in the layout.
                        mLinkBinding.cbBcCard.setVisibility(View.INVISIBLE);
                        layoutParams.gravity = Gravity.CENTER;
                        mLinkBinding.tvShareTip.setText(mContext.getText(R.string.bgc_share_tip));
                        if (cusProfile != null) {
                            mLinkBinding.layoutCounselor.setVisibility(View.VISIBLE);
                            mLinkBinding.cbCounselor.setVisibility(View.VISIBLE);
                            mLinkBinding.ivCounselorAvatar.setCustomerID(cusProfile.getCustomerId());
                            mLinkBinding.tvCounselorName.setText(contactsName);
                            mLinkBinding.tvCounselorNickName.setText(mContext.getString(R.string.my_counselor_nickName_text) + cusProfile.getNickName());
                        }
                    } else {
                        mLinkBinding.cbBcCard.setVisibility(View.VISIBLE);
                    }
                    mLinkBinding.layoutContent.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Checks the counselor box in whichever layout is bound, which makes the next link share carry
     * the counselor's seller key and contact.
     */
    public void setChecked() {

        if (mBinding != null) {
            mBinding.cbCounselor.setChecked(true);
        }
        if (mLinkBinding != null) {
            mLinkBinding.cbCounselor.setChecked(true);
        }
    }

    /**
     * Shares the full picture to WeChat as an image message. The progress dialog is shown on the
     * caller's thread; the download and send run in an AsyncTask and the dialog is dismissed
     * afterwards. Any exception in the background work is printed and reported through the crash
     * SDK.
     */
    private void shareImage(final boolean isFriend, final JSONObject shareData) {
        ((ArticleDetailActivity) mContext).getProgressDialog().setMessage(mContext.getString(R.string.bgc_shareImg_title));
        ((ArticleDetailActivity) mContext).getProgressDialog().show();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    String filePath = shareData.optString("image");
                    // Downloads on the background thread; a null bitmap falls back to the app icon
                    // for the thumbnail.
                    Bitmap bitmap = StorageUtil.downloadBitmap(filePath);
                    // 初始化WXImageObject和WXMediaMessage对象
                    WXImageObject imgObj = new WXImageObject(bitmap);

                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    Bitmap thumbBmp = null;
                    if (bitmap != null) {
                        // The thumbnail is scaled to 200 × 200 and compressed into the message's
                        // thumbData.
                        thumbBmp = BitmapUtil.scaleBitmap(bitmap, 200, 200, 32);
                    } else {
                        thumbBmp = NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(),
                                R.mipmap.app_icon);
                    }
                    byte[] thumbData = BitmapUtil.compressToBytes(thumbBmp, true);
                    msg.thumbData = thumbData;

                    // 构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // A millisecond timestamp gives each request its own transaction id.
                    req.transaction = String.valueOf(System.currentTimeMillis()); // transaction字段用于唯一标识一个请求
                    req.message = msg;
                    // A true isFriend sends to a chat session; false posts to Moments.
                    req.scene = isFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    // 调用api接口发送数据到微信
                    MainApplication.getInstance().getWxApi().sendReq(req);

                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // Posting to mHandler dismisses the progress dialog on the thread the handler was
                // created on, after this callback returns.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((ArticleDetailActivity) mContext).getProgressDialog().dismiss();
                    }
                });
            }
        }.execute(null, null);

    }

    /**
     * Sends a WeChat link share through the same server round trip as QQ; isFriend picks chat or
     * Moments.
     */
    private void shareArticle(final boolean isFriend, final JSONObject shareData, final GroupActivityBean mGroupActivityBean) {
        shareArticleQQ(true, isFriend, shareData, mGroupActivityBean);
    }

    /**
     * Sends the article as a WeChat web page card. It returns at once if there is no login
     * response. The URL, title, description and thumbnail are built in a background task, and the
     * activity's share count is refreshed once the task ends.
     */
    private void friendShare(final boolean isFriend, final JSONObject shareData, final String shareID) {
        if (MainApplication.getInstance().getLoginResponse() == null) {
            return;
        }
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((ArticleDetailActivity) mContext).getProgressDialog().dismiss();
                        ((ArticleDetailActivity) mContext).updateShareCount();
                    }
                });

            }

            @Override
            protected Void doInBackground(Void... params) {
                WXWebpageObject webpage = new WXWebpageObject();
                BCProfileBean bcProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
                String eCardKey = null;
                // The seller key comes from the seller-card checkbox of whichever layout is
                // active, encoded with CodeStringUtils.
                if (!isShareOnlyLink) {
                    if (bcProfileBean != null && mBinding != null && mBinding.cbBcCard != null && mBinding.cbBcCard.isChecked()) {
                        eCardKey = CodeStringUtils.encodeString(bcProfileBean.getDirectSellerID());
                    }
                } else if (bcProfileBean != null && mLinkBinding != null && mLinkBinding.cbBcCard != null && mLinkBinding.cbBcCard.isChecked()) {
                    eCardKey = CodeStringUtils.encodeString(bcProfileBean.getDirectSellerID());
                }

                // A checked counselor box overrides the seller key with the counselor's seller id;
                // the link layout's box is checked last, so it wins if both are checked.
                if (cusProfile != null && mBinding != null && mBinding.cbCounselor != null && mBinding.cbCounselor.isChecked()) {
                    eCardKey = cusProfile.getDirectSellerId();
                }

                if (cusProfile != null && mLinkBinding != null && mLinkBinding.cbCounselor != null && mLinkBinding.cbCounselor.isChecked()) {
                    eCardKey = cusProfile.getDirectSellerId();
                }

                if (isFriend) {
                    // Chat shares add weChatMP=false; both forms add IsCommentBtnShow=true and the
                    // extra parameters from ApiConfig.buildShareParams.
                    webpage.webpageUrl = String.format("%s&shareId=%s&eCardKey=%s&weChatMP=%s&IsCommentBtnShow=true%s", ((ArticleDetailActivity) mContext).getShareURL(), shareID, eCardKey, false, ApiConfig.buildShareParams(inviteCode, isChecked));
                } else {
                    webpage.webpageUrl = String.format("%s&shareId=%s&eCardKey=%s&IsCommentBtnShow=true%s", ((ArticleDetailActivity) mContext).getShareURL(), shareID, eCardKey, ApiConfig.buildShareParams(inviteCode, isChecked));
                }
                // If the short-URL service answers with a non-empty value, it replaces webpageUrl.
                // The message holds the same WXWebpageObject, so a change made before sendReq
                // reaches the card. Errors keep the long URL.
                ShortUrlService.getInstance()
                        .shortenUrl(webpage.webpageUrl)
                        .subscribe(new ApiSubscriber<ShortUrlResponse>() {

                            @Override
                            public void onNext(ShortUrlResponse shortUrlResponse) {
                                if (shortUrlResponse != null && StringUtils2.isNotEmpty(shortUrlResponse.getShortX())) {
                                    webpage.webpageUrl = shortUrlResponse.getShortX();
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }
                        });

                WXMediaMessage msg = new WXMediaMessage(webpage);
                String title = shareData.optString("title", "");

                // The title is cut to at most 512 bytes as measured by StringUtils2. If truncation
                // fails with an encoding error, the full title is kept.
                if (StringUtils2.getByteLength(title) > 512) {
                    try {
                        title = StringUtils2.truncateBytes(title, 512);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                msg.title = title;

                // HTML is stripped before the description is limited to 1000 bytes.
                String description = delHTMLTag(shareData.optString("description", ""));
                if (StringUtils2.getByteLength(description) > 1000) {
                    try {
                        description = StringUtils2.truncateBytes(description, 1000);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                msg.description = description;
                // The card thumbnail comes from the "icon" key, scaled to 100 × 100; if the
                // download fails, the app icon is used.
                Bitmap imageBitMap = StorageUtil.downloadBitmap(shareData.optString("icon"));
                if (imageBitMap != null) {
                    Bitmap thumbBmp = BitmapUtil.scaleBitmap(imageBitMap, 100, 100, 32);
                    byte[] thumbData = BitmapUtil.compressToBytes(thumbBmp, true);
                    msg.thumbData = thumbData;
                } else {
                    Bitmap thumbBmp = NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(),
                            R.mipmap.app_icon);
                    byte[] thumbData = BitmapUtil.compressToBytes(thumbBmp, true);
                    msg.thumbData = thumbData;
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();

                // transaction字段用于唯一标识一个请求
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // 分享到好友会话或朋友圈
                if (isFriend) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }
                // 调用api接口，发送数据到微信
                MainApplication.getInstance().getWxApi().sendReq(req);
                return null;
            }
        }.execute(null, null);
    }

    /**
     * Shares the article to a WeChat chat as a mini-program card through ShareUtil. It returns
     * early if there is no login response. It builds the card's web URL, title, description,
     * image, and a mini-program route whose parameters include the article details as JSON.
     */
    private void miniShare(JSONObject shareData, GroupActivityBean mGroupActivityBean, String shareID) {
        GroupShareBean groupShareBean = new GroupShareBean();
        String description = delHTMLTag(shareData.optString("description", ""));
        GroupShareBean.ArticleDetail articleDetail = new GroupShareBean.ArticleDetail();
        String eCardKey = null;
        groupShareBean.setDesc(description);
        if (MainApplication.getInstance().getLoginResponse() == null) {
            return;
        }
        BCProfileBean bcProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();

        ProfileBean profileBean = MainApplication.getInstance().getLoginResponse().getProfile();

        // The seller key follows the same precedence as friendShare: the seller-card box first,
        // then the counselor boxes override it.
        if (!isShareOnlyLink) {
            if (bcProfileBean != null && mBinding != null && mBinding.cbBcCard != null && mBinding.cbBcCard.isChecked()) {
                eCardKey = CodeStringUtils.encodeString(bcProfileBean.getDirectSellerID());
            }
        } else if (bcProfileBean != null && mLinkBinding != null && mLinkBinding.cbBcCard != null && mLinkBinding.cbBcCard.isChecked()) {
            eCardKey = CodeStringUtils.encodeString(bcProfileBean.getDirectSellerID());
        }

        if (cusProfile != null && mBinding != null && mBinding.cbCounselor != null && mBinding.cbCounselor.isChecked()) {
            eCardKey = cusProfile.getDirectSellerId();
        }

        if (cusProfile != null && mLinkBinding != null && mLinkBinding.cbCounselor != null && mLinkBinding.cbCounselor.isChecked()) {
            eCardKey = cusProfile.getDirectSellerId();
        }

        // The two URL formats differ by whether a non-empty seller key is present.
        if (!TextUtils.isEmpty(eCardKey)) {
            groupShareBean.setWebPageUrl(String.format("%s&shareId=%s&eCardKey=%s%s", ((ArticleDetailActivity) mContext).getShareURL(), shareID, eCardKey, ApiConfig.buildShareParams(inviteCode, isChecked)));
        } else {
            groupShareBean.setWebPageUrl(String.format("%s&shareId=%s&eCardKey=%s", ((ArticleDetailActivity) mContext).getShareURL(), shareID, ApiConfig.buildShareParams(inviteCode, isChecked)));
        }
        // Inside a group activity, the card uses the article title and adds group and activity
        // ids; otherwise the title comes from the share JSON.
        if (mGroupActivityBean != null) {
            groupShareBean.setGroupID(mGroupActivityBean.getGroupId());
            groupShareBean.setTitle(mArticle.getTitle());
            // The title inside the article details is URL-encoded as UTF-8; if that encoding is
            // unsupported, the raw title is used.
            try {
                articleDetail.setTitle(
                        URLEncoder.encode(mArticle.getTitle(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                articleDetail.setTitle(mArticle.getTitle());
            }
            articleDetail.setArticleId(mArticle.getId());
            articleDetail.setCustomerId(profileBean.getCustomerId());
            articleDetail.setGroupId(mGroupActivityBean.getGroupId());
            articleDetail.setActivityId(mGroupActivityBean.getId());
        } else {

            try {
                articleDetail.setTitle(
                        URLEncoder.encode(mArticle.getTitle(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                articleDetail.setTitle(mArticle.getTitle());
            }
            articleDetail.setArticleId(mArticle.getId());
            articleDetail.setCustomerId(profileBean.getCustomerId());

            groupShareBean.setTitle(shareData.optString("title", ""));
        }
        Gson gs = new Gson();
        // Converts the article details to JSON through the instrumentation wrapper around Gson;
        // the result goes into the mini-program path.
        String articleDetailStr = NBSGsonInstrumentation.toJson(gs, articleDetail);

        String miniProgramPath;
        // Without a seller key, the path sends empty eCardKey, inviteCode and friendCode values.
        if (!TextUtils.isEmpty(eCardKey)) {
            miniProgramPath = String.format("pages/routing/routing?page=%s&articleDetail=%s&customerId=%s&userId=%s&shareId=%s&eCardKey=%s&inviteCode=%s&friendCode=%s",
                    "bgcDetail", articleDetailStr, profileBean.getCustomerId(), profileBean.getCustomerId(), shareID, eCardKey, inviteCode, friendCode);
        } else {
            miniProgramPath = String.format("pages/routing/routing?page=%s&articleDetail=%s&customerId=%s&userId=%s&shareId=%s&eCardKey=%s&inviteCode=%s&friendCode=%s",
                    "bgcDetail", articleDetailStr, profileBean.getCustomerId(), profileBean.getCustomerId(), shareID, "", "", "");
        }

        groupShareBean.setPath(miniProgramPath);
        groupShareBean.setImageUrl(shareData.optString("icon"));
        // Both outcomes dismiss the progress dialog on mHandler and refresh the share count.
        // Success refreshes it right away; failure refreshes it inside the posted runnable.
        ShareUtil.share(mContext, groupShareBean, new ShareUtil.ShareListener() {
            @Override
            public void shareSuccess() {
                ((ArticleDetailActivity) mContext).updateShareCount();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((ArticleDetailActivity) mContext).getProgressDialog().dismiss();
                    }
                });
            }

            @Override
            public void shareFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((ArticleDetailActivity) mContext).getProgressDialog().dismiss();
                        ((ArticleDetailActivity) mContext).updateShareCount();
                    }
                });
            }

            @Override
            public void isSharing() {

            }
        });
    }

    /**
     * Returns whether the WeChat app is installed. When it is not, it shows a toast asking for
     * WeChat, and the caller skips the share.
     */
    private static boolean isWXAppInstalledAndSupported(Context context, IWXAPI iwxapi) {
        boolean result = iwxapi.isWXAppInstalled();
        if (!result) {
            Toast.makeText(context, R.string.tips_wechat_need, Toast.LENGTH_SHORT)
                    .show();

        }
        return result;
    }

    /**
     * 将html的元素和标签去除掉
     *
     * @param htmlStr 含有html标签的字串
     * @return String 去除html的字符串
     */
    public static String delHTMLTag(String htmlStr) {
        // Removes whole script and style blocks first, then any remaining tags, and trims the
        // result. For example, "<p>Hi<script>x</script></p> " becomes "Hi". The order matters:
        // stripping plain tags first would leave the script body behind as text.
        String regxpForHtml = "<[^>]+>"; // 过滤所有以<开头以>结尾的标签
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式

        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); // 过滤script标签

        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); // 过滤style标签

        Pattern p_html = Pattern.compile(regxpForHtml, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); // 过滤html标签

        return htmlStr.trim(); // 返回文本字符串
    }

    /**
     * Sends a prepared bundle through the Tencent API: isFriend true goes to a QQ chat, false goes
     * to QQ Zone. Only the QQ chat callbacks log anything. mContext must be an Activity.
     */
    private void share2QQ(Bundle params, boolean isFriend) {
        tencent = MainApplication.getTencentApi(mContext);
        if (isFriend) {
            tencent.shareToQQ((Activity) mContext, params, new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    Log.d("QQShare", "onComplete");
                }

                @Override
                public void onError(UiError uiError) {
                    Log.d("QQShare", "onError");
                }

                @Override
                public void onCancel() {
                    Log.d("QQShare", "onCancel");
                }
            });
        } else {
            tencent.shareToQzone((Activity) mContext, params, new IUiListener() {
                @Override
                public void onComplete(Object response) {

                }

                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Builds the QQ or Zone share for one share id. It limits the title to 512 bytes and the
     * stripped summary to 1000 bytes, works out the seller key, and builds the target URL. The URL
     * is then shortened, and any response or error ends in shareWithShortUrl.
     */
    private void share2QQ(final boolean isFriend, final JSONObject shareData, final String shareID) {
        tencent = MainApplication.getTencentApi(mContext);
        Bundle params = new Bundle();
        String title = shareData.optString("title", "");

        if (StringUtils2.getByteLength(title) > 512) {
            try {
                title = StringUtils2.truncateBytes(title, 512);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        String summary = delHTMLTag(shareData.optString("description", ""));
        if (StringUtils2.getByteLength(summary) > 1000) {
            try {
                summary = StringUtils2.truncateBytes(summary, 1000);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        params.putString("title", title);
        params.putString("summary", summary);
        // getLoginResponse() must be non-null here; this method has no early return for a missing
        // login.
        BCProfileBean bcProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
        String eCardKey = null;
        boolean isSellerChecked = false;
        // If both layouts were bound, the link layout's seller-card state overrides the full
        // layout's.
        if (mBinding != null) {
            if (mBinding.cbBcCard != null) {
                isSellerChecked = mBinding.cbBcCard.isChecked();
            }
        }
        if (mLinkBinding != null) {
            if (mLinkBinding.cbBcCard != null) {
                isSellerChecked = mLinkBinding.cbBcCard.isChecked();
            }
        }
        if (!isShareOnlyLink) {
            if (bcProfileBean != null && mBinding != null && mBinding.cbBcCard != null && isSellerChecked) {
                eCardKey = CodeStringUtils.encodeString(bcProfileBean.getDirectSellerID());
            }
        } else if (bcProfileBean != null && mLinkBinding != null && mLinkBinding.cbBcCard != null && isSellerChecked) {
            eCardKey = CodeStringUtils.encodeString(bcProfileBean.getDirectSellerID());
        }

        if (cusProfile != null && mBinding != null && mBinding.cbCounselor != null && mBinding.cbCounselor.isChecked()) {
            eCardKey = cusProfile.getDirectSellerId();
        }

        if (cusProfile != null && mLinkBinding != null && mLinkBinding.cbCounselor != null && mLinkBinding.cbCounselor.isChecked()) {
            eCardKey = cusProfile.getDirectSellerId();
        }

        final String targetUrl;
        if (isFriend) {
            // Passes isSellerChecked to buildShareParams, where the WeChat paths pass the
            // counselor flag isChecked.
            targetUrl = String.format("%s&shareId=%s&eCardKey=%s&weChatMP=%s&IsCommentBtnShow=true%s", ((ArticleDetailActivity) mContext).getShareURL(), shareID, eCardKey, false, ApiConfig.buildShareParams(inviteCode, isSellerChecked));
        } else {
            targetUrl = String.format("%s&shareId=%s&eCardKey=%s&IsCommentBtnShow=true%s", ((ArticleDetailActivity) mContext).getShareURL(), shareID, eCardKey, ApiConfig.buildShareParams(inviteCode, isSellerChecked));
        }

        CacheHelper.getInstance()
                .subscribe(
                        ShortUrlService.getInstance().shortenUrl(targetUrl),
                        new ApiSubscriber<ShortUrlResponse>() {
                            @Override
                            public void onError(Throwable throwable) {
                                // A failed shortening still shares, using the long URL.
                                shareWithShortUrl(params, isFriend, shareData, targetUrl, null);
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onNext(ShortUrlResponse shortUrlResponse) {
                                if (shortUrlResponse != null && StringUtils2.isNotEmpty(shortUrlResponse.getShortX())) {
                                    shareWithShortUrl(params, isFriend, shareData, targetUrl,
                                            shortUrlResponse.getShortX());
                                } else {
                                    shareWithShortUrl(params, isFriend, shareData, targetUrl, null);
                                }
                            }
                        });
    }

    /**
     * Shows the progress dialog, then asks the server to create a share record for the article and
     * device, adding the counselor contact and the user's nickname and avatar when the counselor
     * box is checked. On success it sends the share: WeChat chat goes to the mini-program card,
     * WeChat Moments to the web page card, and otherwise to QQ or Zone. A failed request shows a
     * failure toast.
     */
    private void shareArticleQQ(final boolean isWechat, final boolean isFriend, final JSONObject shareData, final GroupActivityBean mGroupActivityBean) {
        ((ArticleDetailActivity) mContext).getProgressDialog().setMessage(mContext.getString(R.string.bgc_shareIng_title));
        ((ArticleDetailActivity) mContext).getProgressDialog().show();
        CreateFreeArticleShareRequest req = new CreateFreeArticleShareRequest();
        req.setArticleId(mArticle.getId());
        req.setDeviceId(MainApplication.getInstance().getDeviceID());
        // getContactId() must hold a decimal number; otherwise parseLong throws before the request
        // is sent.
        if (cusProfile != null && mBinding != null && mBinding.cbCounselor.isChecked()) {
            req.setContactId(Long.parseLong(cusProfile.getContactId()));
            req.setNickName(MainApplication.getInstance().getProfile2().getNickName());
            req.setAvatarUrl(MainApplication.getInstance().getProfile2().getAvatarUrl());
        }

        if (cusProfile != null && mLinkBinding != null && mLinkBinding.cbCounselor.isChecked()) {
            req.setContactId(Long.parseLong(cusProfile.getContactId()));
            req.setNickName(MainApplication.getInstance().getProfile2().getNickName());
            req.setAvatarUrl(MainApplication.getInstance().getProfile2().getAvatarUrl());
        }
        // Refreshes isChecked from the counselor box; the link layout's value is applied last.
        if (mBinding != null) {
            if (mBinding.cbCounselor.isChecked()) {
                isChecked = true;
            } else {
                isChecked = false;
            }

        }
        if (mLinkBinding != null) {
            if (mLinkBinding.cbCounselor.isChecked()) {
                isChecked = true;
            } else {
                isChecked = false;
            }
        }

        CacheHelper.getInstance()
                .subscribe(SharingApi.getInstance().createFreeArticleShare(req), new ApiSubscriber<CreateFreeArticleShareResponse>() {

                    @Override
                    public void onCompleted() {
                        // The progress dialog is dismissed when the request completes, after
                        // onNext has started the share.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ((ArticleDetailActivity) mContext).getProgressDialog().dismiss();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(MainApplication.appName, "getShareID == onError:" + e.getMessage(), e);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ((ArticleDetailActivity) mContext).getProgressDialog().dismiss();
                            }
                        });

                        Toast.makeText(mContext, mContext.getString(R.string.share_fail), Toast.LENGTH_LONG)
                                .show();


                    }

                    @Override
                    public void onNext(CreateFreeArticleShareResponse createFreeArticleShareResponse) {
                        LogUtil.logWarn(MainApplication.appName, "getShareID == onNext:" + createFreeArticleShareResponse);
                        if (isWechat) {
                            // If WeChat is not installed, the helper shows a toast and nothing is
                            // sent.
                            if (isWXAppInstalledAndSupported(mContext, MainApplication.getInstance().getWxApi())) {
                                // A WeChat chat share becomes a mini-program card; a Moments
                                // share, with isFriend false, becomes a web page card.
                                if (isFriend) {
                                    miniShare(shareData, mGroupActivityBean, createFreeArticleShareResponse.getShareID());
                                } else {
                                    friendShare(isFriend, shareData, createFreeArticleShareResponse.getShareID());
                                }
                            }
                        } else {

                            share2QQ(isFriend, shareData, createFreeArticleShareResponse.getShareID());
                        }
                    }
                });

    }

    /**
     * Completes the QQ bundle: it uses the short URL when one is present, otherwise the long
     * target URL, then sends it. A QQ chat takes the icon as one image URL string, while QQ Zone
     * takes it as a list of image URLs; both use req_type 1.
     */
    private void shareWithShortUrl(Bundle params, boolean isFriend, final JSONObject shareData, String targetUrl, String shortUrl) {
        params.putString("targetUrl", StringUtils2.isNotEmpty(shortUrl) ? shortUrl : targetUrl);
        params.putString("imageUrl", shareData.optString("icon"));

        if (isFriend) {
            params.putInt("req_type", 1);
            params.putString("imageUrl", shareData.optString("icon"));
        } else {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(shareData.optString("icon"));
            params.putStringArrayList("imageUrl", arrayList);
            params.putInt("req_type", 1);
        }
        share2QQ(params, isFriend);
    }

    /**
     * Downloads the full picture on a background thread and, on success, shares it to QQ. A QQ
     * chat gets an image-only share from the downloaded local file (req_type 5). QQ Zone gets a
     * share of the remote URL with fixed title and summary (req_type 1). If the download fails,
     * nothing happens.
     */
    private void sharePic2QQ(final boolean isFriend, final JSONObject shareData) {
        final String url = shareData.optString("image");
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Void[] params) {
                // Stores the file in the app's download storage, where getDownloadedPath(url)
                // finds it again.
                return StorageUtil.downloadFile(MainApplication.getInstance(), url);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                if (result) {
                    Bundle bundle = new Bundle();
                    if (isFriend) {
                        bundle.putInt("req_type", 5);
                        bundle.putString("imageLocalUrl", StorageUtil.getDownloadedPath(url));
                    } else {
                        ArrayList<String> imgs = new ArrayList<>();
                        imgs.add(url);
                        bundle.putString("title", "精致长图");
                        bundle.putString("summary", "长图描述");
                        bundle.putString("targetUrl", shareData.optString("image"));
                        bundle.putStringArrayList("imageUrl", imgs);
                        bundle.putInt("req_type", 1);
                    }
                    bundle.putString("appName", "花氧");
                    bundle.putInt("cflag", 2);
                    share2QQ(bundle, isFriend);
                }
            }
        }.execute();
    }

    /**
     * Stores the article, group activity, counselor, contact name, codes and JS bridge; parses the
     * share JSON; creates the toast and navigation helpers; and builds the dialog. It must run
     * before show(). An empty or malformed share string leaves shareData as it was.
     */
    public void setData(GroupActivityBean mGroupActivityBean, CusProfile cusProfile, String contactsName, Article mArticle, String shareData, ArticleJsBridge mViewModel, String inviteCode, String friendCode) {
        this.mArticle = mArticle;
        this.mGroupActivityBean = mGroupActivityBean;
        this.cusProfile = cusProfile;
        this.contactsName = contactsName;
        this.inviteCode = inviteCode;
        this.friendCode = friendCode;
        // A JSON parse error is only printed; the dialog is still built, and the link share
        // buttons then show the empty-data toast.
        if (!StringUtils2.isEmpty(shareData)) {
            try {
                this.shareData = new JSONObject(shareData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mToastPresenter = new ToastHelper(mContext);
        this.mViewModel = mViewModel;

        mAppNavigator = new ActivityNavigator(mContext);
        // initDialog runs last because it reads every field set above.
        initDialog();
    }

    /**
     * Shows the window, then plays the backdrop fade-in and the content slide-up, blocking taps
     * until the slide ends. It also opens the guide dialog once, the first time the user without a
     * BC profile sees a counselor option.
     */
    @Override
    public void show() {
        super.show();
        // 背景
        Animation alphaAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        mViewBg.startAnimation(alphaAnimation);
        // 内容
        mParentLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_bottom_in);
        mContentView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mAnimating = false;
            }
        });

        BCProfileBean bcProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();

        // The flag defaults to true, so the guide appears on the first qualifying show and is
        // written false before it is displayed.
        SharedPreferences preferences = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        boolean isFirstOpen = preferences.getBoolean("isFirstOpen", true);
        SharedPreferences.Editor editor = preferences.edit();
        if (isFirstOpen && bcProfileBean == null && isShowDialog) {
            // The guide is anchored top-left over the full layout and left-centre over the
            // link-only layout.
            if (mBinding != null) {
                showDialog = new BgcShareDialog(this, mContext, Gravity.TOP | Gravity.LEFT);
            }

            if (mLinkBinding != null) {
                showDialog = new BgcShareDialog(this, mContext, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
            // The guide cannot be cancelled by back or by an outside tap, so it must be closed
            // from within.
            showDialog.setCanceledOnTouchOutside(false);
            showDialog.setCancelable(false);
            editor.putBoolean("isFirstOpen", false);
            // commit() writes the flag synchronously, so the guide does not appear again even if
            // the app exits right away.
            editor.commit();
            showDialog.show();
        }

    }

    /**
     * Lets the host replace the dialog's back-key handling; see onBackPressed.
     */
    interface BackClickListener {
        void onBackPressed();
    }
}
