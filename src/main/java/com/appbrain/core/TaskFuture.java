/*
 * Runs a Callable as a FutureTask and, once it finishes or is cancelled, makes sure a result
 * reaches its owner. classId 0 serves a BackgroundTask and any other value an
 * AsyncTaskLoader$LoadTask. In both cases a result, or null after cancellation, is posted only
 * when the owner's flag shows the callable did not already post it.
 */
package com.appbrain.core;

import android.util.Log;

import androidx.loader.content.AsyncTaskLoader$LoadTask;

import com.appbrain.ads.ResultPoster;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import yads.d6$$ExternalSyntheticLambda0;

public final class TaskFuture extends FutureTask {
    public final int classId;
    public final Object owner;

    @Override
    public final void done() {
        switch(classId){
            case 0:{

                BackgroundTask job = (BackgroundTask) this.owner;

                AtomicBoolean started = job.started;
                try {

                    // get does not block here because done runs after completion; it throws if the
                    // callable failed or was cancelled.
                    Object result = get();
                    // started is true once TaskCallable has run and posted, so this path posts
                    // only when it has not.
                    if (!started.get()) {
                        UiThread.mainHandler.post(new ResultPoster(job, result, false, 20));
                    }

                } catch (InterruptedException ignored) {

                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    // A failure in doInBackground is passed with its cause to
                    // d6$$ExternalSyntheticLambda0.m, and nothing is posted.
                    d6$$ExternalSyntheticLambda0.m("An error occurred while executing doInBackground()", cause);
                } catch (CancellationException e) {

                    // A task cancelled before it started gets null posted so the owner still hears
                    // back.
                    if (!started.get()) {
                        UiThread.mainHandler.post(new ResultPoster(job, null, false, 20));
                    }
                }

                return;
            }
            default:{
                AsyncTaskLoader$LoadTask task = ((AsyncTaskLoader$LoadTask)this.owner);

                AtomicBoolean canceled = task.mTaskInvoked;
                try {
                    Object result = get();
                    if (!canceled.get()) {
                        task.postResult(result);
                    }
                } catch (InterruptedException e) {
                    Log.w("AsyncTask", e);
                } catch (ExecutionException e) {
                    d6$$ExternalSyntheticLambda0.m("An error occurred while executing doInBackground()", e.getCause());
                } catch (CancellationException e) {
                    if (!canceled.get()) {
                        task.postResult((Object)null);
                    }
                } catch (Throwable e) {
                    // Any other throwable from get is reported with the same message.
                    d6$$ExternalSyntheticLambda0.m("An error occurred while executing doInBackground()", e);
                }


            }
        }

    }

    public TaskFuture(Object owner, Callable callable,int classId) {
        super(callable);
        this.classId = classId;
        this.owner = owner;
    }
}
