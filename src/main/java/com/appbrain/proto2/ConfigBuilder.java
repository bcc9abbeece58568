/*
 * Builder that wraps a given message and adds nothing beyond the base Builder.
 */
package com.appbrain.proto2;

import com.appbrain.e.GeneratedMessageLite;

public final class ConfigBuilder extends GeneratedMessageLite.Builder {
    public ConfigBuilder(GeneratedMessageLite protoMessage) {
        super(protoMessage);
    }
}
