/*
 * Reads the "token" string from a login answer. Without that field getString throws JSONException,
 * which APIRequest turns into onError, so such an answer never reaches onSuccess.
 */
package id.ac.gardefen.library.m_librarymaliki.data.network.response;

import id.ac.gardefen.library.m_librarymaliki.data.network.APIRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The token that the server gives for a member id and password it accepts.
 */
public class LoginResponse {

    private String token;

    public LoginResponse(JSONObject json) throws JSONException {
        token = json.getString("token");
    }

    public String getToken() {
        return token;
    }

    public interface LoginResponseCallback {
        void onSuccess(LoginResponse response);

        void onError(String message, APIRequest.ErrorCode errorCode);
    }
}
