package com.sollenor.nicebook.sdcardlib;

/**
 * Row of table PDF_BEHAVE; it holds only its key.
 */
public class PdfBehave {
    /**
     * Boxed, so an unset key stays null rather than 0.
     */
    private Long id;

    public PdfBehave() {
    }

    public PdfBehave(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
