/*
 * Builds and shows the app's anchored PopupWindows: a catalog tag picker, "who viewed or shared"
 * info bubbles, an FAQ more-menu, a sport more-menu, a sport data entry sheet with a numeric
 * keypad, a year-month-day picker, copy and delete bubbles, and a comment options menu. Each show
 * method inflates a layout, wires click handlers and displays the popup in one call; results go
 * back through small listener interfaces, and nearly every handler dismisses the popup after (or
 * before) calling back. The sport and date sheets dim the host Activity window through
 * setWindowAlpha and restore full opacity in their dismiss listeners. Only the tag picker uses the
 * shared static currentPopupwindow field.
 */
package com.torderio.cn.productzone.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.navigation.RoleShareHelper;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.share.SportDataTypeManager;
import com.torderio.cn.productzone.databinding.ItemPanelBinding;
import com.torderio.cn.productzone.model.article.ArticleShareLookersResponse;
import com.torderio.cn.productzone.model.article.Tag;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.model.group.GroupBgcCatalog;
import com.torderio.cn.productzone.model.share.ConsultantsShareLookersResponse;
import com.torderio.cn.productzone.model.sportvideo.SportDataAdd;
import com.torderio.cn.productzone.model.sportvideo.SportHistoryRecordResponse;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.util.SpannableStringUtils;
import com.torderio.cn.productzone.ui.widget.KeyBoardView;
import com.torderio.cn.productzone.ui.widget.MyTagView;
import com.torderio.cn.productzone.ui.widget.wheeldatepicker.TimeWheel;
import com.torderio.cn.productzone.ui.widget.wheeldatepicker.config.PickerConfig;
import com.torderio.cn.productzone.ui.widget.wheeldatepicker.data.Type;
import com.torderio.cn.productzone.ui.widget.wheeldatepicker.data.WheelCalendar;
import com.torderio.cn.productzone.util.comp.arrowIndictor.ArrowIndictorImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * desc:弹框一些popupwindow
 */

public class PopupUtils {
    /**
     * Holds the tag picker while it is on screen. showTagPopup assigns it and the picker's dismiss
     * listener sets it back to null, so a non-null value means a tag picker is showing. A new
     * showTagPopup call overwrites the reference without dismissing any earlier popup.
     */
    public static PopupWindow currentPopupwindow;

    /**
     * Casts context to Activity, so every caller must pass an Activity or this throws
     * ClassCastException. It changes the alpha of the whole Activity window and adds
     * FLAG_DIM_BEHIND. Callers pass 0.9 or 0.6 when a sheet opens and 1 from onDismiss to restore;
     * the flag itself is left set after restoring.
     */
    private static void setWindowAlpha(Context context, Float alpha) {
        WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
        layoutParams.alpha = alpha;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(layoutParams);
    }

    /**
     * Receives the index, into the bgcCatalogs list given to showTagPopup, of the tag that was
     * tapped.
     */
    public interface TagClickListener {
        void onClickTag(int position);
    }

    /**
     * Shows a full-width drop-down under view, with one text tag per catalog entry in a MyTagView.
     * The entry at position is preselected; a position outside 0..size-1 preselects nothing.
     * Tapping a tag reports its index and closes the picker, and tapping the blank area only
     * closes it. Any dismissal clears the static field, flips indictorImageView with performToggle
     * and hides the panel's mask view. The popup is returned and also kept in currentPopupwindow.
     */
    public static PopupWindow showTagPopup(final Context context, final View view, List<GroupBgcCatalog> bgcCatalogs, final ArrowIndictorImageView indictorImageView, final ItemPanelBinding panelBinding, int position, final TagClickListener tagListener) {
        View tagView = LayoutInflater.from(context).inflate(R.layout.pop_tag_flowlayout, null);
        // The final constructor argument makes the popup focusable from the start, so it takes key
        // input such as back.
        currentPopupwindow = new PopupWindow(tagView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        currentPopupwindow.setFocusable(true);
        currentPopupwindow.setOutsideTouchable(false);
        currentPopupwindow.setTouchable(true);
        // An empty drawable still gives PopupWindow a non-null background, which it needs on older
        // platform versions to handle back-key dismissal.
        currentPopupwindow.setBackgroundDrawable(new BitmapDrawable());
        final MyTagView flowLayout = (MyTagView) tagView.findViewById(R.id.tagview_tag);
        // Outside touches are turned off above, so this blank area in the layout serves as the
        // tap-outside-to-close region.
        View blank_view = tagView.findViewById(R.id.view_blank);
        flowLayout.setHorizontalSpace(15);
        for (int i = 0; i < bgcCatalogs.size(); i++) {
            GroupBgcCatalog bgcCatalog = bgcCatalogs.get(i);
            // The Tag only carries the catalog id and name across; only the name reaches the
            // screen.
            Tag tag = new Tag();
            tag.setTagId(bgcCatalog.getCatId());
            tag.setTagName(bgcCatalog.getCatName());
            // Each tag view is inflated with a null parent, so its layout params come from
            // flowLayout when addView is called below.
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_without_bg, null);
            textView.setText(tag.getTagName());
            // Example: with three catalogs and position 1, only the second TextView is selected
            // and turned white; the others keep the layout's default look.
            if (i == position) {
                textView.setSelected(true);
                textView.setTextColor(context.getResources().getColor(R.color.white));
            }
            // A final copy of the loop index, so each anonymous listener captures its own value
            // instead of the changing loop variable.
            final int tagPositon = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The callback runs before dismiss, so inside onClickTag the static field
                    // still points at this popup. dismiss then triggers onDismiss, which clears
                    // the field and toggles the arrow.
                    tagListener.onClickTag(tagPositon);
                    // The null check skips dismiss when the field has already been cleared by an
                    // earlier onDismiss.
                    if (currentPopupwindow != null) {
                        currentPopupwindow.dismiss();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            flowLayout.addView(textView);
        }

        currentPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Releasing the static reference first means that by the time the arrow and mask
                // are updated, the picker is no longer reported as open.
                currentPopupwindow = null;
                indictorImageView.performToggle();
                panelBinding.includedPanel.maskView.setVisibility(View.GONE);
            }
        });

        blank_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // There is no null check here. The blank view is only clickable while this popup
                // is showing, and the field is cleared only inside onDismiss.
                currentPopupwindow.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        currentPopupwindow.setContentView(tagView);
        // setAttachedInDecor exists from API 22. It keeps the popup attached to the decor view so
        // that system bar insets are respected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            currentPopupwindow.setAttachedInDecor(true);
        }
        // Places the picker directly below the anchor view, aligned to its left edge.
        currentPopupwindow.showAsDropDown(view);
        // Reapplies the window state after show, so the flags set on the popup before showing take
        // effect.
        currentPopupwindow.update();
        return currentPopupwindow;
    }

    /**
     * Receives the same SportDataAdd object that was passed to showSportDataAddPopup, with its num
     * and calorie fields written by the sheet.
     */
    public interface SportDataSureListener {
        void onClickSure(SportDataAdd sportDataAdd);
    }



    /**
     * Applies one keypad press to the running number. A digit of -1 acts as backspace and drops
     * the last digit by integer division; any other digit is shifted in on the right. A result
     * above 9999 shows a toast and keeps the old value. Example: 123 with 4 gives 1234; 1234 with
     * 5 would give 12345, so it stays 1234; backspace then gives 123. Starting from 0, pressing 0
     * stays 0, so leading zeros never build up. Since current never exceeds 9999, current * 10
     * cannot overflow an int.
     */
    private static int appendDigit(Context context, int current, int digit) {
        int number;
        if (digit == -1) {
            number = current / 10;
        } else {
            number = current * 10 + digit;
        }
        if (number > 9999) {
            new ToastHelper(context).showShortTextToast("最多输入四位数");
            return current;
        }

        return number;
    }

    /**
     * Clears the view first so repeated keypad updates replace the text instead of adding to it.
     * It then appends the sport name, the number as a colored span and the unit, giving for
     * example "<name> 30 <unit>" with "30" highlighted.
     */
    private static void setSportDataText(Context context, SportDataAdd sportDataAdd, int num, TextView tv_minute) {
        tv_minute.setText("");
        tv_minute.append(sportDataAdd.getSportDataAddName() + " ");
        tv_minute.append(SpannableStringUtils.setColor("" + num, context.getResources().getColor(R.color.color_ff7693)));
        tv_minute.append(" ");
        tv_minute.append(sportDataAdd.getSportDataUnit());
    }

    /**
     * Renders "消耗了 <calorie> 千卡", with the number formatted by FormatUtils.formatDecimal.
     */
    private static void setCalorieText(float calorie, TextView tv_kcal) {
        tv_kcal.setText("消耗了" + " " + FormatUtils.formatDecimal(calorie) + " " + "千卡");
    }

    /**
     * Shows a transparent bubble about one looker of a consultant share: their name, the share
     * time and channel, and the action they took. When contentBean is null the popup is built but
     * never shown, because showAsDropDown sits inside the null check.
     */
    public static void showArticleLookers(Context context, View view, ConsultantsShareLookersResponse.ListBean contentBean, String shareTime) {
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_onlook_list, null);
        popupWindow.setContentView(rootView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        LinearLayout ll_content = (LinearLayout) rootView.findViewById(R.id.ll_content);
        TextView tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        TextView txt_date_operation = (TextView) rootView.findViewById(R.id.txt_date_operation);
        TextView txt_operation = (TextView) rootView.findViewById(R.id.txt_operation);

        if (contentBean != null) {
            // A missing or empty looker name falls back to the user_name string resource.
            tv_name.setText(StringUtils2.isNotEmpty(contentBean.getLookerName()) ? contentBean.getLookerName() : context.getText(R.string.user_name).toString());
            txt_date_operation.setText("");
            txt_date_operation.append(new StringBuilder(shareTime).append(context.getString(R.string.in)));
            // Channel type 1 selects the app-channel label; every other value, including unknown
            // ones, gets the generic channel label.
            String channel = contentBean.getChannelType() == 1 ? context.getText(R.string.bgc_onlookers_channel_app).toString() : context.getText(R.string.bgc_onlookers_channel).toString();
            txt_date_operation.append(SpannableStringUtils.setColor(channel, context.getResources().getColor(R.color.txtblack_444)));

            String operation = "";
            txt_operation.setText("");
            //1阅读 2分享
            if (contentBean.getShareType() == 1) {
                // Share type 1 maps to the "look" string, 2 to "share", and any other value to the
                // bgc_onlookers_share_tip text.
                operation = context.getString(R.string.look).toString();
            } else if (contentBean.getShareType() == 2) {
                operation = context.getString(R.string.share).toString();
            } else {
                operation = context.getString(R.string.bgc_onlookers_share_tip).toString();
            }
            SpannableString spanText = new SpannableString("");

            // Only type 1 gets the bg_9e90f8 color. Type 2 and the fallback text both get
            // bg_ff7cca.
            spanText = contentBean.getShareType() == 1 ? SpannableStringUtils.setColor(operation, context.getResources().getColor(R.color.bg_9e90f8)) : SpannableStringUtils.setColor(operation, context.getResources().getColor(R.color.bg_ff7cca));
            txt_operation.append(spanText);
            txt_operation.append(context.getText(R.string.bgc_onlookers_tip));

            int[] location = new int[2];
            view.getLocationOnScreen(location);

            // The offsets are given in dp and converted to pixels for the screen density. They
            // move the bubble 205dp left and 65dp up from its default spot below the anchor's
            // bottom-left corner.
            popupWindow.showAsDropDown(view, DensityUtil.dip2px(context, -205.0F), DensityUtil.dip2px(context, -65.0F));
        }
    }

    //文章被分享可阅读的人数弹窗
    public static void showArticleLookers(Context context, View view, ArticleShareLookersResponse.ListBean contentBean, String shareTime) {
        // Article-share variant of the lookers bubble, using the same layout and placement.
        // Channel and action names come from RoleShareHelper instead of string resources, and
        // fixed texts are used for the fallback name and the trailing phrase. Nothing is shown
        // when contentBean is null.
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_onlook_list, null);
        popupWindow.setContentView(rootView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        LinearLayout ll_content = (LinearLayout) rootView.findViewById(R.id.ll_content);
        TextView tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        TextView txt_date_operation = (TextView) rootView.findViewById(R.id.txt_date_operation);
        TextView txt_operation = (TextView) rootView.findViewById(R.id.txt_operation);

        if (contentBean != null) {
            // A missing or empty nickname falls back to the literal "未知用户".
            tv_name.setText(StringUtils2.isNotEmpty(contentBean.getNickname()) ? contentBean.getNickname() : "未知用户");
            txt_date_operation.setText("");
            txt_date_operation.append(new StringBuilder(shareTime).append("  在  "));
            // "里" is appended to the channel name returned by RoleShareHelper before it is
            // colored.
            String channel = RoleShareHelper.getShareChannelName(contentBean.getChannelType()) + "里";
            txt_date_operation.append(SpannableStringUtils.setColor(channel, context.getResources().getColor(R.color.txtblack_444)));


            txt_operation.setText("");
            //1阅读 2分享
            String operation = RoleShareHelper.getShareActionName(contentBean.getShareType());
            // This starts out empty, so a share type other than 1 or 2 appends no action word.
            // Only the trailing "了你的文章" appears in that case.
            SpannableString spanText = new SpannableString("");

            if (contentBean.getShareType() == 1) {
                spanText = SpannableStringUtils.setColor(operation, context.getResources().getColor(R.color.bg_9e90f8));
            } else if (contentBean.getShareType() == 2) {
                spanText = SpannableStringUtils.setColor(operation, context.getResources().getColor(R.color.bg_ff7cca));
            }

            txt_operation.append(spanText);
            txt_operation.append("了你的文章");

            int[] location = new int[2];
            view.getLocationOnScreen(location);

            popupWindow.showAsDropDown(view, DensityUtil.dip2px(context, -205.0F), DensityUtil.dip2px(context, -65.0F));
        }
    }


    /**
     * Callbacks for the FAQ more-menu: the new favorite state when the checkbox is toggled, the
     * details row being tapped, and the share count being tapped.
     */
    public interface FaqOperationListener {
        void onCollectionChanged(boolean collected);

        void onDetailsClick();

        void onShareClick();


    }


    /**
     * Shows a transparent drop-down menu for one question. When showDetailsOrReply is 2, the
     * details row and its divider are made visible and wired; any other value hides them. If
     * questionV2 is null the method returns before showing anything, so no menu appears at all.
     * Otherwise the favorite checkbox and the share count are filled from the question, and each
     * choice reports to the listener and dismisses the menu.
     */
    public static void showFaqMoreMenu(int showDetailsOrReply, final Context context, final View view, final QuestionV2 questionV2, final FaqOperationListener listener) {
        final PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_faq_detail_operation_more, null);
        popupWindow.setContentView(rootView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        //查看详情
        if (2 == showDetailsOrReply) {
            View lin_view = rootView.findViewById(R.id.lin_view);
            TextView tv_details = (TextView) rootView.findViewById(R.id.tv_details);
            lin_view.setVisibility(View.VISIBLE);
            tv_details.setVisibility(View.VISIBLE);
            tv_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    listener.onDetailsClick();
                    popupWindow.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            View lin_view = rootView.findViewById(R.id.lin_view);
            TextView tv_details = (TextView) rootView.findViewById(R.id.tv_details);
            lin_view.setVisibility(View.GONE);
            tv_details.setVisibility(View.GONE);
        }
        if (questionV2 == null) {
            return;
        }

        //收藏 分享
        CheckBox ck_more_collection = (CheckBox) rootView.findViewById(R.id.ck_more_collection);
        // The checked state is set before the change listener is attached, so filling in the
        // initial value does not fire onCollectionChanged.
        ck_more_collection.setChecked(questionV2.isFavorite());
        // Counts go through FormatUtils.formatBadgeCount, and the empty-string prefix turns the
        // result into text for setText.
        ck_more_collection.setText("" + FormatUtils.formatBadgeCount(questionV2.getFavoriteCount()));
        ck_more_collection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reports the new checked state, then closes the menu.
                listener.onCollectionChanged(isChecked);
                popupWindow.dismiss();
            }
        });
        TextView tv_operation_share_num = (TextView) rootView.findViewById(R.id.tv_operation_share_num);
        tv_operation_share_num.setText("" + FormatUtils.formatBadgeCount(questionV2.getShareCount()));
        tv_operation_share_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                listener.onShareClick();
                popupWindow.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // This x offset is in raw pixels, not dp, so the actual shift changes with screen density.
        popupWindow.showAsDropDown(view, -30, 0);
    }

    /**
     * onClickTag receives 1 for donation, 2 for sport video and 3 for data add. popDismiss runs
     * after every dismissal, including the ones triggered by those taps.
     */
    public interface SportMoreListener {
        void onClickTag(int position);

        void popDismiss();
    }

    /**
     * Dims the Activity window to 0.9 and shows a bottom menu whose layout depends on
     * RoleCompanyType; only the true branch's layout gets a donation entry wired. Each entry
     * reports its code and dismisses the menu. The dismiss listener restores full alpha and calls
     * popDismiss, so a tap on an entry produces onClickTag followed by popDismiss.
     */
    public static void showSportMoreMenu(final Context context, final View view, boolean RoleCompanyType, final SportMoreListener listener) {
        final PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWindowAlpha(context, 0.9f);
        View rootView;
        if (RoleCompanyType) {
            rootView = LayoutInflater.from(context).inflate(R.layout.popwindow_sport_main_more, null);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.popwindow_sport_main_more_without_donation, null);
        }
        popupWindow.setContentView(rootView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.pop_from_bottom_right);
        // The popup is shown before its handlers are attached. This is not a problem because
        // clicks cannot be delivered until this method has returned on the UI thread. Passing the
        // screen width as the x offset pushes the menu toward the right edge, which matches the
        // bottom-right animation style.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, ScreenUtils.getScreenWidth(context), 0);
        ImageView img_close = (ImageView) rootView.findViewById(R.id.img_close);
        TextView tv_sport_video = (TextView) rootView.findViewById(R.id.tv_sport_video);
        TextView tv_data_add = (TextView) rootView.findViewById(R.id.tv_data_add);
        // The donation view is looked up and wired only under the same flag that picked the
        // donation layout.
        if (RoleCompanyType) {
            TextView tv_donation = (TextView) rootView.findViewById(R.id.tv_donation);
            tv_donation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    listener.onClickTag(1);
                    popupWindow.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // The close button only dismisses. The dismiss listener still restores alpha and calls
        // popDismiss.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                popupWindow.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tv_sport_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                listener.onClickTag(2);
                popupWindow.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tv_data_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                listener.onClickTag(3);
                popupWindow.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // This runs for every way the menu can close, so the window is always returned to alpha 1
        // before popDismiss is called.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1f);
                listener.popDismiss();
            }
        });
    }

    /**
     * 运动添加弹框
     */
    public static void showSportDataAddPopup(final Context context, final View view, final SportDataAdd sportDataAdd, HashMap<Integer, SportHistoryRecordResponse.SportsBean> map, final SportDataSureListener listener) {
        // With no sport item to edit, the method shows a "获取信息失败" toast and opens no sheet.
        if (sportDataAdd == null) {
            new ToastHelper(context).showShortTextToast("获取信息失败");
            return;
        }
        final PopupWindow popup = new PopupWindow(context);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_sport_data_add_data, null);
        popup.setContentView(rootView);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);
        popup.setAnimationStyle(R.style.pop_up_to_down);
        // Dims the Activity to 0.6 while the sheet is open; the dismiss listener below puts it
        // back to 1.
        setWindowAlpha(context, 0.6f);



         /*
    * 设置监听事件
    * */
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1f);
            }
        });

        ImageView img_sport_type = (ImageView) rootView.findViewById(R.id.img_sport_type);
        final TextView tv_minute = (TextView) rootView.findViewById(R.id.tv_minute);
        final TextView tv_kcal = (TextView) rootView.findViewById(R.id.tv_kcal);
        TextView tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) rootView.findViewById(R.id.tv_sure);
        img_sport_type.setImageResource(sportDataAdd.getImageRecourse());



        // A one-element array lets the anonymous keypad listener change the running value, since
        // captured locals must be effectively final.
        final int[] number = {0};
        float calorie = 0f;
        // The map is keyed by sport type and must not be null. If a record exists for this type,
        // its num and calorie are copied both into the display and into sportDataAdd, so
        // confirming without typing returns the recorded values. Without a record the display
        // starts at 0, and sportDataAdd keeps whatever num and calorie it already had.
        SportHistoryRecordResponse.SportsBean sportsBean = map.get(sportDataAdd.getType());
        if (sportsBean != null) {
            number[0] = sportsBean.getNum();
            calorie = sportsBean.getCalorie();
            sportDataAdd.setNum(number[0]);
            sportDataAdd.setCalorie(calorie);
        }

        // Shows the starting value before any key is pressed.
        setSportDataText(context, sportDataAdd, number[0], tv_minute);
        setCalorieText(calorie, tv_kcal);

        KeyBoardView keyboardView = (KeyBoardView) rootView.findViewById(R.id.keyboardView);
        keyboardView.setOnClickKeyBoardListener(new KeyBoardView.OnClickKeyBoardListener() {
            @Override
            public void clickNumber(int number2) {
                // Key presses extend the prefilled number rather than replace it. Example: a
                // record of 30 followed by pressing 5 gives 305, and backspace goes back to 30.
                // After each press, the calorie is recomputed by SportDataTypeManager from the new
                // number and the sport type. Both values are then written to sportDataAdd, so the
                // object always matches what is on screen.
                number[0] = appendDigit(context, number[0], number2);
                setSportDataText(context, sportDataAdd, number[0], tv_minute);
                float calorie =  SportDataTypeManager.getInstance().computeCalorie(number[0],sportDataAdd.getType());
                sportDataAdd.setNum(number[0]);
                sportDataAdd.setCalorie(calorie);
                setCalorieText(calorie, tv_kcal);
            }

        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Here the sheet is dismissed before the callback runs, so the window alpha has
                // already been restored when onClickSure executes.
                popup.dismiss();
                listener.onClickSure(sportDataAdd);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Cancel only closes the sheet. Any num and calorie values the keypad already
                // wrote into sportDataAdd remain on that object.
                popup.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }




    /**
     * Receives the chosen day as epoch milliseconds at midnight in the device's default time zone.
     */
    public interface DateSureListener {
        void onClickSure(long mills);
    }

    /**
     * 时间选择弹框
     */
    public static void showDatePicker(final Context context, final View view, String todayDate, final DateSureListener listener) {
        // Dims the Activity to 0.6 and shows a bottom sheet of non-cyclic year, month and day
        // wheels. The wheels start at the parsed todayDate. Their upper limit is the moment the
        // sheet opens, and their lower limit is a fixed date string parsed the same way. Confirm
        // converts the selection to milliseconds and reports it before dismissing; cancel only
        // dismisses. Every dismissal restores full alpha.
        final PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_sport_data_add_time, null);
        popupWindow.setContentView(rootView);
        popupWindow.setAnimationStyle(R.style.pop_up_to_down);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        setWindowAlpha(context, 0.6f);

        /*
    * 设置监听事件
    * */
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1f);
            }
        });

        PickerConfig pickerConfig = new PickerConfig();
        pickerConfig.mType = Type.YEAR_MONTH_DAY;
        pickerConfig.mWheelTVSize = 15;
        // todayDate must be in a format DateTimeUtils.parseDateToMillis accepts, because its
        // result sets the wheels' starting position.
        pickerConfig.mCurrentCalendar = new WheelCalendar(DateTimeUtils.parseDateToMillis(todayDate));
        pickerConfig.mWheelTVNormalColor = context.getResources().getColor(R.color.color_444444_half);
        pickerConfig.mWheelTVSelectorColor = context.getResources().getColor(R.color.color_444444);
        pickerConfig.mThemeColor = context.getResources().getColor(R.color.color_e4e6ed);
        // The upper bound is read once when the sheet opens, so days after that moment cannot be
        // selected.
        pickerConfig.mMaxCalendar = new WheelCalendar(System.currentTimeMillis());
        long mills = DateTimeUtils.parseDateToMillis("2018-03-01");
        pickerConfig.mMinCalendar = new WheelCalendar(mills);
        pickerConfig.cyclic = false;

        TextView tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) rootView.findViewById(R.id.tv_sure);

        // The TimeWheel builds its wheels inside rootView from pickerConfig, and tv_sure reads the
        // selection back from it.
        final TimeWheel wheel = new TimeWheel(rootView, pickerConfig);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // clear() zeroes every field, including the time of day, so the result is midnight
                // instead of carrying over the current hour.
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(Calendar.YEAR, wheel.getCurrentYear());
                // The wheel reports months starting at 1, while Calendar.MONTH starts at 0. For
                // example, wheel month 3 becomes 2, which Calendar treats as March.
                calendar.set(Calendar.MONTH, wheel.getCurrentMonth() - 1);
                calendar.set(Calendar.DAY_OF_MONTH, wheel.getCurrentDay());
                long mills = calendar.getTimeInMillis();

                // The callback runs first and dismissal second, so alpha is restored after the
                // listener returns.
                listener.onClickSure(mills);
                popupWindow.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                popupWindow.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    /**
     * ugc文本复制
     */
    public static void showCopyPopup(final Context context, final View showView, final String copyTxt) {
        // Shows a small bubble centered above showView and highlights showView with color_eeeeee
        // while it is open. Tapping anywhere on the bubble copies copyTxt to the clipboard as
        // plain text labeled "txt", shows a toast and dismisses. Closing by any path sets
        // showView's background to transparent, not back to whatever it was before.
        final PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_ugc_copy, null);
        popupWindow.setContentView(rootView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Disabling the bubble first prevents a second tap from copying again while
                // dismissal is still pending.
                view.setEnabled(false);
                ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("txt", copyTxt);
                cm.setPrimaryClip(mClipData);
                new ToastHelper(context).showShortResToast(R.string.timeLine_item_opt_copy_tips);
                popupWindow.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        int[] location = new int[2];
        showView.getLocationOnScreen(location);
        showView.setBackgroundColor(context.getResources().getColor(R.color.color_eeeeee));
        // Example: with the view at x = 100, width 300, and margin_65 = 130 px, the bubble's x is
        // 100 + (300 - 130) / 2 = 185. A bubble 130 px wide then spans 185 to 315, centered on the
        // view's center at 250. It sits margin_37 pixels above the view's top edge.
        int x = location[0], y = location[1];
        int margin65 = context.getResources().getDimensionPixelSize(R.dimen.margin_65);
        int margin37 = context.getResources().getDimensionPixelSize(R.dimen.margin_37);
        popupWindow.showAtLocation(showView, Gravity.NO_GRAVITY, x + ((showView.getWidth() - margin65)/2), y - margin37);

        // The listener is attached after showing, which still works because dismissal can only
        // happen on a later UI event.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showView.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    /**
     * ugc删除评论按钮
     */
    public static void showDeletePopup(final Context context, final View showView, final String id, final View.OnClickListener onClickListener) {
        // Reuses the copy bubble layout, relabels its option as "删除" and uses the same placement
        // and highlighting. Tapping it stores id as the tag of txt_option and passes that view to
        // onClickListener, so the caller reads the id with getTag(). A null listener is allowed;
        // the bubble still dismisses.
        final PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_ugc_copy, null);
        final TextView txt_option = (TextView) rootView.findViewById(R.id.txt_option);
        txt_option.setText("删除");
        popupWindow.setContentView(rootView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The id is attached at click time, just before the callback reads it.
                txt_option.setTag(id);
                if(onClickListener != null) {
                    onClickListener.onClick(txt_option);
                }
                popupWindow.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        int[] location = new int[2];
        showView.getLocationOnScreen(location);
        showView.setBackgroundColor(context.getResources().getColor(R.color.color_eeeeee));
        int x = location[0], y = location[1];
        int margin65 = context.getResources().getDimensionPixelSize(R.dimen.margin_65);
        int margin37 = context.getResources().getDimensionPixelSize(R.dimen.margin_37);
        popupWindow.showAtLocation(showView, Gravity.NO_GRAVITY, x + ((showView.getWidth() - margin65)/2), y - margin37);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showView.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    /**
     * longClickType receives 1 for reply and 4 for copy. For the third option it receives 2
     * (delete) when commentType is 2, and 3 (report) for any other comment type.
     */
    public interface CommentOptionListener {
        void longClickType(int type);
    }

    /**
     * Shows a reply, copy and report menu just above showView, aligned to its left edge. When
     * commentType is 2, the report entry becomes a red delete entry, and each tap sends the code
     * listed on CommentOptionListener. Every tap dismisses the menu.
     */
    public static void showCommentOptions(final Context context, final View showView, final int commentType, final CommentOptionListener listener) {
        final PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_bugc_comment, null);
        popupWindow.setContentView(rootView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        TextView tv_reply = (TextView) rootView.findViewById(R.id.tv_reply);
        TextView tv_copy = (TextView) rootView.findViewById(R.id.tv_copy);
        TextView tv_report = (TextView) rootView.findViewById(R.id.tv_report);

        // Only the label and color change here. The click handler below checks commentType again
        // to decide which code to send.
        if(commentType == 2) {
            tv_report.setText(context.getResources().getString(R.string.comment_options_delete));
            tv_report.setTextColor(context.getResources().getColor(R.color.red0));
        }

        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                listener.longClickType(1);
                popupWindow.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                listener.longClickType(4);
                popupWindow.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if(commentType == 2) {
                    listener.longClickType(2);
                } else {
                    listener.longClickType(3);
                }
                popupWindow.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        int[] location = new int[2];
        showView.getLocationOnScreen(location);
        int x = location[0], y = location[1];
        int width = showView.getWidth();
        int margin65 = context.getResources().getDimensionPixelSize(R.dimen.margin_65);
        int margin37 = context.getResources().getDimensionPixelSize(R.dimen.margin_37);
        int margin = (width - margin65)/2;
        // x is the view's own left edge and y is margin_37 pixels above its top, so this menu is
        // left-aligned rather than centered like the copy bubble.
        popupWindow.showAtLocation(showView, Gravity.NO_GRAVITY, location[0], location[1] - margin37);

        // On dismiss, showView's background is set to transparent, whatever it was before the menu
        // opened.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showView.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }
}
