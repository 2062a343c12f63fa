/*
 * Raw callback WebRequest uses to hand back JSON responses; onFailure may receive null.
 */
package com.dradalin.mehndidesign.online.extraction.networkCall;

import org.json.JSONObject;

public interface VollyCallBacks {

    void onSuccess(JSONObject jsonResult);
    void onFailure(JSONObject jsonResult);

}
