/*
 * Names threads for the pool that uses it. classId is fixed in the constructor and chooses both
 * the name prefix and the counter's starting value; each new thread takes the next counter value.
 */
package com.appbrain.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates numbered threads whose name prefix depends on the id.
 */
public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Shared by all calls, so concurrent newThread calls still get distinct numbers.
     */
    public final AtomicInteger counter;

    @Override
    public final Thread newThread(Runnable r) {
        switch(classId){
            case 0:{
                // With id 0 the first thread is "_AsyncTask #1" and the next "_AsyncTask #2".
                return new Thread(r, "_AsyncTask #" + counter.getAndIncrement());
            }
            case 1:{
                Thread thread = new Thread(r);
                thread.setName("arch_disk_io_" + counter.getAndIncrement());
                return thread;
            }
            case 2:{
                return new Thread(r, "Chartboost Thread #" + this.counter.getAndIncrement());
            }
            default:{
                return new Thread(r, "ConcurrencyUtil#" + counter.getAndIncrement());
            }
        }
    }

    public final int classId;

    public NamedThreadFactory(int id) {
        classId = id;
        switch(classId){
            case 0:{
                counter = new AtomicInteger(1);
                break;
            }
            case 1:{
                // Id 1 numbers from 0, so its first thread is arch_disk_io_0.
                counter = new AtomicInteger(0);
                break;
            }
            case 2:{
                counter = new AtomicInteger(1);
                break;
            }
            default:{

                counter = new AtomicInteger(1);

            }
        }
    }
}
