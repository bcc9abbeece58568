/*
 * Holds two strings, a key in field 1 and a value in field 2, plus a boolean in field 4, each with
 * its own bit in bitField0 (1, 2 and 4). a(int, Object, Object) merges field by field using those
 * bits and parses tags into the fields. It also supplies the default instance, a CreativeBuilder
 * and a lazily created parser. Group parses both of its lists of Item through
 * Item.DEFAULT_INSTANCE. d() caches the size in c_3, and a(g) writes only the fields whose bit is
 * set, followed by b_3.
 */
package com.appbrain.proto2;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import com.appbrain.proto.CreativeBuilder;
import com.appbrain.e.f;
import com.appbrain.e.g;
import com.appbrain.e.l;
import com.appbrain.e.l$b;
import com.appbrain.e.l$h;
import com.appbrain.e.l$j;
import com.appbrain.e.o;

import java.io.IOException;

import yads.d6$$ExternalSyntheticLambda0;

public final class Item extends l {
    public static final Item DEFAULT_INSTANCE;
    public int bitField0;
    public boolean active_;
    /**
     * Whether these strings are written depends on bits 1 and 2, not on their content, so an empty
     * string that was explicitly parsed is still written.
     */
    public String key_ = "";
    public String value_ = "";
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
                Item item = (Item) arg1;
                this.key_ = visitor.a(this.key_, item.key_, (this.bitField0 & 1) == 1, (item.bitField0 & 1) == 1);
                this.value_ = visitor.a(this.value_, item.value_, (this.bitField0 & 2) == 2, (item.bitField0 & 2) == 2);
                // The boolean uses the flag-first overload, while the two strings pass their bits
                // after the values.
                this.active_ = visitor.a((this.bitField0 & 4) == 4, this.active_, (item.bitField0 & 4) == 4, item.active_);
                if (visitor == l$h.a) {
                    this.bitField0 |= item.bitField0;
                }
                return this;
            case 2:
                while (!z) {
                    try {
                        try {
                            int a = ((f) arg0).a();
                            if (a != 0) {
                                // Tags 10 and 18 are fields 1 and 2 (length-delimited), and 32 is
                                // field 4 with wire type 0. There is no tag for field 3, so one
                                // arriving is handed to a(int, f) like any other unmatched tag.
                                if (a != 10) {
                                    if (a != 18) {
                                        if (a != 32) {
                                            // A false result from a(int, f) ends parsing in the
                                            // same way as tag 0.
                                            if (!a(a, (f) arg0)) {
                                                z = true;
                                            }
                                        } else {
                                            this.bitField0 |= 4;
                                            this.active_ = ((f) arg0).h();
                                        }
                                    } else {
                                        String i = ((f) arg0).i();
                                        this.bitField0 |= 2;
                                        this.value_ = i;
                                    }
                                } else {
                                    String i2 = ((f) arg0).i();
                                    this.bitField0 |= 1;
                                    this.key_ = i2;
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
            // Unlike Group and Payload, this ordinal changes nothing here, because Item has no
            // list fields.
            case 3:
                return null;
            case 4:
                return new Item();
            case 5:
                return new CreativeBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                if (PARSER == null) {
                    synchronized (Item.class) {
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
        int i = this.c_3;
        if (i != -1) {
            return i;
        }
        // Example: with key and value set but bit 4 clear, the size is g.b(1, key_) + g.b(2,
        // value_), and then b_3's size is added.
        int b = (this.bitField0 & 1) == 1 ? g.b(1, this.key_) + 0 : 0;
        if ((this.bitField0 & 2) == 2) {
            b += g.b(2, this.value_);
        }
        if ((this.bitField0 & 4) == 4) {
            // The boolean's size depends only on its field number, 4.
            b += g.g(4);
        }
        this.c_3 = b_3.d() + b;
        return this.c_3;
    }

    @Override
    public final void a(g gVar) throws IOException {
        if ((this.bitField0 & 1) == 1) {
            gVar.a(1, this.key_);
        }
        if ((this.bitField0 & 2) == 2) {
            gVar.a(2, this.value_);
        }
        // Field 4 comes after field 2, matching the order used in d().
        if ((this.bitField0 & 4) == 4) {
            gVar.a(4, this.active_);
        }
        b_3.a(gVar);
    }

    static {
        // The default instance is made when the class loads, and n() is called on it once it is
        // stored.
        Item item = new Item();
        DEFAULT_INSTANCE = item;
        item.n();
    }
}
