/*
 * RecyclerView view holder that keeps the row's root view, the same object as itemView, in a
 * public field.
 */
package app.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public View view;

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
        this.view = itemView;

    }
}
