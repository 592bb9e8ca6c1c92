/*
 * Checks the main screen and the all-wishes screen by launching them under LaunchApp's device
 * setup and clicking their buttons. Category and occasion buttons are expected to start
 * SongcollectionActivity with a JSON address in its "url" extra. With no connection, a category
 * click must show a toast and start nothing. assertList compares only the target class and the url
 * extra.
 */
package tormelin.sister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import tormelin.sister.Activity.AllwishesActivity;
import tormelin.sister.Activity.MainActivity;
import tormelin.sister.Activity.SongcollectionActivity;

/** Jobs 1 to 4: the main screen, its categories, all wishes and its occasions. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    @Test
    public void appOpensOnCategoriesAndBackCloses() throws Exception {
        // Each test sets up the device itself, since Robolectric builds a fresh application for
        // every test.
        LaunchApp.device(true);
        Activity main = LaunchApp.launch();
        assertTrue(main instanceof MainActivity);
        assertTrue(LaunchApp.texts(main).containsAll(Arrays.asList("Special", "Love", "Cute", "Funny",
                "Romantic", "Sad", "Male", "Female", "Marathi", "Punjabi", "All Wishes")));
        // Checks only that the banner slot holds an AdView, not that anything was loaded.
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
        // Back on the launcher screen is expected to finish it.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void categoryOpensItsList() throws Exception {
        LaunchApp.device(true);
        Activity main = LaunchApp.launch();
        main.findViewById(R.id.btnlovesong).performClick();
        // Only the recorded intent is checked; the list screen is never built, so nothing is
        // fetched.
        assertList("http://media-host.example/video/lovevideo.json", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void categoryWithoutConnectionToastsAndStaysPut() throws Exception {
        LaunchApp.device(false);
        Activity main = LaunchApp.launch();
        main.findViewById(R.id.btnspecial).performClick();
        assertEquals("There is no Internet Connectivity", ShadowToast.getTextOfLatestToast());
        // Null means the click started no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void allWishesOpensOccasions() throws Exception {
        LaunchApp.device(true);
        // tap() follows the started intent, so wishes is the new screen, not the main one.
        Activity wishes = LaunchApp.tap(LaunchApp.launch(), "All Wishes");
        assertTrue(wishes instanceof AllwishesActivity);
        // subList(0, 7) fixes the first seven texts in layout order; any texts after them are not
        // checked.
        assertEquals(Arrays.asList("Happy Birthday", "Good Morning", "Good Night", "Diwali", "Christmas",
                "Anniversary", "Dussehra"), LaunchApp.texts(wishes).subList(0, 7));
    }

    @Test
    public void occasionOpensItsList() throws Exception {
        LaunchApp.device(true);
        // Starts the occasions screen directly, skipping the main screen; no settle is needed
        // because the result is read from the recorded intent.
        Activity wishes = Robolectric.setupActivity(AllwishesActivity.class);
        wishes.findViewById(R.id.btnannsong).performClick();
        assertList("http://media-host.example/video/Anniversary.json", shadowOf(wishes).getNextStartedActivity());
    }

    private static void assertList(String url, Intent started) {
        assertEquals(SongcollectionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("url"));
    }
}
