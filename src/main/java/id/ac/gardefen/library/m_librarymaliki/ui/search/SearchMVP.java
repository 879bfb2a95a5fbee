/*
 * Contract between the search screen and its presenter. The Presenter takes user actions (a new
 * search, the next page, teardown), and the View takes display updates for loading, results,
 * paging and errors.
 */
package id.ac.gardefen.library.m_librarymaliki.ui.search;

import id.ac.gardefen.library.m_librarymaliki.data.model.BookItem;

import java.util.List;

public class SearchMVP {
    interface Presenter {
        void searchBook(String query);
        void loadNextPage();
        void onDestroy();
    }

    interface View {
        void setLoading(boolean isLoading);
        void updateList(List<BookItem> newData);
        void setResultInfo(String newInfo);
        void toggleNextButton(boolean enable);
        void showMaxResult();
        void toggleErrorView(boolean show);
        void showNextPage(List<BookItem> newData);
    }
}
