/*
 * Checks each REST client against a MockWebServer. Each client gets the server's /base/ URL with
 * one reply queued, and its Observable is read with toBlocking().single(). The recorded request's
 * line, headers and body are then compared with what the server expects.
 */
package com.elberia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.elberia.Model.LoginDataObject;
import com.elberia.Model.PushMessage;
import com.elberia.Utils.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ClientsTest {
    /**
     * One user record, used as the reply of both user endpoints.
     */
    private static final String USER = "{\"dasId\":\"d100\",\"name\":\"Ann Lee\",\"email\":\"ann@example.com\"}";
    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String answering(MockResponse response) {
        // The reply is queued before the URL is handed out, so it is already waiting when the
        // client makes its one call.
        server.enqueue(response);
        return server.url("/base/").toString();
    }

    @Test
    public void authenticateUserPostsTheLoginAndReadsTheToken() throws Exception {
        LoginClient client = new LoginClient(context, answering(new MockResponse().setBody("\"tok-1\"")));
        // single() fails unless the Observable emits exactly one item, so an error reply also
        // fails the test.
        assertEquals("tok-1", client.authenticateUser(Constant.CONTENT_TYPE, new LoginDataObject("d100", "pw")).toBlocking().single());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /base/authenticate HTTP/1.1", request.getRequestLine());
        // startsWith allows a charset suffix after the media type.
        assertTrue(request.getHeader("Content-Type").startsWith(Constant.CONTENT_TYPE));
        assertEquals("{\"dasId\":\"d100\",\"dasPassword\":\"pw\"}", request.getBody().readUtf8());
    }

    @Test
    public void loginDataSendsTheTokenAndReadsTheUser() throws Exception {
        LoginClient client = new LoginClient(context, answering(new MockResponse().setBody(USER)));
        assertEquals("Ann Lee", client.loginData("d100", "tok-1").toBlocking().single().getName());
        RecordedRequest request = server.takeRequest();
        assertEquals("GET /base/user/d100 HTTP/1.1", request.getRequestLine());
        // The token is sent in Authorization as it is, with no scheme word before it.
        assertEquals("tok-1", request.getHeader("Authorization"));
    }

    @Test
    public void userDataSearchesTheUser() throws Exception {
        GetUserDetailClient client = new GetUserDetailClient(context, answering(new MockResponse().setBody(USER)));
        assertEquals("ann@example.com", client.userData("d100").toBlocking().single().getEmail());
        assertEquals("GET /base/user/search/d100 HTTP/1.1", server.takeRequest().getRequestLine());
    }

    @Test
    public void pushMessageSendsTheDataToTheTopic() throws Exception {
        PushMessageClient client = new PushMessageClient(context, answering(new MockResponse().setBody("{\"message_id\":77}")));
        PushMessage message = new PushMessage(Constant.TOPIC, "Ann", "Hi", "There");
        assertEquals(77L, client.pushMessage(Constant.SERVER_KEY, Constant.CONTENT_TYPE, message).toBlocking().single().getMessageId());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /base/send HTTP/1.1", request.getRequestLine());
        assertEquals(Constant.SERVER_KEY, request.getHeader("Authorization"));
        String body = request.getBody().readUtf8();
        // The data map is a HashMap, so the order of its keys in the JSON is not fixed. Each pair
        // is therefore checked with contains rather than by comparing the whole body, and the body
        // is printed when a pair is missing.
        assertTrue(body, body.contains("\"to\":\"/topics/WLGN\"") && body.contains("\"senderName\":\"Ann\"")
                && body.contains("\"title\":\"Hi\"") && body.contains("\"message\":\"There\""));
    }
}
