/*
 * Groups three ChowtData lists with a list of RoofRow, and each row holds further ChowtData.
 */
package com.sollenor.nicebook.faritem;

import java.util.List;

public class MinChowkData {
    public List<ChowtData> xmChowkSheet;
    public List<ChowtData> xmChowkSheetLike;
    public List<ChowtData> xmChowkSheetHeat;


    public List<RoofRow> xmChowkRows;

}
