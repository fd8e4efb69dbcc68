/*
 * Caches a single web ad. cacheAd downloads the ad's playable file into web-ad-cache, then saves
 * the record and a timestamp in preferences. loadAd returns the ad held in memory and reads
 * preferences only when none is held. isCacheValid tells whether the last successful cache is
 * under 30 minutes old.
 */
package com.seldara.android.internal.cache;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldara.android.internal.FileUtils;
import com.seldara.android.internal.api.SeldaRaClient;
import com.seldara.android.internal.data.CachedWebAd;
import com.seldara.android.internal.data.WebAdRequest;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class WebAdCache extends AssetCache {
    private static final long cacheDurationMs = TimeUnit.MINUTES.toMillis(30);
    private final String adPrefKey, timestampPrefKey;
    @Nullable
    private CachedWebAd currentAd;

    public WebAdCache(@NonNull Context context, @NonNull SeldaRaClient seldaRaClient, @NonNull String preferenceName) {
        super(context, seldaRaClient, preferenceName);
        adPrefKey = preferenceName + "_web_view_ad";
        // The timestamp key has the same form as NativeAdCache's, so the two caches would share
        // one timestamp if given the same preference name.
        timestampPrefKey = preferenceName + "_timestamp";
    }

    @Nullable
    public CachedWebAd cacheAd(@NonNull WebAdRequest ad) {
        CachedWebAd cachedAd = null;
        String cacheKey = buildCacheKey(ad.playableUrl);
        File playable = new File(FileUtils.getCacheDirectory(appContext, "web-ad-cache"), cacheKey);
        // On a failed download nothing is saved and null is returned, so the earlier record and
        // timestamp stay.
        if (ensureCached(ad.playableUrl, playable)) {
            cachedAd = new CachedWebAd(ad, playable);
        }

        if (cachedAd != null) {
            SharedPreferences preferences = getPreferences();
            // Unlike NativeAdCache, no earlier ad's files are deleted when a new one is saved.
            cachedAd.save(preferences, adPrefKey);
            preferences.edit().putLong(timestampPrefKey, System.currentTimeMillis()).apply();
        }

        return cachedAd;
    }

    public boolean isCacheValid() {
        // A missing timestamp reads as 0, so this is false until a cache has succeeded.
        return getPreferences().getLong(timestampPrefKey, 0) + cacheDurationMs > System.currentTimeMillis();
    }

    @Nullable
    public CachedWebAd loadAd() {
        if (currentAd == null) {
            currentAd = CachedWebAd.load(getPreferences(), adPrefKey);
        }
        return currentAd;
    }
}
