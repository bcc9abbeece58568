/*
 * Fills ImageViews with images fetched by URL and keeps decoded bitmaps in a soft-reference memory
 * cache. load runs on the main thread and serves hits straight away. Otherwise it queues the view
 * and an optional callback under the URL. Only the first request for a URL starts a download,
 * whose ImageCallback later serves every queued view. urlByView records each view's latest URL so
 * a view reused for another image ignores older results.
 */
package com.appbrain.core;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.appbrain.ads.LruCache2;
import com.appbrain.ads2.AdAdapter;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Loads images asynchronously and caches them.
 */
public final class ImageLoader {
    public final NodeCache downloader;
    public final HashMap viewsByUrl;
    public final HashMap callbacksByUrl;
    public final WeakHashMap urlByView;
    public int maxPixels;
    // Cached for URLs whose image could not be loaded.
    public final Bitmap emptyBitmap;
    public final AdAdapter memoryCache;
    public static ImageLoader instance;

    public final synchronized void loadImage(ImageView imageView, String url) {
        load(imageView, url, null);
    }

    public final synchronized void load(
        ImageView view, String url, ImageCallback callback) {
        // Views are changed directly here, so a call from any other thread is rejected.
        if (!UiThread.isOnMainThread()) {
            throw new IllegalStateException(
                "Call imagedownloader on the UI thread only.");
        }

        // Recorded before any early return so that results for an older URL on this view are
        // ignored later.
        urlByView.put(view, url);
        // An empty URL leaves the view as it is and reports null to the callback.
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.accept(null);
            }
            return;
        }

        // Check cache
        LruCache2 cache = (LruCache2) memoryCache.map;
        SoftReference reference = (SoftReference) cache.get(url);
        Object cached;
        if (reference == null) {
            cached = null;
        } else {
            cached = reference.get();
            // The cache holds soft references; a cleared one is removed and treated as a miss.
            if (cached == null) {
                cache.remove(url);
            }
        }
        Bitmap bitmap = (Bitmap) cached;
        if (bitmap != null) {
            if (bitmap != emptyBitmap) {
                view.setVisibility(View.VISIBLE);
                view.setImageBitmap(bitmap);
                if (callback != null) {
                    callback.accept(bitmap);
                }
            } else {
                // emptyBitmap marks a URL that failed before, so the view is hidden without
                // retrying.
                view.setVisibility(View.GONE);
                if (callback != null) {
                    callback.accept(null);
                }
            }
            urlByView.remove(view);
            return;
        }

        if (callback != null) {
            List callbacks = (List) callbacksByUrl.get(url);
            if (callbacks == null) {
                callbacks = new ArrayList();
                callbacksByUrl.put(url, callbacks);
            }

            callbacks.add(callback);
        }

        // An existing list means a download for this URL is already pending, so the view just
        // joins it.
        List views = (List) viewsByUrl.get(url);
        if (views != null) {
            views.add(view);
            return;
        }

        views = new ArrayList();
        views.add(view);
        viewsByUrl.put(url, views);
        downloader.addListener(url, new ImageCallback(this, url));
    }

    public static synchronized ImageLoader getInstance() {

        if (instance == null) {
            instance = new ImageLoader();
        }

        return instance;
    }

    public ImageLoader() {
        emptyBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        viewsByUrl = new HashMap();
        callbacksByUrl = new HashMap();
        urlByView = new WeakHashMap();
        memoryCache = new AdAdapter(8);
        downloader = new NodeCache(0);
    }
}
