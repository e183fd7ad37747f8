// Stand-in for the OPPO push SDK (com.heytap.mcssdk): a command result from the push service.
package com.heytap.mcssdk.model;

public class CommandMessage extends Message2 {

    @Override
    public int getType() {
        return 4105;
    }
}
