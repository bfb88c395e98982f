/*
 * Public title and body strings; WordVector.getDurChapterContent reads body from its chapter
 * field.
 */
package com.sollenor.nicebook.bookparts;

public class SheetReadInfo {
    public String title;
    public String body;
}
