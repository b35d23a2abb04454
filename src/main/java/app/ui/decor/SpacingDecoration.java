/*
 * Applies one fixed set of left, top, right and bottom offsets, in pixels, to every RecyclerView
 * row. Two neighbouring rows therefore end up bottom plus top apart.
 */
package app.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public int left, top, right, bottom;

    public SpacingDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // This set replaces whatever the superclass wrote into outRect.
        outRect.set(left, top, right, bottom);
    }
}
