/*
 * Shows a caller-owned list of strings as text rows and reports long presses by row position to an
 * optional listener. The adapter reads the list at bind time, so any change to the list needs a
 * RecyclerView notify call before it shows.
 */
package app.ui.files;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.su.srnv.R;

import app.holder.ItemViewHolder;

import java.util.ArrayList;

public class FileListAdapter extends RecyclerView.Adapter<ItemViewHolder> implements View.OnLongClickListener {

    public final ArrayList<String> items;
    public OnItemLongClickListener listener;

    public FileListAdapter(ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        String text = items.get(position);
        // The row root is cast to TextView, so the root of item_read_file must be a TextView or
        // binding throws ClassCastException.
        TextView textView = (TextView) holder.view;
        textView.setText(text);
        // This is the position at bind time. onLongClick reads it back, so a row that moved
        // without being rebound reports its older index.
        holder.view.setTag(position);
        holder.view.setOnLongClickListener(this);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_file, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public boolean onLongClick(View v) {
        int position = (int) v.getTag();
        if (listener != null)
            listener.onItemLongClick(position);
        // Returns true even when no listener is set, so every long press is consumed.
        return true;
    }

    public void setListener(OnItemLongClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
