/*
 * Bundles several unrelated deferred jobs into one Runnable, chosen by classId. Each case reads
 * the owner, payload and extra fields as different types. The jobs are a banner adapter load
 * timeout, posting a font request result to a handler, closing a Chartboost impression, and
 * registering MyTarget native ad views. Others send a Crashlytics report with a rate-limited
 * delay, perform a Firebase Realtime Database set or on-disconnect set, and start SCAR rewarded ad
 * loads. Because each case casts the fields to fixed types, the constructor arguments must match
 * the classId. The no-argument constructor fixes classId to 1 and leaves every field null until
 * assigned.
 */
package com.appbrain.banner;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.provider.FontRequestWorker$1;
import androidx.core.provider.FontRequestWorker$2;
import androidx.room.ObservedTableStates;

import com.appbrain.ads.ApiClient;
import com.appbrain.ads.ResultPoster;
import com.appbrain.proto.Creative;
import com.chartboost.sdk.impl.p6;
import com.chartboost.sdk.impl.w1;
import com.chartboost.sdk.impl.x1;
import com.google.ads.mediation.mytarget.MyTargetNativeAdapter$MyTargetNativeUnifiedAdMapper;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.appupdate.zzh;
import com.google.firebase.crashlytics.internal.common.AutoValue_CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.send.ReportQueue;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.DatabaseReference$CompletionListener;
import com.google.firebase.database.connection.PersistentConnectionImpl;
import com.google.firebase.database.connection.PersistentConnectionImpl$ConnectionState;
import com.google.firebase.database.connection.PersistentConnectionImpl$OutstandingDisconnect;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.Repo$8;
import com.google.firebase.database.core.SyncTree;
import com.google.firebase.database.core.SyncTree$1;
import com.google.firebase.database.core.ValueProvider$ExistingValueProvider;
import com.google.firebase.database.core.utilities.Pair;
import com.google.firebase.database.snapshot.Node;
import com.google.zxing.oned.UPCAWriter;
import com.my.target.nativeads.MediationHelper;
import com.my.target.nativeads.views.MediaAdView;
import com.unity3d.scar.adapter.v2100.scarads.ScarRewardedAd;
import com.vk.api.sdk.auth.VKAuthManager;

import ferp.android.views.PoolView$Line;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.io.CloseableKt;
import kotlin.math.MathKt;

public final class BannerTask implements Runnable {
    public Object payload;
    public Object extra;
    public Object owner;
    public final int classId;

    @Override
    public final void run() {
        switch (this.classId) {
            case 0: {
                AdapterEntry adapterEntry = (AdapterEntry) this.payload;
                // The adapter did not answer within the load timeout.
                if (adapterEntry.state == 1) {
                    // Moving to state 2 before reporting means loadNext no longer sees this
                    // adapter as loading and can try the next creative. State 2 also makes
                    // loadNext schedule one extra wait once the queue runs empty.
                    adapterEntry.state = 2;
                    ((MediatedBannerLoader) this.owner).reportFailure((Creative) this.extra, LoadError.TIMEOUT);
                }
                return;
            }
            case 1: {
                Object result = null;
                // Any exception from the callable is swallowed and null is posted instead, so the
                // handler still receives a result.
                try {
                    result = ((FontRequestWorker$1) this.payload).call();
                } catch (Exception ignored) {
                }
                ((Handler) this.owner).post(new ResultPoster(6, (FontRequestWorker$2) this.extra, result));
                return;
            }
            case 2: {
                w1 controller = (w1) this.owner;
                com.chartboost.sdk.internal.Model.a impression = (com.chartboost.sdk.internal.Model.a) this.payload;
                impression.b = 5;
                // The close code defaults to 6 unless the impression's configuration supplies a
                // nonzero value; a configured 3 is passed as 3, and a configured 0 yields 6.
                int code = 6;
                int configured = impression.r.p;
                if (configured != 0) {
                    code = configured;
                }
                Activity activity = (Activity) this.extra;
                controller.e(impression);
                x1 container = impression.u;
                if (container != null) {
                    View view = container.A;
                    if (view != null) {
                        // 8 is View.GONE, so the container's view is removed from layout rather
                        // than only made invisible.
                        view.setVisibility(8);
                    }
                }
                p6 settings = (p6) controller.c.get();
                // -1 is SCREEN_ORIENTATION_UNSPECIFIED; the orientation lock is released only when
                // an activity exists and the three further checks pass.
                if (activity != null && !CloseableKt.a(activity) && settings.s && settings.w) {
                    activity.setRequestedOrientation(-1);
                }
                // A value other than -1 in e is applied as the decor view's system UI visibility
                // for impression types 2 and 3, then reset to -1 so it is applied only once.
                if (controller.e != -1) {
                    int type = impression.a;
                    if (type == 2 || type == 3) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(controller.e);
                        controller.e = -1;
                    }
                }
                controller.a.a(code, impression, false);
                return;
            }
            case 3:
                ((com.welsavel.ignite.authenticator.decorator.e) this.owner).a((ComponentName) this.payload, (IBinder) this.extra);
                return;
            case 4: {
                ArrayList list = (ArrayList) this.payload;
                MyTargetNativeAdapter$MyTargetNativeUnifiedAdMapper mapper = (MyTargetNativeAdapter$MyTargetNativeUnifiedAdMapper) this.owner;
                MediaAdView mediaAdView = mapper.mediaAdView;
                // mediaIndex stays -1 unless the MyTarget media view is a direct child of the
                // first MediaView found in the list.
                int mediaIndex = -1;
                int index = 0;
                while (index < list.size()) {
                    View view = (View) list.get(index);
                    if (!(view instanceof MediaView) && !(view instanceof com.google.android.gms.ads.formats.MediaView)) {
                        index++;
                        continue;
                    }
                    // Only the first media view is searched for the MyTarget media view.
                    ViewGroup viewGroup = (FrameLayout) view;
                    int childCount = viewGroup.getChildCount();
                    for (int child = 0; child < childCount; child++) {
                        if (viewGroup.getChildAt(child) == mediaAdView) {
                            mediaIndex = index;
                            break;
                        }
                    }
                    break;
                }
                // The matching wrapper is replaced by the MyTarget view itself, moved to the end;
                // for [title, mediaWrapper, button] the list becomes [title, button, mediaAdView].
                if (mediaIndex >= 0) {
                    list.remove(mediaIndex);
                    list.add(mediaAdView);
                }
                MediationHelper.registerView(mapper.nativeAd, (View) this.extra, list, mediaAdView);
                return;
            }
            case 5: {
                ReportQueue reportQueue = (ReportQueue) this.owner;
                AutoValue_CrashlyticsReportWithSessionId report = (AutoValue_CrashlyticsReportWithSessionId) this.payload;
                // The report is sent first and the thread then sleeps, so this runnable holds its
                // thread for the whole computed delay and spaces out consecutive sends.
                reportQueue.sendReport(report, (TaskCompletionSource) this.extra);
                ((AtomicInteger) reportQueue.onDemandCounter.d).set(0);
                // interval is the spacing in milliseconds implied by ratePerMinute; 10 per minute
                // gives 6000 ms.
                double interval = 60000.0 / reportQueue.ratePerMinute;
                // The delay is base raised to calcStep(), times interval, capped at one hour; base
                // 2, step 3 and interval 6000 give 48,000 ms, which is logged as 48.00 s.
                double min = Math.min(3600000.0, Math.pow(reportQueue.base, reportQueue.calcStep()) * interval);
                String str = "Delay for: " + String.format(Locale.US, "%.2f", Double.valueOf(min / 1000.0d)) + " s for report: " + report.sessionId;
                // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                // enabled for this tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", str, null);
                }
                try {
                    // An interrupt ends the wait early and the method returns normally.
                    Thread.sleep((long) min);
                } catch (InterruptedException ignored) {
                }
                return;
            }
            case 6: {
                // Here the owner's lock and tableObserversCount fields hold the Repo and the Path
                // of the write.
                ObservedTableStates observedTableStates = (DatabaseReference) this.owner;
                Repo repo = (Repo) observedTableStates.lock;
                Path path = (Path) observedTableStates.tableObserversCount;
                Node node = (Node) this.payload;
                DatabaseReference$CompletionListener listener = (DatabaseReference$CompletionListener) ((Pair) this.extra).second;
                zzh dataLogger = repo.dataLogger;
                zzh operationLogger = repo.operationLogger;
                if (operationLogger.logsDebug()) {
                    operationLogger.debug("set: " + path, null);
                }
                if (dataLogger.logsDebug()) {
                    dataLogger.debug("set: " + path + " " + node, null);
                }
                // Server values are resolved locally against the server clock and the node
                // currently cached at the path, before the write is applied to the local sync
                // tree.
                HashMap generateServerValues = MathKt.generateServerValues(repo.serverClock);
                Node calcCompleteEventCache = repo.serverSyncTree.calcCompleteEventCache(path, new ArrayList());
                Node resolveDeferredValueSnapshot = MathKt.resolveDeferredValueSnapshot(node, new ValueProvider$ExistingValueProvider(calcCompleteEventCache), generateServerValues);
                // Each set takes the next write id, which links the local write to its server
                // acknowledgement handled by Repo$8.
                long writeId = repo.nextWriteId;
                repo.nextWriteId = 1 + writeId;
                SyncTree syncTree = repo.serverSyncTree;
                // The local write is applied inside a persistence transaction and its events are
                // raised before the put is sent, so listeners see the change without waiting for
                // the server.
                repo.postEvents((List) syncTree.persistenceManager.runInTransaction(new SyncTree$1(syncTree, true, path, node, writeId, resolveDeferredValueSnapshot)));
                // The unresolved node is sent to the server, with its server-value placeholders
                // intact.
                repo.connection.putInternal("p", path.asList(), node.getValue(true), null, new Repo$8(repo, path, writeId, listener));
                // Transactions under this path are aborted by the overwrite and then rerun against
                // the new data.
                repo.rerunTransactions(repo.abortTransactions(path));
                return;
            }
            case 7: {
                // Here the owner's start and end fields carry the Repo and the Path.
                PoolView$Line line = (PoolView$Line) this.owner;
                Repo repo2 = (Repo) line.start;
                Path path2 = (Path) line.end;
                Node node2 = (Node) this.payload;
                DatabaseReference$CompletionListener listener2 = (DatabaseReference$CompletionListener) ((Pair) this.extra).second;
                PersistentConnectionImpl persistentConnectionImpl = repo2.connection;
                ArrayList asList = path2.asList();
                Object value = node2.getValue(true);
                ApiClient apiClient = new ApiClient(repo2, path2, node2, listener2);
                // hasOnDisconnects is set before sending or queuing, so the following idle check
                // sees pending on-disconnect work.
                persistentConnectionImpl.hasOnDisconnects = true;
                // While not connected, the request is queued as an outstanding disconnect instead
                // of being sent.
                if (persistentConnectionImpl.connectionState == PersistentConnectionImpl$ConnectionState.Connected) {
                    persistentConnectionImpl.sendOnDisconnect("o", asList, value, apiClient);
                } else {
                    persistentConnectionImpl.onDisconnectRequestQueue.add(new PersistentConnectionImpl$OutstandingDisconnect("o", asList, value, apiClient));
                }
                persistentConnectionImpl.doIdleCheck();
                return;
            }
            // Cases 8 to 11 start a SCAR rewarded ad load, two per adapter version, each passing a
            // differently constructed listener that wraps this task.
            case 8:
                ((ScarRewardedAd) this.payload).loadAd(new UPCAWriter(this, 24));
                return;
            case 9:
                ((ScarRewardedAd) this.payload).loadAd(new VKAuthManager(this, 22));
                return;
            case 10:
                ((com.unity3d.scar.adapter.v2300.scarads.ScarRewardedAd) this.payload).loadAd(new VKAuthManager(this, 23));
                return;
            default:
                ((com.unity3d.scar.adapter.v2300.scarads.ScarRewardedAd) this.payload).loadAd(new UPCAWriter(this, 26));
                return;
        }
    }

    /**
     * Argument order is owner, payload, extra, then classId; MediatedBannerLoader posts (this,
     * adapterEntry, creative, 0) for its timeouts.
     */
    public BannerTask(Object obj, Object obj2, Object obj3, int i) {
        this.classId = i;
        this.owner = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    public BannerTask() {
        this.classId = 1;
    }
}
