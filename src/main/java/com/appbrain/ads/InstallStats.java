/*
 * Tallies packages passed one at a time to addPackage. Only packages from a listed installer
 * update the total, the month and week counters and the apps list, and may lower oldestInstall.
 * Every package, whatever its installer, is hashed and checked against KnownHashes. Callers read
 * the public fields afterwards.
 */
package com.appbrain.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.appbrain.core.CoreUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public final class InstallStats {
    /**
     * Both cutoffs are taken once at construction, so a long-lived instance keeps comparing
     * installs against that moment.
     */
    public final long cutoffMonth = System.currentTimeMillis() - 2592000000L;
    public final long cutoffWeek = System.currentTimeMillis() - 604800000L;
    public int totalCount = 0;
    public int recentMonthCount = 0;
    public int recentWeekCount = 0;
    public final ArrayList apps = new ArrayList();
    public final int[] counts = new int[2];
    public static final HashSet installers = new HashSet(Arrays.asList("com.android.vending", "com.google.android.feedback"));
    public long oldestInstall;

    public InstallStats(long oldestInstall) {
        this.oldestInstall = oldestInstall;
    }

    public final void addPackage(PackageInfo packageInfo, String installer) {
        if (installers.contains(installer)) {
            this.totalCount++;
            long installTime = packageInfo.firstInstallTime;
            this.apps.add(packageInfo);
            if (installTime > this.cutoffMonth) {
                this.recentMonthCount++;
            }
            if (installTime > this.cutoffWeek) {
                this.recentWeekCount++;
            }
            // 1199145600000L is 2008-01-01 UTC; earlier install times are ignored
            if (installTime > 1199145600000L) {
                long oldest = this.oldestInstall;
                // The stored value is replaced when this install is earlier, or when the stored
                // value is not past the threshold, so a starting value of 0 gives way to the first
                // qualifying non-system app.
                if (installTime < oldest || oldest <= 1199145600000L) {
                    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                    // Skip system apps (ApplicationInfo.FLAG_SYSTEM)
                    if (applicationInfo != null && (applicationInfo.flags & 1) == 0) {
                        this.oldestInstall = installTime;
                    }
                }
            }
        }
        // Only the low 32 bits of the hash are compared, and this method only ever increments
        // counts[0].
        int hash = (int) CoreUtils.hashToLong(packageInfo.packageName);
        if (KnownHashes.knownHashes.contains(hash)) {
            this.counts[0]++;
        }
    }
}
