// Stand-in for the ayeT-Studios publisher SDK: it keeps the user id from init and opens the wall for it.
package com.ayetstudios.publishersdk;

import android.app.Application;
import android.content.Intent;

public class AyetSdk {
    private static String userId;

    public static void init(Application application, String externalIdentifier) {
        userId = externalIdentifier;
    }

    public static void showOfferwall(Application application, String adSlot) {
        if (userId != null) {
            application.startActivity(new Intent("com.ayetstudios.publishersdk.OFFERWALL")
                    .putExtra("userId", userId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
