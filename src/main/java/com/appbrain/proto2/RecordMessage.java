/*
 * Holds a record of ten optional fields, with bitField0 marking which are set, and moves it to and
 * from a tagged stream. a(g) writes every set field in field-number order, 1 to 10, and then b_3,
 * while d() totals the sizes of the same fields plus b_3.d() and caches the sum in c_3. a(int,
 * Object, Object) dispatches on a method kind: it creates instances, returns defaultInstance or a
 * CreativeBuilder, merges with another RecordMessage through a visitor, reads from f, and creates
 * PARSER lazily. Reading and merging set the presence bits that writing and sizing test, so a
 * field goes out only once its bit is on.
 */
package com.appbrain.proto2;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import com.appbrain.e.f;
import com.appbrain.e.g;
import com.appbrain.e.l;
import com.appbrain.e.l$b;
import com.appbrain.e.l$h;
import com.appbrain.e.l$j;
import com.appbrain.e.o;
import com.appbrain.proto.CreativeBuilder;

import java.io.IOException;

import yads.d6$$ExternalSyntheticLambda0;

public final class RecordMessage extends l {
    /**
     * Bit 1 << (n - 1) marks field n as set, from 1 for sequence (field 1) up to 512 for flag
     * (field 10); a field whose bit is off is neither written nor counted in d(), whatever its
     * value.
     */
    public int bitField0;
    public int sequence;
    public String name = "";
    public String url = "";
    public String title = "";
    public String description = "";
    public int mode;
    public int limit;
    public boolean enabled;
    public int weight;
    public boolean flag;
    /**
     * Built once in the static block; case 2 returns it, and the builder in case 4 and the PARSER
     * in case 8 are constructed from it.
     */
    public static final RecordMessage defaultInstance;
    public static volatile l$b PARSER;

    /**
     * Tests bit 16, which is the presence bit of description (field 5); case 5 uses it for
     * description's flags.
     */
    public final boolean hasLabel() {
        return (bitField0 & 16) == 16;
    }

    @Override
    public final void a(g output) throws IOException {
        int num = bitField0 & 1;
        if (num == 1) {
            output.b(1, sequence);
        }
        if ((bitField0 & 2) == 2) {
            output.a(2, name);
        }
        if ((bitField0 & 4) == 4) {
            output.a(3, url);
        }
        if ((bitField0 & 8) == 8) {
            output.a(4, title);
        }
        if ((bitField0 & 16) == 16) {
            output.a(5, description);
        }
        if ((bitField0 & 32) == 32) {
            output.b(6, mode);
        }
        if ((bitField0 & 64) == 64) {
            output.b(7, limit);
        }
        if ((bitField0 & 128) == 128) {
            output.a(8, enabled);
        }
        if ((bitField0 & 256) == 256) {
            output.b(9, weight);
        }
        if ((bitField0 & 512) == 512) {
            output.a(10, flag);
        }
        // b_3 is written after every known field; d() counts it through b_3.d() to match.
        b_3.a(output);
    }

    @Override
    public final int d() {
        int num;
        // c_3 caches the size: any value other than -1 is returned at once, so the sums below run
        // only while it is -1.
        int num2 = this.c_3;
        if (num2 != -1) {
            return num2;
        }
        int i = bitField0 & 1;
        int i2 = 0;
        if (i == 1) {
            num2 = 0 + g.d(1, sequence);
        } else {
            num2 = 0;
        }
        if ((bitField0 & 2) == 2) {
            num2 += g.b(2, name);
        }
        if ((bitField0 & 4) == 4) {
            num2 += g.b(3, url);
        }
        if ((bitField0 & 8) == 8) {
            num2 += g.b(4, title);
        }
        if ((bitField0 & 16) == 16) {
            num2 += g.b(5, description);
        }
        if ((bitField0 & 32) == 32) {
            // mode is sized with g.e, unlike the g.d used for the other int fields, though all of
            // them are written with output.b.
            num2 += g.e(6, mode);
        }
        if ((bitField0 & 64) == 64) {
            num2 += g.d(7, limit);
        }
        if ((bitField0 & 128) == 128) {
            // Booleans add g.g(field number) with no value passed, so their size is the same for
            // true and false.
            num = num2 + g.g(8);
        } else {
            num = num2;
        }
        if ((bitField0 & 256) == 256) {
            num += g.d(9, weight);
        }
        if ((bitField0 & 512) == 512) {
            i2 = num + g.g(10);
        } else {
            i2 = num;
        }
        return this.c_3 = i2 + b_3.d();
    }

    @Override
    public final Object a(int methodToInvoke, Object arg0, Object arg1) {
        boolean done;
        // the method kind is mapped through the switch table before dispatching
        switch (c$1.a[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(methodToInvoke)]) {
            case 1:
                return new RecordMessage();
            case 2:
                return defaultInstance;
            case 3:
                return null;
            case 4:
                return new CreativeBuilder(defaultInstance);
            case 5:
                l$j visitor = (l$j) arg0;
                RecordMessage other = (RecordMessage) arg1;
                // Ints and strings pass (this value, other value, this set, other set) to the
                // visitor, while the boolean fields below pass (this set, this value, other set,
                // other value).
                boolean z = (this.bitField0 & 1) == 1;
                int num = this.sequence;
                boolean z2 = (other.bitField0 & 1) == 1;
                this.sequence = visitor.a(num, other.sequence, z, z2);
                boolean z3 = (this.bitField0 & 2) == 2;
                String str = this.name;
                boolean z4 = (other.bitField0 & 2) == 2;
                this.name = visitor.a(str, other.name, z3, z4);
                boolean z5 = (this.bitField0 & 4) == 4;
                String str2 = this.url;
                boolean z6 = (other.bitField0 & 4) == 4;
                this.url = visitor.a(str2, other.url, z5, z6);
                boolean z7 = (this.bitField0 & 8) == 8;
                String str3 = this.title;
                boolean z8 = (other.bitField0 & 8) == 8;
                this.title = visitor.a(str3, other.title, z7, z8);
                this.description = visitor.a(this.description, other.description, hasLabel(), other.hasLabel());
                boolean z9 = (this.bitField0 & 32) == 32;
                int num2 = this.mode;
                boolean z10 = (other.bitField0 & 32) == 32;
                this.mode = visitor.a(num2, other.mode, z9, z10);
                boolean z11 = (this.bitField0 & 64) == 64;
                int num3 = this.limit;
                boolean z12 = (other.bitField0 & 64) == 64;
                this.limit = visitor.a(num3, other.limit, z11, z12);
                this.enabled = visitor.a((this.bitField0 & 128) == 128, this.enabled, (other.bitField0 & 128) == 128, other.enabled);
                boolean z13 = (this.bitField0 & 256) == 256;
                int num4 = this.weight;
                boolean z14 = (other.bitField0 & 256) == 256;
                this.weight = visitor.a(num4, other.weight, z13, z14);
                this.flag = visitor.a((this.bitField0 & 512) == 512, this.flag, (other.bitField0 & 512) == 512, other.flag);
                // Presence bits are OR-ed in only for l$h.a; with any other visitor bitField0
                // keeps its own bits, although every field was reassigned from the visitor.
                if (visitor == l$h.a) {
                    this.bitField0 |= other.bitField0;
                }
                return this;
            case 6:
                // Reads tags until tag 0 or until a(tag, input) returns false; each tag is (field
                // << 3) | wire type, so 8 = 1 << 3 | 0 is sequence and 18 = 2 << 3 | 2 is name.
                f input = (f) arg0;
                boolean done2 = false;
                while (true) {
                    // done takes done2 from the previous pass, so the loop stops at the top of the
                    // pass after a case sets done2.
                    done = done2;
                    if (done) {
                        break;
                    } else {
                        try {
                            int tag = input.a();
                            switch (tag) {
                                case 0:
                                    done2 = true;
                                    break;
                                case 8:
                                    this.bitField0 |= 1;
                                    this.sequence = input.l();
                                    break;
                                case 18:
                                    String name = input.i();
                                    this.bitField0 |= 2;
                                    this.name = name;
                                    break;
                                case 26:
                                    String url = input.i();
                                    this.bitField0 |= 4;
                                    this.url = url;
                                    break;
                                case 34:
                                    String title = input.i();
                                    this.bitField0 |= 8;
                                    this.title = title;
                                    break;
                                case 42:
                                    String desc = input.i();
                                    this.bitField0 |= 16;
                                    this.description = desc;
                                    break;
                                case 48:
                                    int rawValue = input.l();
                                    // only 0, 1, 3 and 4 are known values; others go to the unknown fields
                                    int known;
                                    // known only classifies rawValue; mode receives rawValue
                                    // itself, so raw 1 maps to known 2 but stores 1, while raw 2
                                    // or 5 gives 0 and leaves mode and bit 32 untouched.
                                    switch (rawValue) {
                                        case 0:
                                            known = 1;
                                            break;
                                        case 1:
                                            known = 2;
                                            break;
                                        case 3:
                                            known = 3;
                                            break;
                                        case 4:
                                            known = 4;
                                            break;
                                        default:
                                            known = 0;
                                            break;
                                    }
                                    if (known == 0) {
                                        // a(6, rawValue) is given field 6 and the rejected number,
                                        // and bit 32 stays off, so the value is not written back
                                        // as mode.
                                        a(6, rawValue);
                                        break;
                                    } else {
                                        this.bitField0 |= 32;
                                        this.mode = rawValue;
                                        break;
                                    }
                                case 56:
                                    this.bitField0 |= 64;
                                    this.limit = input.l();
                                    break;
                                case 64:
                                    this.bitField0 |= 128;
                                    this.enabled = input.h();
                                    break;
                                case 72:
                                    this.bitField0 |= 256;
                                    this.weight = input.l();
                                    break;
                                case 80:
                                    this.bitField0 |= 512;
                                    this.flag = input.h();
                                    break;
                                default:
                                    if (!a(tag, input)) {
                                        done2 = true;
                                    }
                                    break;
                            }
                        } catch (o e) {
                            // Errors are passed to d6$$ExternalSyntheticLambda0.m and the method
                            // returns null; fields read before the error stay set.
                            d6$$ExternalSyntheticLambda0.m(e);
                            return null;
                        } catch (IOException e2) {
                            // An IOException is wrapped in o with its message, so it reaches the
                            // same handler as a parse error.
                            d6$$ExternalSyntheticLambda0.m(new o(e2.getMessage(), 0));
                            return null;
                        }
                    }
                }
            // A finished read falls through here and returns defaultInstance; the values read were
            // stored in this instance, not in the one returned.
            case 7:
                break;
            case 8:
                // Double-checked locking: the volatile read skips the lock once PARSER exists, and
                // the second check under the class lock keeps two threads from each building one.
                if (PARSER == null) {
                    synchronized (RecordMessage.class) {
                        if (PARSER == null) {
                            PARSER = new l$b(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                // Unmatched method kinds call d6$$ExternalSyntheticLambda0.m$1() and return null.
                d6$$ExternalSyntheticLambda0.m$1();
                return null;
        }
        return defaultInstance;
    }

    static {
        // Runs at class load, so defaultInstance is assigned before any case can return it or
        // build from it; n() is then called on it.
        RecordMessage defaultInstance2 = new RecordMessage();
        defaultInstance = defaultInstance2;
        defaultInstance2.n();
    }
}
