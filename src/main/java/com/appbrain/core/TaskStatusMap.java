package com.appbrain.core;

/**
 * Maps task status ordinals to the cases checked in
 * {@link BackgroundTask#execute(Object...)}.
 */
public abstract class TaskStatusMap {
    /**
     * The array has one entry per status. Entries 1 and 2 select cases 1 and 2 in execute; every
     * other entry stays 0 and hits the default case.
     */
    public static final int[] ordinalMap;
    static {
        ordinalMap = new int[3];
        try {
            ordinalMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
