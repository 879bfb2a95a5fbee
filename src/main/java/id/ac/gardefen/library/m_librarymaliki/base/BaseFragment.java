/*
 * Unlike BaseActivity, builds a fresh Repository on every getRepository call from the fragment's
 * current context. It releases a set Unbinder in onDestroyView, because a fragment's views can be
 * destroyed and recreated while the fragment itself lives on.
 */
package id.ac.gardefen.library.m_librarymaliki.base;

import android.support.v4.app.Fragment;

import butterknife.Unbinder;

import id.ac.gardefen.library.m_librarymaliki.data.Repository;

/**
 * Base of the app's fragments: gives them the Repository and unbinds their views with the view.
 */
public class BaseFragment extends Fragment {

    private Unbinder unbinder;

    public Repository getRepository() {
        // getContext() is null before attach and after detach, and the Repository constructor
        // would then throw NullPointerException, so call this only while attached.
        return new Repository(getContext());
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
