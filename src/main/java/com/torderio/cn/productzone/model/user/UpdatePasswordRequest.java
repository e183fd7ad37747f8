/*
 * Request body for changing a password, carrying a device id with the old and new passwords. It
 * has setters only.
 */
package com.torderio.cn.productzone.model.user;

public class UpdatePasswordRequest {
    private String deviceID;
    private String newPassword;
    private String oldPassword;

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
