package com.hp.eos.android.event.notification;

/**
 * An event posted from Lua with any key and a payload.
 */
public class LuaEvent extends BaseEvent
{

    private Object data;

    public LuaEvent(String key, Object data)
    {
        super(key, true);
        this.data = data;
    }

    public Object getData()
    {
        return data;
    }

}
