/*
 * Bundles an optional nested Header in field 1, two repeated lists, and two booleans in fields 2
 * and 4. The lists are ads_ holding Settings2 in field 3 and events_ holding Event2 in field 5.
 * Bits 1, 2 and 4 of bitField0 record the header and the two booleans; the lists carry no bit.
 * Parsing in case 2 merges a repeated header into the one already held, appends each nested
 * message to its list, and sends any other tag to a(int, f). d() and a(g) both walk fields 1 to 5
 * in number order, using Header.DEFAULT_INSTANCE for a null header when its bit is set.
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

public final class Payload extends l {
    public static final Payload DEFAULT_INSTANCE;
    public int bitField0;
    public Header header_;
    public boolean closed_;
    public c ads_ = w.a;
    public c events_ = w.a;
    public boolean enabled_;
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
                Payload payload = (Payload) arg1;
                // The header merge takes no presence bits, unlike the boolean merges beside it.
                this.header_ = (Header) visitor.a(this.header_, payload.header_);
                this.closed_ = visitor.a((this.bitField0 & 2) == 2, this.closed_, (payload.bitField0 & 2) == 2, payload.closed_);
                this.ads_ = visitor.a(this.ads_, payload.ads_);
                this.enabled_ = visitor.a((this.bitField0 & 4) == 4, this.enabled_, (payload.bitField0 & 4) == 4, payload.enabled_);
                this.events_ = visitor.a(this.events_, payload.events_);
                if (visitor == l$h.a) {
                    this.bitField0 |= payload.bitField0;
                }
                return this;
            case 2:
                while (!z) {
                    try {
                        try {
                            int a = ((f) arg0).a();
                            if (a != 0) {
                                // Tag 10 is the header; 16 and 32 are the booleans (fields 2 and
                                // 4, wire type 0); 26 is a Settings2 for ads_; 42 is an Event2 for
                                // events_.
                                if (a != 10) {
                                    if (a != 16) {
                                        if (a != 26) {
                                            if (a != 32) {
                                                if (a != 42) {
                                                    if (!a(a, (f) arg0)) {
                                                        z = true;
                                                    }
                                                } else {
                                                    c cVar = this.events_;
                                                    if (!cVar.a) {
                                                        this.events_ = l.a(cVar);
                                                    }
                                                    // Each parsed Event2 is appended after the list has
                                                    // been replaced via l.a, which happens only when its
                                                    // a flag was false.
                                                    this.events_.add((Event2) ((f) arg0).a(Event2.DEFAULT_INSTANCE.l(), (i) arg1));
                                                }
                                            } else {
                                                this.bitField0 |= 4;
                                                this.enabled_ = ((f) arg0).h();
                                            }
                                        } else {
                                            c cVar2 = this.ads_;
                                            if (!cVar2.a) {
                                                this.ads_ = l.a(cVar2);
                                            }
                                            this.ads_.add((Settings2) ((f) arg0).a(Settings2.DEFAULT_INSTANCE.l(), (i) arg1));
                                        }
                                    } else {
                                        this.bitField0 |= 2;
                                        this.closed_ = ((f) arg0).h();
                                    }
                                } else {
                                    // Merge into an already present header instead of replacing it.
                                    Header.Builder builder = (this.bitField0 & 1) == 1 ? (Header.Builder) this.header_.p() : null;
                                    // When bit 1 was clear, builder stays null and the freshly
                                    // parsed header is kept as it is.
                                    Header header = (Header) ((f) arg0).a(Header.DEFAULT_INSTANCE.l(), (i) arg1);
                                    this.header_ = header;
                                    if (builder != null) {
                                        builder.a(header);
                                        this.header_ = (Header) builder.f();
                                    }
                                    // The bit is set after both paths, so a third header found
                                    // later is merged as well.
                                    this.bitField0 |= 1;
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
            // Clears the a flag on both lists; any later parse into this instance will then
            // replace them before appending.
            case 3:
                ((c) this.ads_).a = false;
                ((c) this.events_).a = false;
                return null;
            case 4:
                return new Payload();
            case 5:
                return new Builder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                if (PARSER == null) {
                    synchronized (Payload.class) {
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
        // Example: with a header, closed_ set and two ads, b is the header size plus g.g(2) plus
        // the two nested sizes; events_ adds nothing while it is empty.
        int b = (this.bitField0 & 1) == 1 ? g.b(1, this.header_ == null ? Header.DEFAULT_INSTANCE : this.header_) + 0 : 0;
        if ((this.bitField0 & 2) == 2) {
            b += g.g(2);
        }
        for (int i2 = 0; i2 < this.ads_.size(); i2++) {
            b += g.b(3, (l) this.ads_.get(i2));
        }
        if ((this.bitField0 & 4) == 4) {
            b += g.g(4);
        }
        for (int i3 = 0; i3 < this.events_.size(); i3++) {
            b += g.b(5, (l) this.events_.get(i3));
        }
        this.c_3 = b_3.d() + b;
        return this.c_3;
    }

    @Override
    public final void a(g gVar) throws IOException {
        if ((this.bitField0 & 1) == 1) {
            // This null check mirrors the one in d(), so the written bytes match the cached size.
            gVar.a(1, this.header_ == null ? Header.DEFAULT_INSTANCE : this.header_);
        }
        if ((this.bitField0 & 2) == 2) {
            gVar.a(2, this.closed_);
        }
        for (int i = 0; i < this.ads_.size(); i++) {
            gVar.a(3, (l) this.ads_.get(i));
        }
        if ((this.bitField0 & 4) == 4) {
            gVar.a(4, this.enabled_);
        }
        for (int i2 = 0; i2 < this.events_.size(); i2++) {
            gVar.a(5, (l) this.events_.get(i2));
        }
        b_3.a(gVar);
    }

    static {
        // Built at class load; n() is called on the default instance once the static field holds
        // it.
        Payload payload = new Payload();
        DEFAULT_INSTANCE = payload;
        payload.n();
    }
}
