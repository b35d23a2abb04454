/*
 * Mutable record of a book's title, author, update time and visibility. All fields are public, and
 * updatedAt has a setter but can be read only through the field.
 */
package app.layout;

public class BookInfo {
    
    public String title;
    public String author;
    public long updatedAt;
    public boolean visible;
    
    public String getTitle() {
        return title;
    }
    
    public String getAuthor() {
        return author;
    }
    
    public boolean isVisible() {
        return visible;
    }
    
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setAuthor(String author) {
        this.author = author;
    }
    
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
