/*
 * Holds the single URL of a web ad's playable, fixed at construction.
 */
package com.seldara.android.internal.data;

import androidx.annotation.NonNull;

public final class WebAdRequest {
    public final String playableUrl;

    public WebAdRequest(@NonNull String playableUrl) {
        this.playableUrl = playableUrl;
    }
}
