/*
 * Integer message-type codes whose high byte groups them: 0x01 for chat content, 0x02 for topic
 * events and 0x03 for notifications, with the low byte numbering the kinds within each group.
 */
package com.torderio.message.core.protocol;

/**
 * <p>Description : 消息类型</p>
 */
public class MessageType {

    public static int TYPE_CHAT_TEXT = 0x0101; //文字
    public static int TYPE_CHAT_IMG = 0x0102; //图片
    public static int TYPE_CHAT_EMOTICON = 0x0103; //表情
    public static int TYPE_CHAT_AUDIO = 0x0104; //语音
    public static int TYPE_CHAT_VIDEO = 0x0105; //视频
    public static int TYPE_CHAT_RES = 0x0106;//资源

    public static int TYPE_EVENT_TOPIC_SUB = 0x0201; //订阅topic
    public static int TYPE_EVENT_TOPIC_UNSUB = 0x0202; //取消topic
    public static int TYPE_EVENT_TOPIC_DELETE = 0x0202; //topic解散
    public static int TYPE_EVENT_TOPIC_SYS_NOTE = 0x0203;

    public static int TYPE_NOTIFY_MESSAGE = 0x0301; //总通知
}
