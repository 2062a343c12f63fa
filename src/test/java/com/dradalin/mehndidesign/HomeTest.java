/*
 * Robolectric tests of the home screen and the image viewer. A tap on MainActivity's grid must
 * start ImageActivity with the design ids and position, and the pager and its visible
 * ImageFragment must follow. Further tests cover the rotate control, the offline strip driven by
 * connectivity broadcasts, the videos control and MainAdapter's tap callback. The viewer is always
 * built from the very intent home started, so the extras checked are the ones the app itself put
 * in.
 */
package com.dradalin.mehndidesign;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dradalin.mehndidesign.adapter.MainAdapter;
import com.dradalin.mehndidesign.online.extraction.VideoPoemsActivity;
import com.dradalin.mehndidesign.ui.ImageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Mirrors MainActivity's designs in the same order; the positions used below index into it.
     */
    private static final int[] DESIGNS = {R.drawable.design_1, R.drawable.design_2, R.drawable.design_3,
            R.drawable.design_4, R.drawable.design_5, R.drawable.design_6};

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so this throws
     * NullPointerException for such rows.
     */
    private static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * ImageActivity resumes only the current page, so the one RESUMED ImageFragment is the page on
     * screen; returns null while none is resumed.
     */
    private static Fragment shownPage(ImageActivity viewer) {
        for (Fragment page : viewer.getSupportFragmentManager().getFragments()) {
            if (page instanceof ImageFragment && page.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                return page;
            }
        }
        return null;
    }

    /**
     * Taps a row on a fully set-up home, then builds the viewer from the intent home started.
     */
    private ImageActivity openViewerAt(int position) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        assertEquals(DESIGNS.length, grid.getAdapter().getItemCount());
        item(grid, position).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, and it is null if
        // nothing was started.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
    }

    @Test
    public void tappingADesignOpensTheViewerThere() throws Exception {
        ImageActivity viewer = openViewerAt(2);
        assertEquals(2, viewer.getIntent().getIntExtra("position", -1));
        assertArrayEquals(DESIGNS, viewer.getIntent().getIntArrayExtra("imageURLs"));
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        Fragment page = shownPage(viewer);
        assertEquals(String.valueOf(DESIGNS[2]), page.getArguments().getString("imageURL"));
        ImageView image = page.getView().findViewById(R.id.imageView);
        // The image loads asynchronously, so waitFor keeps idling the looper until a drawable is
        // set.
        TestSupport.waitFor(() -> image.getDrawable() != null);

        pager.setCurrentItem(5);
        // Idling runs the pager's fragment work so that page 5 becomes the resumed one.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(String.valueOf(DESIGNS[5]), shownPage(viewer).getArguments().getString("imageURL"));
    }

    /**
     * Clicks act on the shown page's image: rotation goes from 0 to 270 on the first click and
     * back to 0 on the second.
     */
    @Test
    public void rotateTurnsTheDesignTo270AndBack() {
        View page = shownPage(openViewerAt(0)).getView();
        ImageView image = page.findViewById(R.id.imageView);
        page.findViewById(R.id.rotate).performClick();
        assertEquals(270f, image.getRotation(), 0f);
        page.findViewById(R.id.rotate).performClick();
        assertEquals(0f, image.getRotation(), 0f);
    }

    /**
     * Connectivity changes reach home as CONNECTIVITY_ACTION broadcasts, and home reacts only
     * while its own component is the task's top activity. Offline, it shows the content with a top
     * padding of offline_border. Back online, the padding returns to 0 and the activity is
     * recreated with the content hidden again.
     */
    @Test
    public void offlineStripShowsWhenTheConnectionDropsAndGoesWhenItIsBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        ActivityManager am = (ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE);
        View content = home.findViewById(R.id.content);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        ActivityManager.RunningTaskInfo elsewhere = new ActivityManager.RunningTaskInfo();
        elsewhere.topActivity = new ComponentName("com.other.app", "com.other.app.Main");
        // With another app's component on top, the broadcast must leave the content in its
        // starting INVISIBLE state.
        shadowOf(am).setTasks(Collections.singletonList(elsewhere));
        // A null active network is the offline case.
        shadowOf(cm).setActiveNetworkInfo(null);
        home.sendBroadcast(change);
        // Broadcasts are delivered on the main looper, so it has to be idled before checking.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("not on top: nothing changes", View.INVISIBLE, content.getVisibility());

        ActivityManager.RunningTaskInfo ours = new ActivityManager.RunningTaskInfo();
        ours.topActivity = home.getComponentName();
        shadowOf(am).setTasks(Collections.singletonList(ours));
        home.sendBroadcast(change);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, content.getVisibility());
        // Cast to int to compare with getPaddingTop's whole pixels.
        int border = (int) home.getResources().getDimension(R.dimen.offline_border);
        assertEquals(border, content.getPaddingTop());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        home.sendBroadcast(change);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, content.getPaddingTop());
        // The controller now holds a different instance, which shows that reconnecting recreated
        // the activity.
        MainActivity rebuilt = controller.get();
        assertNotSame(home, rebuilt);
        assertEquals(View.INVISIBLE, rebuilt.findViewById(R.id.content).getVisibility());
    }

    @Test
    public void videosControlOpensTheVideoPoems() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.videos).performClick();
        assertEquals(VideoPoemsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * MainAdapter is tested alone in a bare activity: a row tap must hand its position to the
     * callback and start nothing itself.
     */
    @Test
    public void mainAdapterOnlyReportsTheTappedPosition() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> tapped = new ArrayList<>();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new LinearLayoutManager(activity));
        grid.setAdapter(new MainAdapter(activity, DESIGNS, tapped::add));
        // -1 is MATCH_PARENT for both sides.
        activity.setContentView(grid, new FrameLayout.LayoutParams(-1, -1));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Measures and lays out the list by hand at 720 by 4000 px, so row 3 gets a view holder
        // without a full window pass.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 4000);

        View item = item(grid, 3);
        assertNotNull(item.findViewById(R.id.imageView2));
        item.performClick();
        assertEquals(Collections.singletonList(3), tapped);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
