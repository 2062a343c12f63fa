/*
 * Robolectric tests of the video poems feature against the servers StubServers starts. They cover
 * VideoPoemsActivity's list and its recent row, the native-ad wrapper and the offline text. They
 * also cover VidPlay turning a poem page into its video, restoring the playback position and
 * choosing a banner. Last come ApisManager's recent-poem and recent-story records, kept with Sugar
 * ORM. Each test starts with both ad networks off unless it stores other ids.
 */
package com.dradalin.mehndidesign.online.extraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradalin.mehndidesign.MainActivity;
import com.dradalin.mehndidesign.R;
import com.dradalin.mehndidesign.TestSupport;
import com.dradalin.mehndidesign.online.extraction.adapter.PoemsAdapter;
import com.dradalin.mehndidesign.online.extraction.interfaces.ResponseCallBacks;
import com.dradalin.mehndidesign.online.extraction.interfaces.ResponseCallbackStory;
import com.dradalin.mehndidesign.online.extraction.models.PoemModel;
import com.dradalin.mehndidesign.online.extraction.models.StoryModel;
import com.dradalin.mehndidesign.online.extraction.networkCall.ApisManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.timos.thuanle.fbnativeadadapter.FBNativeAdAdapter;

import stubs.StubServers;

@RunWith(RobolectricTestRunner.class)
public class VideoPoemsTest {

    /**
     * Base of the poem pages: a poem's media_url is a page, and VidPlay resolves that page to a
     * video URL.
     */
    private static final String PAGES = "https://media.example/alpha/mehndi_app/pages/";
    private ConnectivityManager cm;

    @Before
    public void setUp() throws Exception {
        StubServers.start();
        // Both ad networks off, so the list uses PoemsAdapter unless a test stores other ids.
        TestSupport.storeAdIds(false, false);
        cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private ActivityController<VideoPoemsActivity> openFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the list the way home does, from its videos control.
        home.findViewById(R.id.videos).performClick();
        return Robolectric.buildActivity(VideoPoemsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /**
     * The list is filled asynchronously, so this waits until an adapter is set and the row is laid
     * out.
     */
    private static RecyclerView.ViewHolder loaded(RecyclerView list, int position) throws Exception {
        TestSupport.waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Taps a row and returns the poem sent to VidPlay, after checking that the intent marks it as
     * a poem.
     */
    private static PoemModel tap(VideoPoemsActivity poems, RecyclerView list, int position) throws Exception {
        loaded(list, position).itemView.performClick();
        Intent intent = shadowOf(poems).getNextStartedActivity();
        assertEquals(VidPlay.class.getName(), intent.getComponent().getClassName());
        assertEquals("poem", intent.getStringExtra("type"));
        return (PoemModel) intent.getSerializableExtra("serial");
    }

    /**
     * recentPoemId is set to the name, so ApisManager's recent_poem_id lookups match these poems
     * by name.
     */
    private static PoemModel poem(String name, long watchTime) {
        PoemModel poem = new PoemModel();
        poem.setName(name);
        poem.setMedia_url(PAGES + "poem_1.html");
        poem.setWatchTime(watchTime);
        poem.setRecentPoemId(name);
        return poem;
    }

    @Test
    public void theListShowsTheBackendsPoemsNewestFirstWithThumbnails() throws Exception {
        VideoPoemsActivity poems = openFromHome().get();
        RecyclerView list = poems.findViewById(R.id.recycler_view);
        // Taken as soon as the first row exists, since its thumbnail loads later.
        ImageView thumbnail = loaded(list, 0).itemView.findViewById(R.id.thumbnail);
        assertTrue(list.getAdapter() instanceof PoemsAdapter);
        // Three poems: Peacock Feet at position 0 and Bridal Hands at position 2.
        assertEquals(3, list.getAdapter().getItemCount());
        // The no-internet text stays hidden when the load succeeds.
        assertEquals(View.GONE, poems.findViewById(R.id.tvnoInternet).getVisibility());
        TestSupport.waitFor(() -> thumbnail.getDrawable() != null);
        assertEquals("Peacock Feet", tap(poems, list, 0).getName());
        assertEquals("Bridal Hands", tap(poems, list, 2).getName());
    }

    @Test
    public void withFacebookOnTheListSitsInTheNativeAdWrapper() throws Exception {
        TestSupport.storeAdIds(false, true);
        VideoPoemsActivity poems = openFromHome().get();
        RecyclerView list = poems.findViewById(R.id.recycler_view);
        assertEquals("Arabic Vines", tap(poems, list, 1).getName());
        // With Facebook on, the poems sit inside FBNativeAdAdapter. Its count is still 3 here, and
        // a tap still reaches the poem row.
        assertTrue(list.getAdapter() instanceof FBNativeAdAdapter);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutAConnectionTheTextShowsAndReloadLoadsOnceItIsBack() throws Exception {
        // No active network before the activity starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        VideoPoemsActivity poems = openFromHome().get();
        RecyclerView list = poems.findViewById(R.id.recycler_view);
        View noInternet = poems.findViewById(R.id.tvnoInternet);
        assertEquals(View.VISIBLE, noInternet.getVisibility());
        // A tap while still offline loads nothing: after 500 ms there is still no adapter.
        noInternet.performClick();
        TestSupport.runFor(500);
        assertNull(list.getAdapter());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Once online again, the same tap hides the text and fills the list.
        noInternet.performClick();
        assertEquals(View.GONE, noInternet.getVisibility());
        assertEquals("Peacock Feet", tap(poems, list, 0).getName());
    }

    @Test
    public void playingAPoemResolvesItsVideoAndPutsItFirstInTheRecentRow() throws Exception {
        // A poem watched an hour ago, so the recent row has one entry when the list opens.
        poem("Bridal Hands", System.currentTimeMillis() - 3600_000L).save();
        ActivityController<VideoPoemsActivity> list = openFromHome();
        VideoPoemsActivity poems = list.get();
        RecyclerView recent = poems.findViewById(R.id.recycler_view_recent);
        loaded(recent, 0);
        assertEquals(View.VISIBLE, poems.findViewById(R.id.tv_recent).getVisibility());

        PoemModel chosen = tap(poems, poems.findViewById(R.id.recycler_view), 1);
        // The player is built from the same extras the list sent.
        Intent play = new Intent(poems, VidPlay.class).putExtra("serial", chosen).putExtra("type", "poem");
        ActivityController<VidPlay> player = Robolectric.buildActivity(VidPlay.class, play).setup();
        VideoView video = player.get().findViewById(R.id.videoView);
        // VidPlay fetches the poem page first and sets the video URI only after resolving it, here
        // to poem_2.mp4.
        TestSupport.waitFor(() -> shadowOf(video).getVideoURIString() != null);
        assertEquals("https://media.example/alpha/mehndi_app/videos/poem_2.mp4", shadowOf(video).getVideoURIString());

        // Pausing and resuming the player restores the position it had at the pause, even after a
        // seek elsewhere in between.
        video.seekTo(1500);
        player.pause();
        video.seekTo(0);
        player.resume();
        assertEquals(1500, video.getCurrentPosition());

        // Pausing and resuming the list reloads the recent row, which now holds two entries with
        // the poem just played first.
        list.pause().resume();
        TestSupport.waitFor(() -> recent.getAdapter() != null && recent.getAdapter().getItemCount() == 2);
        loaded(recent, 0).itemView.performClick();
        assertEquals("Arabic Vines", ((PoemModel) shadowOf(poems).getNextStartedActivity().getSerializableExtra("serial")).getName());
    }

    @Test
    public void anEarlierEmptyLoadFinishingLateLeavesTheRecentRowShown() throws Exception {
        List<Runnable> background = new ArrayList<>();
        // Background tasks are collected instead of run, so the test decides when each recent load
        // happens. The first load runs on an empty table, and the second runs after a poem is
        // saved. runFor then delivers both results, and the row must stay shown.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        VideoPoemsActivity poems = openFromHome().get();
        background.remove(0).run();
        poem("Bridal Hands", System.currentTimeMillis()).save();
        poems.onResume();
        background.remove(0).run();
        TestSupport.runFor(100);
        assertEquals(View.VISIBLE, poems.findViewById(R.id.tv_recent).getVisibility());
    }

    @Test
    public void aVideoThatCannotBeResolvedTakesTheWaitDialogDown() throws Exception {
        // A poem whose page the servers do not have, so resolving it fails.
        PoemModel missing = poem("Gone", 0);
        missing.setMedia_url(PAGES + "missing.html");
        Robolectric.buildActivity(VidPlay.class, new Intent(RuntimeEnvironment.getApplication(), VidPlay.class)
                .putExtra("serial", missing).putExtra("type", "poem")).setup();
        // The latest dialog is VidPlay's wait dialog, and it must be dismissed after the failure.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePlayersBannerComesFromTheNetworkThatIsOn() throws Exception {
        Intent play = new Intent(RuntimeEnvironment.getApplication(), VidPlay.class)
                .putExtra("serial", poem("Bridal Hands", 0)).putExtra("type", "poem");
        // The ids are stored before each player is built, and the same intent is reused for both.
        TestSupport.storeAdIds(false, true);
        FrameLayout banner = Robolectric.buildActivity(VidPlay.class, play).setup().get().findViewById(R.id.banner_container);
        // With only Facebook on, Facebook's banner view is added at once.
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);

        TestSupport.storeAdIds(true, true);
        banner = Robolectric.buildActivity(VidPlay.class, play).setup().get().findViewById(R.id.banner_container);
        TestSupport.runFor(100);
        // With AdMob also on, no Facebook view appears. AdMob's banner is added only after it
        // loads, which has not happened within 100 ms here.
        assertEquals("AdMob's banner shows only once loaded", 0, banner.getChildCount());
    }

    /**
     * getRecentPoems answers before returning, so names is already filled when this returns. A
     * failure is recorded as "failure:" followed by its message.
     */
    private static List<String> recentNames() {
        List<String> names = new ArrayList<>();
        new ApisManager().getRecentPoems(new ResponseCallBacks() {
            @Override
            public void onSuccess(List<PoemModel> poems) {
                poems.forEach(p -> names.add(p.getName()));
            }

            @Override
            public void onFailure(String failureMessage) {
                names.add("failure:" + failureMessage);
            }
        });
        return names;
    }

    @Test
    public void recentPoemsDropOldEntriesKeepFiveAndPutTheNewestFirst() {
        // An empty table is reported as a failure with an empty message.
        assertEquals(Arrays.asList("failure:"), recentNames());
        long now = System.currentTimeMillis();
        ApisManager apis = new ApisManager();
        // Inserting the same poem twice leaves only one entry.
        apis.insertRecentPoems(poem("p2", 0), poem("p2", 0));
        apis.insertRecentPoems(poem("p2", 0), poem("p2", 0));
        poem("p1", now - 60_000L).save();
        // The 26-hour-old and 20-hour-old entries saved here are left out of the result, while the
        // one a minute old is kept.
        poem("a day old", now - 26 * 3600_000L).save();
        poem("20 hours old", now - 20 * 3600_000L).save();
        assertEquals(Arrays.asList("p2", "p1"), recentNames());
        for (int i = 3; i <= 7; i++) {
            poem("p" + i, now - i * 60_000L).save();
        }
        // Only the five newest come back: p6 and p7, six and seven minutes old, are dropped. The
        // table is trimmed to those five as well.
        assertEquals(Arrays.asList("p2", "p1", "p3", "p4", "p5"), recentNames());
        assertEquals(5, PoemModel.listAll(PoemModel.class).size());
        // Inserting p5 again moves it to the front even though it was passed with watch time 0,
        // and adds no duplicate.
        apis.insertRecentPoems(poem("p5", 0), poem("p5", 0));
        assertEquals(Arrays.asList("p5", "p2", "p1", "p3", "p4"), recentNames());
    }

    @Test
    public void storiesAreFetchedAndKeptAsRecentLikePoems() throws Exception {
        List<StoryModel> fetched = new ArrayList<>();
        ApisManager apis = new ApisManager();
        apis.getStoryList(new ResponseCallbackStory() {
            @Override
            public void onSuccess(List<StoryModel> stories) {
                fetched.addAll(stories);
            }

            @Override
            public void onFailure(String failureMessage) {
            }
        });
        // getStoryList answers asynchronously from the servers, so the test waits for it.
        TestSupport.waitFor(() -> !fetched.isEmpty());
        assertEquals("Henna Night", fetched.get(0).getName());
        assertEquals(PAGES + "story_2.html", fetched.get(1).getMedia_url());

        apis.insertRecentStories(fetched.get(0), fetched.get(0));
        apis.insertRecentStories(fetched.get(1), fetched.get(1));
        // Stories are found by name in recent_poem_id, and this one is then aged to 48 hours.
        StoryModel old = StoryModel.find(StoryModel.class, "recent_poem_id = ?", "Henna Night").get(0);
        old.setWatchTime(System.currentTimeMillis() - 48 * 3600_000L);
        old.save();
        List<String> names = new ArrayList<>();
        ResponseCallbackStory recent = new ResponseCallbackStory() {
            @Override
            public void onSuccess(List<StoryModel> stories) {
                stories.forEach(s -> names.add(s.getName()));
            }

            @Override
            public void onFailure(String failureMessage) {
            }
        };
        apis.getRecentStory(recent);
        // Reading drops the 48-hour-old story from the result and from the table.
        assertEquals(Arrays.asList("Eid Morning"), names);
        assertEquals(1, StoryModel.listAll(StoryModel.class).size());

        StoryModel seen = StoryModel.find(StoryModel.class, "recent_poem_id = ?", "Eid Morning").get(0);
        seen.setWatchTime(System.currentTimeMillis() - 48 * 3600_000L);
        seen.save();
        // Inserting a story that is already stored refreshes its watch time, so the 48-hour age
        // set just before no longer removes it.
        apis.insertRecentStories(fetched.get(1), fetched.get(1));
        names.clear();
        apis.getRecentStory(recent);
        assertEquals("a story seen again counts from now", Arrays.asList("Eid Morning"), names);
    }
}
