// Stand-in for the OfferToro SDK's offer wall (short name com.offertoro.sdk.sdk.a): made for the user of the settings, then shown.
package com.offertoro.sdk.sdk;

import android.app.Activity;
import android.content.Intent;

public class a {
    private static final a instance = new a();
    private String userId;

    public static a d() {
        return instance;
    }

    public void a(Activity activity) {
        userId = u.h.a.a.h().userId;
    }

    public void b(Activity activity) {
        if (userId != null) {
            activity.startActivity(new Intent("com.offertoro.sdk.OFFER_WALL").putExtra("userId", userId));
        }
    }
}
