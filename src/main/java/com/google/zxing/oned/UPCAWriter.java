package com.google.zxing.oned;

import android.content.Context;

/**
 * The VK token store and auth-result holder that VkConnector uses: subWriter holds the
 * SharedPreferences of the VK key-value storage (classId 27) or the object handed in.
 */
public final class UPCAWriter {
    // Selects which of the merged behaviours this instance implements.
    public final int $r8$classId;
    public Object subWriter;

    public UPCAWriter(Object obj, int i) {
        this.$r8$classId = i;
        subWriter = obj;
    }

    public UPCAWriter(Context context) {
        this.$r8$classId = 27;
        subWriter = context.getSharedPreferences("com.vkontakte.android_pref_name", 0);
    }
}
