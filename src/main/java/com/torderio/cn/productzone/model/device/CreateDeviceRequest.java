/*
 * Builds one request object from four nested parts: app name and version, device hardware details,
 * a push token, and OS name and version. Each part is a static nested class with setters only, and
 * the outer object keeps one reference per part. A caller fills each part and then attaches it
 * with the matching setter; any part left unattached stays null.
 */
package com.torderio.cn.productzone.model.device;

public class CreateDeviceRequest {
    private CreateDeviceRequest.AppBean app;
    private CreateDeviceRequest.DevBean dev;
    /**
     * The PushBean part is stored in the field env and attached through setEnv, not under a
     * push-related name.
     */
    private CreateDeviceRequest.PushBean env;
    private CreateDeviceRequest.OsBean os;

    public void setApp(CreateDeviceRequest.AppBean app) {
        this.app = app;
    }

    public void setDev(CreateDeviceRequest.DevBean dev) {
        this.dev = dev;
    }

    public void setEnv(CreateDeviceRequest.PushBean env) {
        this.env = env;
    }

    public void setOs(CreateDeviceRequest.OsBean os) {
        this.os = os;
    }

    /**
     * AppBean and OsBean have the same name and version shape but are separate types, so one
     * cannot be passed to the other's setter.
     */
    public static class AppBean {
        private String name;
        private String version;

        public void setName(String name) {
            this.name = name;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    public static class DevBean {
        private String manufacturer;
        private String model;
        /**
         * resHeight and resWidth are ints that default to 0, so an unset resolution cannot be told
         * apart from a zero one.
         */
        private int resHeight;
        private int resWidth;
        /**
         * uuid is a plain string supplied by the caller; nothing in this class generates or checks
         * it.
         */
        private String uuid;

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setResHeight(int resHeight) {
            this.resHeight = resHeight;
        }

        public void setResWidth(int resWidth) {
            this.resWidth = resWidth;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    public static class OsBean {
        private String name;
        private String version;

        public void setName(String name) {
            this.name = name;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    public static class PushBean {
        private String pushToken;

        public void setPushToken(String pushToken) {
            this.pushToken = pushToken;
        }
    }
}
