/*
 * Drives Repository against the StandIn server and checks both error kinds. A profile request with
 * a token the server refuses must end in SERVER_ERROR. A book request after the server is stopped
 * must end in NETWORK_ERROR. The AtomicReference is a final holder the anonymous callbacks can
 * write to, and waitFor pumps the main looper where those callbacks run.
 */
package id.ac.gardefen.library.m_librarymaliki.data;

import static org.junit.Assert.assertEquals;

import id.ac.gardefen.library.m_librarymaliki.StandIn;
import id.ac.gardefen.library.m_librarymaliki.data.network.APIRequest;
import id.ac.gardefen.library.m_librarymaliki.data.network.response.BooksResponse;
import id.ac.gardefen.library.m_librarymaliki.data.network.response.ProfileResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest extends StandIn {

    @Test
    public void refusalAndUnreachableServerGiveOnError() throws InterruptedException {
        Repository repository = new Repository(RuntimeEnvironment.getApplication());
        final AtomicReference<APIRequest.ErrorCode> error = new AtomicReference<>();

        repository.getProfile("not-a-token", new ProfileResponse.ProfileResponseCallback() {
            @Override
            public void onSuccess(ProfileResponse response) {
            }

            @Override
            public void onError(String message, APIRequest.ErrorCode errorCode) {
                error.set(errorCode);
            }
        });
        waitFor(() -> error.get() != null);
        assertEquals(APIRequest.ErrorCode.SERVER_ERROR, error.get());

        // Stopped mid-test, so the connection is refused and APIRequest's IOException branch runs;
        // @After then finds server null.
        stopServer();
        // Cleared so the next wait cannot pass on the first call's result.
        error.set(null);
        repository.getBooks(1, new BooksResponse.BooksResponseCallback() {
            @Override
            public void onBooksResponse(BooksResponse response) {
            }

            @Override
            public void onError(String message, APIRequest.ErrorCode errorCode) {
                error.set(errorCode);
            }
        });
        waitFor(() -> error.get() != null);
        assertEquals(APIRequest.ErrorCode.NETWORK_ERROR, error.get());
    }
}
