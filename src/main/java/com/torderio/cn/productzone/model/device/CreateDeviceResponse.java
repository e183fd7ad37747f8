/*
 * Carries the fields of a device-creation reply: a status bean, the device id, a nested
 * environment holding one server string, and strings for the message, update URL, error code and
 * client status. All state sits in private fields that plain accessors set and read, and no field
 * is checked or derived.
 */
package com.torderio.cn.productzone.model.device;

import com.torderio.cn.productzone.model.ResponseStatusBean;

public class CreateDeviceResponse {

    private ResponseStatusBean ResponseStatus;
    private String DeviceID;
    private EnvironmentBean Environment;
    private String Message;
    private String UpdateUrl;
    private String ErrorCode;
    private String ClientStatus;

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public void setResponseStatus(ResponseStatusBean responseStatus) {
        ResponseStatus = responseStatus;
    }

    public String getClientStatus() {
        return ClientStatus;
    }

    public void setClientStatus(String clientStatus) {
        ClientStatus = clientStatus;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String DeviceID) {
        this.DeviceID = DeviceID;
    }

    public EnvironmentBean getEnvironment() {
        return Environment;
    }

    public void setEnvironment(EnvironmentBean Environment) {
        this.Environment = Environment;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getUpdateUrl() {
        return UpdateUrl;
    }

    public void setUpdateUrl(String UpdateUrl) {
        this.UpdateUrl = UpdateUrl;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    /**
     * ResponseStatus and ClientStatus are left out of this text, so two responses that differ only
     * there print the same. Environment prints through the default Object.toString, since
     * EnvironmentBean defines none.
     */
    @Override
    public String toString() {
        return "CreateDeviceResponse{" +
                "DeviceID='" + DeviceID + '\'' +
                ", Environment=" + Environment +
                ", Message='" + Message + '\'' +
                ", UpdateUrl='" + UpdateUrl + '\'' +
                ", ErrorCode='" + ErrorCode + '\'' +
                '}';
    }

    /**
     * Plain holder for one server string. Unlike UpdateDeviceIdResponse.EnvironmentBean, it has no
     * id and does not extend BaseModel, so no table adapter applies to it.
     */
    public static class EnvironmentBean {

        private String Server;

        public String getServer() {
            return Server;
        }

        public void setServer(String Server) {
            this.Server = Server;
        }
    }
}
