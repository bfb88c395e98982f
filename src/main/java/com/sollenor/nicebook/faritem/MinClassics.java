/*
 * Java-serializable wrapper around one list of MinClassicData entries.
 */
package com.sollenor.nicebook.faritem;

import java.io.Serializable;
import java.util.List;

public class MinClassics implements Serializable {
    public List<MinClassicData> xmClassicHuge;
}
