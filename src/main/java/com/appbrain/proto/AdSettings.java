/*
 * Holds a settings record (a name string, a long, three ints, a repeated Attribute list and a
 * nested Settings2) and reads, merges, sizes and writes it through the shared dispatch switch. The
 * field numbers are 2, 3, 4, 5, 6, 8 and 9, and d() and a(g) handle them in that order. Presence
 * bits follow the declaration order of the singular fields, so they do not line up with field
 * numbers, and the items_ list has no bit. Case 3 clears the list's a flag, so a later parse
 * copies the list through l.a before appending to it.
 */
package com.appbrain.proto;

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
import com.appbrain.proto2.Settings2;
import com.appbrain.proto2.SettingsBuilder;

import java.io.IOException;

import yads.d6$$ExternalSyntheticLambda0;

public final class AdSettings extends l {
    public static volatile l$b PARSER;
    public static final AdSettings DEFAULT_INSTANCE = new AdSettings();
    /**
     * Bits: 1 name_ (field 2), 2 expiry_ (field 3), 4 priority_ (field 5), 8 flags_ (field 6), 16
     * limit_ (field 8), 32 details_ (field 9). For example, a record with only name_ and limit_
     * set has bitField0 = 17.
     */
    public int bitField0;
    public String name_ = "";
    public long expiry_;
    public c items_ = w.a;
    public int priority_;
    public int flags_;
    public int limit_;
    public Settings2 details_;

    static {
        DEFAULT_INSTANCE.n();
    }

    @Override
    public final Object a(int method, Object first, Object second) {
        switch (DispatchMapHolder.dispatchMap[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(method)]) {
            case 1:
                return new AdSettings();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                this.items_.a = false;
                return null;
            case 4:
                return new AdSettingsBuilder(DEFAULT_INSTANCE);
            case 5: {
                l$j visitor = (l$j) first;
                AdSettings adSettings = (AdSettings) second;
                this.name_ = visitor.a(this.name_, adSettings.name_, (this.bitField0 & 1) == 1, (adSettings.bitField0 & 1) == 1);
                // The long merge passes each presence bit before its value, while the string and
                // int merges pass both values first and then the bits.
                this.expiry_ = visitor.a((this.bitField0 & 2) == 2, this.expiry_, (adSettings.bitField0 & 2) == 2, adSettings.expiry_);
                this.items_ = visitor.a(this.items_, adSettings.items_);
                this.priority_ = visitor.a(this.priority_, adSettings.priority_, (this.bitField0 & 4) == 4, (adSettings.bitField0 & 4) == 4);
                this.flags_ = visitor.a(this.flags_, adSettings.flags_, (this.bitField0 & 8) == 8, (adSettings.bitField0 & 8) == 8);
                this.limit_ = visitor.a(this.limit_, adSettings.limit_, (this.bitField0 & 16) == 16, (adSettings.bitField0 & 16) == 16);
                // details_ is merged with no presence bits; its bit 32 is combined only in the
                // l$h.a branch below.
                this.details_ = (Settings2) visitor.a(this.details_, adSettings.details_);
                if (visitor == l$h.a) {
                    this.bitField0 |= adSettings.bitField0;
                }
                return this;
            }
            case 6: {
                f input = (f) first;
                i extensionRegistryLite = (i) second;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags are field number times 8 plus wire type. 18, 34 and 74 are
                        // length-delimited fields 2, 4 and 9, and 24, 40, 48 and 64 are varint
                        // fields 3, 5, 6 and 8.
                        int tag = input.a();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 18) {
                            String name = input.i();
                            this.bitField0 |= 1;
                            this.name_ = name;
                        } else if (tag == 24) {
                            this.bitField0 |= 2;
                            // expiry_ is read with n() and sized with g.c, while the three int
                            // fields use l() and g.d.
                            this.expiry_ = input.n();
                        } else if (tag == 34) {
                            // Each tag 34 appends one Attribute; when the list's a flag is false,
                            // items_ is first replaced by l.a(items).
                            c items = this.items_;
                            if (!items.a) {
                                this.items_ = l.a(items);
                            }
                            this.items_.add((Attribute) input.a(Attribute.DEFAULT_INSTANCE.l(), extensionRegistryLite));
                        } else if (tag == 40) {
                            this.bitField0 |= 4;
                            this.priority_ = input.l();
                        } else if (tag == 48) {
                            this.bitField0 |= 8;
                            this.flags_ = input.l();
                        } else if (tag == 64) {
                            this.bitField0 |= 16;
                            this.limit_ = input.l();
                        } else if (tag == 74) {
                            l$a builder;
                            // A second details block merges into the first instead of replacing
                            // it: a builder is taken from the old value, the new one is merged in,
                            // and the result is built.
                            if ((this.bitField0 & 32) == 32) {
                                builder = (SettingsBuilder) this.details_.p();
                            } else {
                                builder = null;
                            }
                            Settings2 settings2 = this.details_ = (Settings2) input.a(Settings2.DEFAULT_INSTANCE.l(), extensionRegistryLite);
                            if (builder != null) {
                                builder.a(settings2);
                                this.details_ = (Settings2) builder.f();
                            }
                            this.bitField0 |= 32;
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
                    synchronized (AdSettings.class) {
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
            size = g.b(2, this.name_);
        } else {
            size = 0;
        }
        if ((this.bitField0 & 2) == 2) {
            size += g.c(3, this.expiry_);
        }
        // Every items_ entry is sized with field 4, between expiry_ and priority_, matching the
        // write order in a(g).
        for (int index = 0; index < this.items_.size(); index++) {
            size += g.b(4, (l) this.items_.get(index));
        }
        if ((this.bitField0 & 4) == 4) {
            size += g.d(5, this.priority_);
        }
        if ((this.bitField0 & 8) == 8) {
            size += g.d(6, this.flags_);
        }
        if ((this.bitField0 & 16) == 16) {
            size += g.d(8, this.limit_);
        }
        // With bit 32 set but details_ null, the default Settings2 is sized, just as a(g) writes
        // it.
        if ((this.bitField0 & 32) == 32) {
            Settings2 details = this.details_;
            if (details == null) {
                details = Settings2.DEFAULT_INSTANCE;
            }
            size += g.b(9, details);
        }
        int total = this.b_3.d() + size;
        this.c_3 = total;
        return total;
    }

    @Override
    public final void a(g output) throws IOException {
        if ((this.bitField0 & 1) == 1) {
            output.a(2, this.name_);
        }
        if ((this.bitField0 & 2) == 2) {
            output.a(3, this.expiry_);
        }
        for (int index = 0; index < this.items_.size(); index++) {
            output.a(4, (l) this.items_.get(index));
        }
        if ((this.bitField0 & 4) == 4) {
            // The int fields are written with output.b and sized in d() with g.d, so the two have
            // to change together.
            output.b(5, this.priority_);
        }
        if ((this.bitField0 & 8) == 8) {
            output.b(6, this.flags_);
        }
        if ((this.bitField0 & 16) == 16) {
            output.b(8, this.limit_);
        }
        if ((this.bitField0 & 32) == 32) {
            Settings2 details = this.details_;
            if (details == null) {
                details = Settings2.DEFAULT_INSTANCE;
            }
            output.a(9, details);
        }
        this.b_3.a(output);
    }
}
