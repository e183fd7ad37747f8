package com.hp.eos.android.event;

/**
 * A Lua function called through a lifecycle proxy raised an error.
 */
public class LuaErrorException extends RuntimeException {

    public LuaErrorException(String message) {
        super(message);
    }
}
