/*
 * Static helpers for disk work off the main thread: a check that throws on the main thread, a
 * cache subfolder, streaming a source into a file, and closing without errors.
 */
package com.seldara.android.internal;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

public final class FileUtils {
    private FileUtils() {
    }

    public static void assertBackgroundThread() {
        // A background thread without a looper gets null here, which is not the main looper, so
        // the check passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Must not be called on the main thread");
        }
    }

    /**
     * A folder of that name in the app's cache directory, made when missing.
     */
    @NonNull
    public static File getCacheDirectory(@NonNull Context context, @NonNull String name) {
        File directory = new File(context.getCacheDir(), name);
        directory.mkdirs();
        return directory;
    }

    public static void writeToFile(@NonNull BufferedSource source, @NonNull File file) throws IOException {
        // The try closes the sink even when reading fails; the source stays open for the caller.
        try (Sink sink = Okio.sink(file)) {
            source.readAll(sink);
        }
    }

    public static void closeQuietly(@Nullable Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }
}
