/*
 * Mutable record of a Long id, a noteUrl, book and chapter names, boxed chapter and page indexes
 * and two text fields. It is built either empty and then filled through setters, or in one call
 * through the full constructor. No accessor checks or converts a value; each one only reads or
 * assigns its field.
 */
package com.sollenor.nicebook.faritem;

public class WordMark {

    /**
     * Set from System.currentTimeMillis() as each instance is created, so the no-arg constructor
     * yields a time-based id, and two objects made in the same millisecond get equal ids.
     */
    private Long id = System.currentTimeMillis();
    private String noteUrl;
    private String bookName;
    private String chapterName;

    /**
     * chapterIndex and pageIndex are boxed and stay null until set, so unboxing a getter result
     * into an int throws NullPointerException.
     */
    private Integer chapterIndex ;
    private Integer pageIndex ;

    private String bookContent;
    private String content;

    public WordMark() {
    }

    /**
     * Replaces the timestamp id with the argument, which may be null because the type is boxed.
     */
    public WordMark(Long id, String noteUrl, String bookName,
                    String chapterName, Integer chapterIndex,
                    Integer pageIndex, String bookContent, String content) {
        this.id = id;
        this.noteUrl = noteUrl;
        this.bookName = bookName;
        this.chapterName = chapterName;
        this.chapterIndex = chapterIndex;
        this.pageIndex = pageIndex;
        this.bookContent = bookContent;
        this.content = content;
    }

    public String getBookContent() {
        return bookContent;
    }

    public void setBookContent(String bookContent) {
        this.bookContent = bookContent;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public Integer getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(Integer chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoteUrl() {
        return noteUrl;
    }

    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }
}
