/*
 * Wraps one public title string set in the constructor.
 */
package app.model;

public class TitleHolder {
    public String title;
    public TitleHolder(String title) { this.title = title; }
    public String getTitle() { return title; }
}
