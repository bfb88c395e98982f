/*
 * Pairs an integer code and a msg string with one SheetWordItem payload.
 */
package com.sollenor.nicebook.faritem;

public class SheetWordBase {
    public int code;
    public String msg;
    public SheetWordItem data;
}
