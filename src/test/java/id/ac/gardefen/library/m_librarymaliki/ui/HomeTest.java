/*
 * Tests the home screen of MainActivity against the StandIn server in four cases: the recommended
 * list after a swipe-refresh, the recommended page with a smaller catalogue, opening
 * DetailActivity from a row, and the error view that replaces the content until the retry button
 * reloads. Rows are checked through their tv_title views. Every check first waits on the main
 * looper, since all lists fill from background calls.
 */
package id.ac.gardefen.library.m_librarymaliki.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import id.ac.gardefen.library.m_librarymaliki.R;
import id.ac.gardefen.library.m_librarymaliki.StandIn;
import id.ac.gardefen.library.m_librarymaliki.ui.detail.DetailActivity;
import id.ac.gardefen.library.m_librarymaliki.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends StandIn {

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Swipes down, which calls the refresh layout's listener. */
    private static void swipe(MainActivity main) throws Exception {
        // The name mListener must match the private field of SwipeRefreshLayout in the support
        // library in use; onRefresh is then called directly, without any touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swipe_layout))).onRefresh();
    }

    @Test
    public void swipeFillsRecommendedList() throws Exception {
        MainActivity main = startMain().get();
        final RecyclerView latest = main.findViewById(R.id.rv_buku_baru);
        final RecyclerView recommend = main.findViewById(R.id.rv_buku_recomend);
        waitFor(() -> latest.getChildCount() > 0);

        swipe(main);
        waitFor(() -> recommend.getChildCount() > 0);

        // The random page lies between the first and the last one (page 2 or 3 of 4).
        assertEquals(5, recommend.getAdapter().getItemCount());
        String first = title(recommend.getChildAt(0));
        // Either title is accepted because either page may be chosen.
        assertTrue(first.equals("Negeri 5 Menara") || first.equals("Sistem Basis Data"));
    }

    @Test
    public void twoPageCatalogueRecommendsItsSecondPage() throws Exception {
        // The data file's comment lines and its first six books.
        Path data = Files.createTempFile("library", ".txt");
        // Six books at the five a page seen above make two pages, so page 2 holds only the sixth
        // book.
        Files.write(data, Files.readAllLines(Paths.get("stubs/library.txt")).subList(0, 10));
        stopServer();
        startServer(data.toString());
        MainActivity main = startMain().get();
        final RecyclerView recommend = main.findViewById(R.id.rv_buku_recomend);
        waitFor(() -> recommend.getChildCount() > 0);
        // With a last page of 2, the test expects page 2 already on the first load.
        assertEquals("Negeri 5 Menara", title(recommend.getChildAt(0)));

        swipe(main);
        final SwipeRefreshLayout layout = main.findViewById(R.id.swipe_layout);
        // Waits for the refresh to end rather than for rows, because the rows from the first load
        // are already there.
        waitFor(() -> !layout.isRefreshing());
        assertEquals("Negeri 5 Menara", title(recommend.getChildAt(0)));
    }

    @Test
    public void tapOnBookOpensItsDetail() throws InterruptedException {
        MainActivity main = startMain().get();
        final RecyclerView latest = main.findViewById(R.id.rv_buku_baru);
        // More than one row, because the second row is the one tapped.
        waitFor(() -> latest.getChildCount() > 1);

        latest.getChildAt(1).performClick();
        DetailActivity detail = follow(main, DetailActivity.class);

        // title() searches from the content root, which finds tv_title in the detail layout.
        assertEquals("Sang Pemimpi", title(detail.findViewById(android.R.id.content)));
        assertEquals("Andrea Hirata", ((TextView) detail.findViewById(R.id.tv_writer)).getText().toString());
    }

    @Test
    public void unreachableServerShowsErrorViewUntilRetry() throws Exception {
        // Stopped before the start, so the first home load fails.
        stopServer();
        MainActivity main = startMain().get();
        final View error = main.findViewById(R.id.error_view);
        final View content = main.findViewById(R.id.main_view);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, content.getVisibility());

        // Restarts with the default data file before the retry.
        startServer();
        main.findViewById(R.id.btn_tryagain).performClick();
        final RecyclerView latest = main.findViewById(R.id.rv_buku_baru);
        // Rows appearing mark the reload as done; the checks after it expect the content back and
        // the error view gone.
        waitFor(() -> latest.getChildCount() > 0);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }
}
