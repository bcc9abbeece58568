package com.appbrain.proto;

import com.appbrain.e.l;
import com.appbrain.e.l$a;

public final class AttributeBuilder extends l$a {
    /**
     * Wraps the given message; callers here always pass a default instance.
     */
    public AttributeBuilder(l message) {
        super(message);
    }
}
