/*
 * Each test gets a new MockWebServer, a SeldaRaClient on its /api/ URL and a fresh SessionTracker,
 * then checks what the server recorded, what landed on disk, or what a second cache with the same
 * name finds. Requests are answered by path, so tests can fetch any number of assets in any order.
 * Cache calls go through offMain, which blocks until the worker thread finishes and passes its
 * failure on. Persistence is tested by building a new client or cache with the same name and
 * comparing with what the first one stored.
 */
package com.seldara.android.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;
import android.webkit.WebSettings;

import com.seldara.android.internal.api.ApiResponse;
import com.seldara.android.internal.api.SeldaRaClient;
import com.seldara.android.internal.cache.NativeAdCache;
import com.seldara.android.internal.cache.WebAdCache;
import com.seldara.android.internal.data.AdRequest;
import com.seldara.android.internal.data.CachedAd;
import com.seldara.android.internal.data.CachedWebAd;
import com.seldara.android.internal.data.VideoType;
import com.seldara.android.internal.data.WebAdRequest;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's client and caches against a local server: /api/statuscheck answers JSON, /missing fails, any other path
 * is an asset. Cache calls run off the main thread, as they demand.
 */
@RunWith(RobolectricTestRunner.class)
public class SeldaRaSdkTest {
    /**
     * A new server per test, shut down in stop.
     */
    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The client gets this tracker, so its id can be compared with the app_session_id parameter.
     */
    private final SessionTracker sessionTracker = new SessionTracker();
    private String baseUrl;
    private SeldaRaClient client;

    @Before
    public void start() throws Exception {
        // Answering by path instead of queued responses means request count and order need no
        // setup.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                // For example /a.png answers "asset /a.png", which tests read back from the cached
                // file, and /missing answers 404.
                return path.equals("/missing") ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setBody(path.equals("/api/statuscheck") ? "{\"status\":\"ok\",\"data\":true}" : "asset " + path);
            }
        });
        server.start();
        // The URL ends in /api/, so the status call lands on /api/statuscheck and the wall URL
        // starts with this text plus "wall?".
        baseUrl = server.url("/api/").toString();
        client = new SeldaRaClient(app, sessionTracker, baseUrl);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * The test body runs on the main looper's thread, where cache calls throw (see the last test);
     * get blocks until the worker ends and rethrows its failure wrapped in an ExecutionException.
     */
    private static <T> T offMain(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        return task.get();
    }

    /**
     * A standard video ad with a png image and an mp4 video and no playable, so its cached
     * playable path is "" (see the nativeAdCache test).
     */
    private AdRequest ad(String name) {
        return new AdRequest(VideoType.STANDARD, server.url("/" + name + ".png").toString(),
                server.url("/" + name + ".mp4").toString(), null);
    }

    @Test
    public void baseUrlCallsCarryCommonParamsExtraFieldsAndUserAgentAndDecodeTheReply() throws Exception {
        // Extra fields go after the common parameters, which is why the last query name is checked
        // below.
        client.setExtraFields(Map.of("campaign", "c1"));
        ApiResponse<Boolean> reply = client.getApi().checkStatus("1,2").t().a();
        // The reply is the dispatcher's JSON for /api/statuscheck, decoded into status "ok" and
        // data true.
        assertEquals("ok", reply.status);
        assertEquals(true, reply.data);

        RecordedRequest request = server.takeRequest();
        HttpUrl url = request.getRequestUrl();
        assertEquals("1,2", url.queryParameter("ids"));
        // These values depend on the test app's settings and package.
        assertEquals("1", url.queryParameter("appid"));
        assertEquals("com.peldavo.cashloot", url.queryParameter("pkg_id"));
        assertEquals(sessionTracker.getSessionId(), url.queryParameter("app_session_id"));
        assertEquals("campaign", url.queryParameterName(url.querySize() - 1));
        assertEquals("c1", url.queryParameter("campaign"));
        // Calls under the base URL carry the WebView's default agent; calls to other URLs keep
        // OkHttp's own, as the next test shows.
        assertEquals(WebSettings.getDefaultUserAgent(app), request.getHeader("User-Agent"));
    }

    @Test
    public void otherUrlsGoOutUntouched() throws Exception {
        // A full URL outside the base URL gets no added parameters: the recorded path is exactly
        // /files/a.png, with no query.
        assertTrue(client.getApi().downloadUrl(server.url("/files/a.png").toString()).t().c());
        RecordedRequest request = server.takeRequest();
        assertEquals("/files/a.png", request.getPath());
        assertTrue(request.getHeader("User-Agent").startsWith("okhttp/"));
    }

    @Test
    public void advertisingIdIsSentOnlyWhileTrackingIsNotLimited() {
        // With an advertising id set and no limit flag, the id is sent and tracking counts as
        // enabled.
        Settings.Secure.putString(app.getContentResolver(), "advertising_id", "ad-1");
        HttpUrl url = HttpUrl.get(client.buildWallUrl("u1"));
        assertEquals("ad-1", url.queryParameter("gaid"));
        assertEquals("true", url.queryParameter("ad_tracking_enabled"));

        // Limiting tracking drops gaid and turns the flag false, although the id is still set.
        Settings.Secure.putInt(app.getContentResolver(), "limit_ad_tracking", 1);
        url = HttpUrl.get(client.buildWallUrl("u1"));
        assertNull(url.queryParameter("gaid"));
        assertEquals("false", url.queryParameter("ad_tracking_enabled"));
    }

    @Test
    public void pingOnAFreshClientReachesTheUrl() throws Exception {
        client.ping(server.url("/pixel").toString());
        // takeRequest waits at most five seconds and gives null when nothing arrives, which fails
        // the test.
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
    }

    @Test
    public void wallUrlNamesThePlayerThenCarriesTheSameCommonParams() {
        String wallUrl = client.buildWallUrl("u1");
        assertTrue(wallUrl, wallUrl.startsWith(baseUrl + "wall?salt=u1&location=sdk&"));
        // A second client on the same tracker builds the identical URL, so nothing random per
        // client enters it.
        assertEquals(new SeldaRaClient(app, sessionTracker, baseUrl).buildWallUrl("u1"), wallUrl);
    }

    @Test
    public void aFailedAssetGivesNullFetchesNoMoreAndLeavesTheCacheInvalid() throws Exception {
        NativeAdCache cache = new NativeAdCache(app, client, "native");
        // The image URL is the one that fails, and the test expects a null result with the video
        // never requested.
        AdRequest ad = new AdRequest(VideoType.REWARDED, server.url("/missing").toString(),
                server.url("/a.mp4").toString(), null);
        assertNull(offMain(() -> cache.cacheAd(ad)));
        // Only the failed image request reached the server: the mp4 was not fetched.
        assertEquals(1, server.getRequestCount());
        assertFalse(offMain(cache::isCacheValid));
    }

    @Test
    public void nativeAdCacheFetchesAssetsOnceAndDropsTheAdBeforeTheLastUnlessItMatches() throws Exception {
        NativeAdCache cache = new NativeAdCache(app, client, "native");
        assertFalse(offMain(cache::isCacheValid));
        CachedAd a = offMain(() -> cache.cacheAd(ad("a")));
        assertEquals("asset /a.png", new String(Files.readAllBytes(new File(a.image).toPath())));
        // The ad has no playable, so its path is "".
        assertEquals("", a.playable);
        assertTrue(offMain(cache::isCacheValid));
        CachedAd b = offMain(() -> cache.cacheAd(ad("b")));
        offMain(() -> cache.cacheAd(ad("a")));
        // Trace: a.png, a.mp4, b.png, b.mp4 make 4 requests; caching a again fetched nothing.
        assertEquals(4, server.getRequestCount());
        CachedAd c = offMain(() -> cache.cacheAd(ad("c")));
        // When c arrives, the last ad is a and the one before is b, so b's files go and a's stay.
        assertFalse(new File(b.image).exists());
        assertTrue(new File(a.image).exists());

        // After a restart, loadAd brings back the ad and the one before it, so the next refresh drops its files.
        NativeAdCache restarted = new NativeAdCache(app, client, "native");
        // The restarted cache loads the last stored ad, c.
        assertTrue(c.matches(offMain(restarted::loadAd)));
        offMain(() -> restarted.cacheAd(ad("d")));
        assertFalse(new File(a.image).exists());
    }

    @Test
    public void webAdCacheStoresThePlayableAndLoadsItAfterARestart() throws Exception {
        WebAdCache cache = new WebAdCache(app, client, "web");
        assertFalse(offMain(cache::isCacheValid));
        CachedWebAd cached = offMain(() -> cache.cacheAd(new WebAdRequest(server.url("/p.html").toString())));
        assertEquals("asset /p.html", new String(Files.readAllBytes(new File(cached.playable).toPath())));
        assertTrue(offMain(cache::isCacheValid));
        // A new cache with the same name "web" finds the stored playable path.
        assertEquals(cached.playable, offMain(new WebAdCache(app, client, "web")::loadAd).playable);
        // A playable that fails to download gives null.
        assertNull(offMain(() -> cache.cacheAd(new WebAdRequest(server.url("/missing").toString()))));
    }

    @Test(expected = IllegalStateException.class)
    public void cacheCallsOnTheMainThreadAreRefused() {
        // Called on the main looper's thread, so the cache throws IllegalStateException, which the
        // annotation expects.
        new WebAdCache(app, client, "web").isCacheValid();
    }
}
