/*
 * Builds and posts an Android status-bar notification for an incoming chat message or topic event.
 * notification first looks up the message's topic through a callback that stores it in the
 * topicBean field, and goes on only if that field is set when the lookup call returns. It then
 * fetches the sender's profile and, in that callback, calls show with the nickname. show maps the
 * message type to the content text, picks the title from the topic name prefix, and attaches an
 * intent that opens ChatActivity for the topic. Each notification takes a fresh id from a static
 * counter.
 */
package com.torderio.message.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.util.CusProfileUtils;
import com.torderio.message.MKIMClient;
import com.torderio.message.core.entity.MKIMMessage;
import com.torderio.message.core.protocol.MessageType;
import com.torderio.message.http.entity.TopicBean;
import com.torderio.message.ui.ChatActivity;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class MKIMNotifyManager {
    /**
     * Created lazily by getInstance and reused for every notification.
     */
    private static MKIMNotifyManager mkimNotifyManager;
    /**
     * Serves as both the notification id and the PendingIntent request code, and rises by one
     * after each notify. The first message uses 2728, the next 2729, so a new notification never
     * replaces an earlier one.
     */
    protected static int notifyID = 2728;

    protected NotificationManager notificationManager = null;
    private Context context;

    public static MKIMNotifyManager getInstance() {
        if (mkimNotifyManager == null) {
            mkimNotifyManager = new MKIMNotifyManager();
        }
        return mkimNotifyManager;
    }

    /**
     * Cancels every notification this app has posted, not only those created by show.
     */
    public void cancelAll(Context context) {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    TopicBean topicBean = new TopicBean();

    public void notification(final MKIMMessage message, final Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cleared first so a topic from an earlier message is never reused. If the callback has
        // not set it by the check below, nothing is posted.
        topicBean = null;
        MKIMClient.getInstance().getTopicDetailSync(message.getTopic(), new MKIMClient.GetTopicCallback() {
            @Override
            public void result(TopicBean topicBean) {
                MKIMNotifyManager.this.topicBean = topicBean;
            }
        });
        if (topicBean != null) {
            // Copied to a final local because the profile callback may run later, when the field
            // may already hold another message's topic.
            final TopicBean topic = topicBean;
            // the sender's name comes back later, so the notification is shown from there
            CusProfileUtils.queryProfiles(message.getSender_id(), new CusProfileUtils.ProfilesCallback() {
                @Override
                public void result(List<CusProfile> profiles) {
                    // Stays empty when no profile comes back, and the notification is still shown
                    // with an empty sender name.
                    String sendName = "";
                    if (profiles != null && profiles.size() > 0) {
                        sendName = profiles.get(0).getNickName();
                    }
                    show(message, context, topic, sendName);
                }
            });
        }
    }

    private void show(MKIMMessage message, Context context, TopicBean topicBean, String sendName) {
        String title = null;
        String Ticker = null;
        // Only the listed types set title and text. Any other type leaves both null.
        if (message.getType() == MessageType.TYPE_EVENT_TOPIC_DELETE) {
            title = sendName;
            Ticker = "[解散了群]";
        } else if (message.getType() == MessageType.TYPE_EVENT_TOPIC_SUB) {
            title = sendName;
            Ticker = "[邀请加入群组]";
        } else if (message.getType() == MessageType.TYPE_EVENT_TOPIC_SYS_NOTE) {
            title = "[系统消息]";
            Ticker = "[系统消息]";
        } else if (message.getType() == MessageType.TYPE_EVENT_TOPIC_UNSUB) {
            title = sendName;
            Ticker = "[移除群组]";
        } else if (message.getType() == MessageType.TYPE_CHAT_AUDIO) {
            title = sendName;
            Ticker = "[语音]";
        } else if (message.getType() == MessageType.TYPE_CHAT_IMG) {
            title = sendName;
            Ticker = "[图片]";
        } else if (message.getType() == MessageType.TYPE_CHAT_EMOTICON) {
            title = sendName;
            Ticker = "[表情]";
        } else if (message.getType() == MessageType.TYPE_CHAT_RES) {
            title = sendName;
            Ticker = "[资源]";
        } else if (message.getType() == MessageType.TYPE_CHAT_TEXT) {
            title = sendName;
            // Plain text is the only type whose content shows the message body itself. Every other
            // type shows a bracketed label.
            Ticker = message.getBody();
        } else if (message.getType() == MessageType.TYPE_CHAT_VIDEO) {
            title = sendName;
            Ticker = "[视频]";
        }
        Intent msgIntent = new Intent(context, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MKIMMarco.TOPIC, topicBean);
        msgIntent.putExtras(bundle);

        // Each notification gets a distinct request code. With FLAG_UPDATE_CURRENT, Android would
        // otherwise treat matching intents as one PendingIntent, so the newest topic extra would
        // overwrite the earlier ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyID, msgIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setWhen(System.currentTimeMillis())
                // 设置通知发生的时刻
                .setSmallIcon(R.mipmap.mk_notify_msg, 0) // 设置状态栏小图标
                .setLargeIcon(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.app_icon))
                .setAutoCancel(true);
        // The title depends on the topic name prefix. "t.d" uses the computed title, while "t.g"
        // and "t.r" show a label with the member count, e.g. 5 subs gives 群聊(5). Any other prefix
        // sets no title.
        if(topicBean.getName().startsWith("t.d")){
            mBuilder.setContentTitle(title);
        }else if(topicBean.getName().startsWith("t.g")){
            mBuilder.setContentTitle("群聊("+topicBean.getSubs().size()+")");
        }else if(topicBean.getName().startsWith("t.r")){
            mBuilder.setContentTitle("聊天室"+"("+topicBean.getSubs().size()+")");
        }
        mBuilder.setTicker("您有一条新的消息");

        mBuilder.setContentText(Ticker);
        mBuilder.setContentIntent(pendingIntent);

        // DEFAULT_ALL asks for the system default sound, vibration and lights.
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        Notification notification = mBuilder.build();
        notificationManager.notify(notifyID, notification);
        notifyID++;
    }
}
