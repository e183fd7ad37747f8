/*
 * Request for sending a message body to a device, identified by an app id, a device id and a
 * client key, and built on a shared base request type. Each field is public and also has a getter
 * and setter, so it can be read or set either way.
 */
package com.torderio.push.model;

import com.torderio.cn.productzone.model.BaseRequest;

public class SendMessageRequest extends BaseRequest {

    public String APPId;
    public String MessageBody;
    public String DeviceId;
    public String ClientKey;

    public String getAPPId() {
        return APPId;
    }

    public void setAPPId(String APPId) {
        this.APPId = APPId;
    }

    public String getMessageBody() {
        return MessageBody;
    }

    public void setMessageBody(String MessageBody) {
        this.MessageBody = MessageBody;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String DeviceId) {
        this.DeviceId = DeviceId;
    }

    public String getClientKey() {
        return ClientKey;
    }

    public void setClientKey(String ClientKey) {
        this.ClientKey = ClientKey;
    }
}
