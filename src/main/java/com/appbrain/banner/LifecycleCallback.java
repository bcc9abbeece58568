/*
 * Holds the owner and variant id of the lifecycle listener InterstitialLoader registers with
 * AdHost; its three activity hooks have empty bodies.
 */
package com.appbrain.banner;

public final class LifecycleCallback {
    public final int classId;
    public final Object owner;

    public LifecycleCallback(Object owner, int classId) {
        this.classId = classId;
        this.owner = owner;
    }

    private final void onActivityPaused() {}

    private final void onActivityResumed() {}

    private final void onActivityDestroyed() {}
}
