/*
 * Acts as one of several unrelated helpers depending on classId and on the object held in
 * delegate, and each interface or public method casts delegate to the type that role expects.
 * Interstitial callbacks go to a CustomEventInterstitialListener when classId is 13 and to a
 * MediatedInterstitial otherwise, while classId 9 routes close and offer-wall requests to an
 * OfferWallController. The static activityTracker holds a WeakHashMap from each Activity to its
 * LifecycleCallback set, filled by registerLifecycleListener and read by AdLifecycleCallbacks with
 * classId 0. Build each instance with the delegate type the called method expects, or the cast
 * throws ClassCastException.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.content.res.AssetManager;
import android.opengl.GLES20;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.room.util.DBUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.appbrain.AppBrainBanner;
import com.appbrain.InterstitialListener;
import com.appbrain.banner.LifecycleCallback;
import com.appbrain.banner.LoadError;
import com.appbrain.banner.MediatedInterstitial;
import com.appbrain.banner.ObjectPool;
import com.appbrain.core.CoreUtils;
import com.appbrain.device.DeviceCategory;
import com.appbrain.events.EventMessage;
import com.appbrain.events.EventMessageBuilder;
import com.appbrain.mediation.LoadListener;
import com.appbrain.tracking.ConversionSender;
import com.appbrain.util.UiModeHolder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.engine.DecodeJob;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.AssetUriLoader$AssetFetcherFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.manager.RequestManagerFragment;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.util.pool.FactoryPools$Factory;
import com.chartboost.sdk.impl.d2;
import com.chartboost.sdk.impl.d8;
import com.chartboost.sdk.impl.s9;
import com.chartboost.sdk.impl.z8;
import com.chartboost.sdk.impl.z8$a;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd;
import com.google.android.exoplayer2.util.GlUtil$GlException;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton$OnPressedChangeListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.math.MathKt;

import org.chromium.net.httpflags.ResolvedFlags;
import org.json.JSONException;
import org.json.JSONObject;

import yads.d6$$ExternalSyntheticLambda0;

/**
 * No method checks delegate's type before casting, so an instance works only for the methods that
 * match the object it was built with.
 */
public final class AdHost implements AccessibilityViewCommand, InterstitialKeyListener, InterstitialListener, FactoryPools$Factory,
        ModelLoaderFactory, AssetUriLoader$AssetFetcherFactory, RequestManagerTreeNode, MediaViewListener,
        OnApplyWindowInsetsListener, MaterialButton$OnPressedChangeListener {
    /**
     * Created on the first registerLifecycleListener call; its delegate is a WeakHashMap, so
     * entries for activities that are no longer strongly reachable drop out without explicit
     * removal.
     */
    public static AdHost activityTracker;
    /**
     * Picks the branch in the switch-based methods; the ids handled here are 8, 9, 12, 13, 15 and
     * 19, and any other id takes each switch's default path.
     */
    public final int classId;
    public Object delegate;

    /**
     * If the program constructor throws, delegate is left unchanged; if a later lookup throws,
     * delegate already holds the new program. Either way the GlUtil$GlException is logged and not
     * rethrown.
     */
    public void init() {
        try {
            // The vertex shader maps each texture coordinate through uTexMatrix, and the fragment
            // shader samples an external OES texture, which is why the extension directive must
            // come first in that source.
            d2 program = new d2("uniform mat4 uMvpMatrix;\nuniform mat3 uTexMatrix;\nattribute vec4 aPosition;\nattribute vec2 aTexCoords;\nvarying vec2 vTexCoords;\n// Standard transformation.\nvoid main() {\n  gl_Position = uMvpMatrix * aPosition;\n  vTexCoords = (uTexMatrix * vec3(aTexCoords, 1)).xy;\n}\n",
                    "// This is required since the texture data is GL_TEXTURE_EXTERNAL_OES.\n#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n// Standard texture rendering shader.\nuniform samplerExternalOES uTexture;\nvarying vec2 vTexCoords;\nvoid main() {\n  gl_FragColor = texture2D(uTexture, vTexCoords);\n}\n",
                    5);
            // Stored before the lookups because each following call reads the program back out of
            // delegate.
            delegate = program;
            //noinspection ResultOfMethodCallIgnored
            GLES20.glGetUniformLocation(program.f, "uMvpMatrix");
            //noinspection ResultOfMethodCallIgnored
            GLES20.glGetUniformLocation(((d2) delegate).f, "uTexMatrix");
            //noinspection ResultOfMethodCallIgnored
            ((d2) delegate).getAttributeArrayLocationAndEnable("aPosition");
            //noinspection ResultOfMethodCallIgnored
            ((d2) delegate).getAttributeArrayLocationAndEnable("aTexCoords");
            //noinspection ResultOfMethodCallIgnored
            GLES20.glGetUniformLocation(((d2) delegate).f, "uTexture");
        } catch (GlUtil$GlException e) {
            Log.e("ProjectionRenderer", "Failed to initialize the program", e);
        }
    }

    @Override
    public void onCloseRequested() {
        // Any id other than 9 is treated as an interstitial, so the cast fails if delegate is
        // neither controller type.
        switch (classId) {
            case 9:
                ((OfferWallController) delegate).close();
                break;
            default:
                ((InterstitialController) delegate).close();
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        switch (classId) {
            // Only code 1 is mapped specially: for classId 13, 1 becomes 3 and any other value,
            // such as 2, becomes 0.
            case 13:
                ((CustomEventInterstitialListener) delegate).onAdFailedToLoad(i == 1 ? 3 : 0);
                return;
            default:
                // Code 1 becomes NO_FILL; every other code, including 0 and negatives, becomes
                // ERROR.
                LoadError loadError = i == 1 ? LoadError.NO_FILL : LoadError.ERROR;
                ((MediatedInterstitial) ((LoadListener) delegate)).onFailedToLoad(loadError);
        }
    }

    @Override
    public void onAdLoaded() {
        switch (classId) {
            case 13:
                ((CustomEventInterstitialListener) delegate).onAdLoaded();
                return;
            default:
                ((MediatedInterstitial) ((LoadListener) delegate)).onLoaded();
        }
    }

    @Override
    public void onClick() {
        switch (classId) {
            case 13:
                ((CustomEventInterstitialListener) delegate).onAdClicked();
                return;
            default:
                ((MediatedInterstitial) ((LoadListener) delegate)).onClicked();
        }
    }

    /**
     * The boolean argument is ignored in both branches.
     */
    @Override
    public void onDismissed(boolean z) {
        switch (classId) {
            case 13:
                ((CustomEventInterstitialListener) delegate).onAdClosed();
                return;
            default:
                ((MediatedInterstitial) ((LoadListener) delegate)).onDismissed();
        }
    }

    @Override
    public void onPresented() {
        switch (classId) {
            case 13:
                ((CustomEventInterstitialListener) delegate).onAdOpened();
                return;
            default:
                ((MediatedInterstitial) ((LoadListener) delegate)).onPresented();
        }
    }

    @Override
    public void onShowOfferWall() {
        // Only classId 9 can open the offer wall; any other id reports a problem and shows
        // nothing.
        switch (classId) {
            case 9:
                OfferWallController.showOfferWall((OfferWallController) delegate);
                return;
            default:
                CoreUtils.reportProblem("AdJavaScriptInterface.showOfferWall() called from offerwall");
        }
    }

    /**
     * True only if the banner has an adLoader, is VISIBLE, and ActivityHolder's tracker reports
     * the app in the foreground; that tracker is a separate static from AdHost.activityTracker.
     */
    public boolean isBannerVisible() {
        AppBrainBanner banner = (AppBrainBanner) delegate;
        return banner.adLoader != null && banner.getVisibility() == View.VISIBLE
                && ActivityHolder.activityTracker.isAppInForeground();
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
        // Passes this instance as the fetcher factory, so the loader's fetchers come from
        // buildFetcher below; delegate must be an AssetManager.
        return new AssetUriLoader(0, (AssetManager) delegate, this);
    }

    @Override
    public DataFetcher buildFetcher(AssetManager assetManager, String str) {
        return new StreamAssetPathFetcher(assetManager, str, 0);
    }

    /**
     * Pool factory: each call builds a fresh DecodeJob from the objects held by the provider in
     * delegate.
     */
    @Override
    public Object create() {
        com.chartboost.sdk.impl.p provider = (com.chartboost.sdk.impl.p) delegate;
        return new DecodeJob((CacheProvider) provider.c, (ObjectPool) provider.d);
    }

    @Override
    public String toString() {
        // For classId 8 this returns the query text built up by appendParam; 12 returns the
        // ConversionSender class name; 19 adds the wrapped fragment to the default form.
        switch (classId) {
            case 8:
                return ((StringBuilder) delegate).toString();
            case 12:
                return ConversionSender.class.getName();
            case 19:
                return super.toString() + "{fragment=" + ((RequestManagerFragment) delegate) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Signing is skipped only when both flag bits are already set; with just one of them set, for
     * example bitField0 of 0x10 alone, the message is signed again.
     */
    public void markAsSigned(EventMessageBuilder eventMessageBuilder) {
        EventMessage eventMessage = (EventMessage) eventMessageBuilder.instance;
        // Both signature fields are already present
        if ((eventMessage.bitField0 & 0x10) == 16 && (eventMessage.bitField0 & 0x20) == 32) {
            d6$$ExternalSyntheticLambda0.m("Already signed");
            return;
        }
        // The signature is computed over the message as built before either field below is set, so
        // the signature never covers its own value.
        long signature = ConversionSender.computeSignature(((EventMessage) eventMessageBuilder.build()).toByteArray());
        // copyOnWrite is called before each write to instance, the builder's way of preparing its
        // message for mutation.
        eventMessageBuilder.copyOnWrite();
        EventMessage signed = (EventMessage) eventMessageBuilder.instance;
        signed.bitField0 |= 0x10;
        signed.signatureKeyId = signature;
        eventMessageBuilder.copyOnWrite();
        EventMessage marked = (EventMessage) eventMessageBuilder.instance;
        marked.bitField0 |= 0x20;
        marked.madeSignature = 1;
    }

    /**
     * Only UI mode 4 yields TELEVISION; mode 1 and every other mode yield 2, and noOutputDevice is
     * true only when the lookup table maps that type to case 1.
     */
    public JSONObject createDeviceStatus(View view) {
        int type;
        JSONObject status = z8.a(0, 0, 0, 0);
        int currentModeType = UiModeHolder.uiModeManager.getCurrentModeType();
        if (currentModeType != 1) {
            if (currentModeType != 4) {
                type = 2;
            } else {
                type = DeviceCategory.TELEVISION;
            }
        } else {
            type = 2;
        }
        boolean noOutputDevice = false;
        switch (z8$a.a[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(type)]) {
            case 1:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        try {
            status.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            Log.e("OMIDLIB", "Error with setting output device status", e);
        }
        return status;
    }

    @Override
    public void onLoadError() {
        int adId;
        switch (classId) {
            case 9:
                // A missing "aid" argument gives -1, which is still reported.
                adId = ((OfferWallController) delegate).fragment.getArguments().getInt("aid", -1);
                break;
            default:
                adId = ((InterstitialController) delegate).fragment.getArguments().getInt("aid", -1);
                break;
        }
        OfferWallResults.report(adId, 4);
    }

    public void setBannerView(View view) {
        BannerComponentBuilder builder = (BannerComponentBuilder) delegate;
        BannerConfig bannerConfig = (BannerConfig) builder.delegate;
        boolean z = false;
        // A null view still ends the request, but it reports false to notifyAdRequestDone.
        if (view == null) {
            builder.handleMissingView();
        } else {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Existing layout params are copied into FrameLayout params; without any, -1 and -2
            // are MATCH_PARENT and WRAP_CONTENT.
            FrameLayout.LayoutParams params = layoutParams == null ? new FrameLayout.LayoutParams(-1, -2) : new FrameLayout.LayoutParams(layoutParams);
            // 17 is Gravity.CENTER, centring the ad inside the banner.
            params.gravity = 17;
            z = true;
            // The banner is reached through the builder's host, another AdHost whose delegate is
            // the AppBrainBanner; any previous ad view is removed before the new one is added.
            ViewGroup banner = (AppBrainBanner) ((AdHost) builder.host).delegate;
            banner.removeAllViews();
            banner.addView(view, params);
        }
        bannerConfig.notifyAdRequestDone(z);
    }

    /**
     * Of the MediaViewListener events, only onComplete does anything; the others are empty.
     */
    @Override
    public void onVolumeChange(MediaView mediaView, float f) {
    }

    @Override
    public void onPlay(MediaView mediaView) {
    }

    @Override
    public void onPause(MediaView mediaView) {
    }

    @Override
    public void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public void onComplete(MediaView mediaView) {
        MediationNativeAdCallback mediationNativeAdCallback = ((FacebookRtbNativeAd) delegate).nativeAdCallback;
        // Skips the forward when no native ad callback has been set.
        if (mediationNativeAdCallback != null) {
            mediationNativeAdCallback.onVideoComplete();
        }
    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {
    }

    /**
     * Publishes a media start event to the ad session.
     *
     * @param duration The duration of the video. Must be greater than 0.
     * @param mediaPlayerVolume The volume of the video that is playing. Should be between 0.0 and 1.0
     */
    public void sendMediaStart(float duration, float mediaPlayerVolume) {
        // Invalid input is reported and nothing is published; for example duration 0 is rejected,
        // while volume 1.0 passes and 1.01 fails.
        if (duration <= 0) {
            d6$$ExternalSyntheticLambda0.m("Invalid Media duration");
        } else if (mediaPlayerVolume < 0 || mediaPlayerVolume > 1) {
            d6$$ExternalSyntheticLambda0.m("Invalid Media volume");
        } else {
            MathKt.a((d8) delegate);
            JSONObject jSONObject = new JSONObject();

            // The payload carries duration, player volume and device volume and is published under
            // the event name "start".
            z8.a(jSONObject, "duration", Float.valueOf(duration));
            z8.a(jSONObject, "mediaPlayerVolume", Float.valueOf(mediaPlayerVolume));
            z8.a(jSONObject, "deviceVolume", Float.valueOf(s9.c().a));
            DBUtil.a(((d8) delegate).e.h(), "publishMediaEvent", "start", jSONObject);
        }
    }

    /**
     * Publishes a volume change event to the ad session.
     *
     * @param mediaPlayerVolume Volume of the video. Should be from 0.0 to 1.0
     */
    public void sendVolumeChange(float mediaPlayerVolume) {
        // Bounds are inclusive: 0.0 and 1.0 pass, -0.1 is reported and nothing is published.
        if (mediaPlayerVolume < 0 || mediaPlayerVolume > 1) {
            d6$$ExternalSyntheticLambda0.m("Invalid Media volume");
        } else {
            MathKt.a((d8) delegate);
            JSONObject jSONObject = new JSONObject();

            z8.a(jSONObject, "mediaPlayerVolume", Float.valueOf(mediaPlayerVolume));
            z8.a(jSONObject, "deviceVolume", Float.valueOf(s9.c().a));
            DBUtil.a(((d8) delegate).e.h(), "publishMediaEvent", "volumeChange", jSONObject);
        }
    }

    @Override
    public boolean perform(View view) {
        ViewPager2 pager = (ViewPager2) view;
        PageAccessibilityProvider provider = (PageAccessibilityProvider) delegate;
        // One page back from the current item; from item 3 this targets 2, and from item 0 it
        // passes -1.
        int previousItem = pager.getCurrentItem() - 1;
        ViewPager2 viewPager = (ViewPager2) provider.viewPager;
        if (viewPager.mUserInputEnabled) {
            viewPager.setCurrentItemInternal(previousItem, true);
        }
        // Returns true whether or not the page changed, including when user input is disabled.
        return true;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) delegate;
        WindowInsetsCompat windowInsetsCompat2 = null;
        // Insets are kept only when the layout fits system windows; otherwise null is stored.
        if (collapsingToolbarLayout.getFitsSystemWindows()) {
            windowInsetsCompat2 = windowInsetsCompat;
        }
        // A layout pass is requested only when the stored insets actually change, so repeated
        // identical insets cost nothing.
        if (!Objects.equals(collapsingToolbarLayout.lastInsets, windowInsetsCompat2)) {
            collapsingToolbarLayout.lastInsets = windowInsetsCompat2;
            collapsingToolbarLayout.requestLayout();
        }
        // System window insets are consumed regardless of which branch ran above.
        return windowInsetsCompat.mImpl.consumeSystemWindowInsets();
    }

    public static void registerLifecycleListener(Activity activity, LifecycleCallback lifecycleCallback) {
        if (activity == null) {
            // Priority 5 is Log.WARN.
            Log.println(5, "AppBrain",
                    "Activity not found from Context, couldn't register lifecycle listener. Mediated ads may not work optimally.");
            return;
        }
        // Runs once while activityTracker is null: it creates the tracker and registers
        // AdLifecycleCallbacks with classId 0 on the Application, and later calls reuse both.
        if (activityTracker == null) {
            AdHost activityHolder = new AdHost(0, false);
            activityHolder.delegate = new WeakHashMap<Activity, Set<LifecycleCallback>>();
            activityTracker = activityHolder;
            activity.getApplication().registerActivityLifecycleCallbacks(new AdLifecycleCallbacks(activityHolder, 0));
        }
        WeakHashMap<Activity, Set<LifecycleCallback>> weakHashMap =
                (WeakHashMap<Activity, Set<LifecycleCallback>>) activityTracker.delegate;
        // A destroyed activity gets no entry, since the destroy callback that would clear its set
        // and destroy its loaders has already run.
        if (!activity.isDestroyed()) {
            Set<LifecycleCallback> v = weakHashMap.get(activity);
            if (v == null) {
                v = new HashSet<LifecycleCallback>();
                weakHashMap.put(activity, v);
            }
            // Adding the same callback twice keeps one entry, as the set is a HashSet.
            v.add(lifecycleCallback);
        }
    }

    /**
     * Every call starts with "&", so the first pair also gets one: appending ("a","1") then
     * ("b","2") gives "&a=1&b=2". Names and values are appended as given, without encoding.
     */
    public void appendParam(String str, String str2) {
        ((StringBuilder) this.delegate).append("&");
        ((StringBuilder) this.delegate).append(str);
        ((StringBuilder) this.delegate).append("=");
        ((StringBuilder) this.delegate).append(str2);
    }

    public AdHost(int classId) {
        this.classId = classId;
        switch (classId) {
            case 8:
                // Only classId 8 starts with a StringBuilder, which appendParam and toString rely
                // on.
                delegate = new StringBuilder();
                return;
            default:
                delegate = null;
                return;
        }
    }

    public AdHost(Object delegate, int classId) {
        this.classId = classId;
        this.delegate = delegate;
    }

    public AdHost(ConversionSender conversionSender) {
        this.classId = 12;
        // Fixes classId at 12 and stores a newly built ConversionSender rather than the argument.
        this.delegate = new ConversionSender(0);
    }

    public AdHost(ResolvedFlags resolvedFlags) {
        this.classId = 15;
        // Stores an unmodifiable snapshot copy, so later changes to the flags map are not seen
        // here.
        delegate = Collections.unmodifiableMap(new HashMap<>(resolvedFlags.mFlags));
    }

    /**
     * The flag is not stored and delegate starts null; callers such as registerLifecycleListener
     * assign it afterwards.
     */
    public AdHost(int classId, boolean unusedFlag) {
        this.classId = classId;
    }
}
