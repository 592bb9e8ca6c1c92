/*
 * Runs the main screen: ten category buttons that open SongcollectionActivity with a category JSON
 * URL, one button that opens AllwishesActivity, and a banner ad in the layout's adView. onCreate
 * loads the banner, binds the buttons, assigns the URLs and registers the listeners. Each category
 * listener starts an interstitial request with showFullAd, tests the network with isConnected,
 * then calls its open...List method or shows a toast. The banner is destroyed in onDestroy, and
 * back ends the activity directly.
 */
package tormelin.sister.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import tormelin.sister.R;

public class MainActivity extends AppCompatActivity {
    /**
     * Ten category buttons plus btnallwishes, all bound in onCreate to ids in activity_main.
     */
    Button btnspecial, btnlovesong, btncutesong, btnfunnysong, btnromanticsong,
            btnsadsong, btnmalesong, btnfemalesong, btnmarathisong, btnpunjabisong,btnallwishes;
    ImageView imageView;
    /**
     * Replaced by a new instance on every category click; showInterstitial acts on whichever
     * instance is held when a load callback fires.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * One list URL per category button, assigned in onCreate before the listeners are registered.
     */
    String jsonurlspecial, jsonurllove, jsonurlsad, jsonurlromantic, jsonurlfunny,
            jsonurlcute, jsonurlmale, jsonurlfemale, jsonurlmarathi, jsonurlpunjabi;
    /**
     * Overwritten on each isConnected call, so only the latest check is kept.
     */
    NetworkInfo networkInfo;
    ConnectivityManager connMgr;
    /**
     * Set in showbanner and destroyed in onDestroy.
     */
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must follow setContentView, since showbanner looks up the banner view in activity_main;
        // called before it, findViewById would return null and loadAd would throw.
        showbanner();

        // Obtained before any listener is registered, because isConnected uses it on every click.
        connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        btnspecial = findViewById(R.id.btnspecial);
        btnlovesong = findViewById(R.id.btnlovesong);
        btncutesong = findViewById(R.id.btncutesong);
        btnfunnysong = findViewById(R.id.btnfunnysong);
        btnromanticsong = findViewById(R.id.btnromanticsong);
        btnsadsong = findViewById(R.id.btnsadsong);
        btnmalesong = findViewById(R.id.btnmalesong);
        btnfemalesong = findViewById(R.id.btnfemalesong);
        btnmarathisong = findViewById(R.id.btnmarathisong);
        btnpunjabisong = findViewById(R.id.btnpunjabisong);
        // The id here must match the one declared in activity_main, or the listener call below
        // fails on null.
        btnallwishes=findViewById(R.id.btnallwhisessong);

        // Unlike the category buttons, this one neither requests an interstitial nor checks the
        // network. It only opens AllwishesActivity, whose own buttons do both on each click.
        btnallwishes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This activity is not finished here, so going back from AllwishesActivity returns
                // to this screen.
                startActivity(new Intent(MainActivity.this,AllwishesActivity.class));
            }
        });

        // Each URL is handed to SongcollectionActivity as the "url" extra by its
        // open...List method.
        jsonurlspecial = "http://media-host.example/video/sp.json";
        jsonurllove = "http://media-host.example/video/lovevideo.json";
        jsonurlsad = "http://media-host.example/video/sadvideo.json";
        jsonurlromantic = "http://media-host.example/video/romanticvideo.json";
        jsonurlfunny = "http://media-host.example/video/funnyvideo.json";
        jsonurlcute = "http://media-host.example/video/cutevideo.json";
        jsonurlmale = "http://media-host.example/video/male.json";
        jsonurlfemale = "http://media-host.example/video/female.json";
        jsonurlmarathi = "http://media-host.example/video/marathi.json";
        jsonurlpunjabi = "http://media-host.example/video/punjabi.json";
        // All ten category listeners below follow this same order; only the open...List method
        // they call differs.
        btnspecial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The interstitial load starts whether or not there is a connection.
                showFullAd();
                if (isConnected()) {
                    // Runs only when the check above passes; offline, the toast is shown instead
                    // and no screen is started.
                    openSpecialList();
                } else {
                    // MainActivity.this is the context here because this inside the anonymous
                    // listener refers to the listener.
                    Toast.makeText(MainActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                }


            }
        });
        btnlovesong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFullAd();
                if (isConnected()) {
                    openLoveList();
                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnsadsong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFullAd();
                if (isConnected()) {
                    openSadList();
                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnromanticsong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFullAd();
                if (isConnected()) {
                    openRomanticList();
                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                }

            }
        });

        btnfunnysong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFullAd();
                if (isConnected()) {
                    openFunnyList();
                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                }

            }
        });
        btncutesong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFullAd();
                if (isConnected()) {
                    openCuteList();
                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnmalesong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFullAd();
                if (isConnected()) {

                    openMaleList();
                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                }

            }
        });

        btnfemalesong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFullAd();
                if (isConnected()) {
                    openFemaleList();
                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                }


            }
        });

        btnmarathisong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFullAd();
                if (isConnected()) {
                    openMarathiList();
                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                }

            }
        });

        btnpunjabisong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFullAd();
                if (isConnected()) {
                    openPunjabiList();
                } else {
                    Toast.makeText(MainActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    /**
     * Reads the connection as it is now, so each click tests it at click time.
     */
    private boolean isConnected() {
        networkInfo = connMgr.getActiveNetworkInfo();
        // A null result from getActiveNetworkInfo means there is no default network; both that and
        // a network that is not connected count as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Called once from onCreate; the loaded banner stays in mAdView until onDestroy releases it.
     */
    private void showbanner() {
        // Locate the Banner Ad in activity_main.xml
        mAdView = findViewById(R.id.adView);

        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder()

                // Add a test device to show Test Ads
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        // Load ads into Banner Ads
        mAdView.loadAd(adRequest);


    }

    /**
     * Works the same way as in AllwishesActivity. It builds a new interstitial for the ad unit id
     * from strings, starts the asynchronous load, and shows the ad from onAdLoaded, which may fire
     * after the click has already started SongcollectionActivity.
     */
    private void showFullAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // This listener is the only path to showInterstitial, so an ad that fails to load is never
        // shown.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    private void showInterstitial() {
        // Guards against calling show on an instance that has not finished loading, such as one
        // that a later click swapped into the field.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    /**
     * Launches SongcollectionActivity with the love list URL.
     */
    public void openLoveList() {
        Intent i = new Intent(this, SongcollectionActivity.class);
        i.putExtra("url", jsonurllove);
        startActivity(i);


    }

    /**
     * Same pattern as openLoveList; each open...List method differs only in the URL field it puts
     * under "url".
     */
    public void openSpecialList() {
        Intent i = new Intent(this, SongcollectionActivity.class);
        i.putExtra("url", jsonurlspecial);
        startActivity(i);


    }

    public void openRomanticList() {
        Intent i = new Intent(this, SongcollectionActivity.class);
        i.putExtra("url", jsonurlromantic);
        startActivity(i);

    }

    public void openSadList() {
        Intent i = new Intent(this, SongcollectionActivity.class);
        i.putExtra("url", jsonurlsad);
        startActivity(i);
    }

    public void openFunnyList() {
        Intent i = new Intent(this, SongcollectionActivity.class);
        i.putExtra("url", jsonurlfunny);
        startActivity(i);

    }

    public void openCuteList() {
        Intent i = new Intent(this, SongcollectionActivity.class);
        i.putExtra("url", jsonurlcute);
        startActivity(i);

    }

    public void openMaleList() {
        Intent i = new Intent(this, SongcollectionActivity.class);
        i.putExtra("url", jsonurlmale);
        startActivity(i);
    }

    public void openFemaleList() {
        Intent i = new Intent(this, SongcollectionActivity.class);
        i.putExtra("url", jsonurlfemale);
        startActivity(i);

    }

    public void openMarathiList() {
        Intent i = new Intent(this, SongcollectionActivity.class);
        i.putExtra("url", jsonurlmarathi);
        startActivity(i);

    }

    public void openPunjabiList() {
        Intent i = new Intent(this, SongcollectionActivity.class);
        i.putExtra("url", jsonurlpunjabi);
        startActivity(i);

    }

    /**
     * Releases the banner ad along with this activity.
     */
    @Override
    protected void onDestroy() {
        // mAdView is set in onCreate through showbanner, so it is non-null here once onCreate has
        // completed.
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // finish ends this activity directly instead of going through the default back handling in
        // super.onBackPressed.
        finish();
    }
}
