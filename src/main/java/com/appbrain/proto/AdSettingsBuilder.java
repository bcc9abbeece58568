/*
 * Builder for AdSettings that can also read expiry_ straight from the message held in a_4.
 */
package com.appbrain.proto;

import com.appbrain.e.l;
import com.appbrain.e.l$a;

public final class AdSettingsBuilder extends l$a {
    public AdSettingsBuilder(l message) {
        super(message);
    }

    public final long getExpiry() {
        return ((AdSettings) this.a_4).expiry_;
    }
}
