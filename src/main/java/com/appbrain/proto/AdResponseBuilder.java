/*
 * Builder for AdResponse; it defines only a constructor that passes the message up to l$a.
 */
package com.appbrain.proto;

import com.appbrain.e.l;
import com.appbrain.e.l$a;

public final class AdResponseBuilder extends l$a {
    public AdResponseBuilder(l message) {
        super(message);
    }
}
