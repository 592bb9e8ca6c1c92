/*
 * Shows a list fetched as a JSON array from the address in the "url" extra. onCreate sets up a
 * RecyclerView with an empty Adapterdetail and then starts LoadList. LoadList downloads and parses
 * the array on a background thread and hands the rows to the adapter on the main thread, or shows
 * a toast if fetching or parsing failed. The adapter is attached before the task starts, so
 * onPostExecute always has one to fill.
 */
package tormelin.sister.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import tormelin.sister.Adapter.Adapterdetail;
import tormelin.sister.Model.Pojo;
import tormelin.sister.R;

public class SongcollectionActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    Adapterdetail adapterdetail;
    String jsonurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_songcollection);
        jsonurl = getIntent().getStringExtra("url");
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows and is filled only when LoadList finishes, so the list
        // stays empty until then, and for good if loading fails.
        adapterdetail = new Adapterdetail(this);
        recyclerView.setAdapter(adapterdetail);
        new LoadList().execute(jsonurl);
    }

    /**
     * Fetches the JSON list off the main thread; the result is null when the list can't be
     * fetched or read.
     */
    private class LoadList extends AsyncTask<String, Void, ArrayList<Pojo>> {
        @Override
        protected ArrayList<Pojo> doInBackground(String... urls) {
            try {
                // One GET per activity creation. On an error status such as 404, getInputStream
                // throws an IOException, which the catch turns into null.
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    // Copies the whole body into memory in 8 KB chunks until read returns -1 at
                    // the end of the stream.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                } finally {
                    // Runs after the stream is closed, whether reading succeeded or threw.
                    connection.disconnect();
                }
                // The body must be a top-level JSON array; an object or malformed text throws
                // JSONException.
                JSONArray jsonArray = new JSONArray(body.toString("UTF-8"));
                ArrayList<Pojo> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Pojo pojo = new Pojo();
                    // getString throws when a key is absent, so one entry without "productname" or
                    // "storedata" fails the whole list rather than skipping that entry.
                    pojo.setProductname(jsonObject.getString("productname"));
                    pojo.setStoredata(jsonObject.getString("storedata"));
                    list.add(pojo);
                }
                return list;
            } catch (IOException | JSONException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<Pojo> list) {
            // Runs on the main thread, so updating the adapter and showing a toast are allowed
            // here.
            if (list == null) {
                Toast.makeText(SongcollectionActivity.this, "The video list could not be loaded", Toast.LENGTH_SHORT).show();
            } else {
                adapterdetail.setProductList(list);
            }
        }
    }
}
