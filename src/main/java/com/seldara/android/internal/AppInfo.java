/*
 * Collects the app's package name, its version code as text, its version name and the display's
 * pixel size and density once, when get builds the object from the application context. Device
 * name, time zone and carrier name are read fresh on each call instead. get turns a failed lookup
 * of the app's own package into an IllegalStateException, so callers handle no checked exception.
 */
package com.seldara.android.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import java.util.TimeZone;

/**
 * The app's package and version, the display and the network operator.
 */
public final class AppInfo {
    /**
     * packageRevision is versionCode as decimal text, so 42 becomes "42".
     */
    public final String packageName, packageRevision, appVersion;
    public final int displayWidth, displayHeight;
    public final float displayDensity;
    private final Context appContext;

    private AppInfo(@NonNull Context context) throws PackageManager.NameNotFoundException {
        appContext = context.getApplicationContext();
        packageName = appContext.getPackageName();
        PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(packageName, 0);
        packageRevision = Integer.toString(packageInfo.versionCode);
        appVersion = packageInfo.versionName;
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        displayWidth = metrics.widthPixels;
        displayHeight = metrics.heightPixels;
        displayDensity = metrics.density;
    }

    @NonNull
    public static AppInfo get(@NonNull Context context) {
        try {
            return new AppInfo(context);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @NonNull
    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @NonNull
    public String getTimezone() {
        // Read on each call, so a zone change after construction shows up.
        return TimeZone.getDefault().getID();
    }

    public String getCarrierName() {
        return ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
    }
}
