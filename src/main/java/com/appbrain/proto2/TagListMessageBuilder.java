/*
 * Created by TagListMessage for case 4; passes the given default instance straight to l$a.
 */
package com.appbrain.proto2;

import com.appbrain.e.l;
import com.appbrain.e.l$a;

public final class TagListMessageBuilder extends l$a {
    public TagListMessageBuilder(l defaultInstance) {
        super(defaultInstance);
    }
}
