/*
 * device() prepares the shadowed connectivity, storage and AsyncTask executor and starts
 * MediaHost; launch() and start() build an activity through its lifecycle and then settle. tap()
 * finds a shown text, scrolling the first scrollable view until the text appears. It then clicks
 * the nearest clickable ancestor and follows any activity that was started. The shared
 * PausedExecutorService holds every AsyncTask's background work until settle() runs it, so each
 * step returns only after fetches and downloads have finished. Tests call device() before
 * launching, since the executor override and the proxy settings are made there.
 */
package tormelin.sister;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import example.mediahost.MediaHost;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric hosts the app. It launches the manifest's launcher activity on a device
 * with a connection and a mounted SD card, taps the views whose texts -Dtaps lists (comma
 * separated; a row's text taps the row) and prints each screen. The tests use its host steps.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    /**
     * Queued background work waits here until settle() calls runAll, so background work and its
     * main-thread callbacks run in a fixed order.
     */
    private static final PausedExecutorService background = new PausedExecutorService();

    @Test
    public void run() throws Exception {
        device(true);
        Activity activity = launch();
        print(activity);
        // For example, -Dtaps=Love,Love video 1 opens the Love list and then taps that row; blank
        // entries, such as one left by a trailing comma, are skipped.
        for (String text : System.getProperty("taps", "").split(",")) {
            if (!text.trim().isEmpty()) {
                activity = tap(activity, text.trim());
                print(activity);
            }
        }
    }

    /** The device: a connection or none, a mounted SD card, the media host stand-in. */
    public static void device(boolean connected) throws Exception {
        ConnectivityManager connMgr = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With connected false there is no active network; the no-connection test expects a
        // category tap then to show the offline toast.
        shadowOf(connMgr).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Must happen before any activity starts a task, or that task would not be held by
        // background.
        ShadowPausedAsyncTask.overrideExecutor(background);
        MediaHost.start();
    }

    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public static Activity start(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the intent's component is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, postCreate, resume and visible, so views are laid out and
        // text views have heights when searched.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets background work and the main looper run until both are idle. */
    public static void settle() {
        // Repeats because a task's onPostExecute can post or start more work; the loop ends once a
        // main-looper pass leaves runAll with nothing to run.
        do {
            // Advancing the clock by 100 ms also runs posts delayed up to that long.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } while (background.runAll() > 0);
    }

    /**
     * Taps the view that shows text, scrolling down to it if need be, and returns the activity
     * on screen after it.
     */
    public static Activity tap(Activity activity, String text) throws Exception {
        View view;
        // Keeps scrolling until the text appears; once no view can scroll further down,
        // scrollable() returns null and the tap fails.
        while ((view = find(activity.getWindow().getDecorView(), text)) == null) {
            View scrollable = scrollable(activity.getWindow().getDecorView());
            if (scrollable == null) {
                throw new AssertionError("Nothing on " + activity.getLocalClassName() + " shows " + text);
            }
            // Scrolls by half the view's height, then settles so newly exposed rows are bound
            // before the next search.
            scrollable.scrollBy(0, scrollable.getHeight() / 2);
            settle();
        }
        // Climbs to the first clickable ancestor, so tapping a title inside a list row clicks the
        // row.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
        // Robolectric records startActivity without switching screens. The recorded intent is
        // built into a new activity here; if there is none, the same activity is returned.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? activity : start(next);
    }

    /** The texts on the activity's screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (TextView shown : shownTexts(activity.getWindow().getDecorView(), new ArrayList<TextView>())) {
            texts.add(shown.getText().toString());
        }
        return texts;
    }

    private static View find(View root, String text) {
        for (TextView shown : shownTexts(root, new ArrayList<TextView>())) {
            if (shown.getText().toString().equals(text)) {
                return shown;
            }
        }
        return null;
    }

    private static View scrollable(View view) {
        if (view.canScrollVertically(1)) {
            return view;
        }
        // Searches depth first; the first match in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = scrollable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<TextView> shownTexts(View view, List<TextView> found) {
        // Height > 0 leaves out views not yet laid out or collapsed. A Button is a TextView, which
        // is how "Download" is found.
        if (view instanceof TextView && view.isShown() && view.getHeight() > 0) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts(activity)) {
            System.out.println("  " + text);
        }
        // This is the latest toast of the whole run, so it may come from an earlier screen.
        System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
    }
}
