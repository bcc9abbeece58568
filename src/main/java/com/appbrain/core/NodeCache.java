/*
 * Uses one map in two ways. As a tree visitor, onNodeValue stores each visited node's plain value
 * under a key made by joining its path with slashes. Through addListener, the map holds for each
 * URL the list of listeners waiting for its download. The first listener for a URL starts a
 * NodeLoadTask, which fetches in the background, then hands the result to every waiting listener
 * and drops the URL entry. All listener-list access is synchronized on the map.
 */
package com.appbrain.core;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.utilities.ImmutableTree;
import com.google.firebase.database.snapshot.Node;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NodeCache implements ImmutableTree.TreeVisitor {
    /** Node values by path, or pending consumers by URL. */
    public final HashMap cache;

    /**
     * Whatever sourceSet is, the cache field ends up as a new empty map.
     */
    public NodeCache(int sourceSet) {
        switch (sourceSet) {
            case 1:
                this.cache = new HashMap<>();
                new HashMap<>();
                return;
            case 2:
                this.cache = new HashMap<>();
                return;
            default:
                this.cache = new HashMap<>();
                return;
        }
    }

    /**
     * Keeps the given map itself as the cache, without copying it.
     */
    public NodeCache(HashMap cache) {
        this.cache = cache;
    }

    /**
     * Add a listener for a URL. The first listener for a URL starts fetching it.
     *
     * @param url      the URL to fetch
     * @param listener the listener to call with the result
     */
    public void addListener(String url, ad$1 listener) {
        // The lookup and insert happen under the map's lock, so two concurrent calls for one URL
        // start only one fetch. Listeners that arrive while that fetch runs join the same list and
        // receive its result.
        synchronized (cache) {
            List l = (List) cache.get(url);
            if (l != null) {
                l.add(listener);
            } else {
                ArrayList newList = new ArrayList<>();
                newList.add(listener);
                cache.put(url, newList);
                new NodeLoadTask(this, url).execute(new Void[]{null});
            }
        }
    }

    @Override
    public Object onNodeValue(Path currentPath, Object currentValue, Object root) {
        // Assumes every visited value is a Node; any other value throws a ClassCastException here.
        Node node = (Node) currentValue;

        // The root path gets "/". Other paths join their pieces from start to end with "/" and no
        // leading slash, so pieces "users" and "42" give "users/42".
        String key = "/";
        if (!currentPath.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = currentPath.start; i < currentPath.end; ++i) {
                if (i > currentPath.start) {
                    builder.append("/");
                }
                builder.append(currentPath.pieces[i].key);
            }
            key = builder.toString();
        }


        // Asks Firebase for the value in export format. The visitor's return value carries
        // nothing, and results reach callers only through cache.
        Object value = node.getValue(true);
        this.cache.put(key, value);
        return null;
    }

    /**
     * Fetches data from a URL in the background, not on the UI thread.
     */
    public static final class NodeLoadTask extends BackgroundTask {
        public final NodeCache owner;
        public final String url;

        public NodeLoadTask(NodeCache nodeCache, String url) {
            owner = nodeCache;
            this.url = url;
        }

        @Override
        public final Object doInBackground() {
            // A 404 response and any Throwable both yield NodeData with null data. Every other
            // status keeps the body as returned, so a 500 response still delivers its body.
            NodeData result;
            try {
                MiscHelpers helper = MiscHelpers.getInstance();
                String url = this.url;

                MiscHelpers.HttpResult httpResult = helper.fetchUrl(url, null, false);

                if (httpResult.responseCode == 404) {
                    IOException ee = new IOException("Http 404");
                    result = new NodeData(null);
                } else {
                    result = new NodeData(httpResult.body);
                }
            } catch (Throwable unused) {
                result = new NodeData(null);
            }
            return result;
        }

        @Override
        public final void onPostExecute(Object result) {
            // Delivers under the map's lock, then removes the URL. A listener added after this
            // point therefore starts a new fetch instead of reusing the old result.
            NodeData nodeData = (NodeData) result;
            synchronized (this.owner.cache) {
                List<ResultConsumer> listeners = (List<ResultConsumer>) this.owner.cache.get(url);
                if (listeners != null) {
                    for (ResultConsumer listener : listeners) {
                        listener.accept(nodeData);
                    }
                }
                this.owner.cache.remove(url);
            }
        }
    }

    /**
     * A null data array marks a failed fetch or a 404. Otherwise it holds the response body.
     */
    public static final class NodeData {
        public final byte[] data;

        public NodeData(byte[] data) {
            this.data = data;
        }
    }
}
