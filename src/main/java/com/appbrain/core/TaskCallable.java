/*
 * A Callable that carries one of four jobs chosen by classId. Id 0 runs a BackgroundTask at
 * background priority and posts its result to the main thread. Id 1 registers an event listener on
 * a sync tree. It finds or creates the sync point at the query's path, builds a server cache,
 * assigns a tag and creates the view. It then produces the initial events and starts listening
 * when needed. Id 2 applies a server listen-complete at a path, and any other id applies a tagged
 * listen-complete for the query mapped to the tag.
 */
package com.appbrain.core;

import android.os.Process;

import androidx.core.os.CancellationSignal;

import com.appbrain.ads.PersistenceManager;
import com.appbrain.ads.ResultPoster;
import com.google.firebase.database.core.EventRegistration;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo$13;
import com.google.firebase.database.core.SyncPoint;
import com.google.firebase.database.core.SyncTree;
import com.google.firebase.database.core.Tag;
import com.google.firebase.database.core.operation.ListenComplete;
import com.google.firebase.database.core.operation.OperationSource;
import com.google.firebase.database.core.utilities.ImmutableTree;
import com.google.firebase.database.core.utilities.Utilities;
import com.google.firebase.database.core.view.Change;
import com.google.firebase.database.core.view.QueryParams;
import com.google.firebase.database.core.view.QuerySpec;
import com.google.firebase.database.core.view.View;
import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.EmptyNode;
import com.google.firebase.database.snapshot.Index;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.NamedNode;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.PriorityIndex;
import com.google.zxing.oned.UPCAWriter;

import ferp.android.views.PoolView$Line;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    /**
     * 0 for the BackgroundTask constructor; 1, 2 or any other value passed to the SyncTree
     * constructor picks the matching branch in call, with owner holding the task or the tree.
     */
    public final int classId;
    public final Object owner;

    public TaskCallable(BackgroundTask job) {
        this.classId = 0;
        this.owner = job;
    }

    @Override
    public final Object call() {
        switch(classId){
            case 0:{

                BackgroundTask job = (BackgroundTask) this.owner;

                // Set before the work runs so that TaskFuture.done sees this path will post the
                // result and does not post a second one.
                job.started.set(true);
                // 10 is Android's background thread priority, keeping pool work below the UI
                // thread.
                Process.setThreadPriority(10);
                Object result = job.doInBackground();

                // The result is delivered through the main-thread handler; it is also returned so
                // the future holds it.
                UiThread.mainHandler.post(new ResultPoster(job, result, false, 20));

                return result;
            }
            case 1:{
                // argument holds the EventRegistration to add; owner is the tree whose maps and
                // sync points are changed.
                EventRegistration eventRegistration = ((EventRegistration) this.argument);
                QuerySpec querySpec = eventRegistration.getQuerySpec();
                Path path = querySpec.path;
                QueryParams params = querySpec.params;

                SyncTree tree = ((SyncTree) this.owner);

                ImmutableTree node = tree.syncPointTree;
                Node serverCache = null;
                boolean foundAncestorDefaultView = false;
                Path currentPath = path;

                // Walk down from the root, collecting the first server cache and any complete ancestor view.
                while (!node.isEmpty()) {
                    SyncPoint currentSyncPoint = (SyncPoint) node.value;
                    if (currentSyncPoint != null) {
                        if (serverCache == null) {
                            // The first sync point met on the way down supplies the cache, asked
                            // for the part of the path below it: with path a/b it asks a/b at the
                            // root and b at child a.
                            serverCache = currentSyncPoint.getCompleteServerCache(currentPath);
                        }
                        // Once true it stays true; it later decides whether a new listen is
                        // started.
                        foundAncestorDefaultView =
                                foundAncestorDefaultView || currentSyncPoint.hasCompleteView();
                    }
                    ChildKey next = currentPath.isEmpty() ? ChildKey.fromString("") : currentPath.getFront();
                    currentPath = currentPath.popFront();
                    node = node.getChild(next);
                }

                // The sync point at the query path is fetched or, if absent, created and inserted,
                // with syncPointTree replaced by the tree that set returns.
                SyncPoint syncPoint = (SyncPoint) tree.syncPointTree.get(path);
                if (syncPoint == null) {
                    syncPoint = new SyncPoint(tree.persistenceManager);
                    tree.syncPointTree = tree.syncPointTree.set(path, syncPoint);
                } else {
                    // An existing sync point also counts toward the complete-view flag and can
                    // supply the cache at its own path.
                    foundAncestorDefaultView =
                            foundAncestorDefaultView || syncPoint.hasCompleteView();
                    if (serverCache == null) {
                        serverCache = syncPoint.getCompleteServerCache(Path.EMPTY_PATH);
                    }
                }

                tree.persistenceManager.verifyInsideTransaction();

                CancellationSignal viewCache;
                if (serverCache != null) {
                    Index index = params.index;
                    IndexedNode indexedNode = new IndexedNode(serverCache, index);
                    // An ancestor's complete cache is used, indexed by the query's index and
                    // flagged true.
                    viewCache = new CancellationSignal(indexedNode, true, false);
                } else {
                    // With no complete cache above, one is assembled from the complete caches of
                    // child sync points, keyed by child name.
                    Node serverCacheNode = EmptyNode.empty;
                    Index index = params.index;
                    IndexedNode indexedNode = new IndexedNode(serverCacheNode, index);

                    Iterator iterator =
                            tree.syncPointTree
                                    .subtree(path)
                                    .children
                                    .iterator();

                    while (iterator.hasNext()) {
                        Map.Entry next = (Map.Entry)iterator.next();
                        ImmutableTree childTree = (ImmutableTree) next.getValue();
                        SyncPoint childSyncPoint = (SyncPoint) childTree.value;
                        if (childSyncPoint != null) {
                            Node completeCache = childSyncPoint.getCompleteServerCache(Path.EMPTY_PATH);
                            if (completeCache != null) {
                                ChildKey key = (ChildKey) next.getKey();
                                serverCacheNode = serverCacheNode.updateImmediateChild(key, completeCache);
                            }
                        }
                    }

                    Iterator iterator2 = indexedNode.node.iterator();

                    while (iterator2.hasNext()) {
                        NamedNode next2 = (NamedNode) iterator2.next();
                        if (!serverCacheNode.hasChild(next2.name)) {
                            serverCacheNode = serverCacheNode.updateImmediateChild(next2.name, next2.node);

                        }
                    }

                    Index index2 = params.index;
                    IndexedNode indexedNode2 = new IndexedNode(serverCacheNode, index2);
                    // Built only from children, so it is flagged false.
                    viewCache = new CancellationSignal(indexedNode2, false, false);
                }

                // Checked before the view is added, so the listen decision at the end knows
                // whether this registration created the view.
                boolean viewAlreadyExists = syncPoint.viewForQuery(querySpec) != null;
                // Only queries that do not load all data get a tag; a tag already mapped for a
                // query without a view fails the assertion.
                if (!viewAlreadyExists && !params.loadsAllData()) {
                    Utilities.hardAssert(
                            "View does not exist but we have a tag",
                            !tree.queryToTagMap.containsKey(querySpec));

                    // Tags come from a counter on the tree, so each new query gets a distinct one,
                    // and both maps are kept in step.
                    long nextTag = tree.nextQueryTag++;
                    Tag tag = new Tag(nextTag);
                    tree.queryToTagMap.put(querySpec, tag);
                    tree.tagToQueryMap.put(tag, querySpec);
                }

                PoolView$Line treeView = new PoolView$Line(path, tree.pendingWriteTree, false, 9);

                List events;
                QuerySpec query = eventRegistration.getQuerySpec();
                QueryParams queryParams = query.params;

                HashMap syncPointViews = syncPoint.views;

                View view = (View) syncPointViews.get(queryParams);
                // A missing view is built from the pending writes layered on the server cache,
                // which is passed only when it is flagged complete.
                if (view == null){
                    boolean viewAlreadyExists2 = viewCache.mIsCanceled;
                    IndexedNode indexedNode = (IndexedNode)viewCache.mOnCancelListener;
                    Node serverCacheNode = viewAlreadyExists2 ? indexedNode.node : null;
                    Node newEventCache = tree.pendingWriteTree.calcCompleteEventCache(path, serverCacheNode, Collections.emptyList(), false);
                    boolean isCompleteForQuery = true;
                    // Without a complete event cache, the children that can be completed from the
                    // current server cache (empty if none) are used and the view is marked
                    // incomplete.
                    if (newEventCache == null) {
                        isCompleteForQuery = false;
                        Node currentServerCache = ((IndexedNode)viewCache.mOnCancelListener).node;
                        if (currentServerCache == null) {
                            currentServerCache = EmptyNode.empty;
                        }

                        newEventCache = treeView.calcCompleteEventChildren(currentServerCache);
                    }

                    Index index = queryParams.index;
                    IndexedNode eventCacheNode = new IndexedNode(newEventCache, index);
                    CancellationSignal cancellationSignal = new CancellationSignal(eventCacheNode, isCompleteForQuery, false);

                    PoolView$Line viewLine = new PoolView$Line(cancellationSignal, viewCache, false, 12);
                    view =
                            new View(query, viewLine);
                }

                if (!queryParams.loadsAllData()) {
                    HashSet completeChildren = new HashSet();
                    Iterator cacheIterator = ((IndexedNode)((CancellationSignal)view.viewCache.start).mOnCancelListener).node.iterator();
                    while (cacheIterator.hasNext()) {
                        NamedNode next = (NamedNode) cacheIterator.next();
                        completeChildren.add(next.name);
                    }
                    syncPoint.persistenceManager.verifyInsideTransaction();

                }

                if (!syncPointViews.containsKey(queryParams)){
                    syncPointViews.put(queryParams,view);
                }
                syncPointViews.put(queryParams,view);

                // The view now stored in the sync point's map gets the registration, so later
                // events reach it.
                view.eventRegistrations.add(eventRegistration);

                CancellationSignal viewCache2 = (CancellationSignal)view.viewCache.start;

                ArrayList changes = new ArrayList();

                IndexedNode serverCacheNode = (IndexedNode)viewCache2.mOnCancelListener;

                NamedNode namedNode;
                ChildKey childKey;
                Node childNode;
                // Each child of the view's event cache becomes one kind-2 change, re-indexed by
                // priority; these are turned into events for this registration below.
                for(Iterator childIterator = serverCacheNode.node.iterator(); childIterator.hasNext(); changes.add(new Change(2, new IndexedNode(childNode, PriorityIndex.INSTANCE), childKey, null, null))) {
                    namedNode = (NamedNode)childIterator.next();
                    childKey = namedNode.name;
                    childNode = namedNode.node;
                }

                // A complete event cache also adds one kind-5 change carrying the whole node.
                if (viewCache2.mIsCanceled) {
                    changes.add(new Change(5, serverCacheNode, null, null, null));
                }

                events = view.generateEventsForChanges(changes, (IndexedNode)((CancellationSignal)view.viewCache.start).mOnCancelListener, eventRegistration);

                // A listen starts only when this call created the view and no complete ancestor
                // view was found; the completion listener is a Repo$13 bound to the tree and that
                // view.
                if (!viewAlreadyExists && !foundAncestorDefaultView) {
                    View view2 = syncPoint.viewForQuery(querySpec);
                    Path pathFinal = querySpec.path;
                    Tag tag = tree.tagForQuery(querySpec);
                    Repo$13 listenCompleteListener = new Repo$13(tree, view2);
                    tree.listenProvider.startListening(SyncTree.queryForListening(querySpec), tag, listenCompleteListener, (Repo$13)listenCompleteListener);
                    ImmutableTree subtree = tree.syncPointTree.subtree(pathFinal);

                    UPCAWriter upcaWriter;
                    // A tagged query asserts that the sync point at its path has no complete view;
                    // an untagged one folds the subtree below its path with a UPCAWriter built
                    // from the tree.
                    if (tag != null) {
                        Utilities.hardAssert(
                                "If we're adding a query, it shouldn't be shadowed",
                                !((SyncPoint) subtree.value).hasCompleteView());
                    } else {
                        upcaWriter = new UPCAWriter(tree, 23);
                        subtree.fold(Path.EMPTY_PATH, upcaWriter, null);

                    }
                }

                return events;
            }

            case 2:{
                SyncTree tree = ((SyncTree)this.owner);
                PersistenceManager persistenceManager = tree.persistenceManager;
                // argument holds the Path whose listen completed.
                Path path = (Path) this.argument;

                QuerySpec defaultSpec = QuerySpec.defaultQueryAtPath(path);

                persistenceManager.verifyInsideTransaction();
                OperationSource source = OperationSource.SERVER;
                ListenComplete listenComplete = new ListenComplete(source, path);
                // A server-sourced ListenComplete at that path is applied by SyncTree._access$300,
                // and the List it gives is returned.
                List result = SyncTree._access$300(tree, listenComplete);


                return result; }

            default:{
                SyncTree tree = ((SyncTree)this.owner);
                Tag tag = (Tag)this.argument;

                // A tag with no mapped query yields an empty list and changes nothing.
                QuerySpec query = (QuerySpec)tree.tagToQueryMap.get(tag);
                List result;
                if (query != null) {
                    PersistenceManager persistenceManager = tree.persistenceManager;
                    persistenceManager.verifyInsideTransaction();
                    QueryParams params = query.params;
                    // The operation is built from the query's params with an empty path and is
                    // applied by SyncTree._access$500 together with the query.
                    OperationSource source = new OperationSource(2, params, true);
                    Path path = Path.EMPTY_PATH;
                    ListenComplete operation = new ListenComplete(source, path);

                    result = SyncTree._access$500(tree, query, operation);
                } else {
                    result = Collections.emptyList();
                }

                return result; }

        }
    }

    /**
     * Set by BackgroundTask.execute for id 0; for the tree jobs it is the EventRegistration, Path
     * or Tag read in call.
     */
    public Object argument;
    public TaskCallable(SyncTree tree, Object arg, int id){
        this.classId = id;
        this.owner = tree;
        this.argument = arg;
    }
}
