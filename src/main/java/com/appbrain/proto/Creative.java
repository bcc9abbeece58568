/*
 * Holds a creative record: an int format_ that the parser accepts only from 0 to 6, an e$g data_
 * value and two strings, in fields 1–4 with presence bits 1, 2, 4 and 8. It uses the shared
 * dispatch switch for creation, merging, parsing and the shared parser, and Metrics keeps a
 * repeated list of these records. getNumber maps format_ to a value one higher.
 */
package com.appbrain.proto;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import com.appbrain.e.e$g;
import com.appbrain.e.f;
import com.appbrain.e.g;
import com.appbrain.e.l;
import com.appbrain.e.l$b;
import com.appbrain.e.l$h;
import com.appbrain.e.l$j;
import com.appbrain.e.o;

import java.io.IOException;

import yads.d6$$ExternalSyntheticLambda0;

public final class Creative extends l {
    public static volatile l$b PARSER;
    public static final Creative DEFAULT_INSTANCE = new Creative();
    public int bitField0;
    /**
     * Defaults to 0, a value the parser also accepts, so only bit 1 tells a parsed 0 apart from an
     * unset one.
     */
    public int format_;
    public e$g data_ = e$g.a;
    public String title_ = "";
    public String description_ = "";

    static {
        DEFAULT_INSTANCE.n();
    }

    @Override
    public final Object a(int method, Object first, Object second) {
        switch (DispatchMapHolder.dispatchMap[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(method)]) {
            case 1:
                return new Creative();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new CreativeBuilder(DEFAULT_INSTANCE);
            case 5: {
                l$j visitor = (l$j) first;
                Creative creative = (Creative) second;
                // The int and string merges pass both values first and then the bits, while data_
                // passes each bit before its value.
                this.format_ = visitor.a(this.format_, creative.format_, (this.bitField0 & 1) == 1, (creative.bitField0 & 1) == 1);
                this.data_ = visitor.a((this.bitField0 & 2) == 2, this.data_, (creative.bitField0 & 2) == 2, creative.data_);
                this.title_ = visitor.a(this.title_, creative.title_, (this.bitField0 & 4) == 4, (creative.bitField0 & 4) == 4);
                this.description_ = visitor.a(this.description_, creative.description_, (this.bitField0 & 8) == 8, (creative.bitField0 & 8) == 8);
                // Presence bits are combined only for the l$h.a visitor.
                if (visitor == l$h.a) {
                    this.bitField0 |= creative.bitField0;
                }
                return this;
            }
            case 6: {
                f input = (f) first;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 8 is field 1 as a varint; tags 18, 26 and 34 are fields 2–4,
                        // length-delimited; tag 0 ends the input.
                        int tag = input.a();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            int value = input.l();
                            // Values 0–6 are stored and set bit 1. Others, such as 7, go to a(1,
                            // value) and leave format_ and bit 1 as they were.
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    this.bitField0 |= 1;
                                    this.format_ = value;
                                    break;
                                default:
                                    a(1, value);
                                    break;
                            }
                        } else if (tag == 18) {
                            this.bitField0 |= 2;
                            this.data_ = input.j();
                        } else if (tag == 26) {
                            String title = input.i();
                            this.bitField0 |= 4;
                            this.title_ = title;
                        } else if (tag == 34) {
                            String description = input.i();
                            this.bitField0 |= 8;
                            this.description_ = description;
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
                // The parsed fields are in this; the case hands back DEFAULT_INSTANCE.
                return DEFAULT_INSTANCE;
            }
            case 7:
                return DEFAULT_INSTANCE;
            case 8:
                if (PARSER == null) {
                    synchronized (Creative.class) {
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

    /** Returns the format as a 1-based number; unknown values count as 1. */
    public final int getNumber() {
        // Example: format_ 4 gives 5. Any value outside 0–6 falls to the default and gives 1, the
        // same result as 0.
        switch (this.format_) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                return 1;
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
            // format_ is sized with g.e and written with output.b, so the two calls have to stay
            // matched.
            size = g.e(1, this.format_);
        } else {
            size = 0;
        }
        if ((this.bitField0 & 2) == 2) {
            size += g.b(2, this.data_);
        }
        if ((this.bitField0 & 4) == 4) {
            size += g.b(3, this.title_);
        }
        if ((this.bitField0 & 8) == 8) {
            size += g.b(4, this.description_);
        }
        // b_3's size is added last, matching a(g), which writes b_3 after field 4.
        int total = this.b_3.d() + size;
        this.c_3 = total;
        return total;
    }

    @Override
    public final void a(g output) throws IOException {
        if ((this.bitField0 & 1) == 1) {
            output.b(1, this.format_);
        }
        if ((this.bitField0 & 2) == 2) {
            output.a(2, this.data_);
        }
        if ((this.bitField0 & 4) == 4) {
            output.a(3, this.title_);
        }
        if ((this.bitField0 & 8) == 8) {
            output.a(4, this.description_);
        }
        this.b_3.a(output);
    }
}
