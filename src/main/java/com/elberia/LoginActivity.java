/*
 * Checks the two fields and posts them to the login server off the main thread. On success it
 * records the dasId, opens ListNotification and closes itself; on any error it shows a toast and
 * stays.
 */
package com.elberia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.elberia.Model.LoginDataObject;
import com.elberia.Utils.Constant;
import com.elberia.Utils.UTIL;
import com.elberia.client.LoginClient;
import com.elberia.services.WLGNService;

import rx.schedulers.Schedulers;

/**
 * The launcher screen: logs in with a dasId and password, then opens the notification list.
 */
public class LoginActivity extends Activity {
    /**
     * The system property that points the login at another server; WLGNService.NEW_BASE_URL when unset.
     */
    public static final String LOGIN_URL_PROPERTY = "elberia.loginUrl";

    private EditText dasId;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        dasId = findViewById(R.id.dasId);
        password = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(view -> login());
    }

    private void login() {
        final String id = dasId.getText().toString().trim();
        String pass = password.getText().toString();
        // The id is trimmed and the password is not, so a password of only spaces passes this
        // check. An empty field stops here, before any request.
        if (id.isEmpty() || pass.isEmpty()) {
            UTIL.showShortToast(this, getString(R.string.fill_fields));
            return;
        }
        // The io scheduler keeps the request off the main thread, and both callbacks return
        // through runOnUiThread because toasts and starting activities need it. The returned token
        // is not kept.
        new LoginClient(this, System.getProperty(LOGIN_URL_PROPERTY, WLGNService.NEW_BASE_URL))
                .authenticateUser(Constant.CONTENT_TYPE, new LoginDataObject(id, pass))
                .subscribeOn(Schedulers.io())
                .subscribe(token -> runOnUiThread(() -> loggedIn(id)),
                        error -> runOnUiThread(() -> UTIL.showShortToast(this, getString(R.string.login_failed))));
    }

    private void loggedIn(String id) {
        // The saved dasId and time decide where a tap on a posted notification leads: the login
        // screen before an id is stored, the list after.
        UTIL.saveDataInPref(this, id, System.currentTimeMillis());
        Constant.setLogInDasId(id);
        startActivity(new Intent(this, ListNotification.class));
        finish();
    }
}
