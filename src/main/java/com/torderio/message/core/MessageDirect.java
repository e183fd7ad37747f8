/*
 * Direction of a message relative to this client: received or sent.
 */
package com.torderio.message.core;

public enum  MessageDirect {

    RECEIVE,
    SEND;
}
