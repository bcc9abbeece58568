/*
 * Describes one interceptor to instantiate: its class, an optional listener held in the field
 * called branch, and an argument array. Instances come only from the Builder, whose private static
 * getters let the private constructor copy the builder's fields.
 */
package com.bykv.vk.openvk.preload.pipeline;

import com.bykv.vk.openvk.preload.pipeline.listener.InterceptorListener;

import yads.d6$$ExternalSyntheticLambda0;

public final class InterceptorConfig {
    /**
     * Package-visible so branch code can compare it against TerminalInterceptor without a getter.
     */
    Class<? extends Interceptor> interceptorClass;

    private InterceptorListener branch;
    private Object[] args;

    private InterceptorConfig(Builder builder) {
        interceptorClass = Builder.getInterceptorClass(builder);
        branch = Builder.getBranch(builder);
        args = Builder.getArgs(builder);
        // A config without a class cannot be built: at the latest, throw null ends construction
        // with a NullPointerException.
        if (interceptorClass == null) {
            d6$$ExternalSyntheticLambda0.m("Interceptor class == null");
            throw null;
        }
    }

    public final InterceptorListener getBranch() {
        return branch;
    }

    public final Object[] getArgs() {
        return args;
    }

    public static final class Builder {
        private Class<? extends Interceptor> interceptorClass;
        private InterceptorListener branch;
        private Object[] args;

        private Builder() {

        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public final Builder setInterceptorClass(Class<? extends Interceptor> interceptorClass) {
            if (interceptorClass == null) {
                d6$$ExternalSyntheticLambda0.m("interceptor class == null");
                // A null class returns null instead of the builder, leaving the class unset.
                return null;
            }
            this.interceptorClass = interceptorClass;
            return this;
        }

        public final Builder setBranch(InterceptorListener branch) {
            this.branch = branch;
            return this;
        }

        public final Builder setArgs(Object... args) {
            // Varargs: setArgs(map) stores a one-element array holding the map, while setArgs()
            // stores an empty array.
            this.args = args;
            return this;
        }

        public final InterceptorConfig build() {
            return new InterceptorConfig(this);
        }

        private static Object[] getArgs(Builder builder) {
            return builder.args;
        }

        private static Class getInterceptorClass(Builder builder) {
            return builder.interceptorClass;
        }

        private static InterceptorListener getBranch(Builder builder) {
            return builder.branch;
        }
    }
}
