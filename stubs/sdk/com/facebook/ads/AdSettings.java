package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK (not available): the data processing options
 * are accepted and nothing is sent.
 */
public class AdSettings {

    public static void setDataProcessingOptions(String[] dataProcessingOptions) {
    }
}
