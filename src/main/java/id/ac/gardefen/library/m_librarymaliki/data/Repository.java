/*
 * Sits between the screens and APIRequest. Book and profile calls pass straight through, while
 * login wraps the caller's callback so that the token from a successful answer is written to the
 * "library" preferences before the caller hears of it. getToken reads that stored value back, so a
 * Repository built later on the same app sees a login made through another.
 */
package id.ac.gardefen.library.m_librarymaliki.data;

import android.content.Context;
import android.content.SharedPreferences;

import id.ac.gardefen.library.m_librarymaliki.data.network.APIRequest;
import id.ac.gardefen.library.m_librarymaliki.data.network.response.BooksResponse;
import id.ac.gardefen.library.m_librarymaliki.data.network.response.LoginResponse;
import id.ac.gardefen.library.m_librarymaliki.data.network.response.ProfileResponse;

/**
 * The presenters' one source of data: the web API, and the login token kept on the device.
 */
public class Repository {

    private static final String KEY_TOKEN = "token";

    private SharedPreferences preferences;
    private APIRequest apiRequest;

    public Repository(Context context) {
        // The context is used only here and in the APIRequest constructor; neither keeps it.
        preferences = context.getSharedPreferences("library", Context.MODE_PRIVATE);
        apiRequest = new APIRequest(context);
    }

    /**
     * The token of the last successful login, or null when nobody has logged in.
     */
    public String getToken() {
        return preferences.getString(KEY_TOKEN, null);
    }

    public void login(String memberId, String password, final LoginResponse.LoginResponseCallback callback) {
        apiRequest.login(memberId, password, new LoginResponse.LoginResponseCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Written before the caller's callback runs, so a screen that reacts to onSuccess,
                // or resumes after it, already finds the token. apply() saves to disk in the
                // background, while the in-memory value is visible at once.
                preferences.edit().putString(KEY_TOKEN, response.getToken()).apply();
                callback.onSuccess(response);
            }

            @Override
            public void onError(String message, APIRequest.ErrorCode errorCode) {
                // A failed login leaves any token stored earlier untouched.
                callback.onError(message, errorCode);
            }
        });
    }

    public void getProfile(String token, ProfileResponse.ProfileResponseCallback callback) {
        apiRequest.getProfile(token, callback);
    }

    public void getBooks(int page, BooksResponse.BooksResponseCallback callback) {
        apiRequest.getBooks(page, callback);
    }

    public void searchBook(String query, int page, BooksResponse.BooksResponseCallback callback) {
        apiRequest.searchBook(query, page, callback);
    }
}
