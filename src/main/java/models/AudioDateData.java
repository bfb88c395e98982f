package models;

/**
 * One sleep-timer choice in the listen panel.
 */
public class AudioDateData {
    /**
     * selected is the chosen state this choice shows in the list; title is its label.
     */
    public String title;
    public boolean selected;

    public AudioDateData(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }
}
