/*
 * Holds a request message with four optional fields (an AdSlot, two strings and a Settings2) and
 * reads, merges, sizes and writes it in the protobuf wire format. The method a(int, Object,
 * Object) takes a method ordinal, maps it through DispatchMapHolder.dispatchMap and runs one case:
 * new instance, default instance, builder, merge, parse or shared parser. Presence is tracked in
 * bitField0 with one bit per field, and both d() and a(g) emit only fields whose bit is set, in
 * field-number order. d() caches its result in c_3, so later field changes do not alter the size
 * it reports.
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
import com.appbrain.proto2.Settings2;
import com.appbrain.proto2.SettingsBuilder;

import java.io.IOException;

import yads.d6$$ExternalSyntheticLambda0;

public final class AdRequest2 extends l {
    /**
     * Created lazily in case 8 and then shared by all callers; volatile so that the double-checked
     * lock there publishes a fully built parser.
     */
    public static volatile l$b PARSER;
    /**
     * Shared instance returned by cases 2 and 7 and at the end of a parse; it is also the message
     * handed to each new builder in case 4.
     */
    public static final AdRequest2 DEFAULT_INSTANCE = new AdRequest2();
    /**
     * Presence bits: 1 slot_, 2 label_, 4 query_, 8 extras_. A field counts as set only when its
     * bit is on, whatever value the field holds.
     */
    public int bitField0;
    public AdSlot slot_;
    public Settings2 extras_;
    public String label_ = "";
    public String query_ = "";

    static {
        DEFAULT_INSTANCE.n();
    }

    @Override
    public final Object a(int method, Object first, Object second) {
        // The case number comes from dispatchMap, not from the ordinal itself; for example ordinal
        // 4 maps to case 1.
        switch (DispatchMapHolder.dispatchMap[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(method)]) {
            case 1:
                return new AdRequest2();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new AdRequestBuilder(DEFAULT_INSTANCE);
            case 5: {
                l$j visitor = (l$j) first;
                AdRequest2 adRequest2 = (AdRequest2) second;
                this.slot_ = (AdSlot) visitor.a(this.slot_, adRequest2.slot_);
                // The string fields pass both objects' presence bits to the visitor, while the
                // message fields slot_ and extras_ pass none.
                this.label_ = visitor.a(this.label_, adRequest2.label_, (this.bitField0 & 2) == 2, (adRequest2.bitField0 & 2) == 2);
                this.query_ = visitor.a(this.query_, adRequest2.query_, (this.bitField0 & 4) == 4, (adRequest2.bitField0 & 4) == 4);
                this.extras_ = (Settings2) visitor.a(this.extras_, adRequest2.extras_);
                // Presence bits are combined only for the l$h.a visitor; with any other visitor
                // bitField0 keeps its old value.
                if (visitor == l$h.a) {
                    this.bitField0 |= adRequest2.bitField0;
                }
                return this;
            }
            case 6: {
                f input = (f) first;
                i extensionRegistryLite = (i) second;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is field number times 8 plus wire type. So 10 is field 1, 18 is
                        // field 2, 26 is field 3 and 34 is field 4, all length-delimited (wire
                        // type 2); tag 0 ends the input.
                        int tag = input.a();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            l$a builder;
                            // If slot_ was already read, a second occurrence merges into it
                            // instead of replacing it. A builder is taken from the old value, the
                            // new value is merged in, and the built result becomes slot_.
                            if ((this.bitField0 & 1) == 1) {
                                builder = (AdSlotBuilder) this.slot_.p();
                            } else {
                                builder = null;
                            }
                            AdSlot adSlot = this.slot_ = (AdSlot) input.a(AdSlot.DEFAULT_INSTANCE.l(), extensionRegistryLite);
                            if (builder != null) {
                                builder.a(adSlot);
                                this.slot_ = (AdSlot) builder.f();
                            }
                            this.bitField0 |= 1;
                        } else if (tag == 18) {
                            String label = input.i();
                            this.bitField0 |= 2;
                            this.label_ = label;
                        } else if (tag == 26) {
                            String query = input.i();
                            this.bitField0 |= 4;
                            this.query_ = query;
                        } else if (tag == 34) {
                            l$a builder;
                            if ((this.bitField0 & 8) == 8) {
                                builder = (SettingsBuilder) this.extras_.p();
                            } else {
                                builder = null;
                            }
                            Settings2 settings2 = this.extras_ = (Settings2) input.a(Settings2.DEFAULT_INSTANCE.l(), extensionRegistryLite);
                            if (builder != null) {
                                builder.a(settings2);
                                this.extras_ = (Settings2) builder.f();
                            }
                            this.bitField0 |= 8;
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
                // The parsed values live in this object; the case returns DEFAULT_INSTANCE, not
                // this.
                return DEFAULT_INSTANCE;
            }
            case 7:
                return DEFAULT_INSTANCE;
            case 8:
                // Double-checked locking: the outer test skips the lock once PARSER exists, and
                // the inner test keeps two threads from each building a parser.
                if (PARSER == null) {
                    synchronized (AdRequest2.class) {
                        if (PARSER == null) {
                            PARSER = new l$b(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Reached for any dispatch value outside 1–8; after the m$1 call the method
                // returns null.
                d6$$ExternalSyntheticLambda0.m$1();
                return null;
        }
    }

    @Override
    public final int d() {
        // c_3 holds the last computed size, and -1 means it has not been computed yet. Because of
        // the early return, fields changed afterwards are not counted unless c_3 is set back to
        // -1.
        int memoized = this.c_3;
        if (memoized != -1) {
            return memoized;
        }
        int size;
        if ((this.bitField0 & 1) == 1) {
            AdSlot adSlot = this.slot_;
            // A set bit with a null slot_ is sized as the default AdSlot, which matches what a(g)
            // writes in that case.
            if (adSlot == null) {
                adSlot = AdSlot.DEFAULT_INSTANCE;
            }
            size = g.b(1, adSlot);
        } else {
            size = 0;
        }
        if ((this.bitField0 & 2) == 2) {
            size += g.b(2, this.label_);
        }
        if ((this.bitField0 & 4) == 4) {
            size += g.b(3, this.query_);
        }
        if ((this.bitField0 & 8) == 8) {
            Settings2 settings2 = this.extras_;
            if (settings2 == null) {
                settings2 = Settings2.DEFAULT_INSTANCE;
            }
            size += g.b(4, settings2);
        }
        // b_3's size is added after the fields, matching a(g), which writes b_3 last.
        int total = this.b_3.d() + size;
        this.c_3 = total;
        return total;
    }

    @Override
    public final void a(g output) throws IOException {
        // An empty label_ or query_ is still written when its bit is on, because only the bit
        // decides.
        if ((this.bitField0 & 1) == 1) {
            AdSlot adSlot = this.slot_;
            if (adSlot == null) {
                adSlot = AdSlot.DEFAULT_INSTANCE;
            }
            output.a(1, adSlot);
        }
        if ((this.bitField0 & 2) == 2) {
            output.a(2, this.label_);
        }
        if ((this.bitField0 & 4) == 4) {
            output.a(3, this.query_);
        }
        if ((this.bitField0 & 8) == 8) {
            Settings2 settings2 = this.extras_;
            if (settings2 == null) {
                settings2 = Settings2.DEFAULT_INSTANCE;
            }
            output.a(4, settings2);
        }
        this.b_3.a(output);
    }
}
