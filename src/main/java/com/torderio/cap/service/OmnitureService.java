/*
 * Collects analytics context for Lua scripts: a pending channel, an app state and numbered eVars
 * kept under "eVar" plus the index. track merges two caller maps with the pending eVars and the
 * channel into one table, then resets the pending values. The trackAction, trackState, logging and
 * queue methods have empty bodies, and the queue size is always 0.
 */
package com.torderio.cap.service;

import android.content.Context;

import com.hp.eos.android.event.notification.AbstractLuaTableCompatible;
import com.hp.eos.android.service.IService;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class OmnitureService extends AbstractLuaTableCompatible implements IService {


    String tempAppState;
    String tempChannel;
    HashMap<String, Object> eVars = new HashMap<>();


    public OmnitureService(Context context) {
    }

     /**
      * Returns null for a null or empty map, otherwise a Hashtable copy. Hashtable rejects null
      * keys and values, so a map holding a null value throws NullPointerException here.
      */
     private Hashtable<String, Object> wrap(Map<String, Object> map){

        if(map== null || map.isEmpty())
            return null;

        return new Hashtable<String, Object>(map);
    }

    public void trackAction(String actionName) {
    }

    public void trackAction(String actionName, HashMap<String, Object> variables) {
    }

    public void trackState(String state) {
    }

    public void trackState(String state, HashMap<String, Object> variables) {
    }

    public void setChannel(String channel) {
        this.tempChannel = channel;
    }

    public String getVersion() {
        return "1.0.0";
    }

    /**
     * Setting the app state clears all pending eVars, so eVars set before this call are lost.
     */
    public void setAppState(String appState) {
        this.tempAppState = appState;
        eVars.clear();
    }

    /**
     * For example, index 5 with "x" stores key "eVar5"; a null value removes that key instead.
     */
    public void setEvar(int index, String value) {
        if (value == null) eVars.remove("eVar"+index); else eVars.put("eVar"+index, value);
    }

    public void setDebugLogging(boolean isOpen) {
    }

    public int getTrackingQueueSize() {
        return 0;
    }

    public void trackingClearQueue() {
    }

    @Override
    public boolean singleton() {
        return true;
    }



    // Merges both maps and the pending eVars, then resets the pending channel, app state and eVars
    public void track(final HashMap<String, Object> firstData, HashMap<String, Object> secondData) {

        // Later putAll calls overwrite earlier keys: secondData replaces firstData, and eVars
        // replace both.
        Hashtable<String, Object> parames = new Hashtable<String, Object>();
        Hashtable<String, Object> contextData = wrap(firstData);
        if (contextData != null)
            parames.putAll(contextData);
        contextData = wrap(secondData);
        if (contextData != null)
            parames.putAll(contextData);
        if (eVars != null) {
            contextData = wrap(eVars);
            if (contextData != null)
                parames.putAll(contextData);
        }
        // The channel is added last, only when it is non-empty, so it overrides any "channel" key
        // from the maps.
        if(!StringUtils.isEmpty(tempChannel)){
            parames.put("channel", tempChannel);
        }

        tempChannel = null;
        tempAppState = null;
        if (eVars != null)
            eVars.clear();
    }
}
