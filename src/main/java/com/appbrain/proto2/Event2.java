/*
 * Encodes an event record with seven optional fields numbered 1 to 7, each with its own bit in
 * bitField0 running from 1 up to 64, plus a repeated integer list values_ in field 8. Parsing in
 * case 2 sets a field's bit as it reads the field, and it accepts field 8 either as one value per
 * tag or as a packed run. d() adds up sizes only for fields whose bit is set and caches the total
 * in c_3. a(g) writes the same fields in the same order, so the two methods have to be changed
 * together. Builder.setName follows the builder pattern of calling e() before it touches the held
 * instance.
 */
package com.appbrain.proto2;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import com.appbrain.e.c;
import com.appbrain.e.f;
import com.appbrain.e.g;
import com.appbrain.e.l;
import com.appbrain.e.l$a;
import com.appbrain.e.l$b;
import com.appbrain.e.l$h;
import com.appbrain.e.l$j;
import com.appbrain.e.m;
import com.appbrain.e.o;

import java.io.IOException;

import yads.d6$$ExternalSyntheticLambda0;

public final class Event2 extends l {
    public static final Event2 DEFAULT_INSTANCE;
    public int bitField0;
    public int count;
    public int flags;
    public long timestamp;
    public int type;
    public String name_ = "";
    public String source_ = "";
    /**
     * Starts as m.a; before the first value is added, the parse branches replace the list with the
     * result of l.a(values_) when the list's a flag is false.
     */
    public m values_ = m.a;
    public long duration_ = 0;
    public static volatile l$b PARSER = null;

    @Override
    public final Object a(int ordinal, Object arg0, Object arg1) {
        boolean z = false;
        // Each ordinal selects one message operation: checks, merging, parsing, instances, builders and the parser.
        switch (SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(ordinal)) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                l$j visitor = (l$j) arg0;
                Event2 event2 = (Event2) arg1;
                // Each scalar merge passes both values and both presence bits, so the visitor
                // chooses per field which value wins; bits 4 and 32 use the long overload, which
                // takes its arguments in flag-first order.
                this.name_ = visitor.a(this.name_, event2.name_, (this.bitField0 & 1) == 1, (event2.bitField0 & 1) == 1);
                this.type = visitor.a(this.type, event2.type, (this.bitField0 & 2) == 2, (event2.bitField0 & 2) == 2);
                this.timestamp = visitor.a((this.bitField0 & 4) == 4, this.timestamp, (event2.bitField0 & 4) == 4, event2.timestamp);
                this.count = visitor.a(this.count, event2.count, (this.bitField0 & 8) == 8, (event2.bitField0 & 8) == 8);
                this.source_ = visitor.a(this.source_, event2.source_, (this.bitField0 & 16) == 16, (event2.bitField0 & 16) == 16);
                this.duration_ = visitor.a((this.bitField0 & 32) == 32, this.duration_, (event2.bitField0 & 32) == 32, event2.duration_);
                this.flags = visitor.a(this.flags, event2.flags, (this.bitField0 & 64) == 64, (event2.bitField0 & 64) == 64);
                // values_ has no presence bit, so the list overload takes only the two lists.
                this.values_ = visitor.a(this.values_, event2.values_);
                if (visitor == l$h.a) {
                    this.bitField0 |= event2.bitField0;
                }
                return this;
            case 2:
                while (!z) {
                    try {
                        try {
                            int a = ((f) arg0).a();
                            if (a != 0) {
                                // Tags are the field number times eight plus the wire type. 10 and
                                // 42 are the strings in fields 1 and 5. 16, 24, 32, 48 and 56 are
                                // wire type 0 for fields 2, 3, 4, 6 and 7. 64 is a single field-8
                                // value and 66 is a packed field-8 run.
                                if (a != 10) {
                                    if (a != 16) {
                                        if (a != 24) {
                                            if (a != 32) {
                                                if (a != 42) {
                                                    if (a != 48) {
                                                        if (a != 56) {
                                                            if (a != 64) {
                                                                if (a != 66) {
                                                                    if (!a(a, (f) arg0)) {
                                                                        z = true;
                                                                    }
                                                                } else {
                                                                    // Packed values: read until the pushed limit is used up.
                                                                    int b = ((f) arg0).b(((f) arg0).l());
                                                                    // The list is replaced only when at least one byte
                                                                    // remains inside the limit, so an empty packed run
                                                                    // leaves values_ as it was.
                                                                    if (!((c) this.values_).a && ((f) arg0).m() > 0) {
                                                                        this.values_ = l.a(this.values_);
                                                                    }
                                                                    while (((f) arg0).m() > 0) {
                                                                        this.values_.d$1(((f) arg0).l());
                                                                    }
                                                                    ((f) arg0).c(b);
                                                                }
                                                            } else {
                                                                // A single field-8 value goes into the same list the
                                                                // packed branch fills, so both encodings can be
                                                                // mixed in one message.
                                                                m mVar = this.values_;
                                                                if (!((c) mVar).a) {
                                                                    this.values_ = l.a(mVar);
                                                                }
                                                                this.values_.d$1(((f) arg0).l());
                                                            }
                                                        } else {
                                                            this.bitField0 |= 64;
                                                            this.flags = ((f) arg0).l();
                                                        }
                                                    } else {
                                                        this.bitField0 |= 32;
                                                        this.duration_ = ((f) arg0).n();
                                                    }
                                                } else {
                                                    // The string is read before the bit is set, so if
                                                    // the read throws, bit 16 stays clear and null is
                                                    // returned.
                                                    String i = ((f) arg0).i();
                                                    this.bitField0 |= 16;
                                                    this.source_ = i;
                                                }
                                            } else {
                                                this.bitField0 |= 8;
                                                this.count = ((f) arg0).l();
                                            }
                                        } else {
                                            this.bitField0 |= 4;
                                            this.timestamp = ((f) arg0).n();
                                        }
                                    } else {
                                        this.bitField0 |= 2;
                                        this.type = ((f) arg0).l();
                                    }
                                } else {
                                    String i2 = ((f) arg0).i();
                                    this.bitField0 |= 1;
                                    this.name_ = i2;
                                }
                            } else {
                                z = true;
                            }
                        } catch (o e) {
                            d6$$ExternalSyntheticLambda0.m(e);
                            return null;
                        }
                    } catch (IOException e2) {
                        d6$$ExternalSyntheticLambda0.m(new o(e2.getMessage(), 0));
                        return null;
                    }
                }
                return DEFAULT_INSTANCE;
            // Clears the a flag on values_; any later parse into this instance will then replace
            // the list via l.a before appending to it.
            case 3:
                ((c) this.values_).a = false;
                return null;
            case 4:
                return new Event2();
            case 5:
                return new Builder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                if (PARSER == null) {
                    synchronized (Event2.class) {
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

    public static final class Builder extends l$a {
        public final void setName(String value) {
            // e() runs before the held instance a_4 is read and changed; it is setting bit 1
            // together with name_ that makes d() and a(g) include the name.
            e();
            Event2 instance = (Event2) this.a_4;
            instance.bitField0 |= 1;
            instance.name_ = value;
        }

        public Builder(l message) {
            super(message);
        }
    }

    @Override
    public final int d() {
        int i = this.c_3;
        if (i != -1) {
            return i;
        }
        // Sizes use the same bit checks and field order as a(g). For example, with only bits 1 and
        // 4 set, b is the name size plus the timestamp size, and the values list is added after
        // that.
        int b = (this.bitField0 & 1) == 1 ? g.b(1, this.name_) + 0 : 0;
        if ((this.bitField0 & 2) == 2) {
            b += g.d(2, this.type);
        }
        if ((this.bitField0 & 4) == 4) {
            b += g.c(3, this.timestamp);
        }
        if ((this.bitField0 & 8) == 8) {
            b += g.d(4, this.count);
        }
        if ((this.bitField0 & 16) == 16) {
            b += g.b(5, this.source_);
        }
        if ((this.bitField0 & 32) == 32) {
            b += g.c(6, this.duration_);
        }
        if ((this.bitField0 & 64) == 64) {
            b += g.d(7, this.flags);
        }
        int i2 = b;
        // Example: with three values, the loop adds g.i of each value and the next line adds 3
        // more, one for each tag.
        for (int i3 = 0; i3 < this.values_.c; i3++) {
            i2 += g.i(this.values_.b(i3));
        }
        // One tag byte per value of field 8.
        this.c_3 = b_3.d() + i2 + this.values_.c;
        return this.c_3;
    }

    @Override
    public final void a(g gVar) throws IOException {
        if ((this.bitField0 & 1) == 1) {
            gVar.a(1, this.name_);
        }
        if ((this.bitField0 & 2) == 2) {
            gVar.b(2, this.type);
        }
        if ((this.bitField0 & 4) == 4) {
            gVar.a(3, this.timestamp);
        }
        if ((this.bitField0 & 8) == 8) {
            gVar.b(4, this.count);
        }
        if ((this.bitField0 & 16) == 16) {
            gVar.a(5, this.source_);
        }
        if ((this.bitField0 & 32) == 32) {
            gVar.a(6, this.duration_);
        }
        if ((this.bitField0 & 64) == 64) {
            gVar.b(7, this.flags);
        }
        // Each value is written as its own field-8 entry, which is why d() counts one tag per
        // value.
        for (int i = 0; i < this.values_.c; i++) {
            gVar.b(8, this.values_.b(i));
        }
        // b_3 goes out after all the numbered fields, just as its size is added last in d().
        b_3.a(gVar);
    }

    static {
        // The default instance is built at class load, and n() is called on it right after it is
        // stored.
        Event2 event2 = new Event2();
        DEFAULT_INSTANCE = event2;
        event2.n();
    }
}
