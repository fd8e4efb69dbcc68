package com.seldara.android.internal.data;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * The one Moshi that decodes the API's replies, and the JSON form in which cached ads are stored.
 */
public final class Data {
    private static final Moshi moshi = new Moshi.Builder().build();

    private Data() {
    }

    @NonNull
    public static Moshi moshi() {
        return moshi;
    }

    static <T> void save(@NonNull SharedPreferences preferences, @NonNull String key, @NonNull Class<T> type, T value) {
        preferences.edit().putString(key, moshi.adapter(type).toJson(value)).apply();
    }

    /**
     * Null when nothing, or nothing readable, is stored under the key.
     */
    @Nullable
    static <T> T load(@NonNull SharedPreferences preferences, @NonNull String key, @NonNull Class<T> type) {
        String json = preferences.getString(key, null);
        try {
            return json == null ? null : moshi.adapter(type).fromJson(json);
        } catch (IOException e) {
            return null;
        }
    }
}
