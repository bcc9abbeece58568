/*
 * Holds a response message with an optional AdSlot in field 1 and a repeated list of AdSettings in
 * field 2. It parses, merges, sizes and writes that message through the same dispatch switch and
 * field layout as AdRequest2. Only slot_ has a presence bit; every ads_ entry is sized and written
 * in list order, so an empty list writes nothing. Case 3 clears the list's a flag, and the parser
 * then swaps in l.a(ads) before adding whenever that flag is false.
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

import java.io.IOException;

import yads.d6$$ExternalSyntheticLambda0;

public final class AdResponse extends l {
    public static volatile l$b PARSER;
    public static final AdResponse DEFAULT_INSTANCE = new AdResponse();
    /**
     * Only bit 1 is used, for slot_; ads_ needs no bit because its size alone decides what is
     * written.
     */
    public int bitField0;
    public AdSlot slot_;
    /**
     * Starts as the shared w.a list, which the parse path replaces through l.a before the first
     * add whenever its a flag is false.
     */
    public c ads_ = w.a;

    static {
        DEFAULT_INSTANCE.n();
    }

    @Override
    public final Object a(int method, Object first, Object second) {
        switch (DispatchMapHolder.dispatchMap[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(method)]) {
            case 1:
                return new AdResponse();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                // Clears the a flag on ads_, so that a later parse reaching tag 18 swaps the list
                // through l.a before adding to it.
                this.ads_.a = false;
                return null;
            case 4:
                return new AdResponseBuilder(DEFAULT_INSTANCE);
            case 5: {
                l$j visitor = (l$j) first;
                AdResponse adResponse = (AdResponse) second;
                this.slot_ = (AdSlot) visitor.a(this.slot_, adResponse.slot_);
                // The list is merged with no presence bits passed to the visitor.
                this.ads_ = visitor.a(this.ads_, adResponse.ads_);
                if (visitor == l$h.a) {
                    this.bitField0 |= adResponse.bitField0;
                }
                return this;
            }
            case 6: {
                f input = (f) first;
                i extensionRegistryLite = (i) second;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 10 is field 1 (slot_) and tag 18 is field 2 (ads_), both
                        // length-delimited; tag 0 ends the input.
                        int tag = input.a();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            l$a builder;
                            // A repeated field 1 merges into the slot_ already read instead of
                            // replacing it, through the AdSlotBuilder taken from the old value.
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
                            // Each tag 18 appends one AdSettings, so three tag-18 entries leave
                            // ads_ with size 3, in input order.
                            c ads = this.ads_;
                            if (!ads.a) {
                                this.ads_ = l.a(ads);
                            }
                            this.ads_.add((AdSettings) input.a(AdSettings.DEFAULT_INSTANCE.l(), extensionRegistryLite));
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
                // The result is held in this object; the case returns DEFAULT_INSTANCE, not the
                // filled object.
                return DEFAULT_INSTANCE;
            }
            case 7:
                return DEFAULT_INSTANCE;
            case 8:
                if (PARSER == null) {
                    synchronized (AdResponse.class) {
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
            AdSlot adSlot = this.slot_;
            if (adSlot == null) {
                adSlot = AdSlot.DEFAULT_INSTANCE;
            }
            size = g.b(1, adSlot);
        } else {
            size = 0;
        }
        // Each entry is sized separately with field number 2, so n entries add n separately tagged
        // sizes.
        for (int index = 0; index < this.ads_.size(); index++) {
            size += g.b(2, (l) this.ads_.get(index));
        }
        int total = this.b_3.d() + size;
        this.c_3 = total;
        return total;
    }

    @Override
    public final void a(g output) throws IOException {
        if ((this.bitField0 & 1) == 1) {
            AdSlot adSlot = this.slot_;
            if (adSlot == null) {
                adSlot = AdSlot.DEFAULT_INSTANCE;
            }
            output.a(1, adSlot);
        }
        // Entries are written in list order after slot_, the same order in which d() sums them.
        for (int index = 0; index < this.ads_.size(); index++) {
            output.a(2, (l) this.ads_.get(index));
        }
        this.b_3.a(output);
    }
}
