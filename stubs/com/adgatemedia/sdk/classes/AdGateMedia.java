// Stand-in for the AdGate Media offer-wall SDK: it keeps the user of the loaded wall and opens the wall for it.
package com.adgatemedia.sdk.classes;

import android.content.Context;
import android.content.Intent;

import com.adgatemedia.sdk.network.OnOfferWallLoadFailed;
import com.adgatemedia.sdk.network.OnOfferWallLoadSuccess;

import java.util.HashMap;

public class AdGateMedia {
    private static final AdGateMedia instance = new AdGateMedia();
    private String userId;

    public static void initializeSdk(Context context) {
    }

    public static AdGateMedia getInstance() {
        return instance;
    }

    /**
     * Reports success at once without loading anything, where the real SDK first fetches the wall
     * over the network.
     */
    public void loadOfferWall(Context context, String wallCode, String userId, HashMap<String, String> subIds,
                              OnOfferWallLoadSuccess onSuccess, OnOfferWallLoadFailed onFailed) {
        this.userId = userId;
        onSuccess.onOfferWallLoadSuccess();
    }

    public void showOfferWall(Context context, OnOfferWallClosed onClosed) {
        if (userId != null) {
            context.startActivity(new Intent("com.adgatemedia.sdk.OFFER_WALL").putExtra("userId", userId));
        }
    }

    public interface OnOfferWallClosed {
        void onOfferWallClosed();
    }
}
