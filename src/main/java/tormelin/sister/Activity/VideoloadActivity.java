/*
 * Plays the video whose address arrives in the "videourl" extra and, on a button tap, saves a copy
 * to the app's external movies folder. onCreate attaches a MediaController to the VideoView and
 * starts streaming straight away. The download button first asks CheckForSDCard whether storage is
 * present and only then starts DownloadVideo. DownloadVideo copies the response to a file on a
 * background thread and reports the saved path or the failure in a toast.
 */
package tormelin.sister.Activity;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tormelin.sister.R;

public class VideoloadActivity extends AppCompatActivity {
    VideoView videoView;
    Button btndownload;
    String videourl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoload);
        videourl = getIntent().getStringExtra("videourl");
        videoView = findViewById(R.id.videoview);
        btndownload = findViewById(R.id.btndownload);

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // Playback streams from the URL and saves nothing; only the download button writes a file.
        videoView.setVideoURI(Uri.parse(videourl));
        videoView.start();

        btndownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When this returns false, no task starts and nothing is fetched; the
                // removed-storage test checks that no file appears.
                if (new CheckForSDCard().isSDCardPresent()) {
                    new DownloadVideo().execute(videourl);
                } else {
                    Toast.makeText(VideoloadActivity.this, "There is no SD card", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Saves the video into the app's external files folder off the main thread, under the URL's
     * last path segment; the result is null when the download fails.
     */
    private class DownloadVideo extends AsyncTask<String, Void, File> {
        @Override
        protected File doInBackground(String... urls) {
            // The file name is the URL's last path segment: for .../clips/sky.mp4 the file is
            // sky.mp4 in the movies folder. A FileOutputStream on an existing name overwrites it.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                    Uri.parse(urls[0]).getLastPathSegment());
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                // Resources open in order, so when getInputStream throws on an error status such
                // as 404, the output file is never created.
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // Runs after both streams are closed, whether the copy succeeded or threw.
                    connection.disconnect();
                }
                // The file is returned only after the body has been fully copied and both streams
                // closed.
                return file;
            } catch (IOException e) {
                // Any IO failure, including an error status, reaches onPostExecute as null.
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            if (file == null) {
                Toast.makeText(VideoloadActivity.this, "The download failed", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(VideoloadActivity.this, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
