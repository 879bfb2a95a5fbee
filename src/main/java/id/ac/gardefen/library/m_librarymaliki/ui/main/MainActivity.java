/*
 * Hosts one fragment at a time in R.id.container, swapped by the home and loans buttons, and opens
 * SearchActivity from the search button. showingLoans remembers the last of the two buttons
 * pressed, so onResume can check the login again. showLoans picks BooksFragment or NoLoginFragment
 * by whether a token is stored, and replaces only a fragment of the wrong kind.
 */
package id.ac.gardefen.library.m_librarymaliki.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import id.ac.gardefen.library.m_librarymaliki.R;
import id.ac.gardefen.library.m_librarymaliki.base.BaseActivity;
import id.ac.gardefen.library.m_librarymaliki.ui.main.books.BooksFragment;
import id.ac.gardefen.library.m_librarymaliki.ui.main.home.HomeFragment;
import id.ac.gardefen.library.m_librarymaliki.ui.main.nologin.NoLoginFragment;
import id.ac.gardefen.library.m_librarymaliki.ui.search.SearchActivity;

/**
 * The launcher screen: the home screen first, and buttons for the loans screen and the search.
 */
public class MainActivity extends BaseActivity {

    /**
     * Starts false, so a fresh start counts as home.
     */
    private boolean showingLoans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setUp();
        // Skipped on recreation, because the FragmentManager restores the fragment that was
        // showing, and replacing it would load it again.
        if (savedInstanceState == null) show(new HomeFragment());
    }

    @Override
    public void setUp() {
        findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showingLoans = false;
                // A new HomeFragment on every tap, so tapping home while home is shown reloads it.
                show(new HomeFragment());
            }
        });
        findViewById(R.id.btn_loans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showingLoans = true;
                showLoans();
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SearchActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login screen may have stored a token while this screen was in the background.
        if (showingLoans) showLoans();
    }

    /**
     * Shows the loans when a member is logged in, else the screen that asks to log in; a screen
     * that already fits is kept.
     */
    private void showLoans() {
        boolean loggedIn = getRepository().getToken() != null;
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
        // Example: a token is stored while NoLoginFragment shows. loggedIn is true and current is
        // not a BooksFragment, so BooksFragment replaces it; a later resume finds BooksFragment
        // and does nothing. At most one of these two lines acts.
        if (loggedIn && !(current instanceof BooksFragment)) show(new BooksFragment());
        if (!loggedIn && !(current instanceof NoLoginFragment)) show(new NoLoginFragment());
    }

    private void show(Fragment fragment) {
        // commit() is asynchronous, so findFragmentById sees the new fragment only after the
        // transaction runs on the main looper.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
