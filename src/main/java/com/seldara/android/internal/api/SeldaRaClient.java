/*
 * Builds and holds the single SeldaRaApi used to talk to the server at baseUrl, and builds the
 * wall url. getApi creates the API lazily. Its OkHttp client rewrites each request whose url
 * starts with baseUrl, adding device, app, advertising-id and session query parameters and the
 * device user agent. It then passes the chain to an optional extra interceptor. addCommonParams is
 * shared by that rewrite and buildWallUrl, so wall urls carry the same parameters as API calls.
 * Extra fields are read on each request, so a later setExtraFields affects later requests.
 */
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

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import u1.r;
import u1.s;

public final class SeldaRaClient {
    private final Context appContext;
    private final AdvertisingIdProvider adIdProvider;
    private final SessionTracker sessionTracker;
    private final String baseUrl;
    /**
     * Read by runInterceptor on every request. When it is null, the chain proceeds with the
     * request unchanged.
     */
    private Interceptor interceptor;
    @Nullable
    private volatile SeldaRaApi api;
    /**
     * setExtraFields replaces this with a fresh copy rather than changing it, so readers can take
     * the reference once and iterate without locking.
     */
    private volatile Map<String, String> extraFields;
    public SeldaRaClient(@NonNull Context context, @NonNull SessionTracker sessionTracker, @NonNull String baseUrl) {
        // Only the application context is kept, so the client holds no activity.
        appContext = context.getApplicationContext();
        this.sessionTracker = sessionTracker;
        this.baseUrl = baseUrl;
        adIdProvider = new AdvertisingIdProvider(context);
    }

    /**
     * Uses the WebView default user agent on API 17 and above. If that throws, or on older
     * versions, it falls back to the http.agent system property, which can be null.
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
    private Response runInterceptor(@NonNull Interceptor.Chain chain) throws IOException {
        if (interceptor != null) {
            return interceptor.intercept(chain);
        } else {
            return chain.proceed(chain.request());
        }
    }

    /**
     * Appends to the given builder and returns that same builder. ad_tracking_enabled is always
     * sent, but gaid only when tracking is on: with tracking off the url carries
     * ad_tracking_enabled=false and no gaid. Extra fields come last, and addQueryParameter
     * appends, so an extra key that repeats a fixed name adds a second value instead of replacing
     * it.
     */
    @NonNull
    private HttpUrl.Builder addCommonParams(@NonNull HttpUrl.Builder builder) {
        DeviceInfo deviceInfo = DeviceInfo.get(appContext);
        AppInfo appInfo = AppInfo.get(appContext);
        boolean adTracking = adIdProvider.isAdTrackingEnabled();
        if (adTracking) {
            builder.addQueryParameter("gaid", adIdProvider.getAdvertisingId());
        }
        builder.addQueryParameter("ad_tracking_enabled", Boolean.toString(adTracking));
        builder.addQueryParameter("seldara_uid", adIdProvider.getUid());
        builder.addQueryParameter("appid", Integer.toString(deviceInfo.appId));
        builder.addQueryParameter("platform", "Android");
        builder.addQueryParameter("sdk_type", "Android");
        builder.addQueryParameter("osversion", Build.VERSION.RELEASE);
        builder.addQueryParameter("device", Build.MODEL);
        builder.addQueryParameter("devicename", appInfo.getDeviceName());
        builder.addQueryParameter("sdk_version", "2.5.0");
        builder.addQueryParameter("pkg_id", appInfo.packageName);
        builder.addQueryParameter("pkg_rev", appInfo.packageRevision);
        builder.addQueryParameter("app_version", appInfo.appVersion);
        builder.addQueryParameter("display_w", Integer.toString(appInfo.displayWidth));
        builder.addQueryParameter("display_h", Integer.toString(appInfo.displayHeight));
        builder.addQueryParameter("display_d", Float.toString(appInfo.displayDensity));
        builder.addQueryParameter("language_code", Locale.getDefault().getISO3Language());
        builder.addQueryParameter("timezone", appInfo.getTimezone());
        builder.addQueryParameter("carrier_name", appInfo.getCarrierName());
        builder.addQueryParameter("app_session_id", sessionTracker.getSessionId());

        // Read once into a local because setExtraFields may swap the field at the same time. The
        // null check and the loop then use the same map.
        Map<String, String> extra = extraFields;

        if (extra != null) {
            if (deviceInfo.debug) {
                Log.i("SeldaRa", "Sending extra fields: " + extra);
            }
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        return builder;
    }

    @NonNull
    public SeldaRaApi getApi() {
        // Double-checked locking: the outer check avoids taking the lock once the API is built,
        // and the inner check stops two threads that both saw null from building two clients.
        if (api == null) {
            synchronized (this) {
                if (api == null) {
                    OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                    // Only the read timeout is raised, to 30 seconds; the other timeouts keep
                    // OkHttp's defaults.
                    httpClientBuilder.readTimeout(30, TimeUnit.SECONDS);
                    // Requests to the base url get the common parameters and the device user agent
                    httpClientBuilder.addInterceptor(new Interceptor() {
                        final LazyValue<String, Context> userAgents = new LazyValue<>(SeldaRaClient::determineUserAgent);

                        @NonNull
                        @Override
                        public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
                            Request request = chain.request();
                            HttpUrl url = request.url();
                            // The match is a plain string prefix. A request to another host, such
                            // as a cache download passed to streamUrl, goes out with its own url
                            // and user agent.
                            if (url.toString().startsWith(baseUrl)) {
                                Request.Builder newRequest = request.newBuilder();

                                HttpUrl.Builder newUrlBuilder = addCommonParams(url.newBuilder());
                                HttpUrl newUrl = newUrlBuilder.build();
                                newRequest.url(newUrl);

                                String userAgent = userAgents.get(appContext);
                                // header replaces any User-Agent already set on the request.
                                newRequest.header("User-Agent", userAgent);

                                request = newRequest.build();
                            }

                            return chain.proceed(request);
                        }
                    });
                    // Added after the rewrite interceptor, so the extra interceptor sees the
                    // request with the parameters already added.
                    httpClientBuilder.addInterceptor(SeldaRaClient.this::runInterceptor);

                    // s.b is given the base url, a value from u1.x.a.a.a built on Data.moshi(),
                    // and the OkHttp client above. Its result creates the SeldaRaApi instance.
                    s.b seldaRaBuilder = new s.b();
                    seldaRaBuilder.a(baseUrl);
                    seldaRaBuilder.a(u1.x.a.a.a(Data.moshi()));
                    seldaRaBuilder.a(httpClientBuilder.build());
                    api = seldaRaBuilder.a()
                        .a(SeldaRaApi.class);
                }
            }
        }

        return api;
    }

    /**
     * Sends a request to url through downloadUrl and discards both the response and any failure.
     */
    public void ping(@NonNull String url) {
        getApi().downloadUrl(url).a(new u1.d<ResponseBody>() {
            @Override
            public void onResponse(@NonNull u1.b<ResponseBody> call, @NonNull r<ResponseBody> response) {
            }

            @Override
            public void onFailure(@NonNull u1.b<ResponseBody> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Copies the map, so later changes to the caller's map do not reach requests.
     */
    public synchronized void setExtraFields(@NonNull Map<String, String> fields) {
        extraFields = new HashMap<>(fields);
    }

    @NonNull
    public String buildWallUrl(@NonNull String userId) {
        // HttpUrl.get throws IllegalArgumentException when baseUrl is not a valid http or https
        // url.
        HttpUrl.Builder urlBuilder = HttpUrl.get(baseUrl).newBuilder();
        urlBuilder.addPathSegment("wall");
        // The wall url carries the user id as salt and location=sdk ahead of the common
        // parameters, giving baseUrl/wall?salt=<userId>&location=sdk&gaid...
        urlBuilder.addQueryParameter("salt", userId);
        urlBuilder.addQueryParameter("location", "sdk");
        urlBuilder = addCommonParams(urlBuilder);

        return urlBuilder.toString();
    }

}
