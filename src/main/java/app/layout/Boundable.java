/*
 * Lets layout items expose their bounding Rect through one shared accessor.
 */
package app.layout;

import android.graphics.Rect;

public interface Boundable {
    Rect getBounds();
}
