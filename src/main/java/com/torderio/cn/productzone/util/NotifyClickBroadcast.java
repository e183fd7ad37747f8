/*
 * Turns a tapped push notification into a screen to open. onReceive reads the CMessage extra,
 * reports the click, then builds a target Intent through getMessageIntent, which reads the message
 * type and action list and passes CMS messages on to getCmsIntent. The receiver's context is
 * stored in a field before these builders run, since every intent is built with it. When
 * MainActivity is alive the target is started directly, or, if the target is MainActivity itself,
 * the other activities are finished; otherwise MainActivity is launched with the raw message
 * instead of the target.
 */
package com.torderio.cn.productzone.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.Tag;
import com.torderio.cn.productzone.model.faqv2.QuestionMain;
import com.torderio.cn.productzone.ui.activity.ActivitiesActivity;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.activity.FollowUerListActivity;
import com.torderio.cn.productzone.ui.activity.LoginActivity;
import com.torderio.cn.productzone.ui.activity.MainActivity;
import com.torderio.cn.productzone.ui.activity.MessageActivity;
import com.torderio.cn.productzone.ui.activity.RenewalProductsListActivity;
import com.torderio.cn.productzone.ui.activity.SelectedTopicsActivity;
import com.torderio.cn.productzone.ui.activity.TimeLineDetailActivity;
import com.torderio.cn.productzone.ui.activity.TopicActivity;
import com.torderio.cn.productzone.ui.activity.WebViewActivity;
import com.torderio.cn.productzone.ui.activity.faqv2.FAQGoingActivityV2;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQDetailActivityV3;
import com.torderio.cn.productzone.ui.activity.myinfosv2.MyCoinActivityV2;
import com.torderio.push.model.CMessage;

import java.util.List;
import java.util.Objects;

/**
 * <p>点击通知的广播接收器</p>
 */

public class NotifyClickBroadcast extends BroadcastReceiver {

    /**
     * Set by onReceive on each broadcast; getMessageIntent and getCmsIntent build all their
     * intents from it, so calling them before any onReceive leaves it null.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        DebugLogger.debug("NotifyClickBroadcast", "onReceive");
        if (intent == null) {
            return;
        }
        // Must happen before getMessageIntent below, which reads this field.
        this.context = context;
        intent.getAction();
        /** 通知点击操作 */
        CMessage cMessage = (CMessage) intent
                .getSerializableExtra("MESSAGE");

        if (cMessage != null) {

            // The click is reported before the intent is resolved, so messages that open nothing
            // are still counted; the numeric id is sent as a string.
            TrackReporter.getInstance().markMessageClicked("" + cMessage.getId());
            Intent reportIntent = getMessageIntent(cMessage);
            // Unknown types, missing data or an empty action list give null, and the tap then
            // opens nothing.
            if (reportIntent == null) {
                return;
            }
            if (MainApplication.getInstance().hasMainActivity()) {

                /* 跳转Main, MainActivity只保存一份, 不执行跳转 */
                if (Objects.requireNonNull(reportIntent.getComponent()).getClassName().
                        equals(MainActivity.class.getName())) {
                    // Every intent built here names its class explicitly, so the component is set;
                    // a MainActivity target only clears the activities above the existing main
                    // screen and is not started.
                    MainApplication.getInstance().finishAllExceptMain();
                } else {

                    // Needed because startActivity is called from a receiver context rather than
                    // an activity.
                    reportIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(reportIntent);
                }
            } else {

                /* 根据MESSAGE 跳转对应的页面, 并从MESSAGE里获取对应参数 */
                Intent mainIntent = new Intent(context, MainActivity.class);
                // With no MainActivity running, the resolved reportIntent is dropped and the whole
                // message is handed to MainActivity together with a click marker string.
                mainIntent.putExtra("MESSAGE", cMessage);
                mainIntent.putExtra("messageType", "com.torderio.notify.click");
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
            }

        }

    }


    /**
     * <p>获取动作对应的INTENT</p>
     *
     * @param cMessage 推送的数据
     * @return 推送的INTENT
     */
    public Intent getMessageIntent(CMessage cMessage) {

        if (cMessage == null) {
            return null;
        }
        if (cMessage.getData() == null || cMessage.getData().getM() == null) {
            return null;
        }
        String messageType = cMessage.getData().getM();
        List<String> messageAction = cMessage.getData().getA();
        // The type comes from getM and the action list from getA; both must be non-empty even for
        // types that never read the actions, such as Logout.
        if (StringUtil.isEmpty(messageType) || messageAction == null || messageAction.size() == 0) {
            return null;
        }

        // Stays null for any type not matched below, for example m = "Foo".
        Intent messageIntent = null;
        if ("Topic".equals(messageType)
                || "ArticleComment".equals(messageType)) {

            /* 消息列表 */
            messageIntent = new Intent(context, MessageActivity.class);
            // MessageActivity receives an int messageType code: 1 for Topic and ArticleComment, 2
            // for Article, 0 for SystemMsg.
            messageIntent.putExtra("messageType", 1);
        } else if ("Article".equals(messageType)) {
            messageIntent = new Intent(context, MessageActivity.class);
            messageIntent.putExtra("messageType", 2);

        } else if ("Logout".equals(messageType)) {

            /* 退出登录 */
            messageIntent = new Intent(context, LoginActivity.class);
            Bundle cMessageBundle = new Bundle();
            cMessageBundle.putInt("login_init_category",
                    1);
            messageIntent.putExtras(cMessageBundle);
            // setFlags replaces any existing flags; onReceive still adds NEW_TASK again before
            // starting it.
            messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if ("CMS".equals(messageType)) {
            // Can return null, for example for an Article action with no BGC or UGC third element.
            messageIntent = getCmsIntent(messageAction);

        } else if ("newRelationShip".equals(messageType)) {
            messageIntent = new Intent(context, FollowUerListActivity.class);
        } else if ("QAAnswered".equals(messageType)) {
            try {
                messageIntent = new Intent(context, FAQDetailActivityV3.class);
                // The second action element is the question id. A missing or non-numeric id is only
                // logged, and the intent is still returned without questionId or questionId_from.
                messageIntent.putExtra("questionId", Integer.parseInt(messageAction.get(1)));
                messageIntent.putExtra("questionId_from", true);
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        } else if ("QAAnswered".equals(messageType)) {
            messageIntent = new Intent(context, RenewalProductsListActivity.class);
        } else if ("CMGroup".equals(messageType)) {
            // This resolves to MainActivity, so when the main screen already exists onReceive only
            // finishes the other activities and this extra is never delivered.
            messageIntent = new Intent(context, MainActivity.class);
            messageIntent.putExtra("messageType", 0);
        } else if ("SystemMsg".equals(messageType)) {
            messageIntent = new Intent(context, MessageActivity.class);
            messageIntent.putExtra("messageType", 0);
        }
        return messageIntent;
    }

    /**
     * get the intent for cms message
     *
     * @param messageAction messageAction
     * @return Intent
     */
    private Intent getCmsIntent(List<String> messageAction) {

        Intent intent = null;
        // Element 1 holds the id or url for every branch below, so fewer than two elements yields
        // null.
        if (messageAction == null || messageAction.size() < 2) {
            return intent;
        }
        String firstAction = messageAction.get(0);
        if ("Article".equals(firstAction)) {
            // Example: ["Article", "42", "UGC"] opens TimeLineDetailActivity with articleID "42";
            // ["Article", "42"] gives an empty type, matches neither branch and returns null.
            String articleType = messageAction.size() > 2 ? messageAction.get(2) : "";
            if (articleType.equals("BGC")) {
                intent = new Intent(context, ArticleDetailActivity.class);
                Bundle articleBundle = new Bundle();
                // The id is put as a Serializable String, so the receiving screen must read
                // articleID in that form.
                articleBundle.putSerializable("articleID", messageAction.get(1));
                articleBundle.putBoolean("key_from_article_list", true);
                intent.putExtras(articleBundle);
            } else if (articleType.equals("UGC")) {
                intent = new Intent(context, TimeLineDetailActivity.class);
                Bundle articleBundle = new Bundle();
                articleBundle.putSerializable("articleID", messageAction.get(1));
                intent.putExtras(articleBundle);
            }

        } else if ("Activity".equals(firstAction)) {
            intent = new Intent(context, ActivitiesActivity.class);
            Bundle activityBundle = new Bundle();
            ActivityInfo activityInfo = new ActivityInfo();
            // Only the id and the fixed type "Activity" are filled in; other ActivityInfo fields
            // are left unset.
            activityInfo.setId(messageAction.get(1));
            activityInfo.setActivityType("Activity");
            activityBundle.putSerializable("ActivityInfo",
                    activityInfo);
            intent.putExtras(activityBundle);

        } else if ("Label".equals(firstAction)) {
            intent = new Intent(context, TopicActivity.class);
            Bundle activityBundle = new Bundle();
            Tag tag = new Tag();
            // The tag id is passed twice, inside the Tag object and as group_topic_id, alongside
            // the topic type code 3003.
            tag.setTagId(messageAction.get(1));
            /* 话题 */
            activityBundle.putInt("group_topic_type",
                    3003);
            activityBundle.putSerializable("key_to_groupNav_tag",
                    tag);
            activityBundle.putString("group_topic_id",
                    tag.getTagId());
            intent.putExtras(activityBundle);

        } else if ("Category".equals(firstAction)) {

            // Category uses type code 3002 and no Tag object, with an empty nav text and element 1
            // as group_topic_id.
            intent = new Intent(context, TopicActivity.class);
            Bundle activityBundle = new Bundle();

            activityBundle.putInt("group_topic_type",
                    3002);
            activityBundle.putString("key_to_groupNav_txt", "");
            activityBundle.putString("group_topic_id",
                    messageAction.get(1));

            intent.putExtras(activityBundle);
        } else if ("Subject".equals(firstAction)) {
            intent = new Intent(context, SelectedTopicsActivity.class);
            ActivityInfo activityInfo = new ActivityInfo();
            activityInfo.setId(messageAction.get(1));

            Bundle bundle = new Bundle();
            bundle.putSerializable("ActivityInfo", activityInfo);
            intent.putExtras(bundle);
        } else if ("Link".equals(firstAction)) {
            intent = new Intent(context, WebViewActivity.class);
            Bundle bundle = new Bundle();
            // Element 1 is passed on as the page url unchanged.
            bundle.putSerializable("url", messageAction.get(1));
            intent.putExtras(bundle);

        } else if ("Coins".equals(firstAction)) {
            intent = new Intent(context, MyCoinActivityV2.class);
            Bundle bundle = new Bundle();
            // The bundle is empty, so the coin screen opens with no extras.
            intent.putExtras(bundle);
        } else if ("App".equals(firstAction)) {
            intent = new Intent(context, MainActivity.class);
        } else if ("QuestionEvent".equals(firstAction)) {

            Bundle cMessageBundle = new Bundle();
            QuestionMain questionModel = new QuestionMain();
            // Only the question id is set on the model; true is stored under question_show_all_tab
            // as a Serializable Boolean.
            questionModel.setId(messageAction.get(1));
            cMessageBundle.putSerializable(
                    "question_event", questionModel);
            cMessageBundle.putSerializable(
                    "question_show_all_tab", true);
            intent = new Intent(context, FAQGoingActivityV2.class);
            intent.putExtras(cMessageBundle);
        } else {
            // Any unrecognised first action falls back to MainActivity, the same as App.
            intent = new Intent(context, MainActivity.class);
        }
        return intent;
    }
}
