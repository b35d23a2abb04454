/*
 * Lists book entries as text rows for a popup. A select indicator marks each visible entry, and
 * taps are reported by position to an optional listener. The caller owns the list and decides what
 * a tap changes; the adapter redraws only after it is notified.
 */
package app.ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.su.srnv.R;

import app.layout.BookInfo;

import app.holder.ItemViewHolder;

import java.util.List;

public class PopupTextAdapter extends RecyclerView.Adapter<ItemViewHolder> implements View.OnClickListener {
    public final List<BookInfo> items;
    public OnPopupItemClickListener listener;

    public PopupTextAdapter(List<BookInfo> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        BookInfo info = items.get(position);
        TextView titleView = holder.view.findViewById(R.id.title);
        // Only the text before the first underscore is shown, so "Book_2_x" shows "Book". A title
        // that starts with "_" shows an empty string, and a null title throws
        // NullPointerException.
        titleView.setText(info.getTitle().split("_")[0]);
        View selectView = holder.view.findViewById(R.id.select);
        // Both branches set visibility because rows are reused; setting only VISIBLE would leave
        // an old indicator showing.
        if (info.isVisible()) {
            selectView.setVisibility(View.VISIBLE);
        } else {
            selectView.setVisibility(View.GONE);
        }
        // onClick reads this position back, so it is the index the row had when it was last bound.
        holder.view.setTag(position);
        holder.view.setOnClickListener(this);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_text, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(OnPopupItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (listener != null)
            listener.onItemClick(position);
    }

    public interface OnPopupItemClickListener {
        void onItemClick(int position);
    }
}
