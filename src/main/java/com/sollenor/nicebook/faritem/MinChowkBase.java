/*
 * Pairs an ok flag with one MinChowkData payload, both as public fields.
 */
package com.sollenor.nicebook.faritem;

public class MinChowkBase {
    public boolean ok;
    public MinChowkData data;
}
