/*
 * Returns a package's version code, or -1 when the lookup fails. For com.android.vending it first
 * hashes the package's signing certificates and compares each with a fixed value, and a mismatch
 * turns the code negative. allowedPrefixes is a fixed, read-only list of package-name prefixes
 * that AppProperties walks.
 */
package com.appbrain.core;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class PackageVersions {
    public static final List<String> allowedPrefixes = Collections.unmodifiableList(Arrays
            .asList("com.appspot.swisscodemonkeys.", "com.apptornado.", "com.appbrain.", "com.swiss_codemonkeys."));

    public static int getVersionCode(String packageName) {
        PackageInfo packageInfo;
        try {
            boolean isPlayStore = packageName.equals("com.android.vending");
            boolean signatureMatches = false;
            // Signature data is requested only for com.android.vending. From API 28 on, a
            // different flag is used, matching the signingInfo read below.
            int flags = isPlayStore ? (Build.VERSION.SDK_INT >= 28 ? 134217728 : 64) : 0;
            packageInfo = PackageHelper.getPackageManager().getPackageInfo(packageName, flags);
            if (isPlayStore) {
                Signature[] signatures;
                if (Build.VERSION.SDK_INT >= 28) {
                    if (packageInfo.signingInfo.hasMultipleSigners()) {
                        signatures = packageInfo.signingInfo.getApkContentsSigners();
                    } else {
                        signatures = packageInfo.signingInfo.getSigningCertificateHistory();
                    }
                } else {
                    signatures = packageInfo.signatures;
                }
                // Each certificate is hashed with CoreUtils.hashBytes and Base64-encoded, and one
                // match is enough. A version code of 0 stays 0 even without a match.
                for (Signature signature : signatures) {
                    if ("zen2II1nK1Sx2swLcCn16w".equals(Base64.encodeToString(CoreUtils.hashBytes(signature.toByteArray()), 11))) {
                        signatureMatches = true;
                        break;
                    }
                }
                int versionCode = packageInfo.versionCode;
                // A Play Store without the expected signature reports a negative version code.
                return signatureMatches ? versionCode : -versionCode;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            packageInfo = null;
        }
        // A missing package makes getPackageInfo throw, which ends here as -1.
        if (packageInfo == null) {
            return -1;
        }
        return packageInfo.versionCode;
    }
}
