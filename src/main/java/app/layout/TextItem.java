/*
 * A Boundable text block with a title, text, integer size, typeface, bounds and owning Section,
 * all public and set one by one. getBounds hands out the stored Rect itself, and setChapter only
 * records the section without adding the item to its list.
 */
package app.layout;

import android.graphics.Rect;
import android.graphics.Typeface;

public class TextItem implements Boundable {
    
    public Rect bounds;
    public Section chapter;
    public String title;
    public String text;
    public int size;
    public Typeface typeface;
    
    @Override
    public Rect getBounds() {
        return bounds;
    }
    
    public String getTitle() {
        return title;
    }
    
    public String getText() {
        return text;
    }
    
    public int getSize() {
        return size;
    }
    
    public Typeface getTypeface() {
        return typeface;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setChapter(Section chapter) {
        this.chapter = chapter;
    }
    
    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
    
    public void setText(String text) {
        this.text = text;
    }
    
    public void setSize(int size) {
        this.size = size;
    }
    
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
