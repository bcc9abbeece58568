/*
 * Fills an eight-entry table once, at class load, that every message's a(int, Object, Object)
 * reads to turn a method ordinal into its switch case.
 */
package com.appbrain.proto;

/**
 * Maps the ordinal of a message method to the case number used by the dispatch switches.
 */
public abstract class DispatchMapHolder {
    public static final int[] dispatchMap = new int[8];

    static {
        // Each index from 0 to 7 gets a distinct case from 1 to 8; for example index 0 maps to
        // case 2, which returns DEFAULT_INSTANCE.
        try {
            dispatchMap[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            dispatchMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            dispatchMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            dispatchMap[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            dispatchMap[1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            dispatchMap[2] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            dispatchMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            dispatchMap[7] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
