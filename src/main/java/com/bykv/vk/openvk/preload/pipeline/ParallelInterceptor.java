package com.bykv.vk.openvk.preload.pipeline;

import com.bykv.vk.openvk.preload.geckox.ThreadPool;
import com.bykv.vk.openvk.preload.pipeline.exception.CompositeException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import yads.d6$$ExternalSyntheticLambda0;

/**
 * The input must be a List; each element passes through the rest of the chain as its own call on
 * the configured executor, or the shared pool when none is configured.
 */
public class ParallelInterceptor<T>
        extends Interceptor {

    private Executor executor;

    @Override
    public final Object invoke(Chain chain, Object input) throws Throwable {
        List<T> clzList = (List<T>) input;
        List<Object> result;
        // One count per element; an empty list lets await return at once with an empty result.
        CountDownLatch countDownLatch = new CountDownLatch(clzList.size());
        // Copy-on-write lists take concurrent adds from pool threads; result order follows
        // completion, not input order.
        result = new CopyOnWriteArrayList<>();
        CopyOnWriteArrayList<Throwable> failures = new CopyOnWriteArrayList<>();
        // Every element goes through the rest of the chain on the configured or shared executor
        for (T clz : clzList) {
            (executor != null ? executor : ThreadPool.getExecutor()).execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        result.add(chain.proceed(clz));
                    } catch (Throwable e) {
                        failures.add(e);
                    } finally {
                        // Counted down in finally so a failing element still releases the wait.
                        countDownLatch.countDown();
                    }
                }
            });
        }
        countDownLatch.await();
        // Every failure is thrown together, only after all elements have finished.
        if (!failures.isEmpty()) {
            throw new CompositeException(failures);
        }
        return result;
    }

    @Override
    public final void prepare(Object... args) {
        super.prepare(args);
        if (args != null) {
            if (args.length == 1) {
                if (!(args[0] instanceof Executor)) {
                    d6$$ExternalSyntheticLambda0.m("ParallelInterceptor args must be instance of Executor");
                    return;
                }
                executor = (Executor) args[0];
                return;
            }
            d6$$ExternalSyntheticLambda0.m("ParallelInterceptor only need one param");
        }
    }
}
