/*
 * Pairs a web ad with the path of its downloaded playable and stores itself as JSON in
 * SharedPreferences through Data, under the caller's key; load gives null when the key holds
 * nothing or JSON that cannot be read.
 */
package com.seldara.android.internal.data;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * A web ad and the path of its cached playable.
 */
public final class CachedWebAd {
    public final WebAdRequest ad;
    public final String playable;

    public CachedWebAd(@NonNull WebAdRequest ad, @NonNull File playable) {
        this.ad = ad;
        this.playable = playable.getPath();
    }

    public void save(@NonNull SharedPreferences preferences, @NonNull String key) {
        Data.save(preferences, key, CachedWebAd.class, this);
    }

    @Nullable
    public static CachedWebAd load(@NonNull SharedPreferences preferences, @NonNull String key) {
        return Data.load(preferences, key, CachedWebAd.class);
    }
}
