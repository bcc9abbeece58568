/*
 * Receives the outcome of one asynchronous step and applies it. With classId 0 it takes downloaded
 * image bytes for one URL and decodes them. It then updates the ImageLoader cache, fills or hides
 * every ImageView still waiting on that URL, notifies queued callbacks and clears the URL's
 * pending entries. With classId 1 it only attaches the slot host's click listener to an ImageView.
 * Loader state is touched only while holding the loader's monitor, the same one its synchronized
 * load method takes.
 */
package com.appbrain.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.appbrain.ads.AdSlot;
import com.appbrain.ads.ClickListener;
import com.appbrain.ads.LruCache2;

import java.io.ByteArrayInputStream;
import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.List;

public final class ImageCallback implements ResultConsumer {
    /**
     * Selects the branch in accept: 0 from the ImageLoader constructor, 1 from the ImageView one.
     */
    public final int classId;
    public final Object target;
    public final Object owner;

    /**
     * The loader goes into owner and the URL into target, whatever the parameter names say; accept
     * casts them back in that order.
     */
    public ImageCallback(ImageLoader target, String owner) {
        this.classId = 0;
        this.owner = target;
        this.target = owner;
    }

    public ImageCallback(ImageView target, AdSlot owner) {
        this.classId = 1;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void accept(Object param1) {
        switch(classId){
            case 0:{
                NodeData imageData = (NodeData) param1;
                Bitmap bitmap = null;
                if (imageData != null && imageData.data != null) {
                    try {
                        // A decoding failure of any kind leaves bitmap null, so corrupt data takes
                        // the same failed-load path as missing data.
                        bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(imageData.data));
                    } catch (OutOfMemoryError e) {
                        // On out-of-memory a collection is requested and the image counts as
                        // failed.
                        System.gc();
                    } catch (Exception e) {
                    }
                }
                ImageLoader loader = ((ImageLoader) this.owner);
                String urlCopy = (String) this.target;
                // Locks the loader so its maps cannot change under load, which is synchronized on
                // the same instance.
                synchronized (loader) {
                    Iterator iterator;
                    if (bitmap == null) {
                        LruCache2 cache = (LruCache2) loader.memoryCache.map;
                        // Caching the empty bitmap lets a later load of this URL hide its view at
                        // once instead of downloading again.
                        Bitmap emptyBitmap = loader.emptyBitmap;
                        if (emptyBitmap == null) {
                            cache.put(urlCopy, null);
                        } else {
                            cache.put(urlCopy, new SoftReference<>(emptyBitmap));
                        }
                        List views = (List) loader.viewsByUrl.get(urlCopy);
                        if (views != null) {
                            iterator = views.iterator();

                            while (iterator.hasNext()) {
                                ImageView view = (ImageView) iterator.next();
                                // A view counts only if its latest requested URL is still this
                                // one; views bound to another URL since then are left alone.
                                if (view != null &&
                                        urlCopy.equals(loader.urlByView.get(view))) {
                                    view.setVisibility(View.GONE);
                                    loader.urlByView.remove(view);
                                }
                            }
                        }

                        List callbacks = (List) loader.callbacksByUrl.get(urlCopy);
                        if (callbacks != null) {
                            iterator = callbacks.iterator();

                            while (iterator.hasNext()) {
                                ResultConsumer callback = (ResultConsumer) iterator.next();
                                // Each callback is isolated so one that throws does not stop the
                                // rest.
                                try {
                                    callback.accept(null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Dropping the pending entries lets the next load of this URL start a
                        // fresh download if nothing was cached.
                        loader.viewsByUrl.remove(urlCopy);
                        loader.callbacksByUrl.remove(urlCopy);
                    } else {
                        if (loader.maxPixels == 0) {
                            // Computed on the first successful decode as the pixel size of 160 dp
                            // squared, e.g. 320 × 320 = 102400 if dipToPixels returns 320.
                            loader.maxPixels = CoreUtils.dipToPixels(160.0F) *
                                    CoreUtils.dipToPixels(160.0F);
                        }

                        // A larger bitmap is still shown and delivered but not cached, so it is
                        // downloaded again on the next load.
                        if (bitmap.getWidth() * bitmap.getHeight() <=
                                loader.maxPixels) {
                            ((LruCache2) loader.memoryCache.map).put(urlCopy, new SoftReference<>(bitmap));
                        }

                        List views = (List) loader.viewsByUrl.get(urlCopy);
                        if (views != null) {
                            iterator = views.iterator();

                            while (iterator.hasNext()) {
                                ImageView view = (ImageView) iterator.next();
                                if (view != null &&
                                        urlCopy.equals(loader.urlByView.get(view))) {
                                    loader.urlByView.remove(view);
                                    view.setVisibility(View.VISIBLE);
                                    view.setImageBitmap(bitmap);
                                }
                            }
                        }

                        List callbacks = (List) loader.callbacksByUrl.get(urlCopy);
                        if (callbacks != null) {
                            iterator = callbacks.iterator();

                            while (iterator.hasNext()) {
                                ResultConsumer callback = (ResultConsumer) iterator.next();
                                try {
                                    callback.accept(bitmap);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        loader.viewsByUrl.remove(urlCopy);
                        loader.callbacksByUrl.remove(urlCopy);
                    }

                }
                return;}
            default:{
                // classId 1: the image view gets the click listener held by the slot's host.
                ClickListener clickListener = (ClickListener) ((AdSlot) this.owner).host.clickListener;
                ((ImageView) this.target).setOnClickListener(clickListener);
                return;}
        }

    }
}
