/*
 * Base class for one pipeline step: start binds the step to its chain, parent, input and listener
 * and then calls prepare with the given arguments, invoke does the work, and the on* methods
 * report lifecycle events to the listener. The listener always sees a wrapped view of the chain,
 * never the raw one.
 */
package com.bykv.vk.openvk.preload.pipeline;

import com.bykv.vk.openvk.preload.pipeline.listener.InterceptorListener;
import com.vk.api.sdk.VK$$ExternalSyntheticBUOutline0;

import java.util.concurrent.atomic.AtomicLong;

public abstract class Interceptor<IN, OUT> {
    /**
     * Static and shared by all interceptors, so root pipelines started anywhere in the process get
     * distinct ids.
     */
    private static AtomicLong pipelineIdGenerator = new AtomicLong();

    private InterceptorListener listener;
    private Chain chain;

    IN input;
    OUT output;

    private long pipelineId;


    Interceptor parent;

    public final void start(Chain chain, Interceptor parent, IN input, InterceptorListener listener, Object[] args) {
        // The wrapper lets the listener read inputs and outputs, but its proceed always throws, so
        // holding it cannot advance the chain.
        this.chain = new InterceptorChain<>(chain);
        this.parent = parent;
        this.input = input;
        this.listener = listener;
        // Nested interceptors share the pipeline id of their parent
        if (parent != null) {
            pipelineId = parent.pipelineId;
        } else {
            pipelineId = pipelineIdGenerator.getAndIncrement();
            // getAndIncrement wraps from Long.MAX_VALUE to a negative value; in that case start
            // returns before prepare is called.
            if (pipelineId < 0) {
                VK$$ExternalSyntheticBUOutline0.m$1("Pipeline ID use up!");
                return;
            }
        }
        prepare(args);
    }

    public abstract Object invoke(Chain<OUT> chain, IN input) throws Throwable;

    public void prepare(Object... args) {

    }

    public final void onError(Throwable e) {
        if (listener == null) {
            return;
        }
        listener.onError(chain, this, e);
    }

    public final void onStart() {
        if (listener == null) {
            return;
        }

        listener.onStart(chain, this);
    }

    public final void onCancel() {
        if (listener == null) {
            return;
        }
        listener.onCancel(chain, this);
    }

    public final void onEnd() {
        if (listener == null) {
            return;
        }
        listener.onEnd(chain, this);
    }

    public final OUT getOutput() {
        return output;
    }

    public final long getPipelineId() {
        return pipelineId;
    }

    public final void onFailure(Throwable e) {
        if (listener == null) {
            return;
        }
        listener.onFailure(chain, this, e);
    }

    public final void onException(Throwable e) {
        if (listener == null) {
            return;
        }
        listener.onException(chain, this, e);
    }
}
