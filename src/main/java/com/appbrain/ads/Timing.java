/*
 * Holds a start and an end time as two mutable long fields.
 */
package com.appbrain.ads;

public final class Timing {
    public long startTime;
    public long endTime;
}
