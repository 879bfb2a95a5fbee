/*
 * Each public method builds a path, plus a form body for login, and hands them with a Result to
 * call. call does the blocking HttpURLConnection exchange on a new thread; deliver then posts the
 * parse to the main thread, where a status below 400 goes to onJson and anything else to onError.
 * The Result adapters build BooksResponse, ProfileResponse or LoginResponse inside that parse, so
 * their JSONExceptions also end in onError. Calls are independent: there is no queue, cancellation
 * or shared connection.
 */
package id.ac.gardefen.library.m_librarymaliki.data.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import id.ac.gardefen.library.m_librarymaliki.R;
import id.ac.gardefen.library.m_librarymaliki.data.network.response.BooksResponse;
import id.ac.gardefen.library.m_librarymaliki.data.network.response.LoginResponse;
import id.ac.gardefen.library.m_librarymaliki.data.network.response.ProfileResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Calls the library's web API at the address in the api_base_url string. Each call runs on its own
 * background thread; its callback runs on the main thread.
 */
public class APIRequest {

    /**
     * Tells the caller whether the exchange failed in transport or in the answer; a 200 answer
     * that does not parse also counts as SERVER_ERROR.
     */
    public enum ErrorCode {
        /** The server could not be reached. */
        NETWORK_ERROR,
        /** The server refused the request or answered with something unreadable. */
        SERVER_ERROR
    }

    /**
     * Bound to the main looper, so every callback, success or error, runs where views may be
     * touched.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String baseUrl;

    public APIRequest(Context context) {
        // Paths are appended to this value with no separator, so it needs its trailing slash for
        // "books?page=2" to land under it.
        baseUrl = context.getString(R.string.api_base_url);
    }

    public void getBooks(int page, BooksResponse.BooksResponseCallback callback) {
        // page goes into the query as given, with no range check; 0 or a page past the last is
        // left to the server.
        call("books?page=" + page, null, null, books(callback));
    }

    public void searchBook(String query, int page, BooksResponse.BooksResponseCallback callback) {
        // Only the query is encoded; for example, "war and peace" becomes "war+and+peace".
        call("books/search?q=" + encode(query) + "&page=" + page, null, null, books(callback));
    }

    public void getProfile(String token, final ProfileResponse.ProfileResponseCallback callback) {
        call("profile", null, token, new Result() {
            @Override
            void onJson(JSONObject json) throws JSONException {
                callback.onSuccess(new ProfileResponse(json));
            }

            @Override
            void onError(String message, ErrorCode code) {
                callback.onError(message, code);
            }
        });
    }

    public void login(String memberId, String password, final LoginResponse.LoginResponseCallback callback) {
        // Both values are form-encoded, so a password such as "a&b=c" goes out as "a%26b%3Dc" and
        // cannot split into extra fields.
        String form = "id=" + encode(memberId) + "&password=" + encode(password);
        call("login", form, null, new Result() {
            @Override
            void onJson(JSONObject json) throws JSONException {
                callback.onSuccess(new LoginResponse(json));
            }

            @Override
            void onError(String message, ErrorCode code) {
                callback.onError(message, code);
            }
        });
    }

    /**
     * Shared by both book endpoints, so the catalogue and the search parse and fail the same way.
     */
    private static Result books(final BooksResponse.BooksResponseCallback callback) {
        return new Result() {
            @Override
            void onJson(JSONObject json) throws JSONException {
                callback.onBooksResponse(new BooksResponse(json));
            }

            @Override
            void onError(String message, ErrorCode code) {
                callback.onError(message, code);
            }
        };
    }

    /**
     * Sends a GET, or a form POST when form is not null, and hands the JSON answer to result on
     * the main thread.
     */
    private void call(final String path, final String form, final String token, final Result result) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A MalformedURLException from a bad base address is an IOException, so it is
                    // reported as NETWORK_ERROR, just like a refused connection.
                    HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
                    // 10 s each to connect and to wait for data; running out throws
                    // SocketTimeoutException, which is an IOException and so becomes
                    // NETWORK_ERROR.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
                    // Writing to the output stream turns the request into a POST. The body is
                    // UTF-8, the same charset encode uses.
                    if (form != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = connection.getOutputStream();
                        out.write(form.getBytes("UTF-8"));
                        out.close();
                    }
                    // At 400 and above getInputStream throws, so the body is read from the error
                    // stream instead.
                    int status = connection.getResponseCode();
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    String body = read(in);
                    connection.disconnect();
                    // The status is passed only on failure: 401 gives errorStatus 401, while 200
                    // gives null.
                    deliver(result, status < 400 ? null : status, body);
                } catch (final IOException e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            // getMessage may be null; String.valueOf then yields the text "null"
                            // rather than a null message.
                            result.onError(String.valueOf(e.getMessage()), ErrorCode.NETWORK_ERROR);
                        }
                    });
                }
            }
        }).start();
    }

    private static void deliver(final Result result, final Integer errorStatus, final String body) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // An empty body from read, or text that is not JSON, throws JSONException here
                    // and is reported as SERVER_ERROR.
                    JSONObject json = new JSONObject(body);
                    if (errorStatus != null) {
                        // The server's own text is preferred: a 401 with {"message":"Invalid
                        // token"} gives "Invalid token", and a JSON body without that key gives
                        // "HTTP 401".
                        result.onError(json.optString("message", "HTTP " + errorStatus), ErrorCode.SERVER_ERROR);
                    } else {
                        // The response object is built inside this try, so a field missing from a
                        // 200 answer ends in onError, never in a half-filled response.
                        result.onJson(json);
                    }
                } catch (JSONException e) {
                    result.onError(e.getMessage(), ErrorCode.SERVER_ERROR);
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        // getErrorStream can return null, which reads here as an empty string.
        if (in == null) return "";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) bytes.write(buffer, 0, n);
        in.close();
        return bytes.toString("UTF-8");
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Keeps call and deliver independent of the response types; deliver turns a JSONException
     * thrown by onJson into onError.
     */
    private abstract static class Result {
        abstract void onJson(JSONObject json) throws JSONException;

        abstract void onError(String message, ErrorCode code);
    }
}
