/*
 * Contract between the home screen and its presenter: the presenter loads books and pushes lists,
 * spinner state and error state to the view.
 */
package id.ac.gardefen.library.m_librarymaliki.ui.main.home;

import id.ac.gardefen.library.m_librarymaliki.data.model.BookItem;

import java.util.List;

class HomeMVP {
    interface View{
        void upDateLatestBook(List<BookItem> books);
        void upDateRecomendBook(List<BookItem> books);
        void startRefreshing();
        void stopRefreshing();
        void toggleErrorView(boolean setError);
    }

    interface Presenter{
        void loadData();
        void onDestroy();
    }
}
