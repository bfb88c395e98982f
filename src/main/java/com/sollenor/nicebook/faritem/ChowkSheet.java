/*
 * Java-serializable record of public fields with no logic; words is an int and xsScore a double.
 */
package com.sollenor.nicebook.faritem;

import java.io.Serializable;

public class ChowkSheet implements Serializable {
    public String _id;
    public String cate_sub;
    public String playView;
    public int words;
    public String xsAuthor;
    public String xsCover;
    public String xsIntro;
    public String xsName;
    public double xsScore;
}
