package com.seldara.android.internal.data;

public final class CompletionCheck {
    /**
     * A reply type of the API; no code reads its fields.
     */
    public static final class OfferCompletion {
    }
}
