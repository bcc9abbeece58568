/*
 * Holds an optional name, an optional long timestamp and a repeated list of strings, and moves
 * them through the step dispatch in a and through parsing, sizing and writing in protocol buffer
 * wire form. The two singular fields use presence bits, while the list has none, and its length
 * alone decides how much of it is written. Parsing appends each field 3 value to the list, first
 * replacing the list when its a flag is false. writeTo emits name, then timestamp, then every list
 * entry as its own field 3, then the unknown fields.
 */
package com.appbrain.proto2;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import com.appbrain.proto.CreativeBuilder;
import com.appbrain.e.CodedInputStream;
import com.appbrain.e.CodedOutputStream;
import com.appbrain.e.GeneratedMessageLite;
import com.appbrain.e.InvalidProtocolBufferException;
import com.appbrain.e.c;
import com.appbrain.e.w;

import java.io.IOException;

import yads.d6$$ExternalSyntheticLambda0;

public final class SettingsEntry extends GeneratedMessageLite {

    public static final SettingsEntry DEFAULT_INSTANCE;
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser PARSER;
    /**
     * Bit 1 marks name as set and bit 2 marks timestamp as set. tags has no presence bit.
     */
    public int bits;
    public long timestamp;
    public String name = "";
    /**
     * Starts as the shared w.a list. Before the first add, parsing swaps it for the result of
     * GeneratedMessageLite.a if its a flag is false.
     */
    public c tags = w.a;

    @Override
    public final Object a(int nextStep, Object obj, Object obj2) {
        // the switch map turns the unboxed step value into the case numbers below
        switch (c$1.a[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(nextStep)]) {
            case 1:
                return new SettingsEntry();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                // Clears the list's a flag. After this, the parse branch replaces the list before
                // adding to it.
                this.tags.a = false;
                return null;
            case 4:
                return new CreativeBuilder(DEFAULT_INSTANCE);
            case 5:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                SettingsEntry settingsEntry = (SettingsEntry) obj2;
                boolean z = (this.bits & 1) == 1;
                String str = this.name;
                boolean z2 = (settingsEntry.bits & 1) == 1;
                this.name = visitor.a(str, settingsEntry.name, z, z2);
                boolean z3 = (this.bits & 2) == 2;
                long j = this.timestamp;
                boolean z4 = (settingsEntry.bits & 2) == 2;
                this.timestamp = visitor.visitLong(z3, j, z4, settingsEntry.timestamp);
                // The list is merged with a single visitor call on both lists, with no presence
                // flags, and the result replaces tags.
                this.tags = visitor.a(this.tags, settingsEntry.tags);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bits |= settingsEntry.bits;
                }
                return this;
            case 6:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                int i = 0;
                while (i == 0) {
                    try {
                        // Tags 10 and 16 are fields 1 and 2 (1 << 3 | 2 and 2 << 3 | 0). 26 is
                        // field 3 with wire type 2 (3 << 3 | 2), and it appears once per list
                        // entry.
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            i = 1;
                        } else if (readTag == 10) {
                            String readString = codedInputStream.i();
                            this.bits |= 1;
                            this.name = readString;
                        } else if (readTag == 16) {
                            this.bits |= 2;
                            this.timestamp = codedInputStream.n();
                        } else if (readTag == 26) {
                            String readString2 = codedInputStream.i();
                            c list = this.tags;
                            if (!list.a) {
                                this.tags = GeneratedMessageLite.a(list);
                            }
                            // Each occurrence of field 3 appends, so repeated values keep their
                            // wire order and duplicates are kept.
                            this.tags.add(readString2);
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
                    synchronized (SettingsEntry.class) {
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
        int i;
        int i2 = this.memoizedSerializedSize;
        // Any size already computed is returned; -1 means the size is not cached yet.
        if (i2 != -1) {
            return i2;
        }
        int i3 = (this.bits & 1) == 1 ? CodedOutputStream.computeStringSize(1, this.name) + 0 : 0;
        if ((this.bits & 2) == 2) {
            i3 += CodedOutputStream.c(2, this.timestamp);
        }
        // Sums each list string's size without its tag. The tags are added below.
        int i4 = 0;
        int i5 = 0;
        while (true) {
            i = this.tags.size();
            if (i4 >= i) {
                break;
            }
            i5 += CodedOutputStream.computeStringSizeNoTag((String) this.tags.get(i4));
            i4++;
        }
        // Field 3's tag, 26, fits in one byte, so each entry adds one tag byte. For example, three
        // entries add 3 on top of their summed string sizes.
        int size = (this.tags.size() * 1) + i5 + i3;
        this.memoizedSerializedSize = this.unknownFields.getSerializedSize() + size;
        return this.memoizedSerializedSize;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if ((this.bits & 1) == 1) {
            codedOutputStream.writeString(1, this.name);
        }
        if ((this.bits & 2) == 2) {
            codedOutputStream.a(2, this.timestamp);
        }
        // Each entry gets its own tag, so an empty list writes nothing and a list of n strings
        // writes n field 3 records.
        for (int i = 0; i < this.tags.size(); i++) {
            codedOutputStream.writeString(3, (String) this.tags.get(i));
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    static {
        SettingsEntry settingsEntry = new SettingsEntry();
        DEFAULT_INSTANCE = settingsEntry;
        settingsEntry.makeImmutable();
    }
}
