package com.dradalin.mehndidesign.online.extraction.models;

import com.orm.SugarRecord;

import java.io.Serializable;

/**
 * One story from the backend's "data" array, also stored by Sugar ORM as recently watched.
 */
public class StoryModel extends SugarRecord<StoryModel> implements Serializable {

    private String name;
    private String pic_url;
    private String media_url;
    /**
     * The recent_poem_id column that ApisManager looks recent entries up by.
     */
    private String recentPoemId;
    private Long watchTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public void setRecentPoemId(String recentPoemId) {
        this.recentPoemId = recentPoemId;
    }

    public Long getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(Long watchTime) {
        this.watchTime = watchTime;
    }
}
