/*
 * Opened with a BookItem in the "bookitem" extra. setUp runs once the layout is set; it reads the
 * item and fills the title and authors views. Picasso loads the cover from the item's image
 * address into img_cover and shows placeholder_book until the cover arrives.
 */
package id.ac.gardefen.library.m_librarymaliki.ui.detail;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import id.ac.gardefen.library.m_librarymaliki.R;
import id.ac.gardefen.library.m_librarymaliki.base.BaseActivity;
import id.ac.gardefen.library.m_librarymaliki.data.model.BookItem;

/**
 * Shows the cover, title and authors of the book passed in the "bookitem" extra.
 */
public class DetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        setUp();
    }

    @Override
    public void setUp() {
        // The starter must put this extra; without it book is null and the first getTitle call
        // throws NullPointerException.
        BookItem book = (BookItem) getIntent().getSerializableExtra("bookitem");
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvAuthors = findViewById(R.id.tv_writer);
        ImageView imgCover = findViewById(R.id.img_cover);
        tvTitle.setText(book.getTitle());
        tvAuthors.setText(book.getAuthors());
        Picasso.with(this).load(book.getImage()).placeholder(R.drawable.placeholder_book).into(imgCover);
    }
}
