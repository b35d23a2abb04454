/*
 * Lists backup files as rows that show a title and a formatted time, both parsed from each file
 * name. Taps and long presses are reported by position. The caller owns the file list. Each row
 * keeps its bind-time position as a tag, and both click handlers read it back before calling the
 * listener, if one is set.
 */
package app.ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.su.srnv.R;

import app.date.DateUtil;
import app.holder.ItemViewHolder;

import java.io.File;
import java.util.List;

public class BackupFileAdapter extends RecyclerView.Adapter<ItemViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    public OnBackupActionListener listener;
    public final List<File> files;

    public BackupFileAdapter(List<File> files) {
        this.files = files;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        File file = files.get(position);
        TextView chapterTitleView = holder.view.findViewById(R.id.chapterTitle);
        TextView updateTimeView = holder.view.findViewById(R.id.updateTime);
        // Names must look like title_millis, the title may itself hold "_". For example,
        // "Ch_1_1234567890" shows "Ch_1" and the formatted time of 1234567890. A name without "_"
        // or with a non-numeric last part throws NumberFormatException.
        String fileName = file.getName();
        // The regex removes the last underscore and everything after it. When the name has no
        // underscore nothing matches, so the whole name becomes the title.
        String chapterTitle = fileName.replaceAll("_[^_]*$", "");
        // The value is a long because millisecond timestamps exceed the int range.
        long updateTime = Long.parseLong(fileName.substring(fileName.lastIndexOf('_') + 1));
        chapterTitleView.setText(chapterTitle);
        updateTimeView.setText(DateUtil.formatTime(updateTime));
        // onClick and onLongClick cast this tag back to int, so no other code may put a different
        // object in this tag.
        holder.view.setTag(position);
        holder.view.setOnClickListener(this);
        holder.view.setOnLongClickListener(this);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter, parent, false));
    }

    @Override
    public int getItemCount() {
        return files.size();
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
        // Returning true consumes the press, so onClick does not also fire.
        return true;
    }

    public void setListener(OnBackupActionListener listener) {
        this.listener = listener;
    }

    public interface OnBackupActionListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
