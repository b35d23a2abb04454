/*
 * Shows an editable list of TagColor entries, each row with a tag field, a color field and a close
 * button, and writes every edit straight back into the shared list. Each bind attaches two
 * TextWatchers that capture the bound position. Every text change updates the matching TagColor
 * field and then calls TagColorListener.onEdited. The close button carries its position as a tag,
 * and onClick reports it through onDelete; the adapter itself never removes entries.
 */
package app.adapter.tagcolor;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.su.srnv.R;
import com.su.srnv.view.editText.TagColor;

import java.util.ArrayList;

import app.holder.ItemViewHolder;

public class TagColorAdapter extends RecyclerView.Adapter<ItemViewHolder> implements View.OnClickListener {

    public final ArrayList<TagColor> tags;

    /**
     * When null, edits are still written into tags but nobody is told.
     */
    public TagColorListener listener;

    public TagColorAdapter(ArrayList<TagColor> tags) {
        this.tags = tags;
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        EditText title = holder.view.findViewById(R.id.text);
        EditText color = holder.view.findViewById(R.id.color);

        // The watchers are attached before the initial text is set. The setText calls further down
        // therefore also run afterTextChanged, which writes the same value back and fires onEdited
        // while the row is being bound.
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The position was fixed when the row was bound, so the entry that changes is the
                // one at that index in tags.
                tags.get(position).setTag(s.toString());
                if (listener != null) {
                    listener.onEdited(position);
                }
            }
        });
        color.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                tags.get(position).setColor(s.toString());
                if (listener != null) {
                    listener.onEdited(position);
                }
            }
        });
        // Null or empty values skip setText, so the field keeps its inflated content and no
        // watcher runs for it.
        if (!TextUtils.isEmpty(tags.get(position).getTag())) {
            title.setText(tags.get(position).getTag());
        }
        if (!TextUtils.isEmpty(tags.get(position).getColor())) {
            color.setText(tags.get(position).getColor());
        }
        View close = holder.view.findViewById(R.id.close);
        close.setTag(position);
        close.setOnClickListener(this);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_color, parent, false));
        // Rows are never recycled, so a row's watchers, which are tied to one position, are not
        // carried over onto a view shown for a different entry. Every new row is freshly inflated.
        holder.setIsRecyclable(false);
        return holder;
    }

    public void setListener(TagColorListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onClick(View v) {
        // Reads the position stored on the close button during bind.
        int position = (int) v.getTag();
        if (listener != null) {
            listener.onDelete(position);
        }
    }

    public interface TagColorListener {
        void onDelete(int position);
        void onEdited(int position);
    }

}
