package com.seldara.android.internal.api;

import androidx.annotation.Nullable;

import u.k.a.g;

/**
 * Envelope of every server reply; data may be null even when status is present.
 */
public final class ApiResponse<T> {
    @g(name = "status")
    public final String status = null;
    @Nullable
    @g(name = "data")
    public final T data = null;
}
