/*
 * Holds a device-id update reply as a DBFlow BaseModel, so UpdateDeviceIdResponse_Adapter can save
 * instances to and load them from the `UpdateDeviceIdResponse` table. The plain strings become
 * text columns, and the nested EnvironmentBean is stored in its own table and linked by its id.
 * The status bean has no column at all.
 */
package com.torderio.cn.productzone.model.device;

import com.torderio.cn.productzone.model.ResponseStatusBean;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class UpdateDeviceIdResponse extends BaseModel {

    /**
     * Row key that the adapter reads and writes directly. A value of 0 means the row is not yet
     * stored, and an insert writes the assigned key back here.
     */
    public int id;

    private String DeviceID;
    private EnvironmentBean Environment;
    private String Message;
    private String UpdateUrl;
    private String ErrorCode;
    private String ClientStatus;
    /**
     * Not persisted: the adapter binds and loads no column for it, so a reloaded instance has it
     * null.
     */
    private ResponseStatusBean ResponseStatus;

    public String getClientStatus() {
        return ClientStatus;
    }

    public void setClientStatus(String ClientStatus) {
        this.ClientStatus = ClientStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public void setResponseStatus(ResponseStatusBean responseStatus) {
        ResponseStatus = responseStatus;
    }

    /**
     * id and ResponseStatus are not printed.
     */
    @Override
    public String toString() {
        return "UpdateDeviceIdResponse{" +
                "DeviceID='" + DeviceID + '\'' +
                ", Environment=" + Environment +
                ", Message='" + Message + '\'' +
                ", UpdateUrl='" + UpdateUrl + '\'' +
                ", ErrorCode='" + ErrorCode + '\'' +
                ", ClientStatus='" + ClientStatus + '\'' +
                '}';
    }

    /**
     * A separate persistable row with its own id. Saving the outer response saves this bean first,
     * so its id can be referenced.
     */
    public static class EnvironmentBean extends BaseModel {
        public int id;

        private String Server;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getServer() {
            return Server;
        }

        public void setServer(String Server) {
            this.Server = Server;
        }
    }
}
