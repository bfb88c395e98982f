/*
 * Keeps one process-wide key/value map behind a lazily created single instance, so one caller can
 * store an object under a key, such as one of the three string constants, and another can read it
 * back with the same key.
 */
package com.sollenor.nicebook.bookengine;

import java.util.HashMap;
import java.util.Map;

public class ActivityDataInstru {
    public final static String DATA_WORD = "DATA_WORD";
    public final static String BASE_SHEET = "BASE_SHEET";
    public final static String DATA_IDS = "DATA_IDS";

    private static ActivityDataInstru activityDataInstru;
    private static Map<String,Object> activityDatas;

    private ActivityDataInstru(){
        activityDatas = new HashMap<>();
    }

    public static ActivityDataInstru getInstance(){
        if(activityDataInstru==null){
            synchronized (ActivityDataInstru.class){
                // Checked again inside the lock so two threads that both saw null do not each
                // build an instance and replace the shared map.
                if(activityDataInstru==null){
                    activityDataInstru = new ActivityDataInstru();
                }
            }
        }
        return activityDataInstru;
    }

    public Object getActivityData(String key){
        // Gives null both for a key never set and for one stored with a null value.
        return activityDatas.get(key);
    }

    public void setActivityData(String key, Object value){
        activityDatas.put(key,value);
    }
}
