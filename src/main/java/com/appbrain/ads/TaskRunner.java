/*
 * Dispatches one of several unrelated jobs when run, chosen by the classId given at construction.
 * Id 0 schedules AppBrain background work through JobScheduler or an alarm. Id 1 asks a configured
 * EmojiCompat to load. Id 2 runs one visibility pass over the views of registered ad sessions and
 * queues the resulting JSON state on publisher's queue. Id 3 posts two runnables to a shared
 * handler, id 4 does nothing, and every other id clears three cached values. The runner itself
 * holds no state besides classId.
 */
package com.appbrain.ads;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.emoji2.text.EmojiCompat;
import androidx.media3.common.Format$$ExternalSyntheticOutline0;

import com.appbrain.AppBrainJobService;
import com.appbrain.banner.ObjectPool;
import com.appbrain.core.CoreUtils;
import com.appbrain.views.ViewVisibility;
import com.appbrain.visibility.ViewStateProcessor;
import com.chartboost.sdk.impl.d8;
import com.chartboost.sdk.impl.g9;
import com.chartboost.sdk.impl.j8;
import com.chartboost.sdk.impl.k9;
import com.chartboost.sdk.impl.l;
import com.chartboost.sdk.impl.l7;
import com.chartboost.sdk.impl.t8;
import com.chartboost.sdk.impl.x8;
import com.chartboost.sdk.impl.z8;

import ferp.android.tasks.center.TaskCenterConfigGet;
import ferp.android.tasks.center.TaskCenterConfigGet$Cache;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/* Runs one of several small tasks, selected by classId. */
public final class TaskRunner implements Runnable {

    /**
     * Selects the branch of run. Any value outside 0 to 4, negatives included, takes the default
     * branch.
     */
    public final int classId;

    public TaskRunner(int i) {
        this.classId = i;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                if (Build.VERSION.SDK_INT >= 24) {
                    ConfigHolder config = ConfigHolder.Holder.instance;
                    // The job path needs API 24 or later and a forcealm setting other than 1.
                    // Otherwise the alarm path below is used.
                    if (ConfigHolder.getInt("forcealm", 0) != 1) {
                        // Scans this app's pending JobScheduler jobs, matching them by service
                        // class name.
                        Iterator<JobInfo> iterator = ((JobScheduler) CoreUtils.getContext()
                                .getSystemService("jobscheduler")).getAllPendingJobs().iterator();
                        // schedule a job only when no AppBrain job is pending yet
                        do {
                            if (!iterator.hasNext()) {
                                AlarmScheduler.scheduleWithJob(0L);
                                return;
                            }
                        } while (!TextUtils.equals(iterator.next().getService().getClassName(),
                                AppBrainJobService.class.getName()));
                        // Reached only when a pending job already targets AppBrainJobService, so
                        // no second job is scheduled.
                        return;
                    }
                }
                AlarmScheduler.scheduleWithAlarm(0L);
                return;
            case 1:
                Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                // endSection runs in finally, so the trace section is closed even if load throws.
                try {
                    // load is requested only when EmojiCompat has been configured; otherwise this
                    // branch does nothing.
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                } finally {
                    Trace.endSection();
                }
                return;
            case 2:
                {
                    l7 treeWalker = l7.i;
                    treeWalker.d.clear();
                    for (Iterator iterator1 = Collections.unmodifiableCollection(x8.c.b).iterator(); iterator1.hasNext();) {
                        iterator1.next();
                    }
                    System.nanoTime();
                    l processors = treeWalker.e;
                    l publisher = treeWalker.g;
                    j8 viewCache = treeWalker.f;
                    HashMap notVisibleReasons = viewCache.g;
                    HashMap viewToSessionId = viewCache.a;
                    HashSet checkedViews = viewCache.d;
                    HashMap sessionIdToView = viewCache.c;
                    HashSet visibleSessionIds = viewCache.e;
                    HashSet hiddenSessionIds = viewCache.f;
                    x8 registry = x8.c;
                    // Classifies each session whose f flag is set and g flag is clear as visible,
                    // as hidden with a reason, or as skipped when its window lacks focus.
                    if (registry != null) {
                        for (Iterator iterator2 = Collections.unmodifiableCollection(registry.b).iterator(); iterator2.hasNext();) {
                            d8 session = (d8) iterator2.next();
                            View view = (View) session.d.get();
                            if (session.f && !session.g) {
                                String sessionId = session.h;
                                if (view != null) {
                                    String reason;
                                    // A detached view is marked hidden with "notAttached" without
                                    // checking focus or ancestors.
                                    if (!view.isAttachedToWindow()) {
                                        reason = "notAttached";
                                    } else {
                                        boolean hasWindowFocus = view.hasWindowFocus();
                                        // Focus state per view is kept in a WeakHashMap. A focused
                                        // view drops its entry, an unfocused view not yet seen is
                                        // stored as FALSE, and a stored TRUE yields the
                                        // "noWindowFocus" reason.
                                        WeakHashMap focusLost = viewCache.h;
                                        Boolean pendingFocus;
                                        if (hasWindowFocus) {
                                            focusLost.remove(view);
                                            pendingFocus = Boolean.FALSE;
                                        } else if (focusLost.containsKey(view)) {
                                            // A stored value is reused for as long as the view
                                            // stays unfocused.
                                            pendingFocus = (Boolean) focusLost.get(view);
                                        } else {
                                            pendingFocus = Boolean.FALSE;
                                            focusLost.put(view, pendingFocus);
                                        }
                                        // Ancestors are inspected only when no focus loss is
                                        // pending for this view.
                                        if (!pendingFocus) {
                                            // walk up the hierarchy looking for a reason the view is hidden
                                            HashSet path = new HashSet<>();
                                            View current = view;
                                            while (true) {
                                                // Reaching the top with no reason marks the view
                                                // visible and records every view on the path in
                                                // checkedViews.
                                                if (current == null) {
                                                    checkedViews.addAll(path);
                                                    reason = null;
                                                    break;
                                                }
                                                // The first view on the path that gives a reason,
                                                // starting with the view itself, decides why the
                                                // session is hidden.
                                                reason = ViewVisibility.getNotVisibleReason(current);
                                                if (reason != null) {
                                                    break;
                                                }
                                                path.add(current);
                                                // The walk stops at a parent that is not a View,
                                                // such as the top of the hierarchy.
                                                ViewParent parent = current.getParent();
                                                if (parent instanceof View) {
                                                    current = (View) parent;
                                                    continue;
                                                }
                                                current = null;
                                            }
                                        } else {
                                            reason = "noWindowFocus";
                                        }
                                    }
                                    if (reason == null) {
                                        visibleSessionIds.add(sessionId);
                                        viewToSessionId.put(view, sessionId);
                                        Iterator iterator = session.c.iterator();
                                        if (iterator.hasNext()) {
                                            throw Format$$ExternalSyntheticOutline0.m(iterator);
                                        }
                                    } else if (reason != "noWindowFocus") {
                                        // A "noWindowFocus" reason puts the session in neither
                                        // set, so it gets no state in this pass.
                                        hiddenSessionIds.add(sessionId);
                                        sessionIdToView.put(sessionId, view);
                                        notVisibleReasons.put(sessionId, reason);
                                    }
                                } else {
                                    // A session whose view reference is empty is reported hidden
                                    // with reason "noAdView" and no view.
                                    hiddenSessionIds.add(sessionId);
                                    notVisibleReasons.put(sessionId, "noAdView");
                                }
                            }
                        }
                    }
                    // One timestamp is shared by every task queued in this pass.
                    long timestamp = System.nanoTime();
                    // rootProcessor produces each top-level state object, and its childProcessor
                    // is used for the tree walk further down.
                    RootStateProcessor rootProcessor = (RootStateProcessor) processors.d;
                    // Each hidden session gets its own state object and its own queued task
                    // holding just that session id.
                    if (hiddenSessionIds.size() > 0) {
                        for (String sessionId : (HashSet<String>) hiddenSessionIds) {
                            JSONObject object = rootProcessor.getState((View) null);
                            View view = (View) sessionIdToView.get(sessionId);
                            ViewStateProcessor viewProcessor = (ViewStateProcessor) processors.b;
                            String reason = (String) notVisibleReasons.get(sessionId);
                            if (reason != null) {
                                JSONObject childState = viewProcessor.getState(view);
                                // A failed JSONObject put is only logged, so the task is still
                                // queued without that field.
                                try {
                                    childState.put("adSessionId", sessionId);
                                } catch (JSONException e) {
                                    Log.e("OMIDLIB", "Error with setting ad session id", e);
                                }
                                try {
                                    childState.put("notVisibleReason", reason);
                                } catch (JSONException e) {
                                    Log.e("OMIDLIB", "Error with setting not visible reason", e);
                                }
                                z8.a(object, childState);
                            }
                            // z8.b is applied to each state object just before it is queued, for
                            // hidden and visible states alike.
                            z8.b(object);
                            HashSet set = new HashSet<>();
                            set.add(sessionId);
                            ObjectPool queue = (ObjectPool) publisher.d;
                            t8 task = new k9(publisher, set, object, timestamp, 0);
                            task.a = queue;
                            ((ArrayDeque) queue.pendingTasks).add(task);
                            // executeNext is called only when no task is current. Otherwise the
                            // new task waits in pendingTasks behind earlier ones.
                            if ((t8) queue.currentTask == null) {
                                queue.executeNext();
                            }
                        }
                    }
                    // When at least one session is visible, a single combined state is built from
                    // whole view trees rather than per session.
                    if (visibleSessionIds.size() > 0) {
                        JSONObject object = rootProcessor.getState((View) null);
                        ArrayList rootViews = new ArrayList<>();
                        // Root views are collected from every registered session with an attached,
                        // shown view, not only from those marked visible above.
                        x8 currentRegistry = x8.c;
                        if (currentRegistry != null) {
                            Collection collection = Collections.unmodifiableCollection(currentRegistry.b);
                            // The capacity is only a sizing hint. Roots are compared by identity,
                            // so each window root is walked once.
                            int capacity = collection.size() * 2 + 3;
                            IdentityHashMap seenRoots = new IdentityHashMap<>(capacity);
                            sessions: for (d8 session : (Collection<d8>) collection) {
                                View view = (View) session.d.get();
                                // Sessions whose view is gone, detached or not shown add no root.
                                if (view != null && view.isAttachedToWindow() && view.isShown()) {
                                    View current = view;
                                    while (current != null) {
                                        // If the view or any ancestor has alpha exactly 0, this
                                        // session contributes no root.
                                        if (current.getAlpha() == 0.0F) {
                                            continue sessions;
                                        }
                                        ViewParent parent = current.getParent();
                                        if (parent instanceof View) {
                                            current = (View) parent;
                                            continue;
                                        }
                                        current = null;
                                    }
                                    View rootView = view.getRootView();
                                    if (rootView != null && !seenRoots.containsKey(rootView)) {
                                        seenRoots.put(rootView, rootView);
                                        // keep root views sorted by their z value
                                        float z = rootView.getZ();
                                        int size;
                                        // Insertion sort by getZ, ascending, where equal z keeps
                                        // arrival order. Roots at z 0 and 4 plus a new root at z 2
                                        // give 0, 2, 4.
                                        for (size = rootViews.size(); size > 0 && ((View) rootViews.get(size - 1)).getZ() > z; size--) {}
                                        rootViews.add(size, rootView);
                                    }
                                }
                            }
                        }
                        int size = rootViews.size();
                        int index = 0;
                        // Roots are walked lowest z first, and each adds into the same state
                        // object through rootProcessor.childProcessor.
                        while (index < size) {
                            Object rootView = rootViews.get(index);
                            index++;
                            treeWalker.a((View) rootView, (ViewStateProcessor) rootProcessor.childProcessor, object, false);
                        }
                        z8.b(object);
                        ObjectPool queue = (ObjectPool) publisher.d;
                        // One task carries all visible session ids together.
                        t8 task = new k9(publisher, visibleSessionIds, object, timestamp, 1);
                        task.a = queue;
                        ((ArrayDeque) queue.pendingTasks).add(task);
                        if ((t8) queue.currentTask == null) {
                            queue.executeNext();
                        }
                    } else {
                        // With no visible session, a g9 task is queued instead, even if
                        // hidden-session tasks were queued above.
                        ObjectPool queue = (ObjectPool) publisher.d;
                        t8 task = new g9(publisher);
                        task.a = queue;
                        ((ArrayDeque) queue.pendingTasks).add(task);
                        if ((t8) queue.currentTask == null) {
                            queue.executeNext();
                        }
                    }
                    // The per-pass collections are emptied so the next pass starts from nothing.
                    // The focus map viewCache.h is not cleared and carries over between passes.
                    viewToSessionId.clear();
                    viewCache.b.clear();
                    sessionIdToView.clear();
                    checkedViews.clear();
                    visibleSessionIds.clear();
                    hiddenSessionIds.clear();
                    notVisibleReasons.clear();
                    viewCache.i = false;
                    System.nanoTime();
                    ArrayList listeners = treeWalker.a_4;
                    if (listeners.size() > 0) {
                        Iterator iterator = listeners.iterator();
                        if (iterator.hasNext()) {
                            throw Format$$ExternalSyntheticOutline0.m(iterator);
                        }
                    }
                    return;
                }
            case 3:
                {
                    Handler handler = l7.k;
                    // Nothing is posted while l7.k is null. Otherwise l7.l runs next on that
                    // handler and l7.m about 200 ms later.
                    if (handler != null) {
                        handler.post(l7.l);
                        l7.k.postDelayed(l7.m, 200L);
                    }
                    return;
                }
            case 4:
                // nothing to do
                break;
            default:
                {
                    // Clears the ad, orientations and online fields of the shared cache, leaving
                    // them null for any later reader.
                    TaskCenterConfigGet$Cache cache = TaskCenterConfigGet.cache;
                    cache.ad = null;
                    cache.orientations = null;
                    cache.online = null;
                    break;
                }
        }
    }
}
