package com.seldara.android.internal;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * Names the app's session with a random id.
 */
public final class SessionTracker {
    private final String sessionId = UUID.randomUUID().toString();

    @NonNull
    public String getSessionId() {
        return sessionId;
    }
}
