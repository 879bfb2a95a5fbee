/*
 * Lets the search adapter report which row was tapped, with that row's view.
 */
package id.ac.gardefen.library.m_librarymaliki.ui.search;

import android.view.View;

public interface BookItemCallback {
    void onItemClick(int position, View view);
}
