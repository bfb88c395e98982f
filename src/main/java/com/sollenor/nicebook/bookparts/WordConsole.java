/*
 * Mutable value object holding string identifiers, a title, two int fields and boxed Long start
 * and end values, all exposed through getters and setters. The two shorter constructors set vid to
 * an empty string and leave the other fields null or zero. The full constructor copies every
 * argument as given. Only getHasCache does more than read a field: on each call it passes this
 * object to XmWordSeri.checkWordExist.
 */
package com.sollenor.nicebook.bookparts;

import com.sollenor.nicebook.bookengine.XmWordSeri;

public class WordConsole {
    public String id;
    public String num;
    public String cid;
    private int index;
    public String vid;
    public String tit;
    public String bookId;
    /**
     * Boxed, so start and end stay null after the two shorter constructors; unboxing either one to
     * long then throws NullPointerException.
     */
    private Long start;
    private Long end;
    public int l;

    /**
     * vid starts as "" rather than null, so getVid returns a non-null value until setVid(null) is
     * called.
     */
    public WordConsole(String tit, String cid) {
        vid = "";
        this.tit = tit;
        this.cid = cid;
    }

    public WordConsole(String num, String cid, String vid, String tit, String id, String bookId, int l, int index, Long start, Long end) {
        this.num = num;
        this.cid = cid;
        this.vid = vid;
        this.tit = tit;
        this.id = id;
        this.bookId = bookId;
        this.l = l;
        this.index = index;
        this.start = start;
        this.end = end;
    }

    public WordConsole() {
        vid = "";
    }

    public String getBookId() {
        return bookId;
    }

    public String getCid() {
        return cid;
    }

    /**
     * Returns the same field as getTit.
     */
    public String getDurChapterName() {
        return tit;
    }

    public Long getEnd() {
        return end;
    }

    /**
     * Nothing is cached: the answer comes from XmWordSeri.checkWordExist each time, so repeated
     * calls can differ.
     */
    public Boolean getHasCache() {
        return XmWordSeri.checkWordExist(this);
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getL() {
        return l;
    }

    public String getNum() {
        return num;
    }

    public Long getStart() {
        return start;
    }

    public String getTit() {
        return tit;
    }

    public String getVid() {
        return vid;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setL(int l) {
        this.l = l;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
