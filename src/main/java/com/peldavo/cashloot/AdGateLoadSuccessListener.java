/*
 * Receives the offer wall load-success callback for MainActivity. It stores the activity, and the
 * callback body is empty.
 */
package com.peldavo.cashloot;

import com.adgatemedia.sdk.network.OnOfferWallLoadSuccess;

class AdGateLoadSuccessListener implements OnOfferWallLoadSuccess {
    final MainActivity activity;

    AdGateLoadSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOfferWallLoadSuccess() {
    }
}
