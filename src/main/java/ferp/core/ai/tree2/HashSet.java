/*
 * Holds one object in buckets, of a type set by the constructor: a ConcurrentHashMap for kind 2,
 * an array of 65536 Node chains for any other kind, or a CloudManager. The CloudManager form acts
 * as a credential-manager callback that logs errors and, on success, logs the account id and
 * clears the account.
 */
package ferp.core.ai.tree2;

import androidx.credentials.CredentialManagerCallback;

import ferp.android.managers.CloudManager;
import ferp.core.log.Log;

import java.util.concurrent.ConcurrentHashMap;

public final class HashSet implements CredentialManagerCallback {

    public final Object buckets;

    public HashSet(int kind) {
        switch (kind) {
            case 2:
                buckets = new ConcurrentHashMap<>(16);
                return;
            default:
                buckets = new Node[1<<16];
                return;
        }
    }

    public HashSet(CloudManager manager) {
        this.buckets = manager;
    }

    @Override
    public void onError(Object error) {
        Log.error("FERP/CM", (Exception) error);
    }

    @Override
    public void onResult(Object result) {
        // The cast holds only for an instance built with the CloudManager constructor.
        CloudManager manager = (CloudManager) buckets;
        Log.debug("FERP/CM", "user " + manager.getAccount().getId() + " successfully logged out");
        manager.setAccount(null);
    }
}
