/*
 * Request body that nests one SessionBean holding an app id and a device id. All members are
 * setters, so the values are only written, never read back, here.
 */
package com.torderio.cn.productzone.model.user;

public class PushBrokerRequest {
    private PushBrokerRequest.SessionBean session;

    public void setSession(PushBrokerRequest.SessionBean session) {
        this.session = session;
    }

    /**
     * The class is static, so a session can be built on its own and then passed to setSession.
     */
    public static class SessionBean {
        /**
         * The snake_case field names are what a field-based JSON mapper writes as the keys.
         */
        private String app_id;
        private String device_id;

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }
    }
}
