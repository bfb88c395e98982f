/*
 * Public-field record with a WordConsole list; chapterUrl and firstTime start as empty strings
 * rather than null.
 */
package com.sollenor.nicebook.faritem;

import com.sollenor.nicebook.bookparts.WordConsole;

import java.util.List;

public class SheetWordItem {
    public String _id;

    public String updateTime;
    public String chapterUrl="";
    public String firstTime="";

    public int chapterNum;

    public List<WordConsole> chapterCon;



}
