/*
 * Renders each loan log as a row with its cover, title and due date, plus days late and fine when
 * overdue. The adapter owns its list, and updateData replaces the whole list and redraws every
 * row. Row taps go to the callback with the holder's position, and the callback can read that log
 * back through getItem.
 */
package id.ac.gardefen.library.m_librarymaliki.ui.main.books;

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
import id.ac.gardefen.library.m_librarymaliki.data.model.Logs;
import id.ac.gardefen.library.m_librarymaliki.utils.CurrencyHelper;
import id.ac.gardefen.library.m_librarymaliki.utils.DateFormat;

import java.util.ArrayList;

public class LendedBookAdapter extends RecyclerView.Adapter<LendedBookAdapter.BookHolder> {

    /**
     * Starts empty and is never reassigned; updateData copies items into it, so later adds or
     * removes on the caller's list do not change it.
     */
    private ArrayList<Logs> data = new ArrayList<>();
    private Context context;
    private BookItemCallback callback;

    public LendedBookAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list makes addAll throw after the old items are already cleared.
     */
    public void updateData(ArrayList<Logs> list){
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setCallback(BookItemCallback callback) {
        this.callback = callback;
    }

    public Logs getItem(int position){
        return data.get(position);
    }

    @NonNull
    @Override
    public BookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_lended_books, parent, false);
        final BookHolder holder = new BookHolder(view);
        if (callback != null){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects the row's current place,
                    // not the place it had when it was created.
                    callback.onItemClick(holder.getPosition(), view);
                }
            });
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BookHolder holder, int position) {
        // Formatting with %s turns a null title into the text "null" instead of failing.
        holder.tvTitle.setText(String.format("%s", getItem(position).getTitle()));
        holder.tvDate.setText(DateFormat.format(getItem(position).getDueDate()));
        // The late count and the fine are shown only for overdue items, where keterlambatan is
        // above zero; a reused row clears them otherwise.
        if (getItem(position).getKeterlambatan() > 0){
            holder.tvLate.setText(String.format("%d", getItem(position).getKeterlambatan()));
            holder.tvBill.setText(String.format("%s", CurrencyHelper.formatRP(getItem(position).getDenda())));
        } else {
            holder.tvLate.setText("");
            holder.tvBill.setText("");
        }
        // The placeholder shows while the cover loads and also replaces the previous cover on a
        // reused row.
        Picasso.with(context).load(getItem(position).getImage()).placeholder(R.drawable.placeholder_book).into(holder.imgCover);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's child views once, so binding does not search the layout again for each
     * item.
     */
    class BookHolder extends RecyclerView.ViewHolder{

        ImageView imgCover;
        TextView tvTitle;
        TextView tvDate;
        TextView tvLate;
        TextView tvBill;

        public BookHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvLate = itemView.findViewById(R.id.tv_late);
            tvBill = itemView.findViewById(R.id.tv_bill);
            imgCover = itemView.findViewById(R.id.img_cover);
        }
    }
}
