/*
 * Story-list callback, used by ApisManager for both server fetches and stored recent stories.
 */
package com.dradalin.mehndidesign.online.extraction.interfaces;

import com.dradalin.mehndidesign.online.extraction.models.StoryModel;

import java.util.List;

public interface ResponseCallbackStory {

    void onSuccess(List<StoryModel> stories);
    void onFailure(String failureMessage);

}
