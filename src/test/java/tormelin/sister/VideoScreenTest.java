/*
 * Drives VideoloadActivity on clip addresses under CLIPS, which MediaHost serves from local files.
 * The video helper starts the screen with the "videourl" extra and settles. The download tests tap
 * "Download", which settles until DownloadVideo finishes, then compare the saved file and the
 * latest toast. The removed-storage test changes the storage state after device() has mounted it,
 * so the button must refuse before any request is made.
 */
package tormelin.sister;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import tormelin.sister.Activity.VideoloadActivity;

/** Jobs 7 and 8: the video screen plays its video and downloads it. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreenTest {
    private static final String CLIPS = "http://media-host.example/video/clips/";

    @Test
    public void playsTheVideo() throws Exception {
        LaunchApp.device(true);
        ShadowVideoView player = shadowOf((VideoView) video(CLIPS + "rose.mp4").findViewById(R.id.videoview));
        assertEquals(CLIPS + "rose.mp4", player.getVideoURIString());
        // START shows that start() was called in onCreate; no real playback takes place.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    @Test
    public void downloadSavesTheVideo() throws Exception {
        LaunchApp.device(true);
        Activity video = LaunchApp.tap(video(CLIPS + "sky.mp4"), "Download");
        // The expected path follows DownloadVideo's rule: the movies folder plus the URL's last
        // path segment.
        File saved = new File(video.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "sky.mp4");
        // Byte-for-byte equality with the served file shows that the whole body was copied.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/media-host/files/video/clips/sky.mp4")),
                Files.readAllBytes(saved.toPath()));
        assertEquals("Saved to " + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDownloadSaysSo() throws Exception {
        LaunchApp.device(true);
        // missing.mp4 is not served; the 404 makes DownloadVideo return null.
        LaunchApp.tap(video(CLIPS + "missing.mp4"), "Download");
        assertEquals("The download failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutSdCardNothingIsFetched() throws Exception {
        LaunchApp.device(true);
        // Must come after device(), which sets the state to mounted; called in the other order,
        // the removal would be undone.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Activity video = LaunchApp.tap(video(CLIPS + "rose.mp4"), "Download");
        assertEquals("There is no SD card", ShadowToast.getTextOfLatestToast());
        // The absence of the file shows that the download task never ran.
        assertFalse(new File(video.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "rose.mp4").exists());
    }

    private static Activity video(String url) throws Exception {
        return LaunchApp.start(new Intent(RuntimeEnvironment.getApplication(), VideoloadActivity.class)
                .putExtra("videourl", url));
    }
}
