package com.hp.eos.luajava;

/**
 * Error tracer of the "framework" app, called through a Lua proxy.
 */
public interface ILuaError {

    void traceException(String appId, String error);
}
