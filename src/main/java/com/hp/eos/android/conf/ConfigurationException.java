package com.hp.eos.android.conf;

/**
 * The container configuration is missing or invalid.
 */
public class ConfigurationException extends Exception {

    public ConfigurationException(String message) {
        super(message);
    }
}
