/*
 * Holds a message with sixteen numbered fields: string lists, two int lists, a float list, a list
 * of SettingsEntry children, and three single values whose presence is tracked in bitField_. All
 * of its lifecycle runs through one dispatch method. The a(int, Object, Object) switch creates
 * instances, returns the shared defaultInstance or a builder, merges another instance field by
 * field, parses tagged input, and lazily builds one parser. d() computes and caches the encoded
 * size, and a(g) writes the fields in number order 1 to 16. Both use the same presence bits and
 * per-field layout as the parse cases, so all three must change together.
 */
package com.appbrain.proto2;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;
import androidx.media3.common.Format$$ExternalSyntheticOutline0;

import yads.d6$$ExternalSyntheticLambda0;

public final class AdConfig extends com.appbrain.e.l {

  public static final AdConfig defaultInstance;
  /**
   * Bit 1 marks label_, bit 2 enabled_ and bit 4 description_ as set. Parsing sets the bits,
   * merging may OR in the other instance's bits, and d() and the writer skip any of these fields
   * whose bit is clear.
   */
  public int bitField_;
  /**
   * Fields 1 to 6 (tags 10, 18, 26, 34, 42, 50) are string lists, each element read and written as
   * its own tagged entry.
   */
  public com.appbrain.e.c firstStrings_;
  public com.appbrain.e.c secondStrings_;
  public com.appbrain.e.c thirdStrings_;
  public com.appbrain.e.c fourthStrings_;
  public com.appbrain.e.c fifthStrings_;
  public com.appbrain.e.c sixthStrings_;
  /**
   * Field 7 is read either as one value per tag (56) or as a length-delimited run (58), but it is
   * always written one value per tag.
   */
  public com.appbrain.e.m codes_;
  public java.lang.String label_;
  public boolean enabled_;
  public com.appbrain.e.c tagList_;
  /**
   * Field 11 holds SettingsEntry messages, parsed through SettingsEntry.defaultInstance.l().
   */
  public com.appbrain.e.c children_;
  public java.lang.String description_;
  /**
   * Field 13 is read and written exactly like codes_, with tags 104 and 106.
   */
  public com.appbrain.e.m flags_;
  public com.appbrain.e.c extras_;
  /**
   * Field 15 holds floats, read singly from tag 125 or as a run from tag 122.
   */
  public com.appbrain.e.k weights_;
  /**
   * Field 16 is the only field whose tag (130) needs two bytes.
   */
  public com.appbrain.e.c notes_;

  @Override
  public final Object a(int method, Object com_appbrain_e_Visitor,
      Object com_appbrain_e_ProtoMessage) {
    // The method value is turned into an ordinal, and SwitchMaps.methodCases maps that ordinal to
    // one of the case labels 1 to 8 below.
    switch (SwitchMaps.methodCases[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(method)]) {
      case 3:
        {
          // Clears the `a` flag on all 13 list fields. The parse cases test this flag and, when it
          // is false, replace the list with the result of a(list) before adding to it.
          firstStrings_.a = false;
          secondStrings_.a = false;
          thirdStrings_.a = false;
          fourthStrings_.a = false;
          fifthStrings_.a = false;
          sixthStrings_.a = false;
          ((com.appbrain.e.c) codes_).a = false;
          tagList_.a = false;
          children_.a = false;
          ((com.appbrain.e.c) flags_).a = false;
          extras_.a = false;
          ((com.appbrain.e.c) weights_).a = false;
          notes_.a = false;
          return null;
        }
      case 1:
        {
          return new AdConfig();
        }
      case 2:
        {
          return defaultInstance;
        }
      case 4:
        {
          // The builder here is com.appbrain.proto.CreativeBuilder, seeded with defaultInstance.
          return new com.appbrain.proto.CreativeBuilder(defaultInstance);
        }
      case 7:
        {
          // Leaves the switch, so the method returns defaultInstance at the end.
          break;
        }
      case 5:
        {
          // Each field is combined by visitor.a, with this instance's value first and other's
          // second. The single-value fields also pass both instances' presence bits.
          com.appbrain.e.l$j visitor = (com.appbrain.e.l$j) com_appbrain_e_Visitor;
          AdConfig other = (AdConfig) com_appbrain_e_ProtoMessage;
          firstStrings_ = visitor.a(firstStrings_, other.firstStrings_);
          secondStrings_ = visitor.a(secondStrings_, other.secondStrings_);
          thirdStrings_ = visitor.a(thirdStrings_, other.thirdStrings_);
          fourthStrings_ = visitor.a(fourthStrings_, other.fourthStrings_);
          fifthStrings_ = visitor.a(fifthStrings_, other.fifthStrings_);
          sixthStrings_ = visitor.a(sixthStrings_, other.sixthStrings_);
          codes_ = visitor.a(codes_, other.codes_);
          this.label_ = visitor.a(label_, other.label_, (bitField_ & 1) == 1, (other.bitField_ & 1) == 1);
          this.enabled_ = visitor.a((bitField_ & 2) == 2, enabled_, (other.bitField_ & 2) == 2, other.enabled_);
          tagList_ = visitor.a(tagList_, other.tagList_);
          children_ = visitor.a(children_, other.children_);
          this.description_ = visitor.a(description_, other.description_, hasDescription(), other.hasDescription());
          flags_ = visitor.a(flags_, other.flags_);
          extras_ = visitor.a(extras_, other.extras_);
          weights_ = visitor.a(weights_, other.weights_);
          notes_ = visitor.a(notes_, other.notes_);
          // Presence bits from other are ORed in only when the visitor is l$h.a. With any other
          // visitor, bitField_ keeps its current value.
          if (com.appbrain.e.l$h.a == com_appbrain_e_Visitor) {
            bitField_ |= other.bitField_;
          }
          return this;
        }
      case 6:
        {
          com.appbrain.e.f input = (com.appbrain.e.f) com_appbrain_e_Visitor;
          com.appbrain.e.i extensionRegistry = (com.appbrain.e.i) com_appbrain_e_ProtoMessage;
          boolean zero = false;
          // Reads tags until one of three things happens: tag 0 arrives, a(tag, input) rejects an
          // unhandled tag, or an exception leaves the method.
          while (!zero) {
            try {
              int tag = input.a();
              switch (tag) {
                case 0:
                  zero = true;
                  break;
                // A tag is field number × 8 + wire type, so 10 = 1×8+2 is a length-delimited
                // string for field 1. Tags 18 to 50 follow the same pattern for fields 2 to 6.
                case 10:
                {
                  String s = input.i();
                  com.appbrain.e.c mutableValue;
                  if (!(firstStrings_).a) {
                    mutableValue = a(firstStrings_);
                    firstStrings_ = mutableValue;
                  }
                  firstStrings_.add(s);
                  break;
                }
                case 18:
                {
                  String s = input.i();
                  com.appbrain.e.c mutableValue;
                  if (!(secondStrings_).a) {
                    mutableValue = a(secondStrings_);
                    secondStrings_ = mutableValue;
                  }
                  secondStrings_.add(s);
                  break;
                }
                case 26:
                {
                  String s = input.i();
                  com.appbrain.e.c mutableValue;
                  if (!(thirdStrings_).a) {
                    mutableValue = a(thirdStrings_);
                    thirdStrings_ = mutableValue;
                  }
                  thirdStrings_.add(s);
                  break;
                }
                case 34:
                {
                  String s = input.i();
                  com.appbrain.e.c mutableValue;
                  if (!(fourthStrings_).a) {
                    mutableValue = a(fourthStrings_);
                    fourthStrings_ = mutableValue;
                  }
                  fourthStrings_.add(s);
                  break;
                }
                case 42:
                {
                  String s = input.i();
                  com.appbrain.e.c mutableValue;
                  if (!(fifthStrings_).a) {
                    mutableValue = a(fifthStrings_);
                    fifthStrings_ = mutableValue;
                  }
                  fifthStrings_.add(s);
                  break;
                }
                case 50:
                {
                  String s = input.i();
                  com.appbrain.e.c mutableValue;
                  if (!(sixthStrings_).a) {
                    mutableValue = a(sixthStrings_);
                    sixthStrings_ = mutableValue;
                  }
                  sixthStrings_.add(s);
                  break;
                }
                // Tag 56 = 7×8+0 carries a single value read with input.l().
                case 56:
                {
                  com.appbrain.e.m mutableValue;
                  if (!((com.appbrain.e.c) codes_).a) {
                    mutableValue = a(codes_);
                    codes_ = mutableValue;
                  }
                  codes_.d$1(input.l());
                  break;
                }
                // Tag 58 = 7×8+2 carries several values of field 7 packed behind one length.
                case 58:
                {
                  // The value returned by input.b is kept in `length` and handed back to input.c
                  // after the loop. Values are read for as long as input.m() is above 0.
                  int length = input.b(input.l());
                  com.appbrain.e.m mutableValue;
                  // The list is replaced only when at least one value is waiting, so an empty run
                  // leaves codes_ untouched.
                  if (!((com.appbrain.e.c) codes_).a && input.m() > 0) {
                    mutableValue = a(codes_);
                    codes_ = mutableValue;
                  }
                  while (input.m() > 0) {
                    codes_.d$1(input.l());
                  }
                  input.c(length);
                  break;
                }
                // Tag 66 = 8×8+2 sets label_ and presence bit 1.
                case 66:
                {
                  String s = input.i();
                  bitField_ |= 1;
                  label_ = s;
                  break;
                }
                // Tag 72 = 9×8+0 sets enabled_ and presence bit 2.
                case 72:
                {
                  bitField_ |= 2;
                  enabled_ = input.h();
                  break;
                }
                case 82:
                {
                  String s = input.i();
                  com.appbrain.e.c mutableValue;
                  if (!(tagList_).a) {
                    mutableValue = a(tagList_);
                    tagList_ = mutableValue;
                  }
                  tagList_.add(s);
                  break;
                }
                // Tag 90 = 11×8+2: each child is parsed with extensionRegistry and cast to
                // SettingsEntry.
                case 90:
                {
                  com.appbrain.e.c mutableValue;
                  if (!(children_).a) {
                    mutableValue = a(children_);
                    children_ = mutableValue;
                  }
                  children_.add((com.appbrain.proto2.SettingsEntry) input.a(com.appbrain.proto2.SettingsEntry.defaultInstance.l(), extensionRegistry));
                  break;
                }
                // Tag 98 = 12×8+2 sets description_ and presence bit 4.
                case 98:
                {
                  String s = input.i();
                  bitField_ |= 4;
                  description_ = s;
                  break;
                }
                case 104:
                {
                  com.appbrain.e.m mutableValue;
                  if (!((com.appbrain.e.c) flags_).a) {
                    mutableValue = a(flags_);
                    flags_ = mutableValue;
                  }
                  flags_.d$1(input.l());
                  break;
                }
                case 106:
                {
                  int length = input.b(input.l());
                  com.appbrain.e.m mutableValue;
                  if (!((com.appbrain.e.c) flags_).a && input.m() > 0) {
                    mutableValue = a(flags_);
                    flags_ = mutableValue;
                  }
                  while (input.m() > 0) {
                    flags_.d$1(input.l());
                  }
                  input.c(length);
                  break;
                }
                case 114:
                {
                  String s = input.i();
                  com.appbrain.e.c mutableValue;
                  if (!(extras_).a) {
                    mutableValue = a(extras_);
                    extras_ = mutableValue;
                  }
                  extras_.add(s);
                  break;
                }
                case 122:
                {
                  // Tag 122 = 15×8+2 is a run of 4-byte floats, so length / 4 more entries are
                  // requested. For example, c = 2 and length 12 asks for 5.
                  int length = input.l();
                  int oldLimit = input.b(length);
                  int extra = length / 4;
                  com.appbrain.e.k mutableValue;
                  if (!((com.appbrain.e.c) weights_).a && input.m() > 0) {
                    mutableValue = weights_;
                    weights_ = mutableValue.a(mutableValue.c + extra);
                  }
                  while (input.m() > 0) {
                    com.appbrain.e.k floatList = weights_;
                    // Each float is added at position c, the current count, so it goes after the
                    // existing entries.
                    floatList.a(floatList.c, input.c());
                  }
                  input.c(oldLimit);
                  break;
                }
                // Tag 125 = 15×8+5 is a single float. When the list is replaced, 10 entries are
                // requested if c is 0, otherwise twice c (c = 6 asks for 12).
                case 125:
                {
                  if (!((com.appbrain.e.c) weights_).a) {
                    int i = weights_.c;
                    weights_ = weights_.a(i == 0 ? 10 : i * 2);
                  }
                  com.appbrain.e.k floatList = weights_;
                  floatList.a(floatList.c, input.c());
                  break;
                }
                // Tag 130 = 16×8+2 is above 127, so it is the only tag here that takes two bytes.
                case 130:
                {
                  String s = input.i();
                  com.appbrain.e.c mutableValue;
                  if (!(notes_).a) {
                    mutableValue = a(notes_);
                    notes_ = mutableValue;
                  }
                  notes_.add(s);
                  break;
                }
                default:
                {
                  // Any unlisted tag goes to a(tag, input), and a false result ends the loop.
                  if (!a(tag, input)) {
                    zero = true;
                  }
                  break;
                }
              }
            } catch (com.appbrain.e.o e) {
              // A parse error is passed to d6$$ExternalSyntheticLambda0.m, and the method then
              // returns null rather than defaultInstance.
              d6$$ExternalSyntheticLambda0.m(e);
              return null;
            } catch (java.io.IOException e) {
              // An IOException is wrapped in a com.appbrain.e.o that carries its message and 0,
              // then handled like the case above.
              d6$$ExternalSyntheticLambda0.m(new com.appbrain.e.o(e.getMessage(), 0));
              return null;
            }
          }
          break;
        }
      case 8:
        {
          // Double-checked locking: parser is volatile and is checked again under the class lock,
          // so racing threads build only one parser.
          if (parser == null) {
            synchronized (AdConfig.class) {
              if (parser == null) {
                parser = new com.appbrain.e.l$b(defaultInstance);
              }
            }
          }
          return parser;
        }
      default:
        {
          // Any other case number calls m$1 and returns null.
          d6$$ExternalSyntheticLambda0.m$1();
          return null;
        }
    }
    // Reached from case 7 and whenever the parse loop ends without an exception.
    return defaultInstance;
  }

  /**
   * True when presence bit 4 is set; the merge case uses it for description_ on both instances.
   */
  public final boolean hasDescription() {
    return (bitField_ & 4) == 4;
  }

  @Override
  public final int d() {
    // c_3 caches the size, with -1 meaning not yet computed. The total is stored at the end so
    // later calls return early.
    int result = c_3;
    if (result != -1) {
      return result;
    }
    result = 0;
    {
      int dataSize = 0;

      for (int i = 0; i < firstStrings_.size(); i++) {
        String element = (String) firstStrings_.get(i);
        dataSize += com.appbrain.e.g.b(element);
      }
      result += dataSize;
      // Each element adds one tag byte, because every tag for fields 1 to 15 fits in one byte (the
      // largest is 15×8+2 = 122, under 128).
      result += 1 * firstStrings_.size();
    }
    {
      int dataSize = 0;

      for (int i = 0; i < secondStrings_.size(); i++) {
        String element = (String) secondStrings_.get(i);
        dataSize += com.appbrain.e.g.b(element);
      }
      result += dataSize;
      result += 1 * secondStrings_.size();
    }
    {
      int dataSize = 0;

      for (int i = 0; i < thirdStrings_.size(); i++) {
        String element = (String) thirdStrings_.get(i);
        dataSize += com.appbrain.e.g.b(element);
      }
      result += dataSize;
      result += 1 * thirdStrings_.size();
    }
    {
      int dataSize = 0;

      for (int i = 0; i < fourthStrings_.size(); i++) {
        String element = (String) fourthStrings_.get(i);
        dataSize += com.appbrain.e.g.b(element);
      }
      result += dataSize;
      result += 1 * fourthStrings_.size();
    }
    {
      int dataSize = 0;

      for (int i = 0; i < fifthStrings_.size(); i++) {
        String element = (String) fifthStrings_.get(i);
        dataSize += com.appbrain.e.g.b(element);
      }
      result += dataSize;
      result += 1 * fifthStrings_.size();
    }
    {
      int dataSize = 0;

      for (int i = 0; i < sixthStrings_.size(); i++) {
        String element = (String) sixthStrings_.get(i);
        dataSize += com.appbrain.e.g.b(element);
      }
      result += dataSize;
      result += 1 * sixthStrings_.size();
    }
    {
      int dataSize = 0;

      // codes_ values are sized one by one with g.i plus a tag byte each, which matches the writer
      // emitting one tagged value per element.
      for (int i = 0; i < codes_.c; i++) {
        int element = codes_.b(i);
        dataSize += com.appbrain.e.g.i(element);
      }
      result += dataSize;
      result += 1 * codes_.c;
    }
    if ((bitField_ & 1) == 1) {
      result += com.appbrain.e.g.b(
          8, label_);
    }
    if ((bitField_ & 2) == 2) {
      // The size of enabled_ depends only on field number 9, not on the value.
      result += com.appbrain.e.g.g(
          9);
    }
    {
      int dataSize = 0;

      for (int i = 0; i < tagList_.size(); i++) {
        String element = (String) tagList_.get(i);
        dataSize += com.appbrain.e.g.b(element);
      }
      result += dataSize;
      result += 1 * tagList_.size();
    }
    // Each child is sized with its field number 11 through g.b.
    for (int i = 0; i < children_.size(); i++) {
      result += com.appbrain.e.g.b(
          11, (com.appbrain.e.l) children_.get(i));
    }
    if ((bitField_ & 4) == 4) {
      result += com.appbrain.e.g.b(
          12, description_);
    }
    {
      int dataSize = 0;

      for (int i = 0; i < flags_.c; i++) {
        int element = flags_.b(i);
        dataSize += com.appbrain.e.g.i(element);
      }
      result += dataSize;
      result += 1 * flags_.c;
    }
    {
      int dataSize = 0;

      for (int i = 0; i < extras_.size(); i++) {
        String element = (String) extras_.get(i);
        dataSize += com.appbrain.e.g.b(element);
      }
      result += dataSize;
      result += 1 * extras_.size();
    }
    {
      // adds the size of the weights list
      result = Format$$ExternalSyntheticOutline0.m$4(weights_.c, 4, result, weights_.c);
    }
    {
      int dataSize = 0;

      for (int i = 0; i < notes_.size(); i++) {
        String element = (String) notes_.get(i);
        dataSize += com.appbrain.e.g.b(element);
      }
      result += dataSize;
      // Two tag bytes per element, because tag 130 exceeds 127.
      result += 2 * notes_.size();
    }
    // The size from b_3.d() is added, and the total is cached in c_3.
    c_3 = (result += b_3.d());
    return result;
  }

  @Override
  public final void a(com.appbrain.e.g out)
      throws java.io.IOException {
    // Fields are written in number order 1 to 16. codes_ and flags_ go out one tagged value per
    // element, never as a run, which is why d() counts a tag byte for each of their elements.
    for (int i = 0; i < firstStrings_.size(); i++) {
      out.a(1, (String) firstStrings_.get(i));
    }
    for (int i = 0; i < secondStrings_.size(); i++) {
      out.a(2, (String) secondStrings_.get(i));
    }
    for (int i = 0; i < thirdStrings_.size(); i++) {
      out.a(3, (String) thirdStrings_.get(i));
    }
    for (int i = 0; i < fourthStrings_.size(); i++) {
      out.a(4, (String) fourthStrings_.get(i));
    }
    for (int i = 0; i < fifthStrings_.size(); i++) {
      out.a(5, (String) fifthStrings_.get(i));
    }
    for (int i = 0; i < sixthStrings_.size(); i++) {
      out.a(6, (String) sixthStrings_.get(i));
    }
    for (int i = 0; i < codes_.c; i++) {
      out.b(7, codes_.b(i));
    }
    if ((bitField_ & 1) == 1) {
      out.a(8, label_);
    }
    if ((bitField_ & 2) == 2) {
      out.a(9, enabled_);
    }
    for (int i = 0; i < tagList_.size(); i++) {
      out.a(10, (String) tagList_.get(i));
    }
    for (int i = 0; i < children_.size(); i++) {
      out.a(11, (com.appbrain.e.l) children_.get(i));
    }
    if ((bitField_ & 4) == 4) {
      out.a(12, description_);
    }
    for (int i = 0; i < flags_.c; i++) {
      out.b(13, flags_.b(i));
    }
    for (int i = 0; i < extras_.size(); i++) {
      out.a(14, (String) extras_.get(i));
    }
    for (int i = 0; i < weights_.c; i++) {
      // floatToRawIntBits passes the float's exact 32-bit pattern, including any NaN bits, to
      // out.c.
      out.c(15, Float.floatToRawIntBits(weights_.b(i)));
    }
    for (int i = 0; i < notes_.size(); i++) {
      out.a(16, (String) notes_.get(i));
    }

    // b_3 is written last, after every numbered field.
    b_3.a(out);
  }

  /**
   * Volatile so that the double-checked creation in case 8 publishes a fully built parser to other
   * threads.
   */
  public static volatile com.appbrain.e.l$b parser;
  static {
    // Built once at class load, and n() is called on it before cases 2, 4, 7 or 8 can hand it out.
    defaultInstance = new AdConfig();
    defaultInstance.n();
  }

  public AdConfig() {
    // Every list starts as the shared static w.a, m.a or k.a. The strings start as "", while
    // enabled_ and bitField_ keep Java defaults (false and 0).
    firstStrings_ = com.appbrain.e.w.a;
    secondStrings_ = com.appbrain.e.w.a;
    thirdStrings_ = com.appbrain.e.w.a;
    fourthStrings_ = com.appbrain.e.w.a;
    fifthStrings_ = com.appbrain.e.w.a;
    sixthStrings_ = com.appbrain.e.w.a;
    codes_ = com.appbrain.e.m.a;
    label_ = "";
    tagList_ = com.appbrain.e.w.a;
    children_ = com.appbrain.e.w.a;
    description_ = "";
    flags_ = com.appbrain.e.m.a;
    extras_ = com.appbrain.e.w.a;
    weights_ = com.appbrain.e.k.a;
    notes_ = com.appbrain.e.w.a;
  }
}
