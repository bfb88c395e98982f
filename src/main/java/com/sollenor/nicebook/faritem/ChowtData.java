/*
 * Plain record of public fields with no logic; unlike ChowkSheet, it does not implement
 * Serializable.
 */
package com.sollenor.nicebook.faritem;

public class ChowtData {
    public String _id;
    public String book_author;
    public String book_cover;
    public String book_intro;
    public String book_name;
    public double book_score;
    public String cate_sub;
    public int chapter_num;
    public int read_views;
}
