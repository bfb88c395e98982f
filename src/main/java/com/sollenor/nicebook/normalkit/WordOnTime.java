/*
 * Process-wide holder for the current XmSheet, built by double-checked locking on a volatile
 * field. letterFill sets the sheet, letterGive returns it and findTheEqualSheet compares a given
 * sheet against it.
 */
package com.sollenor.nicebook.normalkit;

import com.sollenor.nicebook.faritem.XmSheet;

/**
 * 持有当前的 xmSheet
 */
public class WordOnTime {
    private volatile static WordOnTime instance;
    private XmSheet xmSheet;

    private WordOnTime() {}

    public static WordOnTime getInstance() {
        if(instance == null) {
            synchronized (WordOnTime.class) {
                if(instance == null) {
                    instance = new WordOnTime();
                }
            }
        }

        return instance;
    }

    public boolean findTheEqualSheet(XmSheet sheet) {
        // If either sheet is null the result is false, before any _id fields are compared.
        if(sheet == null) return false;
        if(this.xmSheet == null) return false;
        return sheet._id == this.xmSheet._id;
    }

    public void letterFill(XmSheet sheet) {
        this.xmSheet = sheet;
    }


    public XmSheet letterGive() {
        return this.xmSheet;
    }
}
