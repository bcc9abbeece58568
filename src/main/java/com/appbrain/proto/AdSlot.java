/*
 * Wraps one optional Payload in field 1 and supports creation, merging, parsing, sizing and
 * writing through the dispatch switch keyed by DispatchMapHolder. AdRequest2 and AdResponse embed
 * it: their parsers read it through AdSlot.DEFAULT_INSTANCE.l() and merge repeated occurrences
 * through AdSlotBuilder. Bit 1 of bitField0 records whether config_ is present.
 */
package com.appbrain.proto;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import com.appbrain.e.f;
import com.appbrain.e.g;
import com.appbrain.e.i;
import com.appbrain.e.l;
import com.appbrain.e.l$a;
import com.appbrain.e.l$b;
import com.appbrain.e.l$h;
import com.appbrain.e.l$j;
import com.appbrain.e.o;
import com.appbrain.proto2.Payload;
import com.appbrain.proto2.PayloadBuilder;

import java.io.IOException;

import yads.d6$$ExternalSyntheticLambda0;

public final class AdSlot extends l {
    public static volatile l$b PARSER;
    public static final AdSlot DEFAULT_INSTANCE = new AdSlot();
    public int bitField0;
    public Payload config_;

    static {
        DEFAULT_INSTANCE.n();
    }

    @Override
    public final Object a(int method, Object first, Object second) {
        // dispatchMap turns the ordinal into a case number from 1 to 8; any other result falls to
        // the default branch.
        switch (DispatchMapHolder.dispatchMap[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(method)]) {
            case 1:
                return new AdSlot();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new AdSlotBuilder(DEFAULT_INSTANCE);
            case 5: {
                l$j visitor = (l$j) first;
                AdSlot adSlot = (AdSlot) second;
                this.config_ = (Payload) visitor.a(this.config_, adSlot.config_);
                // Presence bits are combined only for the l$h.a visitor, so other visitors leave
                // bitField0 as it was.
                if (visitor == l$h.a) {
                    this.bitField0 |= adSlot.bitField0;
                }
                return this;
            }
            case 6: {
                f input = (f) first;
                i extensionRegistryLite = (i) second;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 10 is field 1, length-delimited; tag 0 ends the input, and any other
                        // tag goes to a(tag, input).
                        int tag = input.a();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            l$a payloadBuilder;
                            // When bit 1 is already set, the new Payload is merged into the old
                            // one through its builder; when bit 1 is clear, the new Payload simply
                            // becomes config_.
                            if ((this.bitField0 & 1) == 1) {
                                payloadBuilder = (PayloadBuilder) this.config_.p();
                            } else {
                                payloadBuilder = null;
                            }
                            Payload payload = this.config_ = (Payload) input.a(Payload.DEFAULT_INSTANCE.l(), extensionRegistryLite);
                            if (payloadBuilder != null) {
                                payloadBuilder.a(payload);
                                this.config_ = (Payload) payloadBuilder.f();
                            }
                            this.bitField0 |= 1;
                        } else if (!a(tag, input)) {
                            done = true;
                        }
                    } catch (o e) {
                        d6$$ExternalSyntheticLambda0.m(e);
                        // After the error goes to m, the parse returns null, and anything read
                        // before the error stays in this.
                        return null;
                    } catch (IOException e) {
                        d6$$ExternalSyntheticLambda0.m(new o(e.getMessage(), 0));
                        return null;
                    }
                }
                // The parsed data is in this; the return value is the shared default instance.
                return DEFAULT_INSTANCE;
            }
            case 7:
                return DEFAULT_INSTANCE;
            case 8:
                // Double-checked locking on the volatile PARSER means at most one parser is built
                // for AdSlot.
                if (PARSER == null) {
                    synchronized (AdSlot.class) {
                        if (PARSER == null) {
                            PARSER = new l$b(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                d6$$ExternalSyntheticLambda0.m$1();
                return null;
        }
    }

    @Override
    public final int d() {
        // A cached size other than -1 is returned as is, so changes made after the first call are
        // not counted.
        int memoized = this.c_3;
        if (memoized != -1) {
            return memoized;
        }
        // Starts at 0, so a message with bit 1 clear reports only b_3's size.
        int size = 0;
        if ((this.bitField0 & 1) == 1) {
            Payload payload = this.config_;
            // A null config_ with bit 1 set is sized as the default Payload, which is also what
            // a(g) writes.
            if (payload == null) {
                payload = Payload.DEFAULT_INSTANCE;
            }
            size = g.b(1, payload);
        }
        int total = this.b_3.d() + size;
        this.c_3 = total;
        return total;
    }

    @Override
    public final void a(g output) throws IOException {
        if ((this.bitField0 & 1) == 1) {
            Payload payload = this.config_;
            if (payload == null) {
                payload = Payload.DEFAULT_INSTANCE;
            }
            output.a(1, payload);
        }
        // b_3 is written after config_, in the same order that d() adds their sizes.
        this.b_3.a(output);
    }
}
