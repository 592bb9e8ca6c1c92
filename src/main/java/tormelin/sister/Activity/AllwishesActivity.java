/*
 * Shows a screen of seven wish buttons, each tied to its own JSON list URL, and sends a click to
 * SongcollectionActivity. onCreate binds the buttons, assigns the URLs and registers one listener
 * per button. Every listener runs the same three steps: it starts an interstitial ad request with
 * showFullAd, tests the network with isConnected, then either calls the matching open...List
 * method or shows a toast. The interstitial lives in one shared field that each click replaces and
 * that showInterstitial reads once the ad reports it has loaded.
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
import com.google.android.gms.ads.InterstitialAd;

import tormelin.sister.R;

public class AllwishesActivity extends AppCompatActivity {

    /**
     * Each is bound in onCreate to an id in activity_allwishes and gets its own click listener.
     */
    Button btnbdysong,btngoodmorsong,btngoodnigsong,btndiwalisong,btnchristmassong,btnanniversarysong,btndussehrasong;
    ImageView imageView;
    /**
     * Replaced by a new instance on each click in showFullAd; showInterstitial acts on whichever
     * instance is held here when the load callback runs.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Refreshed on every isConnected call, so it holds only the result of the latest check.
     */
    NetworkInfo networkInfo;
    ConnectivityManager connMgr;

    /**
     * One list URL per button, assigned in onCreate before any listener can fire.
     */
    String jsonurlhappybdy,jsonurlmor,jsonurlnight,jsonurldiwali,jsonurlchristmas,jsonurlanni,jsonurldussehra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allwishes);
        // Fetched before the listeners are registered, because isConnected reads connMgr on every
        // click.
        connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // These ids must exist in the layout set just above; a missing id makes findViewById
        // return null, and the setOnClickListener call below would then throw.
        btnbdysong=findViewById(R.id.btnhappybdysong);
        btngoodmorsong=findViewById(R.id.btngoodmorsong);
        btngoodnigsong=findViewById(R.id.btngoodnigcsong);
        btndiwalisong=findViewById(R.id.btndiwalisong);
        btnchristmassong=findViewById(R.id.btncrissong);
        btnanniversarysong=findViewById(R.id.btnannsong);
        btndussehrasong=findViewById(R.id.btndussehrasong);

        // Each URL is passed as the "url" extra to SongcollectionActivity by the matching
        // open...List method.
        jsonurlhappybdy="http://media-host.example/video/haapybirthday.json";
        jsonurlmor="http://media-host.example/video/goodmorning.json";
        jsonurlnight="http://media-host.example/video/goodning.json";
        jsonurldiwali="http://media-host.example/video/Diwali.json";
        jsonurlchristmas="http://media-host.example/video/Christmas.json";
        jsonurlanni="http://media-host.example/video/Anniversary.json";
        jsonurldussehra="http://media-host.example/video/Dussehra.json";

        btnbdysong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad request returns at once because loading is asynchronous, so the list
                // launch or the toast below happens without waiting for the ad.
                showFullAd();
                if (isConnected()) {
                    openBirthdayList();
                } else {
                    // AllwishesActivity.this is needed as the context because plain this here is
                    // the anonymous listener.
                    Toast.makeText(AllwishesActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                }


            }
        });
        btngoodmorsong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFullAd();
                if (isConnected()) {
                    openMorningList();
                } else {
                    Toast.makeText(AllwishesActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                }

            }
        });

        btngoodnigsong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFullAd();
                if (isConnected()) {
                    openNightList();
                } else {
                    Toast.makeText(AllwishesActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                }

            }
        });
        btndiwalisong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFullAd();
                if (isConnected()) {
                    openDiwaliList();
                } else {
                    Toast.makeText(AllwishesActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                }


            }
        });
        btnanniversarysong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFullAd();
                if (isConnected()) {
                    openAnniversaryList();
                } else {
                    Toast.makeText(AllwishesActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                }


            }
        });
        btnchristmassong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFullAd();
                if (isConnected()) {
                    openChristmasList();
                } else {
                    Toast.makeText(AllwishesActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                }


            }
        });
        btndussehrasong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFullAd();
                if (isConnected()) {
                    openDussehraList();
                } else {
                    Toast.makeText(AllwishesActivity.this, "There is no Internet Connectivity", Toast.LENGTH_SHORT).show();
                }


            }
        });


    }

    /**
     * Reads the connection as it is now, so each click tests it at click time.
     */
    private boolean isConnected() {
        networkInfo = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, which counts as
        // offline, as does a network that exists but is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Builds a fresh interstitial with the ad unit id from the strings resource, starts loading it
     * and attaches a listener that calls showInterstitial once the load finishes. The ad may
     * therefore appear after the click has already opened the list screen.
     */
    private void showFullAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    private void showInterstitial() {
        // The isLoaded guard keeps show from being called on an instance that has not finished
        // loading, for example one that a later click has just swapped into the field.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    /**
     * Each open...List launches SongcollectionActivity with its occasion's URL as the "url" extra.
     */
    public void openBirthdayList() {
        Intent i = new Intent(this,SongcollectionActivity.class);
        i.putExtra("url",jsonurlhappybdy);
        startActivity(i);


    }
    /**
     * Follows the same pattern as openBirthdayList; each open...List method differs only in which
     * URL field it puts into the extra.
     */
    public void openMorningList() {
        Intent i = new Intent(this,SongcollectionActivity.class);
        i.putExtra("url",jsonurlmor);
        startActivity(i);
    }
    public void openNightList() {
        Intent i = new Intent(this,SongcollectionActivity.class);
        i.putExtra("url",jsonurlnight);
        startActivity(i);
    }
    public void openDiwaliList() {
        Intent i = new Intent(this,SongcollectionActivity.class);
        i.putExtra("url",jsonurldiwali);
        startActivity(i);
    }
    public void openAnniversaryList() {
        Intent i = new Intent(this,SongcollectionActivity.class);
        i.putExtra("url",jsonurlanni);
        startActivity(i);
    }
    public void openChristmasList() {
        Intent i = new Intent(this,SongcollectionActivity.class);
        i.putExtra("url",jsonurlchristmas);
        startActivity(i);
    }
    public void openDussehraList() {
        Intent i = new Intent(this,SongcollectionActivity.class);
        i.putExtra("url",jsonurldussehra);
        startActivity(i);
    }

}
