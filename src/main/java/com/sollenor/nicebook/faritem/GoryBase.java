/*
 * Wraps a list of GoryData records in one Java-serializable data field.
 */
package com.sollenor.nicebook.faritem;

import java.io.Serializable;
import java.util.List;

public class GoryBase implements Serializable {
    public List<GoryData> data;
}
