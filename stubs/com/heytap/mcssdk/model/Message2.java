// Stand-in for the OPPO push SDK (com.heytap.mcssdk): the base of the messages the push service delivers.
package com.heytap.mcssdk.model;

public abstract class Message2 {

    public abstract int getType();
}
