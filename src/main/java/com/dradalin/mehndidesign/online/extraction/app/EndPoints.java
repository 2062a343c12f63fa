/*
 * Holds the server base address and the script names used with it; callers join BASE_URL with a
 * script name, as ApisManager does with BASE_URL + POST_FETCH_POEMS.
 */
package com.dradalin.mehndidesign.online.extraction.app;

public class EndPoints {

    /*
     * URLs
     * */
    public static final String BASE_URL = "https://app-backend.example/alpha/mehndi_app/";

    /**
     * Unlike the names below, this one already includes BASE_URL, so it must not be prefixed
     * again.
     */
    public static final String POST_IMAGE_URL = BASE_URL+"thumbnails/";

    public static final String POST_SERIAL = "save_serial_modal.php";
    public static final String POST_SEASON = "save_season_modal.php";
    public static final String POST_POSTER = "save_poster_modal.php";
    public static final String POST_EPISODE = "save_episode_modal.php";
    public static final String POST_FETCH_POEMS = "fetch_poems.php";
    public static final String POST_FETCH_STORY = "fetch_stories.php";
    public static final String POST_VERSION_CONTROL = "save_version_control_modal.php";
    public static final String GET_SERIALS = "save_serial_modal.php";
    /**
     * Ends with a query key, so the serial id is appended directly after it.
     */
    public static final String GET_SEASONS = "save_season_modal.php?serial_id=";
}
