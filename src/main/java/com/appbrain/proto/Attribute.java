/*
 * Holds two fields: payload_, an e$g in field 1, and an int kind_ in field 2 that the parser
 * accepts only from 1 to 6. It goes through the same dispatch switch as the other messages here
 * and is the element type of AdSettings.items_.
 */
package com.appbrain.proto;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import com.appbrain.e.e$g;
import com.appbrain.e.f;
import com.appbrain.e.g;
import com.appbrain.e.l;
import com.appbrain.e.l$b;
import com.appbrain.e.l$h;
import com.appbrain.e.l$j;
import com.appbrain.e.o;

import java.io.IOException;

import yads.d6$$ExternalSyntheticLambda0;

public final class Attribute extends l {
    public static volatile l$b PARSER;
    public static final Attribute DEFAULT_INSTANCE = new Attribute();
    public int bitField0;
    /**
     * Starts as e$g.a; each tag 10 replaces it rather than merging into it.
     */
    public e$g payload_ = e$g.a;
    /**
     * Defaults to 1, the lowest value the parser accepts; bit 2 stays clear until a value is
     * parsed or merged in.
     */
    public int kind_ = 1;

    static {
        DEFAULT_INSTANCE.n();
    }

    @Override
    public final Object a(int method, Object first, Object second) {
        switch (DispatchMapHolder.dispatchMap[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(method)]) {
            case 1:
                return new Attribute();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new AttributeBuilder(DEFAULT_INSTANCE);
            case 5: {
                l$j visitor = (l$j) first;
                Attribute attribute = (Attribute) second;
                // payload_ passes each presence bit before its value, while kind_ passes both
                // values first and then the bits.
                this.payload_ = visitor.a((this.bitField0 & 1) == 1, this.payload_, (attribute.bitField0 & 1) == 1, attribute.payload_);
                this.kind_ = visitor.a(this.kind_, attribute.kind_, (this.bitField0 & 2) == 2, (attribute.bitField0 & 2) == 2);
                if (visitor == l$h.a) {
                    this.bitField0 |= attribute.bitField0;
                }
                return this;
            }
            case 6: {
                f input = (f) first;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 10 is field 1, length-delimited; tag 16 is field 2 as a varint; tag
                        // 0 ends the input.
                        int tag = input.a();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.bitField0 |= 1;
                            this.payload_ = input.j();
                        } else if (tag == 16) {
                            int value = input.l();
                            // Only values 1–6 are stored. Any other value, for example 9, leaves
                            // kind_ and bit 2 unchanged and goes to a(2, value) together with its
                            // field number.
                            switch (value) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    this.bitField0 |= 2;
                                    this.kind_ = value;
                                    break;
                                default:
                                    a(2, value);
                                    break;
                            }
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
                // The parsed data is in this; DEFAULT_INSTANCE is what the case returns.
                return DEFAULT_INSTANCE;
            }
            case 7:
                return DEFAULT_INSTANCE;
            case 8:
                if (PARSER == null) {
                    synchronized (Attribute.class) {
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
        // A cached size other than -1 is returned without recomputing it.
        int memoized = this.c_3;
        if (memoized != -1) {
            return memoized;
        }
        int size;
        if ((this.bitField0 & 1) == 1) {
            size = g.b(1, this.payload_);
        } else {
            size = 0;
        }
        if ((this.bitField0 & 2) == 2) {
            // kind_ is sized with g.e but written with output.b, so any change to one of these
            // calls must be matched in the other.
            size += g.e(2, this.kind_);
        }
        int total = this.b_3.d() + size;
        this.c_3 = total;
        return total;
    }

    @Override
    public final void a(g output) throws IOException {
        if ((this.bitField0 & 1) == 1) {
            output.a(1, this.payload_);
        }
        if ((this.bitField0 & 2) == 2) {
            output.b(2, this.kind_);
        }
        // b_3 follows the two fields, matching the order of the sum in d().
        this.b_3.a(output);
    }
}
