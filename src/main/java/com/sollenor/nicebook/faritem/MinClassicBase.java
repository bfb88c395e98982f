/*
 * Java-serializable holder of two separate lists of MinClassics, each of which nests
 * MinClassicData entries.
 */
package com.sollenor.nicebook.faritem;

import java.io.Serializable;
import java.util.List;

public class MinClassicBase implements Serializable{
    public List<MinClassics> xmClassicBasic;
    public List<MinClassics> xmChowkClassicWom;
}
