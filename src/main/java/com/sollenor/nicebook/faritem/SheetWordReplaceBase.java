/*
 * Wraps a list of SheetWordReplace records in one public data field.
 */
package com.sollenor.nicebook.faritem;

import java.util.List;

public class SheetWordReplaceBase {
    public List<SheetWordReplace> data;
}
