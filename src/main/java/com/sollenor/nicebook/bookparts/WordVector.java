/*
 * Mutable holder that pairs position data (chaUrl, chaPos, timeMillis, id) with text. The text
 * comes from a content string and from an optional SheetReadInfo chapter. The no-arg constructor
 * leaves every field null. The five-argument constructor fills everything except chapter, which is
 * set only by assigning the public field. getDurChapterContent reads the chapter's body, not
 * content, so the two text sources are independent.
 */
package com.sollenor.nicebook.bookparts;

public class WordVector {
    private String chaUrl;
    private Integer chaPos;
    public SheetReadInfo chapter;
    private Long timeMillis;
    public String content;
    public String id;

    public WordVector() {

    }

    public WordVector(String chaUrl, Integer chaPos, Long timeMillis, String content, String id) {
        this.chaUrl = chaUrl;
        this.chaPos = chaPos;
        this.timeMillis = timeMillis;
        this.content = content;
        this.id = id;
    }

    public Integer getChaPos() {
        return chaPos;
    }

    public String getChaUrl() {
        return chaUrl;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns "" only when chapter is null; a chapter whose body is null still yields null.
     */
    public String getDurChapterContent() {
        return chapter == null ? "" : chapter.body;
    }

    public String getId() {
        return id;
    }

    public Long getTimeMillis() {
        return timeMillis;
    }

    public void setChaPos(Integer chaPos) {
        this.chaPos = chaPos;
    }

    public void setChaUrl(String chaUrl) {
        this.chaUrl = chaUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTimeMillis(Long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
