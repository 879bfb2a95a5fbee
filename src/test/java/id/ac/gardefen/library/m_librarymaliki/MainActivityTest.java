/*
 * Starts MainActivity through the launcher intent against the server that StandIn runs. It waits
 * until the home screen's rv_buku_baru list has drawn rows, then checks that it holds five books
 * with Laskar Pelangi by Andrea Hirata first.
 */
package id.ac.gardefen.library.m_librarymaliki;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import id.ac.gardefen.library.m_librarymaliki.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StandIn {

    @Test
    public void launcherStartShowsLatestBooks() throws InterruptedException {
        MainActivity main = startMain().get();
        final RecyclerView latest = main.findViewById(R.id.rv_buku_baru);
        // Rows appear only after the background call's answer is posted and run on the main
        // looper, which waitFor drives.
        waitFor(() -> latest.getChildCount() > 0);

        assertEquals(5, latest.getAdapter().getItemCount());
        assertEquals("Laskar Pelangi", ((TextView) latest.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Andrea Hirata", ((TextView) latest.getChildAt(0).findViewById(R.id.tv_writer)).getText().toString());
    }
}
