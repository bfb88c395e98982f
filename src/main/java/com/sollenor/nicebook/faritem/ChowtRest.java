/*
 * Wraps a list of ChowtData records in one public data field.
 */
package com.sollenor.nicebook.faritem;

import java.util.List;

public class ChowtRest {
    public List<ChowtData> data;
}
