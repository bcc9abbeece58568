/*
 * Holds one optional long in protocol buffer wire form, tracked by a presence bit, and supports
 * creating, merging, parsing and writing it through the step dispatch in a. Parsing stores field 1
 * and keeps any other field as unknown. The size is cached after it is first computed, and writeTo
 * emits field 1 only when it is present, followed by the unknown fields.
 */
package com.appbrain.proto2;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import com.appbrain.e.CodedInputStream;
import com.appbrain.e.CodedOutputStream;
import com.appbrain.e.GeneratedMessageLite;
import com.appbrain.e.InvalidProtocolBufferException;

import java.io.IOException;

import yads.d6$$ExternalSyntheticLambda0;

public final class Counter extends GeneratedMessageLite {

    /**
     * Immutable empty message from the static block. It is returned by steps 2 and 7 and at the
     * end of a parse.
     */
    public static final Counter DEFAULT_INSTANCE;
    /**
     * Made once, on demand, by step 8 using double-checked locking on the class.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Bit 1 records that value was set. Only then is field 1 sized and written.
     */
    public int bits;
    public long value;

    @Override
    public final Object a(int nextStep, Object obj, Object obj2) {
        // the switch map turns the unboxed step value into the case numbers below
        switch (c$1.a[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(nextStep)]) {
            case 1:
                return new Counter();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new CounterBuilder(DEFAULT_INSTANCE);
            case 5:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                Counter counter = (Counter) obj2;
                boolean z = (this.bits & 1) == 1;
                long j = this.value;
                boolean z2 = (counter.bits & 1) == 1;
                this.value = visitor.visitLong(z, j, z2, counter.value);
                // Only the merge visitor ORs in the other message's presence bit, so a value set
                // on either side stays marked as set.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bits |= counter.bits;
                }
                return this;
            case 6:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                int i = 0;
                while (i == 0) {
                    try {
                        // Tag 8 is field 1 with wire type 0 (1 << 3 | 0). Tag 0 ends the input.
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            i = 1;
                        } else if (readTag == 8) {
                            this.bits |= 1;
                            this.value = codedInputStream.n();
                        } else if (!parseUnknownField(readTag, codedInputStream)) {
                            i = 1;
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
                    synchronized (Counter.class) {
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
        // A cached size other than -1 is returned as is.
        if (i != -1) {
            return i;
        }
        // With bit 1 clear the known part is 0, so an empty message's size is just the size of its
        // unknown fields.
        int computeInt64Size = (this.bits & 1) == 1 ? CodedOutputStream.c(1, this.value) + 0 : 0;
        this.memoizedSerializedSize = computeInt64Size + this.unknownFields.getSerializedSize();
        return this.memoizedSerializedSize;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if ((this.bits & 1) == 1) {
            codedOutputStream.a(1, this.value);
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    static {
        Counter counter = new Counter();
        DEFAULT_INSTANCE = counter;
        counter.makeImmutable();
    }
}
