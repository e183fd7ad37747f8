/*
 * Event that carries a dispatch key, a broadcast flag and a stop flag. After each action,
 * EventDispatcher reads both flags to decide whether to continue.
 */
package com.hp.eos.android.event.notification;

public class BaseEvent extends AbstractLuaTableCompatible
{

    protected String key;

    private boolean broadcast;

    private boolean propagationStopped;

    public String getKey()
    {
        return key;
    }

    public boolean isBroadcast()
    {
        return broadcast;
    }

    public boolean isPropagationStopped()
    {
        return propagationStopped;
    }

    public void stopPropagation()
    {
        this.propagationStopped = true;
    }

    public BaseEvent(String key, boolean broadcast)
    {
        this.key = key;
        this.broadcast = broadcast;
        this.propagationStopped = false;
    }

    /**
     * broadcast stays false here, so dispatchEvent runs only the first action bound to the key.
     */
    public BaseEvent(String key)
    {
        this.key = key;
    }

}
