/*
 * Gives one class many unrelated callback and factory roles. classId picks the role, and delegate
 * holds the object that role works on; it is set either by the int constructor's switch or passed
 * in directly. Each interface method casts delegate to the type its role expects, so an instance
 * must only be called through its own role's methods, or the cast throws ClassCastException. The
 * roles cover building interstitial managers and ad-request URLs, forwarding interstitial and
 * banner events, Glide loaders, fetchers, encoders and header readers, and writing a network
 * response into a file. They also cover a per-key retry back-off kept in an LruCache2, and view
 * helpers for insets, swipe dismissal and margin animation.
 */
package com.appbrain.ads2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.TooltipPopup;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.room.util.DBUtil;
import androidx.work.impl.WorkDatabase;

import com.appbrain.AdId;
import com.appbrain.BannerListener;
import com.appbrain.InterstitialBuilder;
import com.appbrain.InterstitialListener;
import com.appbrain.ads.MarginAnimationListener;
import com.appbrain.ads.AdSource;
import com.appbrain.ads.LruCache2;
import com.appbrain.ads.Timing;
import com.appbrain.ads.InterstitialOptions;
import com.appbrain.ads.InterstitialManager;
import com.appbrain.ads.AdViewRequest;
import com.appbrain.ads.AbstractRowHolder;
import com.appbrain.ads.PersistedInstallMap;
import com.appbrain.ads.BaseAdView;
import com.appbrain.ads.LoadStates$State$EnumUnboxingLocalUtility;
import com.appbrain.banner.ObjectPool;
import com.appbrain.banner.LoadError;
import com.appbrain.core.MiscHelpers;
import com.appbrain.core.Producer;
import com.appbrain.core.CoreUtils;
import com.appbrain.proto2.AdSettings;
import com.appbrain.proto2.Metric;
import com.appbrain.proto2.ClientInfo;
import com.appbrain.proto2.ClientInfoBuilder;
import com.appbrain.proto2.AdSizeInfo;
import com.appbrain.mediation.AppBrainBannerAdapter$BannerCallback;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Option$CacheKeyUpdater;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.EngineJob;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.AssetUriLoader$AssetFetcherFactory;
import com.bumptech.glide.load.model.ByteBufferEncoder;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.ModelCache$1;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.load.model.UriLoader$LocalUriFetcherFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.bumptech.glide.util.pool.FactoryPools$Factory;
import com.bykv.vk.openvk.aT.aT.rHy.aT.aT.rHy;
import com.bytedance.sdk.component.rHy.aT.Hmc;
import com.bytedance.sdk.component.rHy.aT.Vok;
import com.bytedance.sdk.component.rHy.aT.Zp;
import com.bytedance.sdk.component.rHy.aT.rHy_2;
import com.chartboost.sdk.impl.d8;
import com.chartboost.sdk.impl.o9;
import com.chartboost.sdk.impl.z8;
import com.facebook.login.StartActivityDelegate;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.vk.api.sdk.auth.VKAuthManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import kotlin.math.MathKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yads.mx$$ExternalSyntheticLambda0;

/**
 * classId is fixed at construction and selects the branch in every method that switches. Methods
 * without a switch assume delegate already has the single type they cast to.
 */
public final class AdAdapter implements Producer, InterstitialListener, BannerListener, FactoryPools$Factory, ModelLoaderFactory, AssetUriLoader$AssetFetcherFactory, Encoder, UriLoader$LocalUriFetcherFactory, DefaultImageHeaderParser$Reader, Option$CacheKeyUpdater, RequestManagerTreeNode, Hmc, StartActivityDelegate, OnApplyWindowInsetsListener, AccessibilityViewCommand {
    public final int classId;
    /**
     * Public and mutable. parsePrivacyStandards replaces it after construction, and id 25 leaves
     * it null until then.
     */
    public Object delegate;

    /**
     * Builds the default delegate for roles that own their state. Any id not listed falls to the
     * default branch and gets LruCache2(0), which is the type the back-off methods cast delegate
     * to.
     */
    public AdAdapter(int i) {
        this.classId = i;
        switch (i) {
            case 5:
                this.delegate = new PersistedInstallMap(AdSettings.DEFAULT_INSTANCE.parser());
                return;
            case 8:
                // ceil(133.33332f) is 134, so the cache is created with 135 as its first argument.
                this.delegate = new LruCache2(((int) Math.ceil((double) 133.33332f)) + 1, 0.75f, true, 3);
                return;
            case 14:
                this.delegate = new ByteBufferEncoder(7);
                return;
            case 15:
                this.delegate = new ModelCache$1(500L);
                return;
            case 18:
                // Nests an id 15 adapter so that the default branch of
                // build(MultiModelLoaderFactory) can hand that inner adapter to
                // HttpGlideUrlLoader.
                this.delegate = new AdAdapter(15);
                return;
            case 20:
                // Four-byte scratch buffer that update() reuses for one int per call. update()
                // synchronizes on it because its position and contents carry over between calls.
                this.delegate = ByteBuffer.allocate(4);
                return;
            case 23:
                // Two-slot array that viewInfoJson() fills with the view's on-screen x and y.
                this.delegate = new int[2];
                return;
            // Leaves delegate null. parsePrivacyStandards assigns the standards set right after
            // constructing with this id.
            case 25:
                return;
            default:
                this.delegate = new LruCache2(0);
                return;
        }
    }

    /**
     * Wraps an existing object under the given id. The caller must pair the id with the type that
     * the matching methods cast delegate to.
     */
    public AdAdapter(Object obj, int i) {
        this.classId = i;
        this.delegate = obj;
    }

    public AdAdapter(Context context) {
        this.classId = 12;
        this.delegate = new o9(context, 4, false);
    }

    public AdAdapter(WorkDatabase workDatabase) {
        this.classId = 1;
        this.delegate = workDatabase;
    }

    @Override
    public Object produce() {
        switch (this.classId) {
            case 3:
                InterstitialOptions interstitialOptions = new InterstitialOptions(((InterstitialBuilder) this.delegate).config);
                InterstitialListener interstitialListener = ((InterstitialBuilder) this.delegate).config.listener;
                Metric createRule = MiscHelpers.createRule(0, "intldint", "intldsam");
                return new InterstitialManager(interstitialOptions, createRule, interstitialListener, ((InterstitialBuilder) this.delegate).loadSettings);
            default:
                // Each field set on the builder first calls ensureMutable, then ORs a distinct
                // flag into bits next to the value, so only the fields actually set here are
                // flagged.
                ClientInfoBuilder newBuilder = ClientInfo.newBuilder();
                AdViewRequest adViewRequest = (AdViewRequest) this.delegate;
                AbstractRowHolder abstractRowHolder = adViewRequest.rowHolder;
                int i = ((BaseAdView) adViewRequest).context.getResources().getConfiguration().orientation;
                newBuilder.ensureMutable();
                ((ClientInfo) newBuilder.message).bits |= 32;
                ((ClientInfo) newBuilder.message).orientation = i;
                AdSizeInfo adSizeInfo = adViewRequest.adSize;
                newBuilder.ensureMutable();
                ClientInfo clientInfo = (ClientInfo) newBuilder.message;
                clientInfo.bits |= 2;
                clientInfo.width = adSizeInfo.width;
                // -1 doubles as the absent marker, so bannerType is set only when "bt" holds some
                // other value.
                int i2 = adViewRequest.extras.getInt("bt", -1);
                if (i2 != -1) {
                    newBuilder.ensureMutable();
                    ((ClientInfo) newBuilder.message).bits |= 4;
                    ((ClientInfo) newBuilder.message).bannerType = i2;
                }
                // containsKey is checked first because Bundle.getBoolean returns false for a
                // missing key, which could not be told apart from an explicit false.
                if (adViewRequest.extras.containsKey("bo")) {
                    boolean z = adViewRequest.extras.getBoolean("bo");
                    newBuilder.ensureMutable();
                    ((ClientInfo) newBuilder.message).bits |= 8;
                    ((ClientInfo) newBuilder.message).bannerOpt = z;
                }
                AdId adId = adViewRequest.config.adId;
                // A null adId leaves adIdType unset rather than failing.
                if (adId != null) {
                    int i3 = adId.type;
                    newBuilder.ensureMutable();
                    ClientInfo clientInfo2 = (ClientInfo) newBuilder.message;
                    clientInfo2.bits |= 64;
                    clientInfo2.adIdType = i3;
                }
                // Ad params are "full" or "frag" depending on the container mode, prefixed with
                // the config name and "&" when a name is set; for example, the name "home" in a
                // fragment gives "home&frag".
                String str = ((BaseAdView) adViewRequest).container.isFullScreen() ? "full" : "frag";
                String str2 = adViewRequest.config.name;
                if (!TextUtils.isEmpty(str2)) {
                    str = str2 + "&" + str;
                }
                newBuilder.setAdParams(str);
                List list = Collections.EMPTY_LIST;
                // The separator follows the existing URL: "a/b" gets "?" while "a/b?c=1" gets "&",
                // followed by the encoded message built from the client info and the holder's
                // params.
                return adViewRequest.url + (adViewRequest.url.contains("?") ? "&" : "?") + AdViewRequest.encode(abstractRowHolder.buildMessage(newBuilder.build(), "ow", ((AdSource) abstractRowHolder.holder).toParams(true)));
        }
    }

    @Override
    public void aT(rHy_2 call, Vok vok) {
        // A null vok is handled the same way as a failed call.
        if (vok == null) {
            ((rHy) this.delegate).TH = false;
            ((rHy) this.delegate).aT = -1L;
            return;
        }
        InputStream inputStream = null;
        Zp responseBody = null;
        try {
            ((rHy) this.delegate).TH = vok.Cb();
            if (((rHy) this.delegate).TH) {
                responseBody = vok.IW();
            } else {
                ((rHy) this.delegate).TH = false;
                ((rHy) this.delegate).aT = -1L;
            }
            if (((rHy) this.delegate).TH && responseBody != null) {
                ((rHy) this.delegate).aT = responseBody.aT() + ((rHy) this.delegate).uIh;
                inputStream = responseBody.Hmc();
            }
            if (inputStream != null) {
                // bArr holds up to 8192 bytes, with i counting the bytes currently in it and j2
                // the total read so far. j is the file offset of the buffer's first byte, starting
                // at uIh.
                byte[] bArr = new byte[8192];
                long j = ((rHy) this.delegate).uIh;
                long j2 = 0;
                int i = 0;
                while (true) {
                    // Reading at most 8192 - i bytes lets several short reads fill the same buffer
                    // before it is written.
                    int read = inputStream.read(bArr, i, 8192 - i);
                    if (read == -1) {
                        break;
                    }
                    i += read;
                    j2 += read;
                    // Flush on every full buffer and when the expected length is reached
                    boolean z = j2 % 8192 == 0 || j2 == ((rHy) this.delegate).aT - ((rHy) this.delegate).uIh;
                    ((rHy) this.delegate).SL.Ahs();
                    ((rHy) this.delegate).SL.vW();
                    // i resets only after a write, so j2 % 8192 == 0 happens exactly when the
                    // buffer is full. For example, with uIh 100 and aT 20100, two full buffers are
                    // written and the 3616-byte remainder is written when j2 reaches 20000.
                    if (z) {
                        // The seek and the write happen together under the lock on rHy, so no
                        // other holder of that lock can move the file pointer between them.
                        synchronized (((rHy) this.delegate).rHy) {
                            RandomAccessFile randomAccessFile = ((rHy) this.delegate).cLK;
                            int intValue = Long.valueOf(j).intValue();
                            ((rHy) this.delegate).SL.Ahs();
                            try {
                                randomAccessFile.seek(intValue);
                                randomAccessFile.write(bArr, 0, i);
                            } catch (Throwable th) {
                            }
                            // j and i advance even when the write threw, so the next chunk still
                            // lands after this one's offset.
                            j += i;
                            i = 0;
                        }
                    }
                }
                ((rHy) this.delegate).SL.vW();
            }
        } catch (Throwable th2) {
            ((rHy) this.delegate).TH = false;
            ((rHy) this.delegate).aT = -1L;
        } finally {
            // Cleanup runs on every path, including after the catch, and its own errors are
            // ignored.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (responseBody != null) {
                    responseBody.close();
                }
                vok.close();
                // rHy.cLK runs only when the Hmc length equals aT exactly. Any mismatch, or aT
                // left at -1, skips it.
                if (((rHy) this.delegate).TH && ((rHy) this.delegate).Hmc.length() == ((rHy) this.delegate).aT) {
                    rHy.cLK((rHy) this.delegate);
                }
            } catch (Throwable th3) {
            }
        }
    }

    @Override
    public void aT(rHy_2 call, IOException iOException) {
        ((rHy) this.delegate).TH = false;
        ((rHy) this.delegate).aT = -1L;
    }

    /**
     * Drops the key's back-off record, so the next recordAttempt for it starts again at 2000 ms.
     */
    public synchronized void removeEntry(Object obj) {
        ((LruCache2) this.delegate).remove(obj);
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
        switch (this.classId) {
            case 13:
                return new AssetUriLoader(0, (AssetManager) this.delegate, this);
            case 14:
                return new FileLoader((ByteBufferEncoder) this.delegate, 2);
            case 17:
                return new UriLoader(this);
            default:
                return new HttpGlideUrlLoader((AdAdapter) this.delegate);
        }
    }

    @Override
    public DataFetcher buildFetcher(AssetManager assetManager, String str) {
        return new StreamAssetPathFetcher(assetManager, str, 1);
    }

    /**
     * Returns the time left in the key's window, startTime + endTime minus now, clamped at 0. A
     * record more than 1800000 ms (30 minutes) past its window end counts as absent. For example,
     * startTime 10000 and endTime 4000 at now 12500 give 1500; a missing key gives 0.
     */
    public synchronized long getRemainingMillis(Object obj) {
        Timing timing = (Timing) ((LruCache2) this.delegate).get(obj);
        if (timing != null) {
            if (!(SystemClock.elapsedRealtime() > timing.startTime + timing.endTime + 1800000)) {
                long elapsedRealtime = (timing.startTime + timing.endTime) - SystemClock.elapsedRealtime();
                return elapsedRealtime >= 0 ? elapsedRealtime : 0;
            }
        }
        return 0;
    }

    @Override
    public Object create() {
        TooltipPopup tooltipPopup = (TooltipPopup) this.delegate;
        return new EngineJob((GlideExecutor) tooltipPopup.mContext, (GlideExecutor) tooltipPopup.mContentView, (GlideExecutor) tooltipPopup.mMessageView, (GlideExecutor) tooltipPopup.mLayoutParams, (Engine) tooltipPopup.mTmpDisplayFrame, (Engine) tooltipPopup.mTmpAnchorPos, (ObjectPool) tooltipPopup.mTmpAppPos);
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        LruArrayPool lruArrayPool = (LruArrayPool) this.delegate;
        byte[] bArr = (byte[]) lruArrayPool.get(byte[].class, 65536);
        OutputStream outputStream = null;
        boolean z = false;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
            // Closing inside the try means a failed close counts as a failed encode. The second
            // close in finally ignores its own IOException.
            outputStream.close();
            z = true;
        } catch (IOException e) {
            // The failure is logged only when the StreamEncoder tag is loggable at DEBUG (level
            // 3); either way the method returns false.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                }
            }
            // The borrowed array goes back to the pool on every path, including failure.
            lruArrayPool.put(bArr);
        }
        return z;
    }

    @Override
    public Activity getActivityContext() {
        // Both this and startActivityForResult require the delegate to be an Activity.
        return (Activity) this.delegate;
    }

    @Override
    public int getUInt16() throws IOException {
        // Big-endian: Java evaluates the left operand first, so the first byte read becomes the
        // high byte; bytes 0x12 then 0x34 give 0x1234.
        return (getUInt8() << 8) | getUInt8();
    }

    @Override
    public short getUInt8() throws IOException {
        // End of stream becomes EndOfFileException instead of -1, so callers never see a sentinel
        // mistaken for a byte.
        int read = ((InputStream) this.delegate).read();
        if (read != -1) {
            return (short) read;
        }
        throw new DefaultImageHeaderParser$Reader$EndOfFileException();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        boolean z;
        InterstitialManager interstitialManager = (InterstitialManager) this.delegate;
        // State is checked and changed under the manager's lock, but the outer listener is called
        // after the lock is released.
        synchronized (interstitialManager) {
            z = false;
            if (this == interstitialManager.wrappedListener) {
                if (interstitialManager.isShowing()) {
                    Log.println(5, "AppBrain", "Interstitial loading error while showing");
                    z = interstitialManager.onInterstitialDismissed(this);
                } else {
                    int i2 = interstitialManager.state;
                    if (i2 != 2) {
                        CoreUtils.logError("Unexpected state in onInterstitialFailedToLoad: ".concat(LoadStates$State$EnumUnboxingLocalUtility.stringValueOf$3(i2)));
                    } else {
                        CoreUtils.ensure(interstitialManager.mediatedAd != null, "wrappedListener.onAdFailedToLoad() should only be called when mediating");
                        InterstitialManager.showTimes.recordAttempt(interstitialManager.currentAd.adId);
                        interstitialManager.setState(1);
                        z = true;
                    }
                }
            }
        }
        if (z) {
            InterstitialListener interstitialListener = ((InterstitialManager) this.delegate).listener;
            if (interstitialListener != null) {
                interstitialListener.onAdFailedToLoad(i);
            }
        }
    }

    @Override
    public void onAdLoaded() {
        InterstitialManager interstitialManager = (InterstitialManager) this.delegate;
        synchronized (interstitialManager) {
            if (this != interstitialManager.wrappedListener) {
                return;
            }
            int i = interstitialManager.state;
            if (i != 2) {
                CoreUtils.logError("Unexpected state in onInterstitialLoaded: ".concat(LoadStates$State$EnumUnboxingLocalUtility.stringValueOf$3(i)));
                return;
            }
            CoreUtils.ensure(interstitialManager.mediatedAd != null, "wrappedListener.onAdLoaded() should only be called when mediating");
            InterstitialManager.showTimes.removeEntry(interstitialManager.currentAd.adId);
            interstitialManager.setState(3);
        }
        InterstitialListener interstitialListener = ((InterstitialManager) this.delegate).listener;
        if (interstitialListener != null) {
            interstitialListener.onAdLoaded();
        }
    }

    @Override
    public void onAdRequestDone(boolean z) {
        AppBrainBannerAdapter$BannerCallback bannerCallback = (AppBrainBannerAdapter$BannerCallback) this.delegate;
        if (z) {
            ((ObjectPool) bannerCallback).onAdLoaded();
        } else {
            ((ObjectPool) bannerCallback).onAdFailedToLoad(LoadError.NO_FILL);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        AppBarLayout appBarLayout = (AppBarLayout) this.delegate;
        WindowInsetsCompat windowInsetsCompat2 = appBarLayout.getFitsSystemWindows() ? windowInsetsCompat : null;
        if (!Objects.equals(appBarLayout.lastInsets, windowInsetsCompat2)) {
            appBarLayout.lastInsets = windowInsetsCompat2;
            // Drawing is enabled only when there is a status-bar foreground and a positive top
            // inset.
            appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return windowInsetsCompat;
    }

    @Override
    public void onClick() {
        switch (this.classId) {
            case 6:
                InterstitialManager interstitialManager = (InterstitialManager) this.delegate;
                synchronized (interstitialManager) {
                    if (this != interstitialManager.wrappedListener) {
                        return;
                    }
                    boolean isShowing = interstitialManager.isShowing();
                    // The explicit isShowing check after ensure drops the click when not showing,
                    // whatever ensure itself does.
                    CoreUtils.ensure(isShowing, "Unexpected state in onInterstitialClick: ".concat(LoadStates$State$EnumUnboxingLocalUtility.stringValueOf$3(interstitialManager.state)));
                    if (!isShowing) {
                        return;
                    }
                }
                InterstitialListener interstitialListener = ((InterstitialManager) this.delegate).listener;
                if (interstitialListener != null) {
                    interstitialListener.onClick();
                    return;
                }
                return;
            default:
                ((ObjectPool) ((AppBrainBannerAdapter$BannerCallback) this.delegate)).onAdClicked();
                return;
        }
    }

    @Override
    public void onDismissed(boolean z) {
        InterstitialManager interstitialManager = (InterstitialManager) this.delegate;
        if (interstitialManager.onInterstitialDismissed(this)) {
            InterstitialListener interstitialListener = interstitialManager.listener;
            if (interstitialListener != null) {
                interstitialListener.onDismissed(z);
            }
        }
    }

    @Override
    public void onPresented() {
        InterstitialManager interstitialManager = (InterstitialManager) this.delegate;
        synchronized (interstitialManager) {
            if (this != interstitialManager.wrappedListener) {
                return;
            }
            boolean isShowing = interstitialManager.isShowing();
            CoreUtils.ensure(isShowing, "Unexpected state in onInterstitialPresented: ".concat(LoadStates$State$EnumUnboxingLocalUtility.stringValueOf$3(interstitialManager.state)));
            if (!isShowing) {
                return;
            }
        }
        InterstitialListener interstitialListener = ((InterstitialManager) this.delegate).listener;
        if (interstitialListener != null) {
            interstitialListener.onPresented();
        }
    }

    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.delegate;
        if (!swipeDismissBehavior.canSwipeDismissView(view)) {
            return false;
        }
        boolean z = view.getLayoutDirection() == 1;
        WeakHashMap viewPropertyAnimatorMap = ViewCompat.sViewPropertyAnimatorMap;
        // Layout direction 1 is RTL. The view moves left for swipe direction 0 in RTL or direction
        // 1 in LTR, and right otherwise; for example, a 300-px view in LTR with direction 0 moves
        // by +300.
        view.offsetLeftAndRight(((swipeDismissBehavior.swipeDirection == 0 && z) || (swipeDismissBehavior.swipeDirection == 1 && !z)) ? -view.getWidth() : view.getWidth());
        view.setAlpha(0.0f);
        VKAuthManager vKAuthManager = swipeDismissBehavior.listener;
        if (vKAuthManager != null) {
            vKAuthManager.onDismiss(view);
        }
        return true;
    }

    @Override
    public long skip(long j) throws IOException {
        long j2;
        InputStream inputStream = (InputStream) this.delegate;
        if (j < 0) {
            return 0;
        }
        long j3 = j;
        while (j3 > 0) {
            long skip = inputStream.skip(j3);
            if (skip <= 0) {
                j2 = 1;
                if (inputStream.read() == -1) {
                    break;
                }
            } else {
                j2 = skip;
            }
            j3 -= j2;
        }
        return j - j3;
    }

    @Override
    public void startActivityForResult(Intent intent, int i) {
        ((Activity) this.delegate).startActivityForResult(intent, i);
    }

    @Override
    public String toString() {
        switch (this.classId) {
            case 21:
                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) this.delegate) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void update(byte[] bArr, Object obj, MessageDigest messageDigest) {
        Integer num = (Integer) obj;
        if (num != null) {
            messageDigest.update(bArr);
            synchronized (this.delegate) {
                ((Buffer) (ByteBuffer) this.delegate).position(0);
                messageDigest.update(((ByteBuffer) this.delegate).putInt(num.intValue()).array());
            }
        }
    }

    @Override
    public DataFetcher build(Uri uri) {
        return new FileDescriptorLocalUriFetcher((ContentResolver) this.delegate, uri, 0);
    }

    /**
     * Both millisecond values become whole seconds by truncating division; for example, 12345 and
     * 999 give "time=12&delta=0".
     */
    public static String formatTimeParams(long j, long j2) {
        return "time=" + (j / 1000) + "&delta=" + (j2 / 1000);
    }

    /**
     * A null view gives all zeros. Otherwise the reused array receives the view's on-screen
     * position, which is combined with the view's current width and height.
     */
    public JSONObject viewInfoJson(View view) {
        int[] location = (int[]) this.delegate;
        if (view == null) {
            return z8.a(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        view.getLocationOnScreen(location);
        return z8.a(location[0], location[1], width, height);
    }

    /**
     * Calls b$1, ignoring any exception, when f is false or g is true. Then, if f is true and g
     * false, it publishes through DBUtil.a the first time and sets i. Any later call reaches the
     * once-only message path instead.
     */
    public void trackImpression() {
        d8 impressionTracker = (d8) this.delegate;
        MathKt.b(impressionTracker);
        if (!impressionTracker.f || impressionTracker.g) {
            try {
                impressionTracker.b$1();
            } catch (Exception e) {
            }
        }
        if (impressionTracker.f && !impressionTracker.g) {
            if (!impressionTracker.i) {
                DBUtil.a(impressionTracker.e.h(), "publishImpressionEvent");
                impressionTracker.i = true;
            } else {
                mx$$ExternalSyntheticLambda0.m$2("Impression event can only be sent once");
            }
        }
    }

    /**
     * Starts a 200 ms animation from the view's current margins to left i, top i2, right i3 and
     * bottom i4. It does nothing while an earlier animation is still running. The arguments are
     * reordered to match MarginAnimation's left, right, top, bottom target order.
     */
    public static void animateMargins(View view, int i, int i2, int i3, int i4, MarginAnimationListener marginAnimationListener) {
        if (view.getAnimation() == null || view.getAnimation().hasEnded()) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            int i5 = marginLayoutParams.leftMargin;
            int i6 = marginLayoutParams.rightMargin;
            int i7 = marginLayoutParams.topMargin;
            int i8 = marginLayoutParams.bottomMargin;
            // Each delta is target minus current margin; for example, a left margin going from 10
            // to 40 gives a leftDelta of 30.
            MarginAnimation marginAnimation = new MarginAnimation(view, i, i3, i2, i4, i5, i - i5, i6, i3 - i6, i7, i2 - i7, i8, i4 - i8);
            marginAnimation.setDuration(200);
            if (marginAnimationListener != null) {
                marginAnimation.setAnimationListener(marginAnimationListener);
            }
            view.startAnimation(marginAnimation);
        }
    }

    /**
     * First drops every record more than 30 minutes past its window end, then restarts the key's
     * window at now. A new key gets 2000 ms; an existing one doubles, giving 2000, 4000, 8000 and
     * so on up to 256000 ms, after which it stays there.
     */
    public synchronized void recordAttempt(Object obj) {
        Iterator<Timing> it = ((LruCache2) this.delegate).values().iterator();
        while (it.hasNext()) {
            Timing next = it.next();
            if (SystemClock.elapsedRealtime() > next.startTime + next.endTime + 1800000) {
                it.remove();
            }
        }
        Timing timing = (Timing) ((LruCache2) this.delegate).remove(obj);
        if (timing == null) {
            timing = new Timing();
            timing.startTime = SystemClock.elapsedRealtime();
            timing.endTime = 2000;
        } else {
            timing.startTime = SystemClock.elapsedRealtime();
            long j = timing.endTime;
            // Doubles the back-off until it passes 128 seconds
            if (j <= 128000) {
                timing.endTime = j * 2;
            }
        }
        ((LruCache2) this.delegate).put(obj, timing);
    }

    /**
     * Starts from us_privacy, coppa and lgpd and adds every string in the privacyStandards array.
     * A missing array keeps these three defaults, while an empty array clears the set completely.
     */
    public static AdAdapter parsePrivacyStandards(JSONObject jSONObject) throws JSONException {
        AdAdapter adAdapter = new AdAdapter(25);
        HashSet hashSet = new HashSet<>();
        hashSet.add("us_privacy");
        hashSet.add("coppa");
        hashSet.add("lgpd");
        JSONArray optJSONArray = jSONObject.optJSONArray("privacyStandards");
        if (optJSONArray != null) {
            int length = optJSONArray.length();
            for (int i = 0; i < length; i++) {
                hashSet.add(optJSONArray.getString(i));
            }
            if (length == 0) {
                hashSet.clear();
            }
        }
        adAdapter.delegate = hashSet;
        return adAdapter;
    }
}
