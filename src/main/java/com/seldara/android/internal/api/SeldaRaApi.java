/*
 * Declares the server calls that SeldaRaClient.getApi turns into a working instance. Each returns
 * a u1.b typed by its reply. Tracking calls send the offer id as "cid", and the two video calls
 * add the cache key as "videoCacheID". Calls that return data wrap it in ApiResponse. streamUrl
 * and downloadUrl take a full url and yield the raw ResponseBody.
 */
package com.seldara.android.internal.api;

import com.seldara.android.internal.data.CompletionCheck.OfferCompletion;
import com.seldara.android.internal.data.Offer;
import com.seldara.android.internal.data.SessionData;

import java.util.List;

import okhttp3.ResponseBody;

import u1.y.p;
import u1.y.s;
import u1.y.t;

public interface SeldaRaApi {
    @u1.y.d("session")
    u1.b<ApiResponse<SessionData>> getSession();

    @u1.y.d("click")
    u1.b<Void> trackClick(
        @p("cid") long offerId
    );

    @u1.y.d("videoplay")
    u1.b<Void> trackVideoPlay(
        @p("cid") long offerId,
        @p("videoCacheID") String cacheKey
    );

    @u1.y.d("videocomplete")
    u1.b<Void> trackVideoComplete(
        @p("cid") long offerId,
        @p("videoCacheID") String cacheKey
    );

    @u1.y.d("wallopen")
    u1.b<Void> trackWallOpen();

    @u1.y.d("checkforoffercompletion")
    u1.b<ApiResponse<OfferCompletion>> checkOfferCompletion(
        @p("salt") String salt
    );

    @u1.y.d("statuscheck")
    u1.b<ApiResponse<Boolean>> checkStatus(
        @p("ids") String ids
    );

    @u1.y.d("cache")
    u1.b<ApiResponse<List<Offer>>> getCachedAds(
        @p("standard") boolean includeStandard,
        @p("rewarded") boolean includeRewarded
    );

    /**
     * AssetCache.ensureCached uses this call and writes the returned body to a file.
     * SeldaRaClient.ping uses downloadUrl instead and ignores the reply.
     */
    @u1.y.d
    @s
    u1.b<ResponseBody> streamUrl(
        @t String url
    );

    @u1.y.d
    u1.b<ResponseBody> downloadUrl(
        @t String url
    );
}
