/*
 * Holds a message of four optional fields (an int, a long and two strings) and records which are
 * set in a presence mask. It reads, merges and writes them in protocol buffer wire form. The
 * dispatch method a chooses its action from a step value: it builds instances, hands out the
 * shared default or a builder, merges from another message through a visitor, parses from a
 * CodedInputStream, or returns a lazily made parser. getSerializedSize and writeTo both handle
 * only fields whose presence bit is set, in field order 3 to 6, and then the unknown fields kept
 * during parsing.
 */
package com.appbrain.proto2;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import com.appbrain.e.CodedInputStream;
import com.appbrain.e.CodedOutputStream;
import com.appbrain.e.GeneratedMessageLite;
import com.appbrain.e.InvalidProtocolBufferException;

import java.io.IOException;

import yads.d6$$ExternalSyntheticLambda0;

public final class AdSettings extends GeneratedMessageLite {

    /**
     * Shared empty message, built and made immutable in the static block. It is returned for step
     * 2, and by every step that breaks out of the switch, including the parse step after it has
     * filled this instance.
     */
    public static final AdSettings DEFAULT_INSTANCE;
    /**
     * Created on the first step 8 request under a lock on the class. The second null check inside
     * the lock keeps two racing threads from making two parsers, and volatile makes the finished
     * reference visible to other threads.
     */
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    public String description = "";
    /**
     * Presence mask: bit 1 is count, bit 2 total, bit 4 label and bit 8 description. A field whose
     * bit is clear is skipped when sizing and writing, even if its value is not the default.
     */
    public int bits;
    public int count;
    public long total;
    public String label = "";

    @Override
    public final Object a(int nextStep, Object obj, Object obj2) {
        // the switch map turns the unboxed step value into the case numbers below
        switch (c$1.a[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(nextStep)]) {
            case 1:
                return new AdSettings();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new AdSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                AdSettings adSettings = (AdSettings) obj2;
                // Each field hands the visitor its own presence flag, the other message's flag and
                // both values. The visitor's result replaces the field here.
                boolean z = (this.bits & 1) == 1;
                int i = this.count;
                boolean z2 = (adSettings.bits & 1) == 1;
                this.count = visitor.a(i, adSettings.count, z, z2);
                boolean z3 = (this.bits & 2) == 2;
                long j = this.total;
                boolean z4 = (adSettings.bits & 2) == 2;
                this.total = visitor.visitLong(z3, j, z4, adSettings.total);
                boolean z5 = (this.bits & 4) == 4;
                String str = this.label;
                boolean z6 = (adSettings.bits & 4) == 4;
                this.label = visitor.a(str, adSettings.label, z5, z6);
                boolean z7 = (this.bits & 8) == 8;
                String str2 = this.description;
                boolean z8 = (adSettings.bits & 8) == 8;
                this.description = visitor.a(str2, adSettings.description, z7, z8);
                // Presence bits are OR-ed in only for the merge visitor, so after a merge a field
                // counts as set if either side had it.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bits |= adSettings.bits;
                }
                return this;
            case 6:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                boolean z9 = false;
                while (!z9) {
                    try {
                        // A tag is the field number shifted left by three plus the wire type. 24
                        // is field 3 type 0, 32 is field 4 type 0, 42 is field 5 type 2 and 50 is
                        // field 6 type 2. Tag 0 marks the end of input.
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            z9 = true;
                        } else if (readTag == 24) {
                            this.bits |= 1;
                            this.count = codedInputStream.l();
                        } else if (readTag == 32) {
                            this.bits |= 2;
                            this.total = codedInputStream.n();
                        } else if (readTag == 42) {
                            String readString = codedInputStream.i();
                            this.bits |= 4;
                            this.label = readString;
                        } else if (readTag == 50) {
                            String readString2 = codedInputStream.i();
                            this.bits |= 8;
                            this.description = readString2;
                        } else if (!parseUnknownField(readTag, codedInputStream)) {
                            z9 = true;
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
                // Step 7 does no work and falls through to return the default instance.
                break;
            case 8:
                if (PARSER == null) {
                    synchronized (AdSettings.class) {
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
        // -1 means the size has not been computed yet. Once stored, the size is reused on every
        // later call without rechecking the fields.
        if (i != -1) {
            return i;
        }
        // The sum starts with field 3 if its bit is set, otherwise 0. Each later set field adds
        // its own size, and the unknown fields' size is added last.
        int computeInt32Size = (this.bits & 1) == 1 ? CodedOutputStream.d(3, this.count) : 0;
        if ((this.bits & 2) == 2) {
            computeInt32Size += CodedOutputStream.c(4, this.total);
        }
        if ((this.bits & 4) == 4) {
            computeInt32Size += CodedOutputStream.computeStringSize(5, this.label);
        }
        if ((this.bits & 8) == 8) {
            computeInt32Size += CodedOutputStream.computeStringSize(6, this.description);
        }
        this.memoizedSerializedSize = computeInt32Size + this.unknownFields.getSerializedSize();
        return this.memoizedSerializedSize;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if ((this.bits & 1) == 1) {
            codedOutputStream.b(3, this.count);
        }
        if ((this.bits & 2) == 2) {
            codedOutputStream.a(4, this.total);
        }
        if ((this.bits & 4) == 4) {
            codedOutputStream.writeString(5, this.label);
        }
        if ((this.bits & 8) == 8) {
            codedOutputStream.writeString(6, this.description);
        }
        // Unknown fields read during parsing are written after the known ones, so they survive a
        // read and rewrite.
        this.unknownFields.writeTo(codedOutputStream);
    }

    static {
        // Made immutable before any caller can reach it through DEFAULT_INSTANCE.
        AdSettings adSettings = new AdSettings();
        DEFAULT_INSTANCE = adSettings;
        adSettings.makeImmutable();
    }
}
