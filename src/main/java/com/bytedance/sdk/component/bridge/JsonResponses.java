/*
 * Builds the JSON strings the bridge returns: a success envelope with code 1 that carries the
 * payload under "__data", an error envelope whose code comes from the throwable, and an empty
 * payload, while a static flag set through setEnabled decides whether wrapData may add an extra
 * field.
 */
package com.bytedance.sdk.component.bridge;

import android.text.TextUtils;

import androidx.activity.BackEventCompat$$ExternalSyntheticOutline0;

import com.appbrain.a.u$b$EnumUnboxingLocalUtility;

class JsonResponses {
    private static boolean enabled;

    public static String wrapData(String str) {
        String str2;
        // A null or empty payload gives just {"code":1}, with no "__data" key.
        if (TextUtils.isEmpty(str)) {
            return "{\"code\":1}";
        }
        if (enabled) {
            str2 = BackEventCompat$$ExternalSyntheticOutline0.m(1, 1, str);
        } else {
            str2 = "";
        }
        String data = "{\"code\":1,\"__data\":".concat(String.valueOf(str));
        // The helper's text, followed by a comma, goes before the closing brace only when the flag
        // is on and that text is non-empty.
        if (!str2.isEmpty()) {
            return u$b$EnumUnboxingLocalUtility.m$1(data, ",", str2, "}");
        }
        return data.concat("}");
    }

    public static String emptyPayload() {
        return "";
    }

    public static void setEnabled(boolean z) {
        enabled = z;
    }

    public static String wrapError(Throwable th) {
        StringBuilder builder = new StringBuilder("{\"code\":");
        // A BridgeException supplies its own code, and any other throwable gives code 0.
        return BackEventCompat$$ExternalSyntheticOutline0.m(th instanceof BridgeException ? ((BridgeException) th).code : 0, "}", builder);
    }
}
