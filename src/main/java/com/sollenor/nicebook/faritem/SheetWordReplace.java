/*
 * Public-field record whose firstTime starts as an empty string and chapterNum at zero until
 * assigned.
 */
package com.sollenor.nicebook.faritem;

public class SheetWordReplace {
    public String _id;
    public String chapterLast;

    public String updateTime;
    public String firstTime="";

    public int chapterNum=0;

}
