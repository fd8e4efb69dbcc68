/*
 * Holds an ad's video kind and asset URLs; hasVideo and hasPlayable treat a null or empty URL
 * alike as absent, so a videoUrl of "" gives false.
 */
package com.seldara.android.internal.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdRequest {
    public final VideoType videoType;
    /**
     * Unlike the other two URLs, imageUrl is not marked nullable.
     */
    public final String imageUrl;
    @Nullable
    public final String videoUrl, playableUrl;

    public AdRequest(@NonNull VideoType videoType, String imageUrl, @Nullable String videoUrl, @Nullable String playableUrl) {
        this.videoType = videoType;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.playableUrl = playableUrl;
    }

    public boolean hasVideo() {
        return !TextUtils.isEmpty(videoUrl);
    }

    public boolean hasPlayable() {
        return !TextUtils.isEmpty(playableUrl);
    }
}
