/*
 * Holds the settings of one container and offers them through getters. The public constructor
 * copies a CAPContainerOption and also writes the given values into a Properties object, so
 * getProperties gives the same keys either way. load builds the config from Properties for one
 * environment, puts defaults where keys are missing, and fails if the bootstrap is missing or a
 * number cannot be parsed. Either path sets Storage and the prod flag the same way.
 */
package com.hp.eos.android.conf;

import com.hp.eos.android.exception.InitializeException;
import com.hp.eos.android.utils.OSUtils;

import java.util.Properties;

import org.apache.commons.lang.StringUtils;

/**
 * The settings one container runs with, taken from a CAPContainerOption or from the keys of
 * app.properties. Property keys follow the option fields with '.' for '_' (app.bootstrap,
 * http.serverAddress, storage.home, ...); in runtime mode a key prefixed with the chosen
 * environment ("test.http.serverAddress") wins over the plain key.
 */
public class SystemConfig {
    /**
     * Static and shared by the whole process; no method here sets it.
     */
    public static SystemConfig CURRENT;
    public static boolean isDebug = false;

    private static final String SYSTEM_DATABASE = "eos.sqlite";

    /**
     * A config from load keeps the caller's Properties object, while the constructor fills a new
     * one.
     */
    private final Properties properties;
    private String appName;
    private String appVersion;
    private String appBootstrap;
    private long httpTimeout;
    private String httpUserAgentSuffix;
    private String serverAddress;
    private String storageHome;
    private int storage;
    private long storageMinLimit;
    private boolean storageProdMode;
    private String env;
    private String imagesavedir;
    private String preInstallPackagePath;

    public SystemConfig(CAPContainerOption option) {
        this.properties = new Properties();
        this.appName = option.app_name;
        this.appVersion = option.app_version;
        this.appBootstrap = option.app_bootstrap;
        this.httpTimeout = option.http_timeout;
        this.httpUserAgentSuffix = option.http_userAgentSuffix;
        this.serverAddress = option.http_serverAddress;
        this.storageHome = option.storage_home;
        // Storage.valueOf gives INTERNAL for null or any name other than "sdcard".
        this.storage = Storage.valueOf(option.storage);
        this.storageMinLimit = option.storage_minlimit;
        // Only "debug", in any case, turns prod mode off; a null mode counts as prod.
        this.storageProdMode = !"debug".equalsIgnoreCase(option.storage_mode);
        this.env = option.env;
        this.imagesavedir = option.imagesavedir;
        this.preInstallPackagePath = option.preInstallPackagePath;
        // put skips null values, so options that were never set leave no key, while http.timeout
        // and storage.minlimit are always written.
        put("app.name", appName);
        put("app.version", appVersion);
        put("app.bootstrap", appBootstrap);
        put("http.timeout", String.valueOf(httpTimeout));
        put("http.userAgentSuffix", httpUserAgentSuffix);
        put("http.serverAddress", serverAddress);
        put("storage.home", storageHome);
        put("storage", option.storage);
        put("storage.minlimit", String.valueOf(storageMinLimit));
        put("storage.mode", option.storage_mode);
        put("runtime", option.runtime);
        put("env", env);
        put("imagesavedir", imagesavedir);
    }

    private SystemConfig(Properties properties) {
        this.properties = properties;
    }

    private void put(String key, String value) {
        if (value != null) properties.setProperty(key, value);
    }

    /**
     * Builds the config of environment env ("default" reads the plain keys only).
     */
    public static SystemConfig load(String env, Properties properties) throws InitializeException {
        SystemConfig config = new SystemConfig(properties);
        try {
            // With env "test", this reads "test.env", then "env", and falls back to "test" itself.
            config.env = value(properties, env, "env", env);
            config.appName = value(properties, env, "app.name", null);
            config.appVersion = value(properties, env, "app.version", "1.0.0");
            config.appBootstrap = value(properties, env, "app.bootstrap", null);
            // The timeout defaults to 240000, and the storage minimum limit below defaults to 150.
            config.httpTimeout = Long.parseLong(value(properties, env, "http.timeout", "240000"));
            config.httpUserAgentSuffix = value(properties, env, "http.userAgentSuffix", null);
            config.serverAddress = value(properties, env, "http.serverAddress", null);
            config.storageHome = value(properties, env, "storage.home", "");
            config.storage = Storage.valueOf(value(properties, env, "storage", "sdcard"));
            config.storageMinLimit = Long.parseLong(value(properties, env, "storage.minlimit", "150"));
            config.storageProdMode = !"debug".equalsIgnoreCase(value(properties, env, "storage.mode", "prod"));
            config.imagesavedir = value(properties, env, "imagesavedir", "capdownload");
            // Without the key, the offline package is looked for where CAPContainerOption puts it.
            config.preInstallPackagePath = value(properties, env, "preInstallPackagePath", new CAPContainerOption().preInstallPackagePath);
        } catch (NumberFormatException e) {
            // A number that cannot be parsed gives the same error as a missing bootstrap key.
            throw new InitializeException(CAPManager.getString("boot_error_property_notfound"));
        }
        // The bootstrap is the one setting without a default, so an empty or missing value stops
        // start-up.
        if (StringUtils.isEmpty(config.appBootstrap)) {
            throw new InitializeException(CAPManager.getString("boot_error_property_notfound"));
        }
        return config;
    }

    /**
     * Looks up a key by the order env, then plain key, then default; for example, env "test" and
     * "http.serverAddress" check "test.http.serverAddress" first. Only a missing key falls
     * through, so an empty prefixed value still wins.
     */
    private static String value(Properties properties, String env, String key, String def) {
        if (env != null && !"default".equals(env)) {
            String value = properties.getProperty(env + "." + key);
            if (value != null) return value;
        }
        return properties.getProperty(key, def);
    }

    public Properties getProperties() {
        return properties;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppBootstrap() {
        return appBootstrap;
    }

    public long getHttpTimeout() {
        return httpTimeout;
    }

    /**
     * The system user agent followed by the configured suffix.
     */
    public String getHttpUserAgent() {
        // Uses the device's user agent once the container has a context, and the JVM property
        // "http.agent" before that.
        String agent = CAPManager.getContext() != null ? OSUtils.getUserAgent(CAPManager.getContext()) : System.getProperty("http.agent");
        if (StringUtils.isEmpty(httpUserAgentSuffix)) return agent;
        return agent + " " + httpUserAgentSuffix;
    }

    public String getServerHttp() {
        return serverAddress;
    }

    /**
     * The server address with the https scheme.
     */
    public String getServerHttps() {
        if (serverAddress != null && serverAddress.startsWith("http://")) {
            return "https://" + serverAddress.substring("http://".length());
        }
        return serverAddress;
    }

    public String getStorageHome() {
        return storageHome;
    }

    public int getStorage() {
        return storage;
    }

    public long getStorageMinLimit() {
        return storageMinLimit;
    }

    public boolean isStorageProdMode() {
        return storageProdMode;
    }

    public String getEnv() {
        return env;
    }

    public String getImagesavedir() {
        return imagesavedir;
    }

    public String getPreInstallPackagePath() {
        return preInstallPackagePath;
    }

    public String getSystemDatabase() {
        return SYSTEM_DATABASE;
    }
}
