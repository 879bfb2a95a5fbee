/*
 * Search screen for books, acting as the view half of an MVP pair. User actions (query submit,
 * pull-to-refresh, try-again, next page) go to SearchPresenter, and the presenter's calls update a
 * RecyclerView, a result label, a next button and an error layout. onCreate must bind views with
 * ButterKnife before the presenter is built and setUp runs, because setUp attaches listeners to
 * the bound fields. Tapping a row opens DetailActivity with that book item as an extra. On destroy
 * the presenter drops its view reference, so network answers that arrive late touch no views.
 */
package id.ac.gardefen.library.m_librarymaliki.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import id.ac.gardefen.library.m_librarymaliki.R;
import id.ac.gardefen.library.m_librarymaliki.base.BaseActivity;
import id.ac.gardefen.library.m_librarymaliki.data.model.BookItem;
import id.ac.gardefen.library.m_librarymaliki.ui.detail.DetailActivity;

import java.util.List;

public class SearchActivity extends BaseActivity implements SearchMVP.View {

    @BindView(R.id.search_view) SearchView searchView;
    @BindView(R.id.swipe_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_search_result) RecyclerView rvSearchResult;
    @BindView(R.id.btn_next) Button btnNext;
    @BindView(R.id.tv_search_info) TextView tvSearchInfo;
    @BindView(R.id.main_view) View mainLayout;
    @BindView(R.id.error_view) View errorLayout;
    @BindView(R.id.btn_tryagain) Button btnTryAgain;
    @BindView(R.id.img_noinet) ImageView imgTryAgain;

    private SearchPresenter mPresenter;
    private SearchBookAdapter searchBookAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setUnbinder(ButterKnife.bind(this));

        // The activity is passed twice: as the view the presenter drives, and as the Context it
        // reads format strings from.
        mPresenter = new SearchPresenter(getRepository(), this, this);
        
        setUp();
    }

    @Override
    public void setUp() {
        searchBookAdapter = new SearchBookAdapter(this);
        searchBookAdapter.setCallback(new BookItemCallback() {
            @Override
            public void onItemClick(int position, View view) {
                Intent intent = new Intent(SearchActivity.this, DetailActivity.class);
                // The position is the row's current adapter position, so it indexes the list as it
                // stands now; DetailActivity reads the item under the key "bookitem".
                intent.putExtra("bookitem", searchBookAdapter.getItem(position));
                startActivity(intent);
            }
        });
        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        rvSearchResult.setAdapter(searchBookAdapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submit always starts a fresh search from page 1 that replaces the list.
                mPresenter.searchBook(query);
                searchView.clearFocus();
                // Returning true marks the submit as handled, so SearchView skips its default
                // submit behaviour.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to SearchView's default handling; no search runs
                // until submit.
                return false;
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Load next page
                mPresenter.loadNextPage();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reruns whatever text is in the field as a new page-1 search, so an empty
                // field sends an empty query.
                mPresenter.searchBook(searchView.getQuery().toString());
            }
        });

        Picasso.with(this).load(R.drawable.nointernet).into(imgTryAgain);

        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Try-again repeats the full search, and a successful answer hides the error view
                // again.
                mPresenter.searchBook(searchView.getQuery().toString());
            }
        });
    }

    @Override
    public void setLoading(boolean loading) {
        // The swipe layout's spinner is the only loading indicator, used for first searches and
        // next pages alike.
        swipeRefreshLayout.setRefreshing(loading);
    }

    @Override
    public void updateList(List<BookItem> books) {
        searchBookAdapter.updateData(books);
    }

    @Override
    public void showNextPage(List<BookItem> books) {
        // Appends rather than replaces, so earlier pages stay in the list.
        searchBookAdapter.addData(books);
    }

    @Override
    public void setResultInfo(String info) {
        tvSearchInfo.setText(info);
    }

    @Override
    public void toggleNextButton(boolean enabled) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        if (enabled)
            btnNext.setVisibility(View.VISIBLE);
        else
            btnNext.setVisibility(View.GONE);
    }

    @Override
    public void showMaxResult() {
        Toast.makeText(this, getString(R.string.hasil_trakhir), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toggleErrorView(boolean show) {
        // The two layouts are always switched together, so exactly one of them is visible.
        if (show) {
            mainLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching the view before super.onDestroy makes any pending request callback skip its UI
        // updates.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
