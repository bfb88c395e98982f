/*
 * Java-serializable record of public fields with no logic; xsTag is a string list, playView an int
 * and xsScore a double.
 */
package com.sollenor.nicebook.faritem;

import java.io.Serializable;
import java.util.List;

public class GoryData implements Serializable {
    public String _id;
    public int chapterNum;
    public String cate_big;
    public String cate_sub;
    public int playView;
    public String xsAuthor;
    public String xsCover;
    public String xsIntro;
    public String xsName;

    public List<String> xsTag;


    public double xsScore;
}
