/*
 * Base for caches that download ad assets through SeldaRaClient into local files and keep their
 * records in a private SharedPreferences file. Subclasses name files with buildCacheKey, fetch
 * them with ensureCached, and store records through getPreferences. getPreferences asserts that it
 * is called off the main thread. A file that already exists counts as cached and is not fetched
 * again.
 */
package com.seldara.android.internal.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.seldara.android.internal.FileUtils;
import com.seldara.android.internal.Logger;
import com.seldara.android.internal.api.SeldaRaClient;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import okio.BufferedSource;

import u1.r;

public abstract class AssetCache {
    private final SeldaRaClient apiClient;
    private final String prefsName;
    protected final Context appContext;

    AssetCache(@NonNull Context context, @NonNull SeldaRaClient seldaRaClient, @NonNull String preferenceName) {
        appContext = context.getApplicationContext();
        apiClient = seldaRaClient;
        prefsName = preferenceName;
    }

    /**
     * Base64-encodes the whole url in url-safe form with no padding or line breaks, then appends
     * the guessed file name. Different urls therefore give different names. For example, a url
     * ending in /img.png yields <encoded url>_img.png.
     */
    @NonNull
    static String buildCacheKey(@NonNull String url) {
        final String urlFileName = URLUtil.guessFileName(url, null, null);
        return Base64.encodeToString(url.getBytes(), Base64.NO_WRAP|Base64.NO_PADDING|Base64.URL_SAFE) + "_" + urlFileName;
    }

    @NonNull
    SharedPreferences getPreferences() {
        FileUtils.assertBackgroundThread();
        return appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Returns true when the file already exists or the download is written to it. A thrown
     * IOException, a null response, or a false response.c() is logged and returns false. The
     * source is closed in finally whether writing succeeds or fails.
     */
    boolean ensureCached(@NonNull String url, @NonNull File file) {
        if (!file.exists()) {
            r<ResponseBody> response = null;
            try {
                response = apiClient.getApi().streamUrl(url).t();
            } catch (IOException e) {
                Logger.error("Could not fetch " + url, e);
            }

            if (response != null && response.c()) {
                BufferedSource source = response.a().source();
                try {
                    FileUtils.writeToFile(source, file);
                } catch (IOException e) {
                    Logger.error("Could not cache url " + url, e);
                    return false;
                } finally {
                    FileUtils.closeQuietly(source);
                }
            } else {
                Logger.error("Could not fetch " + url);
                return false;
            }
        }

        return true;
    }
}
