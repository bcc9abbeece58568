/*
 * Builder that Metric's step 4 creates. It adds no setters of its own.
 */
package com.appbrain.proto2;

import com.appbrain.e.GeneratedMessageLite;

public final class MetricBuilder extends GeneratedMessageLite.Builder {
    public MetricBuilder(GeneratedMessageLite protoMessage) {
        super(protoMessage);
    }
}
