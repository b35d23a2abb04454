/*
 * Shows a list of `TimeLine` entries in a `RecyclerView`, one `item_chapter` row per entry.
 * `onBindViewHolder` fills each row, stores the row's position on the row view and makes the
 * adapter its click handler. `onClick` reads that position back and passes it to the optional
 * `ChapterListener`. The adapter keeps the list reference it was given, so outside changes to that
 * list show up on the next bind.
 */
package app.adapter.chapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.su.srnv.R;
import com.su.srnv.main.db.data.TimeLine;

import java.util.List;

import app.date.DateUtil;
import app.holder.ItemViewHolder;

/**
 * Lists `TimeLine` entries as chapters, using the reason as the title and the formatted time as
 * the update time.
 */
public class ChapterAdapter extends RecyclerView.Adapter<ItemViewHolder> implements View.OnClickListener {

    /**
     * May stay null, and then taps are ignored.
     */
    public ChapterListener listener;
    public final List<TimeLine> timeLines;

    public ChapterAdapter(List<TimeLine> timeLines) {
        this.timeLines = timeLines;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        TextView title = holder.view.findViewById(R.id.chapterTitle);
        TextView time = holder.view.findViewById(R.id.updateTime);

        TimeLine line = timeLines.get(position);
        title.setText(line.getReason());
        time.setText(DateUtil.formatTime(line.getTimeMillis()));

        // The position is kept on the row view so `onClick` can report which entry was tapped.
        holder.view.setTag(position);
        holder.view.setOnClickListener(this);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter, parent, false));
    }

    public void setListener(ChapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count follows the live list. Callers that change `timeLines` must notify the adapter
        // so binds stay in range.
        return timeLines.size();
    }

    @Override
    public void onClick(View v) {
        // Unboxes the `Integer` stored in `onBindViewHolder`. Only rows bound by this adapter
        // carry that tag.
        int position = (int) v.getTag();
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    public interface ChapterListener {
        void onItemClick(int position);
    }
}
