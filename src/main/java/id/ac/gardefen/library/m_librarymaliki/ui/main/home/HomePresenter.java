package id.ac.gardefen.library.m_librarymaliki.ui.main.home;

import id.ac.gardefen.library.m_librarymaliki.data.Repository;
import id.ac.gardefen.library.m_librarymaliki.data.network.APIRequest;
import id.ac.gardefen.library.m_librarymaliki.data.network.response.BooksResponse;

import java.util.Random;

/**
 * Loads page 1 as the latest books and a random page as recommendations.
 */
public class HomePresenter implements HomeMVP.Presenter {
    private Repository repository;
    private HomeMVP.View view;
    /**
     * Upper bound for the random page. It starts at 1, so the first load asks for page 2, and is
     * replaced by lastPage - 2, at least 1, after each successful page-1 load.
     */
    private int maxpage = 1;

    public HomePresenter(Repository repository, HomeMVP.View view) {
        this.repository = repository;
        this.view = view;
    }

    @Override
    public void loadData() {
        view.startRefreshing();
        repository.getBooks(1, new BooksResponse.BooksResponseCallback() {
            @Override
            public void onBooksResponse(BooksResponse response) {
                if(view!= null){
                    view.upDateLatestBook(response.getBookItems());
                    // Keeps the random page in 2..lastPage-1. For example, lastPage 100 gives
                    // maxpage 98, and so pages 2..99; one or two pages give page 2.
                    maxpage  = Math.max(response.getLastPage()-2, 1);
                    view.stopRefreshing();
                    view.toggleErrorView(false);

                }
            }

            @Override
            public void onError(String message, APIRequest.ErrorCode errorCode) {
                if(view!= null){
                    view.stopRefreshing();
                    view.toggleErrorView(true);
                }
            }
        });

        Random ran = new Random();
        // This request does not wait for the page-1 response, so the range uses whatever maxpage
        // holds when this line runs. On the first load that is page 2.
        int randomPage = ran.nextInt(maxpage)+2;

        repository.getBooks(randomPage, new BooksResponse.BooksResponseCallback() {
            @Override
            public void onBooksResponse(BooksResponse response) {
                // Success here leaves the spinner and the error view to the page-1 callback.
                if(view != null){
                    view.upDateRecomendBook(response.getBookItems());
                }
            }

            @Override
            public void onError(String message, APIRequest.ErrorCode errorCode) {
                if(view != null){
                    view.stopRefreshing();
                    view.toggleErrorView(true);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // Callbacks check view for null, so after this they do nothing.
        view = null;
    }
}
