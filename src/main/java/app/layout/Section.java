/*
 * Groups Boundable items in insertion order, along with a title, count, timestamp and visibility
 * flag. getItems returns the live list, so changes callers make reach the section. removeItem
 * drops only the first equal entry. count is set separately and is not kept in step with items.
 */
package app.layout;

import java.util.ArrayList;
import java.util.List;

public class Section {
    
    public final List<Boundable> items = new ArrayList<>();
    public long timestamp;
    public String title;
    public int count;
    public boolean visible;
    
    public void addItem(Boundable item) {
        items.add(item);
    }
    
    public List<Boundable> getItems() {
        return items;
    }
    
    public String getTitle() {
        return title;
    }
    
    public int getCount() {
        return count;
    }
    
    public boolean isVisible() {
        return visible;
    }
    
    public void removeItem(Boundable item) {
        items.remove(item);
    }
    
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setCount(int count) {
        this.count = count;
    }
    
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
