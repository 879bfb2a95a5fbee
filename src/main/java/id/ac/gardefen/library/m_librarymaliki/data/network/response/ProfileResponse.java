/*
 * Every entry of "logs" becomes a Logs, in order, and the "hutang" string of the nested "debt"
 * object is wrapped in a Debt. All keys are required: one missing key or wrong type anywhere
 * throws JSONException, and the whole profile fails through APIRequest's onError.
 */
package id.ac.gardefen.library.m_librarymaliki.data.network.response;

import id.ac.gardefen.library.m_librarymaliki.data.model.Logs;
import id.ac.gardefen.library.m_librarymaliki.data.network.APIRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The logged-in member's loans and debt.
 */
public class ProfileResponse {

    /**
     * getLogs returns this list itself, so callers share it.
     */
    private ArrayList<Logs> logs = new ArrayList<>();
    private Debt debt;

    public ProfileResponse(JSONObject json) throws JSONException {
        JSONArray data = json.getJSONArray("logs");
        for (int i = 0; i < data.length(); i++) {
            JSONObject log = data.getJSONObject(i);
            logs.add(new Logs(log.getString("title"), log.getString("image"), log.getString("due_date"),
                    log.getInt("keterlambatan"), log.getInt("denda")));
        }
        debt = new Debt(json.getJSONObject("debt").getString("hutang"));
    }

    public ArrayList<Logs> getLogs() {
        return logs;
    }

    public Debt getDebt() {
        return debt;
    }

    public static class Debt {
        private String hutang;

        /**
         * Package-private, so only this package builds a Debt.
         */
        Debt(String hutang) {
            this.hutang = hutang;
        }

        public String getHutang() {
            return hutang;
        }
    }

    public interface ProfileResponseCallback {
        void onSuccess(ProfileResponse response);

        void onError(String message, APIRequest.ErrorCode errorCode);
    }
}
