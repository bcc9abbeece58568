/*
 * Read-only view of a chain plus the factory for real chains: the view forwards getInput and
 * getOutput to the wrapped chain and rejects proceed.
 */
package com.bykv.vk.openvk.preload.pipeline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import yads.d6$$ExternalSyntheticLambda0;

public final class InterceptorChain<IN>
        implements Chain<IN> {
    private Chain<IN> delegate;

    public InterceptorChain(Chain<IN> chain) {
        this.delegate = chain;
    }

    public static <IN> Chain<IN> create(List<InterceptorConfig> interceptors, InstanceCreator instanceCreator, Interceptor parent) {
        if (interceptors == null) {
            d6$$ExternalSyntheticLambda0.m("interceptors == null !");
            return null;
        }
        if (instanceCreator == null) {
            // Without a creator, interceptors are built through their no-argument constructors.
            instanceCreator = new InstanceCreator.DefaultInstanceCreator();
        }
        // The list is copied and frozen, so later changes to the caller's list do not reach this
        // chain; execution starts at index 0.
        return new InterceptorChainImpl(Collections.unmodifiableList(new ArrayList<>(interceptors)), 0, instanceCreator, parent);
    }

    public static <IN> Chain<IN> create(List<InterceptorConfig> interceptors) {
        return create(interceptors, null, null);
    }

    @Override
    public final <I> I getInput(Class<? extends Interceptor<I, ?>> interceptorClass) {
        return delegate.getInput(interceptorClass);
    }

    @Override
    public final <O> O getOutput(Class<? extends Interceptor<?, O>> interceptorClass) {
        return delegate.getOutput(interceptorClass);
    }

    @Override
    public final Object proceed(IN input) throws Exception {
        throw new UnsupportedOperationException();
    }


}
