// Stand-in for the OPPO push SDK (com.heytap.mcssdk): an app (notification) message from the push service.
package com.heytap.mcssdk.model;

public class NotificationMessage extends Message2 {

    private String content;

    @Override
    public int getType() {
        return 4098;
    }

    public String getContent() {
        return content;
    }
}
