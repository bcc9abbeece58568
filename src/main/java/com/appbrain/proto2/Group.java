/*
 * Groups Item messages into two repeated lists: items_ under field 1 and extras_ under field 2. It
 * also has three optional booleans in fields 3 to 5, tracked by bits 1, 2 and 4 of bitField0. Case
 * 2 of a(int, Object, Object) parses nested Items through Item.DEFAULT_INSTANCE.l() and appends
 * each one to the list that matches its tag. Case 1 merges another Group list by list and flag by
 * flag. d() caches the encoded size in c_3, and a(g) writes the lists, then the set booleans, then
 * b_3, in the same order that d() counts them. Container embeds this message as its section.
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

public final class Group extends l {
    public static final Group DEFAULT_INSTANCE;
    public int bitField0;
    public boolean enabled_;
    public boolean expanded_;
    /**
     * Both lists start as w.a; before the first add, each is replaced via l.a when its a flag is
     * false.
     */
    public c items_ = w.a;
    public c extras_ = w.a;
    public boolean visible_;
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
                Group group = (Group) arg1;
                // The lists carry no presence bits, so only the boolean merges check bitField0.
                this.items_ = visitor.a(this.items_, group.items_);
                this.extras_ = visitor.a(this.extras_, group.extras_);
                this.enabled_ = visitor.a((this.bitField0 & 1) == 1, this.enabled_, (group.bitField0 & 1) == 1, group.enabled_);
                this.visible_ = visitor.a((this.bitField0 & 2) == 2, this.visible_, (group.bitField0 & 2) == 2, group.visible_);
                this.expanded_ = visitor.a((this.bitField0 & 4) == 4, this.expanded_, (group.bitField0 & 4) == 4, group.expanded_);
                if (visitor == l$h.a) {
                    this.bitField0 |= group.bitField0;
                }
                return this;
            case 2:
                while (!z) {
                    try {
                        try {
                            int a = ((f) arg0).a();
                            if (a != 0) {
                                // Tags 10 and 18 are the length-delimited fields 1 and 2, both
                                // parsed as Item; 24, 32 and 40 are the wire-type-0 booleans for
                                // fields 3, 4 and 5.
                                if (a != 10) {
                                    if (a != 18) {
                                        if (a != 24) {
                                            if (a != 32) {
                                                if (a != 40) {
                                                    if (!a(a, (f) arg0)) {
                                                        z = true;
                                                    }
                                                } else {
                                                    this.bitField0 |= 4;
                                                    this.expanded_ = ((f) arg0).h();
                                                }
                                            } else {
                                                this.bitField0 |= 2;
                                                this.visible_ = ((f) arg0).h();
                                            }
                                        } else {
                                            this.bitField0 |= 1;
                                            this.enabled_ = ((f) arg0).h();
                                        }
                                    } else {
                                        // Each list has its own branch, so an Item read under tag
                                        // 18 only ever goes into extras_, never items_.
                                        c cVar = this.extras_;
                                        if (!cVar.a) {
                                            this.extras_ = l.a(cVar);
                                        }
                                        this.extras_.add((Item) ((f) arg0).a(Item.DEFAULT_INSTANCE.l(), (i) arg1));
                                    }
                                } else {
                                    c cVar2 = this.items_;
                                    if (!cVar2.a) {
                                        this.items_ = l.a(cVar2);
                                    }
                                    // Every parsed Item is appended, so a repeated tag grows the
                                    // list rather than replacing earlier entries.
                                    this.items_.add((Item) ((f) arg0).a(Item.DEFAULT_INSTANCE.l(), (i) arg1));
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
            // replace them via l.a before appending.
            case 3:
                ((c) this.items_).a = false;
                ((c) this.extras_).a = false;
                return null;
            case 4:
                return new Group();
            case 5:
                return new Builder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                if (PARSER == null) {
                    synchronized (Group.class) {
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
        int i2 = 0;
        // Each element is sized as a nested message under its list's field number; an empty list
        // adds nothing.
        for (int i3 = 0; i3 < this.items_.size(); i3++) {
            i2 += g.b(1, (l) this.items_.get(i3));
        }
        for (int i4 = 0; i4 < this.extras_.size(); i4++) {
            i2 += g.b(2, (l) this.extras_.get(i4));
        }
        if ((this.bitField0 & 1) == 1) {
            // A boolean's size call takes only its field number, never the value, so a flag whose
            // bit is set but which holds false still counts toward the size and is still written.
            i2 += g.g(3);
        }
        if ((this.bitField0 & 2) == 2) {
            i2 += g.g(4);
        }
        if ((this.bitField0 & 4) == 4) {
            i2 += g.g(5);
        }
        this.c_3 = b_3.d() + i2;
        return this.c_3;
    }

    @Override
    public final void a(g gVar) throws IOException {
        // The write order matches d(): items_, then extras_, then each set boolean, then b_3.
        for (int i = 0; i < this.items_.size(); i++) {
            gVar.a(1, (l) this.items_.get(i));
        }
        for (int i2 = 0; i2 < this.extras_.size(); i2++) {
            gVar.a(2, (l) this.extras_.get(i2));
        }
        if ((this.bitField0 & 1) == 1) {
            gVar.a(3, this.enabled_);
        }
        if ((this.bitField0 & 2) == 2) {
            gVar.a(4, this.visible_);
        }
        if ((this.bitField0 & 4) == 4) {
            gVar.a(5, this.expanded_);
        }
        b_3.a(gVar);
    }

    static {
        // Created once at class load; n() is applied to the default instance right after
        // assignment.
        Group group = new Group();
        DEFAULT_INSTANCE = group;
        group.n();
    }
}
