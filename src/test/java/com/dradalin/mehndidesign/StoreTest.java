/*
 * Robolectric tests of the local stores and small helpers: favDB's favourite rows,
 * DialogConfirmation's two-button dialog, ShareMemory's stored language, and TimeUtility's
 * relative-time text.
 */
package com.dradalin.mehndidesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dradalin.mehndidesign.online.extraction.interfaces.DialogResponse;
import com.dradalin.mehndidesign.online.extraction.utils.DialogConfirmation;
import com.dradalin.mehndidesign.online.extraction.utils.ShareMemory;
import com.dradalin.mehndidesign.online.extraction.utils.TimeUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Collects the KEY_ID of every row and then closes the cursor, so each call needs a fresh
     * cursor.
     */
    private static List<String> ids(Cursor cursor) {
        List<String> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(cursor.getColumnIndexOrThrow(favDB.KEY_ID)));
        }
        cursor.close();
        return ids;
    }

    @Test
    public void favouritesAreSeededInsertedOnceMarkedAndUnmarked() {
        // insertEmpty seeds the table; afterwards row 10 exists with favourite status "0".
        favDB db = new favDB(app);
        db.insertEmpty();
        Cursor seeded = db.read_all_data("10");
        assertTrue(seeded.moveToFirst());
        assertEquals("0", seeded.getString(seeded.getColumnIndexOrThrow(favDB.FAVORITE_STATUS)));
        seeded.close();

        // Id 3, which the seeding already holds, is refused, while the new id 11 is accepted.
        assertFalse(db.insertData("design_3", "3", "1"));
        assertTrue(db.insertData("design_11", "11", "0"));
        // Only rows marked "1" count as favourites, so 11 (stored with "0") and the seeded rows
        // stay out of the list.
        db.insertIntoTheDatabase("design_12", "12", "1");
        assertEquals(Collections.singletonList("12"), ids(db.select_all_favorite_list()));
        assertEquals(Collections.singletonList("12"), ids(db.read_all_data("12")));
        // remove_fav unmarks 12, which leaves no favourites.
        db.remove_fav("12");
        assertEquals(Collections.emptyList(), ids(db.select_all_favorite_list()));
    }

    /**
     * Opens the dialog twice, pressing continue the first time and cancel the second. Each press
     * must dismiss the dialog and call yes, then no, in that order.
     */
    @Test
    public void eachDialogButtonClosesItAndReportsItsChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> choices = new ArrayList<>();
        DialogResponse response = new DialogResponse() {
            @Override
            public void onYesClicked() {
                choices.add("yes");
            }

            @Override
            public void onNoClicked() {
                choices.add("no");
            }
        };
        for (int button : new int[]{R.id.continueButton, R.id.cancelButton}) {
            DialogConfirmation.show(activity, response, "Update", "A new version is out", "Update now", "Later");
            // Idling commits the fragment transaction that adds the dialog.
            shadowOf(Looper.getMainLooper()).idle();
            // The dialog is a framework DialogFragment, so it is found by the "AlertDialog" tag
            // through the activity's platform fragment manager.
            DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("AlertDialog");
            View view = dialog.getView();
            assertEquals("Update", ((TextView) view.findViewById(R.id.title)).getText().toString());
            assertEquals("A new version is out", ((TextView) view.findViewById(R.id.message)).getText().toString());
            assertEquals("Update now", ((TextView) view.findViewById(R.id.continueButton)).getText().toString());
            assertEquals("Later", ((TextView) view.findViewById(R.id.cancelButton)).getText().toString());
            view.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(activity.getFragmentManager().findFragmentByTag("AlertDialog"));
        }
        assertEquals(Arrays.asList("yes", "no"), choices);
    }

    @Test
    public void languageIsStoredReadBackAndCleared() {
        // With nothing stored the language reads as an empty string, and new instances see what
        // earlier ones wrote.
        assertEquals("", new ShareMemory(app).getLanguage());
        new ShareMemory(app).setLanguage("ur");
        ShareMemory memory = new ShareMemory(app);
        assertEquals("ur", memory.getLanguage());
        // clear removes the stored value for later instances too.
        memory.clear();
        assertEquals("", new ShareMemory(app).getLanguage());
    }

    @Test
    public void relativeTimeGrowsFromSecondsToTheDate() {
        // Each offset sits inside one unit: 30 s, 5 min, 3 h, 2 days, 14 days as 2 weeks, and 359
        // days as 11 months.
        long now = System.currentTimeMillis();
        long day = 24 * 3600_000L;
        assertEquals("30 seconds ago", TimeUtility.getTimeDifference(now - 30_000L));
        assertEquals("5 minute ago", TimeUtility.getTimeDifference(now - 5 * 60_000L));
        assertEquals("3 hours ago", TimeUtility.getTimeDifference(now - 3 * 3600_000L));
        assertEquals("2 days ago", TimeUtility.getTimeDifference(now - 2 * day));
        assertEquals("2 week ago", TimeUtility.getTimeDifference(now - 14 * day));
        // The unit words for minute, week and month stay singular, as TimeUtility writes them.
        assertEquals("11 month ago", TimeUtility.getTimeDifference(now - 359 * day));
        // At 360 days the text switches from months to the full date, formatted as yyyy-MM-dd
        // HH:mm:ss in the default time zone.
        long longAgo = now - 360 * day;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(longAgo)),
                TimeUtility.getTimeDifference(longAgo));
    }
}
