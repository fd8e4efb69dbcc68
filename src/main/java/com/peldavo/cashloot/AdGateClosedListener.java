/*
 * Receives the offer wall closed callback for MainActivity. It stores the activity, and the
 * callback body is empty.
 */
package com.peldavo.cashloot;

import com.adgatemedia.sdk.classes.AdGateMedia;

class AdGateClosedListener implements AdGateMedia.OnOfferWallClosed {
    final MainActivity activity;

    AdGateClosedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOfferWallClosed() {

    }
}
