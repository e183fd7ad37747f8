/*
 * Shows bottom-sheet share dialogs, each built the same way: inflate a layout into a
 * PopBottomDialog, attach a click listener to every share button, then set the content view and
 * show it. Sport-data and donation sharing go through SportShareHelper. Weather sharing calls
 * methods on the calling WeatherActivity. Sport-video sharing uses ShareHelper together with a
 * data-bound checkbox. Each WeChat button first checks AppHelper.checkWechatInstalled, and the
 * dialog closes only when that check passes. Other buttons close the dialog whenever they are
 * tapped.
 */
package com.torderio.cn.productzone.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.CheckBoxItemBinding;
import com.torderio.cn.productzone.databinding.WeatherBinding;
import com.torderio.cn.productzone.model.sportvideo.DonationDetailsResponse;
import com.torderio.cn.productzone.model.sportvideo.SportDataMain;
import com.torderio.cn.productzone.model.sportvideo.SportVideo;
import com.torderio.cn.productzone.ui.activity.WeatherActivity;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.viewmodel.WeatherPosterViewModel;
import com.torderio.cn.productzone.sportvideo.home.ShareHelper;

/**
 * 分享对话框
 */
public class ShareDialogs {

    /**
     * 运动数据分享
     */
    public static void showSportDataShareDialog(final Context context, SportDataMain sportDataMain) {
        // Declared final so every listener below can close this same dialog through the one
        // reference.
        final PopBottomDialog dialog = new PopBottomDialog(context);
        // Inflated with no parent and not attached. The view joins the dialog only through
        // setContentView at the end.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_sport_share, null, false);
        TextView txt_cancel = (TextView) rootView.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // One helper built from sportDataMain serves every button, so all targets share the same
        // sport data.
        final SportShareHelper shareHelper = new SportShareHelper(context, sportDataMain);

        TextView txt_shared_timeline = (TextView) rootView.findViewById(R.id.txt_shared_timeline);
        // Hidden here, so its listener is wired but cannot be tapped. The donation dialog uses the
        // same layout and leaves this button visible.
        txt_shared_timeline.setVisibility(View.GONE);
        txt_shared_timeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareHelper.shareToNews();
                dialog.cancel();
            }
        });

        TextView txt_shared_weChat = (TextView) rootView.findViewById(R.id.txt_shared_weChat);
        txt_shared_weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the install check returns false, nothing is shared and the dialog stays
                // open.
                if (AppHelper.checkWechatInstalled(context)) {
                    shareHelper.shareToWeChat();
                    dialog.cancel();
                }
            }
        });

        TextView txt_shared_weChat_Moments = (TextView) rootView.findViewById(R.id.txt_shared_weChat_Moments);
        txt_shared_weChat_Moments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppHelper.checkWechatInstalled(context)) {
                    shareHelper.shareToTimeline();
                    dialog.cancel();
                }
            }
        });


        TextView txt_shared_qq = (TextView) rootView.findViewById(R.id.txt_shared_qq);
        txt_shared_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QQ and album buttons skip any install check and always close the dialog
                // after calling the helper.
                shareHelper.shareToQQ();
                dialog.cancel();
            }
        });

        TextView txt_shared_save_album = (TextView) rootView.findViewById(R.id.txt_shared_save_album);
        txt_shared_save_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareHelper.saveToLocal();
                dialog.cancel();
            }
        });

        // Content is set only after all listeners are attached, and show comes last.
        dialog.setContentView(rootView);
        dialog.show();
    }


    /**
     * 天气分享
     */
    public static void showWeatherShareDialog(final Context context,
                                              final WeatherPosterViewModel weatherPosterViewModel,
                                              final WeatherBinding binding,
                                              final String url,
                                              final String shareWord,final boolean isSSO) {
        // Every handler below casts context to WeatherActivity, so the caller must pass that
        // activity or a tap throws ClassCastException.
        final PopBottomDialog dialog = new PopBottomDialog(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_weather_share, null,
                false);

        ((TextView) rootView.findViewById(R.id.share_word)).setText(shareWord);
        TextView txt_cancel = (TextView) rootView.findViewById(R.id.txt_cancel);
        // The same share_word view is kept as a final reference so the copy button reads whatever
        // text it shows at tap time.
        final TextView wordView = (TextView) rootView.findViewById(R.id.share_word);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

                // When isSSO is false, Cancel also finishes the weather activity. When it is true,
                // only the dialog closes.
                if (!isSSO) {
                    ((WeatherActivity) context).finish();
                }
            }
        });

        TextView txt_shared_weChat = (TextView) rootView.findViewById(R.id.txt_shared_weChat);
        txt_shared_weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Friend-chat sharing, guarded by the install check. The binding and url are
                // passed straight through to the activity.
                if (AppHelper.checkWechatInstalled(context)) {
                    ((WeatherActivity)context).shareToWeChat(binding,url);
                    dialog.cancel();
                }
            }
        });

        TextView txt_shared_weChat_Moments = (TextView) rootView.findViewById(R.id.txt_shared_weChat_Moments);
        txt_shared_weChat_Moments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moments sharing goes to a separate activity method, shareToWeChatPYQ, with the
                // same arguments.
                if (AppHelper.checkWechatInstalled(context)) {
                    ((WeatherActivity)context).shareToWeChatPYQ(binding,url);
                    dialog.cancel();
                }
            }
        });

        TextView txt_shared_qq = (TextView) rootView.findViewById(R.id.txt_shared_qq);
        // QQ and save call the activity without an install check and then close the dialog.
        txt_shared_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WeatherActivity)context).shareToQQ(binding,url);
                dialog.cancel();
            }
        });

        TextView txt_shared_save_album = (TextView) rootView.findViewById(R.id.txt_shared_save_album);
        txt_shared_save_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WeatherActivity)context).save(binding,url);
                dialog.cancel();
            }
        });

        TextView txt_copy = (TextView) rootView.findViewById(R.id.btn_copy);
        txt_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the share word on the clipboard as plain text labelled "txt" and toasts
                // through the view model's toaster. The dialog stays open so a share target can
                // still be picked.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("txt", wordView.getText().toString());
                clipboard.setPrimaryClip(clip);
                weatherPosterViewModel.toaster.showToast(R.string.timeLine_item_opt_copy_tips);
            }
        });

        dialog.setContentView(rootView);
        dialog.show();
    }

    /**
     * 打赏详情分享
     */
    public static void showDonationShareDialog(final Context context, DonationDetailsResponse.UserDonationDetailsBean userDonationDetailsResponse) {
        // Same layout and wiring as the sport-data dialog, except the helper is built from the
        // donation bean and the timeline button stays visible.
        final PopBottomDialog dialog = new PopBottomDialog(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_sport_share, null, false);
        TextView txt_cancel = (TextView) rootView.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        final SportShareHelper shareHelper = new SportShareHelper(context, userDonationDetailsResponse);

        TextView txt_shared_timeline = (TextView) rootView.findViewById(R.id.txt_shared_timeline);
        // Visible in this dialog, so posting to the timeline is reachable here.
        txt_shared_timeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareHelper.shareToNews();
                dialog.cancel();
            }
        });

        TextView txt_shared_weChat = (TextView) rootView.findViewById(R.id.txt_shared_weChat);
        txt_shared_weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppHelper.checkWechatInstalled(context)) {
                    shareHelper.shareToWeChat();
                    dialog.cancel();
                }
            }
        });

        TextView txt_shared_weChat_Moments = (TextView) rootView.findViewById(R.id.txt_shared_weChat_Moments);
        txt_shared_weChat_Moments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppHelper.checkWechatInstalled(context)) {
                    shareHelper.shareToTimeline();
                    dialog.cancel();
                }
            }
        });

        TextView txt_shared_qq = (TextView) rootView.findViewById(R.id.txt_shared_qq);
        txt_shared_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareHelper.shareToQQ();
                dialog.cancel();
            }
        });

        TextView txt_shared_save_album = (TextView) rootView.findViewById(R.id.txt_shared_save_album);
        txt_shared_save_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareHelper.saveToLocal();
                dialog.cancel();
            }
        });

        dialog.setContentView(rootView);
        dialog.show();
    }

    /**
     * 运动视频分享
     */
    public static void showSportVideoShareDialog(final Context context, final SportVideo sportVideo, final String source) {
        // With a null video the method returns without creating or showing a dialog.
        if (sportVideo == null) {
            return;
        }

        final PopBottomDialog dialog = new PopBottomDialog(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_sport_detail_share, null, false);
        // Binds the inflated view. The cast only holds if this layout's generated binding is a
        // CheckBoxItemBinding.
        CheckBoxItemBinding binding = (CheckBoxItemBinding) android.databinding.DataBindingUtil.bind(rootView);


        TextView txt_cancel = (TextView) rootView.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // The source is set before the binding is handed over, so both are in place before any
        // button can be tapped.
        final ShareHelper shareHelper = new ShareHelper(context, sportVideo);
        shareHelper.setSource(source);
        // Hides the checkbox when the login response has no BCProfile. getLoginResponse is used
        // directly, so it must be non-null when this dialog opens.
        if (MainApplication.getInstance().getLoginResponse().getBCProfile() == null) {
            binding.checkBox.setVisibility(View.GONE);
        }
        // Passed after the visibility change, so the helper works with the checkbox already hidden
        // or shown.
        shareHelper.setBinding(binding);


        TextView txt_shared_weChat = (TextView) rootView.findViewById(R.id.txt_shared_weChat);
        txt_shared_weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppHelper.checkWechatInstalled(context)) {
                    // true selects friend chat. The Moments button below passes false to the same
                    // method.
                    shareHelper.shareToWeChat(true);
                    dialog.cancel();
                }
            }
        });

        TextView txt_shared_weChat_Moments = (TextView) rootView.findViewById(R.id.txt_shared_weChat_Moments);
        txt_shared_weChat_Moments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppHelper.checkWechatInstalled(context)) {
                    shareHelper.shareToWeChat(false);
                    dialog.cancel();
                }
            }
        });

        TextView txt_shared_qq = (TextView) rootView.findViewById(R.id.txt_shared_qq);
        txt_shared_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true selects QQ. The qZone button below passes false to the same method.
                shareHelper.shareToQQ(true);
                dialog.cancel();
            }
        });

        TextView txt_shared_qZone = (TextView) rootView.findViewById(R.id.txt_shared_qZone);
        txt_shared_qZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other buttons, this one closes the dialog before calling the share
                // method.
                dialog.cancel();
                shareHelper.shareToQQ(false);
            }
        });


        // As in the other dialogs, the content is set and shown only after every listener is
        // wired.
        dialog.setContentView(rootView);
        dialog.show();
    }

}
