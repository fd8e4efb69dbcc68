/*
 * Reads the SDK's app id, debug flag and base URL from the manifest meta-data of the context's
 * package; each get call reads them again and builds a new object.
 */
package com.seldara.android.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * The SDK's settings, which the app gives as meta-data in its AndroidManifest.xml.
 */
public final class DeviceInfo {
    public final int appId;
    public final boolean debug;
    public final String baseUrl;

    private DeviceInfo(@NonNull Bundle metaData) {
        // A key that is absent gives the Bundle default: 0, false or null.
        appId = metaData.getInt("com.seldara.android.APP_ID");
        debug = metaData.getBoolean("com.seldara.android.DEBUG");
        baseUrl = metaData.getString("com.seldara.android.BASE_URL");
    }

    @NonNull
    public static DeviceInfo get(@NonNull Context context) {
        try {
            return new DeviceInfo(context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
