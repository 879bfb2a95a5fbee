/*
 * Feeds the latest-books list. It keeps its own copy of the books, inflates one row per item and
 * fills in the title, authors and cover. A tapped row reports its current adapter position to the
 * callback, and the host reads the book back through getItem.
 */
package id.ac.gardefen.library.m_librarymaliki.ui.main.home;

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

public class LatestBookAdapter extends RecyclerView.Adapter<LatestBookAdapter.BookHolder>{
    private BookItemCallback callback;
    private List<BookItem> data = new ArrayList<>();
    private Context context;
    public LatestBookAdapter(Context context) {
        this.context = context;
    }
    public void setCallback(BookItemCallback callback) {
        this.callback = callback;
    }

    /**
     * The list is cleared and refilled rather than replaced, so the adapter never holds the
     * caller's list. A null argument throws after the old items are already gone.
     */
    public void updateData(List<BookItem> data){
        this.data.clear();
        this.data.addAll(data);

        notifyDataSetChanged();
    }

    public BookItem getItem(int position){
        // Throws IndexOutOfBoundsException for a position outside 0..getItemCount()-1.
        return data.get(position);
    }

    @NonNull
    @Override
    public BookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_current_books,parent,false);
        final BookHolder holder = new BookHolder(view);

        // The listener is attached only if a callback is set when the holder is created; a
        // callback set later never reaches rows that already exist.
        if(callback!=null){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, because a recycled holder shows a
                    // different item from the one it showed when it was created.
                    callback.onItemClick(holder.getPosition(),view);
                }
            });
        }

        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull BookHolder holder, int position) {
        holder.tvTitle.setText(getItem(position).getTitle());
        holder.tvAuthors.setText(getItem(position).getAuthors());
        Picasso.with(context).load(getItem(position).getImage())
                .placeholder(R.drawable.placeholder_book).into(holder.imgCover);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    class BookHolder extends RecyclerView.ViewHolder{
        TextView tvTitle,tvAuthors;
        ImageView imgCover;
        public BookHolder(@NonNull View itemView) {
            super(itemView);
            tvAuthors = itemView.findViewById(R.id.tv_writer);
            tvTitle = itemView.findViewById(R.id.tv_title);
            imgCover = itemView.findViewById(R.id.img_cover);
        }
    }
}
