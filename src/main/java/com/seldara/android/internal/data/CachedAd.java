package com.seldara.android.internal.data;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * An ad and the paths of its cached assets; an asset that the ad does not need has an empty path.
 */
public final class CachedAd {
    public final AdRequest ad;
    public final String image, video, playable;

    public CachedAd(@NonNull AdRequest ad, @NonNull File image, @NonNull File video, @NonNull File playable) {
        this.ad = ad;
        this.image = image.getPath();
        this.video = video.getPath();
        this.playable = playable.getPath();
    }

    public void save(@NonNull SharedPreferences preferences, @NonNull String key) {
        Data.save(preferences, key, CachedAd.class, this);
    }

    @Nullable
    public static CachedAd load(@NonNull SharedPreferences preferences, @NonNull String key) {
        return Data.load(preferences, key, CachedAd.class);
    }

    /**
     * True when both ads stand on the same files.
     */
    public boolean matches(@NonNull CachedAd other) {
        return image.equals(other.image) && video.equals(other.video) && playable.equals(other.playable);
    }

    public void deleteFiles() {
        new File(image).delete();
        new File(video).delete();
        new File(playable).delete();
    }
}
