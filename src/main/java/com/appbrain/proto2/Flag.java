/*
 * Holds an optional name string and an optional boolean, each tracked by a presence bit, and moves
 * them to and from protocol buffer wire form. The step dispatch in a builds instances, merges
 * through a visitor, parses tags 10 and 16, and lazily builds a parser. getSerializedSize caches
 * its sum. writeTo writes name and then enabled, each only if present, followed by the unknown
 * fields.
 */
package com.appbrain.proto2;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import com.appbrain.e.CodedInputStream;
import com.appbrain.e.CodedOutputStream;
import com.appbrain.e.GeneratedMessageLite;
import com.appbrain.e.InvalidProtocolBufferException;

import java.io.IOException;

import yads.d6$$ExternalSyntheticLambda0;

public final class Flag extends GeneratedMessageLite {

    /**
     * Empty message, immutable after the static block. It is returned by steps 2 and 7 and at the
     * end of a parse.
     */
    public static final Flag DEFAULT_INSTANCE;
    /**
     * Built once, on the first step 8 call, inside a lock on the class.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Bit 1 marks name as set and bit 2 marks enabled as set. A false enabled with bit 2 set is
     * still written.
     */
    public int bits;
    public boolean enabled;
    public String name = "";

    @Override
    public final Object a(int nextStep, Object obj, Object obj2) {
        // the switch map turns the unboxed step value into the case numbers below
        switch (c$1.a[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(nextStep)]) {
            case 1:
                return new Flag();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new FlagBuilder(DEFAULT_INSTANCE);
            case 5:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                Flag flag = (Flag) obj2;
                // Name is merged first, then enabled. Each visitor call gets both presence flags
                // and both values, and its result replaces the field.
                boolean z = (this.bits & 1) == 1;
                String str = this.name;
                boolean z2 = (flag.bits & 1) == 1;
                this.name = visitor.a(str, flag.name, z, z2);
                boolean z3 = (this.bits & 2) == 2;
                boolean z4 = this.enabled;
                boolean z5 = (flag.bits & 2) == 2;
                this.enabled = visitor.visitBoolean(z3, z4, z5, flag.enabled);
                // Presence bits are combined only for the merge visitor.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bits |= flag.bits;
                }
                return this;
            case 6:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                boolean z6 = false;
                while (!z6) {
                    try {
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), and tag 16 is field 2
                        // with wire type 0 (2 << 3 | 0). Tag 0 ends the loop.
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            z6 = true;
                        } else if (readTag == 10) {
                            String readString = codedInputStream.i();
                            this.bits |= 1;
                            this.name = readString;
                        } else if (readTag == 16) {
                            this.bits |= 2;
                            this.enabled = codedInputStream.readBool();
                        } else if (!parseUnknownField(readTag, codedInputStream)) {
                            z6 = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        d6$$ExternalSyntheticLambda0.m(e);
                        return null;
                    } catch (IOException e2) {
                        d6$$ExternalSyntheticLambda0.m(new InvalidProtocolBufferException(e2.getMessage(), 0));
                        return null;
                    }
                }
                break;
            case 7:
                break;
            case 8:
                if (PARSER == null) {
                    synchronized (Flag.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                d6$$ExternalSyntheticLambda0.m$1();
                return null;
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        // Once computed, the size stays cached; -1 means it has not been computed yet.
        if (i != -1) {
            return i;
        }
        // Field 1 is counted only when bit 1 is set and field 2 only when bit 2 is set. Unknown
        // fields are always added.
        int computeStringSize = (this.bits & 1) == 1 ? CodedOutputStream.computeStringSize(1, this.name) + 0 : 0;
        if ((this.bits & 2) == 2) {
            computeStringSize += CodedOutputStream.g(2);
        }
        this.memoizedSerializedSize = computeStringSize + this.unknownFields.getSerializedSize();
        return this.memoizedSerializedSize;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if ((this.bits & 1) == 1) {
            codedOutputStream.writeString(1, this.name);
        }
        if ((this.bits & 2) == 2) {
            codedOutputStream.writeBool(2, this.enabled);
        }
        // Unknown fields follow the known ones, so data from fields this class does not read is
        // carried through.
        this.unknownFields.writeTo(codedOutputStream);
    }

    static {
        Flag flag = new Flag();
        DEFAULT_INSTANCE = flag;
        flag.makeImmutable();
    }
}
