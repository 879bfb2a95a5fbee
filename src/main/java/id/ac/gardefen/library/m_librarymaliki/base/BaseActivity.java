/*
 * Lazily makes one Repository per activity and holds an optional Butter Knife Unbinder. onDestroy
 * releases that Unbinder before the framework's own teardown. Activities that bind nothing never
 * call setUnbinder, and the null check then skips unbinding.
 */
package id.ac.gardefen.library.m_librarymaliki.base;

import android.support.v7.app.AppCompatActivity;

import butterknife.Unbinder;

import id.ac.gardefen.library.m_librarymaliki.data.Repository;

/**
 * Base of the app's activities: gives them the Repository and unbinds their views on destroy.
 * Each activity wires its views in setUp(), once its layout is set.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    private Repository repository;

    public Repository getRepository() {
        // Made on the first call and reused after that, so every call from one activity sees the
        // same instance.
        if (repository == null) repository = new Repository(this);
        return repository;
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    public abstract void setUp();

    @Override
    protected void onDestroy() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}
