/*
 * Carries two integers in fields 2 and 3 and a string label in field 4, with bits 1, 2 and 4 of
 * bitField0 recording which of them are set. Payload parses a list of these from tag 26. a(int,
 * Object, Object) merges field by field under those bits and parses tags into the fields. d()
 * caches the encoded size in c_3, and a(g) writes the set fields in number order before b_3. Field
 * numbers here start at 2, so each bit mask differs from its field number.
 */
package com.appbrain.proto2;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import com.appbrain.e.f;
import com.appbrain.e.g;
import com.appbrain.e.l;
import com.appbrain.e.l$a;
import com.appbrain.e.l$b;
import com.appbrain.e.l$h;
import com.appbrain.e.l$j;
import com.appbrain.e.o;

import java.io.IOException;

import yads.d6$$ExternalSyntheticLambda0;

public final class Settings2 extends l {
    public static final Settings2 DEFAULT_INSTANCE;
    public int bitField0;
    /**
     * Stored under field 2 but tracked by bit 1, so the mask and the field number have to be kept
     * paired exactly as the methods below pair them.
     */
    public int first;
    public String label_ = "";
    public int second;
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
                Settings2 settings2 = (Settings2) arg1;
                this.first = visitor.a(this.first, settings2.first, (this.bitField0 & 1) == 1, (settings2.bitField0 & 1) == 1);
                this.second = visitor.a(this.second, settings2.second, (this.bitField0 & 2) == 2, (settings2.bitField0 & 2) == 2);
                this.label_ = visitor.a(this.label_, settings2.label_, (this.bitField0 & 4) == 4, (settings2.bitField0 & 4) == 4);
                if (visitor == l$h.a) {
                    this.bitField0 |= settings2.bitField0;
                }
                return this;
            case 2:
                while (!z) {
                    try {
                        try {
                            int a = ((f) arg0).a();
                            if (a != 0) {
                                // 16 and 24 are fields 2 and 3 with wire type 0, and 34 is field
                                // 4, length-delimited. Any other tag, including one for field 1,
                                // goes to a(int, f).
                                if (a == 16) {
                                    this.bitField0 |= 1;
                                    this.first = ((f) arg0).l();
                                } else if (a == 24) {
                                    this.bitField0 |= 2;
                                    this.second = ((f) arg0).l();
                                } else if (a != 34) {
                                    if (!a(a, (f) arg0)) {
                                        z = true;
                                    }
                                } else {
                                    // The label is read before bit 4 is set, so a read that throws
                                    // leaves the bit clear.
                                    String i = ((f) arg0).i();
                                    this.bitField0 |= 4;
                                    this.label_ = i;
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
            // There are no list fields, so this ordinal changes nothing.
            case 3:
                return null;
            case 4:
                return new Settings2();
            case 5:
                return new Builder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                if (PARSER == null) {
                    synchronized (Settings2.class) {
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
        // Example: with only first set, d is g.d(2, first); setting label as well adds g.b(4,
        // label_).
        int d = (this.bitField0 & 1) == 1 ? 0 + g.d(2, this.first) : 0;
        if ((this.bitField0 & 2) == 2) {
            d += g.d(3, this.second);
        }
        if ((this.bitField0 & 4) == 4) {
            d += g.b(4, this.label_);
        }
        this.c_3 = b_3.d() + d;
        return this.c_3;
    }

    @Override
    public final void a(g gVar) throws IOException {
        // The write order matches d(): first, second, label, then b_3.
        if ((this.bitField0 & 1) == 1) {
            gVar.b(2, this.first);
        }
        if ((this.bitField0 & 2) == 2) {
            gVar.b(3, this.second);
        }
        if ((this.bitField0 & 4) == 4) {
            gVar.a(4, this.label_);
        }
        b_3.a(gVar);
    }

    static {
        // Created once during class initialization; n() is called on it right after
        // DEFAULT_INSTANCE is assigned.
        Settings2 settings2 = new Settings2();
        DEFAULT_INSTANCE = settings2;
        settings2.n();
    }
}
