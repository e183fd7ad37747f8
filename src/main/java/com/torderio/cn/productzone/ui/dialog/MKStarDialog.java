/*
 * Shows a dialog that congratulates the user on a star role and lets them share a generated image
 * to the in-app timeline, WeChat chat, WeChat Moments or QQ, or save it to the gallery.
 * Builder.create wires the dialog, and each share option calls saveAndDraw with a type key.
 * saveAndDraw starts DrawTasks, which builds a separate share layout on the main thread and
 * renders it to a bitmap in the background. The bitmap is written to external storage by save, and
 * onPostExecute then routes the file to the share method for that type key. The Builder's loading
 * dialog stays up from the start of a task until its result is handled.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.model.timeline.TimeLineOutSideModel;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The class itself only forwards the theme; all content and behaviour are set up by the nested
 * Builder.
 */
public class MKStarDialog extends Dialog {

    public MKStarDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds the values shown on the card plus the helpers used after the dialog is gone, so share
     * tasks can finish after the dialog is cancelled.
     */
    public static class Builder {
        /**
         * Bound to the looper of the thread that creates the Builder; shareImage uses it to post
         * the loading-dialog cancel back to that thread.
         */
        Handler mHandler = new Handler();
        private Context context;
        private String name;
        private String time;
        private String customerId;
        public ActivityNavigator mAppNavigator;
        /**
         * One loading dialog shared by every task started from this Builder: shown in saveAndDraw
         * and cancelled when a task's result is handled.
         */
        private ProgressLoadingDialog mLoadingDialog;
        public ToastHelper mToastPresenter;

        /**
         * The navigator, loading dialog and toast helper are all built from this context, so it
         * should be one that can host dialogs.
         */
        public Builder(Context context, String name, String time, String customerId) {
            this.context = context;
            this.name = name;
            this.time = time;
            this.customerId = customerId;
            mAppNavigator = new ActivityNavigator(context);
            mLoadingDialog = new ProgressLoadingDialog(context);
            mToastPresenter = new ToastHelper(context);
        }

        /**
         * Builds the dialog without showing it; the caller is expected to call show on the
         * returned instance.
         */
        public MKStarDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final MKStarDialog dialog = new MKStarDialog(context, R.style.HomeRecommendDialog);
            // Inflated with a null parent, so the root's own layout params are dropped and the
            // centered wrap-content params below apply instead.
            View layout = inflater.inflate(R.layout.dialog_mk_star, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            dialog.addContentView(layout, params);

            TextView tvStar = layout.findViewById(R.id.tv_star);
            TextView tvTime = layout.findViewById(R.id.tv_time);
            AvatarView av = layout.findViewById(R.id.faq_my_specialist_photo);
            tvStar.setText(name);
            // An empty or null time leaves the layout's default text; otherwise every slash in the
            // value is turned into a dash after the validity prefix.
            if (!TextUtils.isEmpty(time)) {
                tvTime.setText(
                        context.getText(R.string.term_of_validity)
                                + time.replaceAll("/", "-"));
            }
            av.setCustomerID(customerId);
            LinearLayout lin_share = layout.findViewById(R.id.lin_share);
            TextView tv_tip = layout.findViewById(R.id.tv_tip);
            // Only the two known star roles change the tip; any other role keeps the tip text from
            // the layout.
            if ("MKJuniorStar".equals(MainApplication.getInstance().getProfile2().getStarRole())) {
                tv_tip.setText(context.getText(R.string.mk_junior_star));
            }
            if ("MKSuperStar".equals(MainApplication.getInstance().getProfile2().getStarRole())) {
                tv_tip.setText(context.getText(R.string.mk_super_star));
            }
            Button btn = layout.findViewById(R.id.btn_share);
            ImageView lay = layout.findViewById(R.id.img_close);
            lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    dialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The share button does not share by itself: it hides itself, swaps the tip to the
            // share prompt and reveals the row of share targets.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    btn.setVisibility(View.GONE);
                    tv_tip.setText(context.getText(R.string.mk_star_share));
                    lin_share.setVisibility(View.VISIBLE);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            TextView txt_shared_timeline = (TextView) layout.findViewById(
                    R.id.txt_shared_timeline);
            TextView txt_shared_weChat = (TextView) layout.findViewById(R.id.txt_shared_weChat);
            TextView txt_shared_weChat_moments = (TextView) layout.findViewById(
                    R.id.txt_shared_weChat_moments);
            TextView txt_shared_qq = (TextView) layout.findViewById(R.id.txt_shared_qq);
            TextView txt_shared_save_album = (TextView) layout.findViewById(
                    R.id.txt_shared_save_album);

            // Each target passes its own type key to saveAndDraw, and DrawTasks.onPostExecute
            // switches on that same key, so the two sets of strings must stay in sync.
            txt_shared_timeline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    saveAndDraw("ugc");
                    // Cancelling here does not stop the task, because the task and its loading
                    // dialog belong to the Builder, not to this dialog.
                    dialog.cancel();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            txt_shared_weChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    saveAndDraw("weChat");
                    dialog.cancel();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            txt_shared_weChat_moments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    saveAndDraw("PYQ");
                    dialog.cancel();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            txt_shared_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    saveAndDraw("QQ");
                    dialog.cancel();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            txt_shared_save_album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    saveAndDraw("save");
                    dialog.cancel();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * The key given here is read back only in onPostExecute to pick the share path.
         */
        private void saveAndDraw(String format) {
            DrawTasks task = new DrawTasks();
            task.setType(format);
            task.execute();
            // execute runs onPreExecute synchronously on this thread, so the share layout is
            // already inflated by the time the loading dialog appears.
            mLoadingDialog.show();
        }

        /**
         * Renders the off-screen share card to a bitmap, saves it, then dispatches on the type
         * key; one instance per share action, because an AsyncTask can be executed only once.
         */
        public class DrawTasks extends AsyncTask<Void, Void, File> {
            private String type;
            /**
             * Set in onPreExecute and then read in doInBackground; if it stays null, no file is
             * produced and the failure toast is shown.
             */
            private View view;
            private TextView tvName;
            private AvatarView avatarView;
            private TextView tvTip;

            /**
             * Runs on the calling thread before doInBackground, so all view inflation and text
             * setup happen there rather than on the worker thread.
             */
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                LayoutInflater factory = (LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                view = factory.inflate(R.layout.dialog_mk_star_share_layout, null);
                avatarView = (AvatarView) view.findViewById(R.id.faq_my_specialist_photo);
                avatarView.setCustomerID(customerId);
                tvName = (TextView) view.findViewById(R.id.tv_name);
                tvName.setText(MainApplication.getInstance().getProfile2().getNickName());
                tvTip = (TextView) view.findViewById(R.id.tv_tip);
                // Keeps only the first seven characters of time and strips slashes from them; a
                // non-empty time shorter than seven characters throws here.
                if (!TextUtils.isEmpty(time)) {
                    tvTip.setText(
                            context.getResources().getString(R.string.mk_star_share_desc,
                                    time.substring(0,7).replace("/","")));
                }
                TextView tvTips = (TextView) view.findViewById(R.id.tv_tips);
                // Stays empty unless the role is one of the two known ones, so the formatted card
                // info then gets an empty argument.
                String mkStarTip = "";
                if ("MKJuniorStar".equals(MainApplication.getInstance().getProfile2().getStarRole())) {
                    mkStarTip =  context.getString(R.string.mk_junior_tip) + "";
                }
                if ("MKSuperStar".equals(MainApplication.getInstance().getProfile2().getStarRole())) {
                    mkStarTip = context.getString(R.string.mk_super_tip) + "";
                }
                tvTips.setText(context.getResources().getString(R.string.mk_star_card_share_info,mkStarTip));
                TextView tvShareTip = (TextView) view.findViewById(R.id.tv_share_tip);
                TextView tvShareTips = (TextView) view.findViewById(R.id.tv_share_tips);
                // Applies a bold-italic style and a 50-pixel absolute size to characters 9 up to
                // 16 of the layout's text; that text must be at least 16 characters long or
                // setSpan throws.
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(tvShareTip.getText().toString());
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(50);
                ssb.setSpan(ass, 9, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                StyleSpan bis = new StyleSpan(Typeface.BOLD_ITALIC);  //粗斜体
                ssb.setSpan(bis, 9, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvShareTip.setText(ssb);

                // Same styling on characters 0 up to 7 of the second line; the size span object is
                // the same one already set on the first builder.
                SpannableStringBuilder ssb1 = new SpannableStringBuilder();
                ssb1.append(tvShareTips.getText().toString());
                ssb1.setSpan(ass, 0, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                StyleSpan bis1 = new StyleSpan(Typeface.BOLD_ITALIC);  //粗斜体
                ssb1.setSpan(bis1, 0, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvShareTips.setText(ssb1);
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Lays the view out at exactly screen width by screen height, builds its drawing cache
             * and saves that bitmap; returns null if the view is missing or any step throws, and
             * such exceptions are reported to the crash service.
             */
            @Override
            protected File doInBackground(Void... voids) {
                Bitmap bitmap = null;
                try {
                    int height = ScreenUtils.getScreenHeight(context);
                    if (view != null) {
                        // The drawing cache must be enabled before buildDrawingCache, or
                        // getDrawingCache has nothing to return.
                        view.setDrawingCacheEnabled(true);
                        view.measure(View.MeasureSpec.makeMeasureSpec(
                                ScreenUtils.getScreenWidth(context),
                                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height,
                                View.MeasureSpec.EXACTLY));
                        // The view was never attached to a window, so measure and layout are
                        // required here; without them it would render at zero size.
                        view.layout(0, 0, ScreenUtils.getScreenWidth(context), height);
                        view.buildDrawingCache();
                        bitmap = view.getDrawingCache();
                        return save(context, bitmap, context.getString(R.string.mk_star_share_title),
                                context.getString(R.string.mk_star_share_subtitle));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
                return null;
            }

            /**
             * Runs after doInBackground; the type key picks the share route, while a missing file
             * from any route shows the failure toast instead.
             */
            @Override
            protected void onPostExecute(File file) {
                super.onPostExecute(file);
                if (null != file && file.exists()) {
                    switch (type) {
                        case "ugc":
                            TrackReporter.getInstance().clickShare("Dynamic");
                            publishUgc(file.getAbsolutePath());
                            break;
                        case "weChat":
                            TrackReporter.getInstance().clickShare("AppMessage");
                            shareImage(true, file.getAbsolutePath());
                            break;
                        case "PYQ":
                            TrackReporter.getInstance().clickShare("Timeline");
                            shareImage(false, file.getAbsolutePath());
                            break;
                        case "QQ":
                            TrackReporter.getInstance().clickShare("QQ");
                            sharePic2QQ(file.getAbsolutePath());
                            break;
                        // The image is already written and scanned by save, so this route only
                        // reports and confirms.
                        case "save":
                            TrackReporter.getInstance().clickShare("Save");
                            mToastPresenter.showSuccessToast(context.getString(R.string.save_pic_success));
                            break;
                    }
                } else {
                    mToastPresenter.showIconToast(R.mipmap.toast_icon_reminder,
                            context.getString(R.string.save_pic_fail));
                }
                // Reached on every path, so for WeChat routes the dialog is cancelled here before
                // shareImage finishes its own background work.
                mLoadingDialog.cancel();
            }
        }

        /**
         * Writes the bitmap as a JPEG at quality 100 under an exampleco_image folder at the
         * external storage root and returns the file, or null if any step throws.
         */
        public static File save(Context context, Bitmap bm, String name1, String name2) {
            String path = Environment.getExternalStorageDirectory().getPath();
            Log.d("path", path);
            // Builds the file name by joining the two names with an underscore, lowercasing them
            // and appending the current millisecond time; for example "Star" and "Card" give
            // star_card followed by that number and .jpg.
            File file = new File(
                    path + File.separator + "exampleco_image" + File.separator + (name1 + "_"
                            + name2).toLowerCase() + System.currentTimeMillis() + ".jpg");

            try {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // The timestamp suffix makes a clash unlikely, but any existing file at the path
                // is removed before writing.
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream out = new FileOutputStream(file);
                // The finally block closes the stream even when compress throws; that exception
                // then reaches the outer catch and the method returns null.
                try {
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    out.close();
                }
                // Asks the media scanner to index the new file so it shows up in the gallery; the
                // callback only logs, and the file is returned without waiting for it.
                MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                LogUtil.log("ExternalStorage", "Scanned " + path + ":");
                                LogUtil.log("ExternalStorage", "-> uri=" + uri);
                            }
                        });
                return file;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        /**
         * Opens the timeline post screen with the saved image attached, tied to the star activity
         * id from the app config.
         */
        public void publishUgc(String pathFile) {
            TimeLineOutSideModel model = new TimeLineOutSideModel();
            model.setContent("");
            // Without a configured activity id, nothing is posted and a toast is shown instead.
            if (StringUtils2.isEmpty((CharSequence) AppUtil.getStarUgcConfig(context))) {
                mToastPresenter.showToast(context.getText(R.string.mk_star_share_id).toString());
                return;
            }
            model.setActivityId(AppUtil.getStarUgcConfig(context));
            model.setActivityName(context.getString(R.string.mk_star_share_title));
            ArrayList<String> list = new ArrayList<>();
            list.add(pathFile);
            model.setLocalImageURI(list);
            // A fresh navigator is created here instead of reusing mAppNavigator; both are built
            // from the same context.
            new ActivityNavigator(context).openTimeLinePostFromWalk(model);
        }


        // shares a locally stored image to QQ
        private void sharePic2QQ(String path) {
            // The request type, flag value and keys are passed to the QQ SDK as they are;
            // imageLocalUrl points at the file that save wrote.
            Bundle params = new Bundle();
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", path);
            params.putString("appName", context.getString(R.string.app_name));
            params.putInt("cflag", 0x02);
            share2QQ(params);
        }

        private void share2QQ(Bundle params) {
            // The context is cast to Activity, so this route only works when the Builder was given
            // an Activity; the listener only logs the outcome.
            MainApplication.getTencentApi(context).shareToQQ((Activity) context, params, new IUiListener() {
                @Override
                public void onCancel() {
                    Log.d("QQShare", "onCancel");
                }

                @Override
                public void onComplete(Object response) {
                    Log.d("QQShare", "onComplete");
                }

                @Override
                public void onError(UiError uiError) {
                    Log.d("QQShare", "onError");
                }
            });
        }

        /**
         * Decodes the saved file off the main thread and sends it to WeChat; isFriend true targets
         * a chat session and false targets the Moments timeline.
         */
        private void shareImage(final boolean isFriend, final String path) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        WXImageObject imageObject = null;
                        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path);
                        // Works on a mutable ARGB_8888 copy of the decoded bitmap, which is used
                        // for both the full image and the thumbnail.
                        Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        imageObject = new WXImageObject(newBitmap);
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imageObject;
                        // The thumbnail is the copy scaled with a 200 by 200 bound; the app icon
                        // is only decoded when no copy is available.
                        if (newBitmap != null) {
                            Bitmap thumbBmp = BitmapUtil.scaleBitmap(newBitmap, 200, 200, 32);
                            msg.thumbData = BitmapUtil.toByteArray(thumbBmp, true);
                        } else {
                            Bitmap appIcon = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                                    R.mipmap.app_icon);
                            msg.thumbData = BitmapUtil.toByteArray(appIcon, true);
                        }
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current millisecond time serves as the request's transaction id.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene = isFriend ? SendMessageToWX.Req.WXSceneSession
                                : SendMessageToWX.Req.WXSceneTimeline;

                        MainApplication appState = MainApplication.getInstance();
                        appState.getWxApi().sendReq(req);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // onPostExecute already runs on the main thread; posting through mHandler
                    // simply queues the loading-dialog cancel to run after the current message.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.cancel();
                        }
                    });
                }
            }.execute(null, null);
        }
    }
}
