package tormelin.sister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tormelin.sister.Activity.SongcollectionActivity;
import tormelin.sister.Activity.VideoloadActivity;
import tormelin.sister.Adapter.Adapterdetail;
import tormelin.sister.Model.Pojo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Jobs 5 and 6: a list fetched from the media host, and a row that opens the video screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    @Test
    public void categoryListShowsItsTitles() throws Exception {
        LaunchApp.device(true);
        Activity list = LaunchApp.tap(LaunchApp.launch(), "Love");
        assertTrue(list instanceof SongcollectionActivity);
        assertTrue(LaunchApp.texts(list).contains("Love video 1"));
        // The served lovevideo.json is expected to hold eight entries; this counts adapter items,
        // not views on screen.
        assertEquals(8, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void rowColoursRepeatPastTheRainbow() throws Exception {
        LaunchApp.device(true);
        RecyclerView rows = (RecyclerView) list("lovevideo.json").findViewById(R.id.recyclerview);
        // The eighth row may start below the screen, so it is scrolled into view and settled;
        // findViewHolderForAdapterPosition only finds rows that are laid out.
        rows.scrollToPosition(7);
        LaunchApp.settle();
        int[] rainbow = RuntimeEnvironment.getApplication().getResources().getIntArray(R.array.rainbow);
        ColorDrawable row8 = (ColorDrawable) rows.findViewHolderForAdapterPosition(7).itemView.getBackground();
        // The test expects the eighth row to have wrapped back to the first rainbow colour.
        assertEquals(rainbow[0], row8.getColor());
    }

    @Test
    public void shorterListReplacesEveryRow() throws Exception {
        LaunchApp.device(true);
        Activity list = list("lovevideo.json");
        Pojo only = new Pojo();
        // Only the name is set. The test expects this single row to replace all eight earlier
        // rows.
        only.setProductname("Only video");
        ((Adapterdetail) ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter())
                .setProductList(new ArrayList<>(Collections.singletonList(only)));
        LaunchApp.settle();
        // "Sister" is the only other text expected on screen, so no row from the earlier list may
        // remain.
        assertEquals(Arrays.asList("Only video", "Sister"), LaunchApp.texts(list));
    }

    @Test
    public void rowOpensVideoScreenWithItsUrl() throws Exception {
        LaunchApp.device(true);
        // sadvideo.json is expected to give "Sad video 2" the sky.mp4 clip, which the row passes
        // on as the "videourl" extra.
        Activity video = LaunchApp.tap(list("sadvideo.json"), "Sad video 2");
        assertTrue(video instanceof VideoloadActivity);
        assertEquals("http://media-host.example/video/clips/sky.mp4", video.getIntent().getStringExtra("videourl"));
    }

    @Test
    public void unservedListToastsAndShowsNoRows() throws Exception {
        LaunchApp.device(true);
        // missing.json is not served, so the host answers 404 and LoadList returns null.
        Activity list = list("missing.json");
        assertEquals("The video list could not be loaded", ShadowToast.getTextOfLatestToast());
        // The adapter keeps its initial empty state.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /**
     * Starts the list screen directly and returns after settling, so the list has either loaded or
     * failed.
     */
    static Activity list(String name) throws Exception {
        return LaunchApp.start(new Intent(RuntimeEnvironment.getApplication(), SongcollectionActivity.class)
                .putExtra("url", "http://media-host.example/video/" + name));
    }
}
