/*
 * Holds a list of titled MinChowkThir groups plus an ok flag.
 */
package com.sollenor.nicebook.faritem;

import java.util.List;

public class MinChowkSec {
    public List<MinChowkThir> books;
    public boolean ok;
}
