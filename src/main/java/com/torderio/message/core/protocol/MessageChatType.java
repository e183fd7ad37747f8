package com.torderio.message.core.protocol;

/**
 * <p>Description : 聊天消息类型</p>
 */
public class MessageChatType {
    /**
     * These follow the order of the 0x01xx chat values in MessageType; for example, 1002 and
     * 0x0102 are both images.
     */
    public static int ST_CHAT_TEXT = 1001;      //文字
    public static int ST_CHAT_IMG = 1002;       //图片
    public static int ST_CHAT_EMOTICON = 1003;  //表情
    public static int ST_CHAT_AUDIO = 1004;     //语音
    public static int ST_CHAT_VIDEO = 1005;     //视频
    public static int ST_CHAT_RES = 1006;      //资源
}
