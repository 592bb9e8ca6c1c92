// Stand-in for the ad SDK's banner view (there is no ad network here): it inflates from a layout,
// loads nothing and shows only its own background.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad network: nothing is loaded. */
    public void loadAd(AdRequest adRequest) {
    }

    /** Nothing was loaded, so there is nothing to release. */
    public void destroy() {
    }
}
