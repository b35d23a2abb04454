/*
 * Collects texts and their rectangles in two parallel public lists. addAll appends to both, so
 * texts index i pairs with bounds index i only while callers pass lists of equal length. The
 * getters return the live lists, not copies.
 */
package app.model;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class ElementGroup implements Element {

    public final List<Rect> bounds = new ArrayList<>();
    public final List<String> texts = new ArrayList<>();

    public void addAll(List<String> texts, List<Rect> bounds) {
        this.texts.addAll(texts);
        this.bounds.addAll(bounds);
    }

    public List<Rect> getBounds() {
        return bounds;
    }

    public List<String> getTexts() {
        return texts;
    }
}
