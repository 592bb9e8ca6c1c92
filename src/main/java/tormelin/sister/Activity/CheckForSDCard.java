package tormelin.sister.Activity;

import android.os.Environment;

/**
 * Reports only whether external storage is mounted; a read-only mount is a different state and
 * returns false.
 */
public class CheckForSDCard {
    //Check If SD Card is present or not method
    public boolean isSDCardPresent() {
        // The state is read on every call, so the result reflects the moment of the call.
        if (Environment.getExternalStorageState().equals(

                Environment.MEDIA_MOUNTED)) {

            return true;

        }
        return false;
    }

}
