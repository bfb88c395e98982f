/*
 * Holds the app's server endpoints. The nicebook.dat system property can override the data URL,
 * and the rest are HTTPS paths on one host, two of them with a {bookId} path segment.
 */
package com.sollenor.nicebook.normalkit;

public class XmBaseUrl {
    /**
     * Read once, when the class first loads, so later property changes are not seen.
     */
    public static final String XM_DAT = System.getProperty("nicebook.dat", "http://203.0.113.10/xmdats/");
    public static final String XM_HOLE = "srv.reader.example";
    public static final String XM_FST = "srv.";
    public static final String XM_WITH_HT = "https://" + XM_HOLE;
    public static final String XM_POLICY = "https://policy.reader.example/privacy\n";
    public static final String XM_FIND_REP = XM_WITH_HT + "/cloud/checknew";
    public static final String XM_SIGN_RES = XM_WITH_HT + "/bytag/list";
    public static final String XM_CATA_SHEET = XM_WITH_HT + "/audiolist/{bookId}";
    public static final String XM_SO_GUSET = XM_WITH_HT + "/search/mind";
    public static final String XM_SO_RES = XM_WITH_HT + "/search/result";
    public static final String XM_CASSIC_RES = XM_WITH_HT + "/bycate/list";
    public static final String XM_INFOOF = XM_WITH_HT + "/bookinfo/{bookId}";
}
