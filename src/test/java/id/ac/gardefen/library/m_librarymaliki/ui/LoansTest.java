/*
 * Drives the app through Robolectric to check logging in, the loans list with its late days and
 * fines, the empty view for a member with no loans, and the error view once the server no longer
 * knows the token. Each test starts the main activity, reaches the login screen from the loans
 * button and submits a member id and password. After a successful login, loans pauses and resumes
 * the main activity so it loads the loans with the new token. The inherited startMain, follow,
 * waitFor, stopServer and startServer come from StandIn.
 */
package id.ac.gardefen.library.m_librarymaliki.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import id.ac.gardefen.library.m_librarymaliki.R;
import id.ac.gardefen.library.m_librarymaliki.StandIn;
import id.ac.gardefen.library.m_librarymaliki.data.Repository;
import id.ac.gardefen.library.m_librarymaliki.ui.login.LoginActivity;
import id.ac.gardefen.library.m_librarymaliki.ui.main.MainActivity;
import id.ac.gardefen.library.m_librarymaliki.ui.main.books.LendedBookAdapter;
import id.ac.gardefen.library.m_librarymaliki.utils.CurrencyHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoansTest extends StandIn {

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if no view
     * with that id is under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs in through the login screen, as the no-login screen's button opens it. */
    private static LoginActivity login(MainActivity main, String memberId, String password) throws InterruptedException {
        // Before any login, the loans button makes btn_login appear in the main activity's views,
        // so the click waits until that view exists.
        main.findViewById(R.id.btn_loans).performClick();
        waitFor(() -> main.findViewById(R.id.btn_login) != null);
        main.findViewById(R.id.btn_login).performClick();
        final LoginActivity login = follow(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_member_id)).setText(memberId);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // Clearing old toasts makes sure that any toast the wait below sees comes from this click.
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        // Either outcome ends the wait: an accepted login finishes the activity and a refused one
        // shows a toast, so callers check isFinishing to tell which happened.
        waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return login;
    }

    /** Logs in and comes back to the main screen, which shows the loans screen then. */
    private static MainActivity loans(String memberId, String password) throws InterruptedException {
        ActivityController<MainActivity> main = startMain();
        // The assertion makes sure the login was accepted before the screen is reloaded.
        assertTrue(login(main.get(), memberId, password).isFinishing());
        // Pausing and resuming runs onPause and onResume on the main activity, so it reloads with
        // the stored token and shows the loans screen.
        return main.pause().resume().get();
    }

    @Test
    public void loginStoresTokenOnlyForRightCredentials() throws InterruptedException {
        // Built on the test Application, so getToken reads back whatever the login screen stored.
        Repository repository = new Repository(RuntimeEnvironment.getApplication());
        LoginActivity refused = login(startMain().get(), "12345", "salah");
        assertFalse(refused.isFinishing());
        assertEquals(refused.getString(R.string.login_gagal), ShadowToast.getTextOfLatestToast());
        // A refused login stores nothing: getToken gives null, not an empty string.
        assertNull(repository.getToken());

        // A fresh main activity is needed for the second login because the first login activity
        // stays open after the refusal.
        assertTrue(login(startMain().get(), "12345", "rahasia").isFinishing());
        assertFalse(repository.getToken().isEmpty());
    }

    @Test
    public void loansShowFinesAndDebtAndOpenTheLateDialog() throws InterruptedException {
        MainActivity main = loans("12345", "rahasia");
        final RecyclerView list = main.findViewById(R.id.rv_lend_book);
        // Both of the member's loans must be bound before rows are read, and row 0 is the overdue
        // one.
        waitFor(() -> list.getChildCount() == 2);

        // Late days and fine are worked out from today's date to match what the screen shows. For
        // example, 4 days past the due date gives late 4 and formatRP(4000).
        long late = ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 1), LocalDate.now());
        String fine = CurrencyHelper.formatRP((int) late * 1000);
        View overdue = list.getChildAt(0);
        assertEquals("Laskar Pelangi", text(overdue, R.id.tv_title));
        assertEquals("1 Desember 2026", text(overdue, R.id.tv_date));
        assertEquals(String.valueOf(late), text(overdue, R.id.tv_late));
        assertEquals(fine, text(overdue, R.id.tv_bill));
        // The loan that is not late shows an empty late field, not 0.
        assertEquals("", text(list.getChildAt(1), R.id.tv_late));
        // The totals sit outside the list, so they are looked up from the root view, and the total
        // fine equals the single overdue row's fine.
        assertEquals(fine, text(list.getRootView(), R.id.tv_denda));
        assertEquals("Rp. 15.000,-", text(list.getRootView(), R.id.tv_hutang));

        overdue.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog message puts the due date, the late days and the fine on three lines.
        assertEquals("Jatuh tempo: 1 Desember 2026\nTerlambat: " + late + " hari\nDenda: " + fine,
                text(dialog.getWindow().getDecorView(), android.R.id.message));

        // The overdue row, reused for the loan that is not late, shows no late days and no fine.
        LendedBookAdapter adapter = (LendedBookAdapter) list.getAdapter();
        // The new list swaps the two loans, so the loan that is not late moves to position 0.
        adapter.updateData(new ArrayList<>(Arrays.asList(adapter.getItem(1), adapter.getItem(0))));
        // Waits until the rebinding has reached row 0 before its fields are checked.
        waitFor(() -> text(list.getChildAt(0), R.id.tv_title).equals("Bumi Manusia"));
        assertEquals("", text(list.getChildAt(0), R.id.tv_late));
        assertEquals("", text(list.getChildAt(0), R.id.tv_bill));
    }

    @Test
    public void memberWithoutLoansSeesEmptyView() throws InterruptedException {
        // This member has no loans.
        final MainActivity main = loans("67890", "sandi");
        waitFor(() -> main.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // The content view is hidden while the empty view shows.
        assertEquals(View.GONE, main.findViewById(R.id.content_view).getVisibility());
    }

    @Test
    public void refusedTokenShowsErrorView() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        // A successful login stores a token that the restarted server below will not know.
        assertTrue(login(controller.get(), "12345", "rahasia").isFinishing());
        // A restarted server has forgotten the token.
        stopServer();
        startServer();
        // Resuming makes the main activity load the loans again with the old token.
        final MainActivity main = controller.pause().resume().get();
        // error_view may not exist yet, so it is checked for null before its visibility is read.
        waitFor(() -> main.findViewById(R.id.error_view) != null
                && main.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.main_view).getVisibility());
    }
}
