/*
 * Runs book searches through the repository and pushes results to the search view, keeping paging
 * state between calls. searchBook resets to page 1 and replaces the list; loadNextPage requests
 * currentPage and appends the result. Next pages only load after a search has reported lastPage.
 * currentPage names the next page to request and goes up by one on each successful answer.
 * onDestroy nulls the view, so callbacks that arrive later do nothing.
 */
package id.ac.gardefen.library.m_librarymaliki.ui.search;

import android.content.Context;
import android.util.Log;

import id.ac.gardefen.library.m_librarymaliki.R;
import id.ac.gardefen.library.m_librarymaliki.data.Repository;
import id.ac.gardefen.library.m_librarymaliki.data.network.APIRequest;
import id.ac.gardefen.library.m_librarymaliki.data.network.response.BooksResponse;

public class SearchPresenter implements SearchMVP.Presenter {

    private Repository repository;
    private SearchMVP.View view;
    private Context context;

    private int currentPage = 1;
    /**
     * Zero until an answer arrives, so loadNextPage sends nothing before then: 1 <= 0 is false.
     */
    private int lastPage = 0;
    private String currentQuery = "";

    public SearchPresenter(Repository repository, SearchMVP.View view, Context context) {
        this.repository = repository;
        this.view = view;
        this.context = context;
    }

    @Override
    public void searchBook(String query) {
        view.setLoading(true);
        currentQuery = query;
        currentPage = 1; // Reset ke page 1
        lastPage = 0;
        repository.searchBook(currentQuery, currentPage, new BooksResponse.BooksResponseCallback() {
            @Override
            public void onBooksResponse(BooksResponse response) {
                if (view != null) {
                    lastPage = response.getLastPage();
                    // Example: with lastPage 3, after page 1 currentPage becomes 2, and 2 > 3 is
                    // false, so the button shows; with lastPage 1 it becomes 2 > 1, so the button
                    // hides.
                    currentPage++;
                    if (currentPage > lastPage) {
                        Log.e("PAGE", "cur = " + currentPage + " last = " + lastPage);
                        view.toggleNextButton(false);
                    } else
                        view.toggleNextButton(true);
                    view.updateList(response.getBookItems());
                    // An empty first page shows the not-found text and hides the next button,
                    // whatever lastPage says.
                    if (response.getBookItems().size() != 0)
                        view.setResultInfo(String.format(context.getString(R.string.searcht), response.getTotal(), currentQuery));
                    else {
                        view.setResultInfo(String.format(context.getString(R.string.seaarchf), currentQuery));
                        view.toggleNextButton(false);
                    }
                    view.toggleErrorView(false);
                    view.setLoading(false);
                }
            }

            @Override
            public void onError(String message, APIRequest.ErrorCode code) {
                if (view != null) {
                    view.toggleErrorView(true);
                    view.setLoading(false);
                }
            }
        });
    }

    @Override
    public void loadNextPage() {
        view.setLoading(true);
        // Example: after page 3 of 3, currentPage is 4, so 4 <= 3 fails and only the spinner is
        // cleared.
        if (currentPage <= lastPage) {
            // The query is captured so that each answer can be checked against currentQuery when
            // it arrives.
            final String query = currentQuery;
            repository.searchBook(currentQuery, currentPage, new BooksResponse.BooksResponseCallback() {
                @Override
                public void onBooksResponse(BooksResponse response) {
                    // A page of an earlier query, answered after a new search began, is dropped.
                    if (view != null && query.equals(currentQuery)) {
                        currentPage++;
                        if (currentPage > lastPage) {
                            view.toggleNextButton(false);
                        } else
                            view.toggleNextButton(true);
                        // An empty later page shows the last-result toast instead of appending
                        // nothing.
                        if (response.getBookItems().size() != 0)
                            view.showNextPage(response.getBookItems());
                        else
                            view.showMaxResult();
                        view.toggleErrorView(false);
                        view.setLoading(false);
                    }
                }

                @Override
                public void onError(String message, APIRequest.ErrorCode code) {
                    if (view != null && query.equals(currentQuery)) {
                        view.toggleErrorView(true);
                        view.setLoading(false);
                    }
                }
            });
        } else {
            // The spinner was turned on above, so it must be turned off when no request is sent.
            view.setLoading(false);
        }
    }

    @Override
    public void onDestroy() {
        // Every callback checks view for null, so answers arriving after this are dropped.
        view = null;
    }
}
