/*
 * Lists chapters, possibly mixed with items of other view types, and reports taps and long presses
 * on chapter rows by position. getItemViewType passes each item's own type straight through, so
 * RecyclerView keeps a separate pool of rows for each type. onBindViewHolder fills and wires only
 * chapter rows. Rows of any other type are left unfilled and get no click handlers.
 */
package app.ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.su.srnv.R;
import com.su.srnv.main.model.ChapterItem;
import com.su.srnv.main.model.ListItem;

import app.date.DateUtil;
import app.holder.ItemViewHolder;

import java.util.ArrayList;

public class ChapterListAdapter extends RecyclerView.Adapter<ItemViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    public final ArrayList<ListItem> items;
    public OnChapterActionListener listener;

    public ChapterListAdapter(ArrayList<ListItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ListItem item = items.get(position);
        if (item.viewType() == ChapterItem.viewType) {
            // This cast holds only if every item that reports ChapterItem's type is a ChapterItem.
            // Any other class returning that value throws ClassCastException here.
            ChapterItem chapterItem = (ChapterItem) item;
            TextView chapterTitleView = holder.view.findViewById(R.id.chapterTitle);
            TextView updateTimeView = holder.view.findViewById(R.id.updateTime);
            chapterTitleView.setText(chapterItem.getChapterTitle());
            // The updateTime view shows the chapter's creation time.
            updateTimeView.setText(DateUtil.formatTime(chapterItem.getCreateTime()));
            // The bind-time position is stored for both handlers and is rewritten each time the
            // row is rebound.
            holder.view.setTag(position);
            holder.view.setOnClickListener(this);
            holder.view.setOnLongClickListener(this);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses item_chapter. Rows are kept apart by the item's view type, so a row of
        // another type is never one that showed a chapter.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same item.viewType() value is what onBindViewHolder tests, so pooling and binding
        // always agree on which rows are chapters.
        return items.get(position).viewType();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (listener != null)
            listener.onItemClick(position);
    }

    @Override
    public boolean onLongClick(View v) {
        int position = (int) v.getTag();
        if (listener != null)
            listener.onItemLongClick(position);
        return true;
    }

    public void setListener(OnChapterActionListener listener) {
        this.listener = listener;
    }

    public interface OnChapterActionListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
