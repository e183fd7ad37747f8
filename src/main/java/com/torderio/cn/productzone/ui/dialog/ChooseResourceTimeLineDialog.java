/*
 * Shows a bottom pop-up from which the user picks text, video or picture posting, and plays a
 * fan-out animation of those option buttons. The constructor builds the dialog and wires click
 * handlers in initDialog, then computes each button's target offset from the screen width in
 * initView. The show method opens the dialog and runs clickAnimation 200 ms later to fan the
 * buttons out from their resting spot. The close button, the back key and a tap on the root view
 * all run clickAnimation again to fold the buttons back and cancel the dialog. The isOpen flag is
 * shared by the animation callbacks and decides which direction each run takes.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.InterpolationUtils;
import com.torderio.cn.productzone.util.UserProfileHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * The button arrays and offsets depend on needPublishText, which is fixed at construction, so one
 * instance always animates the same two or three buttons.
 */
public class ChooseResourceTimeLineDialog {

    private PopBottomDialog mDialog;
    private View mDialogView;
    private TextView[] mImageView;
    private Context mContext;
    private ImageView mCloseButton;
    /**
     * Read by the update listener before the end listener flips it, so each run animates according
     * to the state it started from.
     */
    private boolean isOpen = false;
    /**
     * Holds one translation target per entry of mImageView, in the same order, measured from each
     * button's resting position.
     */
    private PointF[] mPoints;
    private ActivityNavigator mAppNavigator;
    private ActivityInfo mActivityInfo;
    private boolean needPublishText = true;
    private int width;
    private int height;
    private View contentPanel;
    private View img_add_head_image_content;

    TextView mTextChoose;
    TextView mVideoChoose;
    TextView mPictureChoose;
    private ImageView addHeadImage;

    /**
     * initDialog must run before initView, because initView reads mDialogView and the option views
     * that initDialog inflates.
     */
    public ChooseResourceTimeLineDialog(Context context, ActivityInfo activityInfo, boolean needPublishText) {
        mContext = context;
        mAppNavigator = new ActivityNavigator(context);
        mActivityInfo = activityInfo;
        this.needPublishText = needPublishText;
        initDialog();
        initView();
    }

    /**
     * Runs one 0 to 100 animation that fans the buttons out when isOpen is false and folds them
     * back and cancels the dialog when it is true.
     */
    public void clickAnimation() {
        final ValueAnimator animator = ValueAnimator.ofFloat(0, 100);
        // With a zero duration the update listener may see only the end value, so the buttons jump
        // straight to their final pose.
        animator.setDuration(0);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Flipped only when the run ends, so a second call made before then animates in
                // the same direction again.
                isOpen = !isOpen;
                // Only video and picture are hidden after closing; the text option keeps its
                // visibility.
                if (!isOpen) {
                    mVideoChoose.setVisibility(View.GONE);
                    mPictureChoose.setVisibility(View.GONE);
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Index 2 exists only when needPublishText is true, which is why the third button
                // is guarded while 0 and 1 are not.
                if (!isOpen) {
                    openAnimation(mImageView[0], value, mPoints[0], 180, 1);
                    openAnimation(mImageView[1], value, mPoints[1], 180, 1);
                    if (needPublishText) {
                        openAnimation(mImageView[2], value, mPoints[2], 180, 1);
                    }
                } else {
                    closeAnimation(mImageView[0], value, mPoints[0], 180, 1);
                    closeAnimation(mImageView[1], value, mPoints[1], 180, 2);
                    if (needPublishText) {
                        closeAnimation(mImageView[2], value, mPoints[2], 180, 2);
                    }
                    // Cancel is requested on every close update, not only at the end, so the
                    // dialog goes away as soon as the first closing frame arrives.
                    mDialog.cancel();
                }
            }
        });
        animator.start();
    }

    /**
     * Reverses the open pose by turning the progress around, so progress 0 starts at the
     * fanned-out target and progress 100 ends at the resting spot.
     */
    public void closeAnimation(View view, float offsetValue, PointF pointF, float rotation, float scale) {
        offsetValue = 100 - offsetValue;
        // Example with rotation 180 and progress 25: offsetValue is 75, so the rotation is -180 +
        // 1.8 * 75 = -45 degrees.
        float rotationValue = -rotation + (rotation / 100) * offsetValue;
        view.setRotation(rotationValue);
        float scaleValue = (scale / 100 * offsetValue);
        // With scale 2 and offsetValue 75, scaleValue is 1.5, so the view is drawn at 1.5x; below
        // offsetValue 50 the scale drops back to 1.
        if (scaleValue < scale) {
            if (scaleValue >= 1) {
                view.setScaleX(scaleValue);
                view.setScaleY(scaleValue);
            } else {
                view.setScaleX(1);
                view.setScaleY(1);
            }

            // Alpha is stepped in 0.2 steps rounded down, so a scaleValue of 0.7 gives alpha 0.6.
            if ((scaleValue >= 1)) {
                view.setAlpha(1);
            } else {
                if (scaleValue >= 0.8) {
                    view.setAlpha((float) 0.8);
                } else if (scaleValue >= 0.6) {
                    view.setAlpha((float) 0.6);
                } else if (scaleValue >= 0.4) {
                    view.setAlpha((float) 0.4);
                } else if (scaleValue >= 0.2) {
                    view.setAlpha((float) 0.2);
                } else {
                    view.setAlpha(0);
                }
            }
        }
        // Offsets at or beyond 100 and exactly 0 leave the translation as it is; an overshoot
        // below 0 snaps the view back onto its resting spot.
        if (offsetValue < 100 && offsetValue > 0) {
            PointF point = InterpolationUtils.interpolatePoint(new PointF(0, 0), pointF, offsetValue / 100);
            view.setTranslationX(point.x);
            view.setTranslationY(point.y);
        } else if (offsetValue < 0) {
            PointF point = InterpolationUtils.interpolatePoint(new PointF(0, 0), pointF, 0);
            view.setTranslationX(point.x);
            view.setTranslationY(point.y);
        }
    }


    /**
     * Inflates the layout, wires the three option buttons and the avatar button, and sets the
     * dialog's content.
     */
    public void initDialog() {
        mDialog = new PopBottomDialog(mContext);
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_resource_choose_timeline, null, false);
        mTextChoose = (TextView) mDialogView.findViewById(R.id.image_text);
        mVideoChoose = (TextView) mDialogView.findViewById(R.id.image_video);
        mPictureChoose = (TextView) mDialogView.findViewById(R.id.image_picture);
        addHeadImage = (ImageView) mDialogView.findViewById(R.id.img_add_head_image);
        img_add_head_image_content = mDialogView.findViewById(R.id.img_add_head_image_content);
        contentPanel = mDialogView.findViewById(R.id.contentPanel);

        mVideoChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A write-restricted user gets a reminder toast and the dialog stays open with
                // nothing opened.
                if (UserProfileHelper.isWriteRestricted()) {
                    new ToastHelper(mContext).buildImageToast(R.mipmap.toast_icon_reminder,
                            mContext.getString(R.string.no_write_tips));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Type code 2 is passed for this button, with the activity when one was given and
                // null otherwise.
                if (mActivityInfo != null) {
                    mAppNavigator.openTimeLinePostWithActivities(2, mActivityInfo, true);
                } else {
                    mAppNavigator.openTimeLinePostWithActivities(2, null, true);
                }
                mDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mPictureChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (UserProfileHelper.isWriteRestricted()) {
                    new ToastHelper(mContext).buildImageToast(R.mipmap.toast_icon_reminder,
                            mContext.getString(R.string.no_write_tips));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (mActivityInfo != null) {
                    mAppNavigator.openTimeLinePostWithActivities(1, mActivityInfo, true);
                } else {
                    mAppNavigator.openTimeLinePostWithActivities(1, null, true);
                }
                mDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mTextChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (UserProfileHelper.isWriteRestricted()) {
                    new ToastHelper(mContext).buildImageToast(R.mipmap.toast_icon_reminder,
                            mContext.getString(R.string.no_write_tips));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The text option passes code 3 and never passes the activity, unlike the other
                // two options.
                mAppNavigator.openTimeLinePostWithActivities(3, null, true);
                mDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        // With no avatar bitmap the add-avatar area is shown and the content panel is set to 400
        // dp tall to make room for it.
        if (MainApplication.getInstance().getAvatarBitmap() == null) {
            img_add_head_image_content.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentPanel.getLayoutParams();
            // A panel with no layout params gets new match-parent params, so the height can still
            // be applied.
            if (params == null) {
                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 400f));
            } else {
                params.height = DensityUtil.dip2px(mContext, 400f);
            }
            contentPanel.setLayoutParams(params);
        } else {
            img_add_head_image_content.setVisibility(View.GONE);
        }

        addHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The dialog is dismissed before the image selector opens, so it does not stay
                // behind the picker.
                mDialog.dismiss();
                mAppNavigator.openImageSelectorSingleClip(1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mDialog.setContentView(mDialogView);
    }

    /**
     * Works out each button's target offset from the screen size, sizes the option icons, and
     * routes every way of closing to the close button.
     */
    public void initView() {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        mCloseButton = (ImageView) mDialogView.findViewById(R.id.button);

        // Example on a 1080 px wide screen: buttons rise by 453.6 px, and with three options they
        // move 360 px left, 0 and 360 px right.
        float mainOffset = (float) (width * 0.42) * (-1);
        // The division is done in int before widening to float, so any fraction of a pixel is
        // dropped.
        float leftOffset = -width / 3;
        float rightOffset = width / 3;

        // With two options the side offsets shrink to a fifth of the width, which puts 1080 px at
        // plus or minus 216 px.
        if (!needPublishText) {
            mTextChoose.setVisibility(View.GONE);
            leftOffset = -width / 5;
            rightOffset = width / 5;
            mPoints = new PointF[2];
            mPoints[0] = new PointF(leftOffset, mainOffset);
            mPoints[1] = new PointF(rightOffset, mainOffset);
            mImageView = new TextView[]{mVideoChoose, mPictureChoose};
        } else {
            mTextChoose.setVisibility(View.VISIBLE);
            mPoints = new PointF[3];
            mPoints[0] = new PointF(leftOffset, mainOffset);
            mPoints[1] = new PointF(0, mainOffset);
            mPoints[2] = new PointF(rightOffset, mainOffset);
            mImageView = new TextView[]{mTextChoose, mVideoChoose, mPictureChoose};
        }

        // All three icons get the same 60 dp square bounds so the buttons look alike whatever the
        // images' own sizes.
        int w = DensityUtil.dip2px(mContext, 60f);
        //这里重新设置图片大小
        Drawable drawableText = this.mContext.getResources().getDrawable(R.mipmap.icon_publish_text);
        drawableText.setBounds(0, 0, w, w);
        mTextChoose.setCompoundDrawables(null, drawableText, null, null);

        Drawable drawableVideo = this.mContext.getResources().getDrawable(R.mipmap.icon_publish_video);
        drawableVideo.setBounds(0, 0, w, w);
        mVideoChoose.setCompoundDrawables(null, drawableVideo, null, null);

        Drawable drawablePicture = this.mContext.getResources().getDrawable(R.mipmap.iconfont_xiangce);
        drawablePicture.setBounds(0, 0, w, w);
        mPictureChoose.setCompoundDrawables(null, drawablePicture, null, null);

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                clickAnimation();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Back goes through the close button, so it plays the closing animation rather than
        // dismissing the dialog outright.
        mDialog.setBackClickListener(new PopBottomBlurDialog.BackClickListener() {
            @Override
            public void onBackPressed() {
                mCloseButton.performClick();
            }
        });

        // A tap anywhere on the root view that no child consumes also closes through the same
        // animation.
        mDialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mCloseButton.performClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Moves a button from its resting spot toward pointF while turning it from -rotation to 0 as
     * progress runs from 0 to 100.
     */
    public void openAnimation(View view, float offsetValue, PointF pointF, float rotation, float scale) {
        // Example with rotation 180 and progress 50: the rotation is -90 and the button sits
        // halfway to its target.
        float rotationValue = -rotation + (rotation / 100) * offsetValue;
        view.setRotation(rotationValue);
        float scaleValue = (scale / 100 * offsetValue);
        // With scale 1 as passed by clickAnimation, scaleValue stays below 1 inside this branch,
        // so the view's scale is never changed here.
        if (scaleValue < scale) {
            if (scaleValue >= 1) {
                view.setScaleX(scaleValue);
                view.setScaleY(scaleValue);
            }

            if ((scaleValue >= 1)) {
                view.setAlpha(1);
            } else {
                if (scaleValue <= 0.8) {
                    view.setAlpha((float) 0.8);
                } else if (scaleValue <= 0.6) {
                    view.setAlpha((float) 0.6);
                } else if (scaleValue <= 0.4) {
                    view.setAlpha((float) 0.4);
                } else if (scaleValue <= 0.2) {
                    view.setAlpha((float) 0.2);
                } else {
                    view.setAlpha(0);
                }
            }
        }

        // Any non-negative progress is applied, so overshoot past 100 gives a fraction above 1 to
        // interpolatePoint.
        if (offsetValue >= 0) {
            PointF point = InterpolationUtils.interpolatePoint(new PointF(0, 0), pointF, offsetValue / 100);
            view.setTranslationX(point.x);
            view.setTranslationY(point.y);
        }
    }

    /**
     * The delay lets the dialog show before the buttons fan out; isOpen starts false, so the first
     * run opens them.
     */
    public void show() {
        mDialog.show();
        // The handler uses the looper of the calling thread, so show needs to be called from a
        // thread that has one, such as the main thread.
        new Handler()
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickAnimation();
                    }
                }, 200);
    }
}
