/*
 * Runs a subclass's doInBackground on a shared fixed thread pool and hands the result back on the
 * main thread. The constructor pairs a TaskCallable with a TaskFuture that wraps it. execute
 * stores the arguments on the callable and submits the future to sExecutor. The callable marks
 * started, runs the work and posts a ResultPoster to the main handler. TaskFuture.done posts
 * instead only when the work never started.
 */
package com.appbrain.core;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import yads.mx$$ExternalSyntheticLambda0;

/**
 * Like {@link android.os.AsyncTask}: runs {@link #doInBackground()} on a shared
 * thread pool. A task can be executed only once.
 */
public abstract class BackgroundTask {
    private static final int MAX_CPUS = 16;
    private static final int MIN_CPUS = 4;
    public static final ExecutorService THREAD_POOL;
    public static volatile ExecutorService sExecutor;
    /**
     * Starts at 1, which skips the reuse check in execute; execute sets it to 2, so a second call
     * goes through the TaskStatusMap switch.
     */
    public volatile int status = 1;
    public final TaskFuture future;
    public final TaskCallable worker;
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final AtomicBoolean started = new AtomicBoolean();

    public BackgroundTask() {
        worker = new TaskCallable(this);
        future = new TaskFuture(this, worker, 0);
    }

    public abstract Object doInBackground();

    public abstract void onPostExecute(Object result);

    public final void execute(Object... params) {
        // Read once before the checks, so a later change to sExecutor does not affect this call.
        Executor exec = sExecutor;
        if (status != 1) {
            switch (TaskStatusMap.ordinalMap[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(status)]) {
                case 1: {
                    mx$$ExternalSyntheticLambda0.m$2("Cannot execute task: the task is already running.");
                    return;
                }
                case 2: {
                    mx$$ExternalSyntheticLambda0.m$2("Cannot execute task: the task has already been executed (a task can be executed only once)");
                    return;
                }
                default: {
                    break;
                }
            }
        }
        status = 2;
        worker.argument = params;
        exec.execute(future);
    }

    public static void executeRunnable(Runnable task) {
        sExecutor.execute(task);
    }

    static {
        NamedThreadFactory threadFactory = new NamedThreadFactory(0);
        CoreUtils.getConfig();
        // Pool size is twice the core count clamped to 4..16: 1 core gives 4, 4 cores give 8, and
        // 12 cores give 24, capped to 16.
        THREAD_POOL =
                Executors.newFixedThreadPool(
                        Math.min(MAX_CPUS, Math.max(MIN_CPUS, Runtime.getRuntime().availableProcessors() * 2)),
                        threadFactory);

        Queue queue = new LinkedList();
        sExecutor = THREAD_POOL;
    }
}
