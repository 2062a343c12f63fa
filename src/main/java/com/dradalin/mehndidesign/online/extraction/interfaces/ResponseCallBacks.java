/*
 * Poem-list callback: onSuccess receives the parsed PoemModel list, and onFailure receives message
 * text.
 */
package com.dradalin.mehndidesign.online.extraction.interfaces;

import com.dradalin.mehndidesign.online.extraction.models.PoemModel;

import java.util.List;

public interface ResponseCallBacks {

    void onSuccess(List<PoemModel> poems);
    void onFailure(String failureMessage);

}
