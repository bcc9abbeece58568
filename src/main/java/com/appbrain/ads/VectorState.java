/*
 * Groups the values that VectorPrefStore reads and writes. The fields are final, but fValues is
 * kept by reference, so its elements can still change.
 */
package com.appbrain.ads;

public final class VectorState {
    public final int ac;
    public final int ac30;
    public final int ac7;
    public final int[] fValues;
    public final long ola;

    public VectorState(long ola, int ac, int ac7, int ac30, int[] fValues) {
        this.ola = ola;
        this.ac = ac;
        this.ac7 = ac7;
        this.ac30 = ac30;
        this.fValues = fValues;
    }
}
