/*
 * Lists novels mixed with native ad slots. Each item's own view type picks both the layout and the
 * bind path. A novel row gets its name, description, update time and a cover loaded by Glide, plus
 * an optional group button. An ad row hands its container to AdManager to fill. Taps, long presses
 * and group-button taps all go to one listener, along with the row's bind-time position.
 */
package app.ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.su.srnv.R;
import com.su.srnv.app.App;
import com.su.srnv.main.model.ADItem;
import com.su.srnv.main.model.ListItem;
import com.su.srnv.main.model.NovelItem;

import com.bumptech.glide.Glide;
import app.date.DateUtil;
import app.holder.ItemViewHolder;
import app.prefs.SharedPrefs;
import app.editor.tools.AdManager;

import java.util.ArrayList;

public class NovelListAdapter extends RecyclerView.Adapter<ItemViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    public final ArrayList<ListItem> items;
    public OnNovelActionListener listener;

    public NovelListAdapter(ArrayList<ListItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        try {
            // The same value that chose the layout in onCreateViewHolder is used here to choose
            // the bind path.
            if (getItemViewType(position) == NovelItem.viewType) {
                TextView bookNameView = holder.view.findViewById(R.id.bookName);
                TextView bookDescriptionView = holder.view.findViewById(R.id.bookDescription);
                TextView updateTimeView = holder.view.findViewById(R.id.updateTime);
                ImageView novelFrameView = holder.view.findViewById(R.id.frame);
                View groupView = holder.view.findViewById(R.id.group);
                // The group preference is read from SharedPrefs on every bind rather than cached.
                // When it is off, the button is hidden and gets no click handler.
                if (SharedPrefs.getBoolean(holder.view.getContext(), "group")) {
                    groupView.setTag(position);
                    groupView.setOnClickListener(this);
                } else {
                    groupView.setVisibility(View.GONE);
                }
                NovelItem item = (NovelItem) items.get(position);
                bookNameView.setText(item.getBookName());
                bookDescriptionView.setText(item.getBookDescription());
                updateTimeView.setText(DateUtil.formatTime(item.getUpdateTimeMillis()));
                holder.view.setTag(position);
                holder.view.setOnClickListener(this);
                holder.view.setOnLongClickListener(this);
                // Glide is given the application context, so the request follows the app's
                // lifecycle rather than the screen's. The book_frame placeholder shows while the
                // cover loads.
                Glide.with(App.getAppContext())
                        .load(item.getFramePath())
                        .centerCrop()
                        .placeholder(R.drawable.book_frame)
                        .into(novelFrameView);
            } else {
                // Every type other than NovelItem's takes this path. A row inflated with the novel
                // layout has no expressContainer, so container would be null and the failure would
                // end up in the catch below.
                ViewGroup container = holder.view.findViewById(R.id.expressContainer);
                AdManager.loadNativeBanner(container.getContext(), container);
            }
            holder.view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 gets the ad layout and every other type the novel layout. Both are inflated
        // against the list, so layout_ attributes on the layout root apply.
        if (viewType == ADItem.viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_express_ad, parent, false));
        } else {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_novel, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // The group button and the row share this handler and carry the same position tag, so only
        // the view id decides which callback runs. onGroupClick also receives the button itself.
        if (v.getId() == R.id.group) {
            if (listener != null)
                listener.onGroupClick(position, v);
        } else {
            if (listener != null)
                listener.onItemClick(position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int position = (int) v.getTag();
        if (listener != null)
            listener.onItemLongClick(position);
        // Returning true consumes the press, so a long press does not also count as a tap.
        return true;
    }

    public void setListener(OnNovelActionListener listener) {
        this.listener = listener;
    }

    public interface OnNovelActionListener {
        void onItemClick(int position);

        void onItemLongClick(int position);

        void onGroupClick(int position, View view);
    }
}
