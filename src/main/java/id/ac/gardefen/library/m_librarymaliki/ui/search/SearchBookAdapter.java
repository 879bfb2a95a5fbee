/*
 * Holds an in-memory list of book items and shows each one as a row with title, authors and a
 * cover that Picasso loads. The host replaces the list with updateData or appends to it with
 * addData, and both redraw every row. A click callback must be set before rows are created,
 * because the listener is attached only when a holder is built.
 */
package id.ac.gardefen.library.m_librarymaliki.ui.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import id.ac.gardefen.library.m_librarymaliki.R;
import id.ac.gardefen.library.m_librarymaliki.data.model.BookItem;

import java.util.ArrayList;
import java.util.List;

public class SearchBookAdapter extends RecyclerView.Adapter<SearchBookAdapter.BookHolder> {

    /**
     * Owned by the adapter: callers' items are copied into this list, and the caller's list object
     * is not kept.
     */
    private List<BookItem> data;
    private BookItemCallback callback;
    private Context context;

    public SearchBookAdapter(Context context) {
        this.data = new ArrayList<>();
        this.context = context;
    }

    public void updateData(List<BookItem> newData) {
        // A null newData would throw at addAll after the old items are already gone.
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    public void addData(List<BookItem> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    public void setCallback(BookItemCallback callback) {
        this.callback = callback;
    }

    public BookItem getItem(int pos) {
        return data.get(pos);
    }

    @NonNull
    @Override
    public BookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recommend_books, parent, false);
        final BookHolder holder = new BookHolder(view);
        // Holders created while callback is null never get a listener, and they keep that state
        // when recycled.
        if (callback != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not when the holder is made, so a
                    // recycled holder reports the row it shows now.
                    callback.onItemClick(holder.getPosition(), view);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BookHolder holder, int position) {
        holder.tvTitle.setText(getItem(position).getTitle());
        holder.tvAuthors.setText(getItem(position).getAuthors());
        // The cover loads asynchronously; the placeholder shows until the image arrives.
        Picasso.with(context).load(getItem(position).getImage()).placeholder(R.drawable.placeholder_book).into(holder.imgCover);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the three row views so that binding does not search the layout each time.
     */
    class BookHolder extends RecyclerView.ViewHolder {

        TextView tvAuthors;
        TextView tvTitle;
        ImageView imgCover;

        public BookHolder(@NonNull View itemView) {
            super(itemView);
            tvAuthors = itemView.findViewById(R.id.tv_writer);
            tvTitle = itemView.findViewById(R.id.tv_title);
            imgCover = itemView.findViewById(R.id.img_cover);
        }
    }
}
