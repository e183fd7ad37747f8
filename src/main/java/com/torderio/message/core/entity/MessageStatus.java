package com.torderio.message.core.entity;

/**
 * <p>
 *   This class defines the message status.
 * </p>
 */
public class MessageStatus {
    /**
     * Status codes are plain ints, so a new status must not reuse 0, 1 or 2.
     */
    public static final int SUCCESS = 0;
    public static final int SENDING = 1;
    public static final int FAIL = 2;
}
