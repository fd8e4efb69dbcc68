package com.seldara.android.internal.advertising;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

/**
 * The advertising id and the limit-ad-tracking choice, where the platform keeps them, and the SDK's own user id.
 */
public final class AdvertisingIdProvider {
    private final Context appContext;

    public AdvertisingIdProvider(@NonNull Context context) {
        appContext = context.getApplicationContext();
    }

    @Nullable
    public String getAdvertisingId() {
        return Settings.Secure.getString(appContext.getContentResolver(), "advertising_id");
    }

    public boolean isAdTrackingEnabled() {
        return getAdvertisingId() != null
                && Settings.Secure.getInt(appContext.getContentResolver(), "limit_ad_tracking", 0) == 0;
    }

    /**
     * A random id, made once and kept in the SDK's private preferences.
     */
    @NonNull
    public synchronized String getUid() {
        SharedPreferences preferences = appContext.getSharedPreferences("seldara", Context.MODE_PRIVATE);
        String uid = preferences.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            preferences.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
