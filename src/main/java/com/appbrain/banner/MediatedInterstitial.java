/*
 * Wraps one network's interstitial adapter and receives its callbacks, moving through State2 and
 * reporting to the owning InterstitialLoader, BannerCache and the app's listener. Each callback
 * passes checkState first, so one arriving in an unexpected state is logged and ignored. The queue
 * field links to the loader (ref) and the creative (data), while the loader's mediations queue
 * holds the list this interstitial sits in.
 */
package com.appbrain.banner;

import android.content.Context;
import android.util.Log;

import com.appbrain.ads.ConfigHolder;
import com.appbrain.ads.u$b$EnumUnboxingLocalUtility;
import com.appbrain.core.CoreUtils;
import com.appbrain.core.UiThread;
import com.appbrain.e.e$g;
import com.appbrain.mediation.AppBrainInterstitialAdapter;
import com.appbrain.mediation.LoadListener;
import com.appbrain.proto.Creative;

import java.util.ArrayList;
import java.util.EnumSet;

public final class MediatedInterstitial implements LoadListener {
    public final Context context;
    public final LoadedAdapter adapterHolder;
    public final Creative adInfo;
    public final MediationQueue queue;
    public final long showTimeoutMs;
    public final long loadTimeoutMs;
    /**
     * Null until InterstitialLoader sets LOADING just before requesting the ad.
     */
    public State2 state;

    public MediatedInterstitial(Context context, LoadedAdapter adapterHolder, Creative adInfo, MediationQueue queue) {
        this.context = context;
        this.adapterHolder = adapterHolder;
        this.adInfo = adInfo;
        this.queue = queue;
        // Read once per interstitial, so a configuration change applies only to later requests.
        loadTimeoutMs = ConfigHolder.INSTANCE.getLong("medinloti", 5000L);
        showTimeoutMs = ConfigHolder.INSTANCE.getLong("medinshoti", 3000L);
    }

    /**
     * Must be called on the UI thread, which CoreUtils.ensure checks. Returns true and logs the
     * event when state is in validStates; otherwise logs it with the current state and returns
     * false, so the caller skips its work.
     */
    public final boolean checkState(EnumSet<State2> validStates, String message) {
        CoreUtils.ensure(UiThread.isOnMainThread(), "Not on UI thread when expected to!");
        message = "Mediated interstitial from " + u$b$EnumUnboxingLocalUtility.stringValueOf$5(adInfo.getNumber()) + " " + message;
        if (validStates.contains(this.state)) {
            Log.d("AppBrain", message);
            return true;
        }
        Log.d("AppBrain", message + ", but ignoring because of unexpected state: " + this.state);
        return false;
    }

    /**
     * A second call finds DESTROYED and does nothing. The state is set before onDestroy, so even
     * if the adapter throws, which is only logged, the interstitial counts as destroyed.
     */
    public final void destroy() {
        if (this.state != State2.DESTROYED) {
            Log.d("AppBrain", "Destroying mediated interstitial from "
                    + u$b$EnumUnboxingLocalUtility.stringValueOf$5(adInfo.getNumber()));
            this.state = State2.DESTROYED;
            try {
                ((AppBrainInterstitialAdapter) adapterHolder.adapter).onDestroy();
            } catch (Throwable e) {
                Log.i("AppBrain", "Error destroying interstitial: "
                        + u$b$EnumUnboxingLocalUtility.stringValueOf$5(adapterHolder.adapterType) + ", " + e);
            }
        }
    }

    @Override
    public final void onClicked() {
        // A click that arrives before onOpened is taken as proof the ad opened, so it still
        // counts.
        if (this.state == State2.OPENING) {
            this.state = State2.OPENED;
        }
        if (checkState(EnumSet.of(State2.OPENED), "clicked")) {
            // Marks this interstitial's own queue as clicked; onClosed passes the flag to
            // onDismissed.
            queue.flag = true;
            BannerCache cache = BannerCache.getInstance();
            InterstitialLoader loader = (InterstitialLoader) queue.ref;
            String loaderUnitId = loader.adUnitId;
            cache.recordClicked(loaderUnitId);
            loader.listener.onClick();
        }
    }

    @Override
    public final void onClosed() {
        if (checkState(EnumSet.of(State2.OPENING, State2.OPENED), "closed")) {
            // Closing ends the loader's life: after the close is recorded the whole loader is torn
            // down and the listener learns whether a click happened.
            destroy();
            BannerCache cache = BannerCache.getInstance();
            InterstitialLoader loader = (InterstitialLoader) queue.ref;
            String loaderUnitId = loader.adUnitId;
            cache.recordClosed(loaderUnitId);
            loader.scheduleDestroy();
            loader.listener.onDismissed(queue.flag);
        }
    }

    @Override
    public final void onLoaded() {
        // LOADING_TIMEOUT is accepted too, so a network answering after its load timeout can still
        // be used.
        if (checkState(EnumSet.of(State2.LOADING, State2.LOADING_TIMEOUT), "loaded")) {
            State2 loaded = this.state = State2.LOADED;
            InterstitialLoader loader = (InterstitialLoader) this.queue.ref;
            MediationQueue mediationQueue = loader.mediations;
            MediatedInterstitial firstLoadedMediatedInsterstitial = (MediatedInterstitial) mediationQueue.ref;
            // Captured before the list is rescanned, so onAdLoaded fires only for the loader's
            // first load, not for late ones.
            boolean wasFirstLoaded = firstLoadedMediatedInsterstitial != null;
            if (mediationQueue.flag) {
                CoreUtils.reportError("Interstitial already shown");
            } else {
                firstLoadedMediatedInsterstitial = null;
                ArrayList mediatedInterstitials = (ArrayList) mediationQueue.data;
                int size = mediatedInterstitials.size();
                // The first LOADED entry in list order is kept and every later entry is destroyed.
                // Example: list [A LOADING_TIMEOUT, B LOADED] with B in ref; when A loads late, A
                // is kept and B destroyed, and since ref was already set the listener is not
                // called again.
                for (int index = 0; index < size; index++) {
                    MediatedInterstitial mediatedInterstitial = (MediatedInterstitial) mediatedInterstitials.get(index);
                    // Keep only the first loaded interstitial, destroy every one after it
                    if (firstLoadedMediatedInsterstitial != null) {
                        mediatedInterstitial.destroy();
                    } else if (mediatedInterstitial.state == loaded) {
                        firstLoadedMediatedInsterstitial = mediatedInterstitial;
                    }
                }
                mediationQueue.ref = firstLoadedMediatedInsterstitial;
            }
            BannerCache cache = BannerCache.getInstance();
            String loaderUnitId = loader.adUnitId;
            cache.recordLoaded(loaderUnitId, ((Creative) this.queue.data).data);
            if (!wasFirstLoaded) {
                loader.listener.onAdLoaded();
            }
        }
    }

    @Override
    public final void onLoadFailed(LoadError error) {
        // A load failure reported while OPENING is handled as an open failure.
        if (this.state == State2.OPENING) {
            onOpenFailed(error);
        } else if (checkState(EnumSet.of(State2.LOADING, State2.LOADING_TIMEOUT), "failed to load: " + error)) {
            // Destroyed before requestNext, which would otherwise see this interstitial as LOADING
            // and return without trying the next creative.
            destroy();
            MediationQueue mediationQueue = this.queue;
            InterstitialLoader interstitialLoader = (InterstitialLoader) mediationQueue.ref;
            if (error == LoadError.NO_FILL) {
                interstitialLoader.fillable = false;
            }
            BannerCache cache = BannerCache.getInstance();
            String loaderUnitId = interstitialLoader.adUnitId;
            cache.recordFailure(loaderUnitId, ((Creative) mediationQueue.data).data, error);
            InterstitialLoader.requestNext(interstitialLoader);
        }
    }

    @Override
    public final void onOpenFailed(LoadError error) {
        // An open failure does not fall back to another network: the error code goes to the cache
        // entry with status 4, the loader is torn down, and the listener is not called.
        if (checkState(EnumSet.of(State2.OPENING), "failed to open: " + error)) {
            destroy();
            MediationQueue mediationQueue = this.queue;
            InterstitialLoader interstitialLoader = (InterstitialLoader) mediationQueue.ref;
            BannerCache cache = BannerCache.getInstance();
            String loaderUnitId = interstitialLoader.adUnitId;
            e$g creativeData = ((Creative) mediationQueue.data).data;
            synchronized (cache) {
                CacheEntry2 loadedFromCache = cache.find(loaderUnitId);
                CacheEntry2 entryFromCache = loadedFromCache;
                if (loadedFromCache != null) {
                    entryFromCache.setError(error.code, creativeData);
                    entryFromCache.status = 4;
                    cache.save(entryFromCache);
                }
            }
            interstitialLoader.scheduleDestroy();
        }
    }

    @Override
    public final void onOpened() {
        // The first onOpened records the opening and calls onPresented; later ones are ignored
        // because the state is then OPENED.
        if (checkState(EnumSet.of(State2.OPENING), "opened")) {
            this.state = State2.OPENED;
            BannerCache cache = BannerCache.getInstance();
            MediationQueue mediationQueue = this.queue;
            InterstitialLoader interstitialLoader = (InterstitialLoader) mediationQueue.ref;
            cache.recordOpened(interstitialLoader.adUnitId, ((Creative) mediationQueue.data).data);
            interstitialLoader.listener.onPresented();
        }
    }
}
