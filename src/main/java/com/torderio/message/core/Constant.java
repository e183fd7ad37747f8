/*
 * Opcodes for packet headers, mostly paired as request and reply, plus one name suffix.
 */
package com.torderio.message.core;

public interface Constant {

    int OpUnknown = 0x00;
    int OpHandshake = 0x01;
    int OpHandshakeReply = 0x02;
    int OpHeartbeat = 0x03;
    int OpHeartbeatReply = 0x04;
    int OpMessage = 0x05;
    int OpMessageReply = 0x06;

    String NEWMESSAGE = ".newmessage";
}
