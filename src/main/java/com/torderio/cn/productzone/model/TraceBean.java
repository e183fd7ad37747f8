/*
 * Holds one network trace record as a DBFlow model and turns it into a string map for reporting.
 * toMap copies most fields as stored, but it always writes the fixed values "networkstatus" for
 * event and "Community" for appId, whatever those fields hold. It also turns createTime into a
 * seconds string. toString prints that same map, so logs show the reported values rather than the
 * stored ones.
 */
package com.torderio.cn.productzone.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.math.BigDecimal;
import java.util.HashMap;

public class TraceBean  extends BaseModel {

    public long id;

    public String env;

    public String dt;

    public String event;

    public String eventvalue;

    public String appId;

    public String url;

    public String responsecode;

    public String timecost;

    /**
     * Starts as an empty string, so a fresh record reports "" rather than null unless the caller
     * assigns something else.
     */
    public String errormessage="";


    public String fullurl;


    public long createTime;

    public HashMap<String,String> toMap(){

        HashMap<String,String> map = new HashMap<String,String>();
            map.put("env",env);
        map.put("dt",dt);
        // creation time in seconds with fractional milliseconds
        String ctime =BigDecimal.valueOf(Double.valueOf(createTime)/1000).toPlainString();
        // For example, createTime 1500 divides to 1.5 and becomes "1.5"; toPlainString keeps large
        // values as plain digits instead of exponent notation.
        map.put("createTime",ctime);
        map.put("event","networkstatus");
        map.put("eventvalue",eventvalue);
        map.put("appId","Community");
        map.put("url",url);
        map.put("responsecode",responsecode);
        map.put("timecost",timecost);
        map.put("errormessage",errormessage);
        map.put("fullurl",fullurl);

        return map;
    }

    @Override
    public String toString() {
        // Builds a new map on each call, so the text reflects the fields at that moment, including
        // the forced event and appId values.
        return toMap().toString();
    }
}
