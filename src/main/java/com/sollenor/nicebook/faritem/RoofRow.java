/*
 * Wraps one list of ChowtData records; MinChowkData keeps a list of these rows.
 */
package com.sollenor.nicebook.faritem;

import java.util.List;

public class RoofRow {
    public List<ChowtData> xmChowkRows1;

}
