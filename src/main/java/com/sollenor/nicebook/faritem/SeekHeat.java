/*
 * Holds a list of ChowtData records in one public data field.
 */
package com.sollenor.nicebook.faritem;

import java.io.Serializable;
import java.util.List;

public class SeekHeat implements Serializable{
    public List<ChowtData> data;
}
