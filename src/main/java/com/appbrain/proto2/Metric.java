/*
 * Holds an optional long count and an optional double ratio, each with a presence bit, and carries
 * them through the step dispatch in a and through parsing, sizing and writing in protocol buffer
 * wire form. The ratio travels as the raw 64-bit pattern of the double. writeTo emits fields 1 and
 * 2 only when present, then the unknown fields.
 */
package com.appbrain.proto2;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import com.appbrain.e.CodedInputStream;
import com.appbrain.e.CodedOutputStream;
import com.appbrain.e.GeneratedMessageLite;
import com.appbrain.e.InvalidProtocolBufferException;

import java.io.IOException;

import yads.d6$$ExternalSyntheticLambda0;

public final class Metric extends GeneratedMessageLite {

    public static final Metric DEFAULT_INSTANCE;
    /**
     * Made lazily by step 8; the volatile read plus the locked second check ensure a single parser
     * is published.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Bit 1 marks count as set and bit 2 marks ratio as set.
     */
    public int bits;
    public long count;
    /**
     * Starts at 1.0 rather than 0, so a message without field 2 reports a ratio of 1.0. With bit 2
     * clear, the ratio is not written.
     */
    public double ratio = 1.0d;

    @Override
    public final Object a(int nextStep, Object obj, Object obj2) {
        // the switch map turns the unboxed step value into the case numbers below
        switch (c$1.a[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(nextStep)]) {
            case 1:
                return new Metric();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new MetricBuilder(DEFAULT_INSTANCE);
            case 5:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                Metric metric = (Metric) obj2;
                boolean z = (this.bits & 1) == 1;
                long j = this.count;
                boolean z2 = (metric.bits & 1) == 1;
                this.count = visitor.visitLong(z, j, z2, metric.count);
                // ratio is merged like count: both presence flags and both values go to the
                // visitor, and its result is kept.
                boolean z3 = (this.bits & 2) == 2;
                double d = this.ratio;
                boolean z4 = (metric.bits & 2) == 2;
                this.ratio = visitor.visitDouble(z3, d, z4, metric.ratio);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bits |= metric.bits;
                }
                return this;
            case 6:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                int i = 0;
                while (i == 0) {
                    try {
                        // Tag 8 is field 1 with wire type 0. Tag 17 is field 2 with wire type 1 (2
                        // << 3 | 1), the 64-bit fixed type used for doubles.
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            i = 1;
                        } else if (readTag == 8) {
                            this.bits |= 1;
                            this.count = codedInputStream.n();
                        } else if (readTag == 17) {
                            this.bits |= 2;
                            // The 64 bits that were read are reinterpreted as a double, reversing
                            // the doubleToRawLongBits done in writeTo.
                            this.ratio = Double.longBitsToDouble(codedInputStream.q());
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
                    synchronized (Metric.class) {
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
        // Any stored size other than -1 is reused as is.
        if (i != -1) {
            return i;
        }
        // Start from field 1's size if bit 1 is set, otherwise from 0.
        int computeInt64Size = (this.bits & 1) == 1 ? CodedOutputStream.c(1, this.count) + 0 : 0;
        if ((this.bits & 2) == 2) {
            // a double is a tag followed by 8 fixed bytes
            computeInt64Size += CodedOutputStream.computeTagSize(2) + 8;
        }
        this.memoizedSerializedSize = computeInt64Size + this.unknownFields.getSerializedSize();
        return this.memoizedSerializedSize;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if ((this.bits & 1) == 1) {
            codedOutputStream.a(1, this.count);
        }
        if ((this.bits & 2) == 2) {
            // A raw bit pattern, not a numeric conversion, so parsing restores exactly the same
            // double.
            codedOutputStream.b(2, Double.doubleToRawLongBits(this.ratio));
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    static {
        Metric metric = new Metric();
        DEFAULT_INSTANCE = metric;
        metric.makeImmutable();
    }
}
