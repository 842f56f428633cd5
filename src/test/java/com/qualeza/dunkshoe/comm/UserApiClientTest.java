package com.qualeza.dunkshoe.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import backend.BackendServer;

import com.loopj.android.http.RequestParams;
import com.qualeza.dunkshoe.Backend;
import com.qualeza.model.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserApiClientTest {

    private BackendServer server;
    private Context context;
    private UserApiClient client;
    private JSONObject succeeded;
    private JSONObject failed;

    @Before
    public void start() throws Exception {
        server = Backend.start();
        context = RuntimeEnvironment.getApplication();
        client = UserApiClient.httpHandler(context);
    }

    @After
    public void stop() {
        Backend.stop(server);
    }

    private void signIn(String name, String password) throws Exception {
        User user = User.current(context);
        user.name = name;
        user.password = password;
        user.save(context);
        succeeded = null;
        failed = null;
        client.authentication(response -> succeeded = response, response -> failed = response, true);
        assertTrue(Backend.await(() -> succeeded != null || failed != null));
    }

    @Test
    public void signInChecksThePasswordAndKeepsTheUser() throws Exception {
        signIn("sneaker", "wrong");
        assertNull(succeeded);
        assertTrue(failed.has("error"));
        assertFalse(User.isLogin(context));

        signIn("sneaker", "secret123");
        assertTrue(User.isLogin(context));
        User user = User.current(context);
        assertEquals("1", user.userId);
        assertEquals(CommonUtils.V(succeeded, "nick_name"), user.name);

        // A failed account sign-in signs out and keeps the stored account.
        client.authenticationWithAccount("sneaker", "wrong", null);
        assertTrue(Backend.await(() -> !User.isLogin(context)));
        assertEquals("球鞋小白", User.current(context).name);
    }

    @Test
    public void anUnauthorizedAnswerSignsInAgainAndRepeatsTheRequest() throws Exception {
        signIn("sneaker", "secret123");
        // A new server knows no session, so the first answer is a 401.
        server.stop();
        server = Backend.start();
        succeeded = null;
        client.getData("my/v3_messages", null, response -> succeeded = response, response -> failed = response);
        assertTrue(Backend.await(() -> succeeded != null));
        assertNull(failed);
        assertTrue(succeeded.has("message_count"));

        // A post of prepared params is repeated with them
        server.stop();
        server = Backend.start();
        RequestParams params = new RequestParams();
        params.put("suggestion[content]", "鞋盒压坏了");
        succeeded = null;
        client.postData(ApiPaths.createSuggestionPath(), params, response -> succeeded = response, response -> failed = response);
        assertTrue(Backend.await(() -> succeeded != null));
        assertEquals("鞋盒压坏了", CommonUtils.V(CommonUtils.OV(succeeded, "data"), "content"));
    }
}
