/*
 * Gathers many unrelated callbacks into one class: barcode encoding, Material view inset and size
 * hooks, ad load and reward callbacks, Crashlytics breadcrumb, settings and crash handling,
 * Firebase Database tree visitors, and task completion. Each instance keeps one target object in
 * subWriter and an integer id fixed by its constructor. Every method casts subWriter to the type
 * it needs, and the methods with several behaviours switch on the id. Calling a method whose cast
 * does not match the stored object raises ClassCastException. Breadcrumbs flow only after
 * registerBreadcrumbHandler has stored a handler; until then onEvent drops events.
 */
package com.google.zxing.oned;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.appbrain.a.r$1;
import com.appbrain.a.u$b$EnumUnboxingLocalUtility;
import com.appbrain.a.v$1;
import com.appbrain.b.b$2;
import com.appbrain.j.b;
import com.chartboost.sdk.impl.l;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.dockedtoolbar.DockedToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton$Size;
import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.internal.MaterialCheckable$OnCheckedChangeListener;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.internal.ViewUtils$OnApplyWindowInsetsListener;
import com.google.android.material.navigationrail.NavigationRailView;
import com.google.android.material.resources.CancelableFontCallback$ApplyFont;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.play.core.appupdate.internal.zzaf;
import com.google.android.play.core.appupdate.zzg;
import com.google.common.base.Splitter;
import com.google.common.base.Splitter$1$1;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController$2;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore$$ExternalSyntheticLambda2;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore$$ExternalSyntheticLambda4;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.SettingsController;
import com.google.firebase.crashlytics.internal.settings.SettingsJsonTransform;
import com.google.firebase.database.connection.ConnectionTokenProvider$GetTokenCallback;
import com.google.firebase.database.core.CompoundWrite;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.SyncPoint;
import com.google.firebase.database.core.SyncTree;
import com.google.firebase.database.core.SyncTree$ListenProvider;
import com.google.firebase.database.core.utilities.ImmutableTree$TreeVisitor;
import com.google.firebase.database.core.view.QuerySpec;
import com.google.firebase.database.snapshot.Node;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.ironsource.Tf$_CC;
import com.unity3d.scar.adapter.common.scarads.IScarLoadListener;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;
import com.unity3d.scar.adapter.v2100.ScarAdapter;
import com.unity3d.scar.adapter.v2100.scarads.ScarRewardedAd;
import com.unity3d.scar.adapter.v2100.scarads.ScarRewardedAdListener;
import com.vk.api.sdk.VKApiConfig;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.concurrent.TimeoutException;

import kotlin.io.CloseableKt;

import org.chromium.net.impl.CronetLogger$CronetVersion;
import org.json.JSONException;
import org.json.JSONObject;

import yads.d6$$ExternalSyntheticLambda0;
import yads.mx$$ExternalSyntheticLambda0;

public final class UPCAWriter
        implements ViewUtils$OnApplyWindowInsetsListener,
        ExtendedFloatingActionButton$Size,
        MaterialCheckable$OnCheckedChangeListener,
        CancelableFontCallback$ApplyFont,
        OnApplyWindowInsetsListener,
        zzaf,
        Continuation,
        AnalyticsEventReceiver,
        BreadcrumbSource,
        SuccessContinuation,
        ConnectionTokenProvider$GetTokenCallback,
        ImmutableTree$TreeVisitor,
        Writer,
        IScarLoadListener,
        OnUserEarnedRewardListener {
    // Selects which of the merged behaviours this instance implements.
    public final int $r8$classId;
    /**
     * Target object for whichever method is used; its runtime type differs per id and per method,
     * and most constructors set it once, though registerBreadcrumbHandler overwrites it later.
     */
    public Object subWriter;

    @Override
    public void apply(Typeface typeface) {
        // The typeface is applied to the expanded text state of the helper held in subWriter.
        CollapsingTextHelper collapsingTextHelper = (CollapsingTextHelper) subWriter;
        // Layout is recalculated only when the setter reports that the expanded typeface actually
        // changed, so repeated font callbacks with the same typeface cost nothing.
        if (collapsingTextHelper.setExpandedTypefaceInternal(typeface)) {
            collapsingTextHelper.recalculate(false);
        }
    }

    @Override
    public BitMatrix encode(String str, int i, EnumMap encodeHints) {
        // Only format code 15 is accepted; the digits get a leading "0" and go to the EAN8Writer
        // stored by the no-argument constructor, passed 8 with the same hints. For example
        // "01234567890" becomes "001234567890" before delegation.
        if (i == 15) {
            return ((EAN8Writer) subWriter).encode("0" + str, 8, encodeHints);
        }
        // Any other format code reports an error naming that code through the helper; the method
        // then returns null.
        d6$$ExternalSyntheticLambda0.m("Can only encode UPC-A, but got " + Tf$_CC.stringValueOf$4(i));
        return null;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // The collapsed size is used for both dimensions, so the layout params are always square.
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) subWriter;
        return new ViewGroup.LayoutParams(extendedFloatingActionButton.getCollapsedSize(), extendedFloatingActionButton.getCollapsedSize());
    }

    @Override
    public int getPaddingEnd() {
        // Start and end padding both come from the same collapsed padding, keeping the collapsed
        // button symmetric.
        return ((ExtendedFloatingActionButton) subWriter).getCollapsedPadding();
    }

    @Override
    public int getPaddingStart() {
        return ((ExtendedFloatingActionButton) subWriter).getCollapsedPadding();
    }

    @Override
    public void onAdLoaded() {
        // Both branches store the loaded ad in the adapter's _loadedAds, keyed by the placement id
        // from the metadata held in the same load task. Id 24 expects one rewarded-ad class; every
        // other id expects the other package's class.
        switch ($r8$classId) {
            case 24:
                b$2 loadTask = (b$2) subWriter;
                ScarAdapter scarAdapter = (ScarAdapter) loadTask.c;
                ScarAdMetadata scarAdMetadata = (ScarAdMetadata) loadTask.b;
                ScarRewardedAd scarRewardedAd = (ScarRewardedAd) loadTask.a;
                scarAdapter._loadedAds.put(scarAdMetadata._placementId, scarRewardedAd);
                break;
            default:
                b$2 loadTask2 = (b$2) subWriter;
                ScarAdapter scarAdapter2 = (ScarAdapter) loadTask2.c;
                ScarAdMetadata scarAdMetadata2 = (ScarAdMetadata) loadTask2.b;
                com.unity3d.scar.adapter.v2300.scarads.ScarRewardedAd scarRewardedAd2 =
                        (com.unity3d.scar.adapter.v2300.scarads.ScarRewardedAd) loadTask2.a;
                scarAdapter2._loadedAds.put(scarAdMetadata2._placementId, scarRewardedAd2);
                break;
        }
    }

    /**
     * Fails the waiting task with the error text wrapped in a plain Exception; onSuccess completes
     * the same source with a result.
     */
    @Override
    public void onError(String str) {
        ((TaskCompletionSource) subWriter).setException(new Exception(str));
    }

    @Override
    public void onEvent(String str, Bundle bundle) {
        // The handler is null until registerBreadcrumbHandler runs, so events arriving earlier are
        // silently dropped.
        CrashlyticsCore$$ExternalSyntheticLambda4 eventHandler = (CrashlyticsCore$$ExternalSyntheticLambda4) subWriter;
        if (eventHandler != null) {
            try {
                // The breadcrumb is "$A$:" followed by the event's JSON, for example
                // "$A$:{"name":"purchase","parameters":{...}}".
                String breadcrumb = "$A$:" + serializeEvent(bundle, str);
                CrashlyticsCore crashlyticsCore = eventHandler.f$0;
                // The timestamp is relative to core start, e.g. start 1000 and now 4500 give 3500
                // ms; the write runs on the common worker, not the caller's thread.
                long currentTimeMillis = System.currentTimeMillis() - crashlyticsCore.startTime;
                crashlyticsCore.crashlyticsWorkers.common.submit(new CrashlyticsCore$$ExternalSyntheticLambda2(crashlyticsCore, currentTimeMillis, breadcrumb, 0));
            } catch (JSONException unused) {
                // A value JSONObject rejects makes serializeEvent throw; the event is logged as a
                // warning and dropped rather than failing the caller.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /**
     * Copies the bottom, left and right system window insets into the bar's extra margins and
     * reapplies them; the insets are returned unconsumed so other views still receive them.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ((BaseTransientBottomBar) subWriter).extraBottomMarginWindowInset = windowInsetsCompat.getSystemWindowInsetBottom();
        ((BaseTransientBottomBar) subWriter).extraLeftMarginWindowInset = windowInsetsCompat.getSystemWindowInsetLeft();
        ((BaseTransientBottomBar) subWriter).extraRightMarginWindowInset = windowInsetsCompat.getSystemWindowInsetRight();
        ((BaseTransientBottomBar) subWriter).updateMargins();
        // Returning the same object passes the insets on unchanged.
        return windowInsetsCompat;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, CronetLogger$CronetVersion padding) {
        // Id 1 handles the bottom app bar, id 3 the docked toolbar; the default branch, reached by
        // any other id, handles the navigation rail. All three return the insets unconsumed.
        switch ($r8$classId) {
            case 1:
                BottomAppBar bottomAppBar = (BottomAppBar) subWriter;
                // Each old inset is compared with the new one before being overwritten; swapping
                // that order would make the change flags always false.
                boolean rightChanged = false;
                if (bottomAppBar.paddingBottomSystemWindowInsets) {
                    // A bottom inset change is stored but never triggers the relayout below; only
                    // left or right changes do.
                    bottomAppBar.bottomInset = windowInsetsCompat.getSystemWindowInsetBottom();
                }
                boolean leftChanged = false;
                if (bottomAppBar.paddingLeftSystemWindowInsets) {
                    leftChanged = bottomAppBar.leftInset != windowInsetsCompat.getSystemWindowInsetLeft();
                    bottomAppBar.leftInset = windowInsetsCompat.getSystemWindowInsetLeft();
                }
                if (bottomAppBar.paddingRightSystemWindowInsets) {
                    if (bottomAppBar.rightInset != windowInsetsCompat.getSystemWindowInsetRight()) {
                        rightChanged = true;
                    }
                    bottomAppBar.rightInset = windowInsetsCompat.getSystemWindowInsetRight();
                }
                // Running menu or mode animations are cancelled first so they do not fight the new
                // cutout and menu positions.
                if (leftChanged || rightChanged) {
                    Animator animator = bottomAppBar.menuAnimator;
                    if (animator != null) {
                        animator.cancel();
                    }
                    Animator animator2 = bottomAppBar.modeAnimator;
                    if (animator2 != null) {
                        animator2.cancel();
                    }
                    bottomAppBar.setCutoutStateAndTranslateFab();
                    bottomAppBar.setActionMenuViewPosition();
                }
                return windowInsetsCompat;
            default:
                NavigationRailView navigationRailView = (NavigationRailView) subWriter;
                // The inset type masks 519 and 128 are read once; the second supplies the cutout
                // insets used for the start side.
                Insets insets = windowInsetsCompat.mImpl.getInsets(519);
                Insets cutoutInsets = windowInsetsCompat.mImpl.getInsets(128);
                Boolean topFlag = navigationRailView.paddingTopSystemWindowInsets;
                // Each side's flag overrides the view's fitsSystemWindows when set; a null flag
                // falls back to fitsSystemWindows.
                if (topFlag != null ? topFlag.booleanValue() : navigationRailView.getFitsSystemWindows()) {
                    // The padding holder maps mMajorVersion, mMinorVersion, mBuildVersion and
                    // mPatchVersion to start, top, end and bottom, matching the setPaddingRelative
                    // call below; insets are added to the padding already there.
                    padding.mMinorVersion += insets.top;
                }
                Boolean bottomFlag = navigationRailView.paddingBottomSystemWindowInsets;
                if (bottomFlag != null ? bottomFlag.booleanValue() : navigationRailView.getFitsSystemWindows()) {
                    padding.mPatchVersion += insets.bottom;
                }
                Boolean startFlag = navigationRailView.paddingStartSystemWindowInsets;
                if (startFlag != null ? startFlag.booleanValue() : navigationRailView.getFitsSystemWindows()) {
                    // The start side takes the larger of the inset and the cutout inset on the
                    // physical side that is the start, e.g. LTR with left inset 0 and cutout 40
                    // adds 40.
                    if (ViewUtils.isLayoutRtl(view)) {
                        padding.mMajorVersion += Math.max(insets.right, cutoutInsets.right);
                    } else {
                        padding.mMajorVersion += Math.max(insets.left, cutoutInsets.left);
                    }
                }
                // The end padding is never increased here; only start, top and bottom gain insets.
                view.setPaddingRelative(padding.mMajorVersion, padding.mMinorVersion, padding.mBuildVersion, padding.mPatchVersion);
                return windowInsetsCompat;
            case 3:
                DockedToolbarLayout dockedToolbarLayout = (DockedToolbarLayout) subWriter;
                Boolean paddingBottom = dockedToolbarLayout.paddingBottomSystemWindowInsets;
                Boolean paddingTop = dockedToolbarLayout.paddingTopSystemWindowInsets;
                // Insets are skipped only when both flags are set and both are false; a null flag
                // means the default rule below decides.
                boolean applyInsets = paddingTop == null || paddingBottom == null || paddingTop.booleanValue() || paddingBottom.booleanValue();
                if (applyInsets) {
                    Insets systemInsets = windowInsetsCompat.mImpl.getInsets(655);
                    int systemWindowInsetBottom = systemInsets.bottom;
                    int systemWindowInsetTop = systemInsets.top;
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // The _access$200 results for 48 and 80 gate the top and bottom default
                    // padding, which also needs a null flag and fitsSystemWindows.
                    boolean alignedTop = DockedToolbarLayout._access$200(dockedToolbarLayout, layoutParams, 48);
                    int topPadding = systemWindowInsetTop;
                    if (!alignedTop || paddingTop != null || !dockedToolbarLayout.getFitsSystemWindows()) {
                        topPadding = 0;
                    }
                    int bottomPadding = systemWindowInsetBottom;
                    if (!DockedToolbarLayout._access$200(dockedToolbarLayout, layoutParams, 80) || paddingBottom != null || !dockedToolbarLayout.getFitsSystemWindows()) {
                        bottomPadding = 0;
                    }
                    // An explicit flag replaces the default result whatever the alignment, e.g.
                    // bottom TRUE on a top-aligned bar still adds the full bottom inset.
                    if (paddingBottom != null) {
                        bottomPadding = paddingBottom.booleanValue() ? systemWindowInsetBottom : 0;
                    }
                    if (paddingTop != null) {
                        topPadding = paddingTop.booleanValue() ? systemWindowInsetTop : 0;
                    }
                    // Padding accumulates onto the incoming values; start and end pass through
                    // unchanged.
                    padding.mMinorVersion += topPadding;
                    padding.mPatchVersion += bottomPadding;
                    view.setPaddingRelative(padding.mMajorVersion, padding.mMinorVersion, padding.mBuildVersion, padding.mPatchVersion);
                }
                return windowInsetsCompat;
        }
    }

    @Override
    public int getHeight() {
        // Width and height both report the collapsed size, matching getLayoutParams.
        return ((ExtendedFloatingActionButton) subWriter).getCollapsedSize();
    }

    @Override
    public int getWidth() {
        return ((ExtendedFloatingActionButton) subWriter).getCollapsedSize();
    }

    /**
     * Leaves subWriter null; only methods that never read it, or that set it first such as
     * registerBreadcrumbHandler, are usable on such an instance.
     */
    public UPCAWriter(int i) {
        this.$r8$classId = i;
    }

    public UPCAWriter(Object obj, int i) {
        this.$r8$classId = i;
        subWriter = obj;
    }

    /**
     * Id 0 with an EAN8Writer target is the combination encode expects.
     */
    public UPCAWriter() {
        this.$r8$classId = 0;
        subWriter = new EAN8Writer(1);
    }

    public UPCAWriter(Context context) {
        this.$r8$classId = 27;
        // Opens the named preferences in mode 0, private to the app.
        subWriter = context.getSharedPreferences("com.vkontakte.android_pref_name", 0);
    }

    public UPCAWriter(VKApiConfig config) {
        this.$r8$classId = 29;
        this.subWriter = config;
        // If the error helper returns, throw null raises a NullPointerException, so construction
        // never finishes with a missing context or token.
        if (config.context == null) {
            d6$$ExternalSyntheticLambda0.m("context is null");
            throw null;
        }
        if ((String) config.accessToken.getValue() == null) {
            d6$$ExternalSyntheticLambda0.m("Illegal accessToken value");
            throw null;
        }
    }

    @Override
    public void onSuccess(String str) {
        ((TaskCompletionSource) subWriter).setResult(str);
    }

    /**
     * Forwards the reward to the wrapped listener's ad listener; the reward item's type and amount
     * are not passed on.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        ((ScarRewardedAdListener) subWriter)._adListenerWrapper.onUserEarnedReward();
    }

    @Override
    public void registerBreadcrumbHandler(CrashlyticsCore$$ExternalSyntheticLambda4 breadcrumbHandler) {
        // Stores the handler that onEvent reads; a later registration replaces the earlier one.
        subWriter = breadcrumbHandler;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    public Settings parseSettingsJson(JSONObject settingsJson) throws JSONException {
        SettingsJsonTransform settingsJsonTransform;
        // getInt throws JSONException when settings_version is absent or not numeric, and that
        // reaches the caller.
        int i = settingsJson.getInt("settings_version");
        // Only version 3 gets the r$1 transform; every other version logs an error and falls back
        // to the b transform. Both are built with 22 and read subWriter as v$1.
        if (i != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.", null);
            settingsJsonTransform = new b(22);
        } else {
            settingsJsonTransform = new r$1(22);
        }
        return settingsJsonTransform.buildFromJson((v$1) subWriter, settingsJson);
    }

    @Override
    public Task then(Object obj) {
        Settings settings = (Settings) obj;
        l callback = (l) subWriter;
        // Without settings, cached reports are not sent, but the returned task still succeeds with
        // null so the chain continues.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult(null);
        }
        CrashlyticsController crashlyticsController = (CrashlyticsController) callback.d;
        CrashlyticsController._access$800(crashlyticsController);
        crashlyticsController.reportingCoordinator.sendReports(null, crashlyticsController.crashlyticsWorkers.common);
        // trySetResult does not throw if the source already has a result, so repeated runs are
        // tolerated.
        crashlyticsController.unsentReportsHandled.trySetResult(null);
        return Tasks.forResult(null);
    }

    public void onUncaughtException(SettingsController settingsController, Thread thread, Throwable th) {
        // Locks on the controller so uncaught exceptions from several threads are handled one at a
        // time.
        synchronized (subWriter) {
            String str = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", str, null);
            }
            CloseableKt.notifyCrashOccurred();
            CrashlyticsController crashlyticsController = (CrashlyticsController) subWriter;
            long currentTimeMillis = System.currentTimeMillis();
            // The crash is captured on the common worker with the time taken before submission,
            // and this thread blocks until it finishes, even on the main thread.
            Task task = crashlyticsController.crashlyticsWorkers.common.submitTask(new CrashlyticsController$2(crashlyticsController, currentTimeMillis, th, thread, settingsController));
            try {
                Utils.awaitEvenIfOnMainThread(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e2) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e2);
            }
        }
    }

    /**
     * Builds {"name": str, "parameters": {...}} from every bundle key; for example name "open"
     * with key "id"=5 gives {"name":"open","parameters":{"id":5}}.
     */
    public static String serializeEvent(Bundle bundle, String str) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", str);
        event.put("parameters", parameters);
        return event.toString();
    }

    public String toString() {
        switch ($r8$classId) {
            // Id 29 describes the stored config using its host provider, access token, secret and
            // credential-filter flag; every other id uses Object.toString.
            case 29:
                StringBuilder sb = new StringBuilder("OkHttpExecutorConfig(host='");
                VKApiConfig vkApiConfig = (VKApiConfig) subWriter;
                sb.append((String) vkApiConfig.httpApiHostProvider.invoke());
                sb.append("', accessToken='");
                sb.append((String) vkApiConfig.accessToken.getValue());
                sb.append("', secret='");
                sb.append((String) vkApiConfig.secret.getValue());
                sb.append("', logFilterCredentials=");
                return u$b$EnumUnboxingLocalUtility.m(sb, vkApiConfig.logFilterCredentials, ')');
            default:
                return super.toString();
        }
    }

    /**
     * Visitor callback folded over a tree: the returned value becomes the accumulator for the next
     * node.
     */
    public Object onNodeValue(Path path, Object value, Object accumulator) {
        switch ($r8$classId) {
            case 22:
                // Id 22 adds the node's value at subWriter's base path joined with the relative
                // path and returns the resulting CompoundWrite.
                return ((CompoundWrite) accumulator).addWrite(((Path) subWriter).child(path), (Node) value);
            default:
                SyncTree syncTree = (SyncTree) subWriter;
                SyncPoint syncPoint = (SyncPoint) value;
                SyncTree$ListenProvider listenProvider = syncTree.listenProvider;
                // A non-root node with a complete view stops only that view's listen; the root, or
                // a node without one, stops the listen of every query view it holds. Each query is
                // tagged before its listen is stopped.
                if (!path.isEmpty() && syncPoint.hasCompleteView()) {
                    QuerySpec query = syncPoint.getCompleteView().query;
                    QuerySpec queryForListening = SyncTree.queryForListening(query);
                    syncTree.tagForQuery(query);
                    listenProvider.stopListening(queryForListening);
                } else {
                    Iterator it = syncPoint.getQueryViews().iterator();
                    while (it.hasNext()) {
                        QuerySpec query2 = ((com.google.firebase.database.core.view.View) it.next()).query;
                        QuerySpec queryForListening2 = SyncTree.queryForListening(query2);
                        syncTree.tagForQuery(query2);
                        listenProvider.stopListening(queryForListening2);
                    }
                }
                // This branch needs no accumulated value, so it always returns null.
                return null;
        }
    }

    public Iterator iterator(Splitter splitter, CharSequence charSequence) {
        // The iterator receives this instance, the splitter and the input; splitting work happens
        // inside Splitter$1$1.
        Splitter$1$1 splitIterator = new Splitter$1$1(this, splitter, charSequence);
        return splitIterator;
    }

    public Object then(Task task) {
        Object result;
        CloseableKt closeableKt = (CloseableKt) subWriter;
        // On success the token string is passed to zza; on failure the error is logged and the
        // literal "NO_RECAPTCHA" is passed instead, so the caller always gets a result.
        if (task.isSuccessful()) {
            result = closeableKt.zza((String) task.getResult());
        } else {
            // checkNotNull throws if a failed task reports no exception.
            Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + Preconditions.checkNotNull(task.getException()).getMessage() + "\n\n Failing open with a fake token.");
            result = closeableKt.zza("NO_RECAPTCHA");
        }
        return result;
    }

    @Override
    public Object zza() {
        // Delegates to the provider held in subWriter; when it returns null the helper is called
        // with the message and the method returns null.
        zzg provided = (zzg) ((zzaf) subWriter).zza();
        if (provided != null) {
            return provided;
        }
        mx$$ExternalSyntheticLambda0.m$1("Cannot return null from a non-@Nullable @Provides method");
        return null;
    }
}
