/*
 * Application on Sugar ORM's SugarApp: keeps itself in a static field once created, and builds one
 * Volley request queue on the first request for it, then reuses it.
 */
package com.dradalin.mehndidesign;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.orm.SugarApp;

/**
 * The application: Sugar ORM's database, and the one Volley queue WebRequest adds to.
 */
public class MyApplication extends SugarApp {

    private static MyApplication instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getInstance returns null until onCreate has run.
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }
}
