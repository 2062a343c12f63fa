/*
 * Builds Volley JSON requests for the server calls and adds them to the request queue obtained
 * from MyApplication. sendRequest picks GET or POST depending on whether a body is given, while
 * the PUT, DELETE and array POST methods are called directly. Each request sets a JSON content
 * type and adds a bearer authorization header when a token is given. Each uses a 40000 ms initial
 * timeout with Volley's default retry count and backoff multiplier, and reports through
 * VollyCallBacks. Error responses that carry a body are decoded and parsed as JSON before being
 * passed to onFailure.
 */
package com.dradalin.mehndidesign.online.extraction.networkCall;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dradalin.mehndidesign.MyApplication;
import com.dradalin.mehndidesign.online.extraction.utils.Message;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebRequest {
    /**
     * A null jsonBody selects GET and any other body selects POST, so even an empty JSONObject
     * sends a POST.
     */
    public static void sendRequest(VollyCallBacks callback, String apiName, JSONObject jsonBody, final String token) {
        if (jsonBody == null) {
            MakeRequestGET(callback, apiName, token);
        } else {
            MakeRequestPOST(callback, apiName, jsonBody, token);
        }
    }

    private static void MakeRequestGET(final VollyCallBacks callback, String apiName, final String token) {
        // Passes the URL to Message.showLogs before sending; the request body argument below is
        // null, so only the URL and headers go out.
        Message.showLogs("REQUEST", "" + apiName);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, apiName, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Message.showLogs("JSONRES", "" + response);
                        callback.onSuccess(response);
                    }
                }, error -> {
            // When an HTTP response exists, its raw bytes are decoded as UTF-8 whatever charset
            // the server declared, then parsed; a JSONException from parsing is logged under the
            // tag Error.
            if (error.networkResponse != null) {
                String body = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    callback.onFailure(jsonObject);
                } catch (JSONException e) {
                    Log.d("Error", e.toString());
                }
            } else {
                // With no HTTP response at all, as with Volley's timeout or no-connection errors,
                // the callback gets null, so onFailure implementations must accept a null
                // argument.
                callback.onFailure(null);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are rebuilt on each call: a token of abc gives the authorization value
                // Bearer abc, and a null token leaves the header out.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                if (token != null) {
                    params.put("authorization", "Bearer " + token);
                }
                return params;
            }
        };
        // 40000 ms is the initial timeout for each attempt; the retry count and backoff multiplier
        // are Volley's defaults.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(40000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley runs the queued request asynchronously, so this method returns before either
        // callback fires.
        MyApplication.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * POST variant: jsonBody is sent as the request body, and success, errors and headers are
     * handled as in the GET path.
     */
    private static void MakeRequestPOST(final VollyCallBacks callback, String apiName, JSONObject jsonBody, final String token) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, apiName, jsonBody,
                response -> {
                    Message.showLogs("JSONRES", "" + response);
                    callback.onSuccess(response);
                }, error -> {
            if (error.networkResponse != null) {
                String body = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    callback.onFailure(jsonObject);
                } catch (JSONException e) {
                    Log.d("Error", e.toString());
                }
            } else {
                callback.onFailure(null);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                if (token != null) {
                    params.put("authorization", "Bearer " + token);
                }
                return params;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(40000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * PUT variant with the same headers and timeout; it is public and called directly rather than
     * through sendRequest.
     */
    public static void MakeRequestPUT(final VollyCallBacks callback, String apiName, JSONObject jsonBody, final String token) {

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.PUT, apiName, jsonBody,
                response -> {

                    Message.showLogs("JSONRES", "" + response);

                    callback.onSuccess(response);
                }, error -> {
            // An error body is decoded as UTF-8 and parsed, as in the GET and POST paths.
            if (error.networkResponse != null) {
                String body = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    callback.onFailure(jsonObject);
                } catch (JSONException e) {
                    Log.d("Error", e.toString());
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                if (token != null) {
                    params.put("authorization", "Bearer " + token);
                }
                return params;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(40000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * DELETE variant: the given body is handed to the request, and the response goes to the
     * callback without being passed to Message.showLogs.
     */
    public static void MakeRequestDELETE(final VollyCallBacks callback, String apiName, JSONObject jsonBody, final String token) {

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.DELETE, apiName, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onSuccess(response);
                    }
                }, error -> {
            if (error.networkResponse != null) {
                String body = new String(error.networkResponse.data,StandardCharsets.UTF_8);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    callback.onFailure(jsonObject);

                } catch (JSONException e) {
                    Log.d("Error", e.toString());
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-type", "application/json");
                if (token != null) {
                    params.put("authorization", "Bearer " + token);
                }
                return params;
            }
        };

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(40000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * POST that sends a JSONArray body but expects a single JSON object back. parseNetworkResponse
     * wraps that object in a one-element array to fit JsonArrayRequest's listener, and element 0
     * goes to onSuccess.
     */
    public static void MakeJsonArrayRequestPOST(final VollyCallBacks callback, String apiName, JSONArray jsonBody, final String token) {
        JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(Request.Method.POST, apiName, jsonBody,
                response -> {
                    Message.showLogs("Response", "" + response);
                    try {
                        // Index 0 holds the object placed there by parseNetworkResponse; when the
                        // array is empty, getJSONObject throws a JSONException that is caught
                        // here.
                        callback.onSuccess(response.getJSONObject(0));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            if (error.networkResponse != null) {
                String body = new String(error.networkResponse.data,StandardCharsets.UTF_8);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    callback.onFailure(jsonObject);

                } catch (JSONException e) {
                    Log.d("Error", e.toString());
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                if (token != null)
                    params.put("authorization", "Bearer " + token);
                return params;
            }

            // Wraps the single JSON object returned by the server in an array
            @Override
            protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
                // If the body is not a JSON object, the exception is caught and the array stays
                // empty, yet Response.success is still returned, so the error listener does not
                // run.
                final JSONArray returnResponse = new JSONArray();
                try {
                    String jsonString = null;
                    if (response != null) {
                        // The charset comes from the response headers through HttpHeaderParser,
                        // unlike the error path, which always decodes UTF-8.
                        jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                        returnResponse.put(new JSONObject(jsonString));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Response.success(returnResponse, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(40000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getInstance().getRequestQueue().add(jsonObjectRequest);
    }


}
