/*
 * Checks that the four request methods of WebRequest reach the local HTTPS stub server and hand
 * its JSON answer to a VollyCallBacks. Before each test the stub server is started. Each call gets
 * a fresh Result that records which callback fired. The test then blocks in await() until one
 * does. The stub echoes the method and body of each non-GET request, and answers 401 when no
 * bearer token is sent.
 */
package com.dradalin.mehndidesign.online.extraction.networkCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dradalin.mehndidesign.TestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServers;

@RunWith(RobolectricTestRunner.class)
public class WebRequestTest {

    /**
     * Any path on this host serves for POST, PUT and DELETE, since the stub echoes those requests
     * whatever the path.
     */
    private static final String API = "https://app-backend.example/alpha/mehndi_app/save_serial_modal.php";
    private static final String TOKEN = "session-token";

    /** Keeps what the request reported. */
    private static class Result implements VollyCallBacks {
        JSONObject success;
        JSONObject failure;
        /**
         * Either callback sets this, so await() returns after a success or a failure alike.
         */
        boolean done;

        @Override
        public void onSuccess(JSONObject jsonResult) {
            success = jsonResult;
            done = true;
        }

        @Override
        public void onFailure(JSONObject jsonResult) {
            failure = jsonResult;
            done = true;
        }

        /**
         * Returns itself so a test can read a field straight after waiting.
         */
        Result await() throws Exception {
            TestSupport.waitFor(() -> done);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Later calls return at once, so every test can call this.
        StubServers.start();
    }

    @Test
    public void eachMethodReachesTheBackendWithItsBodyAndToken() throws Exception {
        JSONObject body = new JSONObject().put("name", "Bridal Hands");
        Result post = new Result();
        WebRequest.sendRequest(post, API, body, TOKEN);
        // The stub's answer is {"method", "path", "received"}, where received is the request body
        // parsed as JSON.
        assertEquals("POST", post.await().success.getString("method"));
        assertEquals("Bridal Hands", post.success.getJSONObject("received").getString("name"));

        Result put = new Result();
        WebRequest.MakeRequestPUT(put, API, body, TOKEN);
        assertEquals("PUT", put.await().success.getString("method"));
        assertEquals("Bridal Hands", put.success.getJSONObject("received").getString("name"));

        Result delete = new Result();
        WebRequest.MakeRequestDELETE(delete, API, body, TOKEN);
        assertEquals("DELETE", delete.await().success.getString("method"));

        Result array = new Result();
        WebRequest.MakeJsonArrayRequestPOST(array, API, new JSONArray().put(body), TOKEN);
        assertEquals("POST", array.await().success.getString("method"));
        // The body sent as an array comes back as the received array, so its first element is the
        // object sent.
        assertEquals("Bridal Hands", array.success.getJSONArray("received").getJSONObject(0).getString("name"));
    }

    @Test
    public void errorBodiesReachOnFailure() throws Exception {
        JSONObject body = new JSONObject().put("name", "Bridal Hands");
        Result[] unauthorised = {new Result(), new Result(), new Result(), new Result()};
        // With a null token, each method must get the stub's 401 body through onFailure, with
        // success left null.
        WebRequest.sendRequest(unauthorised[0], API, body, null);
        WebRequest.MakeRequestPUT(unauthorised[1], API, body, null);
        WebRequest.MakeRequestDELETE(unauthorised[2], API, body, null);
        WebRequest.MakeJsonArrayRequestPOST(unauthorised[3], API, new JSONArray().put(body), null);
        for (Result result : unauthorised) {
            assertNull(result.await().success);
            assertEquals("missing bearer token", result.failure.getString("error"));
        }

        Result missing = new Result();
        // For a non-GET request with a token the stub answers 200 from any path, and only its GET
        // branch answers "not found", so this call with a null body is expected to go out as GET.
        WebRequest.sendRequest(missing, "https://app-backend.example/alpha/mehndi_app/no_such.php", null, TOKEN);
        assertEquals("not found", missing.await().failure.getString("error"));

        Result unreachable = new Result();
        WebRequest.sendRequest(unreachable, "https://unreachable.example/alpha/fetch_poems.php", null, null);
        // await() needs either callback to fire; the assertion then requires that no JSON error
        // body reached onFailure for this host.
        assertNull(unreachable.await().failure);
    }
}
