/*
 * Holds a message with an optional Payload header, a repeated string list in tags and five more
 * optional fields, with bitField0 tracking presence only for the non-list fields. a(g) writes the
 * header, then every tag as field 2 in list order, then the set fields 4 to 8 and b_3; d() sums
 * the same parts once and caches the total in c_3. a(int, Object, Object) handles creation,
 * TagListMessageBuilder, visitor merging and reading from f, where tags is swapped for l.a(tags)
 * whenever tags.a is false before an add. PARSER is made lazily from defaultInstance.
 */
package com.appbrain.proto2;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import com.appbrain.e.c;
import com.appbrain.e.f;
import com.appbrain.e.g;
import com.appbrain.e.i;
import com.appbrain.e.l;
import com.appbrain.e.l$a;
import com.appbrain.e.l$b;
import com.appbrain.e.l$h;
import com.appbrain.e.l$j;
import com.appbrain.e.o;
import com.appbrain.e.w;

import java.io.IOException;

import yads.d6$$ExternalSyntheticLambda0;

public final class TagListMessage extends l {
    /**
     * Bits: 1 header (field 1), 2 title (4), 4 timestamp (5), 8 level (6), 16 verbose (7), 32 code
     * (8); tags has no bit and goes out whenever it has entries.
     */
    public int bitField0;
    public Payload header;
    /**
     * Starts as w.a; parsing replaces it through l.a(tags) before adding whenever tags.a is false.
     */
    public c tags = w.a;
    public String title = "";
    public long timestamp;
    public int level;
    public boolean verbose;
    public int code;
    public static final TagListMessage defaultInstance;
    public static volatile l$b PARSER;

    @Override
    public final void a(g output) throws IOException {
        int num = bitField0 & 1;
        if (num == 1) {
            Payload payload = this.header;
            if (payload == null) {
                payload = Payload.defaultInstance;
            }
            output.a(1, payload);
        }
        // Every entry is written with field number 2, one after another in list order; an empty
        // list writes nothing.
        for (int i = 0; i < this.tags.size(); i++) {
            output.a(2, (String) this.tags.get(i));
        }
        if ((bitField0 & 2) == 2) {
            output.a(4, title);
        }
        if ((bitField0 & 4) == 4) {
            output.a(5, timestamp);
        }
        if ((bitField0 & 8) == 8) {
            output.b(6, level);
        }
        if ((bitField0 & 16) == 16) {
            output.a(7, verbose);
        }
        if ((bitField0 & 32) == 32) {
            output.b(8, code);
        }
        b_3.a(output);
    }

    @Override
    public final int d() {
        int b;
        int num = this.c_3;
        if (num != -1) {
            return num;
        }
        int i = bitField0 & 1;
        int i2 = 0;
        if (i == 1) {
            Payload payload = this.header;
            if (payload == null) {
                payload = Payload.defaultInstance;
            }
            b = 0 + g.b(1, payload);
        } else {
            b = 0;
        }
        int i3 = 0;
        // Each entry counts its g.b string size, and the separate tags.size() term adds its tag:
        // 18 = 2 << 3 | 2 is below 128, so it fits in one byte.
        for (int i4 = 0; i4 < this.tags.size(); i4++) {
            i3 += g.b((String) this.tags.get(i4));
        }
        // one tag byte per repeated entry
        int size = b + i3 + this.tags.size();
        if ((bitField0 & 2) == 2) {
            size += g.b(4, title);
        }
        if ((bitField0 & 4) == 4) {
            size += g.c(5, timestamp);
        }
        if ((bitField0 & 8) == 8) {
            size += g.d(6, level);
        }
        if ((bitField0 & 16) == 16) {
            // verbose adds g.g(7) alone, whatever its value.
            size += g.g(7);
        }
        if ((bitField0 & 32) == 32) {
            i2 = size + g.d(8, code);
        } else {
            i2 = size;
        }
        return this.c_3 = i2 + b_3.d();
    }

    @Override
    public final Object a(int methodToInvoke, Object arg0, Object arg1) {
        boolean done;
        // the method kind is mapped through the switch table before dispatching
        switch (c$1.a[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(methodToInvoke)]) {
            case 1:
                return new TagListMessage();
            case 2:
                return defaultInstance;
            // Case 3 clears tags.a and returns null; a later read then replaces tags via l.a
            // before adding to it.
            case 3:
                ((c) this.tags).a = false;
                return null;
            case 4:
                return new TagListMessageBuilder(defaultInstance);
            case 5:
                l$j visitor = (l$j) arg0;
                TagListMessage other = (TagListMessage) arg1;
                // header and tags are merged by the visitor without presence flags; the other
                // fields pass their bits alongside their values.
                this.header = (Payload) visitor.a(this.header, other.header);
                this.tags = visitor.a(this.tags, other.tags);
                boolean z = (this.bitField0 & 2) == 2;
                String str = this.title;
                boolean z2 = (other.bitField0 & 2) == 2;
                this.title = visitor.a(str, other.title, z, z2);
                this.timestamp = visitor.a((this.bitField0 & 4) == 4, this.timestamp, (other.bitField0 & 4) == 4, other.timestamp);
                boolean z3 = (this.bitField0 & 8) == 8;
                int num = this.level;
                boolean z4 = (other.bitField0 & 8) == 8;
                this.level = visitor.a(num, other.level, z3, z4);
                this.verbose = visitor.a((this.bitField0 & 16) == 16, this.verbose, (other.bitField0 & 16) == 16, other.verbose);
                boolean z5 = (this.bitField0 & 32) == 32;
                int num2 = this.code;
                boolean z6 = (other.bitField0 & 32) == 32;
                this.code = visitor.a(num2, other.code, z5, z6);
                // Bits are combined only for l$h.a; other visitors leave bitField0 unchanged.
                if (visitor == l$h.a) {
                    this.bitField0 |= other.bitField0;
                }
                return this;
            case 6:
                f input = (f) arg0;
                i extensionRegistry = (i) arg1;
                boolean done2 = false;
                while (true) {
                    done = done2;
                    if (done) {
                        break;
                    } else {
                        try {
                            int tag = input.a();
                            // Same tag dispatch as a switch: 0 ends the read, 10 is the header (1
                            // << 3 | 2), 18 a tag (2 << 3 | 2), and 34 to 64 are fields 4 to 8.
                            if (tag != 0) {
                                if (tag == 10) {
                                    l$a subBuilder = null;
                                    // A header read earlier is combined with the new one through
                                    // its builder from p(), whose f() result replaces the header.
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
                                    this.bitField0 |= 1;
                                } else if (tag == 18) {
                                    String tag2 = input.i();
                                    // tags.a is checked before every add; when it is false, tags
                                    // is replaced with l.a(tags) and the string is added to that.
                                    if (!this.tags.a) {
                                        this.tags = l.a(this.tags);
                                    }
                                    // Tags are appended and set no presence bit.
                                    this.tags.add(tag2);
                                } else if (tag == 34) {
                                    String title = input.i();
                                    this.bitField0 |= 2;
                                    this.title = title;
                                } else if (tag == 40) {
                                    this.bitField0 |= 4;
                                    this.timestamp = input.n();
                                } else if (tag == 48) {
                                    this.bitField0 |= 8;
                                    this.level = input.l();
                                } else if (tag == 56) {
                                    this.bitField0 |= 16;
                                    this.verbose = input.h();
                                } else if (tag == 64) {
                                    this.bitField0 |= 32;
                                    this.code = input.l();
                                } else if (!a(tag, input)) {
                                    done2 = true;
                                }
                            } else {
                                done2 = true;
                            }
                        } catch (o e) {
                            // Errors go to d6$$ExternalSyntheticLambda0.m with null returned;
                            // IOExceptions are first wrapped in o.
                            d6$$ExternalSyntheticLambda0.m(e);
                            return null;
                        } catch (IOException e2) {
                            d6$$ExternalSyntheticLambda0.m(new o(e2.getMessage(), 0));
                            return null;
                        }
                    }
                }
            // A finished read falls through and returns defaultInstance, while the values read
            // remain in this instance.
            case 7:
                break;
            case 8:
                // Double-checked lazy creation under the class lock, relying on PARSER being
                // volatile.
                if (PARSER == null) {
                    synchronized (TagListMessage.class) {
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
        // Built at class load, before any case returns it or bases a builder or PARSER on it; n()
        // is then called on it.
        TagListMessage defaultInstance2 = new TagListMessage();
        defaultInstance = defaultInstance2;
        defaultInstance2.n();
    }
}
