/*
 * Immutable holder for one install referrer string and its click and install-begin timestamps,
 * built by InstallReferrerStore.processReferrer.
 */
package com.appbrain.ads;

public final class ReferrerInfo {
    public final String installReferrer;
    public final int referrerClickTimestamp;
    public final int installBeginTimestamp;

    /**
     * Both second counts are narrowed to int, which keeps only their low 32 bits, so a value above
     * Integer.MAX_VALUE would wrap.
     */
    public ReferrerInfo(String installReferrer, long referrerClickTimestampSeconds, long installBeginTimestampSeconds) {
        this.installReferrer = installReferrer;
        this.referrerClickTimestamp = (int)referrerClickTimestampSeconds;
        this.installBeginTimestamp = (int)installBeginTimestampSeconds;
    }

    @Override
    public String toString() {
        return "InstallReferrerDetails{" +
                "installReferrer='" + installReferrer + '\'' +
                ", referrerClickTimestamp=" + referrerClickTimestamp +
                ", installBeginTimestamp=" + installBeginTimestamp +
                '}';
    }
}
