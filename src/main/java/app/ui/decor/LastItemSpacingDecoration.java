/*
 * Gives every RecyclerView row the same left, top and right offsets in pixels. The bottom offset
 * goes only to the row at the last adapter position, so there is space above each row and space
 * below the final one just once.
 */
package app.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LastItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public int left, top, right, bottom;

    public LastItemSpacingDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // With 5 items only position 4 matches 5 - 1. A view with no adapter position reports -1
        // and so gets no bottom offset, unless the count is 0.
        if (position == state.getItemCount() - 1) {
            outRect.set(left, top, right, bottom);
        } else {
            outRect.set(left, top, right, 0);
        }
    }
}
