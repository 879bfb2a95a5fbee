/*
 * Receives the adapter position and row view when a book row is tapped.
 */
package id.ac.gardefen.library.m_librarymaliki.ui.main.books;

import android.view.View;

public interface BookItemCallback {
    void onItemClick(int position, View view);
}
