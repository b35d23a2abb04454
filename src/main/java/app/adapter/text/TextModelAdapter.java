/*
 * Shows a mixed list of `ListItem` entries, inflating `item_text_model` for every row whatever its
 * view type. `getItemViewType` passes each item's own type through to `RecyclerView`.
 * `onBindViewHolder` fills in and wires up only type-0 rows, casting them to `TextModel`. Both
 * click handlers read the row position from the view tag and pass the position and its `TextModel`
 * to the optional listener.
 */
package app.adapter.text;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.su.srnv.R;
import com.su.srnv.main.model.ListItem;
import com.su.srnv.main.model.TextModel;
import com.su.srnv.view.textView.contentText.SRContentTextView;

import java.util.ArrayList;

import app.holder.ItemViewHolder;

/**
 * Only rows of view type 0 hold a `TextModel`; only they are filled in and take clicks.
 */
public class TextModelAdapter extends RecyclerView.Adapter<ItemViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    public final ArrayList<ListItem> items;

    public TextModelListener listener;

    public TextModelAdapter(ArrayList<ListItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Looked up before the type check, which works because every row uses the same layout, so
        // the view exists for any type.
        SRContentTextView content = holder.view.findViewById(R.id.content);
        // view type 0 is a plain text item
        if (items.get(position).viewType() == 0) {
            // Other view types keep whatever the shared layout inflates, in rows of their own.
            holder.view.setTag(position);
            holder.view.setOnClickListener(this);
            holder.view.setOnLongClickListener(this);
            content.setText(((TextModel) items.get(position)).getText());
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // `viewType` is ignored here, so all types share one layout.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_model, parent, false));
    }

    public void setListener(TextModelListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // `RecyclerView` pools holders by view type. A holder that got a tag and listeners on a
        // type-0 row is therefore only rebound to type-0 rows.
        return items.get(position).viewType();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (listener != null) {
            // The cast holds because only type-0 rows get this tag and handler.
            listener.onItemClick(position, (TextModel) items.get(position));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int position = (int) v.getTag();
        if (listener != null) {
            listener.onItemLongClick(position, (TextModel) items.get(position));
        }
        // Consumes the long press even with no listener, so the plain click does not also fire.
        return true;
    }

    public interface TextModelListener {
        void onItemLongClick(int position, TextModel textModel);
        void onItemClick(int position, TextModel textModel);
    }

}
