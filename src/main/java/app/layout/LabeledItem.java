/*
 * A Boundable holding a label, a Rect and its Section. getBounds returns the stored Rect itself,
 * and setChapter does not add the item to that section's list.
 */
package app.layout;

import android.graphics.Rect;

public class LabeledItem implements Boundable {
    
    public Rect bounds;
    public Section chapter;
    public String label;
    
    @Override
    public Rect getBounds() {
        return bounds;
    }
    
    public String getLabel() {
        return label;
    }
    
    public void setChapter(Section chapter) {
        this.chapter = chapter;
    }
    
    public void setLabel(String label) {
        this.label = label;
    }
    
    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
}
