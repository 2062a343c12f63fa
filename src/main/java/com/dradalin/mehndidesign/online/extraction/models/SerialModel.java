/*
 * Plain data holder for one record, with fields for episode and season numbers, playback links,
 * thumbnails, languages and watch progress, each read and written through a getter and setter
 * pair. Extending SugarRecord gives it Sugar ORM's save, find and delete calls, the same calls
 * ApisManager uses on story and poem rows. Implementing Serializable lets a whole instance go
 * through Java serialization.
 */
package com.dradalin.mehndidesign.online.extraction.models;

import com.orm.SugarRecord;

import java.io.Serializable;
import java.util.List;

/**
 * Field names keep their snake_case spelling, so a mapper that matches on field names, such as
 * Gson, needs keys spelled exactly like obj_id or season_no.
 */
public class SerialModel extends SugarRecord<SerialModel> implements Serializable {

    private String name;
    private String pic;
    private String obj_id;
    private String serial_id;
    /**
     * The int and boolean fields default to 0 and false until set, so an unset season_no reads as
     * 0 rather than as absent.
     */
    private int season_no;
    private String episode_time;
    private String season_id;
    private String media_url;
    private int episode_no;
    private String sd_link;
    private String hd_link;
    private String type;
    private String category;
    private String storyline;
    private boolean top_rated;
    private String vertical_thumbnail;
    private String horizontal_thumbnail;
    /**
     * No range check is applied: any int passed to setProgress is stored as is.
     */
    private int progress;
    private String season_logo;
    private boolean server_link;
    private String hls_url;
    /**
     * Java serialization of this model succeeds only if this list and its Language elements are
     * serializable; otherwise it throws NotSerializableException.
     */
    private List<Language> languages;
    private boolean autoPlay;
    private String recentEpisodeId;
    /**
     * Boxed Long that stays null until set, so unboxing getWatchTime() into a long throws
     * NullPointerException.
     */
    private Long watchTime;

    /**
     * The accessors are isSDVideo() and setSDVideo(), so JavaBean-style introspection sees a
     * property named SDVideo, not isSDVideo.
     */
    private boolean isSDVideo;
    private int activeSeason;
    private String poster_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getObj_id() {
        return obj_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public String getSerial_id() {
        return serial_id;
    }

    public void setSerial_id(String serial_id) {
        this.serial_id = serial_id;
    }

    public int getSeason_no() {
        return season_no;
    }

    public void setSeason_no(int season_no) {
        this.season_no = season_no;
    }

    public String getSeason_id() {
        return season_id;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public int getEpisode_no() {
        return episode_no;
    }

    public void setEpisode_no(int episode_no) {
        this.episode_no = episode_no;
    }

    public String getSd_link() {
        return sd_link;
    }

    public void setSd_link(String sd_link) {
        this.sd_link = sd_link;
    }

    public String getHd_link() {
        return hd_link;
    }

    public void setHd_link(String hd_link) {
        this.hd_link = hd_link;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isTop_rated() {
        return top_rated;
    }

    public void setTop_rated(boolean top_rated) {
        this.top_rated = top_rated;
    }

    public String getStoryline() {
        return storyline;
    }

    public void setStoryline(String storyline) {
        this.storyline = storyline;
    }

    public String getVertical_thumbnail() {
        return vertical_thumbnail;
    }

    public void setVertical_thumbnail(String vertical_thumbnail) {
        this.vertical_thumbnail = vertical_thumbnail;
    }

    public String getHorizontal_thumbnail() {
        return horizontal_thumbnail;
    }

    public void setHorizontal_thumbnail(String horizontal_thumbnail) {
        this.horizontal_thumbnail = horizontal_thumbnail;
    }

    public String getEpisode_time() {
        return episode_time;
    }

    public void setEpisode_time(String episode_time) {
        this.episode_time = episode_time;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSeason_logo() {
        return season_logo;
    }

    public void setSeason_logo(String season_logo) {
        this.season_logo = season_logo;
    }

    public boolean isServer_link() {
        return server_link;
    }

    public void setServer_link(boolean server_link) {
        this.server_link = server_link;
    }

    public String getHls_url() {
        return hls_url;
    }

    public void setHls_url(String hls_url) {
        this.hls_url = hls_url;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this model.
     */
    public List<Language> getLanguages() {
        return languages;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes show through
     * getLanguages.
     */
    public void setLanguages(List<Language> languages) {
        this.languages = languages;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public String getRecentEpisodeId() {
        return recentEpisodeId;
    }

    public void setRecentEpisodeId(String recentEpisodeId) {
        this.recentEpisodeId = recentEpisodeId;
    }

    /**
     * Returns null when no watch time has been set.
     */
    public Long getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(Long watchTime) {
        this.watchTime = watchTime;
    }

    public boolean isSDVideo() {
        return isSDVideo;
    }

    /**
     * The parameter is named SDVideo and the field isSDVideo, so the assignment needs no this
     * prefix.
     */
    public void setSDVideo(boolean SDVideo) {
        isSDVideo = SDVideo;
    }

    public int getActiveSeason() {
        return activeSeason;
    }

    public void setActiveSeason(int activeSeason) {
        this.activeSeason = activeSeason;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }
}
