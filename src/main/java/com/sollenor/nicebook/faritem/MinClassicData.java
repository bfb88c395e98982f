/*
 * Java-serializable pair of two public string fields with no logic.
 */
package com.sollenor.nicebook.faritem;

import java.io.Serializable;

public class MinClassicData implements Serializable {
    public String xmClassicInfos;
    public String xmClassicXm;
}
