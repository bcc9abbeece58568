/*
 * Holds one optional nested Group message under field number 1, and bit 1 of bitField0 records
 * whether it is set. The a(int, Object, Object) dispatcher does several jobs: it merges from
 * another Container, parses tags from the reader in arg0, and hands out the default instance, a
 * CreativeBuilder and a shared parser. d() computes the encoded size and caches it in c_3. a(g)
 * writes the section and then whatever b_3 holds. When the bit is set but section_ is null, both
 * d() and a(g) use Group.DEFAULT_INSTANCE instead, so the size and the output stay in step.
 */
package com.appbrain.proto2;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import com.appbrain.proto.CreativeBuilder;
import com.appbrain.e.f;
import com.appbrain.e.g;
import com.appbrain.e.i;
import com.appbrain.e.l;
import com.appbrain.e.l$b;
import com.appbrain.e.l$h;
import com.appbrain.e.l$j;
import com.appbrain.e.o;

import java.io.IOException;

import yads.d6$$ExternalSyntheticLambda0;

public final class Container extends l {
    public static final Container DEFAULT_INSTANCE;
    public int bitField0;
    public Group section_;
    /**
     * Created lazily in case 7 under a lock on Container.class; being volatile lets the double
     * check see a fully built parser.
     */
    public static volatile l$b PARSER = null;

    @Override
    public final Object a(int ordinal, Object arg0, Object arg1) {
        boolean z = false;
        // Each ordinal selects one message operation: checks, merging, parsing, instances, builders and the parser.
        switch (SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(ordinal)) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                this.section_ = (Group) ((l$j) arg0).a(this.section_, ((Container) arg1).section_);
                // Presence bits are OR-ed in only for the l$h.a visitor; any other visitor leaves
                // bitField0 unchanged.
                if (arg0 == l$h.a) {
                    this.bitField0 |= ((Container) arg1).bitField0;
                }
                return this;
            case 2:
                while (!z) {
                    try {
                        try {
                            int a = ((f) arg0).a();
                            if (a != 0) {
                                // Tag 10 is field 1 with wire type 2 (field number times eight
                                // plus wire type), which matches what a(g) writes for section_.
                                // Any other nonzero tag goes to a(int, f), and a false result
                                // there ends the loop the same way tag 0 does.
                                if (a != 10) {
                                    if (!a(a, (f) arg0)) {
                                        z = true;
                                    }
                                } else {
                                    // Merge into an already present section instead of replacing it.
                                    Group.Builder builder = (this.bitField0 & 1) == 1 ? (Group.Builder) this.section_.p() : null;
                                    Group group = (Group) ((f) arg0).a(Group.DEFAULT_INSTANCE.l(), (i) arg1);
                                    this.section_ = group;
                                    if (builder != null) {
                                        builder.a(group);
                                        this.section_ = (Group) builder.f();
                                    }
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
            case 3:
                return null;
            case 4:
                return new Container();
            case 5:
                return new CreativeBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                if (PARSER == null) {
                    synchronized (Container.class) {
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
        // -1 marks a size not yet computed; any other value in c_3 is returned without recounting.
        if (i != -1) {
            return i;
        }
        // Example: with bit 1 clear the field part is 0, so c_3 becomes just b_3.d().
        int b = (this.bitField0 & 1) == 1 ? g.b(1, this.section_ == null ? Group.DEFAULT_INSTANCE : this.section_) + 0 : 0;
        this.c_3 = b_3.d() + b;
        return this.c_3;
    }

    @Override
    public final void a(g gVar) throws IOException {
        if ((this.bitField0 & 1) == 1) {
            gVar.a(1, this.section_ == null ? Group.DEFAULT_INSTANCE : this.section_);
        }
        b_3.a(gVar);
    }

    static {
        // Runs once during class initialization; n() is called on the default instance right after
        // it is stored.
        Container container = new Container();
        DEFAULT_INSTANCE = container;
        container.n();
    }
}
