package com.seldara.android.internal.data;

/**
 * A reply type of the API; no code reads its fields.
 */
public final class SessionData {
}
