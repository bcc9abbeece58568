/*
 * Holds a metrics record (a boolean, a repeated Creative list, a list of float weights, an int and
 * a string, in fields 1 to 5) and parses, merges, sizes and writes it through the shared dispatch
 * switch. The parser accepts the weights either packed under tag 26 or as single values under tag
 * 29, and a(g) writes one weight per call. Presence bits cover only enabled_, version_ and tag_;
 * the two lists carry no bits and write nothing when empty.
 */
package com.appbrain.proto;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;
import androidx.media3.common.Format$$ExternalSyntheticOutline0;

import com.appbrain.e.c;
import com.appbrain.e.f;
import com.appbrain.e.g;
import com.appbrain.e.i;
import com.appbrain.e.k;
import com.appbrain.e.l;
import com.appbrain.e.l$b;
import com.appbrain.e.l$h;
import com.appbrain.e.l$j;
import com.appbrain.e.o;
import com.appbrain.e.w;

import java.io.IOException;

import yads.d6$$ExternalSyntheticLambda0;

public final class Metrics extends l {
    public static volatile l$b PARSER;
    public static final Metrics DEFAULT_INSTANCE = new Metrics();
    /**
     * Bits: 1 enabled_, 2 version_, 4 tag_.
     */
    public int bitField0;
    public boolean enabled_;
    public int version_;
    public c creatives_ = w.a;
    /**
     * Entries are read back with b(index), and c is the count that the write loop uses as its
     * bound.
     */
    public k weights_ = k.a;
    public String tag_ = "";

    static {
        DEFAULT_INSTANCE.n();
    }

    @Override
    public final Object a(int method, Object first, Object second) {
        switch (DispatchMapHolder.dispatchMap[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(method)]) {
            case 1:
                return new Metrics();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                ((c) this.creatives_).a = false;
                ((c) this.weights_).a = false;
                return null;
            case 4:
                return new CreativeBuilder(DEFAULT_INSTANCE);
            case 5: {
                l$j visitor = (l$j) first;
                Metrics metrics = (Metrics) second;
                // The boolean passes each presence bit before its value, the two lists pass none,
                // and the int and string pass both values first and then the bits.
                this.enabled_ = visitor.a((this.bitField0 & 1) == 1, this.enabled_, (metrics.bitField0 & 1) == 1, metrics.enabled_);
                this.creatives_ = visitor.a(this.creatives_, metrics.creatives_);
                this.weights_ = visitor.a(this.weights_, metrics.weights_);
                this.version_ = visitor.a(this.version_, metrics.version_, (this.bitField0 & 2) == 2, (metrics.bitField0 & 2) == 2);
                this.tag_ = visitor.a(this.tag_, metrics.tag_, (this.bitField0 & 4) == 4, (metrics.bitField0 & 4) == 4);
                if (visitor == l$h.a) {
                    this.bitField0 |= metrics.bitField0;
                }
                return this;
            }
            case 6: {
                f input = (f) first;
                i extensionRegistryLite = (i) second;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 8 is field 1 as a varint, 18 and 26 are fields 2 and 3
                        // length-delimited, 29 is field 3 as a single four-byte value, 32 is field
                        // 4 as a varint and 42 is field 5 length-delimited.
                        int tag = input.a();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.bitField0 |= 1;
                            this.enabled_ = input.h();
                        } else if (tag == 18) {
                            c creatives = this.creatives_;
                            if (!creatives.a) {
                                this.creatives_ = l.a(creatives);
                            }
                            // Each tag 18 appends one Creative, copying the list through l.a first
                            // when its a flag is false.
                            this.creatives_.add((Creative) input.a(Creative.DEFAULT_INSTANCE.l(), extensionRegistryLite));
                        } else if (tag == 26) {
                            // packed floats
                            int length = input.l();
                            // The length prefix becomes a temporary read limit, so the inner loop
                            // stops at the end of the packed block; the old limit is restored once
                            // the block is consumed.
                            int oldLimit = input.b(length);
                            if (!((c) this.weights_).a && input.m() > 0) {
                                k weights = this.weights_;
                                // Room grows up front by length / 4 entries, one per four-byte
                                // float, so a 12-byte block adds room for 3 entries.
                                this.weights_ = weights.a(weights.c + length / 4);
                            }
                            while (input.m() > 0) {
                                // Each float is appended at index c, the current end of the list.
                                this.weights_.a(this.weights_.c, input.c());
                            }
                            input.c(oldLimit);
                        } else if (tag == 29) {
                            // For a single unpacked float the new capacity is 10 when the list is
                            // empty and twice the count otherwise; for example, with 5 entries it
                            // becomes 10.
                            if (!((c) this.weights_).a) {
                                k weights = this.weights_;
                                int capacity = weights.c;
                                if (capacity == 0) {
                                    capacity = 10;
                                } else {
                                    capacity *= 2;
                                }
                                this.weights_ = weights.a(capacity);
                            }
                            this.weights_.a(this.weights_.c, input.c());
                        } else if (tag == 32) {
                            this.bitField0 |= 2;
                            this.version_ = input.l();
                        } else if (tag == 42) {
                            String tagValue = input.i();
                            this.bitField0 |= 4;
                            this.tag_ = tagValue;
                        } else if (!a(tag, input)) {
                            done = true;
                        }
                    } catch (o e) {
                        d6$$ExternalSyntheticLambda0.m(e);
                        return null;
                    } catch (IOException e) {
                        d6$$ExternalSyntheticLambda0.m(new o(e.getMessage(), 0));
                        return null;
                    }
                }
                return DEFAULT_INSTANCE;
            }
            case 7:
                return DEFAULT_INSTANCE;
            case 8:
                if (PARSER == null) {
                    synchronized (Metrics.class) {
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
        int memoized = this.c_3;
        if (memoized != -1) {
            return memoized;
        }
        int size;
        if ((this.bitField0 & 1) == 1) {
            // The boolean is sized from its field number alone, so its value does not change the
            // result.
            size = g.g(1);
        } else {
            size = 0;
        }
        for (int index = 0; index < this.creatives_.size(); index++) {
            size += g.b(2, (l) this.creatives_.get(index));
        }
        int count = this.weights_.c;
        // withWeights carries the running total onward, and the version_ and tag_ sizes are added
        // to it rather than to size.
        int withWeights = Format$$ExternalSyntheticOutline0.m$4(count, 4, size, count);
        if ((this.bitField0 & 2) == 2) {
            withWeights += g.d(4, this.version_);
        }
        if ((this.bitField0 & 4) == 4) {
            withWeights += g.b(5, this.tag_);
        }
        int total = this.b_3.d() + withWeights;
        this.c_3 = total;
        return total;
    }

    @Override
    public final void a(g output) throws IOException {
        if ((this.bitField0 & 1) == 1) {
            output.a(1, this.enabled_);
        }
        for (int index = 0; index < this.creatives_.size(); index++) {
            output.a(2, (l) this.creatives_.get(index));
        }
        for (int index = 0; index < this.weights_.c; index++) {
            // Each weight is written as its raw float bits under field 3, one call per entry, in
            // list order.
            output.c(3, Float.floatToRawIntBits(this.weights_.b(index)));
        }
        if ((this.bitField0 & 2) == 2) {
            output.b(4, this.version_);
        }
        if ((this.bitField0 & 4) == 4) {
            output.a(5, this.tag_);
        }
        // b_3 is written last, matching the final addition in d().
        this.b_3.a(output);
    }
}
