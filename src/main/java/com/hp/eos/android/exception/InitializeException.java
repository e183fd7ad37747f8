package com.hp.eos.android.exception;

/**
 * The container could not be brought up (configuration, install or network failure). The message
 * is shown to the user.
 */
public class InitializeException extends Exception {

    public InitializeException(String message) {
        super(message);
    }
}
