/*
 * Holds one string with its Rect bounds. Both fields are public and mutable, and getBounds returns
 * the same Rect object that was passed in.
 */
package app.model;

import android.graphics.Rect;

public class TextElement implements Element {


    public Rect bounds;

    public String text;

    public String getText() {
        return text;
    }

    public Rect getBounds() {
        return bounds;
    }

    public TextElement(String text, Rect bounds) {
        this.text = text;
        this.bounds = bounds;
    }
}
