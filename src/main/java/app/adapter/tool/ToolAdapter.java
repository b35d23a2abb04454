/*
 * Lists tool entries of two kinds in one RecyclerView and picks the layout and binding from each
 * ListItem's viewType. getItemViewType returns the item's own viewType. onCreateViewHolder
 * inflates the plain tool layout for ToolItem.viewType and the switch layout for any other value,
 * and onBindViewHolder casts the item to ToolItem or SwitchToolItem to match. Plain rows are
 * clickable and report through the item's option callback; switch rows connect their toggle
 * listener and state to an SRToggleButton. Text colors follow each item's night flag.
 */
package app.adapter.tool;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.su.srnv.R;
import com.su.srnv.main.model.ListItem;
import com.su.srnv.main.model.SwitchToolItem;
import com.su.srnv.main.model.ToolItem;
import com.su.srnv.view.button.SRToggleButton;

import java.util.ArrayList;

import app.holder.ItemViewHolder;

public class ToolAdapter extends RecyclerView.Adapter<ItemViewHolder> implements View.OnClickListener {

    /**
     * Kept by reference; the caller must notify the adapter after changing it.
     */
    public final ArrayList<ListItem> items;

    public ToolAdapter(ArrayList<ListItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ListItem item = items.get(position);
        // view type 0 is a plain tool item, 2 a switch item
        if (item.viewType() == ToolItem.viewType) {
            ToolItem toolItem = (ToolItem) item;
            ImageView icon = holder.view.findViewById(R.id.icon);
            TextView name = holder.view.findViewById(R.id.name);

            icon.setImageResource(toolItem.getIcon());
            name.setText(toolItem.getName());
            // Night items get white text and a white icon tint; others get black text and a tint
            // parsed from a fixed hex string.
            if (toolItem.isNight()) {
                name.setTextColor(Color.WHITE);
                icon.setColorFilter(Color.WHITE);
            } else {
                name.setTextColor(Color.BLACK);
                icon.setColorFilter(Color.parseColor("#333333"));
            }
            // Only plain rows get a position tag and a click listener, so onClick is reached only
            // from plain tool rows.
            holder.view.setTag(position);
            holder.view.setOnClickListener(this);
            Log.e("lll", "lll" + toolItem.isNight());
        } else if (item.viewType() == SwitchToolItem.viewType) {
            SwitchToolItem toolItem = (SwitchToolItem) item;
            SRToggleButton toggleButton = holder.view.findViewById(R.id.toggle);
            TextView textView = holder.view.findViewById(R.id.name);
            textView.setText(toolItem.getName());
            // On switch rows only the label color follows the night flag.
            if (toolItem.isNight()) {
                textView.setTextColor(Color.WHITE);
            } else {
                textView.setTextColor(Color.BLACK);
            }
            // The listener and state are read from the item on every bind, so a reused switch view
            // picks up the current item's callback and on/off state instead of keeping the
            // previous ones.
            toggleButton.setSrToggleListener(toolItem.getToggleListener());
            toggleButton.setState(toolItem.isOpen());
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than ToolItem.viewType gets the switch layout. If an item matches
        // neither type checked in onBindViewHolder, its row stays as inflated and unbound.
        if (viewType == ToolItem.viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tool, parent, false));
        } else {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tool_switch, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Letting each item name its own type keeps the layout chosen here in step with the cast
        // in onBindViewHolder.
        return items.get(position).viewType();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();

        ListItem item = items.get(position);
        if (item.viewType() == ToolItem.viewType) {
            ToolItem toolItem = (ToolItem) item;
            // The option callback receives the clicked index and the tool's name.
            toolItem.getOption().onResult(position, toolItem.getName());
        }
    }

}
