package com.seldara.android.internal.api;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldara.android.internal.AppInfo;
import com.seldara.android.internal.DeviceInfo;
import com.seldara.android.internal.LazyValue;
import com.seldara.android.internal.SessionTracker;
import com.seldara.android.internal.advertising.AdvertisingIdProvider;
import com.seldara.android.internal.data.Data;

import j1.b0;
import j1.d0;
import j1.e0;
import j1.v;
import j1.w;
import j1.z;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import u1.r;
import u1.s;

/**
 * Builds the API once, on demand. Every request aimed at the base URL gets device, app and session
 * parameters and the device user agent.
 */
public final class SeldaRaClient {
    private final Context appContext;
    private final AdvertisingIdProvider adIdProvider;
    private final SessionTracker sessionTracker;
    private final String baseUrl;
    private w interceptor;
    @Nullable
    private volatile SeldaRaApi api;
    private volatile Map<String, String> extraFields;
    public SeldaRaClient(@NonNull Context context, @NonNull SessionTracker sessionTracker, @NonNull String baseUrl) {
        appContext = context.getApplicationContext();
        this.sessionTracker = sessionTracker;
        this.baseUrl = baseUrl;
        adIdProvider = new AdvertisingIdProvider(context);
    }

    /**
     * Below API 17, or when the WebView lookup throws, the "http.agent" system property is used
     * instead.
     */
    private static String determineUserAgent(@NonNull final Context context) {
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                return WebSettings.getDefaultUserAgent(context);
            } catch (Exception ignored) {
            }
        }

        return System.getProperty("http.agent");
    }

    @NonNull
    private d0 runInterceptor(@NonNull w.a chain) throws IOException {
        // While no interceptor is set, requests pass through unchanged.
        if (interceptor != null) {
            return interceptor.intercept(chain);
        } else {
            return chain.a(chain.u());
        }
    }

    /**
     * Shared by API requests and buildWallUrl, so both carry the same parameters. The advertising
     * id is sent only when ad tracking is enabled. Extra fields are added last, after the standard
     * ones.
     */
    @NonNull
    private v.a addCommonParams(@NonNull v.a builder) {
        DeviceInfo deviceInfo = DeviceInfo.get(appContext);
        AppInfo appInfo = AppInfo.get(appContext);
        boolean adTracking = adIdProvider.isAdTrackingEnabled();
        if (adTracking) {
            builder.c("gaid", adIdProvider.getAdvertisingId());
        }
        builder.c("ad_tracking_enabled", Boolean.toString(adTracking));
        builder.c("seldara_uid", adIdProvider.getUid());
        builder.c("appid", Integer.toString(deviceInfo.appId));
        builder.c("platform", "Android");
        builder.c("sdk_type", "Android");
        builder.c("osversion", Build.VERSION.RELEASE);
        builder.c("device", Build.MODEL);
        builder.c("devicename", appInfo.getDeviceName());
        builder.c("sdk_version", "2.5.0");
        builder.c("pkg_id", appInfo.packageName);
        builder.c("pkg_rev", appInfo.packageRevision);
        builder.c("app_version", appInfo.appVersion);
        builder.c("display_w", Integer.toString(appInfo.displayWidth));
        builder.c("display_h", Integer.toString(appInfo.displayHeight));
        builder.c("display_d", Float.toString(appInfo.displayDensity));
        builder.c("language_code", Locale.getDefault().getISO3Language());
        builder.c("timezone", appInfo.getTimezone());
        builder.c("carrier_name", appInfo.getCarrierName());
        builder.c("app_session_id", sessionTracker.getSessionId());

        // The volatile field is read once, so the loop works on one map even if setExtraFields
        // replaces it meanwhile.
        Map<String, String> extra = extraFields;

        if (extra != null) {
            if (deviceInfo.debug) {
                Log.i("SeldaRa", "Sending extra fields: " + extra);
            }
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                builder.c(entry.getKey(), entry.getValue());
            }
        }

        return builder;
    }

    /**
     * Double-checked locking on the volatile field: the API is built once, and later calls skip
     * the lock.
     */
    @NonNull
    public SeldaRaApi getApi() {
        if (api == null) {
            synchronized (this) {
                if (api == null) {
                    z.a httpClientBuilder = new z.a();
                    httpClientBuilder.b(30, TimeUnit.SECONDS);
                    // Requests to the base url get the common parameters and the device user agent
                    httpClientBuilder.a(new w() {
                        final LazyValue<String, Context> userAgents = new LazyValue<>(SeldaRaClient::determineUserAgent);

                        @NonNull
                        @Override
                        public d0 intercept(@NonNull w.a chain) throws IOException {
                            b0 request = chain.u();
                            v url = request.h();
                            // Plain string prefix match on baseUrl; any other URL is sent as it
                            // came.
                            if (url.toString().startsWith(baseUrl)) {
                                b0.a newRequest = request.g();

                                v.a newUrlBuilder = addCommonParams(url.i());
                                v newUrl = newUrlBuilder.a();
                                newRequest.a(newUrl);

                                String userAgent = userAgents.get(appContext);
                                newRequest.a("User-Agent", userAgent);

                                request = newRequest.a();
                            }

                            return chain.a(request);
                        }
                    });
                    // Reads the interceptor field on each request, so an interceptor set after the
                    // client is built still applies.
                    httpClientBuilder.a(SeldaRaClient.this::runInterceptor);

                    s.b seldaRaBuilder = new s.b();
                    seldaRaBuilder.a(baseUrl);
                    seldaRaBuilder.a(u1.x.a.a.a(Data.moshi()));
                    seldaRaBuilder.a(httpClientBuilder.a());
                    api = seldaRaBuilder.a()
                        .a(SeldaRaApi.class);
                }
            }
        }

        return api;
    }

    public void ping(@NonNull String url) {
        // The outcome is ignored; both success and failure are dropped.
        getApi().downloadUrl(url).a(new u1.d<e0>() {
            @Override
            public void onResponse(@NonNull u1.b<e0> call, @NonNull r<e0> response) {
            }

            @Override
            public void onFailure(@NonNull u1.b<e0> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Copied, so later changes to the caller's map do not reach requests; readers only ever see a
     * whole map.
     */
    public synchronized void setExtraFields(@NonNull Map<String, String> fields) {
        extraFields = new HashMap<>(fields);
    }

    /**
     * Absolute wall URL: the "wall" path segment, salt set to userId, location set to "sdk", then
     * the common parameters.
     */
    @NonNull
    public String buildWallUrl(@NonNull String userId) {
        v.a urlBuilder = v.d(baseUrl).i();
        urlBuilder.a("wall");
        urlBuilder.c("salt", userId);
        urlBuilder.c("location", "sdk");
        urlBuilder = addCommonParams(urlBuilder);

        return urlBuilder.toString();
    }

}
