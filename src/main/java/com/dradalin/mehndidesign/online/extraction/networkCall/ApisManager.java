/*
 * Fetches poem and story lists from the server and keeps a short local history of recently opened
 * items. The two fetch methods send a request through WebRequest; no body is passed, so it goes
 * out as a GET. On success they turn the response's data array into model lists with Gson and call
 * the caller's callback. The insert methods record or refresh a history row keyed by the selected
 * item's name. The getRecent methods read those rows back, delete old ones, cap the rest at five
 * and report them newest first.
 */
package com.dradalin.mehndidesign.online.extraction.networkCall;

import static com.dradalin.mehndidesign.online.extraction.app.EndPoints.BASE_URL;
import static com.dradalin.mehndidesign.online.extraction.app.EndPoints.POST_FETCH_POEMS;
import static com.dradalin.mehndidesign.online.extraction.app.EndPoints.POST_FETCH_STORY;

import com.dradalin.mehndidesign.online.extraction.interfaces.ResponseCallBacks;
import com.dradalin.mehndidesign.online.extraction.interfaces.ResponseCallbackStory;
import com.dradalin.mehndidesign.online.extraction.models.PoemModel;
import com.dradalin.mehndidesign.online.extraction.models.StoryModel;
import com.dradalin.mehndidesign.online.extraction.utils.TimeUtility;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApisManager {

    public void getPoemsList(ResponseCallBacks responseCallBacks) {
        WebRequest.sendRequest(new VollyCallBacks() {
            @Override
            public void onSuccess(JSONObject jsonResult) {
                // Only a non-null response that carries a data key is parsed.
                if (jsonResult != null && jsonResult.has("data")) {
                    try {
                        JSONArray data = jsonResult.getJSONArray("data");
                        // Any field named id, at every class level, is skipped, so an id value in
                        // the server JSON is not copied into the models.
                        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
                            @Override
                            public boolean shouldSkipField(FieldAttributes f) {
                                return f.getName().equals("id");
                            }

                            @Override
                            public boolean shouldSkipClass(Class<?> clazz) {
                                return false;
                            }
                        }).create();

                        // The anonymous TypeToken subclass keeps the List<PoemModel> element type
                        // that erasure would drop, so Gson builds PoemModel objects rather than
                        // generic maps.
                        Type listType = new TypeToken<List<PoemModel>>(){}.getType();
                        List<PoemModel> poemList = gson.fromJson(data.toString(), listType);

                        responseCallBacks.onSuccess(poemList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(JSONObject jsonResult) {
                // The JSON WebRequest passes in, which may be null, is not used; the caller gets a
                // fixed message.
                responseCallBacks.onFailure("failed to fetch data from server");
            }
        }, BASE_URL + POST_FETCH_POEMS, null, null);
    }

    /**
     * Same flow as getPoemsList, but it calls the story script and builds StoryModel lists.
     */
    public void getStoryList(ResponseCallbackStory responseCallBacks) {
        WebRequest.sendRequest(new VollyCallBacks() {
            @Override
            public void onSuccess(JSONObject jsonResult) {
                if (jsonResult != null && jsonResult.has("data")) {
                    try {
                        JSONArray data = jsonResult.getJSONArray("data");
                        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
                            @Override
                            public boolean shouldSkipField(FieldAttributes f) {
                                return f.getName().equals("id");
                            }

                            @Override
                            public boolean shouldSkipClass(Class<?> clazz) {
                                return false;
                            }
                        }).create();

                        Type listType = new TypeToken<List<StoryModel>>(){}.getType();
                        List<StoryModel> storyList = gson.fromJson(data.toString(), listType);

                        responseCallBacks.onSuccess(storyList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(JSONObject jsonResult) {
                responseCallBacks.onFailure("failed to fetch data from server");
            }
        }, BASE_URL + POST_FETCH_STORY, null, null);
    }

    /**
     * Reads every stored story row, deletes expired and surplus rows from both the database and
     * the list, then hands the remaining rows to the callback.
     */
    public void getRecentStory(ResponseCallbackStory responseCallBacks) {

        List<StoryModel> liststory = StoryModel.listAll(StoryModel.class);
        // The emptiness check runs before pruning, so if every row expires, the callback still
        // gets onSuccess with an empty list.
        if (liststory.size() > 0) {
            // Sorts by watch time in descending order, newest first, so the trimming below removes
            // the oldest rows.
            Collections.sort(liststory, (o1, o2) -> o2.getWatchTime().compareTo(o1.getWatchTime()));
            for (int i=0;i<liststory.size();i++) {
                long diff = TimeUtility.getTimeDifferenceInHours(liststory.get(i).getWatchTime());
                // A row is deleted when TimeUtility.getTimeDifferenceInHours returns 20 or more
                // for its watch time.
                if (diff >= 20) {
                    liststory.get(i).delete();
                    liststory.remove(i);
                    // Stepping back keeps the index on the element that shifted into the removed
                    // slot, so no row is skipped.
                    i--;
                }
            }
            if (liststory.size() > 5) {
                // Keeps at most five rows: with 8 left, range is 3, and the last three (the
                // oldest) are removed and deleted.
                int range = liststory.size() -5;
                for (int i=0;i<range;i++) {
                    StoryModel removed = liststory.remove(liststory.size()-1);
                    // A failed delete is only printed; the row has already left the returned list.
                    try {
                        removed.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            responseCallBacks.onSuccess(liststory);
        } else {
            responseCallBacks.onFailure("");
        }
    }

    /**
     * Records that a story was opened. The entry takes its name from selectedModel, its picture
     * and media from recentModel, and uses that name as its recentPoemId key.
     */
    public void insertRecentStories(StoryModel selectedModel, StoryModel recentModel) {
        StoryModel storyModel = new StoryModel();
        storyModel.setName(selectedModel.getName());
        storyModel.setPic_url(recentModel.getPic_url());
        storyModel.setMedia_url(recentModel.getMedia_url());

        storyModel.setRecentPoemId(selectedModel.getName());
        // Current time in milliseconds, which getRecentStory later sorts and expires by.
        storyModel.setWatchTime(Calendar.getInstance().getTimeInMillis());

        // Sugar maps the recentPoemId field to the recent_poem_id column, so opening the same name
        // again finds the earlier row.
        List<StoryModel> lisStory = StoryModel.find(StoryModel.class, "recent_poem_id = ?", selectedModel.getName());
        if (lisStory.size() > 0) {
            StoryModel model = StoryModel.find(StoryModel.class, "recent_poem_id = ?", selectedModel.getName()).get(0);
            if (model == null) {
                storyModel.save();
            } else {
                // An existing row only gets the new watch time; its picture and media stay as
                // first saved.
                model.setWatchTime(storyModel.getWatchTime());
                model.save();
            }
        } else {
            storyModel.save();
        }
    }

    /**
     * Poem counterpart of insertRecentStories, keyed on the same recent_poem_id column of the poem
     * table.
     */
    public void insertRecentPoems(PoemModel selectedModel, PoemModel recentModel) {
        PoemModel poemModel = new PoemModel();
        poemModel.setName(selectedModel.getName());
        poemModel.setPic_url(recentModel.getPic_url());
        poemModel.setMedia_url(recentModel.getMedia_url());

        poemModel.setRecentPoemId(selectedModel.getName());
        poemModel.setWatchTime(Calendar.getInstance().getTimeInMillis());

        List<PoemModel> lisPoems = PoemModel.find(PoemModel.class, "recent_poem_id = ?", selectedModel.getName());
        if (lisPoems.size() > 0) {
            PoemModel model = PoemModel.find(PoemModel.class, "recent_poem_id = ?", selectedModel.getName()).get(0);
            if (model == null) {
                poemModel.save();
            } else {
                model.setWatchTime(poemModel.getWatchTime());
                model.save();
            }
        } else {
            poemModel.save();
        }
    }

    /**
     * Poem counterpart of getRecentStory, with the same newest-first sort, the same expiry
     * threshold of 20 and the same cap of five.
     */
    public void getRecentPoems(ResponseCallBacks responseCallBacks) {
        List<PoemModel> list = PoemModel.listAll(PoemModel.class);
        if (list.size() > 0) {
            Collections.sort(list, (o1, o2) -> o2.getWatchTime().compareTo(o1.getWatchTime()));
            for (int i=0;i<list.size();i++) {
                long diff = TimeUtility.getTimeDifferenceInHours(list.get(i).getWatchTime());
                if (diff >= 20) {
                    list.get(i).delete();
                    list.remove(i);
                    i--;
                }
            }
            if (list.size() > 5) {
                int range = list.size()-5;
                for (int i=0;i<range;i++) {
                    PoemModel removed = list.remove(list.size()-1);
                    try {
                        removed.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            responseCallBacks.onSuccess(list);
        } else {
            responseCallBacks.onFailure("");
        }
    }
}
