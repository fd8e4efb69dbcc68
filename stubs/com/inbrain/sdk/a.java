// Stand-in for the inBrain surveys SDK (short name com.inbrain.sdk.a): it keeps the user from init and opens the surveys for it.
package com.inbrain.sdk;

import android.content.Context;
import android.content.Intent;

public class a {
    private static final a instance = new a();
    private String userId;

    public static a d() {
        return instance;
    }

    public void a(Context context, String clientId, String clientSecret, boolean isS2S, String userId) {
        this.userId = userId;
    }

    public void a(Context context, com.inbrain.sdk.j.c callback) {
        if (userId != null) {
            context.startActivity(new Intent("com.inbrain.sdk.SURVEYS").putExtra("userId", userId));
            callback.onSuccess();
        }
    }
}
