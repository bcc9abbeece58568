/*
 * Builder for AdSettings. setCount calls copyOnWrite, then stores count on the wrapped instance
 * and sets presence bit 1 so the value gets written.
 */
package com.appbrain.proto2;

import com.appbrain.e.GeneratedMessageLite;

public final class AdSettingsBuilder extends GeneratedMessageLite.Builder {
    public AdSettingsBuilder(GeneratedMessageLite protoMessage) {
        super(protoMessage);
    }

    public final void setCount(int i) {
        copyOnWrite();
        AdSettings adSettings = (AdSettings) this.instance;
        adSettings.bits |= 1;
        adSettings.count = i;
    }
}
