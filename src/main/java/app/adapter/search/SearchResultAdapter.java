/*
 * Binds a list of Article objects to search-result rows and passes taps and long presses on a row
 * to a SearchResultListener as the row's list index. onBindViewHolder fills five text views from
 * the article at that index and stores the index as the row view's tag. onClick and onLongClick
 * read that tag back, so they depend on the view having been bound first. The adapter keeps the
 * caller's list by reference, so the caller must notify the adapter after changing it.
 */
package app.adapter.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.su.srnv.R;

import java.util.List;

import app.date.DateUtil;
import app.data.article.Article;
import app.holder.ItemViewHolder;

public class SearchResultAdapter extends RecyclerView.Adapter<ItemViewHolder> implements View.OnLongClickListener, View.OnClickListener {

    /**
     * May stay null; taps and long presses are then consumed without any callback.
     */
    public SearchResultListener listener;

    public final List<Article> results;

    public SearchResultAdapter(List<Article> results) {
        this.results = results;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        TextView id = holder.view.findViewById(R.id.id);
        TextView time = holder.view.findViewById(R.id.createTime);
        TextView belong = holder.view.findViewById(R.id.belong);
        TextView content = holder.view.findViewById(R.id.articleText);
        TextView keywords = holder.view.findViewById(R.id.keywords);
        // The id is converted with String.valueOf because setText with a bare int would be taken
        // as a string resource id.
        Article article = results.get(position);
        id.setText(String.valueOf(article.getId()));
        time.setText(DateUtil.formatTime(article.getCreateTime()));
        belong.setText(article.getBelong());
        content.setText(article.getArticleText());
        keywords.setText(article.getKeywords());
        // Holds the adapter position at bind time as a boxed Integer; both click handlers cast it
        // back to int to find the article.
        holder.view.setTag(position);
        // One adapter instance listens for every row, and the tag set above tells the rows apart.
        holder.view.setOnLongClickListener(this);
        holder.view.setOnClickListener(this);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false));
    }

    public void setListener(SearchResultListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int position = (int) v.getTag();
        if (listener != null) {
            listener.onItemLongClick(position);
        }
        // Returning true consumes the long press, so releasing the finger does not also deliver
        // onClick.
        return true;
    }

    public interface SearchResultListener {
        void onItemClick(int position);
        void onItemLongClick(int position);
    }
}
