/*
 * Holds one JSON reply from SeldaRaApi. Moshi fills status and the optional data payload, and data
 * stays null when the reply has none.
 */
package com.seldara.android.internal.api;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

public final class ApiResponse<T> {
    @Json(name = "status")
    public final String status = null;
    @Nullable
    @Json(name = "data")
    public final T data = null;
}
