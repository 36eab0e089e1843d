/*
 * Drives LoginActivity against a MockWebServer with an empty field, a good answer and a 401. It
 * checks the toast, the request count or path, the stored dasId and the started activity.
 */
package com.elberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.elberia.Utils.Constant;
import com.elberia.Utils.UTIL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final MockWebServer server = new MockWebServer();
    private LoginActivity activity;

    @Before
    public void setUp() {
        // Swapping the io scheduler for the immediate one makes the request and its callbacks run
        // on the test thread inside performClick, so each test can assert right after the click.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // login() reads this property, so the client goes to the mock server's /das/ base. The
        // property is JVM-wide, so tearDown clears it before other tests run.
        System.setProperty(LoginActivity.LOGIN_URL_PROPERTY, server.url("/das/").toString());
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        RxJavaHooks.reset();
        System.clearProperty(LoginActivity.LOGIN_URL_PROPERTY);
        server.shutdown();
    }

    private void login(String dasId, String password) {
        ((EditText) activity.findViewById(R.id.dasId)).setText(dasId);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login).performClick();
    }

    @Test
    public void emptyFieldToastsAndSendsNothing() {
        login("d100", "");
        assertEquals(activity.getString(R.string.fill_fields), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void goodLoginStoresTheDasIdAndOpensTheList() throws Exception {
        // The body is a JSON string, which authenticateUser reads as the token.
        server.enqueue(new MockResponse().setBody("\"tok-1\""));
        login("d100", "secret");
        // The expected path is the /das/ base followed by authenticate.
        assertEquals("/das/authenticate", server.takeRequest().getPath());
        assertEquals("d100", UTIL.getDasId(activity));
        assertEquals("d100", Constant.getLogInDasId());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListNotification.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoginToastsAndStoresNothing() {
        // A 401 reaches the error callback, so nothing is saved and no screen opens.
        server.enqueue(new MockResponse().setResponseCode(401));
        login("d100", "wrong");
        assertEquals(activity.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertNull(UTIL.getDasId(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
