/*
 * Pairs an integer code with a single XmSheet payload held in public fields.
 */
package com.sollenor.nicebook.faritem;

import java.io.Serializable;

public class XmSheetBase implements Serializable {

    public int code;
    public XmSheet data;


}
