/*
 * Builder that Counter's step 4 creates. It adds no setters of its own.
 */
package com.appbrain.proto2;

import com.appbrain.e.GeneratedMessageLite;

public final class CounterBuilder extends GeneratedMessageLite.Builder {
    public CounterBuilder(GeneratedMessageLite protoMessage) {
        super(protoMessage);
    }
}
