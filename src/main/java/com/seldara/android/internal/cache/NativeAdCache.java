/*
 * Caches one native ad at a time. cacheAd downloads the ad's image, video and playable assets into
 * native-ad-cache and saves the record and a timestamp in preferences. It also keeps the ad cached
 * before the current one under a separate key, so that ad's files can be deleted when yet another
 * ad arrives. loadAd restores both records from preferences when they are not in memory.
 * isCacheValid tells whether the last successful cache is under 30 minutes old.
 */
package com.seldara.android.internal.cache;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldara.android.internal.FileUtils;
import com.seldara.android.internal.api.SeldaRaClient;
import com.seldara.android.internal.data.AdRequest;
import com.seldara.android.internal.data.CachedAd;
import com.seldara.android.internal.data.VideoType;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class NativeAdCache extends AssetCache {
    private static final long cacheDurationMs = TimeUnit.MINUTES.toMillis(30);
    /**
     * All three keys start with the preference name, so caches built with different names use
     * separate entries.
     */
    private final String adPrefKey, oldAdPrefKey, timestampPrefKey;
    /**
     * currentAd is the last ad cached or loaded. previousAd is the one before it, whose files are
     * kept until the next successful cacheAd replaces it.
     */
    @Nullable
    private CachedAd previousAd, currentAd;

    public NativeAdCache(@NonNull Context context, @NonNull SeldaRaClient seldaRaClient, @NonNull String preferenceName) {
        super(context, seldaRaClient, preferenceName);
        adPrefKey = preferenceName + "_ad";
        oldAdPrefKey = preferenceName + "_old_ad";
        timestampPrefKey = preferenceName + "_timestamp";
    }

    @Nullable
    public CachedAd cacheAd(@NonNull AdRequest ad) {
        CachedAd cachedAd = null;
        boolean success;

        File image;
        // The image is downloaded only when the video type is not NO_VIDEO. Otherwise image is a
        // File with an empty path and the step counts as success.
        if (ad.videoType != VideoType.NO_VIDEO) {
            String imageCacheKey = buildCacheKey(ad.imageUrl);
            image = new File(FileUtils.getCacheDirectory(appContext, "native-ad-cache"), imageCacheKey);
            success = ensureCached(ad.imageUrl, image);
        } else {
            image = new File("");
            success = true;
        }

        // The steps run in order and stop at the first failed download, which leaves cachedAd
        // null. Files fetched by earlier steps stay on disk.
        if (success) {
            File video;
            if (ad.hasVideo()) {
                String videoCacheKey = buildCacheKey(ad.videoUrl);
                video = new File(FileUtils.getCacheDirectory(appContext, "native-ad-cache"), videoCacheKey);
                success = ensureCached(ad.videoUrl, video);
            } else {
                video = new File("");
                success = true;
            }

            if (success) {
                File playable;
                if (ad.hasPlayable()) {
                    String playableCacheKey = buildCacheKey(ad.playableUrl);
                    playable = new File(FileUtils.getCacheDirectory(appContext, "native-ad-cache"), playableCacheKey);
                    success = ensureCached(ad.playableUrl, playable);
                } else {
                    playable = new File("");
                    success = true;
                }

                if (success) {
                    cachedAd = new CachedAd(ad, image, video, playable);
                }
            }
        }

        // Nothing below runs after a failure, so a failed attempt leaves both records and the
        // timestamp unchanged.
        if (cachedAd != null) {
            SharedPreferences preferences = getPreferences();
            cachedAd.save(preferences, adPrefKey);

            // The current ad becomes the old one; the ad that was old before is dropped.
            if (previousAd != null) {
                // Example: caching A, then B, then C deletes A's files during the third call,
                // unless A matches C.
                if (!previousAd.matches(cachedAd)) {
                    previousAd.deleteFiles();
                }
                getPreferences().edit().remove(oldAdPrefKey).apply();
            }
            previousAd = currentAd;
            if (previousAd != null) {
                previousAd.save(getPreferences(), oldAdPrefKey);
            }
            currentAd = cachedAd;
            // The timestamp is written only after a successful cache, and isCacheValid measures
            // from it.
            preferences.edit().putLong(timestampPrefKey, System.currentTimeMillis()).apply();
        }

        return cachedAd;
    }

    public boolean isCacheValid() {
        // With no stored timestamp the default 0 makes this false. An ad cached at time t stays
        // valid while the clock is below t + 1,800,000 ms.
        return getPreferences().getLong(timestampPrefKey, 0) + cacheDurationMs > System.currentTimeMillis();
    }

    @Nullable
    public CachedAd loadAd() {
        // Only fields still null are loaded, so an ad cached in this process is not replaced by
        // the stored copy. Loading the old record lets the next cacheAd delete its files.
        if (currentAd == null) {
            currentAd = CachedAd.load(getPreferences(), adPrefKey);
        }
        if (previousAd == null) {
            previousAd = CachedAd.load(getPreferences(), oldAdPrefKey);
        }

        return currentAd;
    }
}
