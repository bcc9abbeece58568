/*
 * Builder that Flag's step 4 creates. It adds no setters of its own.
 */
package com.appbrain.proto2;

import com.appbrain.e.GeneratedMessageLite;

public final class FlagBuilder extends GeneratedMessageLite.Builder {
    public FlagBuilder(GeneratedMessageLite protoMessage) {
        super(protoMessage);
    }
}
