/*
 * Checks the search screen through Robolectric. A query is submitted in the SearchView reached
 * from the main screen's search button, and the tests then read the result-count text, the result
 * list's item count and the next button as pages load. One test pages to the end and opens a
 * book's detail screen, one checks the no-match message, and one stops the server before searching
 * to check the error view.
 */
package id.ac.gardefen.library.m_librarymaliki.ui;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import id.ac.gardefen.library.m_librarymaliki.R;
import id.ac.gardefen.library.m_librarymaliki.StandIn;
import id.ac.gardefen.library.m_librarymaliki.ui.detail.DetailActivity;
import id.ac.gardefen.library.m_librarymaliki.ui.main.MainActivity;
import id.ac.gardefen.library.m_librarymaliki.ui.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends StandIn {

    private SearchActivity search(String query) {
        MainActivity main = startMain().get();
        main.findViewById(R.id.btn_search).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        ((SearchView) search.findViewById(R.id.search_view)).setQuery(query, true);
        return search;
    }

    private static String info(SearchActivity search) {
        return ((TextView) search.findViewById(R.id.tv_search_info)).getText().toString();
    }

    @Test
    public void searchPagesThroughResultsAndOpensDetail() throws InterruptedException {
        final SearchActivity search = search("AN");
        final RecyclerView results = search.findViewById(R.id.rv_search_result);
        final View next = search.findViewById(R.id.btn_next);
        waitFor(() -> results.getChildCount() > 0);
        assertEquals("12 buku ditemukan untuk \"AN\"", info(search));
        // Only the first page of the 12 matches is loaded, 5 items. Each next click adds a page,
        // so the count goes 5, 10, then 12.
        assertEquals(5, results.getAdapter().getItemCount());

        next.performClick();
        waitFor(() -> results.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        waitFor(() -> results.getAdapter().getItemCount() == 12);
        // The next button hides once the last, partly filled page has been added.
        assertEquals(View.GONE, next.getVisibility());

        results.getChildAt(0).performClick();
        // Clicking the first result opens DetailActivity for that book.
        DetailActivity detail = follow(search, DetailActivity.class);
        assertEquals("Laskar Pelangi", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void noMatchSaysSoWithoutNextButton() throws InterruptedException {
        final SearchActivity search = search("zzz");
        // The info text is set only after the reply arrives, so the check waits for it to be
        // non-empty.
        waitFor(() -> !info(search).isEmpty());
        assertEquals("Tidak ada buku untuk \"zzz\"", info(search));
        assertEquals(View.GONE, search.findViewById(R.id.btn_next).getVisibility());
    }

    @Test
    public void unreachableServerShowsErrorView() throws InterruptedException {
        // Stopping the server first makes the search request fail.
        stopServer();
        final SearchActivity search = search("islam");
        waitFor(() -> search.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.main_view).getVisibility());
    }
}
