/*
 * Fetches the profile using the stored token and sends its loan logs, summed fine and debt to the
 * view as formatted text. loadData turns the loading state on first, and each callback branch
 * turns it off and sets the error view. onDestroy drops the view reference, and both callbacks
 * check for null, so a reply that arrives after the screen is gone does nothing.
 */
package id.ac.gardefen.library.m_librarymaliki.ui.main.books;

import id.ac.gardefen.library.m_librarymaliki.data.Repository;
import id.ac.gardefen.library.m_librarymaliki.data.model.Logs;
import id.ac.gardefen.library.m_librarymaliki.data.network.APIRequest;
import id.ac.gardefen.library.m_librarymaliki.data.network.response.ProfileResponse;
import id.ac.gardefen.library.m_librarymaliki.utils.CurrencyHelper;

public class BookPresenter implements BooksMVP.Presenter {

    private BooksMVP.View view;
    private Repository repository;

    public BookPresenter(Repository repository, BooksMVP.View view) {
        this.repository = repository;
        this.view = view;
    }

    @Override
    public void loadData() {
        view.showLoading(true);
        repository.getProfile(repository.getToken(), new ProfileResponse.ProfileResponseCallback() {
            @Override
            public void onSuccess(ProfileResponse response) {
                // Empty and content states are set before the totals, and the error view is hidden
                // last.
                if (view != null) {
                    if (response.getLogs().isEmpty()) {
                        view.showEmpty(true);
                    } else {
                        view.showEmpty(false);
                        view.upDateList(response.getLogs());
                    }
                    view.showLoading(false);
                    // Fines are summed over every log, e.g. fines of 2000 and 500 give 2500; an
                    // empty list gives 0.
                    int denda = 0;
                    for (Logs logs : response.getLogs()) {
                        denda += logs.getDenda();
                    }
                    view.updateDenda(CurrencyHelper.formatRP(denda));
                    // Debt is read from the response's own debt object, not summed from the logs.
                    view.updateHutang(CurrencyHelper.formatRP(response.getDebt().getHutang()));
                    view.toggleErrorView(false);
                }
            }

            @Override
            public void onError(String message, APIRequest.ErrorCode errorCode) {
                if (view != null){
                    view.showLoading(false);
                    view.toggleErrorView(true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Later network replies see a null view and skip all UI work.
        view = null;
    }
}
