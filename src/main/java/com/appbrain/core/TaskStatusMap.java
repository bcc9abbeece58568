package com.appbrain.core;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

/**
 * Maps task status ordinals to the cases checked in
 * {@link BackgroundTask#execute(Object...)}.
 */
public abstract class TaskStatusMap {
    /**
     * The array is sized by values(3). Entries 1 and 2 select cases 1 and 2 in execute; every
     * other entry stays 0 and hits the default case.
     */
    public static final int[] ordinalMap;
    static {
        ordinalMap = new int[SolverVariable$Type$EnumUnboxingSharedUtility.values(3).length];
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
