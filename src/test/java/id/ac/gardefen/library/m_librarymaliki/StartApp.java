/*
 * Renders the home screen to a file. GraphicsMode NATIVE makes Robolectric really draw, so the
 * decor view can be painted into an ARGB_8888 bitmap once the latest-books list has rows. The
 * looper is then kept running a while longer before the bitmap is compressed to PNG.
 */
package id.ac.gardefen.library.m_librarymaliki;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import id.ac.gardefen.library.m_librarymaliki.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start in its host (not part of the test run): starts the stand-in and the app as the
 * launcher does, waits for the home screen's first load and writes it to target/home.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends StandIn {

    @Test
    public void start() throws InterruptedException, IOException {
        MainActivity main = startMain().get();
        final RecyclerView latest = main.findViewById(R.id.rv_buku_baru);
        waitFor(() -> latest.getChildCount() > 0);
        // Picasso hands over its images in batches and fades them in.
        long end = System.currentTimeMillis() + 1000;
        // A time-based condition, so waitFor keeps idling the main looper for a full second
        // instead of sleeping while posted work waits.
        waitFor(() -> System.currentTimeMillis() > end);

        View screen = main.getWindow().getDecorView();
        // Sized from the laid-out decor view; a zero width or height would make createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
