/*
 * Contract between the books screen and its presenter: the presenter loads data and pushes results
 * through View, and onDestroy ends that link.
 */
package id.ac.gardefen.library.m_librarymaliki.ui.main.books;

import id.ac.gardefen.library.m_librarymaliki.data.model.Logs;

import java.util.ArrayList;

public class BooksMVP {
    public interface View{
        void upDateList(ArrayList<Logs> data);
        void updateDenda(String denda);
        void updateHutang(String hutang);
        void showEmpty(boolean empty);
        void showLoading(boolean visibility);
        void toggleErrorView(boolean error);
    }

    public interface Presenter{
        void loadData();
        void onDestroy();
    }
}
