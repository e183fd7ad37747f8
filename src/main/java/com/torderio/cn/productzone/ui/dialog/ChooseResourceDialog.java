/*
 * Builds a bottom pop-up that lets the user start a video, picture or text post, open three other
 * sections, or set a head image, and animates its buttons outward when it appears. The constructor
 * calls initDialog to inflate the layout, find the views and wire the click handlers, then
 * initView, which needs those views, to show or hide buttons for needPublishText and fill the
 * paired mImageView and mPoints arrays. show opens the dialog and half a second later runs
 * clickAnimation, whose animators feed openAnimation a value from 0 toward 100 on each frame to
 * scale, fade and move each button to its point. The publish and navigation handlers dismiss the
 * dialog after acting, but the publish handlers leave it open when writing is restricted.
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
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.dashboard.HomeBGCCategory;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.UserProfileHelper;
import com.torderio.cn.productzone.util.InterpolationUtils;

import java.util.Date;
import java.util.List;

public class ChooseResourceDialog {


    private  View contentPanel;
    private PopBottomDialog mDialog;
    private Context mContext;
    private View mDialogView;
    TextView mTextChoose;
    TextView mVideoChoose;
    TextView mPictureChoose;
    TextView mToFaq;
    TextView mToSport;
    TextView mToChoiceness;
    private ImageView addHeadImage;
    private View img_add_head_image_content;
    private View img_head_image_content;
    private ImageView img_head_image;
    private TextView image_header_text;
    /**
     * mImageView[i] is moved toward mPoints[i]; initView builds both arrays with the same length,
     * two or six, and clickAnimation indexes them to match that length.
     */
    private TextView[] mImageView;
    private PointF[] mPoints;
    private ImageView mCloseButton;
    private int width;
    private ActivityNavigator mAppNavigator;
    private int height;

    private ActivityInfo mActivityInfo;

    /**
     * Defaults to true, but the only constructor overwrites it before initView runs; it selects
     * the two-button or six-button layout in initView and the matching branch in clickAnimation.
     */
    private boolean needPublishText = true;



    /**
     * Every animator here runs a value from 0 to 100 over 1500 ms with an OvershootInterpolator,
     * so with its default tension the value climbs to about 113 before settling back at 100.
     */
    public void clickAnimation() {
        // Two-button layout: mImageView and mPoints hold only indexes 0 and 1 here, and both
        // buttons move together in a single animator.
        if (!needPublishText){
            final ValueAnimator animator2 = ValueAnimator.ofFloat(0, 100);
            animator2.setDuration(1500);
            animator2.setInterpolator(new OvershootInterpolator());
            animator2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (float) animation.getAnimatedValue();
                    openAnimation(mImageView[0], fraction, mPoints[0], 180, 1);
                    openAnimation(mImageView[1], fraction, mPoints[1], 180, 1);

                    if(needPublishText){
                        openAnimation(mImageView[2], fraction, mPoints[2], 180, 1);
                        openAnimation(mImageView[3], fraction, mPoints[3], 180, 1);
                        openAnimation(mImageView[4], fraction, mPoints[4], 180, 1);
                        openAnimation(mImageView[5], fraction, mPoints[5], 180, 1);
                    }
                }
            });
            animator2.start();
        }else{

            // Six-button layout: the grid opens column by column, with the left column (indexes 0
            // and 3) now, the middle (1 and 4) after 200 ms and the right (2 and 5) after 400 ms;
            // each pair shares an x offset.
            final ValueAnimator animator2 = ValueAnimator.ofFloat(0, 100);
            animator2.setDuration(1500);
            animator2.setInterpolator(new OvershootInterpolator());
            animator2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (float) animation.getAnimatedValue();
                    openAnimation(mImageView[0], fraction, mPoints[0], 180, 1);
                    openAnimation(mImageView[3], fraction, mPoints[3], 180, 1);
                }
            });
            animator2.start();

            //delay 200ms
            addHeadImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final ValueAnimator animator2 = ValueAnimator.ofFloat(0, 100);
                    animator2.setDuration(1500);
                    animator2.setInterpolator(new OvershootInterpolator());
                    animator2.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float fraction = (float) animation.getAnimatedValue();
                            openAnimation(mImageView[1], fraction, mPoints[1], 180, 1);
                            openAnimation(mImageView[4], fraction, mPoints[4], 180, 1);
                        }
                    });
                    animator2.start();
                }
            }, 200);

            //delay 400ms
            addHeadImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final ValueAnimator animator2 = ValueAnimator.ofFloat(0, 100);
                    animator2.setDuration(1500);
                    animator2.setInterpolator(new OvershootInterpolator());
                    animator2.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float fraction = (float) animation.getAnimatedValue();
                            openAnimation(mImageView[2], fraction, mPoints[2], 180, 1);
                            openAnimation(mImageView[5], fraction, mPoints[5], 180, 1);
                        }
                    });
                    animator2.start();
                }
            }, 400);
        }
    }


    /**
     * With fromDegrees 1 and fraction 70, remaining is 30 and value is 0.3, so scale is set to 1
     * and alpha to 0.8.
     */
    public void closeAnimation(View view, float fraction, PointF point, float fromAlpha, float fromDegrees) {
        // remaining counts down as fraction rises: fraction 0 gives 100, fraction 100 gives 0, and
        // an overshoot past 100 makes it negative.
        float remaining = 100 - fraction;
        float value = fromDegrees / 100.0f * remaining;

        // Scale and alpha change only while value is below fromDegrees; at fraction 0 value equals
        // fromDegrees, so the first frame leaves them as they were.
        if (value < fromDegrees) {
            if (value >= 1) {
                view.setScaleX(value);
                view.setScaleY(value);
            } else {
                view.setScaleX(1);
                view.setScaleY(1);
            }
            // Alpha steps opposite to value in bands of 0.2: value 0.5 falls in the 0.4 band and
            // gives alpha 0.6, and anything below 0.2 gives full opacity.
            if (value >= 1) {
                view.setAlpha(0f);
            } else if (value >= 0.8) {
                view.setAlpha(0.2f);
            } else if (value >= 0.6) {
                view.setAlpha(0.4f);
            } else if (value >= 0.4) {
                view.setAlpha(0.6f);
            } else if (value >= 0.2) {
                view.setAlpha(0.8f);
            } else {
                view.setAlpha(1f);
            }
        }
        // Runs only while fraction is at most 100, so frames past 100 during an overshoot leave
        // the translation as it was last set.
        if (remaining >= 0) {
            PointF endPoint = new PointF(0, 0);
            InterpolationUtils.interpolatePoint(endPoint, point, remaining / 100.0f);
            view.setTranslationX(point.x);
            view.setTranslationY(point.y);
        }
    }

    /**
     * Sets one frame of a button's opening. fraction (0 to 100) times fromDegrees/100 gives scale
     * and alpha, and the translation comes from interpolatePoint between the origin and point at
     * fraction/100; every call here passes fromDegrees 1, so fraction 40 gives scale and alpha 0.4
     * and a factor of 0.4.
     */
    public void openAnimation(View view, float fraction, PointF point, float fromAlpha, float fromDegrees) {
        float value = fromDegrees / 100.0f * fraction;
        // Once the overshoot pushes value to fromDegrees or above, scale and alpha stop updating
        // and keep whatever the last earlier frame set.
        if (value < fromDegrees) {
            view.setScaleX(value);
            view.setScaleY(value);
            view.setAlpha(value);
        }

        // The translation is set on every frame, including overshoot frames, where the factor
        // passed to interpolatePoint exceeds 1, for example 1.1 at fraction 110.
        if (fraction>= 0) {
            PointF endPoint = InterpolationUtils.interpolatePoint(new PointF(0, 0), point, fraction / 100.0f);
            view.setTranslationX(endPoint.x);
            view.setTranslationY(endPoint.y);
        }
    }

    /**
     * Must run before initView, which works on the views found here. Each call also reports a page
     * view to TrackReporter.
     */
    public void initDialog() {

        TrackReporter.getInstance().viewExtensionPage();
        mDialog = new PopBottomDialog(mContext);
        // Inflated without a parent, so the root's own layout_ attributes are not applied; the
        // view is attached by setContentView at the end of this method.
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_resource_choose, null, false);

        mTextChoose = (TextView) mDialogView.findViewById(R.id.image_text);
        mVideoChoose = (TextView) mDialogView.findViewById(R.id.image_video);
        mPictureChoose = (TextView) mDialogView.findViewById(R.id.image_picture);


        mToFaq = (TextView) mDialogView.findViewById(R.id.to_faq);
        mToSport = (TextView) mDialogView.findViewById(R.id.to_sport);
        mToChoiceness = (TextView) mDialogView.findViewById(R.id.to_choiceness);
        addHeadImage = mDialogView.findViewById(R.id.img_add_head_image);
        img_add_head_image_content = mDialogView.findViewById(R.id.img_add_head_image_content);
        img_head_image_content = mDialogView.findViewById(R.id.img_head_image_content);
        img_head_image = mDialogView.findViewById(R.id.img_head_image);
        image_header_text = mDialogView.findViewById(R.id.image_header_text);
        contentPanel = mDialogView.findViewById(R.id.contentPanel);

        mVideoChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When writing is restricted, the handler shows a reminder toast and returns
                // without dismissing, so the dialog stays open; the picture and text handlers do
                // the same.
                if (UserProfileHelper.isWriteRestricted()) {
                    new ToastHelper(mContext)
                            .buildImageToast(
                                    R.mipmap.toast_icon_reminder,
                                    mContext.getString(R.string.no_write_tips));
                    return;
                }
                // Video uses post type 2 (pictures use 1, text 3); a non-null mActivityInfo
                // selects the activity-specific navigator call.
                if (ChooseResourceDialog.this.mActivityInfo != null) {
                    ChooseResourceDialog.this.mAppNavigator.openTimeLinePostForActivity(2,ChooseResourceDialog.this.mActivityInfo);
                }else {
                    ChooseResourceDialog.this.mAppNavigator.openTimeLinePost(2);
                }
                TrackReporter.getInstance().clickExtPageSendVideo();
                ChooseResourceDialog.this.mDialog.dismiss();
            }
        });

        mPictureChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (UserProfileHelper.isWriteRestricted()) {
                    new ToastHelper(mContext)
                            .buildImageToast(
                                    R.mipmap.toast_icon_reminder,
                                    mContext.getString(R.string.no_write_tips));
                    return;
                }
                if (ChooseResourceDialog.this.mActivityInfo != null) {
                    ChooseResourceDialog.this.mAppNavigator.openTimeLinePostForActivity(1 ,ChooseResourceDialog.this.mActivityInfo);
                }else {
                    ChooseResourceDialog.this.mAppNavigator.openTimeLinePost(1);
                }
                TrackReporter.getInstance().clickExtPageSendPictures();
                ChooseResourceDialog.this.mDialog.dismiss();

            }
        });

        mTextChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (UserProfileHelper.isWriteRestricted()) {
                    new ToastHelper(mContext)
                            .buildImageToast(
                                    R.mipmap.toast_icon_reminder,
                                    mContext.getString(R.string.no_write_tips));
                    return;
                }
                // Text posts call openTimeLinePost(3) whether or not mActivityInfo is set, unlike
                // video and pictures.
                ChooseResourceDialog.this.mAppNavigator.openTimeLinePost(3);
                ChooseResourceDialog.this.mDialog.dismiss();
                TrackReporter.getInstance().clickExtPageSendText();
            }
        });


        // clickListener is a field initializer, so it is already assigned when the constructor
        // calls initDialog; the three links share it, and it tells them apart by view id.
        mToSport.setOnClickListener(clickListener);
        mToFaq.setOnClickListener(clickListener);
        mToChoiceness.setOnClickListener(clickListener);

        // With no avatar bitmap, the add-head-image container is shown; otherwise the head-image
        // container shows a picture and greeting picked by the current hour.
        if(MainApplication.getInstance().getAvatarBitmap() == null){
            img_add_head_image_content.setVisibility(View.VISIBLE);
            img_head_image_content.setVisibility(View.GONE);
        }else{
            int time = new Date().getHours();

            img_add_head_image_content.setVisibility(View.GONE);
            img_head_image_content.setVisibility(View.VISIBLE);

            // Date.getHours returns 0 to 23 in local time, so the three bands cover every hour: 0
            // to 11 morning, 12 to 19 afternoon, 20 to 23 evening; 19, for example, still gets the
            // afternoon text.
            if(time<12){
                img_head_image.setImageResource(R.mipmap.header_morning);
                image_header_text.setText(mContext.getResources().getString(R.string.timeline_publisth_time_tips_m_lable));
            }else if(time<=19){
                img_head_image.setImageResource(R.mipmap.header_afternoon);
                image_header_text.setText(mContext.getResources().getString(R.string.timeline_publisth_time_tips_a_lable));
            }else if(time<=23){
                img_head_image.setImageResource(R.mipmap.header_evening);
                image_header_text.setText(mContext.getResources().getString(R.string.timeline_publisth_time_tips_e_lable));
            }
        }



        // Dismisses before navigating and, unlike the publish buttons, does not check the write
        // restriction.
        addHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseResourceDialog.this.mDialog.dismiss();
                ChooseResourceDialog.this.mAppNavigator.openImageSelectorSingleClip(1);
            }
        });

        mDialog.setContentView(mDialogView);
    }

    /**
     * Works on the views initDialog found, so it runs after it. It builds the offsets and the
     * paired arrays that clickAnimation animates, then sets the icons and the close handler.
     */
    public void initView() {
         WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
         // The display width in pixels drives every offset below, so the button spread scales with
         // the screen.
         width = wm.getDefaultDisplay().getWidth();
         height = wm.getDefaultDisplay().getHeight();

        mCloseButton = (ImageView) mDialogView.findViewById(R.id.button);
        // Offsets are translations from each button's laid-out position; negative y moves it up.
        // With width 1080, upperRowY is -388.8 and lowerRowY is -712.8 (the two rows).
        float upperRowY =  (float)(width*0.36) * -1;
        float lowerRowY =  (float)(width*0.66) * -1;
        // Integer division happens before the float conversion. With width 1080, thirdLeftX and
        // thirdRightX are -360 and 360, and fifthLeftX and fifthRightX are -216 and 216.
        float thirdLeftX = -width / 3;
        float thirdRightX = width / 3;


        float fifthLeftX = -width / 5;
        float fifthRightX = width / 5;

        // Two-button layout: text and the three links are hidden, and video and picture sit on the
        // upperRowY row a fifth of the width to either side of centre.
        if(!needPublishText){
            mTextChoose.setVisibility(View.GONE);
            mPoints = new PointF[2];
            mPoints[0] = new PointF(fifthLeftX, upperRowY);
            mPoints[1] = new PointF(fifthRightX, upperRowY);
            mImageView = new TextView[]{mVideoChoose, mPictureChoose};

            mToFaq.setVisibility(View.GONE);
            mToSport.setVisibility(View.GONE);
            mToChoiceness.setVisibility(View.GONE);
        }else{
            mTextChoose.setVisibility(View.VISIBLE);
            // Six-button layout: mPoints[i] is the target of mImageView[i], so text, video and
            // picture fill the upperRowY row left to right and faq, sport and choiceness fill the
            // lowerRowY row; reordering either array changes which button lands where.
            mPoints = new PointF[6];
            mPoints[0] = new PointF(thirdLeftX, upperRowY);
            mPoints[1] = new PointF(0, upperRowY);
            mPoints[2] = new PointF(thirdRightX, upperRowY);
            mPoints[3] = new PointF(thirdLeftX, lowerRowY);
            mPoints[4] = new PointF(0, lowerRowY);
            mPoints[5] = new PointF(thirdRightX, lowerRowY);
            mImageView = new TextView[]{mTextChoose,mVideoChoose, mPictureChoose,mToFaq,mToSport,mToChoiceness};
        }

        // setCompoundDrawables draws each drawable at its own bounds, so each bound is fixed to 60
        // dp in pixels first; a drawable with empty bounds would not show.
        int ptf = DensityUtil.dpToPx(mContext,60);

        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_publish_text);
        drawable.setBounds(0,0,ptf,ptf);
        mTextChoose.setCompoundDrawables(null, drawable, null, null);

         Drawable drawableV = mContext.getResources().getDrawable(R.mipmap.icon_publish_video);
        drawableV.setBounds(0,0,ptf,ptf);
        mVideoChoose.setCompoundDrawables(null, drawableV, null, null);

        Drawable drawableP = mContext.getResources().getDrawable(R.mipmap.iconfont_xiangce);
        drawableP.setBounds(0,0,ptf,ptf);
        mPictureChoose.setCompoundDrawables(null, drawableP, null, null);

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null)
                    mDialog.cancel();
            }
        });
    }


    /**
     * needPublishText is assigned before initView reads it. initDialog runs before initView
     * because initView uses the views initDialog finds. activityInfo may be null, and then video
     * and picture open plain posts.
     */
    public ChooseResourceDialog(Context context, ActivityInfo activityInfo,boolean needPublishText ) {
        this.mContext = context;
        mAppNavigator = new ActivityNavigator(mContext);
        mActivityInfo = activityInfo;
        this.needPublishText = needPublishText;
        initDialog();
        initView();
    }

    /**
     * Each case reports a track event and navigates; the dialog is dismissed after the switch in
     * every case, including an id that matches no case.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                        int id = v.getId();
                        switch (id) {
                            case R.id.to_choiceness:
                                TrackReporter.getInstance().clickExtPageSelection();
                                // The selection link opens the first cached category; with a null
                                // or empty cache nothing opens, but the dialog is still dismissed
                                // below.
                                final List<HomeBGCCategory> cacheCategory = HomeBGCCategory.getHomeBGCCategoryCache();
                                if (cacheCategory != null && cacheCategory.size() > 0) {
                                    mAppNavigator.openArticleCategory(cacheCategory.get(0).getCatalogId(), true);
                                }

                                break;
                            case R.id.to_sport:
                                TrackReporter.getInstance().clickExtPageDoSports();
                                mAppNavigator.openSportVideoList();
                                break;
                            case R.id.to_faq:
                                TrackReporter.getInstance().clickExtPageAskExpert();
                                mAppNavigator.openFaqMain();
                                break;

                            default:
                        }
                        mDialog.dismiss();
        }
    };

    /**
     * Starts clickAnimation 500 ms after showing. new Handler() binds to the calling thread's
     * Looper, so show must be called from a thread that has one, normally the main thread.
     */
    public void show() {
        mDialog.show();

       new Handler().postDelayed(new Runnable() {
           public void run() {
               clickAnimation();
           }
       }, 500);

    }
}
