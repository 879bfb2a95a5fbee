/*
 * Reads the two fields when the button is tapped and sends them through Repository.login. On
 * success the token is already stored when finish runs, so the screen underneath, back in its
 * onResume, can see that the member is logged in. Any failure, network or server, shows the same
 * login_gagal toast and leaves the fields as typed.
 */
package id.ac.gardefen.library.m_librarymaliki.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import id.ac.gardefen.library.m_librarymaliki.R;
import id.ac.gardefen.library.m_librarymaliki.base.BaseActivity;
import id.ac.gardefen.library.m_librarymaliki.data.network.APIRequest;
import id.ac.gardefen.library.m_librarymaliki.data.network.response.LoginResponse;

/**
 * Logs a member in with member id and password. The Repository keeps the token, and the screen
 * closes; a refused login keeps it open with a message.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setUp();
    }

    @Override
    public void setUp() {
        final EditText etMemberId = findViewById(R.id.et_member_id);
        final EditText etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is read at tap time. Empty fields go out as empty strings for the server to
                // judge, and each tap starts a separate request.
                getRepository().login(etMemberId.getText().toString(), etPassword.getText().toString(),
                        new LoginResponse.LoginResponseCallback() {
                            @Override
                            public void onSuccess(LoginResponse response) {
                                finish();
                            }

                            @Override
                            public void onError(String message, APIRequest.ErrorCode errorCode) {
                                Toast.makeText(LoginActivity.this, R.string.login_gagal, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }
}
