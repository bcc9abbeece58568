/*
 * Maps a requested banner width and height from the request extras to one of three Chartboost
 * banner sizes. resolveBannerSize reads width and height from the server extras as strings and
 * from the local extras as Integers, and prefers the server values only when both parse.
 * findBannerSize rejects requests larger than the screen in density-independent units. It then
 * filters the supported sizes against the request with BannerSizeFilter and returns the passing
 * size with the largest area. Any miss yields null, which the banner adapter reports as invalid
 * parameters.
 */
package com.yandex.mobile.ads.mediation.chartboost;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.chartboost.sdk.ads.Banner;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.collections.CollectionsKt__IterablesKt;
import kotlin.collections.MapsKt__MapsJVMKt;
import kotlin.math.MathKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class BannerSizeResolver {

    public final BannerSizeCatalog sizeCatalog;

    public BannerSizeResolver() {
        this(new BannerSizeCatalog());
    }

    public BannerSizeResolver(BannerSizeCatalog bannerSizeCatalog) {
        this.sizeCatalog = bannerSizeCatalog;
    }

    public final Banner.BannerSize findBannerSize(Integer width, Integer height) {
        // If either dimension is null the method returns null without reading display metrics.
        if (width != null && height != null) {
            int requestedWidth = width;
            int requestedHeight = height;
            BannerSize requestedSize = new BannerSize(requestedWidth, requestedHeight);
            this.sizeCatalog.getClass();
            Resources system = Resources.getSystem();
            DisplayMetrics displayMetrics = system.getDisplayMetrics();
            // Screen size in dp is the pixel count divided by density, rounded. For example, 1080
            // px at density 2.625 gives 411 dp wide.
            int roundToInt = MathKt.roundToInt(((float) displayMetrics.widthPixels) / displayMetrics.density);
            int roundToInt2 = MathKt.roundToInt(((float) displayMetrics.heightPixels) / displayMetrics.density);
            // A request wider or taller than the screen returns null even if a smaller supported
            // size would pass the filter.
            if (requestedWidth <= roundToInt && requestedHeight <= roundToInt2) {
                // The listed order is LEADERBOARD, MEDIUM, STANDARD. The LinkedHashMap keeps this
                // order, and that order decides ties in the area search below.
                List<Banner.BannerSize> supportedSizes = CollectionsKt__CollectionsKt.listOf(new Banner.BannerSize[]{Banner.BannerSize.LEADERBOARD, Banner.BannerSize.MEDIUM, Banner.BannerSize.STANDARD});
                int capacity = MapsKt__MapsJVMKt.mapCapacity(CollectionsKt__IterablesKt.collectionSizeOrDefault(supportedSizes, 10));
                // The capacity is raised to at least 16, so the three entries never trigger a
                // resize.
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap<BannerSize, Banner.BannerSize> linkedHashMap = new LinkedHashMap<>(capacity);
                for (Banner.BannerSize size : supportedSizes) {
                    // Keys are this package's BannerSize, so filtering and area comparison work on
                    // plain width and height. The SDK size is recovered from the map afterwards.
                    linkedHashMap.put(new BannerSize(size.width, size.height), size);
                }
                BannerSizeCatalog bannerSizeCatalog = this.sizeCatalog;
                Set<BannerSize> keySet = linkedHashMap.keySet();
                bannerSizeCatalog.getClass();
                Sequence sequence = SequencesKt.filter(CollectionsKt.asSequence(keySet), new BannerSizeFilter(requestedSize));
                Iterator it = sequence.iterator();
                Object next;
                if (!it.hasNext()) {
                    next = null;
                } else {
                    next = it.next();
                    // Picks the fitting size with the largest area.
                    if (it.hasNext()) {
                        int maxArea = ((BannerSize) next).area;
                        do {
                            Object candidate = it.next();
                            int area = ((BannerSize) candidate).area;
                            // The strict less-than keeps the first of two equal-area candidates,
                            // so ties go to the size earlier in the list.
                            if (maxArea < area) {
                                next = candidate;
                                maxArea = area;
                            }
                        } while (it.hasNext());
                    }
                }
                BannerSize bestSize = (BannerSize) next;
                if (bestSize != null) {
                    // The lookup relies on BannerSize equality by width and height, so the chosen
                    // key maps back to its SDK size.
                    return linkedHashMap.get(bestSize);
                }
            }
        }
        return null;
    }

    public final Banner.BannerSize resolveBannerSize(AdRequestParams adRequestParams) {
        Integer serverWidth;
        Integer serverHeight;
        Integer localWidth = null;
        Integer localHeight = null;
        try {
            // Server extras hold strings. A non-numeric value such as "abc" makes parseInt throw,
            // which is caught and leaves serverWidth null.
            String str = (String) adRequestParams.serverExtras.get("width");
            if (str != null) {
                serverWidth = Integer.parseInt(str);
            } else {
                serverWidth = null;
            }
        } catch (Exception unused) {
            serverWidth = null;
        }
        try {
            String str2 = (String) adRequestParams.serverExtras.get("height");
            if (str2 != null) {
                serverHeight = Integer.parseInt(str2);
            } else {
                serverHeight = null;
            }
        } catch (Exception unused2) {
            serverHeight = null;
        }
        try {
            // Local extras must hold Integer objects. A value of another type, such as a String,
            // throws ClassCastException here and is treated as absent.
            localWidth = (Integer) adRequestParams.localExtras.get("width");
        } catch (Exception unused3) {
        }
        try {
            localHeight = (Integer) adRequestParams.localExtras.get("height");
        } catch (Exception unused4) {
        }
        // Server values win only as a complete pair. For example, a server width of "320" with no
        // height falls back to both local values rather than mixing sources.
        if (serverWidth != null && serverHeight != null) {
            return findBannerSize(serverWidth, serverHeight);
        }
        return findBannerSize(localWidth, localHeight);
    }
}
