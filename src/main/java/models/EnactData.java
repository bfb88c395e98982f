package models;

/**
 * One choice in the settings choice dialog.
 */
public class EnactData {
    /**
     * selected is the chosen state this choice shows in the dialog; title is its label.
     */
    public String title;
    public boolean selected;

    public EnactData(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }
}
