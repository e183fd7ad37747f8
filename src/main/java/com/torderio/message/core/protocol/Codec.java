/*
 * Contract for bodies that serialize themselves to data streams; in the implementations shown,
 * sizeInBytes equals the number of bytes writeTo emits.
 */
package com.torderio.message.core.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * 描述通用编解码协议.
 */
public interface Codec extends Serializable {

    void readFrom(DataInputStream in) throws IOException;

    void writeTo(DataOutputStream os) throws IOException, ProtocolException;

    int sizeInBytes();

}
