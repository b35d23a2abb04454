/*
 * Lists sections as rows whose background marks whether each is visible, with up and down arrows
 * to reorder them. This one adapter is the click handler for each row and both of its arrows. Each
 * view carries its bind-time position as a tag, and onClick tells the views apart by id before
 * forwarding to the listener. The adapter only reports actions; changing the order of sections and
 * refreshing the list are left to the listener.
 */
package app.ui.layers;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.su.srnv.R;

import app.layout.Section;

import app.holder.ItemViewHolder;

import java.util.List;

public class LayerAdapter extends RecyclerView.Adapter<ItemViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    public OnLayerActionListener listener;
    public final List<Section> items;

    public LayerAdapter(List<Section> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        TextView layerNameView = holder.view.findViewById(R.id.name);
        View layerUpView = holder.view.findViewById(R.id.up);
        View layerDownView = holder.view.findViewById(R.id.down);
        Section section = items.get(position);
        if (section.isVisible()) {
            holder.view.setBackgroundResource(R.drawable.selected_layer);
        } else {
            holder.view.setBackgroundColor(Color.WHITE);
        }
        layerNameView.setText(section.getTitle());
        // The first row hides up and the last row hides down, so an arrow never sends onMoveUp(0)
        // or onMoveDown(size - 1). With a single item both arrows are hidden.
        if (position == 0) {
            layerUpView.setVisibility(View.GONE);
        } else {
            layerUpView.setVisibility(View.VISIBLE);
        }
        if (position == items.size() - 1) {
            layerDownView.setVisibility(View.GONE);
        } else {
            layerDownView.setVisibility(View.VISIBLE);
        }
        // Tags and handlers are set again on every bind because rows are reused. Without this, a
        // recycled row would report the position it held before.
        holder.view.setTag(position);
        holder.view.setOnClickListener(this);
        holder.view.setOnLongClickListener(this);
        layerUpView.setTag(position);
        layerUpView.setOnClickListener(this);
        layerDownView.setTag(position);
        layerDownView.setOnClickListener(this);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layer, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // Any id other than up or down falls to default and becomes onItemClick, including
        // whatever id the row root has.
        switch (v.getId()) {
            case R.id.up:
                if (listener != null)
                    listener.onMoveUp(position);
                break;
            case R.id.down:
                if (listener != null)
                    listener.onMoveDown(position);
                break;
            default:
                if (listener != null)
                    listener.onItemClick(position);
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int position = (int) v.getTag();
        if (listener != null)
            listener.onItemLongClick(position);
        // Returning true consumes the press, so a long press does not also fire the row's click.
        return true;
    }

    public void setListener(OnLayerActionListener listener) {
        this.listener = listener;
    }

    public interface OnLayerActionListener {
        void onItemClick(int position);

        void onItemLongClick(int position);

        void onMoveUp(int position);

        void onMoveDown(int position);
    }
}
