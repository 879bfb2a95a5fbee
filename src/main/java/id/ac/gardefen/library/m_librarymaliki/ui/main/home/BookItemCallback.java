/*
 * Reports a tapped list row by its adapter position and view.
 */
package id.ac.gardefen.library.m_librarymaliki.ui.main.home;

import android.view.View;

public interface BookItemCallback {
    void onItemClick(int position,View view);
}
