/*
 * Public mutable fields only: four ints, two booleans and a position int, with no behaviour of
 * their own.
 */
package com.sollenor.nicebook.bookparts;

public class TargetColor {
    public int paperBg;
    public int textColor;
    public int hdBg;
    public int titCol;
    public boolean selected;
    public boolean checkBmp;
    public int position;
}
