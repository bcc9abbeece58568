/*
 * Holds two optional ints, mode_ (field 1, default 1) and count_ (field 2), with presence in bits
 * 1 and 2 of bitField_, dispatched through the same switch layout as AdConfig. Parsing, merging,
 * sizing and writing all check these bits, so a mode_ of 1 that was never set is neither counted
 * nor written.
 */
package com.appbrain.proto2;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import yads.d6$$ExternalSyntheticLambda0;

public final class Settings2 extends com.appbrain.e.l {

  public static final Settings2 defaultInstance;
  public int bitField_;
  public int count_;
  /**
   * mode_ reads as 1 on a fresh instance even though bit 1 is still clear.
   */
  public int mode_ = 1;

  @Override
  public final Object a(int method, Object com_appbrain_e_Visitor,
      Object com_appbrain_e_ProtoMessage) {
    switch (SwitchMaps.methodCases[SolverVariable$Type$EnumUnboxingSharedUtility.ordinal(method)]) {
      case 3:
        {
          // There are no list fields, so there is nothing to clear.
          return null;
        }
      case 1:
        {
          return new Settings2();
        }
      case 2:
        {
          return defaultInstance;
        }
      case 4:
        {
          // The builder here is SettingsBuilder, seeded with defaultInstance.
          return new com.appbrain.proto2.SettingsBuilder(defaultInstance);
        }
      case 7:
        {
          break;
        }
      case 5:
        {
          com.appbrain.e.l$j visitor = (com.appbrain.e.l$j) com_appbrain_e_Visitor;
          Settings2 other = (Settings2) com_appbrain_e_ProtoMessage;
          // Each value is merged together with both instances' presence bits; bit 1 belongs to
          // mode_ and bit 2 to count_.
          this.mode_ = visitor.a(mode_, other.mode_, (bitField_ & 1) == 1, (other.bitField_ & 1) == 1);
          this.count_ = visitor.a(count_, other.count_, (bitField_ & 2) == 2, (other.bitField_ & 2) == 2);
          // Presence bits are ORed in only for the l$h.a visitor.
          if (com.appbrain.e.l$h.a == com_appbrain_e_Visitor) {
            bitField_ |= other.bitField_;
          }
          return this;
        }
      case 6:
        {
          com.appbrain.e.f input = (com.appbrain.e.f) com_appbrain_e_Visitor;
          boolean zero = false;
          while (!zero) {
            try {
              int tag = input.a();
              switch (tag) {
                case 0:
                  zero = true;
                  break;
                // Tag 8 = 1×8+0 carries mode_.
                case 8:
                  {
                    int rawValue = input.l();
                    // only 1 and 2 are known values, others are kept as unknown fields
                    if (rawValue != 1 && rawValue != 2) {
                      // For example, a raw value of 3 goes to a(1, 3), and both mode_ and bit 1
                      // stay unchanged.
                      a(1, rawValue);
                    } else {
                      bitField_ |= 1;
                      mode_ = rawValue;
                    }
                    break;
                  }
                // Tag 16 = 2×8+0 sets count_, and any value is accepted.
                case 16:
                  {
                    bitField_ |= 2;
                    count_ = input.l();
                    break;
                  }
                default:
                  {
                    // Other tags go to a(tag, input), and a false result ends the loop.
                    if (!a(tag, input)) {
                      zero = true;
                    }
                    break;
                  }
              }
            } catch (com.appbrain.e.o e) {
              d6$$ExternalSyntheticLambda0.m(e);
              return null;
            } catch (java.io.IOException e) {
              d6$$ExternalSyntheticLambda0.m(new com.appbrain.e.o(e.getMessage(), 0));
              return null;
            }
          }
          break;
        }
      case 8:
        {
          if (parser == null) {
            synchronized (Settings2.class) {
              if (parser == null) {
                parser = new com.appbrain.e.l$b(defaultInstance);
              }
            }
          }
          return parser;
        }
      default:
        {
          d6$$ExternalSyntheticLambda0.m$1();
          return null;
        }
    }
    return defaultInstance;
  }

  @Override
  public final int d() {
    // c_3 caches the size, with -1 meaning not yet computed.
    int result = c_3;
    if (result != -1) {
      return result;
    }
    result = 0;

    if ((bitField_ & 1) == 1) {
      // mode_ is sized with g.e and count_ with g.d, each only when its presence bit is set.
      result += com.appbrain.e.g.e(
          1, mode_);
    }
    if ((bitField_ & 2) == 2) {
      result += com.appbrain.e.g.d(
          2, count_);
    }
    c_3 = (result += b_3.d());
    return result;
  }

  @Override
  public final void a(com.appbrain.e.g out)
      throws java.io.IOException {
    // Writes field 1 before field 2, then b_3.
    if ((bitField_ & 1) == 1) {
      out.b(1, mode_);
    }
    if ((bitField_ & 2) == 2) {
      out.b(2, count_);
    }

    b_3.a(out);
  }

  public static volatile com.appbrain.e.l$b parser;
  static {
    defaultInstance = new Settings2();
    defaultInstance.n();
  }
}
