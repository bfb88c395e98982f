/*
 * Pairs a title string with the list of ChowtData records under it.
 */
package com.sollenor.nicebook.faritem;

import java.util.List;

public class MinChowkThir {
    public List<ChowtData> data;
    public String title;
}
