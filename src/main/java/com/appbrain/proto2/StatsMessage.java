/*
 * Holds a stats record with an optional Payload header and eight other optional fields, numbered
 * 1, 2, 4 to 9 and 11, with bitField0 marking which are set. a(g) writes each set field in
 * ascending field number and then b_3, and d() sizes those same fields, caching the total in c_3.
 * a(int, Object, Object) creates instances and StatsMessageBuilder objects, merges with another
 * StatsMessage, reads from f, and builds PARSER on first use. A header that is marked set but null
 * is written and sized as Payload.defaultInstance in both places, so writing and sizing treat it
 * alike.
 */
package com.appbrain.proto2;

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

import java.io.IOException;

import yads.d6$$ExternalSyntheticLambda0;

public final class StatsMessage extends l {
    /**
     * Bits map to fields as 1 header (1), 2 name (2), 4 kind (4), 8 startTime (5), 16 endTime (6),
     * 32 category (7), 64 source (8), 128 active (9) and 256 count (11); numbers 3 and 10 are not
     * used here.
     */
    public int bitField0;
    public Payload header;
    public String name = "";
    /**
     * Defaults to 3, the lowest value that parsing accepts for kind, which takes only 3 to 10.
     */
    public int kind = 3;
    public long startTime;
    public long endTime;
    public String category = "";
    public String source = "";
    public boolean active;
    public long count;
    public static final StatsMessage defaultInstance;
    public static volatile l$b PARSER;

    @Override
    public final void a(g output) throws IOException {
        int num = bitField0 & 1;
        if (num == 1) {
            // A set bit with a null header still writes Payload.defaultInstance, so field 1 does
            // not go out null.
            Payload payload = this.header;
            if (payload == null) {
                payload = Payload.defaultInstance;
            }
            output.a(1, payload);
        }
        if ((bitField0 & 2) == 2) {
            output.a(2, name);
        }
        if ((bitField0 & 4) == 4) {
            output.b(4, kind);
        }
        if ((bitField0 & 8) == 8) {
            output.a(5, startTime);
        }
        if ((bitField0 & 16) == 16) {
            output.a(6, endTime);
        }
        if ((bitField0 & 32) == 32) {
            output.a(7, category);
        }
        if ((bitField0 & 64) == 64) {
            output.a(8, source);
        }
        if ((bitField0 & 128) == 128) {
            output.a(9, active);
        }
        if ((bitField0 & 256) == 256) {
            // count is field 11, so its tag is 88 = 11 << 3 | 0 when it is read back.
            output.a(11, count);
        }
        b_3.a(output);
    }

    @Override
    public final int d() {
        int b;
        // c_3 caches the size; only -1 forces the sums below.
        int num = this.c_3;
        if (num != -1) {
            return num;
        }
        int i = bitField0 & 1;
        int i2 = 0;
        if (i == 1) {
            // Same null substitution as in a(g), so the header that is counted is the one that is
            // written.
            Payload payload = this.header;
            if (payload == null) {
                payload = Payload.defaultInstance;
            }
            b = 0 + g.b(1, payload);
        } else {
            b = 0;
        }
        if ((bitField0 & 2) == 2) {
            b += g.b(2, name);
        }
        if ((bitField0 & 4) == 4) {
            b += g.e(4, kind);
        }
        if ((bitField0 & 8) == 8) {
            b += g.c(5, startTime);
        }
        if ((bitField0 & 16) == 16) {
            b += g.c(6, endTime);
        }
        if ((bitField0 & 32) == 32) {
            b += g.b(7, category);
        }
        if ((bitField0 & 64) == 64) {
            b += g.b(8, source);
        }
        if ((bitField0 & 128) == 128) {
            // active adds g.g(9) alone, independent of true or false.
            b += g.g(9);
        }
        if ((bitField0 & 256) == 256) {
            i2 = b + g.c(11, count);
        } else {
            i2 = b;
        }
        return this.c_3 = i2 + b_3.d();
    }

    @Override
    public final Object a(int methodToInvoke, Object arg0, Object arg1) {
        boolean done;
        // the method kind is mapped through the switch table before dispatching
        switch (c$1.a[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(methodToInvoke)]) {
            case 1:
                return new StatsMessage();
            case 2:
                return defaultInstance;
            case 3:
                return null;
            case 4:
                return new StatsMessageBuilder(defaultInstance);
            case 5:
                l$j visitor = (l$j) arg0;
                StatsMessage other = (StatsMessage) arg1;
                // header is merged without presence flags; bit 1 changes only through the OR at
                // the end.
                this.header = (Payload) visitor.a(this.header, other.header);
                boolean z = (this.bitField0 & 2) == 2;
                String str = this.name;
                boolean z2 = (other.bitField0 & 2) == 2;
                this.name = visitor.a(str, other.name, z, z2);
                boolean z3 = (this.bitField0 & 4) == 4;
                int num = this.kind;
                boolean z4 = (other.bitField0 & 4) == 4;
                this.kind = visitor.a(num, other.kind, z3, z4);
                // long and boolean fields pass (this set, this value, other set, other value),
                // unlike the strings and kind, which pass both values before both flags.
                this.startTime = visitor.a((this.bitField0 & 8) == 8, this.startTime, (other.bitField0 & 8) == 8, other.startTime);
                this.endTime = visitor.a((this.bitField0 & 16) == 16, this.endTime, (other.bitField0 & 16) == 16, other.endTime);
                boolean z5 = (this.bitField0 & 32) == 32;
                String str2 = this.category;
                boolean z6 = (other.bitField0 & 32) == 32;
                this.category = visitor.a(str2, other.category, z5, z6);
                boolean z7 = (this.bitField0 & 64) == 64;
                String str3 = this.source;
                boolean z8 = (other.bitField0 & 64) == 64;
                this.source = visitor.a(str3, other.source, z7, z8);
                this.active = visitor.a((this.bitField0 & 128) == 128, this.active, (other.bitField0 & 128) == 128, other.active);
                this.count = visitor.a((this.bitField0 & 256) == 256, this.count, (other.bitField0 & 256) == 256, other.count);
                // Bits are combined only for l$h.a; other visitors leave bitField0 as it was.
                if (visitor == l$h.a) {
                    this.bitField0 |= other.bitField0;
                }
                return this;
            case 6:
                f input = (f) arg0;
                // extensionRegistry is used only when reading the header payload.
                i extensionRegistry = (i) arg1;
                boolean done2 = false;
                while (true) {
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
                                case 10:
                                    l$a subBuilder = null;
                                    // If a header was already read, its builder from p() is kept,
                                    // so the new payload is passed through it with a() and the
                                    // result of f() becomes the header instead of the new payload
                                    // alone.
                                    if ((this.bitField0 & 1) == 1) {
                                        Payload payload = this.header;
                                        subBuilder = (PayloadBuilder) payload.p();
                                    }
                                    Payload p = (Payload) input.a(Payload.defaultInstance.l(), extensionRegistry);
                                    this.header = p;
                                    if (subBuilder != null) {
                                        subBuilder.a(p);
                                        this.header = (Payload) subBuilder.f();
                                    }
                                    // Bit 1 is set only after the payload was read and combined,
                                    // so a failed read leaves it as before.
                                    this.bitField0 |= 1;
                                    break;
                                case 18:
                                    String name = input.i();
                                    this.bitField0 |= 2;
                                    this.name = name;
                                    break;
                                case 32:
                                    // Tag 32 is field 4 as a varint (4 << 3 | 0); for example raw
                                    // 7 sets kind to 7 and bit 4, while raw 2 or 11 goes to a(4,
                                    // rawValue) with kind unchanged.
                                    int rawValue = input.l();
                                    // only 3 to 10 are known values; others go to the unknown fields
                                    switch (rawValue) {
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                        case 7:
                                        case 8:
                                        case 9:
                                        case 10:
                                            this.bitField0 |= 4;
                                            this.kind = rawValue;
                                            // continue restarts the read loop directly; done2 is
                                            // still false, so it acts like the break in the other
                                            // cases.
                                            continue;
                                        default:
                                            a(4, rawValue);
                                            continue;
                                    }
                                case 40:
                                    this.bitField0 |= 8;
                                    this.startTime = input.n();
                                    break;
                                case 48:
                                    this.bitField0 |= 16;
                                    this.endTime = input.n();
                                    break;
                                case 58:
                                    String category = input.i();
                                    this.bitField0 |= 32;
                                    this.category = category;
                                    break;
                                case 66:
                                    String source = input.i();
                                    this.bitField0 |= 64;
                                    this.source = source;
                                    break;
                                case 72:
                                    this.bitField0 |= 128;
                                    this.active = input.h();
                                    break;
                                case 88:
                                    this.bitField0 |= 256;
                                    this.count = input.n();
                                    break;
                                default:
                                    // Unrecognised tags go to a(tag, input); a false result ends
                                    // the loop as tag 0 does.
                                    if (!a(tag, input)) {
                                        done2 = true;
                                    }
                                    break;
                            }
                        } catch (o e) {
                            // Either error kind ends in d6$$ExternalSyntheticLambda0.m and a null
                            // result, with an IOException first wrapped in o with its message.
                            d6$$ExternalSyntheticLambda0.m(e);
                            return null;
                        } catch (IOException e2) {
                            d6$$ExternalSyntheticLambda0.m(new o(e2.getMessage(), 0));
                            return null;
                        }
                    }
                }
            // A completed read falls through to here and returns defaultInstance; what was read
            // stays in this instance.
            case 7:
                break;
            case 8:
                // Lazy double-checked creation: the volatile PARSER and the recheck under the
                // class lock let only one l$b be assigned.
                if (PARSER == null) {
                    synchronized (StatsMessage.class) {
                        if (PARSER == null) {
                            PARSER = new l$b(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                d6$$ExternalSyntheticLambda0.m$1();
                return null;
        }
        return defaultInstance;
    }

    static {
        // Class loading creates defaultInstance before any case uses it, then calls n() on it.
        StatsMessage defaultInstance2 = new StatsMessage();
        defaultInstance = defaultInstance2;
        defaultInstance2.n();
    }
}
