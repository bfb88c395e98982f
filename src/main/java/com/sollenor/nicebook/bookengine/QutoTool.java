/*
 * Converts printable ASCII to full width: a space becomes U+3000 and each character from '!' to
 * '~' is shifted by the Unicode full-width offset, so '!' becomes U+FF01.
 */
package com.sollenor.nicebook.bookengine;

/**
 * Half-width to full-width characters.
 */
public class QutoTool {

    public static String halfToFull(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' ') {
                chars[i] = '\u3000';
            } else if (chars[i] > ' ' && chars[i] < '\u007f') {
                chars[i] = (char) (chars[i] + 65248);
            }
        }
        return new String(chars);
    }
}
