/*
 * Shared keys and request codes; TOPIC is the Bundle key under which a notification passes its
 * TopicBean to ChatActivity.
 */
package com.torderio.message.core;

public class MKIMMarco {

    public static final String CHAT_MESSAGE = "chat_message";
    public static final int REQUEST_CODE_1 = 1010;
    public static final int REQUEST_CODE_2 = 1011;
    public static final String TOPIC = "TOPIC";
    public static final String MEMBER_ID="MEMBER_ID";
    public static final String SELECT_MEMBER_ID="SELECT_MEMBER_ID";

    public static final  String CHAT_MANAGER_TYPE="DELETE";

}
