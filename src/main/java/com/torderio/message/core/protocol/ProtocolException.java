package com.torderio.message.core.protocol;

import java.io.IOException;

/**
 * A packet or field that breaks the wire protocol (size limits, string encoding).
 */
public class ProtocolException extends IOException {

    public ProtocolException(String message) {
        super(message);
    }

    public ProtocolException(String message, Throwable cause) {
        super(message, cause);
    }
}
