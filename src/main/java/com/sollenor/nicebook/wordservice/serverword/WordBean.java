/*
 * Mutable holder for one chapter to save: the book it belongs to, and the chapter's index, title
 * and URL. XmWord fills one for each unsaved chapter and reads it back when it loads and stores
 * the chapter content.
 */
package com.sollenor.nicebook.wordservice.serverword;

public class WordBean {
    /**
     * XmWord sets this to the book id from WordServer.getBookId, and it is passed as the book key
     * when the chapter is stored.
     */
    private String id;
    private String vid;
    private String title;
    private String site;  // 基本数据
    /**
     * Chapter index copied from the saved chapter list's getIndex; it is used as the chapter
     * position when the content is stored.
     */
    private int current = 0;

    /**
     * Chapter URL handed to the content loader; XmWord copies the chapter's num into it.
     */
    private String curUrl;
    private String nowTitle;  // 状态数据

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getCurUrl() {
        return curUrl;
    }

    public void setCurUrl(String curUrl) {
        this.curUrl = curUrl;
    }

    public String getNowTitle() {
        return nowTitle;
    }

    public void setNowTitle(String nowTitle) {
        this.nowTitle = nowTitle;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }
}
