/*
 * Receives the offer wall load-failure callback for MainActivity. It stores the activity and
 * ignores the failure message.
 */
package com.peldavo.cashloot;

import com.adgatemedia.sdk.network.OnOfferWallLoadFailed;

class AdGateLoadFailedListener implements OnOfferWallLoadFailed {
    final MainActivity activity;

    AdGateLoadFailedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOfferWallLoadFailed(String message) {}
}
